package app.assist3;

import android.content.Context;

import com.google.common.primitives.Ints;
import com.symera.telranex.feature.common.model.RatingModel;
import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.feature.schedule.model.ScheduleTasksModel;
import com.symera.telranex.feature.schedule.model.TaskUserModel;

import java.util.ArrayList;
import java.util.Iterator;

import database.LookupLabels;
import app.assist.text.LookupKeys;
import app.assist.text.SessionPrefs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless display and permission helpers for schedule rows. Every entry point is on the static
 * companion, so callers go through ScheduleDisplayHelper.Companion.
 */
public final class ScheduleDisplayHelper {

    public static final Companion Companion = new Companion(null);
    
    // The same helpers as static methods, for Kotlin callers.
    public static String getStatusColorCode(Context context, int scheduleStatus, int appointmentRequired, int approvalRequired, int appointmentStatus, int workOrderStatus) {
        return Companion.getStatusColorCode(context, scheduleStatus, appointmentRequired, approvalRequired, appointmentStatus, workOrderStatus);
    }

    public static String getScheduleStatusText(int scheduleStatus, int appointmentStatus, int appointmentRequired, int approvalRequired, int workOrderStatus, Context context) {
        return Companion.getScheduleStatusText(scheduleStatus, appointmentStatus, appointmentRequired, approvalRequired, workOrderStatus, context);
    }

    public static String getScheduleStatusLabel(Context context, int scheduleStatus) {
        return Companion.getScheduleStatusLabel(context, scheduleStatus);
    }

    public static ScheduleModel bindScheduleModel(Context context, ScheduleModel scheduleModel, int tabType) {
        return Companion.bindScheduleModel(context, scheduleModel, tabType);
    }

    public static boolean isFlagSet(Integer num) {
        return Companion.isFlagSet(num);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns "" unless the appointment flag is 1 and the appointment status is above 0. Otherwise the date is
         * reformatted from "yyyy-MM-dd" to "MMM dd, EEEE" after the localized label.
         */
        public final String buildAppointmentDateText(Context context, int appointmentRequired, int appointmentStatus, String appointmentDate) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(appointmentDate, "appointment_date");
            boolean hasAppointment = false;
            if (appointmentRequired == 1 && appointmentStatus > 0) {
                hasAppointment = true;
            }
            if (!hasAppointment) {
                return "";
            }
            AssistUtils.Companion companion2 = AssistUtils.Companion;
            return Intrinsics.stringPlus(companion2.getLocalizedString(context, "ASSIST_APPOINTMENT_DATE") + ": ", AssistUtils2.Companion.convertDateFormat(appointmentDate, "yyyy-MM-dd", "MMM dd, EEEE"));
        }

        /**
         * With full access the location name is shown; otherwise the customer name.
         */
        private final String buildCompanyNameText(Context context, String locationName, String customerName) {
            if (AssistUtils.Companion.hasFullAccess(context)) {
                AssistUtils.Companion companion2 = AssistUtils.Companion;
                return companion2.getLocalizedString(context, "ASSIST_LOCATION") + " : " + locationName;
            }
            AssistUtils.Companion companion3 = AssistUtils.Companion;
            return companion3.getLocalizedString(context, "ASSIST_CUSTOMER_NAME") + " : " + customerName;
        }

        /**
         * Adds "#" in front of the looked-up value so it can be used as a colour string.
         */
        public final String getScheduleStatusColor(Context context, int scheduleStatus) {
            Intrinsics.checkNotNullParameter(context, "context");
            return Intrinsics.stringPlus("#", LookupLabels.getLookUpColor(context, LookupKeys.Companion.getScheduleStatusKey(), String.valueOf(scheduleStatus)));
        }

        private final boolean isPending(int i) {
            return i == 1;
        }

        /**
         * Scans the whole array, so if several entries share the asset type the last match wins.
         * An empty array or no match returns "". Malformed JSON, or an entry without "asset_type",
         * throws JSONException.
         */
        public final String getAssetTypeName(Context context, int assetType) throws JSONException {
            Intrinsics.checkNotNullParameter(context, "ctx");
            String assetTypeName = "";
            JSONArray jSONArray = new JSONArray(new SessionPrefs(context).getAssetTypes());
            int length = jSONArray.length();
            if (length > 0) {
                int next = 0;
                do {
                    int index = next;
                    next++;
                    JSONObject jSONObject = jSONArray.getJSONObject(index);
                    if (assetType == jSONObject.getInt("asset_type")) {
                        assetTypeName = jSONObject.getString("asset_type_name");
                        Intrinsics.checkNotNullExpressionValue(assetTypeName, "jsonObject.getString(\"asset_type_name\")");
                    }
                } while (next < length);
            }
            return assetTypeName;
        }

        /**
         * Always returns three entries in the order asset, service, engineer. asQuestions picks the question
         * labels over the short ones. Full access changes only the engineer label.
         */
        public final ArrayList<RatingModel> buildRatingModels(Context context, double assetRating, double serviceRating, double engineerRating, boolean asQuestions) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            ArrayList<RatingModel> arrayList = new ArrayList<>();
            if (asQuestions) {
                AssistUtils.Companion companion2 = AssistUtils.Companion;
                arrayList.add(new RatingModel(companion2.getLocalizedString(context, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ASSET"), assetRating));
                arrayList.add(new RatingModel(companion2.getLocalizedString(context, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_SERVICE"), serviceRating));
                String string = companion2.hasFullAccess(context) ? companion2.getLocalizedString(context, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ENGINEER") : companion2.getLocalizedString(context, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_SERVICE_ENGINEER");
                arrayList.add(new RatingModel(string, engineerRating));
            } else {
                AssistUtils.Companion companion3 = AssistUtils.Companion;
                arrayList.add(new RatingModel(companion3.getLocalizedString(context, "ASSIST_ASSET"), assetRating));
                arrayList.add(new RatingModel(companion3.getLocalizedString(context, "ASSIST_SERVICE"), serviceRating));
                String string2 = companion3.hasFullAccess(context) ? companion3.getLocalizedString(context, "ASSIST_ENGINEER") : companion3.getLocalizedString(context, "ASSIST_SERVICE_ENGINEER");
                arrayList.add(new RatingModel(string2, engineerRating));
            }
            return arrayList;
        }

        /**
         * Priorities 1, 2 and 3 each get their own colour. Any other value, including 0, falls
         * back to "#2cbc7f".
         */
        private final String getPriorityColorCode(int i) {
            if (i == 1) {
                return "#a61a13";
            }
            if (i != 2) {
                return i != 3 ? "#2cbc7f" : "#527c0c";
            }
            return "#e3954a";
        }

        /**
         * The colour source depends on the flags only when the schedule status is 1. The
         * appointment-status colour is used when an appointment is required (appointmentRequired == 1) and either
         * no work-order approval is needed (approvalRequired == 0) or approval is needed and workOrderStatus == 1. The
         * work-order colour is used when approval is needed and the appointment is either not
         * required or at status 2. Everything else uses the schedule-status colour.
         */
        public final String getStatusColorCode(Context context, int scheduleStatus, int appointmentRequired, int approvalRequired, int appointmentStatus, int workOrderStatus) {
            Intrinsics.checkNotNullParameter(context, "context");
            String labelOrDefault = scheduleStatus == 1 ? (appointmentRequired == 1 && (approvalRequired == 0 || (approvalRequired == 1 && workOrderStatus == 1))) ? LookupLabels.getLookUpColor(context, LookupKeys.Companion.getAppointmentStatusKey(), String.valueOf(appointmentStatus)) : ((appointmentRequired == 0 || (appointmentRequired == 1 && appointmentStatus == 2)) && approvalRequired == 1) ? LookupLabels.getLookUpColor(context, LookupKeys.Companion.getWorkOrderStatusKey(), String.valueOf(workOrderStatus)) : LookupLabels.getLookUpColor(context, LookupKeys.Companion.getScheduleStatusKey(), String.valueOf(scheduleStatus)) : LookupLabels.getLookUpColor(context, LookupKeys.Companion.getScheduleStatusKey(), String.valueOf(scheduleStatus));
            return Intrinsics.stringPlus("#", labelOrDefault);
        }

        /**
         * The branching matches getStatusColorCode, but the parameters are in a different order.
         * Here the appointment status comes second, then the appointment flag, the approval flag and
         * the work-order status. Keep both methods in step.
         */
        public final String getScheduleStatusText(int scheduleStatus, int appointmentStatus, int appointmentRequired, int approvalRequired, int workOrderStatus, Context context) {
            String statusText;
            Intrinsics.checkNotNullParameter(context, "context");
            if (scheduleStatus == 1) {
                StringBuilder stringBuilder;
                if (appointmentRequired == 1 && (approvalRequired == 0 || (approvalRequired == 1 && workOrderStatus == 1))) {
                    stringBuilder = new StringBuilder();
                    AssistUtils.Companion companion = AssistUtils.Companion;
                    stringBuilder.append(companion.getLocalizedString(context, "ASSIST_APPOINTMENT_STATUS"));
                    stringBuilder.append(": ");
                    statusText = LookupLabels.getLookUpLabel(context, LookupKeys.Companion.getAppointmentStatusKey(), String.valueOf(appointmentStatus));
                    Intrinsics.checkNotNullExpressionValue(statusText, "getLookUpLabel(context, \u2026ntment_status.toString())");
                    // The looked-up appointment label is passed through getLocalizedString again.
                    // The work-order branch below appends its label as returned.
                    stringBuilder.append(companion.getLocalizedString(context, statusText));
                    statusText = stringBuilder.toString();
                } else if ((appointmentRequired == 0 || (appointmentRequired == 1 && appointmentStatus == 2)) && approvalRequired == 1) {
                    StringBuilder workOrderStatusBuilder = new StringBuilder();
                    workOrderStatusBuilder.append(AssistUtils.Companion.getLocalizedString(context, "ASSIST_WO_STATUS"));
                    workOrderStatusBuilder.append(": ");
                    workOrderStatusBuilder.append(LookupLabels.getLookUpLabel(context, LookupKeys.Companion.getWorkOrderStatusKey(), String.valueOf(workOrderStatus)));
                    statusText = workOrderStatusBuilder.toString();
                } else {
                    statusText = LookupLabels.getLookUpLabel(context, LookupKeys.Companion.getScheduleStatusKey(), String.valueOf(scheduleStatus));
                }
                Intrinsics.checkNotNullExpressionValue(statusText, "{\n                if (sc\u2026          }\n            }");
            } else {
                statusText = LookupLabels.getLookUpLabel(context, LookupKeys.Companion.getScheduleStatusKey(), String.valueOf(scheduleStatus));
                Intrinsics.checkNotNullExpressionValue(statusText, "{\n                LookUp\u2026toString())\n            }");
            }
            return statusText;
        }

        public final String getScheduleStatusLabel(Context context, int scheduleStatus) {
            Intrinsics.checkNotNullParameter(context, "context");
            String lookUpLabel = LookupLabels.getLookUpLabel(context, LookupKeys.Companion.getScheduleStatusKey(), String.valueOf(scheduleStatus));
            Intrinsics.checkNotNullExpressionValue(lookUpLabel, "getLookUpLabel(context, \u2026hedule_status.toString())");
            return lookUpLabel;
        }

        /**
         * Fills the display fields on the model passed in and returns that same instance.
         */
        public final ScheduleModel bindScheduleModel(Context context, ScheduleModel scheduleModel, int tabType) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            Intrinsics.checkNotNullParameter(scheduleModel, "scheduleModel");
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            // If valueOrDash maps the visitor id to "--", the row shows equipment details.
            // Otherwise it shows the visitor info.
            scheduleModel.setEquipments_name_text(Intrinsics.areEqual(companion.valueOrDash(scheduleModel.getVisitorId()), "--") ? companion.buildEquipmentLabel(context, scheduleModel.getEquipments_name(), scheduleModel.getEquipment_model_name(), scheduleModel.getSerialnumber(), scheduleModel.getAsset_reference_number(), scheduleModel.getAsset_type()) : companion.buildAssistanceInfo(context, scheduleModel.getVisitorId(), scheduleModel.getTemperature(), scheduleModel.getMaskStatus()));
            AssistUtils.Companion companion2 = AssistUtils.Companion;
            scheduleModel.setSchedule_id_text(companion2.getLocalizedString(context, "ASSIST_SCHEDULE_ID") + " : " + scheduleModel.getSchedule_reference_id());
            scheduleModel.setSchedule_status_text(getScheduleStatusText(scheduleModel.getSchedule_status(), scheduleModel.getAppointment_status(), scheduleModel.getSchedule_appointment_required(), scheduleModel.getSchedule_workorder_approval_required(), scheduleModel.getWork_order_status(), context));
            scheduleModel.setPriority_color_code_text(getPriorityColorCode(scheduleModel.getMaintenance_priority()));
            scheduleModel.setTime_text(companion.convertDateFormat(scheduleModel.getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
            scheduleModel.setAppointment_date_text(buildAppointmentDateText(context, scheduleModel.getSchedule_appointment_required(), scheduleModel.getAppointment_status(), scheduleModel.getAppointment_date()));
            scheduleModel.setCompany_name_text(buildCompanyNameText(context, scheduleModel.getLocation_name(), scheduleModel.getCustomer_name()));
            scheduleModel.setStatus_color_code_text(getStatusColorCode(context, scheduleModel.getSchedule_status(), scheduleModel.getSchedule_appointment_required(), scheduleModel.getSchedule_workorder_approval_required(), scheduleModel.getAppointment_status(), scheduleModel.getWork_order_status()));
            scheduleModel.setTab_type(tabType);
            // If the chosen name is empty, asset_location_text is left as it already was on the
            // model.
            if (companion2.hasFullAccess(context)) {
                if (scheduleModel.getDepartment_name().length() > 0) {
                    scheduleModel.setAsset_location_text(companion2.getLocalizedString(context, "ASSIST_DEPARTMENT") + " : " + scheduleModel.getDepartment_name());
                }
            } else if (scheduleModel.getLocation_name().length() > 0) {
                scheduleModel.setAsset_location_text(companion2.getLocalizedString(context, "ASSIST_ASSET_LOCATION") + " : " + scheduleModel.getLocation_name());
            }
            // isPending only tests for 1, and here that test is applied to the overdue flag.
            scheduleModel.setShowOverDueIcon(ScheduleDisplayHelper.Companion.isPending(scheduleModel.getSchedule_overdue()));
            return scheduleModel;
        }

        public final boolean canStartSchedule(Context context, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            AssistUtils.Companion companion = AssistUtils.Companion;
            return (companion.isTechnician(context) || companion.isCustomRole(context) || companion.isCoordinator(context)) && i == 1;
        }

        public final boolean canReassign(Context context, int appointmentRequired, int appointmentStatus) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            // Only operators qualify, and only when an appointment is required and its status is 0 or 3.
            return AssistUtils.Companion.isOperator(context) && appointmentRequired == 1 && (appointmentStatus == 0 || appointmentStatus == 3);
        }

        public final boolean canManageSchedule(Context context, int appointmentRequired, int appointmentStatus) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            AssistUtils.Companion companion = AssistUtils.Companion;
            return (companion.isTechnician(context) || companion.isCustomRole(context) || companion.isCoordinator(context) || companion.isSiteManager(context)) && appointmentRequired == 1 && appointmentStatus == 1;
        }

        /**
         * A null value counts as not set.
         */
        public final boolean isFlagSet(Integer num) {
            return num != null && num.intValue() == 1;
        }

        public final boolean isStatusEight(int i) {
            return i == 8;
        }

        public final boolean isActiveStatus(int i) {
            return i == 1 || i == 2 || i == 8 || i == 9;
        }

        /**
         * Returns on the first task with status 8. An empty list gives false.
         */
        public final boolean hasFinishedTask(ArrayList<TaskUserModel> arrayList) {
            Intrinsics.checkNotNullParameter(arrayList, "list");
            Iterator<TaskUserModel> it = arrayList.iterator();
            while (it.hasNext()) {
                if (it.next().getTask_status() == 8) {
                    return true;
                }
            }
            return false;
        }

        public final boolean isEligibleForSchedule(Context context, ScheduleModel scheduleModel, ArrayList<ScheduleTasksModel> arrayList) {
            int i;
            Intrinsics.checkNotNullParameter(context, "ctx");
            Intrinsics.checkNotNullParameter(scheduleModel, "scheduleModel");
            Intrinsics.checkNotNullParameter(arrayList, "scheduleTaskList");
            int[] intArray = {1, 16};
            Iterator<ScheduleTasksModel> it = arrayList.iterator();
            // i stays -1 only when no task has any assigned user
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                } else if (!it.next().getTaskUsers().isEmpty()) {
                    i = 0;
                    break;
                }
            }
            AssistUtils.Companion companion = AssistUtils.Companion;
            // Every condition must hold. The task scan above always runs first, even when the role
            // check would fail. Example: an appointment required with status 1 fails, while the
            // same schedule with status 2 can pass.
            return (companion.isTechnician(context) || companion.isCustomRole(context) || companion.isCoordinator(context) || companion.isSiteManager(context)) && new SessionPrefs(context).isSchedulingEnabled() && (scheduleModel.getSchedule_appointment_required() == 0 || (scheduleModel.getSchedule_appointment_required() == 1 && scheduleModel.getAppointment_status() == 2)) && ((scheduleModel.getSchedule_workorder_approval_required() == 0 || (scheduleModel.getSchedule_workorder_approval_required() == 1 && scheduleModel.getWork_order_status() == 4)) && (scheduleModel.getFk_equipment_traceability_loaner_id() == 0 && scheduleModel.getMaintenance_managed_by() == 2 && (scheduleModel.getSchedule_type() == 1 || scheduleModel.getSchedule_type() == 3) && i == -1 && Ints.indexOf(intArray, scheduleModel.getCalender_frequency_interval()) == -1));
        }

        public final boolean isSchedulable(ScheduleModel scheduleModel) {
            Intrinsics.checkNotNullParameter(scheduleModel, "scheduleModel");
            // When an appointment is required, appointment status 2 disqualifies here, but
            // isEligibleForSchedule demands it. Intervals 1, 2 and 5 are always excluded, and
            // interval 11 is excluded only with duration 1.
            return scheduleModel.getSchedule_status() == 1 && scheduleModel.getCalender_frequency_interval() != 1 && scheduleModel.getCalender_frequency_interval() != 2 && scheduleModel.getCalender_frequency_interval() != 5 && (scheduleModel.getCalender_frequency_interval() != 11 || scheduleModel.getCalender_frequency_duration() != 1) && (scheduleModel.getSchedule_appointment_required() == 0 || (scheduleModel.getSchedule_appointment_required() == 1 && scheduleModel.getAppointment_status() != 2));
        }

        public final boolean isLocationMode(Context context) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            return AssistUtils.Companion.isOperator(context);
        }

        public final boolean hasAnyRole(Context context) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            AssistUtils.Companion companion = AssistUtils.Companion;
            return companion.isTechnician(context) || companion.isCustomRole(context) || companion.isCoordinator(context) || companion.isSiteManager(context) || companion.isDispatcher(context) || companion.isInspector(context) || companion.isRequester(context);
        }

        public final boolean isOpenOrHold(int i) {
            return i == 1 || i == 2;
        }

        public final boolean canViewAssets(Context context, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            AssistUtils.Companion companion = AssistUtils.Companion;
            return (companion.hasFullAccess(context) && (companion.isTechnician(context) || companion.isCustomRole(context) || companion.isDispatcher(context) || companion.isInspector(context))) || (companion.isAdmin(context) && (companion.isTechnician(context) || companion.isCustomRole(context) || companion.isCoordinator(context) || companion.isSiteManager(context) || companion.isRequester(context) || companion.isOperator(context)));
        }

        public final boolean isStatusFive(int i) {
            return i == 5;
        }

        public final boolean canApproveWorkOrder(Context context, int appointmentRequired, int appointmentStatus, int approvalRequired, int workOrderStatus) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            AssistUtils.Companion companion = AssistUtils.Companion;
            // The two routes differ in the allowed work-order status. Working roles exclude
            // only 4 and 10. Operators also need workOrderStatus >= 3 and exclude 5. Example: workOrderStatus = 2 passes for
            // a technician but not for an operator.
            return ((companion.isTechnician(context) || companion.isCustomRole(context) || companion.isCoordinator(context) || companion.isSiteManager(context)) && (appointmentRequired == 0 || (appointmentRequired == 1 && appointmentStatus == 2)) && approvalRequired == 1 && workOrderStatus != 4 && workOrderStatus != 10) || (companion.isOperator(context) && (appointmentRequired == 0 || (appointmentRequired == 1 && appointmentStatus == 2)) && approvalRequired == 1 && workOrderStatus >= 3 && workOrderStatus != 4 && workOrderStatus != 5 && workOrderStatus != 10);
        }
    }
}
