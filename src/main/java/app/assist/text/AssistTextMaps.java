/*
 * Holds two fixed lookup tables that map Android view resource ids to text keys: one for the text
 * a view shows and one for its hint. Both tables are built once, when the class is first
 * initialized. Each table is an anonymous HashMap subclass filled by an instance initializer
 * block. Its overrides of lookup, view, size and two-argument removal pass straight to HashMap,
 * after type checks on the arguments. Callers reach the tables through the static getters or
 * through the Companion accessor, which calls those same getters, so both routes return the same
 * shared map objects. The class resolves no key to text and touches no view.
 */
package app.assist.text;

import com.symera.maplesupport.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Final, with only static state; every read goes through the two static getters or the Companion
 * instance.
 */
public final class AssistTextMaps {
    /**
     * Built during class initialization, before the two maps, with a null marker. Its constructor
     * reads neither map, so this order does no harm; by the time any getter runs, class
     * initialization has finished and both maps are filled.
     */
    public static final AssistTextsAccessor Companion = new AssistTextsAccessor(null);
    // View id -> localized text key applied to the view's text
    private static final HashMap<Integer,String> primaryAssistTexts = new HashMap<Integer,String>() {
        {
            // Entries are put in order while the anonymous map is constructed. A put with an id
            // already present replaces its value instead of adding an entry, so the map's size
            // counts distinct ids, not calls.
            put(R.id.tv_quantity,"ASSIST_QUANTITY");
            put(R.id.btn_replace,"ASSIST_REPLACE");
            put(R.id.btn_request,"ASSIST_REQUEST");
            put(R.id.btn_update,"ASSIST_UPDATE");
            put(R.id.label_ticket_id,"ASSIST_TICKET_ID");
            put(R.id.label_raised_date,"ASSIST_RAISED_DATE");
            put(R.id.txt_no_result,"ASSIST_NO_DATA_FOUND");
            put(R.id.tv_serial_no,"ASSIST_SERIALNO_ASSETNO");
            put(R.id.tv_attachment,"ASSIST_ATTACHMENTS_MAX");
            put(R.id.tv_comment,"ASSIST_COMMENT");
            put(R.id.txt_raise_ticket,"ASSIST_RAISE_TICKET");
            // Several ids share one key, such as txt_cancel and btn_cancel with ASSIST_CANCEL.
            // Values are therefore not unique, and the map cannot be turned into a key-to-id
            // lookup without losing entries.
            put(R.id.txt_cancel,"ASSIST_CANCEL");
            put(R.id.btn_cancel,"ASSIST_CANCEL");
            put(R.id.txt_assign,"ASSIST_ASSIGN");
            put(R.id.tv_label_assigned_to,"ASSIST_ASSIGNED_TO");
            put(R.id.label_first_name,"ASSIST_FIRST_NAME");
            put(R.id.label_last_name,"ASSIST_LAST_NAME");
            put(R.id.edt_company_name,"ASSIST_COMPANY_NAME");
            put(R.id.edt_email,"ASSIST_EMAIL_ID");
            put(R.id.label_phone,"ASSIST_MOBILE_NUMBER");
            put(R.id.edt_address,"ASSIST_ADDRESS");
            put(R.id.btn_change_password,"ASSIST_CHANGE_PASSWORD");
            put(R.id.btn_change_document,"ASSIST_CONTRACT_DOCUMENTS");
            put(R.id.tv_actual_schedule_date,"ASSIST_ACTUAL_SCHEDULE_DATE");
            put(R.id.tv_label_reschedule_date,"ASSIST_RESCHEDULE_DATE");
            put(R.id.tv_label_reschedule_type,"ASSIST_RESCHEDULE_TYPE");
            put(R.id.txt_defect_not_found,"ASSIST_NO_RESULT_FOUND");
            put(R.id.txt_issue_fixed,"ASSIST_ISSUE_FIXED");
            put(R.id.txt_issue_still_exist,"ASSIST_ISSUE_STILL_EXIST");
            put(R.id.txt_label_defect,"ASSIST_DEFECT");
            put(R.id.txt_label_root_cause,"ASSIST_ROOT_CAUSE");
            put(R.id.txt_label_solution,"ASSIST_SOLUTION");
            put(R.id.txt_start_schedule,"ASSIST_START_SCHEDULE");
            put(R.id.txt_start_task,"ASSIST_START_TASK");
            put(R.id.txt_accept,"ASSIST_ACCEPT");
            put(R.id.txt_reject,"ASSIST_REJECT");
            put(R.id.txt_cancel_ticket,"ASSIST_CANCEL_TICKET");
            put(R.id.txt_work_order,"ASSIST_WORK_ESTIMATION");
            put(R.id.txt_service_engineers,"ASSIST_SERVICE_ENGINEERS");
            put(R.id.txt_dia_title,"ASSIST_ADD_PHOTO");
            put(R.id.txt_dia_select_photo,"ASSIST_TAKE_PHOTO");
            put(R.id.txt_dia_choose,"ASSIST_CHOOSE_FROM_LIBRARY");
            put(R.id.txt_dia_cancel,"ASSIST_CANCEL");
            put(R.id.tv_title_comments,"ASSIST_COMMENTS");
            put(R.id.txt_worklog,"ASSIST_WORK_LOG");
            put(R.id.tv_label_answer,"ASSIST_ANSWER");
            put(R.id.tv_max_1_min_or_10mb,"ASSIST_MAX_1MIN_OR_10MB");
            put(R.id.txt_save,"ASSIST_SAVE");
            put(R.id.tv_label_file_uplaod,"ASSIST_FILE_UPLOAD");
            put(R.id.push_notifications,"ASSIST_PUSH_NOTIFICATIONS");
            put(R.id.update_availability,"ASSIST_STATUS");
            put(R.id.bt_approve,"ASSIST_APPROVE");
            put(R.id.txt_view_assigned,"ASSIST_ASSIGNED_USERS");
            put(R.id.txt_view_check_list,"ASSIST_VIEW_TASK_ITEMS");
            put(R.id.tv_rating_outstanding,"ASSIST_OUTSTANDING");
            put(R.id.tv_rating_excellent,"ASSIST_EXCELLENT");
            put(R.id.tv_rating_good,"ASSIST_GOOD");
            put(R.id.tv_rating_avg,"ASSIST_AVERAGE");
            put(R.id.tv_rating_poor,"ASSIST_POOR");
            put(R.id.tv_customer_name,"ASSIST_CUSTOMER_NAME");
            put(R.id.tv_customer_email,"ASSIST_CUSTOMER_EMAIL");
            put(R.id.user_info,"ASSIST_USER_INFO");
            put(R.id.customer_info,"ASSIST_CUSTOMER_INFO");
            put(R.id.label_phone_no,"ASSIST_PHONE");
            put(R.id.tv_completion_status,"ASSIST_COMPLETION_STATUS");
            put(R.id.label_ticket_monitor,"ASSIST_MONITORING_TIME");
            put(R.id.clear_button,"ASSIST_CLEAR");
            put(R.id.tv_type,"ASSIST_TYPE");
            put(R.id.label_date,"ASSIST_DATE");
            put(R.id.label_permission_time,"ASSIST_PERMISSION_TIME");
            put(R.id.label_reason,"ASSIST_REASON");
            put(R.id.tentative_time_label,"ASSIST_SELECT_TENTATIVE_TIME_TO_REACH_CUSTOMER_PLACE");
            put(R.id.label_datetime,"ASSIST_DATETIME");
            // txt_label_root_cause and txt_label_solution were already put earlier in this block
            // with these same keys. The second put swaps in an equal value, so the lookup result
            // and the size stay the same.
            put(R.id.txt_label_root_cause,"ASSIST_ROOT_CAUSE");
            put(R.id.txt_label_solution,"ASSIST_SOLUTION");
            put(R.id.txt_spare_reassign_label,"ASSIST_SPARE_PARTS_TO_BE_CARRIED");
            put(R.id.txt_ok,"ASSIST_OK");
            put(R.id.tv_label_reason,"ASSIST_REASON");
            put(R.id.tv_label_reject_reason,"ASSIST_PLEASE_ENTER_THE_REASON_FOR_REJECTING_THE_TICKET");
            put(R.id.btn_reject_cancel,"ASSIST_CANCEL");
            put(R.id.btn_reject,"ASSIST_REJECT");
            put(R.id.label_total_cost,"ASSIST_TOTAL_COST");
            put(R.id.txt_header,"ASSIST_SWIPE_RIGHT_FOR_MORE_OPTIONS");
            put(R.id.tv_label_track,"ASSIST_TRACK");
            put(R.id.tv_label_accept,"ASSIST_ACCEPT");
            put(R.id.tv_label_call,"ASSIST_CALL");
            put(R.id.tv_label_solution_bank,"ASSIST_SOLUTION_BANK");
            put(R.id.tv_label_reject,"ASSIST_REJECT");
            put(R.id.tv_answer,"ASSIST_ANSWER");
            put(R.id.txt_track_loc,"ASSIST_TECHNICIAN_LOCATION");
            put(R.id.txt_reopen,"ASSIST_REOPEN");
            put(R.id.txt_fixed,"ASSIST_ACKNOWLEDGE");
            put(R.id.txt_spare_received,"ASSIST_SPARE_RECEIVED");
            put(R.id.tv_label_comments,"ASSIST_COMMENTS");
            // tv_answer is put a second time with the same key; the map still holds one entry for
            // it, with value ASSIST_ANSWER.
            put(R.id.tv_answer,"ASSIST_ANSWER");
            put(R.id.edt_current_password,"ASSIST_CURRENT_PASSWORD");
            put(R.id.edt_new_password,"ASSIST_NEW_PASSWORD");
            put(R.id.edt_confirm_password,"ASSIST_CONFIRM_PASSWORD");
            put(R.id.edt_comments,"ASSIST_ADD_A_COMMENT");
            put(R.id.edt_user_login_name,"ASSIST_USER_ID");
            put(R.id.edt_first_name,"ASSIST_FIRST_NAME");
            put(R.id.edt_last_name,"ASSIST_LAST_NAME");
            put(R.id.edt_phone,"ASSIST_MOBILE_NUMBER");
            put(R.id.edt_value,"ASSIST_VALUE");
            put(R.id.txt_tkt_label,"ASSIST_TICKET");
            put(R.id.txt_schedule_label,"ASSIST_SCHEDULE");
            put(R.id.tv_problem,"ASSIST_PROBLEMS_IDENTIFIED");
            put(R.id.et_answer,"ASSIST_ANSWER_HERE");
            put(R.id.txt_contract_start_date,"ASSIST_CONTRACTSTARTDATE");
            put(R.id.txt_contract_end_date,"ASSIST_CONTRACTENDDATE");
            // The library id "title" (AppCompat's, shared by every library R), not one of the
            // app's own ids. A lookup only matches if the view carries that library id.
            put(R.id.title,"ASSIST_POLICY_INSURANCE");
            put(R.id.txt_insurance_effective_on,"ASSIST_PLEASE_SELECT_START_DATE");
            put(R.id.edt_insurance_expiry_on,"ASSIST_PLEASE_SELECT_END_DATE");
            put(R.id.label_completion_notes,"ASSIST_COMPLETION_NOTES");
            put(R.id.label_problem_notes,"ASSIST_PROBLEM");
            put(R.id.label_root_cause_notes,"ASSIST_ROOT_CAUSE");
            put(R.id.label_solutions_notes,"ASSIST_SOLUTION");
            put(R.id.edt_reason,"ASSIST_REASON");
            // Also a library resource id ("message"). It gets a different key than the title entry
            // above, because the two ids are separate constants.
            put(R.id.message,"ASSIST_ACCEPTED");
            put(R.id.edt_policy_producer,"ASSIST_POLICY_PRODUCER");
            put(R.id.edt_producer_no,"ASSIST_PRODUCER_PHONE_NUMBER");
            put(R.id.id_reject_entire,"ASSIST_REJECT_ENTIRE_SCHEDULE");
            put(R.id.id_task_start_from,"ASSIST_TASK_TO_BE_RESTARTED_FROM");
            // tv_meterRead also appears in the hint map with the same key. A caller that applies
            // both maps to that view sets its text and its hint from ASSIST_MONITORING.
            put(R.id.tv_meterRead,"ASSIST_MONITORING");
            put(R.id.txt_history,"ASSIST_HISTORY");
            put(R.id.txt_current_reading,"ASSIST_CURRENT_READING");
            put(R.id.txt_prev_reading,"ASSIST_PREVIOUS_READING");
            put(R.id.tv_label_status,"ASSIST_STATUS");
            put(R.id.txt_assign_service_engineer,"ASSIST_ASSIGN_SERVICE_ENGINEER");
            put(R.id.txt_reassign,"ASSIST_REASSIGN");
            put(R.id.txt_close,"ASSIST_CLOSE");
            put(R.id.send,"ASSIST_SEND");
            put(R.id.edt_uploaded_document,"ASSIST_PLEASE_SELECT_DOCUMENT");
            put(R.id.label_document_expiry_date,"ASSIST_DOCUMENT_EXPIRY_DATE");
            put(R.id.doc_expiry_date,"ASSIST_DOCUMENT_EXPIRY_DATE");
            put(R.id.edt_policy_name,"ASSIST_POLICY_NUMBER");
            put(R.id.edt_policy_document,"ASSIST_PLEASE_SELECT_DOCUMENT");
            put(R.id.txt_language,"ASSIST_LANGUAGE_PREFERENCE");
            put(R.id.tv_downtime,"ASSIST_DOWN_TIME");
            put(R.id.tv_downtime_hours,"ASSIST_HOURS");
            put(R.id.tv_downtime_mins,"ASSIST_MINUTES");
            put(R.id.txt_view_all_tasks,"ASSIST_VIEW_ALL_TASKS");
            put(R.id.getOtpButton,"ASSIST_GET_OTP");
            put(R.id.verificationCodeText,"ASSIST_WE_HAVE_SENT_THE_VERIFICATION_CODE_TO_THIS_NUMBER");
            put(R.id.mobNoHeading,"ASSIST_MOBILE_NUMBER_VERIFICATION");
            put(R.id.cancelButton,"ASSIST_CANCEL");
            put(R.id.verifyButton,"ASSIST_VERIFY");
            put(R.id.pleaseEnterVerificationCodeText,"ASSIST_PLEASE_ENTER_THE_VERIFICATIONCODE_INCLUDED_OUR_MSG");
            put(R.id.tv_customer_ack,"ASSIST_CUSTOMER_SIGNATURE");
            put(R.id.buttonOk,"ASSIST_OK");
            put(R.id.lbl_task_type,"ASSIST_TASK_TYPE");
            put(R.id.lbl_task_sequence,"ASSIST_TASK_SEQUENCE");
            put(R.id.lbl_task_time,"ASSIST_TASK_TIME");
            // Repeats earlier puts for txt_issue_fixed and txt_issue_still_exist with identical
            // values, so neither entry changes.
            put(R.id.txt_issue_fixed,"ASSIST_ISSUE_FIXED");
            put(R.id.txt_issue_still_exist,"ASSIST_ISSUE_STILL_EXIST");
            put(R.id.tv_next,"ASSIST_NEXT");
            put(R.id.tv_previous,"ASSIST_PREVIOUS");
            put(R.id.tv_re_schedule_count,"ASSIST_RESCHEUDLE_COUNT");
            put(R.id.email_preferences,"ASSIST_EMAIL_PREFERENCE");
            put(R.id.lbl_user,"ASSIST_USER");
            put(R.id.lbl_location,"ASSIST_LOCATION");
            put(R.id.lbl_department,"ASSIST_DEPARTMENT");
            put(R.id.lbl_store,"ASSIST_STORE");
            put(R.id.lbl_desc,"ASSIST_DESCRIPTION");
            put(R.id.lbl_trans_qty,"ASSIST_TRANS_QTY");
            put(R.id.lbl_closing_stock,"ASSIST_CLOSING_STOCK");
            put(R.id.lbl_unit_price,"ASSIST_UNIT_PRICE");
            put(R.id.txt_confirm,"ASSIST_CONFIRM");
            put(R.id.txt_reschedule,"ASSIST_RESCHEDULE");
            put(R.id.btn_assign,"ASSIST_ASSIGN");
            put(R.id.tv_spare_id,"ASSIST_SPARE_ID");
            put(R.id.tv_spare_name,"ASSIST_SPARE_PARTS_NAME");
            put(R.id.tv_answer_type,"ASSIST_ANSWER_TYPE");
            put(R.id.tv_task_description,"ASSIST_TASK_DESCRIPTION");
            // tv_quantity was the first id put in this block; putting it again with the same key
            // leaves that entry as it was.
            put(R.id.tv_quantity,"ASSIST_QUANTITY");
            // tv_uom is also a key in the hint map, so the two maps share at least this id, and
            // tv_meterRead as well.
            put(R.id.tv_uom,"ASSIST_UOM");
            put(R.id.tv_condition,"ASSIST_CONDITION");
            put(R.id.tv_value,"ASSIST_VALUE");
        }

        // Calls HashMap's own containsKey, skipping the override below. The field's declared type
        // is plain HashMap, so this helper and the other super-prefixed ones can only be called by
        // name from inside the anonymous class.
        public boolean superContainsKey(Integer key) {
            return super.containsKey(key);
        }

        public boolean superContainsValue(String value) {
            return super.containsValue(value);
        }

        @Override
        public final boolean containsKey(Object key) {
            // A key that is not an Integer, null included, gets false without a table lookup.
            // Every stored key is an Integer, so HashMap would answer the same way; for example, a
            // Long 5 never equals an Integer key.
            if (!(key instanceof Integer)) {
                return false;
            }
            return superContainsKey((Integer) key);
        }

        @Override
        public final boolean containsValue(Object value) {
            // A value that is not a String, null included, gets false. No stored value is null, so
            // the answer matches a plain HashMap search.
            if (!(value instanceof String)) {
                return false;
            }
            return superContainsValue((String) value);
        }

        public Set<Map.Entry<Integer, String>> superEntrySet() {
            return super.entrySet();
        }

        @Override
        public final Set<Map.Entry<Integer, String>> entrySet() {
            return superEntrySet();
        }

        public Set<Integer> superKeySet() {
            return super.keySet();
        }

        public int superSize() {
            return super.size();
        }

        public Collection<String> superValues() {
            return super.values();
        }

        @Override
        public final Set<Integer> keySet() {
            return superKeySet();
        }

        public boolean superRemove(Integer key, String value) {
            return super.remove(key, value);
        }

        @Override
        public final boolean remove(Object key, Object value) {
            // Removes only when the key is an Integer, the value is a String, and the stored value
            // equals it. For example, tv_answer with ASSIST_ANSWER removes that entry, while
            // tv_answer with any other string, or with a non-String, returns false and leaves the
            // map unchanged.
            if (!(key instanceof Integer)) {
                return false;
            }
            // Only this two-argument remove is overridden. put, putAll, clear and the one-argument
            // remove act as in HashMap, so the table stays changeable through them.
            if (value instanceof String) {
                return superRemove((Integer) key, (String) value);
            }
            return false;
        }

        @Override
        public final int size() {
            return superSize();
        }

        @Override
        public final Collection<String> values() {
            return superValues();
        }
    };
    // View id -> localized text key applied to the view's hint
    private static final HashMap<Integer, String> secondaryAssistTexts = new HashMap<Integer, String>() {
        {
            // Entries for the hint map, added in order when it is constructed; a repeated id would
            // overwrite the earlier value in the same way.
            put(R.id.tvAutoCompl,"ASSIST_PLEASE_SEARCH_OR_ENTER_DEFECT");
            put(R.id.tv_assigned_to,"ASSIST_SELECT_USER");
            // tv_assigned_to and tv_assigned_user share ASSIST_SELECT_USER, so the values in this
            // map are not unique either.
            put(R.id.tv_assigned_user, "ASSIST_SELECT_USER");
            put(R.id.edt_search,"ASSIST_SEARCH_SCHEDULE");
            put(R.id.start_date,"ASSIST_PLEASE_SELECT_START_DATE");
            put(R.id.end_date,"ASSIST_PLEASE_SELECT_END_DATE");
            put(R.id.start_time, "ASSIST_START_TIME");
            put(R.id.end_time,"ASSIST_END_TIME");
            // tv_uom and tv_meterRead (below) also have entries in the text map, with the same
            // keys there.
            put(R.id.tv_uom,"ASSIST_UOM");
            put(R.id.tv_reschedule_time,"ASSIST_TIME");
            put(R.id.tv_meterRead,"ASSIST_MONITORING");
        }

        // Same delegation pattern as in the text map: each helper calls HashMap directly, and each
        // override passes through it.
        public boolean superContainsKey(Integer key) {
            return super.containsKey(key);
        }

        public boolean superContainsValue(String value) {
            return super.containsValue(value);
        }

        @Override
        public final boolean containsKey(Object key) {
            // Non-Integer keys, null included, return false; every stored key is an Integer, so
            // the result matches a plain HashMap.
            if (!(key instanceof Integer)) {
                return false;
            }
            return superContainsKey((Integer) key);
        }

        @Override
        public final boolean containsValue(Object value) {
            // Non-String values, null included, return false; no stored value is null.
            if (!(value instanceof String)) {
                return false;
            }
            return superContainsValue((String) value);
        }

        public Set<Map.Entry<Integer, String>> superEntrySet() {
            return super.entrySet();
        }

        @Override
        public final Set<Map.Entry<Integer, String>> entrySet() {
            return superEntrySet();
        }

        public Set<Integer> superKeySet() {
            return super.keySet();
        }

        public int superSize() {
            return super.size();
        }

        public Collection<String> superValues() {
            return super.values();
        }

        @Override
        public final Set<Integer> keySet() {
            return superKeySet();
        }

        public boolean superRemove(Integer key, String value) {
            return super.remove(key, value);
        }

        @Override
        public final boolean remove(Object key, Object value) {
            if (!(key instanceof Integer)) {
                return false;
            }
            if (value instanceof String) {
                return superRemove((Integer) key, (String) value);
            }
            return false;
        }

        @Override
        public final int size() {
            return superSize();
        }

        @Override
        public final Collection<String> values() {
            return superValues();
        }
    };

    /**
     * Has no state of its own. Each getter forwards to the matching static method of the outer
     * class, so the accessor and the static getters hand out the same two map objects.
     */
    public static final class AssistTextsAccessor {
        /**
         * Private, so instances come only through the marker constructor below.
         */
        private AssistTextsAccessor() {
        }

        /**
         * The marker argument is ignored, and the call chains to the private constructor;
         * Companion passes null for it.
         */
        public AssistTextsAccessor(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The static getter returns a raw HashMap, so returning it under the typed signature is an
         * unchecked conversion. The object returned is the field itself.
         */
        public final HashMap<Integer, String> getPrimaryAssistTexts() {
            return AssistTextMaps.getPrimaryAssistTexts();
        }

        /**
         * Same forwarding as above, for the hint map.
         */
        public final HashMap<Integer, String> getSecondaryAssistTexts() {
            return AssistTextMaps.getSecondaryAssistTexts();
        }
    }

    /**
     * Returns the static field itself, not a copy. A change made through any caller's reference,
     * such as a put, is seen by every later caller for as long as the class stays loaded.
     */
    public static final HashMap getPrimaryAssistTexts() {
        return primaryAssistTexts;
    }

    /**
     * Returns the shared hint map under a raw type. Entries are read as Integer ids and String
     * keys only through an unchecked cast, as the Companion getter does.
     */
    public static final HashMap getSecondaryAssistTexts() {
        return secondaryAssistTexts;
    }
}
