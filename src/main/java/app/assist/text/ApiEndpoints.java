/*
 * Builds the server's endpoint URLs by appending fixed relative paths to one base address, read
 * from SessionPrefs when an instance is made. getInstance is the only way to get an instance: it
 * reads the stored address, and the private constructor keeps it in baseUrl. Three URLs are
 * computed once into public final fields, and every other URL is concatenated anew on each call,
 * so repeated calls return equal strings. No method checks or encodes the base or the path. Paths
 * fall into two groups: flat names, and names under "maintenance/", which similar method names can
 * easily mix up.
 */
package app.assist.text;

import android.content.Context;

/**
 * The server's endpoints. Each URL is the base URL (the server address stored in SessionPrefs, see
 * {@link SessionPrefs#getServerUrl()}) followed by the endpoint's path.
 */
public final class ApiEndpoints {
    /**
     * Holds whatever SessionPrefs returned, unchanged. Every URL here starts with it, and
     * getBaseUrl and getImageBaseUrl return it as is.
     */
    private final String baseUrl;

    /**
     * Unlike the methods below, these three are built once in the constructor and read as fields.
     * baseUrl is final, so they always equal what a method computing them later would return.
     */
    public final String availabilityUrl;
    public final String locationTrackingUrl;
    public final String seLocationTrackUrl;

    /**
     * Plain concatenation, so the base must end in "/". With a base of "x/", "availability" gives
     * "x/availability", but with a base of "x" it gives "xavailability". A null base does not
     * throw; Java string concatenation turns it into "null", giving "nullavailability".
     */
    private ApiEndpoints(String baseUrl) {
        this.baseUrl = baseUrl;
        this.availabilityUrl = baseUrl + "availability";
        this.locationTrackingUrl = baseUrl + "location_tracking";
        this.seLocationTrackUrl = baseUrl + "se_location_track";
    }

    /**
     * The endpoints of the server stored in the session. Every caller passes false for isLocal:
     * there is one stored server address.
     */
    public static ApiEndpoints getInstance(boolean isLocal, Context context) {
        // isLocal is never read. A new SessionPrefs is built on every call, so each instance keeps
        // the address stored at that moment. A later change to the stored address is seen only by
        // instances created after it.
        return new ApiEndpoints(new SessionPrefs(context).getServerUrl());
    }

    /**
     * The server address itself, ending in "/". The start-up (splash) data is posted here, and
     * relative image paths are appended to it.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * getOnlineUrl and getLocalUrl share the same base and differ only in the path ("online" or
     * "local"). Neither depends on the isLocal argument of getInstance.
     */
    public String getOnlineUrl() {
        return baseUrl + "online";
    }

    public String getLocalUrl() {
        return baseUrl + "local";
    }

    /**
     * The short-named methods (allSchedules, appointments, approvers, detail, list, status,
     * workLogs and others) put a "maintenance/" prefix before the path, while the get...Url
     * methods use flat paths. So detail() gives "maintenance/detail", but getDetailUrl() gives
     * just "detail".
     */
    public String allSchedules() {
        return baseUrl + "maintenance/all_schedules";
    }

    public String appointments() {
        return baseUrl + "maintenance/appointments";
    }

    /**
     * "approval" here is a separate path from "re_approval" in getReApprovalUrl.
     */
    public String getApprovalUrl() {
        return baseUrl + "approval";
    }

    public String approvers() {
        return baseUrl + "maintenance/approvers";
    }

    public String assetChecklists() {
        return baseUrl + "maintenance/asset_checklists";
    }

    /**
     * Three similar names, three different paths: "assign_approver", "assign" and "assign_user".
     * getTicketAssignUrl, reassignUrl and reassignUserUrl add three more, so each caller must pick
     * the exact method the server action needs.
     */
    public String assignApproverUrl() {
        return baseUrl + "assign_approver";
    }

    public String assignUrl() {
        return baseUrl + "assign";
    }

    public String assignUserUrl() {
        return baseUrl + "assign_user";
    }

    public String getChangePasswordUrl() {
        return baseUrl + "change_password";
    }

    public String checkLists() {
        return baseUrl + "maintenance/check_lists";
    }

    public String getContactCheckUrl() {
        return baseUrl + "contact_check";
    }

    public String detail() {
        return baseUrl + "maintenance/detail";
    }

    public String extras() {
        return baseUrl + "maintenance/extras";
    }

    public String fetchDetail() {
        return baseUrl + "maintenance/fetch_detail";
    }

    public String flagged() {
        return baseUrl + "maintenance/flagged";
    }

    /**
     * "accept_ticket" and "accept" (getAcceptUrl) are different endpoints. The reject pair further
     * down is split the same way.
     */
    public String getAcceptTicketUrl() {
        return baseUrl + "accept_ticket";
    }

    public String getAcceptUrl() {
        return baseUrl + "accept";
    }

    public String getAddCommentUrl() {
        return baseUrl + "add_comment";
    }

    public String getAdminSerialNumberUrl() {
        return baseUrl + "admin_serial_number";
    }

    public String getAlternateTelmeVioUrl() {
        return baseUrl + "alternate_telme_vio";
    }

    public String getAmcServicesUrl() {
        return baseUrl + "amc_services";
    }

    public String getAmcUrl() {
        return baseUrl + "amc";
    }

    public String getAssetCheckListUrl() {
        return baseUrl + "asset_check_list";
    }

    public String getAssetDataUrl() {
        return baseUrl + "asset_data";
    }

    public String getAssetDetailUrl() {
        return baseUrl + "asset_detail";
    }

    public String getAssetExtrasUrl() {
        return baseUrl + "asset_extras";
    }

    public String getAssetHistoryUrl() {
        return baseUrl + "asset_history";
    }

    public String getAssetScheduleUrl() {
        return baseUrl + "asset_schedule";
    }

    public String getAssetStatusUrl() {
        return baseUrl + "asset_status";
    }

    public String getAssetsUrl() {
        return baseUrl + "assets";
    }

    public String getAssignmentsUrl() {
        return baseUrl + "assignments";
    }

    public String getAttachmentsUrl() {
        return baseUrl + "attachments";
    }

    public String getAttachmentUploadUrl() {
        return baseUrl + "attachment_upload";
    }

    public String getAttendCommentUrl() {
        return baseUrl + "attend_comment";
    }

    public String getCheckInUrl() {
        return baseUrl + "check_in";
    }

    public String getCheckListUrl() {
        return baseUrl + "check_list";
    }

    public String getCheckOutUrl() {
        return baseUrl + "check_out";
    }

    public String getCustomersUrl() {
        return baseUrl + "customers";
    }

    public String getAddCustomerUrl() {
        return baseUrl + "add_customer";
    }

    public String getDashboardUrl() {
        return baseUrl + "dashboard";
    }

    public String getDataTimeoutUrl() {
        return baseUrl + "data_timeout";
    }

    public String getDefectsUrl() {
        return baseUrl + "defects";
    }

    public String getDeleteSparePartUrl() {
        return baseUrl + "delete_spare_part";
    }

    /**
     * Three detail paths sit side by side: "details_by_id", "details" and "detail". Each maps to
     * its own endpoint, and none carries the "maintenance/" prefix that detail() adds.
     */
    public String getDetailsByIdUrl() {
        return baseUrl + "details_by_id";
    }

    public String getDetailsUrl() {
        return baseUrl + "details";
    }

    public String getDetailUrl() {
        return baseUrl + "detail";
    }

    public String getEquipmentModelImageUrl() {
        return baseUrl + "equipment_model_image";
    }

    public String getFeedbackUrl() {
        return baseUrl + "feedback";
    }

    public String getFileUploadUrl() {
        return baseUrl + "file_upload";
    }

    public String getFirstRecordUrl() {
        return baseUrl + "first_record";
    }

    public String getFixTicketUrl() {
        return baseUrl + "fix_ticket";
    }

    /**
     * Despite its name, this returns a URL (base plus "header_title_default"), not a title text.
     * The same holds for getHeaderTitleFull, the getPrimaryLabel… and getSecondaryLabel… methods,
     * and the getSubtitle… methods.
     */
    public String getHeaderTitleDefault() {
        return baseUrl + "header_title_default";
    }

    public String getHeaderTitleFull() {
        return baseUrl + "header_title_full";
    }

    public String getHistoryUrl() {
        return baseUrl + "history";
    }

    /**
     * Returns exactly the same string as getBaseUrl, with no path added.
     */
    public String getImageBaseUrl() {
        return baseUrl;
    }

    public String getImageUploadUrl() {
        return baseUrl + "image_upload";
    }

    public String getInfoUrl() {
        return baseUrl + "info";
    }

    public String getIssueStillExistsUrl() {
        return baseUrl + "issue_still_exists";
    }

    /**
     * "list" here differs from list(), which returns "maintenance/list".
     */
    public String getListUrl() {
        return baseUrl + "list";
    }


    public String getLoginUrl() {
        return baseUrl + "login";
    }

    public String getLookupUrl() {
        return baseUrl + "lookup";
    }

    public String getMapLocationUrl() {
        return baseUrl + "map_location";
    }

    public String getMarkFixedUrl() {
        return baseUrl + "mark_fixed";
    }

    public String getMessageUrl() {
        return baseUrl + "message";
    }

    public String getMonitoringJsonUrl() {
        return baseUrl + "monitoring_json";
    }

    public String getMonitoringListUrl() {
        return baseUrl + "monitoring_list";
    }

    public String getNotificationListUrl() {
        return baseUrl + "notification_list";
    }

    public String getNotificationUrl() {
        return baseUrl + "notification";
    }

    public String getOfflineSyncUrl() {
        return baseUrl + "offline_sync";
    }

    public String getOfflineUrl() {
        return baseUrl + "offline";
    }


    public String getPlanUrl() {
        return baseUrl + "plan";
    }

    public String getPreviousDetailsUrl() {
        return baseUrl + "previous_details";
    }

    public String getPrimaryLabelDefault() {
        return baseUrl + "primary_label_default";
    }

    public String getPrimaryLabelFull() {
        return baseUrl + "primary_label_full";
    }

    public String getPriorityUrl() {
        return baseUrl + "priority";
    }

    public String getProfileUrl() {
        return baseUrl + "profile";
    }

    public String getQuotesUrl() {
        return baseUrl + "quotes";
    }

    /**
     * "records" and "record" differ by one letter, and record() further down adds a third
     * endpoint, "maintenance/record".
     */
    public String getRecordsUrl() {
        return baseUrl + "records";
    }

    public String getRecordUrl() {
        return baseUrl + "record";
    }

    /**
     * "reject_ticket" and "reject" (getRejectUrl) are separate endpoints, matching the accept pair
     * above.
     */
    public String getRejectTicketUrl() {
        return baseUrl + "reject_ticket";
    }

    public String getRejectUrl() {
        return baseUrl + "reject";
    }

    public String getRenbeVexUrl() {
        return baseUrl + "renbe_vex";
    }

    public String getReportsUrl() {
        return baseUrl + "reports";
    }

    public String getReportUrl() {
        return baseUrl + "report";
    }

    public String getSaveInspectionUrl() {
        return baseUrl + "save_inspection";
    }

    public String getScheduleCommentsUrl() {
        return baseUrl + "schedule_comments";
    }

    public String getScheduleGroupItemsUrl() {
        return baseUrl + "schedule_group_items";
    }

    /**
     * Several status paths exist: "schedule_status" here, plus "status", "task_status",
     * "ticket_status", "ticket_status_update" and status() under "maintenance/". Each is its own
     * endpoint.
     */
    public String getScheduleStatusUrl() {
        return baseUrl + "schedule_status";
    }

    public String getScheduleSubmitUrl() {
        return baseUrl + "schedule_submit";
    }

    /**
     * "schedule" is flat. It is distinct from schedules(), which gives "maintenance/schedules",
     * and from allSchedules, which gives "maintenance/all_schedules".
     */
    public String getScheduleUrl() {
        return baseUrl + "schedule";
    }

    public String getScheduleWorkOrderSaveUrl() {
        return baseUrl + "schedule_work_order_save";
    }

    public String getScheduleWorkOrderUrl() {
        return baseUrl + "schedule_work_order";
    }

    public String getSearchUrl() {
        return baseUrl + "search";
    }

    public String getSecondaryLabelAdmin() {
        return baseUrl + "secondary_label_admin";
    }

    public String getSecondaryLabelDefault() {
        return baseUrl + "secondary_label_default";
    }

    public String getSecondaryUrl() {
        return baseUrl + "secondary";
    }

    public String getSelfDiagnosisUrl() {
        return baseUrl + "self_diagnosis";
    }

    public String getSerialNumberUrl() {
        return baseUrl + "serial_number";
    }

    public String getSolutionBankUrl() {
        return baseUrl + "solution_bank";
    }

    public String getSparePartDetailUrl() {
        return baseUrl + "spare_part_detail";
    }

    /**
     * "status" has no prefix. status() below returns "maintenance/status" instead.
     */
    public String getStatusUrl() {
        return baseUrl + "status";
    }

    public String getStockLogUrl() {
        return baseUrl + "stock_log";
    }

    public String getSubmitSparePartsUrl() {
        return baseUrl + "submit_spare_parts";
    }

    public String getSubtitleAdmin() {
        return baseUrl + "subtitle_admin";
    }

    public String getSubtitleDefault() {
        return baseUrl + "subtitle_default";
    }

    public String getSummaryUrl() {
        return baseUrl + "summary";
    }

    public String getTaskDetailsUrl() {
        return baseUrl + "task_details";
    }

    public String getTaskInfoUrl() {
        return baseUrl + "task_info";
    }

    public String getTaskStatusUrl() {
        return baseUrl + "task_status";
    }

    public String getTechnicianDashboardUrl() {
        return baseUrl + "technician_dashboard";
    }

    public String getTelmeVioUrl() {
        return baseUrl + "telme_vio";
    }

    public String getTertiaryUrl() {
        return baseUrl + "tertiary";
    }

    public String getTicketActionUrl() {
        return baseUrl + "ticket_action";
    }

    public String getTicketAssignUrl() {
        return baseUrl + "ticket_assign";
    }

    public String getTicketDetailUrl() {
        return baseUrl + "ticket_detail";
    }

    public String getTicketGroupItemsUrl() {
        return baseUrl + "ticket_group_items";
    }

    public String getTicketHistoryUrl() {
        return baseUrl + "ticket_history";
    }

    public String getTicketInfoUrl() {
        return baseUrl + "ticket_info";
    }

    public String getTicketRawUrl() {
        return baseUrl + "ticket_raw";
    }

    public String getTicketsByTagUrl() {
        return baseUrl + "tickets_by_tag";
    }

    /**
     * "ticket_status_update" and "ticket_status" (next method) are separate endpoints despite the
     * shared start.
     */
    public String getTicketStatusUpdateUrl() {
        return baseUrl + "ticket_status_update";
    }

    public String getTicketStatusUrl() {
        return baseUrl + "ticket_status";
    }

    public String getTicketSubmitUrl() {
        return baseUrl + "ticket_submit";
    }

    public String getTicketUrl() {
        return baseUrl + "ticket";
    }

    public String getTicketWorkOrderSaveUrl() {
        return baseUrl + "ticket_work_order_save";
    }

    public String getTicketWorkOrderUrl() {
        return baseUrl + "ticket_work_order";
    }

    public String getUpdateSparePartsStatusUrl() {
        return baseUrl + "update_spare_parts_status";
    }

    /**
     * Despite the name, this is not the base address. It appends a path literally named "url".
     */
    public String getUrl() {
        return baseUrl + "url";
    }

    public String getVisitorsUrl() {
        return baseUrl + "visitors";
    }

    public String getWorkLogUrl() {
        return baseUrl + "work_log";
    }

    public String getWorkOrderDetailUrl() {
        return baseUrl + "work_order_detail";
    }

    public String getWorkOrdersUrl() {
        return baseUrl + "work_orders";
    }

    public String getWorkOrderUrl() {
        return baseUrl + "work_order";
    }

    public String list() {
        return baseUrl + "maintenance/list";
    }

    public String loaners() {
        return baseUrl + "maintenance/loaners";
    }

    public String payload() {
        return baseUrl + "maintenance/payload";
    }

    /**
     * The eight postJson… methods each give their own path, and each path spells out the method
     * name in snake case. Only the suffix tells them apart, so using postJsonDelayedUrl where
     * postJsonResponseDelayedUrl was meant reaches a different endpoint.
     */
    public String postJsonDelayedAltUrl() {
        return baseUrl + "post_json_delayed_alt";
    }

    public String postJsonDelayedUrl() {
        return baseUrl + "post_json_delayed";
    }

    public String postJsonImmediateAltUrl() {
        return baseUrl + "post_json_immediate_alt";
    }

    public String postJsonNoDelayUrl() {
        return baseUrl + "post_json_no_delay";
    }

    public String postJsonResponseAltUrl() {
        return baseUrl + "post_json_response_alt";
    }

    public String postJsonResponseDelayedUrl() {
        return baseUrl + "post_json_response_delayed";
    }

    public String postJsonResponseUrl() {
        return baseUrl + "post_json_response";
    }

    public String postJsonWithDelayUrl() {
        return baseUrl + "post_json_with_delay";
    }

    public String getReApprovalUrl() {
        return baseUrl + "re_approval";
    }

    public String reassignUrl() {
        return baseUrl + "reassign";
    }

    public String reassignUserUrl() {
        return baseUrl + "reassign_user";
    }

    /**
     * record(), recordDetail() and recordInfo() all live under "maintenance/". They are unrelated
     * to the flat "record" and "records" paths above.
     */
    public String record() {
        return baseUrl + "maintenance/record";
    }

    public String recordDetail() {
        return baseUrl + "maintenance/record_detail";
    }

    public String recordInfo() {
        return baseUrl + "maintenance/record_info";
    }

    public String schedules() {
        return baseUrl + "maintenance/schedules";
    }

    public String status() {
        return baseUrl + "maintenance/status";
    }

    /**
     * "tracking" is a third path next to the two tracking fields, "location_tracking" and
     * "se_location_track".
     */
    public String getTrackingUrl() {
        return baseUrl + "tracking";
    }

    public String getVerifyOtpUrl() {
        return baseUrl + "verify_otp";
    }

    /**
     * "maintenance/work_logs" is plural and prefixed. getWorkLogUrl gives the flat, singular
     * "work_log".
     */
    public String workLogs() {
        return baseUrl + "maintenance/work_logs";
    }

    public String getSpareReceivedUrl() {
        return baseUrl + "spare_received";
    }

    /** The customer's pending payments for a module type (PaymentSelectSheet). */
    public String getPendingPaymentsUrl() {
        return baseUrl + "pending_payments";
    }

    /** Records a payment against a pending invoice (PaymentActivity). */
    public String getPaymentUrl() {
        // "payment" is a separate path from "pending_payments" above, so reading the list and
        // posting a payment go to two different endpoints.
        return baseUrl + "payment";
    }

}
