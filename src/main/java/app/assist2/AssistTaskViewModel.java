/*
 * Exposes task operations to Android screens as LiveData. Most public methods post the given JSON
 * body to one server endpoint through ApiClient.postJsonRequest and return a new LiveData at once;
 * the listener's onResponse later posts the unwrapped "response" object, or a list parsed from it
 * with Gson. Accept, reject, check-in, check-out and mark-fixed first check connectivity. When
 * offline with offline mode enabled in SessionPrefs, they store a TaskSyncListBean tagged with an
 * action name through the database DAO, call startOfflineSync and post a locally built reply.
 * fetchTasks writes parsed tasks into the database and returns the DAO's live query for the tab.
 * Two fields are shared across calls: the checklist LiveData reused by every fetchCheckList call,
 * and progressState, which mapLocation and fetchTasks set to true.
 */
package app.assist2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.assist.text.ApiEndpoints;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.NetworkChecker;
import app.assist.text.SessionPrefs;

import app.network2.ApiClient;
import app.network2.UploadListener;

import app.database.TelranexDao;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TaskHelper;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.schedule.model.ScheduleCommentsModel;
import com.symera.telranex.feature.task.model.AssetCheckListModel;
import com.symera.telranex.feature.task.model.CheckListModel;
import com.symera.telranex.feature.task.model.TaskModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.telranex.utils.database.room.TaskSyncListBean;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class AssistTaskViewModel extends ViewModel {
    /**
     * One LiveData instance that every fetchCheckList call posts into and returns, and that
     * getCheckListLiveData also hands out. Because it is reused, a later response replaces an
     * earlier one for every observer at once.
     */
    private MutableLiveData<ArrayList<CheckListModel>> checkListLiveData = new MutableLiveData<>();
    /**
     * Shared busy flag. mapLocation and fetchTasks post true when they start, and fetchTasks'
     * callback posts false when the server returns an empty task list. getProgressState and
     * getProgress both expose this same instance.
     */
    private MutableLiveData<Boolean> progressState = new MutableLiveData<>();

    public AssistTaskViewModel() {
        super();
    }

    /**
     * Picks one of three paths, in this order: an online request, an offline queue when
     * SessionPrefs has offline mode enabled, or a no-internet toast. The returned LiveData is
     * created fresh for each call, and in the toast path it never receives a value. taskModel is
     * read only on the offline path, where it fills the queued row.
     */
    public final LiveData<JSONObject> acceptTask(Context ctx, JSONObject jsonObject, TaskModel taskModel) throws JSONException {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        if (new NetworkChecker(ctx).isConnected()) {

            // Only the reply's "response" object is posted. If that key is missing or is not an
            // object, getJSONObject throws, the exception is logged and observers get nothing. The
            // same unwrapping is used by most request methods below.
            ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAcceptUrl(), jsonObject, true, new UploadListener() {
                @Override
                public void onProgress(int requestCode) {
                    UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
                }

                @Override
                public void onError(int requestCode, Throwable error) {
                }

                @Override
                public void onResponse(int requestCode, JSONObject newJsObj) {
                    try {
                        result.postValue(newJsObj.getJSONObject("response"));
                    } catch (Exception e) {
                        AssistUtils.Companion.logException(e);
                    }
                }
            }, 0, "");

        } else if (new SessionPrefs(ctx).isOfflineEnabled()) {
            // Offline: queue the action for a later sync
            JSONObject syncJson = new JSONObject();
            // Only tentative_date_time is copied from the caller's body, and only when present.
            // The stored payload therefore holds at most this key plus date_time.
            if (jsonObject.has("tentative_date_time"))
                syncJson.put("tentative_date_time", jsonObject.get("tentative_date_time"));

            // Records the device's current time of the action in the queued payload, formatted
            // with the pattern passed here.
            syncJson.put("date_time", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));

            // The row is inserted only when both the database and its DAO are non-null. Either
            // way, the method goes on to start the sync and post the local reply.
            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
            if (database != null) {
                TelranexDao dao = database.getDao();
                // The queued row holds the payload string; the schedule and user ids, status and
                // type copied from taskModel; the action name "accept"; the task sequence and tab
                // type; a 0; and the current time.
                if (dao != null)
                    dao.insertTaskSync(
                            new TaskSyncListBean(
                                    syncJson.toString(),
                                    taskModel.getUsers_schedule_id(),
                                    taskModel.getTask_users_id(),
                                    taskModel.getSchedule_status(),
                                    taskModel.getTask_type(),
                                    "accept",
                                    taskModel.getTask_sequence(),
                                    taskModel.getTab_type(),
                                    0,
                                    new java.util.Date()
                            )
                    );
            }


            // Called after the insert attempt, so the row is written first and the sync is started
            // second.
            AssistUtils.Companion.startOfflineSync(ctx);

            // Builds the reply locally with task_status 2 and a localized message. It is posted
            // through the same LiveData the online path uses, so one observer handles both
            // outcomes.
            JSONObject jsonResponseObject = new JSONObject();
            jsonResponseObject.put("task_status", 2);
            jsonResponseObject.put("message", AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_THE_TASK_HAS_BEEN_ACCEPTED_SUCCESSFULLY"));

            result.postValue(jsonResponseObject);
        } else {
            // Not connected and offline mode off: the user sees a toast, and the returned LiveData
            // stays without a value.
            AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
        }
        return result;
    }

    /**
     * Online-only lookup. With a connection it posts the unwrapped "response" object. Without one
     * it shows the no-internet toast and returns a LiveData that never receives a value. Unlike
     * acceptTask, there is no offline queue.
     */
    public final LiveData<JSONObject> fetchTaskDetails(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        if (new NetworkChecker(ctx).isConnected()) {

            ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTaskDetailsUrl(), jsonObject, true, new UploadListener() {
                @Override
                public void onProgress(int requestCode) {
                    UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
                }

                @Override
                public void onError(int requestCode, Throwable error) {
                }

                @Override
                public void onResponse(int requestCode, JSONObject newJsObj) {
                    try {
                        result.postValue(newJsObj.getJSONObject("response"));
                    } catch (Exception e) {
                        AssistUtils.Companion.logException(e);
                    }
                }
            }, 0, "");

        } else {
            AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
        }
        return result;
    }

    /**
     * Makes the same three-way choice as acceptTask. However, the whole offline branch, including
     * its toast, sits in a try block, so a JSON or database failure is logged rather than thrown.
     * That is why this method declares no JSONException while its siblings do.
     */
    public final LiveData<JSONObject> checkIn(Context ctx, JSONObject jsonObject, TaskModel taskModel) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        if (new NetworkChecker(ctx).isConnected()) {

            ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getCheckInUrl(), jsonObject, true, new UploadListener() {
                @Override
                public void onProgress(int requestCode) {
                    UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
                }

                @Override
                public void onError(int requestCode, Throwable error) {
                }

                @Override
                public void onResponse(int requestCode, JSONObject newJsObj) {
                    try {
                        result.postValue(newJsObj.getJSONObject("response"));
                    } catch (Exception e) {
                        AssistUtils.Companion.logException(e);
                    }
                }
            }, 0, "");

        } else {
            try {
                if (new SessionPrefs(ctx).isOfflineEnabled()) {
                    // Offline: queue the action for a later sync
                    jsonObject.remove("scheduleID");
                    // Removes scheduleID and taskID from the caller's own object, which is changed
                    // in place. It then adds checkin_time and date_time, each from its own call
                    // for the current formatted time. The trimmed object becomes the queued
                    // payload for action "check_in".
                    jsonObject.remove("taskID");
                    jsonObject.put("checkin_time", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
                    jsonObject.put("date_time", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));

                    // As in acceptTask, the insert needs both a database and a DAO; when either is
                    // null, the sync start and the local reply below still follow.
                    TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
                    if (database != null) {
                        TelranexDao dao = database.getDao();
                        if (dao != null)
                            dao.insertTaskSync(
                                    new TaskSyncListBean(
                                            jsonObject.toString(),
                                            taskModel.getUsers_schedule_id(),
                                            taskModel.getTask_users_id(),
                                            taskModel.getSchedule_status(),
                                            taskModel.getTask_type(),
                                            "check_in",
                                            taskModel.getTask_sequence(),
                                            taskModel.getTab_type(),
                                            0,
                                            new java.util.Date()
                                    )
                            );
                    }

                    AssistUtils.Companion.startOfflineSync(ctx);

                    // The local reply carries a message, task_status 4, a checkinID drawn from 10
                    // to 10000 inclusive (IntRange includes both ends), empty checkinTime and
                    // total_time, and trackingID 0.
                    JSONObject jsonResponseObject = new JSONObject();
                    jsonResponseObject.put("message", AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_CHECK_IN_UPDATED_SUCCESSFULLY"));
                    jsonResponseObject.put("task_status", 4);
                    // Local placeholder id for the queued check-in
                    jsonResponseObject.put("checkinID", RangesKt.random(new IntRange(10, 10000), Random.Default));
                    jsonResponseObject.put("checkinTime", "");
                    jsonResponseObject.put("total_time", "");
                    jsonResponseObject.put("trackingID", 0);

                    result.postValue(jsonResponseObject);


                } else {
                    // Offline mode is off, so only the toast is shown and nothing is posted.
                    AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
                }
            } catch (Exception e) {
                // Any exception in the offline branch ends here, such as a JSONException from put
                // or a failure in the insert. If it happens before postValue, observers receive
                // nothing.
                AssistUtils.Companion.logException(e);
            }
        }
        return result;
    }

    /**
     * Follows checkIn's offline handling with checkout_time and the action name "check_out". This
     * branch is not wrapped in a try, so a JSONException from put leaves the method, hence the
     * throws clause. The local reply carries only a message, with no task_status.
     */
    public final LiveData<JSONObject> checkOut(Context ctx, JSONObject jsonObject, TaskModel taskModel) throws JSONException {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        if (new NetworkChecker(ctx).isConnected()) {

            ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getCheckOutUrl(), jsonObject, true, new UploadListener() {
                @Override
                public void onProgress(int requestCode) {
                    UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
                }

                @Override
                public void onError(int requestCode, Throwable error) {
                }

                @Override
                public void onResponse(int requestCode, JSONObject newJsObj) {
                    try {
                        result.postValue(newJsObj.getJSONObject("response"));
                    } catch (Exception e) {
                        AssistUtils.Companion.logException(e);
                    }
                }
            }, 0, "");

        } else if (new SessionPrefs(ctx).isOfflineEnabled()) {
            // Offline: queue the action for a later sync
            jsonObject.remove("scheduleID");
            // Changes the caller's object in place: scheduleID and taskID are removed before the
            // object is stored as the payload. A caller reusing this object afterwards sees them
            // gone.
            jsonObject.remove("taskID");
            jsonObject.put("checkout_time", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
            jsonObject.put("date_time", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));

            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
            if (database != null) {
                TelranexDao dao = database.getDao();
                if (dao != null)
                    dao.insertTaskSync(
                            new TaskSyncListBean(
                                    jsonObject.toString(),
                                    taskModel.getUsers_schedule_id(),
                                    taskModel.getTask_users_id(),
                                    taskModel.getSchedule_status(),
                                    taskModel.getTask_type(),
                                    "check_out",
                                    taskModel.getTask_sequence(),
                                    taskModel.getTab_type(),
                                    0,
                                    new java.util.Date()
                            )
                    );
            }


            // The sync starts after the insert attempt, matching the order used in the other
            // queued actions.
            AssistUtils.Companion.startOfflineSync(ctx);

            JSONObject jsonResponseObject = new JSONObject();
            jsonResponseObject.put("message", AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_CHECK_OUT_UPDATED_SUCCESSFULLY"));

            result.postValue(jsonResponseObject);


        } else {
            AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
        }
        return result;
    }

    /**
     * Sends the request with no connectivity check and no offline path, so the result depends only
     * on what the listener receives.
     */
    public final LiveData<JSONObject> mapLocation(Context ctx, JSONObject jsonObject) {
        // Marks the shared progress flag busy before the request is sent.
        progressState.postValue(true);
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getMapLocationUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    // A "response" value that is a JSONObject is posted as it is. Any other type,
                    // for example a JSON array or a string, is replaced by an object holding
                    // mapped_to_location false. A missing "response" key makes get throw; the
                    // exception is logged and nothing is posted.
                    if (newJsObj.get("response") instanceof JSONObject) {
                        result.postValue(newJsObj.getJSONObject("response"));
                    } else {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("mapped_to_location", false);
                        result.postValue(jsonObject1);
                    }
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");

        return result;
    }

    /**
     * Parses response.taskDetails into AssetCheckListModel objects and posts them to a LiveData
     * created for this call. Unlike the checklist and comment fetches, it builds Gson without
     * registering NullStringToEmptyAdapterFactory.
     */
    public final LiveData<ArrayList<AssetCheckListModel>> fetchAssetCheckList(Context ctx, JSONObject jsonObject) {
        MutableLiveData<ArrayList<AssetCheckListModel>> result = new MutableLiveData<>();

        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAssetCheckListUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    JSONArray dataArray = newJsObj.getJSONObject("response").getJSONArray("taskDetails");
                    // Guava's TypeToken captures the full generic type
                    // ArrayList<AssetCheckListModel> through an anonymous subclass. Gson needs
                    // that type to build elements of the model class rather than generic maps.
                    Type type = new TypeToken<ArrayList<AssetCheckListModel>>() {}.getType();
                    result.postValue((new GsonBuilder()).create().fromJson(dataArray.toString(), type));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");

        return result;
    }

    /**
     * Returns the shared checklist LiveData as mutable, so holders of it can post values as well
     * as observe.
     */
    public final MutableLiveData<ArrayList<CheckListModel>> getCheckListLiveData() {
        return checkListLiveData;
    }

    /**
     * Unlike the other fetches, it posts into the shared checkListLiveData and returns that field.
     * Every call, and every getCheckListLiveData caller, therefore observes one stream. It passes
     * false rather than true as the fourth argument to postJsonRequest.
     */
    public final LiveData<ArrayList<CheckListModel>> fetchCheckList(Context ctx, JSONObject jsonObject) {
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getCheckListUrl(), jsonObject, false, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    // The list sits two levels down, under response.items.checklist_list. If any
                    // level is missing, the call throws and the exception is logged; since the
                    // LiveData is shared, the last posted list stays visible.
                    JSONArray dataArray = newJsObj.getJSONObject("response").getJSONObject("items").getJSONArray("checklist_list");
                    Type type = new TypeToken<ArrayList<CheckListModel>>() {}.getType();
                    // NullStringToEmptyAdapterFactory is registered on the Gson builder for this
                    // parse, as in fetchScheduleComments and fetchTasks.
                    checkListLiveData.postValue((new GsonBuilder()).registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(dataArray.toString(), type));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");

        return checkListLiveData;
    }

    /**
     * Reads response.list into ScheduleCommentsModel objects with the same Gson setup as
     * fetchCheckList. The list is posted to a LiveData created for this call.
     */
    public final LiveData<ArrayList<ScheduleCommentsModel>> fetchScheduleComments(Context ctx, JSONObject jsonObject) {
        MutableLiveData<ArrayList<ScheduleCommentsModel>> result = new MutableLiveData<>();

        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getScheduleCommentsUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    JSONArray dataArray = newJsObj.getJSONObject("response").getJSONArray("list");
                    Type type = new TypeToken<ArrayList<ScheduleCommentsModel>>() {}.getType();
                    result.postValue((new GsonBuilder()).registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(dataArray.toString(), type));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    /**
     * Posts the unwrapped "response" object. No connectivity check is made before sending.
     */
    public final LiveData<JSONObject> fetchTaskInfo(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTaskInfoUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    result.postValue(newJsObj.getJSONObject("response"));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    /**
     * Mutable view of progressState. fetchTasks' callback posts false through this getter.
     */
    public final MutableLiveData<Boolean> getProgressState() {
        return progressState;
    }

    /**
     * Unlike the other fetches, it posts the whole reply without unwrapping "response" and without
     * a try block. Observers must read the response key themselves.
     */
    public final LiveData<JSONObject> fetchDetailsById(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getDetailsByIdUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                result.postValue(newJsObj);
            }
        }, 0, "");

        return result;
    }

    /**
     * Returns the DAO's live query for tabType, built right away and whether or not a connection
     * exists. When connected, it also requests the task list, and server data reaches the caller
     * only by being written to the database, not by a post here. Returns null when the database or
     * DAO is null. tag is passed as the last argument of postJsonRequest, where the other methods
     * pass an empty string.
     */
    public final LiveData<List<TaskModel>> fetchTasks(Context ctx, JSONObject jsonObject, String tag, int tabType) {
        progressState.postValue(true);
        if ((new NetworkChecker(ctx)).isConnected()) {
            // The URL comes from TaskHelper.actions.getLocalizedLabel(ctx) rather than from
            // ApiEndpoints, as in every other request method.
            String url = TaskHelper.actions.getLocalizedLabel(ctx);
            ApiClient.Companion.postJsonRequest(ctx, url, jsonObject, false, new UploadListener() {
                @Override
                public void onProgress(int requestCode) {
                    UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
                }

                @Override
                public void onError(int requestCode, Throwable error) {
                }

                @Override
                public void onResponse(int requestCode, JSONObject newJsObj) {
                    try {
                        JSONArray taskJSON = newJsObj.getJSONObject("response")
                                .getJSONArray("list");
                        // An empty list clears progressState and writes nothing. The stored tasks
                        // for the tab stay as they were.
                        if (taskJSON.length() == 0) {
                            getProgressState().postValue(false);
                        } else {
                            ArrayList<TaskModel> taskList = (new GsonBuilder())
                                    .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                                    .create()
                                    .fromJson(taskJSON.toString(), new TypeToken<ArrayList<TaskModel>>() {}.getType());
                            // Each parsed task is replaced in place by fillTaskDisplayText's
                            // result for the same tabType before storing. The size is read once:
                            // for a 3-item list the loop visits indexes 0, 1 and 2.
                            int index = 0;
                            for (int size = taskList.size(); index < size; index++) {
                                TaskHelper.TaskActions taskActions = TaskHelper.actions;
                                TaskModel task = taskList.get(index);
                                taskList.set(index, taskActions.fillTaskDisplayText(ctx, task, tabType));
                            }
                            // The processed list is stored only when both the database and the DAO
                            // exist; otherwise it is dropped after processing.
                            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
                            if (database != null) {
                                TelranexDao dao = database.getDao();
                                if (dao != null)
                                    dao.insertTasks(taskList);
                            }

                            // storeTaskDetails receives the raw JSON array, not the processed
                            // TaskModel list, and is called after the insert.
                            TaskHelper.actions.storeTaskDetails(ctx, taskJSON, tabType);
                        }
                    } catch (Exception e) {
                        AssistUtils.Companion.logException(e);
                    }
                }
            }, 0, tag);
        }

        // Runs after any request has been started and regardless of connectivity, so offline
        // callers still get the stored tasks for tabType.
        TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
        LiveData<List<TaskModel>> data = null;
        if (database != null) {
            TelranexDao dao = database.getDao();
            if (dao != null)
                data = dao.getTasksLive(tabType);
        }
        return data;
    }

    /**
     * Posts the JSONArray found at response.previousDetails rather than an object. If either key
     * is missing, the exception is logged and nothing is posted.
     */
    public final LiveData<JSONArray> fetchPreviousDetails(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONArray> result = new MutableLiveData<>();

        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getPreviousDetailsUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    result.postValue(newJsObj.getJSONObject("response").getJSONArray("previousDetails"));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");

        return result;
    }

    /**
     * Read-only LiveData view of the same progressState that getProgressState returns.
     */
    public final LiveData<Boolean> getProgress() {
        return progressState;
    }

    /**
     * Posts the unwrapped "response" object to a LiveData created per call, with no connectivity
     * check before sending.
     */
    public final LiveData<JSONObject> fetchInfo(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getInfoUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    result.postValue(newJsObj.getJSONObject("response"));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");

        return result;
    }

    /**
     * Online-only, like fetchTaskDetails. Without a connection it shows the toast and returns a
     * LiveData that is never given a value.
     */
    public final LiveData<JSONObject> fetchTaskStatus(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        if ((new NetworkChecker(ctx)).isConnected()) {

            ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTaskStatusUrl(), jsonObject, true, new UploadListener() {
                @Override
                public void onProgress(int requestCode) {
                    UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
                }

                @Override
                public void onError(int requestCode, Throwable error) {
                }

                @Override
                public void onResponse(int requestCode, JSONObject newJsObj) {
                    try {
                        result.postValue(newJsObj.getJSONObject("response"));
                    } catch (Exception e) {
                        AssistUtils.Companion.logException(e);
                    }
                }
            }, 0, "");

        } else {
            AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
        }
        return result;
    }

    /**
     * Uses the same three paths as acceptTask. The offline row uses the action name "reject", and
     * the local reply carries task_status 3 and a localized message.
     */
    public final LiveData<JSONObject> rejectTask(Context ctx, JSONObject jsonObject, TaskModel taskModel) throws JSONException {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        if ((new NetworkChecker(ctx)).isConnected()) {

            ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getRejectUrl(), jsonObject, true, new UploadListener() {
                @Override
                public void onProgress(int requestCode) {
                    UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
                }

                @Override
                public void onError(int requestCode, Throwable error) {
                }

                @Override
                public void onResponse(int requestCode, JSONObject newJsObj) {
                    try {
                        result.postValue(newJsObj.getJSONObject("response"));
                    } catch (Exception e) {
                        AssistUtils.Companion.logException(e);
                    }
                }
            }, 0, "");

        } else if ((new SessionPrefs(ctx)).isOfflineEnabled()) {
            // Offline: queue the action for a later sync
            JSONObject jsonObject1 = new JSONObject();
            // Only the reason is carried into the queued payload. jsonObject.get throws
            // JSONException when the request has no reason key, and that exception leaves the
            // method because this branch has no try.
            jsonObject1.put("reason", jsonObject.get("reason"));
            jsonObject1.put("date_time", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));

            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
            if (database != null) {
                TelranexDao dao = database.getDao();
                if (dao != null)
                    dao.insertTaskSync(
                            new TaskSyncListBean(
                                    jsonObject1.toString(),
                                    taskModel.getUsers_schedule_id(),
                                    taskModel.getTask_users_id(),
                                    taskModel.getSchedule_status(),
                                    taskModel.getTask_type(),
                                    "reject",
                                    taskModel.getTask_sequence(),
                                    taskModel.getTab_type(),
                                    0,
                                    new java.util.Date()
                            )
                    );
            }

            AssistUtils.Companion.startOfflineSync(ctx);

            JSONObject jsonResponseObject = new JSONObject();
            jsonResponseObject.put("task_status", 3);
            jsonResponseObject.put("message", AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_THE_TASK_HAS_BEEN_REJECTED_SUCCESSFULLY"));

            result.postValue(jsonResponseObject);


        } else {
            AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
        }
        return result;
    }

    /**
     * Posts the unwrapped "response" object to a new LiveData. No connectivity check or offline
     * queue applies.
     */
    public final LiveData<JSONObject> fetchRecord(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getRecordUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    result.postValue(newJsObj.getJSONObject("response"));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");

        return result;
    }

    /**
     * Queues under the action name "fixed". Unlike the other queued actions, it takes no
     * TaskModel, so the row's ids, status, type, sequence and tab type are read from the request
     * body itself.
     */
    public final LiveData<JSONObject> markFixed(Context ctx, JSONObject jsonObject) throws JSONException {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        if ((new NetworkChecker(ctx)).isConnected()) {

            ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getMarkFixedUrl(), jsonObject, true, new UploadListener() {
                @Override
                public void onProgress(int requestCode) {
                    UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
                }

                @Override
                public void onError(int requestCode, Throwable error) {
                }

                @Override
                public void onResponse(int requestCode, JSONObject newJsObj) {
                    try {
                        result.postValue(newJsObj.getJSONObject("response"));
                    } catch (Exception e) {
                        AssistUtils.Companion.logException(e);
                    }
                }
            }, 0, "");

        } else if ((new SessionPrefs(ctx)).isOfflineEnabled()) {
            // Offline: queue the action for a later sync
            jsonObject.remove("scheduleID");
            jsonObject.remove("taskID");
            // getInt throws when trackingID is absent or not numeric, and that JSONException
            // leaves the method. A value of 0 is dropped from the payload and any other value is
            // kept. For example, trackingID 0 is queued without the key, while trackingID 15 is
            // queued with it.
            if (jsonObject.getInt("trackingID") == 0)
                jsonObject.remove("trackingID");
            jsonObject.put("date_time", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));

            // Reads users_schedule_id, task_users_id, schedule_status, task_type, task_sequence
            // and tab_type from the body. If one is missing, the exception is thrown inside this
            // try and logged. The method still starts the sync and posts the message after that.
            try {
                TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
                if (database != null) {
                    TelranexDao dao = database.getDao();
                    if (dao != null)
                        dao.insertTaskSync(
                                new TaskSyncListBean(
                                        jsonObject.toString(),
                                        jsonObject.get("users_schedule_id"),
                                        jsonObject.get("task_users_id"),
                                        jsonObject.get("schedule_status"),
                                        jsonObject.get("task_type"),
                                        "fixed",
                                        jsonObject.getInt("task_sequence"),
                                        jsonObject.getInt("tab_type"),
                                        0,
                                        new java.util.Date()
                                )
                        );
                }
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }

            AssistUtils.Companion.startOfflineSync(ctx);

            JSONObject jsonResponseObject = new JSONObject();
            jsonResponseObject.put("message", AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_STATUS_UPDATED_SUCCESSFULLY"));
            result.postValue(jsonResponseObject);
        } else {
            AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
        }
        return result;
    }

    /**
     * Differs from the other request methods only in passing 4000 instead of 0 as the numeric
     * argument to postJsonRequest. The response is unwrapped in the usual way.
     */
    public final LiveData<JSONObject> fetchDataWithTimeout(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getDataTimeoutUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    result.postValue(newJsObj.getJSONObject("response"));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 4000, "");

        return result;
    }

    /**
     * Posts the unwrapped "response" object to a LiveData created per call. A failure to read it
     * is logged and leaves that LiveData empty.
     */
    public final LiveData<JSONObject> fetchAssetData(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();

        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAssetDataUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int requestCode) {
                UploadListener.DefaultMethods.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onResponse(int requestCode, JSONObject newJsObj) {
                try {
                    result.postValue(newJsObj.getJSONObject("response"));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");

        return result;
    }
}
