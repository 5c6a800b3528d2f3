/*
 * Shows one visitor request's details and lets the user pick an action from a spinner and submit
 * it with a comment. onCreate reads a VMModel extra, fetchVisitorDetails asks the VisitorViewModel
 * for the full record by request_id, onVisitorDetailsLoaded parses it with Gson into
 * vmDetailModel, and checkManageView fills the views and then calls initializeSpinners, which
 * offers actions based on the current status. actionId is shared state: the spinner listeners
 * write it, and submitAction, the two response handlers and updateDateTimeVisibility branch on it.
 * After a response, the handlers change vmDetailModel's status locally and rebuild the spinner
 * instead of fetching the record again.
 */
package com.symera.telranex.feature.visitor_management.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import databinding.VmApprovalDetailsLayoutBinding;
import app.image.ImageUtil;
import app.picker.DateSelectionListener;
import app.picker.TimeSelectionListener;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.AssistStatus;
import app.visitor.data.VisitorViewModel;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.visitor_management.model.VMDetailModel;
import com.symera.telranex.feature.visitor_management.model.VMModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click and both picker listener interfaces so that it can pass itself as the
 * callback to the date and duration pickers.
 */
public final class VMApproveDetailsActivity extends BaseActivity implements View.OnClickListener, TimeSelectionListener, DateSelectionListener {
    /**
     * Only request_id is read from it, for the detail fetch; an empty VMModel is used when the
     * intent has no extra.
     */
    private VMModel vmModel;
    /**
     * Null until onVisitorDetailsLoaded runs; the submit button's listener is attached only after
     * that, so submitAction always sees a loaded model.
     */
    private VMDetailModel vmDetailModel;
    private VisitorViewModel vmAppointmentRequestViewModel;
    private VmApprovalDetailsLayoutBinding vmApprovalDetailsLayoutBinding;
    /**
     * One duration picker serves both time fields, so onClick sets this before showing it and
     * onTimeSet reads it to decide which field gets the value.
     */
    private boolean isFromTimePicker;
    /**
     * Code of the action shown in the spinner, looked up from the confirm or extend code map; 0
     * when the lookup returns null, and submitAction then does nothing after the comment check.
     */
    private int actionId;
    /**
     * Stays null until a date is picked; clearAllEditTextBoxes does not reset it.
     */
    private Date appointmentDate;
    /**
     * Times are kept as zero-padded "HH:mm" strings; an empty string means not chosen, and
     * submitAction checks this before isValidDateTime parses them.
     */
    private String fromTime = "";
    private String toTime = "";

    /**
     * Negative button of the alert dialog: it only closes the dialog, and nothing is resubmitted.
     */
    private static void onConfirmDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    // Date and time fields are only shown for action 34, which reschedules the meeting
    private void updateDateTimeVisibility() {
        int visibility;
        if (actionId == 34) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        vmApprovalDetailsLayoutBinding.layoutDateTime.setVisibility(visibility);
    }

    /**
     * Observer for submit: action 32 defers to handleApprovalResponse, which may ask for
     * confirmation first; 34 sets status 51 and any other action sets 49, then the spinner is
     * rebuilt for that status. A null response is ignored.
     */
    private static void onApprovalResponse(VMApproveDetailsActivity activity, JSONObject response) {
        try {
            if (response == null) {
                return;
            }
            if (activity.actionId != 32) {
                if (activity.actionId != 34) {
                    AssistUtils2.Companion.showToast(activity, response.getString("message"));
                    activity.vmDetailModel.setStatus(49);
                } else {
                    AssistUtils2.Companion.showToast(activity, response.getString("message"));
                    activity.vmDetailModel.setStatus(51);
                }
                activity.initializeSpinners();
            } else {
                activity.handleApprovalResponse(response);
            }
        } catch (Throwable thrown) {
            // A missing "message" key makes getString throw JSONException, which is rethrown
            // unchecked so the lambda needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used only for actions 35 and 36; each call registers a new observer tied to this activity's
     * lifecycle.
     */
    private void updateVisitStatus(JSONObject jsonObject) {
        try {
            // Lets the checked catch below compile
            if (false) {
                throw (JSONException) null;
            }
            vmAppointmentRequestViewModel.fetchWithMessage(this, jsonObject)
                    .observe(this, response -> onVisitStatusResponse(this, response));
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Action 35 sets status 56 and 36 sets 57; any other action keeps the status. Unlike
     * onApprovalResponse, this path also sets RESULT_OK for the caller.
     */
    private static void onVisitStatusResponse(VMApproveDetailsActivity activity, JSONObject response) {
        try {
            if (response == null) {
                return;
            }
            if (activity.actionId != 35) {
                if (activity.actionId == 36) {
                    activity.vmDetailModel.setStatus(57);
                }
            } else {
                activity.vmDetailModel.setStatus(56);
            }
            AssistUtils2.Companion.showToast(activity, response.getString("message"));
            activity.initializeSpinners();
            activity.setResult(RESULT_OK);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the status text, then takes one of three paths: statuses other than 49, 55, 56, 57
     * and 58 get confirm actions, 55 and 56 get extend actions, and 49, 57 and 58 hide the status
     * and action layouts. For example, 48 (set after an approval) gets confirm actions, 56 gets
     * extend actions and 57 hides both layouts.
     */
    private void initializeSpinners() {
        String detailsFormat = getResources().getString(R.string.details_concat);
        String statusLabel = AssistUtils.Companion.getLocalizedString(this, "ASSIST_STATUS");
        // The name lookup can return null, which is mapped to "" before localization.
        String statusName = AssistStatus.companion.getStatusNames().get(vmDetailModel.getStatus());
        vmApprovalDetailsLayoutBinding.visitorDetails.tvStatus.setText(String.format(detailsFormat, statusLabel,
                AssistUtils.Companion.getLocalizedString(this, statusName == null ? "" : statusName)));

        if (vmDetailModel.getStatus() != 49 && vmDetailModel.getStatus() != 55 && vmDetailModel.getStatus() != 58
                && vmDetailModel.getStatus() != 56 && vmDetailModel.getStatus() != 57) {
            // Clears the inputs so that comments or times from the previous action are not
            // submitted with the new one.
            clearAllEditTextBoxes();
            boolean confirm = vmDetailModel.getConfirm();
            ArrayList<String> approvalSettings = AssistStatus.companion.getAvailableActions(confirm, vmDetailModel.getStatus());
            // With an empty list the spinner items, listener and actionId keep their earlier
            // values.
            if (!approvalSettings.isEmpty()) {
                ArrayList<String> items = new ArrayList<>();
                for (String setting : approvalSettings) {
                    items.add(AssistUtils.Companion.getLocalizedString(this, setting));
                }
                vmApprovalDetailsLayoutBinding.spinnerStatus.setItems(items);
                // Seeded from the first item so that a submit without touching the spinner uses
                // the action that is shown.
                Integer code = AssistStatus.companion.getConfirmCodes().get(approvalSettings.get(0));
                actionId = code != null ? code : 0;
                // Needed because the first action may itself be 34, which shows the date and time
                // fields.
                updateDateTimeVisibility();
                vmApprovalDetailsLayoutBinding.spinnerStatus.setOnItemSelectedListener(
                        (spinner, position, id, item) -> onConfirmActionSelected(this, approvalSettings, spinner, position, id, item));
            }
            return;
        }

        // Only 55 and 56 reach the extend path; 49, 57 and 58 end here with both layouts hidden.
        if (vmDetailModel.getStatus() != 55 && vmDetailModel.getStatus() != 56) {
            vmApprovalDetailsLayoutBinding.layoutStatus.setVisibility(View.GONE);
            vmApprovalDetailsLayoutBinding.layoutAction.setVisibility(View.GONE);
            return;
        }

        clearAllEditTextBoxes();
        ArrayList<String> extendActions = AssistStatus.companion.getExtendActions();
        if (extendActions.isEmpty()) {
            return;
        }
        ArrayList<String> items = new ArrayList<>();
        for (String action : extendActions) {
            items.add(AssistUtils.Companion.getLocalizedString(this, action));
        }
        vmApprovalDetailsLayoutBinding.spinnerStatus.setItems(items);
        // Same seeding as the confirm branch, but using the extend code map.
        Integer code = AssistStatus.companion.getExtendCodes().get(extendActions.get(0));
        actionId = code != null ? code : 0;
        vmApprovalDetailsLayoutBinding.spinnerStatus.setOnItemSelectedListener(
                (spinner, position, id, item) -> onExtendActionSelected(this, extendActions, spinner, position, id, item));
    }

    /**
     * position indexes approvalSettings in the same order as the localized items, so the
     * untranslated key is used for the code lookup.
     */
    private static void onConfirmActionSelected(VMApproveDetailsActivity activity, ArrayList<String> approvalSettings,
            MaterialSpinner spinner, int position, long id, Object item) {
        Integer code = AssistStatus.companion.getConfirmCodes().get(approvalSettings.get(position));
        activity.actionId = code == null ? 0 : code;
        activity.updateDateTimeVisibility();
    }

    /**
     * Same lookup against the extend codes; the date and time visibility is not changed here.
     */
    private static void onExtendActionSelected(VMApproveDetailsActivity activity, ArrayList<String> approvalSettings,
            MaterialSpinner spinner, int position, long id, Object item) {
        Integer code = AssistStatus.companion.getExtendCodes().get(approvalSettings.get(position));
        activity.actionId = code == null ? 0 : code;
    }

    /**
     * Puts the chosen hours and minutes on appointmentDate twice, once for each end. Valid only if
     * the start is not before now and the end is not before the start. With now at 10:00 on that
     * day, 09:30 to 11:00 fails, 11:00 to 10:30 fails and 11:00 to 11:00 passes, because both
     * checks use >=.
     */
    private boolean isValidDateTime() {
        Date currentDate = Calendar.getInstance().getTime();
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(appointmentDate);
        // Splits on ':' and expects the "HH:mm" form written by onTimeSet; an empty string would
        // make parseInt throw.
        fromCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fromTime.split(":")[0]));
        fromCalendar.set(Calendar.MINUTE, Integer.parseInt(fromTime.split(":")[1]));
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(appointmentDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(toTime.split(":")[0]));
        toCalendar.set(Calendar.MINUTE, Integer.parseInt(toTime.split(":")[1]));
        if (fromCalendar.getTime().compareTo(currentDate) >= 0
                && toCalendar.getTime().compareTo(fromCalendar.getTime()) >= 0) {
            return true;
        }
        // Any failure shows a single generic toast and does not tell the user which end is wrong.
        AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_INVALID_DATE_AND_TIME"));
        return false;
    }

    /**
     * JSONException can come only from put here, and it is logged instead of rethrown.
     */
    private void fetchVisitorDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("request_id", vmModel.getRequest_id());
            vmAppointmentRequestViewModel.fetchFirstRecord(this, jsonObject)
                    .observe(this, response -> onVisitorDetailsLoaded(this, response));
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Replaces vmDetailModel with a new object and then fills the screen from it again; on a null
     * response the screen stays empty.
     */
    private static void onVisitorDetailsLoaded(VMApproveDetailsActivity activity, JSONObject response) {
        if (response == null) {
            return;
        }
        // The Gson instance is built with NullStringToEmptyAdapterFactory registered and parses
        // the whole response object as a VMDetailModel.
        activity.vmDetailModel = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                .fromJson(response.toString(), new TypeToken<VMDetailModel>() {}.getType());
        activity.checkManageView();
    }

    /**
     * checkFlag is 1 from the submit button and 0 when the user accepts the confirmation dialog. A
     * comment is required for every action. Action 34 needs a date and both times, 32 and 33 go to
     * submit with fixed date and time values, 35 and 36 go to updateVisitStatus, and any other
     * actionId returns silently.
     */
    private void submitAction(int checkFlag) {
        try {
            if (String.valueOf(vmApprovalDetailsLayoutBinding.edtComments.getText()).equals("")) {
                AssistUtils2.Companion.showToast(this,
                        AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
                return;
            }
            JSONObject jsonObject = new JSONObject();
            String comment;
            if (actionId == 34) {
                // The flag collects all the missing fields so that every one of them gets its
                // error in one pass instead of only the first.
                boolean isValid = true;
                if (String.valueOf(vmApprovalDetailsLayoutBinding.edtAppointmentDate.getText()).equals("")) {
                    vmApprovalDetailsLayoutBinding.layoutAppointmentDate.setError(
                            AssistUtils.Companion.getLocalizedString(this, "ASSIST_SELECT_DATE"));
                    isValid = false;
                }
                if (fromTime.equals("")) {
                    vmApprovalDetailsLayoutBinding.layoutFromTime.setError(
                            AssistUtils.Companion.getLocalizedString(this, "ASSIST_SELECT_FROM_TIME"));
                    isValid = false;
                }
                if (toTime.equals("")) {
                    vmApprovalDetailsLayoutBinding.layoutToTime.setError(
                            AssistUtils.Companion.getLocalizedString(this, "ASSIST_SELECT_TO_TIME"));
                    isValid = false;
                }
                // Short-circuit order matters: isValidDateTime runs only when all three values
                // exist, because it parses fromTime and toTime.
                if (!isValid || !isValidDateTime()) {
                    return;
                }
                // The request uses yyyy-MM-dd, while the field shows dd-MMM-yyyy.
                jsonObject.put("meeting_date", AssistUtils2.Companion.formatDate(appointmentDate, "yyyy-MM-dd"));
                jsonObject.put("time_from", fromTime);
                jsonObject.put("time_to", toTime);
                jsonObject.put("check_flag", checkFlag);
                jsonObject.put("fk_action_by", 29);
                jsonObject.put("fk_next_process", 7);
                jsonObject.put("request_id", vmDetailModel.getRequest_id());
                jsonObject.put("fk_action_id", actionId);
                comment = String.valueOf(vmApprovalDetailsLayoutBinding.edtComments.getText());
            } else {
                // Actions 32 and 33 fall through to the payload below, which has the same keys as
                // action 34.
                if (actionId != 32 && actionId != 33) {
                    if (actionId != 35 && actionId != 36) {
                        return;
                    }
                    // Actions 35 and 36 go to fetchWithMessage with only id, action and comment,
                    // not to the approval endpoint.
                    jsonObject.put("request_id", vmDetailModel.getRequest_id());
                    jsonObject.put("fk_action_id", actionId);
                    jsonObject.put("comment", String.valueOf(vmApprovalDetailsLayoutBinding.edtComments.getText()));
                    updateVisitStatus(jsonObject);
                    return;
                }
                jsonObject.put("meeting_date", "Nan-Nan-Nan");
                jsonObject.put("time_from", "");
                jsonObject.put("time_to", "");
                jsonObject.put("check_flag", checkFlag);
                jsonObject.put("fk_action_by", 29);
                jsonObject.put("fk_next_process", 7);
                jsonObject.put("request_id", vmDetailModel.getRequest_id());
                jsonObject.put("fk_action_id", actionId);
                comment = String.valueOf(vmApprovalDetailsLayoutBinding.edtComments.getText());
            }
            // Added after either branch so that actions 32, 33 and 34 all send the comment.
            jsonObject.put("comment", comment);
            submit(jsonObject);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * An alert_flag of 1 inside the "response" object opens the confirmation dialog, and OK
     * resubmits with check_flag 0. Otherwise status 48 is set and the spinner is rebuilt. A
     * missing "response" object throws, and onApprovalResponse rethrows that.
     */
    private void handleApprovalResponse(JSONObject responseJSON) throws JSONException {
        if (responseJSON.getJSONObject("response").has("alert_flag")
                && responseJSON.getJSONObject("response").getInt("alert_flag") == 1) {
            // The server message is passed through getLocalizedString in showConfirmDialog, so it
            // is treated as a lookup key.
            showConfirmDialog(responseJSON.getString("message"));
        } else {
            AssistUtils2.Companion.showToast(this, responseJSON.getString("message"));
            vmDetailModel.setStatus(48);
            initializeSpinners();
        }
    }

    /**
     * Fills the visitor card from vmDetailModel, then attaches the click listeners, so the pickers
     * and submit only start working once details have loaded.
     */
    private void checkManageView() {
        String detailsFormat = getResources().getString(R.string.details_concat);
        vmApprovalDetailsLayoutBinding.visitorDetails.tvRequestId.setText(String.format(detailsFormat,
                AssistUtils.Companion.getLocalizedString(this, "ASSIST_VISIT_REQUEST_ID"), vmDetailModel.getRequest_id()));

        String nameFormat = getResources().getString(R.string.dashboard_username_concat);
        vmApprovalDetailsLayoutBinding.visitorDetails.tvVisitorName.setText(String.format(nameFormat,
                vmDetailModel.getFirst_name(), vmDetailModel.getLast_name()));

        String mobileFormat = getResources().getString(R.string.single_text);
        vmApprovalDetailsLayoutBinding.visitorDetails.tvMobile.setText(String.format(mobileFormat, vmDetailModel.getMobile_no()));

        String emailFormat = getResources().getString(R.string.single_text);
        vmApprovalDetailsLayoutBinding.visitorDetails.tvEmail.setText(String.format(emailFormat, vmDetailModel.getEmail_id()));

        String photo = vmDetailModel.getPhoto();
        ImageUtil.loadImage(this, photo, vmApprovalDetailsLayoutBinding.visitorDetails.imgPhoto);

        vmApprovalDetailsLayoutBinding.visitorDetails.tvToMeetLabel.setText(
                AssistUtils.Companion.getLocalizedString(this, "ASSIST_TO_MEET"));

        String hostNameFormat = getResources().getString(R.string.single_text);
        vmApprovalDetailsLayoutBinding.visitorDetails.tvHostName.setText(String.format(hostNameFormat, vmDetailModel.getFk_host_name()));

        String hostDesignationFormat = getResources().getString(R.string.single_text);
        vmApprovalDetailsLayoutBinding.visitorDetails.tvHostDesignation.setText(
                String.format(hostDesignationFormat, vmDetailModel.getFk_host_designation()));

        vmApprovalDetailsLayoutBinding.visitorDetails.layoutExtraInfo.setVisibility(View.GONE);

        String purposeFormat = getResources().getString(R.string.details_concat);
        vmApprovalDetailsLayoutBinding.visitorDetails.tvPurpose.setText(String.format(purposeFormat,
                AssistUtils.Companion.getLocalizedString(this, "ASSIST_PURPOSE"), vmDetailModel.getPurpose_name()));

        vmApprovalDetailsLayoutBinding.visitorDetails.tvDateLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_DATE"));
        vmApprovalDetailsLayoutBinding.visitorDetails.tvTimeLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TIME"));

        String dateFormat = getResources().getString(R.string.single_text);
        // Converts the server's yyyy-MM-dd into dd-MMM-yyyy and then replaces the dashes with
        // spaces for display.
        String meetingDate = AssistUtils2.Companion.convertDateFormat(vmDetailModel.getMeeting_date(), "yyyy-MM-dd", "dd-MMM-yyyy")
                .replace("-", " ");
        vmApprovalDetailsLayoutBinding.visitorDetails.tvMeetingDate.setText(String.format(dateFormat, meetingDate));

        String timeFormat = getResources().getString(R.string.vm_display_time_concat);
        vmApprovalDetailsLayoutBinding.visitorDetails.tvMeetingTime.setText(String.format(timeFormat,
                vmDetailModel.getTime_from(), vmDetailModel.getTime_to()));

        // Made visible here; initializeSpinners may hide it again for final statuses.
        vmApprovalDetailsLayoutBinding.layoutStatus.setVisibility(View.VISIBLE);
        vmApprovalDetailsLayoutBinding.tvStatusLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_STATUS"));
        vmApprovalDetailsLayoutBinding.layoutAppointmentDate.setHint(AssistUtils.Companion.getLocalizedString(this, "ASSIST_DATE"));
        vmApprovalDetailsLayoutBinding.layoutFromTime.setHint(AssistUtils.Companion.getLocalizedString(this, "ASSIST_FROM_TIME"));
        vmApprovalDetailsLayoutBinding.layoutToTime.setHint(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TO_TIME"));
        vmApprovalDetailsLayoutBinding.btnRight.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SUBMIT"));
        vmApprovalDetailsLayoutBinding.edtAppointmentDate.setOnClickListener(this);
        vmApprovalDetailsLayoutBinding.edtFromTime.setOnClickListener(this);
        vmApprovalDetailsLayoutBinding.edtToTime.setOnClickListener(this);
        vmApprovalDetailsLayoutBinding.btnRight.setOnClickListener(this);
        vmApprovalDetailsLayoutBinding.spinnerStatus.setBackgroundResource(R.drawable.textview_normal_bg);
        // Runs last because it reads the status and may hide layouts that were configured above.
        initializeSpinners();
    }

    /**
     * The text fields, fromTime and toTime are cleared. appointmentDate keeps its last picked
     * value.
     */
    private void clearAllEditTextBoxes() {
        fromTime = "";
        toTime = "";
        // Shows both layouts again, which may have been hidden for an earlier final status.
        vmApprovalDetailsLayoutBinding.layoutStatus.setVisibility(View.VISIBLE);
        vmApprovalDetailsLayoutBinding.layoutAction.setVisibility(View.VISIBLE);
        vmApprovalDetailsLayoutBinding.edtAppointmentDate.setText("");
        vmApprovalDetailsLayoutBinding.edtFromTime.setText("");
        vmApprovalDetailsLayoutBinding.edtToTime.setText("");
        vmApprovalDetailsLayoutBinding.edtComments.setText("");
    }

    /**
     * The message passes through localization and becomes the dialog text; OK resubmits the
     * current action and Cancel only closes the dialog.
     */
    private void showConfirmDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(AssistUtils.Companion.getLocalizedString(this, message));
        builder.setPositiveButton(AssistUtils.Companion.getLocalizedString(this, "ASSIST_OK"),
                (di, which) -> onConfirmDialogOk(this, di, which));
        builder.setNegativeButton(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CANCEL"),
                (di, which) -> onConfirmDialogCancel(di, which));
        Dialog dialog = builder.create();
        // Prevents a tap outside the dialog from closing it without a choice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Resubmits the same action with check_flag 0 once the user confirms the alert
    private static void onConfirmDialogOk(VMApproveDetailsActivity activity, DialogInterface dialog, int which) {
        dialog.cancel();
        activity.submitAction(0);
    }

    /**
     * Sends actions 32, 33 and 34 through fetchRecords; the response goes to onApprovalResponse.
     */
    public final void submit(JSONObject jsonObject) {
        try {
            // Lets the checked catch below compile
            if (false) {
                throw (JSONException) null;
            }
            vmAppointmentRequestViewModel.fetchRecords(this, jsonObject)
                    .observe(this, response -> onApprovalResponse(this, response));
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * The date arrives through onDateSelected instead.
     */
    @Override
    public void onDatePicked(int year, int month, int dayOfMonth) {}

    /**
     * The text written here is what submitAction checks, so a non-empty date field means
     * appointmentDate has been set.
     */
    @Override
    public void onDateSelected(Date date) {
        this.appointmentDate = date;
        vmApprovalDetailsLayoutBinding.layoutAppointmentDate.setError(null);
        vmApprovalDetailsLayoutBinding.edtAppointmentDate.setText(AssistUtils2.Companion.formatDate(appointmentDate, "dd-MMM-yyyy"));
    }

    /**
     * Routes by view id: the date field opens the bottom date picker, each time field sets
     * isFromTimePicker and opens the shared duration picker, and the submit button calls
     * submitAction(1). A null view or any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        Integer viewId;
        if (view == null) {
            viewId = null;
        } else {
            viewId = view.getId();
        }
        // A null viewId fails every check and falls through to the return.
        if (viewId == null || viewId != R.id.edt_appointment_date) {
            if (viewId == null || viewId != R.id.edt_from_time) {
                if (viewId == null || viewId != R.id.edt_to_time) {
                    if (viewId == null || viewId != R.id.btn_right) {
                        return;
                    }
                    submitAction(1);
                    return;
                }
                isFromTimePicker = false;
            } else {
                isFromTimePicker = true;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            AssistUtils2.Companion.showDurationPicker(supportFragmentManager, this, this, 3);
        } else {
            AssistUtils2.Companion.showBottomDatePicker(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_SELECT_DATE"), this);
        }
    }

    /**
     * The binding must exist before fetchVisitorDetails, because its callback writes into the
     * views.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VISITOR_DETAILS"));
        vmApprovalDetailsLayoutBinding = DataBindingUtil.setContentView(this, R.layout.vm_approval_details_layout);
        // NewInstanceFactory creates a new VisitorViewModel on every onCreate rather than taking
        // one from a ViewModelStore.
        vmAppointmentRequestViewModel = new ViewModelProvider.NewInstanceFactory().create(VisitorViewModel.class);
        VMModel parcelableExtra = (VMModel) getIntent().getParcelableExtra("vm_model");
        vmModel = parcelableExtra == null
                ? new VMModel() : parcelableExtra;
        fetchVisitorDetails();
    }

    /**
     * Seconds are ignored; hours and minutes are zero-padded, so 9 and 5 become "09:05", the form
     * isValidDateTime splits on ':'.
     */
    @Override
    public void onTimeSet(int hourOfDay, int minute, int second) {
        if (isFromTimePicker) {
            String formattedHour = String.format("%02d", hourOfDay);
            String formattedMinute = String.format("%02d", minute);
            this.fromTime = formattedHour + ":" + formattedMinute;
            vmApprovalDetailsLayoutBinding.layoutFromTime.setError(null);
            vmApprovalDetailsLayoutBinding.edtFromTime.setText(fromTime);
        } else {
            String formattedHour = String.format("%02d", hourOfDay);
            String formattedMinute = String.format("%02d", minute);
            toTime = formattedHour + ":" + formattedMinute;
            vmApprovalDetailsLayoutBinding.layoutToTime.setError(null);
            vmApprovalDetailsLayoutBinding.edtToTime.setText(toTime);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so the cast is unchecked and the
        // original throwable propagates unchanged; the return type lets callers write "throw
        // sneakyThrow(...)" so the compiler sees that branch end.
        throw (T) thrown;
    }
}
