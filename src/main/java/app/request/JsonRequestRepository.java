/*
 * Posts JSON payloads to two ticket endpoints and hands each result back through a LiveData
 * created for that call. Both methods take the same path: create the LiveData, post the request,
 * set the "response" child on success, and post null on error. Observers can therefore treat a
 * null value as a failed request.
 */
package app.request;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.assist.text.ApiEndpoints;
import app.network2.ApiClient;
import app.network2.UploadListener;

import org.json.JSONObject;

/**
 * Repository that mediates requests that involve `JSONObject` payloads.
 */
public final class JsonRequestRepository extends ViewModel {

    /**
     * Performs a ticket request that returns `response` section of the payload.
     */
    public final LiveData<org.json.JSONObject> loadWithTicket(Context ctx, JSONObject jsonObject) {
        // A new instance per call, so concurrent or repeated requests never overwrite each other's
        // results.
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.Companion client = ApiClient.Companion;
        client.postJsonRequest(ctx,
            ApiEndpoints.getInstance(false, ctx).getTicketUrl(),
            jsonObject,
            true,
            new UploadListener() {
                @Override
                public void onProgress(int progress) {
                    UploadListener.DefaultMethods.onProgressDefault(this, progress);
                }

                @Override
                public void onError(int errorCode, Throwable error) {
                    // postValue, unlike setValue, may be called from any thread; the null it
                    // delivers tells observers that the request failed.
                    liveData.postValue(null);
                }

                @Override
                public void onResponse(int successCode, org.json.JSONObject newJsObj) throws org.json.JSONException {
                    // Only the "response" child is delivered. If it is missing, getJSONObject
                    // throws before setValue, and no value is set.
                    liveData.setValue(newJsObj.getJSONObject("response"));
                }
            },
            0,
            ""
        );
        return liveData;
    }

    /**
     * Performs a ticket request that returns `response` section of the payload.
     */
    public final LiveData<JSONObject> loadWithTicketRaw(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.Companion client = ApiClient.Companion;
        client.postJsonRequest(ctx,
            ApiEndpoints.getInstance(false, ctx).getTicketRawUrl(),
            jsonObject,
            true,
            new UploadListener() {
                @Override
                public void onProgress(int progress) {
                    UploadListener.DefaultMethods.onProgressDefault(this, progress);
                }

                @Override
                public void onError(int errorCode, Throwable error) {
                    liveData.postValue(null);
                }

                @Override
                public void onResponse(int successCode, org.json.JSONObject newJsObj) throws org.json.JSONException {
                    // Same extraction as loadWithTicket; only the endpoint differs, so observers
                    // again receive just the "response" child.
                    liveData.setValue(newJsObj.getJSONObject("response"));
                }
            },
            0,
            ""
        );
        return liveData;
    }
}
