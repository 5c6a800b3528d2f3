/*
 * Issues JSON POST requests through ApiClient.postJsonRequest and exposes each result as LiveData
 * for the UI. Most loaders create a fresh LiveData per call, set it from onResponse and return it
 * at once, so it emits only when the response arrives. Three fields are shared across calls: the
 * asset list, the asset history list and a loading flag that loadAssets and loadAttachments switch
 * on and off. Attachments take a different path: the server list is handed to AttachmentFiles, and
 * the caller observes a LiveData read from the Room DAO.
 */
package app.asset.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.assist.text.ApiEndpoints;
import app.attachment.AttachmentFiles;
import app.database.TelranexDao;
import app.network2.ApiClient;
import app.network2.NullStringToEmptyAdapterFactory;
import app.network2.UploadListener;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.ScheduleDisplayHelper;
import app.assist3.TicketHelper;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.asset.model.AssetHistoryModel;
import com.symera.telranex.feature.asset.model.AssetModel;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are meant to be obtained as an androidx ViewModel, so the shared LiveData fields
 * outlive configuration changes and every observer of a field sees the results of later calls too.
 */
public final class AssetViewModel extends ViewModel {
    /**
     * One instance is reused by every loadAssets call; each non-empty response replaces its value.
     */
    private MutableLiveData<ArrayList<AssetModel>> assets;
    /**
     * Replaced on each successful loadAssetHistory response and then edited in place by that
     * response's display loop.
     */
    private MutableLiveData<ArrayList<AssetHistoryModel>> assetHistory;
    /**
     * Turned true when loadAssets or loadAttachments starts a request, and false when their
     * responses are handled.
     */
    private MutableLiveData<Boolean> loading;

    /**
     * The LiveData objects start without a value, so getValue returns null until the first
     * matching response arrives.
     */
    public AssetViewModel() {
        this.assets = new MutableLiveData<>();
        this.assetHistory = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
    }

    /**
     * Emits the whole response object once. onError is empty, so after a failed request the
     * returned LiveData never emits and observers get no signal.
     */
    public final LiveData<JSONObject> loadAssetDetail(final Context ctx, JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        // The fourth argument is the flag that postRequest exposes as showProgress; the detail
        // loaders pass true, the list loaders false.
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAssetDetailUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Same pattern as loadAssetDetail against the asset status endpoint: a new LiveData per call,
     * set to the raw response, silent on error.
     */
    public final LiveData<JSONObject> loadAssetStatus(Context ctx, JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAssetStatusUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Unlike the other single-shot loaders, any exception thrown by setValue here is logged
     * instead of escaping the callback.
     */
    public final MutableLiveData<JSONObject> loadWorkOrderDetail(final Context ctx, JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getWorkOrderDetailUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    // LiveData.setValue must run on the main thread and throws otherwise; such a
                    // failure is caught below.
                    result.setValue(newJsObj);
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    public final MutableLiveData<ArrayList<AssetHistoryModel>> getAssetHistory() {
        return this.assetHistory;
    }

    /**
     * Returns the shared assetHistory field immediately; it is filled when the response arrives,
     * so repeated calls feed the same observers.
     */
    public final MutableLiveData<ArrayList<AssetHistoryModel>> loadAssetHistory(final Context ctx, JSONObject jsonObject) {
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAssetHistoryUrl(), jsonObject, false, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    // Expects a body shaped like {"response":{"list":[...]}}. A missing key throws
                    // JSONException, which is logged, and assetHistory keeps its previous value.
                    JSONArray jSONArray = newJsObj.getJSONObject("response").getJSONArray("list");
                    // The Gson instance is built per response with the project's adapter factory
                    // registered before parsing.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                    Type type = new TypeToken<ArrayList<AssetHistoryModel>>() {
                    }.getType();
                    // An empty list is stored as an empty ArrayList, unlike loadAssets, which
                    // skips empty lists.
                    AssetViewModel.this.getAssetHistory().setValue(gson.fromJson(jSONArray.toString(), type));
                    // Reading the value back means the loop below edits the very objects held by
                    // the LiveData.
                    ArrayList<AssetHistoryModel> list = AssetViewModel.this.getAssetHistory().getValue();
                    if (list != null) {
                        Context context = ctx;
                        // Fill in the display name, status text and status color of each entry
                        for (AssetHistoryModel assetHistoryModel : list) {
                            String statusColor = null;
                            // A history_type of 1 uses the ticket helpers; every other value,
                            // including 0 or an unknown type, goes to the schedule helpers.
                            if (assetHistoryModel.getHistory_type() == 1) {
                                TicketHelper.Companion ticketHelper = TicketHelper.Companion;
                                // The name is composed from the problem text, ticket type,
                                // maintenance name and the schedule-ticket flag.
                                assetHistoryModel.setTxtName(ticketHelper.buildDefectText(context, assetHistoryModel.getWorking_in_problem(), assetHistoryModel.getTicket_type(), assetHistoryModel.getMaintenance_name(), assetHistoryModel.is_schedule_ticket()));
                                assetHistoryModel.setTxtStatus(ticketHelper.getStatusValueText(context, assetHistoryModel.getReference_status(), assetHistoryModel.getWork_order_status(), assetHistoryModel.getPreApproval()));
                                statusColor = ticketHelper.getTicketStatusColorHex(context, assetHistoryModel.getReference_status(), assetHistoryModel.getPreApproval(), assetHistoryModel.getWork_order_status());
                            } else {
                                // Schedule entries show the maintenance name unchanged.
                                assetHistoryModel.setTxtName(assetHistoryModel.getMaintenance_name());
                                assetHistoryModel.setTxtStatus(ScheduleDisplayHelper.Companion.getScheduleStatusText(assetHistoryModel.getReference_status(), assetHistoryModel.getAppointment_status(), assetHistoryModel.getSchedule_appointment_required(), assetHistoryModel.getSchedule_workorder_approval_required(), assetHistoryModel.getWork_order_status(), context));
                                statusColor = ScheduleDisplayHelper.Companion.getStatusColorCode(context, assetHistoryModel.getReference_status(), assetHistoryModel.getSchedule_appointment_required(), assetHistoryModel.getSchedule_workorder_approval_required(), assetHistoryModel.getAppointment_status(), assetHistoryModel.getWork_order_status());
                            }
                            // Each branch assigns statusColor, so the initial null never reaches
                            // the model.
                            assetHistoryModel.setTxtStatusColor(statusColor);
                        }
                    }
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");
        return this.assetHistory;
    }

    /**
     * Sets loading to true before sending; the tag is passed through to ApiClient. Returns the
     * shared assets LiveData.
     */
    public final LiveData<ArrayList<AssetModel>> loadAssets(final Context ctx, JSONObject jsonObject, String tag) {
        this.loading.setValue(Boolean.TRUE);
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAssetsUrl(), jsonObject, false, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // Only the loading flag is reset on error; assets keeps whatever it held before.
                AssetViewModel.this.getLoading().setValue(Boolean.FALSE);
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    JSONArray jSONArray = newJsObj.getJSONObject("response").getJSONArray("list");
                    // An empty list leaves assets untouched. For example, if a previous call
                    // stored 5 assets and this response has "list": [], observers still see those
                    // 5 and receive no new emission.
                    if (jSONArray.length() > 0) {
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                        Type type = new TypeToken<ArrayList<AssetModel>>() {
                        }.getType();
                        AssetViewModel.this.getAssets().setValue(gson.fromJson(jSONArray.toString(), type));
                    }
                    // Loading is cleared here, and also when parsing throws or onError runs.
                    AssetViewModel.this.getLoading().setValue(Boolean.FALSE);
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                    AssetViewModel.this.getLoading().setValue(Boolean.FALSE);
                }
            }
        }, 0, tag);
        return this.assets;
    }

    /**
     * Mutable accessor used by the response callbacks to publish parsed assets.
     */
    public final MutableLiveData<ArrayList<AssetModel>> getAssets() {
        return this.assets;
    }

    /**
     * Emits only the inner "response" object, not the full body.
     */
    public final LiveData<JSONObject> loadAssetSchedule(Context ctx, JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAssetScheduleUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) throws JSONException {
                result.setValue(newJsObj.getJSONObject("response"));
            }
        }, 0, "");
        return result;
    }

    /**
     * Same single-shot pattern against the asset extras endpoint, emitting the full response.
     */
    public final LiveData<JSONObject> loadAssetExtras(Context ctx, JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAssetExtrasUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Returns the same object as observeLoading, typed as mutable so the callbacks can write to
     * it.
     */
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Generic variant of the single-shot loaders: the caller supplies the URL and the progress
     * flag, and the full response is emitted.
     */
    public final MutableLiveData<JSONObject> postRequest(Context ctx, JSONObject reqObject, String url, boolean showProgress) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, url, reqObject, showProgress, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Combines two sources. The network response only feeds the local store, while the returned
     * LiveData comes from the DAO, so the UI sees whatever the database holds for this
     * referenceId.
     */
    public final LiveData<List<AttachmentsModel>> loadAttachments(final Context ctx, JSONObject jsonObject, final int referenceId) {
        this.loading.setValue(Boolean.TRUE);
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAttachmentsUrl(), jsonObject, false, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    // Here the body's "response" key is itself the array, unlike the nested "list"
                    // used by the asset loaders.
                    JSONArray jSONArray = newJsObj.getJSONArray("response");
                    // With nothing to store, the callback only clears loading and returns before
                    // any parsing.
                    if (jSONArray.length() == 0) {
                        AssetViewModel.this.getLoading().setValue(Boolean.FALSE);
                        return;
                    }
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                    Type type = new TypeToken<ArrayList<AttachmentsModel>>() {
                    }.getType();
                    ArrayList list = (ArrayList) gson.fromJson(jSONArray.toString(), type);
                    AttachmentFiles.Companion companion = AttachmentFiles.companion;
                    Context context = ctx;
                    // The parsed list is passed together with referenceId and the same literal 2
                    // that the DAO query below uses, so stored and queried rows share that key.
                    companion.updateAttachmentsStatus(context, list, referenceId, 2);
                    AssetViewModel.this.getLoading().setValue(Boolean.FALSE);
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");
        this.loading.setValue(Boolean.TRUE);
        // The attachments are observed from the local database
        TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
        TelranexDao dao = database == null ? null : database.getDao();
        LiveData<List<AttachmentsModel>> attachmentsLive = dao == null ? null : dao.getAttachmentsLive(referenceId, 2);
        // If getDatabase returns null or the DAO is missing, this throws NullPointerException from
        // loadAttachments after the request has already been sent.
        Objects.requireNonNull(attachmentsLive);
        return attachmentsLive;
    }

    /**
     * Read-only view of the loading flag for observers; it is the same instance that getLoading
     * returns.
     */
    public final LiveData<Boolean> observeLoading() {
        return this.loading;
    }

    /**
     * Posts to the work orders endpoint and emits the full response once; onError is empty.
     */
    public final MutableLiveData<JSONObject> loadWorkOrders(Context ctx, JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getWorkOrdersUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }

    /**
     * Sends to the same endpoint as loadWorkOrders with identical handling; only the parameter
     * name differs.
     */
    public final MutableLiveData<JSONObject> loadWorkOrderList(Context ctx, JSONObject reqObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getWorkOrdersUrl(), reqObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }
}
