package viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

import app.network2.ApiClient;
import app.network2.UploadListener;

/**
 * WorkOrderActivity's server calls: the caller picks the endpoint (ticket or schedule work order,
 * group items, save/submit, status) and gets the reply's "response" object, or null when the reply
 * has none.
 */
public final class WorkOrderViewModel extends ViewModel {

    public final LiveData<JSONObject> fetchWorkOrder(Context ctx, String url, JSONObject request) {
        return post(ctx, url, request);
    }

    public final LiveData<JSONObject> fetchGroupItems(Context ctx, String url, JSONObject request) {
        return post(ctx, url, request);
    }

    public final LiveData<JSONObject> postRequest(Context ctx, String url, JSONObject request) {
        return post(ctx, url, request);
    }

    private static LiveData<JSONObject> post(Context ctx, String url, JSONObject request) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, url, request, true, new UploadListener() {
            @Override
            public void onError(int requestCode, Throwable error) {
                result.postValue(null);
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                result.postValue(newJsObj.optJSONObject("response"));
            }
        }, 0, "");
        return result;
    }
}
