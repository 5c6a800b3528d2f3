/*
 * Sends JSON POST requests through ApiClient and exposes each reply as LiveData. Every public
 * method creates a new MutableLiveData, wraps it in one of four identical callbacks and passes
 * that callback to postJsonRequest. It returns the LiveData at once, before any reply arrives. A
 * response becomes the LiveData's value. An error is only null-checked, so a failed call leaves
 * the LiveData empty and its observers are never notified. Each call returns its own LiveData, so
 * observers of one call never see another's reply.
 */
package request.live;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.assist.text.ApiEndpoints;
import app.network2.ApiClient;
import app.network2.UploadListener;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class JsonRequestViewModel extends ViewModel {

    /**
     * One of four identical callbacks, each used by a different request method; progress falls
     * through to the interface's no-op default.
     */
    public static final class JsonLiveCallbackA implements UploadListener {
        final MutableLiveData<JSONObject> liveData;

        JsonLiveCallbackA(MutableLiveData<JSONObject> mutableLiveData) {
            this.liveData = mutableLiveData;
        }

        @Override
        public void onProgress(int i) {
            UploadListener.DefaultMethods.onProgressDefault(this, i);
        }

        @Override
        public void onError(int i, Throwable th) {
            // The error is dropped after the null check, so nothing reaches the LiveData.
            Intrinsics.checkNotNullParameter(th, "error");
        }

        @Override
        public void onResponse(int i, JSONObject jSONObject) {
            Intrinsics.checkNotNullParameter(jSONObject, "newJsObj");
            // setValue must run on the main thread, so this relies on ApiClient calling onResponse
            // there; from another thread it throws IllegalStateException.
            this.liveData.setValue(jSONObject);
        }
    }

    public static final class JsonLiveCallbackB implements UploadListener {
        final MutableLiveData<JSONObject> liveData;

        JsonLiveCallbackB(MutableLiveData<JSONObject> mutableLiveData) {
            this.liveData = mutableLiveData;
        }

        @Override
        public void onProgress(int i) {
            UploadListener.DefaultMethods.onProgressDefault(this, i);
        }

        @Override
        public void onError(int i, Throwable th) {
            Intrinsics.checkNotNullParameter(th, "error");
        }

        @Override
        public void onResponse(int i, JSONObject jSONObject) {
            Intrinsics.checkNotNullParameter(jSONObject, "newJsObj");
            this.liveData.setValue(jSONObject);
        }
    }

    public static final class JsonLiveCallbackC implements UploadListener {
        final MutableLiveData<JSONObject> liveData;

        JsonLiveCallbackC(MutableLiveData<JSONObject> mutableLiveData) {
            this.liveData = mutableLiveData;
        }

        @Override
        public void onProgress(int i) {
            UploadListener.DefaultMethods.onProgressDefault(this, i);
        }

        @Override
        public void onError(int i, Throwable th) {
            Intrinsics.checkNotNullParameter(th, "error");
        }

        @Override
        public void onResponse(int i, JSONObject jSONObject) {
            Intrinsics.checkNotNullParameter(jSONObject, "newJsObj");
            this.liveData.setValue(jSONObject);
        }
    }

    public static final class JsonLiveCallbackD implements UploadListener {
        final MutableLiveData<JSONObject> liveData;

        JsonLiveCallbackD(MutableLiveData<JSONObject> mutableLiveData) {
            this.liveData = mutableLiveData;
        }

        @Override
        public void onProgress(int i) {
            UploadListener.DefaultMethods.onProgressDefault(this, i);
        }

        @Override
        public void onError(int i, Throwable th) {
            Intrinsics.checkNotNullParameter(th, "error");
        }

        @Override
        public void onResponse(int i, JSONObject jSONObject) {
            Intrinsics.checkNotNullParameter(jSONObject, "newJsObj");
            this.liveData.setValue(jSONObject);
        }
    }

    /**
     * Posts to the base URL from ApiEndpoints.getInstance(false, context).
     */
    public final LiveData<JSONObject> requestJson(Context context, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(jSONObject, "jsonObject");
        MutableLiveData<JSONObject> mutableLiveData = new MutableLiveData<>();
        // true sits in the position that fetchData fills from showProgress; the 0 and "" are
        // passed unchanged by every request method here.
        ApiClient.Companion.postJsonRequest(context, ApiEndpoints.getInstance(false, context).getBaseUrl(), jSONObject, true, new JsonLiveCallbackA(mutableLiveData), 0, "");
        return mutableLiveData;
    }

    public final LiveData<JSONObject> requestJsonUrl(Context context, JSONObject jSONObject, String url) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(jSONObject, "jsonObject");
        Intrinsics.checkNotNullParameter(url, "url");
        MutableLiveData<JSONObject> mutableLiveData = new MutableLiveData<>();
        // Same as requestJson, except that the caller supplies the full URL.
        ApiClient.Companion.postJsonRequest(context, url, jSONObject, true, new JsonLiveCallbackB(mutableLiveData), 0, "");
        return mutableLiveData;
    }

    public final LiveData<JSONObject> requestJsonAlt(Context context, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(jSONObject, "jsonObject");
        MutableLiveData<JSONObject> mutableLiveData = new MutableLiveData<>();
        // Posts to the secondary URL from ApiEndpoints; otherwise identical to requestJson.
        ApiClient.Companion.postJsonRequest(context, ApiEndpoints.getInstance(false, context).getSecondaryUrl(), jSONObject, true, new JsonLiveCallbackC(mutableLiveData), 0, "");
        return mutableLiveData;
    }

    public final LiveData<JSONObject> requestJsonBackup(Context context, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(jSONObject, "jsonObject");
        MutableLiveData<JSONObject> mutableLiveData = new MutableLiveData<>();
        // Posts to the tertiary URL from ApiEndpoints; otherwise identical to requestJson.
        ApiClient.Companion.postJsonRequest(context, ApiEndpoints.getInstance(false, context).getTertiaryUrl(), jSONObject, true, new JsonLiveCallbackD(mutableLiveData), 0, "");
        return mutableLiveData;
    }
    /**
     * Posts to the caller's URL, with the caller's progress flag; the reply object, when one comes,
     * is the LiveData's value.
     */
    public final LiveData<JSONObject> fetchData(Context context, JSONObject jSONObject, String url, boolean showProgress) {
        // Unlike the other request methods, this one does not null-check its arguments, and it
        // reuses JsonLiveCallbackB.
        MutableLiveData<JSONObject> mutableLiveData = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(context, url, jSONObject, showProgress, new JsonLiveCallbackB(mutableLiveData), 0, "");
        return mutableLiveData;
    }

    /**
     * Adds a customer (company_name, firstname, lastname, contact_email, contact_number).
     */
    public final LiveData<JSONObject> fetchData(Context context, JSONObject jSONObject) {
        // This overload always passes true for showProgress.
        return fetchData(context, jSONObject, ApiEndpoints.getInstance(false, context).getAddCustomerUrl(), true);
    }
}
