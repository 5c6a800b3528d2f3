/*
 * Wraps site inspection calls to ApiClient.postJsonRequest and turns each reply into LiveData. The
 * list call shares two fields across calls for the ViewModel's life: fetchDataState turns true
 * when the request starts and false when it ends, and siteInsLiveData carries the parsed rows.
 * Every other call goes through post, which gives each call its own LiveData holding the raw
 * reply.
 */
package app.renbevex.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.assist.text.ApiEndpoints;
import app.assist3.AssistUtils;
import app.network2.ApiClient;
import app.network2.NullStringToEmptyAdapterFactory;
import app.network2.UploadListener;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.renbevex.model.SiteInsModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Site inspection requests: the list, accept/reject, check-in/out and the inspection post. Each
 * request's reply is posted to a LiveData the caller observes; a failure posts nothing.
 */
public final class SiteInsViewModel extends ViewModel {

    /**
     * Reused by every getSiteInsList call, so an observer from an earlier call also receives later
     * lists, and a failed parse leaves the last list in place.
     */
    private final MutableLiveData<List<SiteInsModel>> siteInsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> fetchDataState = new MutableLiveData<>();

    public final LiveData<Boolean> getFetchDataState() {
        return fetchDataState;
    }

    /** Posts the list request (searchType is the request tag) and parses response.list. */
    public final LiveData<List<SiteInsModel>> getSiteInsList(Context ctx, JSONObject params, String searchType, int tabType) {
        // Set before the request goes out so a loading indicator shows at once; setValue needs the
        // main thread.
        fetchDataState.setValue(true);
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getRenbeVexUrl(), params, false, new UploadListener() {
            public void onError(int response, Throwable error) {
                fetchDataState.setValue(false);
            }

            public void onResponse(int response, JSONObject newJsObj) {
                try {
                    // Expects the rows under response.list. A missing key or wrong type throws,
                    // the catch logs it, and no list is posted.
                    JSONArray array = newJsObj.getJSONObject("response").getJSONArray("list");
                    // The anonymous TypeToken keeps the List<SiteInsModel> element type, which a
                    // plain class literal would lose to erasure.
                    List<SiteInsModel> list = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                            .fromJson(array.toString(), new TypeToken<List<SiteInsModel>>() {}.getType());
                    // Stamps every row with the tab that asked for it, since all tabs share one
                    // LiveData; for example, tabType 2 gives each row tab_type 2.
                    for (SiteInsModel model : list) model.setTab_type(tabType);
                    siteInsLiveData.setValue(list);
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
                // Reached after success and after a caught parse failure, so the flag drops back
                // to false either way.
                fetchDataState.setValue(false);
            }
        }, 0, searchType);
        // Returned before the reply arrives; the list reaches observers later.
        return siteInsLiveData;
    }

    public final LiveData<JSONObject> acceptSiteIns(Context ctx, JSONObject param) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getAcceptUrl(), param);
    }

    public final LiveData<JSONObject> rejectSiteIns(Context ctx, JSONObject param) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getRejectUrl(), param);
    }

    public final LiveData<JSONObject> accept(Context ctx, JSONObject param) {
        return acceptSiteIns(ctx, param);
    }

    public final LiveData<JSONObject> reject(Context ctx, JSONObject param) {
        return rejectSiteIns(ctx, param);
    }

    public final LiveData<JSONObject> fetchRenbeVex(Context ctx, JSONObject param) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getRenbeVexUrl(), param);
    }

    public final LiveData<JSONObject> checkIn(Context ctx, JSONObject param) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getCheckInUrl(), param);
    }

    public final LiveData<JSONObject> checkOut(Context ctx, JSONObject param) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getCheckOutUrl(), param);
    }

    public final LiveData<JSONObject> postInspection(Context ctx, JSONObject param, String url) {
        return post(ctx, url, param);
    }

    /**
     * Makes a new LiveData per call, so replies to different calls never mix. On error it stays
     * empty and its observer never fires.
     */
    private LiveData<JSONObject> post(Context ctx, String url, JSONObject param) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, url, param, true, new UploadListener() {
            public void onError(int response, Throwable error) {
            }

            public void onResponse(int response, JSONObject newJsObj) {
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }
}
