/*
 * Holds task rules and display helpers on one shared TaskActions instance, reached through the
 * static actions field. The status checks compare integer task status codes. storeTaskDetails,
 * clearTaskCache and clearTasksForUser write to or clear the database through TelranexDatabase's
 * DAO, and each first reads SessionPrefs to decide whether to act. fillTaskDisplayText fills the
 * text fields of a TaskModel in place, using getStatusLabel, getTaskColor and helpers on
 * AssistUtils and AssistUtils2, then returns the same object. No state is kept between calls: each
 * method builds its own SessionPrefs or database handle.
 */
package app.assist3;

import android.content.Context;

import app.assist.text.ApiEndpoints;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.LookupKeys;
import app.assist.text.NetworkChecker;
import app.assist.text.SessionPrefs;
import app.database.TelranexDao;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.task.model.CheckListModel;
import com.symera.telranex.feature.task.model.TaskModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;

import kotlin.text.StringsKt;

import database.LookupLabels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Wrapper for the nested TaskActions class; its only member of its own is the static actions
 * instance.
 */
public final class TaskHelper {

    /**
     * Task domain helpers and business rules.
     */
    public static final class TaskActions {

        /**
         * Private, so the static actions field is how callers reach these methods.
         */
        private TaskActions() {
        }

        /**
         * True only when taskStatus equals allowed and either the user type is 1, or the user type
         * is 0 and flag is 1; any other user type is refused. For example, allowed 2, status 2,
         * user type 0 and flag 0 gives false, while the same with flag 1 gives true.
         */
        public boolean isEligibleForAction(int allowed, int taskStatus, int userType, int flag) {
            if (taskStatus == allowed) {
                return userType == 1 || (userType == 0 && flag == 1);
            }
            return false;
        }

        /**
         * Both this and isPendingStatus test for code 1, so they give the same result for every
         * input.
         */
        public boolean isNewStatus(int taskStatus) {
            return taskStatus == 1;
        }

        public boolean isPendingStatus(int taskStatus) {
            return taskStatus == 1;
        }

        public boolean isCompletedStatus(int taskStatus) {
            return taskStatus == 5;
        }

        public boolean isStatusActive(int taskStatus) {
            return taskStatus == 2 || taskStatus == 4;
        }

        /**
         * Returns true for every status except 4, including the completed code 5 and the on-hold
         * code 8.
         */
        public boolean isNotCancelled(int taskStatus) {
            return taskStatus != 4;
        }

        /**
         * Accepts codes 2, 4 and 8, so the on-hold code 8 (see isOnHoldStatus) counts as editable
         * while isStatusActive rejects it.
         */
        public boolean isEditableStatus(int taskStatus) {
            return taskStatus == 2
                    || taskStatus == 4
                    || taskStatus == 8;
        }

        /**
         * Looks the label up in the task-status lookup table using the numeric code in string
         * form, so status 5 is looked up under the key "5".
         */
        public String getStatusLabel(Context ctx, int taskStatus) {
            return LookupLabels.getLookUpLabel(ctx, LookupKeys.Companion.getTaskStatusKey(), String.valueOf(taskStatus));
        }

        /**
         * Returns the base URL from ApiEndpoints when SessionPrefs reports online mode, otherwise
         * its offline URL; both branches use the same getInstance(false, ctx) call.
         */
        public String getLocalizedLabel(Context ctx) {

            SessionPrefs sessionPrefs = new SessionPrefs(ctx);

            String requestUrl;
            if (sessionPrefs.isOnlineMode()) {
                requestUrl = ApiEndpoints.getInstance(false, ctx).getBaseUrl();
            } else {
                requestUrl = ApiEndpoints.getInstance(false, ctx).getOfflineUrl();
            }

            return requestUrl;
        }

        /**
         * Saves the checklist or spare-part rows nested in each task object into the database and
         * tags every row with the owning task's ids and the tab it was loaded for. Nothing is
         * written in offline mode or when the array is empty.
         */
        public void storeTaskDetails(Context context, JSONArray taskListJsonArray, int tabType) throws JSONException {
            SessionPrefs sessionPrefs = new SessionPrefs(context);

            if (sessionPrefs.isOnlineMode() && taskListJsonArray.length() > 0) {

                int length = taskListJsonArray.length();

                if (length > 0) {
                    // A do-while body always runs at least once, so these loops rely on the length
                    // checks above to skip empty input.
                    int j = 0;
                    do {
                        // Starts empty, so a task with neither nested array still reaches the
                        // insert below, with no rows.
                        ArrayList<CheckListModel> item = new ArrayList<>();
                        // checklist_list wins when both keys are present; spareparts is read only
                        // when checklist_list is absent, and both are decoded as CheckListModel.
                        if (taskListJsonArray.getJSONObject(j).has("checklist_list")) {

                            JSONArray temp = taskListJsonArray.getJSONObject(j).getJSONArray("checklist_list");

                            // A new Gson with NullStringToEmptyAdapterFactory registered is built
                            // for each task that has a nested array.
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

                            // The anonymous TypeToken subclass keeps the generic
                            // ArrayList<CheckListModel> type, which a plain class literal would
                            // lose to erasure.
                            java.lang.reflect.Type listType = new TypeToken<ArrayList<CheckListModel>>() {
                            }.getType();

                            item = gson.fromJson(temp.toString(), listType);
                        } else if (taskListJsonArray.getJSONObject(j).has("spareparts")) {

                            JSONArray temp = taskListJsonArray.getJSONObject(j).getJSONArray("spareparts");

                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

                            java.lang.reflect.Type listType = new TypeToken<ArrayList<CheckListModel>>() {
                            }.getType();

                            item = gson.fromJson(temp.toString(), listType);
                        }

                        int itemLength = item.size();

                        if (itemLength > 0) {
                            int k = 0;
                            do {
                                // getInt throws JSONException if task_user_id or users_schedule_id
                                // is missing or not numeric. That ends the whole call, and rows
                                // for earlier tasks stay inserted.
                                item.get(k).setTask_user_id(taskListJsonArray.getJSONObject(j).getInt("task_user_id"));
                                item.get(k).setUsers_schedule_id(taskListJsonArray.getJSONObject(j).getInt("users_schedule_id"));
                                item.get(k).setTab_type(tabType);
                                k++;
                            } while (k < itemLength);
                        }

                        // The database and DAO are fetched again for each task, and the insert is
                        // skipped silently if either is null.
                        TelranexDatabase databaseInstance = TelranexDatabase.Companion.getDatabase(context);

                        if (databaseInstance != null) {
                            TelranexDao dao = databaseInstance.getDao();
                            if (dao != null) {
                                dao.insertCheckLists(item);
                            }
                        }

                        j++;
                    } while (j < length);
                }
            }
        }

        public boolean isOnHoldStatus(int taskStatus) {
            return taskStatus == 8;
        }

        /**
         * Takes no input and returns true on every call.
         */
        public boolean isAlwaysVisible() {
            return true;
        }

        /**
         * Allows assignment only when status is not 4, assignedUserId is not 1, the logged-in user
         * id equals actionFlag, and actionType is 1, 2 or 4. For example, status 2, assignedUserId
         * 7, actionType 2, actionFlag 15 and loginUserId 15 gives true, while loginUserId 16 gives
         * false.
         */
        public boolean canAssignTask(int status, int assignedUserId, int actionType, int actionFlag, int loginUserId) {
            if (status != 4 && assignedUserId != 1) {
                if (loginUserId == actionFlag) {
                    return actionType == 1 || actionType == 2 || actionType == 4;
                }
            }
            return false;
        }

        /**
         * isAdmin is checked first, and the assignedUserId and isManager checks run only when the
         * earlier ones are false.
         */
        public boolean canManageTask(Context context, int status, int actionFlag, int assignedUserId) {

            // Only COMPLETED tasks
            if (status != 5) {
                return false;
            }

            // Admins (user type 2) and managers (manager_flag 1) as AssistUtils tells them.
            return AssistUtils.Companion.isAdmin(context) || assignedUserId == 1 || AssistUtils.Companion.isManager(context);
        }

        /**
         * Clears the tickets table and then the visitors table. This runs in offline mode, or in
         * online mode only when NetworkChecker reports a connection; online without a connection
         * leaves both tables intact.
         */
        public void clearTaskCache(Context context) {

            SessionPrefs sessionPrefs = new SessionPrefs(context);

            if (sessionPrefs.isOnlineMode() == false || new NetworkChecker(context).isConnected()) {
                TelranexDatabase databaseInstance = TelranexDatabase.Companion.getDatabase(context);
                if (databaseInstance != null) {
                    TelranexDao dao = databaseInstance.getDao();
                    if (dao != null) {
                        dao.clearTickets();
                    }
                }
                // The database handle is fetched again before the second clear, so each step does
                // its own null checks.
                databaseInstance = TelranexDatabase.Companion.getDatabase(context);
                if (databaseInstance != null) {
                    TelranexDao dao = databaseInstance.getDao();
                    if (dao != null) {
                        dao.clearVisitorsTable();
                    }
                }
            }
        }

        /**
         * Deletes the task rows and then the ticket rows for moduleId, under the same
         * offline-or-connected condition as clearTaskCache.
         */
        public void clearTasksForUser(Context context, int moduleId) {

            SessionPrefs sessionPrefs = new SessionPrefs(context);

            if (sessionPrefs.isOnlineMode() == false || new NetworkChecker(context).isConnected()) {
                TelranexDatabase databaseInstance = TelranexDatabase.Companion.getDatabase(context);
                if (databaseInstance != null) {
                    TelranexDao dao = databaseInstance.getDao();
                    if (dao != null) {
                        dao.deleteTask(moduleId);
                    }
                }
                databaseInstance = TelranexDatabase.Companion.getDatabase(context);
                if (databaseInstance != null) {
                    TelranexDao dao = databaseInstance.getDao();
                    if (dao != null) {
                        dao.deleteTicket(moduleId);
                    }

                }
            }
        }

        /**
         * Ignores both arguments and returns the same empty string for every status.
         */
        public String getTaskColor(Context context, int taskStatus) {
            return "";
        }

        /**
         * Fills the display-text fields of taskModel in place and returns the same object, so
         * callers may use either reference. Most captioned texts are built as localized caption +
         * " : " + value.
         */
        public TaskModel fillTaskDisplayText(Context context, TaskModel taskModel, int tabType) {

            AssistUtils2.Companion assistUtils2 = AssistUtils2.Companion;

            // When valueOrDash turns the visitor id into "--", the title is built from equipment
            // name, model, serial, asset reference and type. Otherwise it is built from the
            // visitor id, temperature and mask status.
            if ("--".equals(assistUtils2.valueOrDash(taskModel.getVisitorId()))) {
                taskModel.setEquip_title_text(assistUtils2.buildEquipmentLabel(
                        context,
                        taskModel.getEquipments_name(),
                        taskModel.getEquipment_model_name(),
                        taskModel.getSerialnumber(),
                        taskModel.getAsset_reference_number(),
                        taskModel.getAsset_type()
                ));
            } else {
                taskModel.setEquip_title_text(assistUtils2.buildAssistanceInfo(
                        context,
                        taskModel.getVisitorId(),
                        taskModel.getTemperature(),
                        taskModel.getMaskStatus()
                ));
            }

            AssistUtils.Companion utils = AssistUtils.Companion;
            taskModel.setSchedule_id_text(
                    utils.getLocalizedString(context, "ASSIST_SCHEDULE_ID")
                            + " : "
                            + taskModel.getSchedule_reference_id()
            );

            String taskStatus = getStatusLabel(context, taskModel.getTask_status());

            taskModel.setTask_status_text(taskStatus);

            // Passes the stored date-time pattern first and the 12-hour time pattern second, so
            // the text keeps only the time of day.
            String taskTime = assistUtils2.convertDateFormat(taskModel.getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a");

            taskModel.setTask_time_text(taskTime);

            String task_color = getTaskColor(context, taskModel.getTask_status());

            taskModel.setTask_color_text(task_color);

            // Users with full access see location and department; all others see customer and
            // current equipment location.
            if (utils.hasFullAccess(context)) {
                taskModel.setCompany_name_text(
                        utils.getLocalizedString(context, "ASSIST_LOCATION")
                                + " : "
                                + taskModel.getLocation_name()
                );

                // When dashIfEmpty returns "--" (compared ignoring case), the field is set to a
                // bare "--" with no caption instead of the captioned department.
                if (StringsKt.equals(assistUtils2.dashIfEmpty(taskModel.getDepartment_name()), "--", true)) {
                    taskModel.setAsset_location_text("--");
                } else {
                    taskModel.setAsset_location_text(
                            utils.getLocalizedString(context, "ASSIST_DEPARTMENT")
                                    + " : "
                                    + taskModel.getDepartment_name()
                    );
                }
            } else {
                taskModel.setCompany_name_text(
                        utils.getLocalizedString(context, "ASSIST_CUSTOMER")
                                + " : "
                                + taskModel.getCustomer_name()
                );

                // Same rule as the department branch, applied to the current equipment location.
                if (StringsKt.equals(assistUtils2.dashIfEmpty(taskModel.getCurrent_equipment_location()), "--", true)) {
                    taskModel.setAsset_location_text("--");
                } else {
                    taskModel.setAsset_location_text(
                            utils.getLocalizedString(context, "ASSIST_ASSET_LOCATION")
                                    + " : "
                                    + taskModel.getCurrent_equipment_location()
                    );
                }
            }

            // Records which tab the model was prepared for, matching the tab_type that
            // storeTaskDetails stamps on stored checklist rows.
            taskModel.setTab_type(tabType);

            return taskModel;
        }
    }

    /**
     * Single shared instance; TaskActions keeps no fields, so every caller can share it.
     */
    public static final TaskActions actions = new TaskActions();
}
