/*
 * Posts JSON requests to the server's visitor endpoints and hands results to the UI as LiveData.
 * loadVisitors and loadSearches publish the response's count_details into a shared LiveData. They
 * parse table_data into VMModel rows tagged with the caller's requestType, store them in the local
 * database, and return the database query for that requestType, so rows reach the UI through the
 * database. Each fetch method instead creates a new MutableLiveData per call, returns it, and
 * fills it from the response. Every onError body only null-checks its argument, so a failed
 * request publishes nothing.
 */
package app.visitor.data;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.assist.text.ApiEndpoints;
import app.network2.ApiClient;
import app.network2.NullStringToEmptyAdapterFactory;
import app.network2.UploadListener;
import app.database.TelranexDao;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.visitor_management.model.VMModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VisitorViewModel extends ViewModel {
    /**
     * Holds the count_details object from the latest loadVisitors response.
     */
    private MutableLiveData<JSONObject> countDetails = new MutableLiveData<>();
    /**
     * Holds the count_details object from the latest loadSearches response, kept apart from
     * countDetails.
     */
    private MutableLiveData<JSONObject> secondCountDetails = new MutableLiveData<>();
    /**
     * Shared by both list loaders and set to FALSE when a response's table_data array is empty.
     */
    private MutableLiveData<Boolean> emptyFlag = new MutableLiveData<>();

    /**
     * Returns the database query for requestType, not the response. The server rows become visible
     * through it once the callback below has inserted them.
     */
    public final LiveData<List<VMModel>> loadVisitors(final Context ctx, JSONObject jsonObject, final int requestType) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getVisitorsUrl(), jsonObject, false, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // Only the argument is checked; no LiveData is updated on failure.
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) throws JSONException {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                // Counts are published before table_data is examined, so they update even for an
                // empty table. A missing key throws JSONException outside the try block, which
                // leaves onResponse through its throws clause.
                getCountDetails().setValue(newJsObj.getJSONObject("response").getJSONObject("count_details"));
                JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("table_data");
                // An empty array raises emptyFlag and returns early, so nothing is parsed or
                // inserted for this response.
                if (jsonArray.length() == 0) {
                    getEmptyFlag().setValue(Boolean.FALSE);
                    return;
                }
                try {
                    // Guava's TypeToken subclass carries the full generic type ArrayList<VMModel>,
                    // which Gson needs to build VMModel elements. The registered factory changes
                    // how null string fields are read.
                    ArrayList<VMModel> vmList = (ArrayList) new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(jsonArray.toString(), new TypeToken<ArrayList<VMModel>>() {}.getType());
                    // The requestType is stamped on every row so the query returned below, which
                    // filters by the same value, picks them up.
                    for (VMModel model : vmList) {
                        model.setRequestType(requestType);
                    }
                    TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
                    // With no database, the rows are parsed but then dropped.
                    TelranexDao dao = database == null ? null : database.getDao();
                    if (dao != null) {
                        Intrinsics.checkNotNullExpressionValue(vmList, "vmList");
                        dao.insertVisitors(vmList);
                    }
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");
        // The query is built on the calling thread right after the request is issued, independent
        // of when or whether the response arrives.
        TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
        TelranexDao dao = database == null ? null : database.getDao();
        if (dao == null) {
            // Callers must handle a null result when no database or DAO is available.
            return null;
        }
        return dao.getVisitorsLive(requestType);
    }

    /**
     * Returns a fresh LiveData per call that receives only the first object of the response's
     * "response" array.
     */
    public final LiveData<JSONObject> fetchFirstRecord(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getFirstRecordUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) throws JSONException {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                // getJSONObject(0) throws JSONException when the array is empty, so no value is
                // set in that case.
                result.setValue(newJsObj.getJSONArray("response").getJSONObject(0));
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // A failed request leaves the returned LiveData without a value.
                Intrinsics.checkNotNullParameter(error, "error");
            }
        }, 0, "");
        return result;
    }

    /**
     * Mirrors loadVisitors against the search endpoint and writes into the same table through
     * insertVisitors. The two result sets are kept apart only by the requestType passed in.
     */
    public final LiveData<List<VMModel>> loadSearches(final Context ctx, JSONObject jsonObject, final int requestType) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getSearchUrl(), jsonObject, false, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) throws JSONException {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                // Search counts go to secondCountDetails, so they do not overwrite the counts from
                // loadVisitors.
                getSecondCountDetails().setValue(newJsObj.getJSONObject("response").getJSONObject("count_details"));
                JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("table_data");
                if (jsonArray.length() == 0) {
                    // This is the same emptyFlag that loadVisitors uses, so observers cannot tell
                    // which loader raised it.
                    getEmptyFlag().setValue(Boolean.FALSE);
                    return;
                }
                try {
                    // Same Gson setup as in loadVisitors, so both loaders read null strings the
                    // same way.
                    ArrayList<VMModel> vmList = (ArrayList) new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(jsonArray.toString(), new TypeToken<ArrayList<VMModel>>() {}.getType());
                    for (VMModel model : vmList) {
                        model.setRequestType(requestType);
                    }
                    TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
                    TelranexDao dao = database == null ? null : database.getDao();
                    if (dao != null) {
                        Intrinsics.checkNotNullExpressionValue(vmList, "vmList");
                        // Rows are stored only when a DAO exists.
                        dao.insertVisitors(vmList);
                    }
                } catch (Exception e) {
                    // Parse or insert failures are logged and swallowed, as in loadVisitors.
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");
        // The returned query is independent of this request's outcome, as in loadVisitors.
        TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
        TelranexDao dao = database == null ? null : database.getDao();
        if (dao == null) {
            return null;
        }
        return dao.getVisitorsLive(requestType);
    }

    /**
     * Read-only view of countDetails for observers.
     */
    public final LiveData<JSONObject> getCountDetailsLiveData() {
        return this.countDetails;
    }

    /**
     * Mutable access to the same object, used by the loadVisitors callback to post counts.
     */
    public final MutableLiveData<JSONObject> getCountDetails() {
        return this.countDetails;
    }

    /**
     * Mutable access used by both list loaders' callbacks.
     */
    public final MutableLiveData<Boolean> getEmptyFlag() {
        return this.emptyFlag;
    }

    /**
     * Read-only view for observers of the search counts.
     */
    public final LiveData<JSONObject> getSecondCountDetailsLiveData() {
        return this.secondCountDetails;
    }

    /**
     * Mutable access used by the loadSearches callback.
     */
    public final MutableLiveData<JSONObject> getSecondCountDetails() {
        return this.secondCountDetails;
    }

    /**
     * Observers read emptyFlag here; it is the same object the loaders write through getEmptyFlag.
     */
    public final LiveData<Boolean> getEmptyFlagLiveData() {
        return this.emptyFlag;
    }

    /**
     * Each call gets its own LiveData, which receives the whole response object unchanged.
     */
    public final LiveData<JSONObject> fetchSummary(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getSummaryUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                // Any exception from setValue is logged instead of propagating out of the
                // callback.
                try {
                    result.setValue(newJsObj);
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    /**
     * Each call gets its own LiveData, filled with the full detail-endpoint response.
     */
    public final LiveData<JSONObject> fetchDetail(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getDetailUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // On failure the returned LiveData never receives a value.
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Each call gets its own LiveData, filled with the full history-endpoint response.
     */
    public final LiveData<JSONObject> fetchHistory(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getHistoryUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // Errors are not forwarded, so observers simply see no value.
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Each call gets its own LiveData, filled with the full report-endpoint response.
     */
    public final LiveData<JSONObject> fetchReport(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getReportUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // No value is published on failure.
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Each call gets its own LiveData, filled with the full status-endpoint response.
     */
    public final LiveData<JSONObject> fetchStatus(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getStatusUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // No value is published on failure.
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Each call gets its own LiveData, filled with the full schedule-endpoint response.
     */
    public final LiveData<JSONObject> fetchSchedule(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getScheduleUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // No value is published on failure.
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Each call gets its own LiveData, filled with the full plan-endpoint response.
     */
    public final LiveData<JSONObject> fetchPlan(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getPlanUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // No value is published on failure.
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Each call gets its own LiveData, filled with the full records-endpoint response.
     */
    public final LiveData<JSONObject> fetchRecords(Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getRecordsUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // No value is published on failure.
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Like the other fetch methods, but it also shows the response's "message" text to the user,
     * which is why ctx is final here.
     */
    public final LiveData<JSONObject> fetchWithMessage(final Context ctx, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getMessageUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // On failure no value is published and no message is shown.
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) throws JSONException {
                Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
                // The value is set before the message is read. A response without a "message"
                // string still reaches observers, and then getString throws JSONException.
                result.setValue(newJsObj);
                AssistUtils2.Companion.showMessage(ctx, newJsObj.getString("message"));
            }
        }, 0, "");
        return result;
    }
}
