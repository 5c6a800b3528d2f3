/*
 * Each method posts one JSON request and returns a new LiveData that receives a single value once
 * the reply or error arrives. getPendingPayments turns the reply's list into model objects with
 * Gson, while submit hands back the raw reply. Both report failure as null, and values are set
 * with postValue, so the callbacks may arrive on any thread.
 */
package payment.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.payment.model.PendingPaymentModel;

import org.json.JSONObject;

import java.util.ArrayList;

import app.assist.text.ApiEndpoints;
import app.network2.ApiClient;
import app.network2.NullStringToEmptyAdapterFactory;
import app.network2.UploadListener;

/**
 * The payment screens' server calls: the pending payments a customer may pay against
 * (PaymentSelectSheet) and the payment itself (PaymentActivity).
 */
public final class PaymentViewModel extends ViewModel {

    /**
     * The reply's response.list as pending payments; null when the reply has no such list
     * or the request fails.
     */
    public final LiveData<ArrayList<PendingPaymentModel>> getPendingPayments(Context ctx, JSONObject request) {
        // A fresh LiveData per call: calling twice sends two requests, and each caller observes
        // only its own result.
        MutableLiveData<ArrayList<PendingPaymentModel>> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getPendingPaymentsUrl(), request, true, new UploadListener() {
            @Override
            public void onError(int requestCode, Throwable error) {
                result.postValue(null);
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                JSONObject response = newJsObj.optJSONObject("response");
                // A reply without response or without response.list is reported exactly like a
                // failed request (null). An empty array passes this check and yields an empty
                // list, not null.
                if (response == null || response.optJSONArray("list") == null) {
                    result.postValue(null);
                    return;
                }
                // The array is turned back into text because Gson parses a string here, not an
                // org.json object. The anonymous TypeToken subclass keeps the element type
                // PendingPaymentModel available at runtime.
                ArrayList<PendingPaymentModel> list = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                        .fromJson(response.optJSONArray("list").toString(), new TypeToken<ArrayList<PendingPaymentModel>>() {}.getType());
                result.postValue(list);
            }
        }, 0, "");
        return result;
    }

    /** The whole reply to the payment post; null when the post fails. */
    public final LiveData<JSONObject> submit(Context ctx, JSONObject request) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getPaymentUrl(), request, true, new UploadListener() {
            @Override
            public void onError(int requestCode, Throwable error) {
                result.postValue(null);
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                // Nothing is checked here, so the caller must read the reply's own status to tell
                // success from a refused payment.
                result.postValue(newJsObj);
            }
        }, 0, "");
        return result;
    }
}
