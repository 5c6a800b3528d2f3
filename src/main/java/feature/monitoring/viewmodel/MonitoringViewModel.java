/*
 * Loads monitoring data by posting a JSON body to a URL from ApiEndpoints and publishing the reply
 * through one of three LiveData fields. Each load method starts its request and returns its
 * LiveData at once, before any reply arrives; the value is set later in the UploadListener
 * callback. Two of the methods turn response.list into an ArrayList of models with Gson, and the
 * third publishes the whole reply object. Repeated calls reuse the same LiveData, so observers see
 * whichever reply is set last.
 */
package feature.monitoring.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network2.NullStringToEmptyAdapterFactory;
import app.assist3.AssistUtils;
import app.network2.ApiClient;
import app.network2.UploadListener;

import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.monitoring.model.MonitoringMeterListModel;
import com.symera.telranex.feature.monitoring.model.MonitoringModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class MonitoringViewModel extends ViewModel {

    /**
     * There is one LiveData per load method. They live as long as the ViewModel, so observers keep
     * getting values across repeated loads.
     */
    private MutableLiveData<ArrayList<MonitoringModel>> monitoringLiveData = new MutableLiveData<ArrayList<MonitoringModel>>();
    private MutableLiveData<ArrayList<MonitoringMeterListModel>> meterListLiveData = new MutableLiveData<ArrayList<MonitoringMeterListModel>>();
    private MutableLiveData<JSONObject> jsonLiveData = new MutableLiveData<JSONObject>();

    @NotNull
    public final LiveData<ArrayList<MonitoringModel>> loadMonitoringList(@NotNull Context ctx, @NotNull JSONObject jsonObject,@NotNull String tag) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(tag, "tag");

        String par2 = app.assist.text.ApiEndpoints.getInstance(false, ctx).getMonitoringListUrl();
        // tag is passed to postJsonRequest as given, while the other two load methods pass "".
        ApiClient.Companion.postJsonRequest(ctx, par2, jsonObject, false, (UploadListener) (new UploadListener() {
            public void onProgress(int percent) {
                DefaultMethods.onProgressDefault((UploadListener) this, percent);
            }

            // A failed request only null-checks the error. The LiveData keeps its previous value,
            // or stays unset if nothing has arrived yet.
            public void onError(int response, @NotNull Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
            }

            public void onResponse(int response, @NotNull JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");

                try {
                    // getJSONObject and getJSONArray throw JSONException when "response" or "list"
                    // is missing or has the wrong type. The catch below logs that and leaves the
                    // LiveData unchanged.
                    JSONArray array = newJsObj.getJSONObject("response").getJSONArray("list");
                    // The TypeToken subclass supplies ArrayList<MonitoringModel> together with its
                    // element type, which a plain ArrayList.class would lose. setValue, unlike
                    // postValue, must run on the main thread.
                    monitoringLiveData.setValue((ArrayList<MonitoringModel>) (new GsonBuilder()).registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(array.toString(), (new MonitoringListTypeToken()).getType()));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }

            }
        }), 0, tag);
        // This returns before the reply arrives, so callers should observe it rather than read
        // getValue right away.
        return (LiveData)monitoringLiveData;
    }


    @NotNull
    public final MutableLiveData<ArrayList<MonitoringModel>> getMonitoringLiveData() {
        return this.monitoringLiveData;
    }


    public final MutableLiveData<ArrayList<MonitoringMeterListModel>> getMeterListLiveData() {
        return this.meterListLiveData;
    }


    @NotNull
    public final LiveData<ArrayList<MonitoringMeterListModel>> loadMeterList(@NotNull Context ctx, @NotNull JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        // This uses the same URL getter as loadMonitoringList; only the parsed type and the
        // LiveData it writes differ.
        String par2 = app.assist.text.ApiEndpoints.getInstance(false, ctx).getMonitoringListUrl();
        ApiClient.Companion.postJsonRequest(ctx, par2, jsonObject, false, (UploadListener) (new UploadListener() {
            public void onProgress(int percent) {
                DefaultMethods.onProgressDefault((UploadListener) this, percent);
            }

            public void onError(int response, @NotNull Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
            }

            public void onResponse(int response, @NotNull JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");

                try {
                    JSONArray array = newJsObj.getJSONObject("response").getJSONArray("list");
                    // This follows the same parsing path as loadMonitoringList, with
                    // MeterListTypeToken supplying ArrayList<MonitoringMeterListModel>.
                    meterListLiveData.setValue((ArrayList<MonitoringMeterListModel>) (new GsonBuilder()).registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(array.toString(), (new MeterListTypeToken()).getType()));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }

            }
        }), 0, "");
        return (LiveData)meterListLiveData;
    }


    public final MutableLiveData<JSONObject> getJsonLiveData() {
        return this.jsonLiveData;
    }


    @NotNull
    public final LiveData<JSONObject> loadJsonResponse(@NotNull Context ctx, @NotNull JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        String par2 = app.assist.text.ApiEndpoints.getInstance(false, ctx).getMonitoringJsonUrl();
        // Unlike the list loads, this passes true as the fourth argument and posts to
        // getMonitoringJsonUrl.
        ApiClient.Companion.postJsonRequest(ctx, par2, jsonObject, true, (UploadListener) (new UploadListener() {
            public void onProgress(int percent) {
                DefaultMethods.onProgressDefault((UploadListener) this, percent);
            }

            public void onError(int response, @NotNull Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
            }

            public void onResponse(int response, @NotNull JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");

                try {
                    // The whole reply is published without parsing, so observers get "response"
                    // and any other keys as they were sent.
                    jsonLiveData.setValue(newJsObj);
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }

            }
        }), 0, "");
        return (LiveData<JSONObject>)jsonLiveData;
    }


}
