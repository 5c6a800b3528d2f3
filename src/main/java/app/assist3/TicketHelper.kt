/*
 * Turns numeric ticket, sub-status and engineer status codes, together with the signed-in user's
 * role checks from AssistUtils and session flags from SessionPrefs, into yes/no decisions, display
 * labels and colours for ticket screens. Labels and colours come from LookupLabels tables keyed by
 * LookupKeys, and fixed text comes from AssistUtils.getLocalizedString. prepareTicketModel and
 * prepareSETicketModel fill a list model's display fields in place by calling the label, colour
 * and defect helpers below. Other helpers build upload JSON for attachments, rating rows for the
 * feedback screen, and clear cached tickets from the Room database. Every role check reads session
 * state on each call, so results follow whoever is signed in at that moment.
 */
package app.assist3

import android.content.Context
import database.LookupLabels
import app.assist.text.ApiEndpoints
import app.assist.text.LookupKeys
import app.assist.text.NetworkChecker
import app.assist.text.SessionPrefs
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.feature.common.model.RatingModel
import com.symera.telranex.feature.ticket.model.SETicketsModel
import com.symera.telranex.feature.ticket.model.ServiceEnggModel
import com.symera.telranex.feature.ticket.model.TicketsModel
import com.symera.telranex.utils.database.room.TelranexDatabase
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stateless holder; every helper lives in the companion object so callers use
 * TicketHelper.method() with no instance.
 */
class TicketHelper {
    companion object {

        /**
         * The dashboard's ticket lists in ticket mode (restricted roles): AssistUtils.isScheduleMode
         * is then false, so a schedule notification opens the task.
         */
        fun setTicketMode(ctx: Context) {
            SessionPrefs(ctx).setSchedulingEnabled(false)
        }

        /**
         * The dashboard's ticket lists in schedule mode (the other roles): AssistUtils.isScheduleMode
         * is then true.
         */
        fun setScheduleMode(ctx: Context) {
            SessionPrefs(ctx).setSchedulingEnabled(true)
        }

        /**
         * A ticket can be taken by the user only on the secondary view (1) while its status is 1,
         * 2, 3 or 6. Operators and guests are excluded, and the owner type must be 1, 2, 5 or 6;
         * for example, status 2 with owner 4 returns false.
         */
        fun isSelfAssignable(ctx: Context, ticketStatus: Int, ownerType: Int, isSecondaryView: Int): Boolean {
            if (isSecondaryView == 1 &&
                (ticketStatus == 1 || ticketStatus == 2 || ticketStatus == 6 || ticketStatus == 3)) {
                return !AssistUtils.isOperator(ctx) && !AssistUtils.isGuest(ctx) &&
                    (ownerType == 1 || ownerType == 5 || ownerType == 6 || ownerType == 2)
            }
            return false
        }

        fun isFeatureEnabled(ctx: Context): Boolean {
            return SessionPrefs(ctx).isFeatureEnabled()
        }

        fun isTechnician(context: Context): Boolean {
            // Kotlin's && binds tighter than ||, so only the operator role also needs the
            // canRejectVisit session flag; every other listed role passes on its own.
            return AssistUtils.isTechnician(context) ||
                AssistUtils.isCustomRole(context) ||
                AssistUtils.isCoordinator(context) ||
                AssistUtils.isDispatcher(context) ||
                AssistUtils.isSiteManager(context) ||
                AssistUtils.isOperator(context) && SessionPrefs(context).canRejectVisit()
        }

        /**
         * Rejects status codes 4 and 5; isNotPendingStatus and isNotClosedStatus apply the same
         * test.
         */
        fun isNotFinalStatus(ticketStatus: Int): Boolean {
            return ticketStatus != 4 && ticketStatus != 5
        }

        /** A ticket's asset is movable when its is_movable flag is 1. */
        fun isMovable(isMovable: Int): Boolean = isMovable == 1

        /**
         * The user must not hold a restricted role (see isSessionRestricted), and at least one of
         * status or ticket type must be positive. A sub-status of 4 or 5 blocks editing, so status
         * 0 with type 2 and sub-status 1 is editable.
         */
        fun canEditTicket(context: Context, status: Int, ticketType: Int, subStatus: Int): Boolean {
            return !isSessionRestricted(context) &&
                (status > 0 || ticketType > 0) &&
                subStatus != 4 && subStatus != 5
        }

        fun isTechnicianRole(ctx: Context): Boolean {
            // Same expression as isCustomerOrLocationUser: full access or admin.
            return AssistUtils.hasFullAccess(ctx) || AssistUtils.isAdmin(ctx)
        }

        fun isServiceEngineer(ctx: Context): Boolean {
            return AssistUtils.isInspector(ctx) ||
                AssistUtils.isRequester(ctx) ||
                AssistUtils.isAssigned(ctx) ||
                AssistUtils.isSiteManager(ctx) ||
                AssistUtils.isDispatcher(ctx) ||
                AssistUtils.isViewer(ctx)
        }

        /**
         * True for any of six roles (assigned, viewer, inspector, requester, dispatcher, site
         * manager); canEditTicket denies editing whenever this holds.
         */
        fun isSessionRestricted(context: Context): Boolean {
            return AssistUtils.isAssigned(context) ||
                AssistUtils.isViewer(context) ||
                AssistUtils.isInspector(context) ||
                AssistUtils.isRequester(context) ||
                AssistUtils.isDispatcher(context) ||
                AssistUtils.isSiteManager(context)
        }

        /**
         * Auto-assignment applies only when no engineer is attached yet and the view is the
         * secondary one (1). As in isTechnician, the session flag isOperatorAllowed gates only the
         * operator role, because && binds before ||.
         */
        fun shouldAutoAssignEngineer(ctx: Context, serviceEngineers: ArrayList<ServiceEnggModel>, isSecondaryView: Int, ownerType: Int, status: Int): Boolean {
            return (AssistUtils.isTechnician(ctx) ||
                AssistUtils.isDispatcher(ctx) ||
                AssistUtils.isSiteManager(ctx) ||
                AssistUtils.isRequester(ctx) ||
                AssistUtils.isInspector(ctx) ||
                AssistUtils.isCustomRole(ctx) ||
                AssistUtils.isCoordinator(ctx) ||
                AssistUtils.isOperator(ctx) && SessionPrefs(ctx).isOperatorAllowed()) &&
                serviceEngineers.isEmpty() &&
                isSecondaryView == 1
        }

        fun getAssignedColorHex(context: Context, status: Int): String {
            // Prefixes "#" to the colour stored under the status lookup table, so a stored value
            // for status "3" becomes a hex colour string usable by the UI; identical to
            // getStatusColorHex.
            return "#" + LookupLabels.getLookUpColor(context, LookupKeys.statusKey(), status.toString())
        }

        fun clearTicketDatabase(ctx: Context) {
            // Both getDatabase and getDao are null-safe calls, so when either yields null nothing
            // is cleared and no error is raised.
            TelranexDatabase.getDatabase(ctx)?.getDao()?.clearTickets()
        }

        fun getServiceEngineerStatusText(context: Context, status: Int, replacedStatus: Int, assignedStatus: Int): String {
            // Branches are tried in order, and the first three apply only to status 4. With
            // replacedStatus 1 the text is "replaced" whatever assignedStatus is. With
            // replacedStatus 0 the text is "rejected" for assignedStatus 2 and "request for
            // support" for 3. Any other case, for example status 4 with assignedStatus 1, falls
            // back to the status lookup label.
            return when {
                status == 4 && replacedStatus == 1 ->
                    AssistUtils.getLocalizedString(context, "ASSIST_REPLACED")
                status == 4 && replacedStatus == 0 && assignedStatus == 2 ->
                    AssistUtils.getLocalizedString(context, "ASSIST_REJECTED")
                status == 4 && replacedStatus == 0 && assignedStatus == 3 ->
                    AssistUtils.getLocalizedString(context, "ASSIST_REQUEST_FOR_SUPPORT")
                else ->
                    LookupLabels.getLookUpLabel(context, LookupKeys.statusKey(), status.toString())
            }
        }

        fun getOwnerTypeLabel(context: Context, ownerType: Int?): String {
            // A null owner type, and codes such as 5 or 6 that isSelfAssignable accepts, all show
            // "--".
            return when (ownerType) {
                1 -> AssistUtils.getLocalizedString(context, "ASSIST_CUSTOMER")
                2 -> AssistUtils.getLocalizedString(context, "ASSIST_LOCATION")
                0 -> AssistUtils.getLocalizedString(context, "ASSIST_GENERAL_STOCK")
                3 -> AssistUtils.getLocalizedString(context, "ASSIST_DEPARTMENT")
                4 -> AssistUtils.getLocalizedString(context, "ASSIST_TECHNICIAN")
                else -> "--"
            }
        }

        fun getStatusLabel(context: Context, status: Int): String {
            return LookupLabels.getLookUpLabel(context, LookupKeys.statusKey(), status.toString())
        }

        fun getParameterTypeLabel(context: Context, parameterType: Int): String {
            // The lookup label is not shown directly: it is passed to getLocalizedString as a key,
            // so the label table must hold localisation keys for parameter types.
            val defaultValue = LookupLabels.getLookUpLabel(context, LookupKeys.parameterTypeKey(), parameterType.toString())
            return AssistUtils.getLocalizedString(context, defaultValue)
        }

        fun isNotTerminal(status: Int): Boolean {
            // Codes 4, 11, 12, 13, 14, 15, 16 and 18 count as terminal here; canReassignEngineer
            // requires a status from the same eight.
            return status != 4 && status != 12 && status != 11 &&
                status != 13 && status != 14 && status != 18 &&
                status != 15 && status != 16
        }

        fun isPrimaryStatus(ticketStatus: Int): Boolean {
            return ticketStatus == 1
        }

        /**
         * Status 4, the resolved status; the ticket lists pass is_under_amc here, where 4 is the
         * warranty code (AssistUtils.getWarrantyLabel).
         */
        fun isResolvedStatus(status: Int): Boolean {
            return status == 4
        }

        fun canAddService(ctx: Context, status: Int): Boolean {
            // The status must lie strictly between 1 and 6, so only 2, 3, 4 and 5 qualify. The
            // operator role also needs the isOperatorAllowed flag because && binds before ||.
            return (AssistUtils.isInspector(ctx) || AssistUtils.isRequester(ctx) ||
                AssistUtils.isTechnician(ctx) || AssistUtils.isCustomRole(ctx) ||
                AssistUtils.isCustomRole(ctx) || AssistUtils.isDispatcher(ctx) ||
                AssistUtils.isCoordinator(ctx) || AssistUtils.isSiteManager(ctx) ||
                AssistUtils.isOperator(ctx) && SessionPrefs(ctx).isOperatorAllowed()) &&
                status > 1 && status < 6
        }

        fun isInProgressStatus(status: Int): Boolean {
            // Statuses 3 and 5 through 10 count as in progress; 4 is not included.
            return status == 3 || status == 5 || status == 6 ||
                status == 7 || status == 8 || status == 9 || status == 10
        }
        /**
         * Walks the engineers in list order; the first with engineer status 8 decides the result
         * through shouldShowEngineerStatus. An empty list or one without any 8 gives false.
         */
        fun hasCompletedEngineer(context: Context, serviceEnggList: ArrayList<ServiceEnggModel>): Boolean {
            serviceEnggList.forEach {
                if (it.service_engineer_ticket_status == 8) {
                    return shouldShowEngineerStatus(context)
                }
            }
            return false
        }
        fun getStatusValueText(context: Context, status: Int, subStatus: Int, assignedTo: Int): String {
            // For assignedTo 1, work-estimation text replaces the ticket status label in three
            // cases: status 1 with a sub-status other than 0 or 1, status 3 with sub-status 3, and
            // status 2 with sub-status 11. For example assignedTo 1, status 1, subStatus 7 yields
            // the localized heading, ": ", then the work-estimation label for "7"; all other
            // combinations use the ticket status table.
            return if (assignedTo == 1 && status == 1 && subStatus != 1 && subStatus != 0) {
                AssistUtils.getLocalizedString(context, "ASSIST_WORK_ESTIMATION_STATUS") + ": " +
                    LookupLabels.getLookUpLabel(context, LookupKeys.workEstimationKey(), subStatus.toString())
            } else if (assignedTo == 1 && status == 3 && subStatus == 3) {
                AssistUtils.getLocalizedString(context, "ASSIST_WORK_ESTIMATION_STATUS") + ": " +
                    LookupLabels.getLookUpLabel(context, LookupKeys.workEstimationKey(), "3")
            } else if (assignedTo == 1 && status == 2 && subStatus == 11) {
                AssistUtils.getLocalizedString(context, "ASSIST_WORK_ESTIMATION_STATUS") + ": " +
                    LookupLabels.getLookUpLabel(context, LookupKeys.workEstimationKey(), "11")
            } else {
                LookupLabels.getLookUpLabel(context, LookupKeys.ticketStatusKey(), status.toString())
            }
        }

        /**
         * Only the first engineer whose status is 6 or 7 matters, since each branch returns
         * immediately. Status 6 defers to isSupportedRole and status 7 to isTechnician, so list
         * order can change the answer when both codes appear.
         */
        fun hasPendingEngineerAction(context: Context, serviceEnggList: ArrayList<ServiceEnggModel>): Boolean {
            serviceEnggList.forEach {
                when (it.service_engineer_ticket_status) {
                    6 -> return isSupportedRole(context)
                    7 -> return isTechnician(context)
                }
            }
            return false
        }

        fun isCompletedStatus(status: Int): Boolean {
            // Statuses 4, 14, 15 and 18 count as completed. Status 18 still passes isActiveStatus,
            // which excludes only 4, 14 and 15.
            return status == 4 || status == 14 || status == 18 || status == 15
        }

        fun isExternalTicket(ticketType: Int): Boolean {
            return ticketType == 4
        }

        fun isAssignableStatus(context: Context, ticketStatus: Int): Boolean {
            // Technicians and custom roles only, on status 2, 3 or 4.
            return (AssistUtils.isTechnician(context) ||
                AssistUtils.isCustomRole(context)) &&
                (ticketStatus == 4 ||
                    ticketStatus == 3 ||
                    ticketStatus == 2)
        }

        fun canReassignEngineer(ctx: Context, ticketStatus: Int, ownerType: Int, isSecondaryView: Int): Boolean {
            // The status must be one of the eight codes isNotTerminal rejects, and any one of the
            // reassign setting, the secondary view (1) or a validated session is enough for the
            // second half.
            return (ticketStatus == 4 ||
                ticketStatus == 12 ||
                ticketStatus == 11 ||
                ticketStatus == 13 ||
                ticketStatus == 14 ||
                ticketStatus == 18 ||
                ticketStatus == 15 ||
                ticketStatus == 16) &&
                (SessionPrefs(ctx).isReassignEnabled() || isSecondaryView == 1 || SessionPrefs(ctx).isSessionValidated())
        }

        fun clearCachedTickets(ctx: Context) {
            // The cache is cleared in offline mode, or in online mode only while the network is
            // reachable; online with no connection leaves it untouched.
            val isOnline = SessionPrefs(ctx).isOnlineMode()
            if (!isOnline || NetworkChecker(ctx).isConnected()) {
                TelranexDatabase.getDatabase(ctx)?.getDao()?.clearTaskSync()
            }
        }

        /**
         * Mutates the given model and returns the same instance, so callers may use either
         * reference. The display fields are derived from the raw ticket fields, which must already
         * be set.
         */
        fun prepareTicketModel(ctx: Context, ticketModel: TicketsModel, isSecondaryView: Int): TicketsModel {
            ticketModel.defect_type_text = buildDefectText(ctx, ticketModel.working_in_problem, ticketModel.ticket_type, ticketModel.defect, ticketModel.is_schedule_ticket)
            // Type 4 tickets keep whatever title text they already had; only other types get an
            // equipment label built from name, model, serial, reference and asset type.
            if (!isExternalTicket(ticketModel.ticket_type)) {
                ticketModel.ticket_title_text = AssistUtils2.buildEquipmentLabel(ctx, ticketModel.equipments_name, ticketModel.equipment_model_name,
                    ticketModel.serialnumber, ticketModel.asset_reference_number, ticketModel.asset_type)
            }

            when {
                // Full access is tested first and wins if both roles hold. Users with neither role
                // leave company_name_text unchanged.
                AssistUtils.hasFullAccess(ctx) -> {
                    ticketModel.company_name_text = AssistUtils.getLocalizedString(ctx, "ASSIST_LOCATION") + " : " + ticketModel.location_name
                }
                AssistUtils.isAdmin(ctx) -> {
                    ticketModel.company_name_text = AssistUtils.getLocalizedString(ctx, "ASSIST_CUSTOMER_NAME") + " : " + ticketModel.customer_name
                }
            }

            ticketModel.raised_by_text = AssistUtils.getLocalizedString(ctx, ticketModel.raisedby)
            ticketModel.request_no_text = AssistUtils.getLocalizedString(ctx, ticketModel.ticket_id)
            ticketModel.tab_type = isSecondaryView
            // preApproval is passed in the assignedTo position and work_order_status as the
            // sub-status, so work-estimation text appears only when preApproval is 1.
            ticketModel.status_value_text = getStatusValueText(ctx, ticketModel.ticket_status, ticketModel.work_order_status, ticketModel.preApproval)
            // Here preApproval fills the ticketType parameter of getTicketStatusColorHex and
            // work_order_status its extraStatus, so the work-estimation colours apply only when
            // preApproval is 1.
            ticketModel.ticket_status_color_text = getTicketStatusColorHex(ctx, ticketModel.ticket_status, ticketModel.preApproval, ticketModel.work_order_status)

            // Type 1 tickets carry a time part in ticket_date, while other types are plain dates;
            // the parse pattern must match or convertDateFormat's result will differ.
            val date = if (ticketModel.ticket_type == 1) {
                AssistUtils2.convertDateFormat(ticketModel.ticket_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy")
            } else {
                AssistUtils2.convertDateFormat(ticketModel.ticket_date, "yyyy-MM-dd", "dd-MMM-yyyy")
            }
            // Day, month and year are trimmed and joined with spaces
            val dateParts = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Indexes 0 to 2 require the converted text to contain at least two dashes, as the
            // dd-MMM-yyyy output does; fewer parts would throw an index exception here.
            ticketModel.assigned_date_text = "${dateParts[0].trim { it <= ' ' }} ${dateParts[1].trim { it <= ' ' }} ${dateParts[2].trim { it <= ' ' }}"
            // Only type 1 tickets show a time, formatted as 12-hour clock with AM/PM; other types
            // get an empty string.
            ticketModel.assigned_time_text = if (ticketModel.ticket_type == 1) {
                AssistUtils2.convertDateFormat(ticketModel.ticket_date, "yyyy-MM-dd HH:mm:ss", "hh:mm a")
            } else {
                ""
            }

            return ticketModel
        }

        /**
         * Fills the engineer-list model in place and returns it, in the same way as
         * prepareTicketModel but driven by engineer status and the assigned date.
         */
        fun prepareSETicketModel(ctx: Context, seTicketsModel: SETicketsModel, tabType: Int): SETicketsModel {
            seTicketsModel.defect_type_text = buildDefectText(ctx, seTicketsModel.working_in_problem, seTicketsModel.ticket_type,
                seTicketsModel.defect!!, seTicketsModel.is_schedule_ticket)
            // Unlike prepareTicketModel, type 4 tickets here get an empty title rather than
            // keeping the previous one.
            seTicketsModel.ticket_title_text = if (!isExternalTicket(seTicketsModel.ticket_type)) {
                AssistUtils2.buildEquipmentLabel(ctx, seTicketsModel.equipments_name, seTicketsModel.equipment_model_name,
                    seTicketsModel.serialnumber, seTicketsModel.asset_reference_number, seTicketsModel.asset_type)
            } else {
                ""
            }
            seTicketsModel.ticket_status_text = getServiceEngineerStatusText(ctx, seTicketsModel.service_engineer_ticket_status,
                seTicketsModel.replaced_status, seTicketsModel.assigned_status)
            seTicketsModel.ticket_status_color = getStatusColorHex(ctx, seTicketsModel.service_engineer_ticket_status)

            when {
                AssistUtils.hasFullAccess(ctx) -> {
                    seTicketsModel.company_name = AssistUtils.getLocalizedString(ctx, "ASSIST_LOCATION") + " : " + seTicketsModel.location_name
                }
                AssistUtils.isAdmin(ctx) -> {
                    seTicketsModel.company_name = AssistUtils.getLocalizedString(ctx, "ASSIST_CUSTOMER_NAME") + " : " + seTicketsModel.customer_name
                }
            }

            // Swapping the dashes for spaces turns dd-MMM-yyyy into the same "dd MMM yyyy" shape
            // that prepareTicketModel builds by splitting.
            seTicketsModel.assigned_date_text = AssistUtils2.convertDateFormat(seTicketsModel.assigned_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy")
                .replace("-", " ")
            seTicketsModel.assigned_time_text = AssistUtils2.convertDateFormat(seTicketsModel.assigned_date, "yyyy-MM-dd HH:mm:ss", "hh:mm a")
            seTicketsModel.tab_type = tabType
            return seTicketsModel
        }

        fun shouldShowEngineerStatus(context: Context): Boolean {
            // The five roles checked here also appear in isTechnician, which adds operators who
            // have canRejectVisit.
            return AssistUtils.isTechnician(context) || AssistUtils.isCustomRole(context) ||
                AssistUtils.isCoordinator(context) || AssistUtils.isDispatcher(context) ||
                AssistUtils.isSiteManager(context)
        }

        fun canCancelRequest(ctx: Context, ticketStatus: Int, isSecondaryView: Int): Boolean {
            // Three alternatives joined by ||. The first covers status 2 on views 8 or 9. The
            // second covers status 1, 2, 3 or 6 on view 3. The third, for site managers, custom
            // roles and technicians only, covers status 2 on view 11. For example, an operator on
            // view 11 with status 2 gets false.
            return (AssistUtils.isOperator(ctx) || AssistUtils.isCoordinator(ctx) || AssistUtils.isSiteManager(ctx) ||
                AssistUtils.isCustomRole(ctx) || AssistUtils.isTechnician(ctx)) && ticketStatus == 2 &&
                (isSecondaryView == 9 || isSecondaryView == 8) ||
                (AssistUtils.isOperator(ctx) || AssistUtils.isCoordinator(ctx) || AssistUtils.isSiteManager(ctx) ||
                    AssistUtils.isCustomRole(ctx) || AssistUtils.isTechnician(ctx)) &&
                (ticketStatus == 1 || ticketStatus == 2 || ticketStatus == 6 || ticketStatus == 3) &&
                isSecondaryView == 3 ||
                (AssistUtils.isSiteManager(ctx) || AssistUtils.isCustomRole(ctx) || AssistUtils.isTechnician(ctx)) &&
                ticketStatus == 2 && isSecondaryView == 11
        }

        fun isPermittedFor(isAssigned: Int, context: Context): Boolean {
            // Any listed role passes outright; otherwise the session's role id must equal the
            // isAssigned argument.
            return AssistUtils.isOperator(context) || AssistUtils.isInspector(context) ||
                AssistUtils.isRequester(context) || AssistUtils.isDispatcher(context) ||
                AssistUtils.isSiteManager(context) || AssistUtils.isTechnician(context) ||
                AssistUtils.isCustomRole(context) || AssistUtils.isCoordinator(context) ||
                SessionPrefs(context).getRoleId() == isAssigned
        }

        fun isCustomerOrLocationUser(ctx: Context, status: Int = 0): Boolean {
            // The status argument does not affect the result.
            return AssistUtils.isAdmin(ctx) || AssistUtils.hasFullAccess(ctx)
        }

        fun canCloseTicket(ctx: Context, status: Int, subStatus: Int, isSecondaryView: Int): Boolean {
            // The status must be 3. View 0 always qualifies, and view 1 only when the sub-status
            // is 4 or 10, because && binds before || inside the parentheses.
            return (AssistUtils.isSiteManager(ctx) || AssistUtils.isInspector(ctx) ||
                AssistUtils.isRequester(ctx) || AssistUtils.isCustomRole(ctx) ||
                AssistUtils.isCoordinator(ctx) || AssistUtils.isDispatcher(ctx) ||
                AssistUtils.isTechnician(ctx)) &&
                status == 3 &&
                (isSecondaryView == 0 || isSecondaryView == 1 &&
                    (subStatus == 4 || subStatus == 10))
        }

        fun alwaysAllowed(): Boolean {
            return true
        }

        fun isActionable(status: Int, ticketType: Int): Boolean {
            // The status must not be 4 or 5, and the ticket type must avoid the same eight codes
            // isNotTerminal rejects for status.
            return status != 4 && status != 5 && ticketType != 4 &&
                ticketType != 12 && ticketType != 11 && ticketType != 13 &&
                ticketType != 14 && ticketType != 18 && ticketType != 15 &&
                ticketType != 16
        }

        fun isNotNewStatus(ticketStatus: Int): Boolean {
            return ticketStatus != 1
        }

        fun selectContactNumber(
            ctx: Context, ticketStatus: Int,
            executiveContactNo: String, customerContactNumber: String, companyContactNo: String
        ): String {
            // Site managers, technicians, dispatchers, coordinators and custom roles see the
            // customer number; every other role sees the company number.
            return when {
                !AssistUtils.isSiteManager(ctx) && !AssistUtils.isTechnician(ctx) &&
                    !AssistUtils.isDispatcher(ctx) && !AssistUtils.isCoordinator(ctx) &&
                    !AssistUtils.isCustomRole(ctx) -> companyContactNo
                else -> customerContactNumber
            }
        }

        fun getSettingsValue(ctx: Context): String {
            // The URL comes from the same ApiEndpoints instance either way; only the session's
            // online-mode flag picks online or local.
            return if (SessionPrefs(ctx).isOnlineMode()) {
                ApiEndpoints.getInstance(false, ctx).getOnlineUrl()
            } else {
                ApiEndpoints.getInstance(false, ctx).getLocalUrl()
            }
        }

        fun joinCategoryPath(category: String, subCategory: String): String {
            // Each part counts as present when AssistUtils2.dashIfEmpty does not return "--" for
            // it. Both present gives "category | subCategory", one present gives that one alone,
            // and neither gives an empty string.
            return when {
                AssistUtils2.dashIfEmpty(category) != "--" && AssistUtils2.dashIfEmpty(subCategory) != "--" ->
                    "$category | $subCategory"
                AssistUtils2.dashIfEmpty(category) == "--" && AssistUtils2.dashIfEmpty(subCategory) != "--" ->
                    subCategory
                AssistUtils2.dashIfEmpty(category) != "--" && AssistUtils2.dashIfEmpty(subCategory) == "--" ->
                    category
                else -> ""
            }
        }

        fun isTentativeScheduled(ticketType: Int, tentativeTime: String): Boolean {
            // Requires a tentative time that dashIfEmpty does not turn into "--", compared
            // case-insensitively, and a ticket type of 3 or more; type 2 with a time still returns
            // false.
            return !AssistUtils2.dashIfEmpty(tentativeTime).equals("--", ignoreCase = true) && ticketType >= 3
        }

        fun canReopenTicket(ctx: Context, status: Int): Boolean {
            // Reopening is open to the eight listed roles, and only on status 3 or 6.
            return (AssistUtils.isTechnician(ctx) || AssistUtils.isCustomRole(ctx) ||
                AssistUtils.isCoordinator(ctx) || AssistUtils.isSiteManager(ctx) ||
                AssistUtils.isOperator(ctx) || AssistUtils.isInspector(ctx) ||
                AssistUtils.isRequester(ctx) || AssistUtils.isDispatcher(ctx)) &&
                (status == 6 || status == 3)
        }

        fun isNewAndActive(status: Int, isAssigned: Int): Boolean {
            // Status 1 qualifies unless isAssigned is 4 or 5.
            return status == 1 && isAssigned != 4 && isAssigned != 5
        }

        fun isNewTicket(status: Int): Boolean {
            return status == 1
        }

        fun isLocalOrUnassigned(ctx: Context, status: Int): Boolean {
            // Full-access users pass for any status; other users only for status 0.
            return AssistUtils.hasFullAccess(ctx) || status == 0
        }

        /** The signed-in user approves a ticket's requested spare parts (the session's spare_approval_by_user). */
        fun canApproveParts(ctx: Context): Boolean {
            return SessionPrefs(ctx).isSpareApprovalByUser()
        }

        /** The signed-in user acknowledges a ticket's spare parts (the session's spare_acknowledge_by_user). */
        fun canAcknowledgeParts(ctx: Context): Boolean {
            return SessionPrefs(ctx).isSpareAcknowledgeByUser()
        }

        /** A spare part added on the device and not yet requested: status 0, shown with no status label. */
        fun isLocalType(status: Int): Boolean {
            return status == 0
        }

        fun isSuspendedStatus(status: Int): Boolean {
            return status == 10
        }

        fun isOnHoldStatus(status: Int): Boolean {
            return status == 11
        }

        fun isAcceptableTicket(ctx: Context, isAssigned: Int, ticketStatus: Int, ownerType: Int,
                               serviceEngineers: ArrayList<ServiceEnggModel>, isSecondaryView: Int): Boolean {
            // Combines isPermittedFor with a status of 1 or 2; the owner, engineer list and view
            // arguments do not change the result.
            return isPermittedFor(isAssigned, ctx) && (ticketStatus == 1 || ticketStatus == 2)
        }

        fun isPartsPending(status: Int): Boolean {
            return status == 11
        }

        fun canSubmitTicketStatus(ctx: Context, status: Int, curVerId: Int): Boolean {
            // All three must hold: the session's status-submit flag, curVerId exactly 1, and
            // AssistUtils.isActiveStatus for the status, which is AssistUtils's own check rather
            // than the one defined below.
            return SessionPrefs(ctx).isStatusSubmitEnabled() && curVerId == 1 && AssistUtils.isActiveStatus(status)
        }

        fun isTicketActionAllowed(ctx: Context, ticketStatus: Int, subStatus: Int, isSecondaryView: Int): Boolean {
            // Needs status 6, and view 0 or view 1 with sub-status 4 or 10, mirroring
            // canCloseTicket's view rule. Guests and operators are among the accepted roles.
            return (AssistUtils.isTechnician(ctx) || AssistUtils.isCustomRole(ctx) || AssistUtils.isCoordinator(ctx) ||
                AssistUtils.isSiteManager(ctx) || AssistUtils.isOperator(ctx) || AssistUtils.isInspector(ctx) ||
                AssistUtils.isGuest(ctx) || AssistUtils.isRequester(ctx) ||
                AssistUtils.isDispatcher(ctx)) && ticketStatus == 6 &&
                (isSecondaryView == 0 || isSecondaryView == 1 &&
                    (subStatus == 4 || subStatus == 10))
        }

        fun isInstallationTicket(ticketType: Int): Boolean {
            return ticketType == 3
        }

        fun isSupportedRole(context: Context): Boolean {
            // As in isTechnician, && binds before ||, so the canApproveVisit flag gates only
            // operators.
            return AssistUtils.isTechnician(context) || AssistUtils.isCustomRole(context) ||
                AssistUtils.isCoordinator(context) || AssistUtils.isDispatcher(context) ||
                AssistUtils.isSiteManager(context) || AssistUtils.isInspector(context) ||
                (AssistUtils.isOperator(context) && SessionPrefs(context).canApproveVisit())
        }

        fun isCustomerActionable(ctx: Context): Boolean {
            // Admin is required together with at least one of the other listed roles; this
            // expression matches isCustomerReviewable.
            return AssistUtils.isAdmin(ctx) &&
                (AssistUtils.isTechnician(ctx) || AssistUtils.isCustomRole(ctx) ||
                    AssistUtils.isCoordinator(ctx) || AssistUtils.isCustomRole(ctx) ||
                    AssistUtils.isRequester(ctx) || AssistUtils.isSiteManager(ctx) ||
                    AssistUtils.isAssigned(ctx))
        }

        fun isScheduledRequest(ticketStatus: Int, isSecondaryView: Int): Boolean {
            // Status 9 counts only on view 2.
            return ticketStatus == 9 && isSecondaryView == 2
        }

        fun getStatusColorHex(context: Context, status: Int): String {
            return "#" + LookupLabels.getLookUpColor(context, LookupKeys.statusKey(), status.toString())
        }

        fun isWorkingStatus(status: Int): Boolean {
            return status == 2 || status == 3
        }

        fun isAssignedStage(ticketStatus: Int): Boolean {
            return ticketStatus == 4 ||
                ticketStatus == 3 ||
                ticketStatus == 5 || ticketStatus == 2
        }

        fun getExecutiveContactNo(newJsObj: JSONObject, isSecondaryView: Int): String {
            // getJSONObject throws JSONException when "response" is missing. has() checks only
            // that is_executive is present, not its value, so a present flag of 0 on view 1 still
            // reads executive_contact_no, which must then exist or getString throws.
            if (newJsObj.getJSONObject("response").has("is_executive") && isSecondaryView == 1) {
                return newJsObj.getJSONObject("response").getString("executive_contact_no")
            }
            return ""
        }

        fun isActiveStatus(status: Int): Boolean {
            // Excludes only 4, 14 and 15, so completed status 18 counts as active here.
            return status != 4 && status != 15 && status != 14
        }

        fun isCustomerReviewable(ctx: Context): Boolean {
            return AssistUtils.isAdmin(ctx) &&
                (AssistUtils.isTechnician(ctx) || AssistUtils.isCustomRole(ctx) ||
                    AssistUtils.isCoordinator(ctx) || AssistUtils.isCustomRole(ctx) ||
                    AssistUtils.isRequester(ctx) || AssistUtils.isSiteManager(ctx) ||
                    AssistUtils.isAssigned(ctx))
        }

        fun isCorrectiveTicket(ticketType: Int): Boolean {
            return ticketType == 1
        }

        /**
         * Each attachment becomes one JSON entry sorted by exact MIME string; types other than the
         * four matched are built but never added to any array. Videos gain a thumbnail path, audio
         * a duration, and documents a document type, and every entry carries the given isBefore
         * value.
         */
        fun buildAttachmentsJson(attachments: ArrayList<AttachmentsModel>, isBefore: Int): JSONObject {
            val jsonObject = JSONObject()
            val arrayVideos = JSONArray()
            val arrayImages = JSONArray()
            val arrayAudios = JSONArray()
            val arrayDocuments = JSONArray()

            attachments.forEach { model ->
                val entry = JSONObject()
                entry.put("file_name", model.files_name)
                entry.put("file_path", model.files_location)
                entry.put("file_size", model.files_size)
                entry.put("file_type", model.files_type)
                entry.put("is_before", isBefore)

                when (model.files_type) {
                    "image/jpeg" -> arrayImages.put(entry)
                    "video/mp4" -> {
                        entry.put("video_thumb_image", model.thumb_image_file_location)
                        arrayVideos.put(entry)
                    }
                    "audio/m4a" -> {
                        entry.put("file_duration", model.file_duration)
                        arrayAudios.put(entry)
                    }
                    "application/document" -> {
                        entry.put("document_type", model.document_type)
                        arrayDocuments.put(entry)
                    }
                }
            }

            // video, image and audio are written even when empty, while installation_documents
            // appears only with at least one document; an empty input gives three empty arrays.
            jsonObject.put("video", arrayVideos)
            jsonObject.put("image", arrayImages)
            jsonObject.put("audio", arrayAudios)
            if (arrayDocuments.length() > 0) {
                jsonObject.put("installation_documents", arrayDocuments)
            }

            return jsonObject
        }

        /**
         * Produces two or three rows: the asset row is skipped for type 4 tickets. isRaisedRole
         * chooses question-style captions over short captions, and full access swaps the engineer
         * caption for the service-engineer one.
         */
        fun buildRatingModels(ctx: Context, ticketType: Int, assetRating: Double, serviceRating: Double,
                              engineerRating: Double, isRaisedRole: Boolean): ArrayList<RatingModel> {
            val list = ArrayList<RatingModel>()
            if (isRaisedRole) {
                if (ticketType != 4) {
                    list.add(RatingModel(AssistUtils.getLocalizedString(ctx, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ASSET"), assetRating))
                }
                list.add(RatingModel(AssistUtils.getLocalizedString(ctx, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_SERVICE"), serviceRating))
                if (AssistUtils.hasFullAccess(ctx)) {
                    list.add(RatingModel(AssistUtils.getLocalizedString(ctx, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ENGINEER"), engineerRating))
                } else {
                    list.add(RatingModel(AssistUtils.getLocalizedString(ctx, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_SERVICE_ENGINEER"), engineerRating))
                }
            } else {
                if (ticketType != 4) {
                    list.add(RatingModel(AssistUtils.getLocalizedString(ctx, "ASSIST_ASSET"), assetRating))
                }
                list.add(RatingModel(AssistUtils.getLocalizedString(ctx, "ASSIST_SERVICE"), serviceRating))
                if (AssistUtils.hasFullAccess(ctx)) {
                    list.add(RatingModel(AssistUtils.getLocalizedString(ctx, "ASSIST_ENGINEER"), engineerRating))
                } else {
                    list.add(RatingModel(AssistUtils.getLocalizedString(ctx, "ASSIST_SERVICE_ENGINEER"), engineerRating))
                }
            }
            return list
        }

        fun removeCachedTicket(ctx: Context, ticketId: Int) {
            val isOnline = SessionPrefs(ctx).isOnlineMode()
            // The row is deleted in offline mode, or in online mode only while connected, the same
            // rule as clearCachedTickets.
            if (!isOnline || NetworkChecker(ctx).isConnected()) {
                TelranexDatabase.getDatabase(ctx)?.getDao()?.deleteVisitor(ticketId)
            }
        }

        fun isAssignedVisit(status: Int): Boolean {
            return status == 4
        }

        fun getExecutiveFlag(newJsObj: JSONObject): Int {
            // Returns 0 when the flag is absent. A missing "response" object still throws
            // JSONException from getJSONObject.
            return if (newJsObj.getJSONObject("response").has("is_executive"))
                newJsObj.getJSONObject("response").getInt("is_executive") else 0
        }

        fun isNotPendingStatus(ticketStatus: Int): Boolean {
            return ticketStatus != 4 && ticketStatus != 5
        }

        fun isNotClosedStatus(ticketStatus: Int): Boolean {
            return ticketStatus != 4 && ticketStatus != 5
        }

        fun getTicketTypeLabel(activity: Context, ticketType: Int, ticketTypeId: Int, isScheduled: Int): String {
            // The corrective test is applied to isScheduled, so a schedule flag of 1 wins over
            // everything. Only then is ticket type 3 labelled installation; other cases look up
            // ticketTypeId.
            return when {
                isCorrectiveTicket(isScheduled) ->
                    AssistUtils.getLocalizedString(activity, "ASSIST_CORRECTIVE")
                isInstallationTicket(ticketType) ->
                    AssistUtils.getLocalizedString(activity, "ASSIST_INSTALLATION_TICKET")
                else ->
                    LookupLabels.getLookUpLabel(activity, LookupKeys.ticketTypeKey(), ticketTypeId.toString())
            }
        }

        fun buildDefectText(activity: Context, workingInProblem: Int, ticketType: Int, defectType: String, type: Int): String {
            // The corrective check runs on the type argument and the installation check on
            // workingInProblem. For example, type 0 with workingInProblem 3 yields the
            // installation caption alone with no defect text, while other cases append " : " and
            // the defect.
            return if (isCorrectiveTicket(type)) {
                AssistUtils.getLocalizedString(activity, "ASSIST_CORRECTIVE") + " : " + defectType
            } else if (isInstallationTicket(workingInProblem)) {
                AssistUtils.getLocalizedString(activity, "ASSIST_INSTALLATION_TICKET")
            } else {
                LookupLabels.getLookUpLabel(activity, LookupKeys.ticketTypeKey(), ticketType.toString()) + " : " + defectType
            }
        }

        fun isStatusThreeForUser(ctx: Context, status: Int): Boolean {
            // Requires full access or admin, and status exactly 3.
            return (AssistUtils.hasFullAccess(ctx) || AssistUtils.isAdmin(ctx)) && status == 3
        }

        fun getTicketStatusColorHex(context: Context, status: Int, ticketType: Int, extraStatus: Int): String {
            // Work-estimation colours apply only when ticketType is 1. Status 3 with extra 3 and
            // status 2 with extra 11 both take work-estimation colour "3", even though
            // getStatusValueText labels the second case "11". Status 1 with extra 7 takes colour
            // "7", and everything else uses the ticket status table.
            return if (ticketType == 1) {
                if (status == 3 && extraStatus == 3 || status == 2 && extraStatus == 11) {
                    "#" + LookupLabels.getLookUpColor(context, LookupKeys.workEstimationKey(), "3")
                } else if (status == 1 && extraStatus != 1 && extraStatus != 0) {
                    "#" + LookupLabels.getLookUpColor(context, LookupKeys.workEstimationKey(), extraStatus.toString())
                } else {
                    "#" + LookupLabels.getLookUpColor(context, LookupKeys.ticketStatusKey(), status.toString())
                }
            } else {
                "#" + LookupLabels.getLookUpColor(context, LookupKeys.ticketStatusKey(), status.toString())
            }
        }
    }
}
