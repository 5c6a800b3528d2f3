/*
 * Wraps the AMC endpoints in LiveData. fetchAmcList is the one call that goes through the local
 * database. It posts the request, stamps each returned row with its tab, and inserts the rows
 * through the DAO. It returns that tab's live query straight away, so observers see stored rows at
 * once and new rows after the insert. Every other method goes through post, which hands back the
 * whole reply; several share one URL and differ only in the request body the caller builds.
 */
package viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.amc.model.AmcModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.assist.text.ApiEndpoints;
import app.assist3.AssistUtils;
import app.database.TelranexDao;
import app.network2.ApiClient;
import app.network2.NullStringToEmptyAdapterFactory;
import app.network2.UploadListener;

/**
 * The AMC screens' server calls (list, details, accept, reject, renewal/stop, quote, engineers)
 * behind LiveData, as AmcListFragment, AMCDetailsActivity, AMCQuoteActivity and
 * AmcAssignServiceEnggActivity call them. The list goes through the Amc table like the other
 * list screens: the reply's rows are stored under the tab and the table's live query is returned.
 */
public final class AmcViewModel extends ViewModel {
    /**
     * One flag is shared by every fetchAmcList call, so with overlapping calls the first to finish
     * sets it to false while the other is still pending.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final LiveData<Boolean> getLoading() {
        return loading;
    }

    public final LiveData<List<AmcModel>> fetchAmcList(Context ctx, JSONObject params, String tag, int tab) {
        // Set to true before the request starts. Each outcome below (error, empty page, stored
        // page, parse failure) sets it back to false.
        loading.postValue(true);
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAmcUrl(), params, false, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                loading.postValue(false);
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    // getJSONObject and getJSONArray throw when response or list is missing. The
                    // catch below then treats that case like a parse failure.
                    ArrayList<AmcModel> list = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                            .fromJson(newJsObj.getJSONObject("response").getJSONArray("list").toString(), new TypeToken<ArrayList<AmcModel>>() {}.getType());
                    // An empty page writes nothing, so the returned live query keeps showing
                    // whatever is already stored.
                    if (list.isEmpty()) {
                        loading.postValue(false);
                    } else {
                        for (AmcModel model : list) {
                            // The tab is stamped on each row so that getAmcsLive(tab) finds it.
                            model.setTab_type(tab);
                        }
                        TelranexDao dao = dao(ctx);
                        // Without a database the parsed rows are discarded, but loading is still
                        // cleared.
                        if (dao != null) {
                            dao.insertAmcs(list);
                        }
                        loading.postValue(false);
                    }
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                    loading.postValue(false);
                }
            }
        }, 0, tag);
        // Returned before the reply arrives. It is null when no database is available, so callers
        // must handle a null LiveData.
        TelranexDao dao = dao(ctx);
        return dao == null ? null : dao.getAmcsLive(tab);
    }

    /**
     * Details, accept, reject and renewal all post to the same services URL, and the caller's
     * request body decides which action is taken.
     */
    public final LiveData<JSONObject> getDetails(Context ctx, JSONObject request) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getAmcServicesUrl(), request);
    }

    public final LiveData<JSONObject> acceptService(Context ctx, JSONObject request) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getAmcServicesUrl(), request);
    }

    public final LiveData<JSONObject> rejectService(Context ctx, JSONObject request) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getAmcServicesUrl(), request);
    }

    public final LiveData<JSONObject> requestRenewal(Context ctx, JSONObject request) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getAmcServicesUrl(), request);
    }

    private static TelranexDao dao(Context ctx) {
        TelranexDatabase db = TelranexDatabase.Companion.getDatabase(ctx);
        // A null database gives a null DAO. Both callers check for null before using it.
        return db == null ? null : db.getDao();
    }

    /** One request; the LiveData gets the whole reply. */
    private static LiveData<JSONObject> post(Context ctx, String url, JSONObject request) {
        // A new LiveData per call, so each request has its own observer.
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, url, request, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                // postValue lets the reply arrive on whatever thread the client calls back on.
                result.postValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /** The quote of one AMC request (AMCQuoteActivity). */
    public final LiveData<JSONObject> getAmcQuote(Context ctx, JSONObject request) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getQuotesUrl(), request);
    }

    /** Saves (quote_status 2) or submits (3) the edited quote. */
    public final LiveData<JSONObject> submitAmcQuote(Context ctx, JSONObject request) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getQuotesUrl(), request);
    }

    /** One site inspection's details, as SiteInsDetailModel. */
    public final LiveData<JSONObject> getRenbeVexDetail(Context ctx, JSONObject request) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getRenbeVexUrl(), request);
    }

    /** The engineers an AMC's site inspection can be assigned to ("workgroup_users_inspection"). */
    public final LiveData<JSONObject> fetchWorkgroupUsers(Context ctx, JSONObject request) {
        // Fetching the assignable engineers uses the assignments URL. Making the assignment goes
        // through the separate assign-user URL below.
        return post(ctx, ApiEndpoints.getInstance(false, ctx).getAssignmentsUrl(), request);
    }

    public final LiveData<JSONObject> assignEngineer(Context ctx, JSONObject request) {
        return post(ctx, ApiEndpoints.getInstance(false, ctx).assignUserUrl(), request);
    }
}
