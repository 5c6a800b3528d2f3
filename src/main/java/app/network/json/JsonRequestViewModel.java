/*
 * Posts a JSON body to one of several endpoints and hands the reply back through LiveData. Each
 * public method creates a fresh MutableLiveData and starts ApiClient.Companion.postJsonRequest
 * with a URL from ApiEndpoints.getInstance(false, ctx) and an UploadListener. It returns the
 * LiveData at once, before any reply arrives. When onResponse runs later, it stores either the
 * whole reply or the reply's "response" object. The ViewModel holds no fields, so separate calls
 * share no state.
 */
package app.network.json;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.assist.text.ApiEndpoints;
import app.network2.ApiClient;
import app.network2.UploadListener;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequestViewModel extends ViewModel {

    @NotNull
    public final LiveData<JSONObject> postJsonNoDelay(@NotNull Context ctx,  JSONObject jsonObject) {
        // A new LiveData is created per call, so two calls give two independent results, and
        // observers must attach to the returned object to see this reply.
        final MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // Passes 0 as the sixth argument; postJsonImmediateAlt is the only other method here that
        // does, and the rest pass 100.
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).postJsonNoDelayUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                // Progress goes to the interface's default handler and never reaches the LiveData,
                // which carries only the final reply.
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int reqId, @NotNull Throwable error) {
                // Errors are not reported.
            }

            @Override
            public void onResponse(int reqId, @NotNull JSONObject newJsObj) {
                // LiveData.setValue must run on the main thread. If the request fails, this is
                // never called and the LiveData keeps no value.
                liveData.setValue(newJsObj);
            }
        }, 0, "");
        // Returned before the request finishes, so getValue() is null until onResponse runs.
        return liveData;
    }

    @NotNull
    public final LiveData<JSONObject> postJsonWithDelay(@NotNull Context ctx,  JSONObject jsonObject) {
        final MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // Same flow as postJsonNoDelay except for its own endpoint and 100 as the sixth argument.
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).postJsonWithDelayUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int reqId, @NotNull Throwable error) {
                // Errors are not reported.
            }

            @Override
            public void onResponse(int reqId, @NotNull JSONObject newJsObj) {
                liveData.setValue(newJsObj);
            }
        }, 100, "");
        return liveData;
    }

    /**
     * Returns MutableLiveData instead of LiveData, so callers can also set values on it.
     */
    @NotNull
    public final MutableLiveData<JSONObject> postJsonResponse(@NotNull Context ctx,  JSONObject jsonObject) {
        final MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).postJsonResponseUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int reqId, @NotNull Throwable error) {
                // Errors are not reported.
            }

            @Override
            public void onResponse(int reqId, @NotNull JSONObject newJsObj) throws JSONException {
                // getJSONObject throws JSONException when the reply lacks a "response" key or that
                // value is not an object, and then setValue is never reached. For example, a reply
                // {"response":{"ok":1}} delivers {"ok":1}.
                liveData.setValue(newJsObj.getJSONObject("response"));
            }
        }, 100, "");
        return liveData;
    }

    @NotNull
    public final MutableLiveData<JSONObject> postJsonDelayed(@NotNull Context ctx,  JSONObject jsonObject) {
        final MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).postJsonDelayedUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int reqId, @NotNull Throwable error) {
                // Errors are not reported.
            }

            @Override
            public void onResponse(int reqId, @NotNull JSONObject newJsObj) {
                // Delivers the reply whole, without unwrapping "response".
                liveData.setValue(newJsObj);
            }
        }, 100, "");
        return liveData;
    }

    @NotNull
    public final MutableLiveData<JSONObject> postJsonResponseDelayed(@NotNull Context ctx,  JSONObject jsonObject) {
        final MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).postJsonResponseDelayedUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int reqId, @NotNull Throwable error) {
                // Errors are not reported.
            }

            @Override
            public void onResponse(int reqId, @NotNull JSONObject newJsObj) throws JSONException {
                // Unwraps "response" the same way postJsonResponse does, so a reply missing that
                // key leaves the LiveData empty.
                liveData.setValue(newJsObj.getJSONObject("response"));
            }
        }, 100, "");
        return liveData;
    }

    @NotNull
    public final MutableLiveData<JSONObject> postJsonResponseAlt(@NotNull Context ctx,  JSONObject jsonObject) {
        final MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).postJsonResponseAltUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int reqId, @NotNull Throwable error) {
                // Errors are not reported.
            }

            @Override
            public void onResponse(int reqId, @NotNull JSONObject newJsObj) throws JSONException {
                // Same unwrapping and missing-key behaviour as postJsonResponse, against its own
                // endpoint.
                liveData.setValue(newJsObj.getJSONObject("response"));
            }
        }, 100, "");
        return liveData;
    }

    @NotNull
    public final MutableLiveData<JSONObject> postJsonDelayedAlt(@NotNull Context ctx,  JSONObject jsonObject) {
        final MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).postJsonDelayedAltUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int reqId, @NotNull Throwable error) {
                // Errors are not reported.
            }

            @Override
            public void onResponse(int reqId, @NotNull JSONObject newJsObj) {
                // Delivers the whole reply, like postJsonDelayed, against a separate endpoint.
                liveData.setValue(newJsObj);
            }
        }, 100, "");
        return liveData;
    }

    @NotNull
    public final LiveData<JSONObject> postJsonImmediateAlt(@NotNull Context ctx,  JSONObject jsonObject) {
        final MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // Like postJsonNoDelay, passes 0 as the sixth argument and returns read-only LiveData.
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).postJsonImmediateAltUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int reqId, @NotNull Throwable error) {
                // Errors are not reported.
            }

            @Override
            public void onResponse(int reqId, @NotNull JSONObject newJsObj) {
                liveData.setValue(newJsObj);
            }
        }, 0, "");
        // As in every method here, the caller gets the LiveData before any reply exists.
        return liveData;
    }


}
