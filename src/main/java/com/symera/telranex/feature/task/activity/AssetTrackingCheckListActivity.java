/*
 * Shows a task's asset traceability checklist, lets the user confirm assets on site by QR or
 * Bluetooth scan and attach files per track, then submits the checklist with comments, an optional
 * OTP and a signature. onCreate reads the intent extras and requests the list; each non-empty
 * result is appended to checkList and a fresh adapter is bound over it. Scans and attachment
 * results edit the track models inside checkList in place and refresh only the affected row.
 * Submit works in two phases: on the list it asks for confirmation and opens the submit pane, and
 * there it validates and calls uploadCheckList, directly or after the signature upload dialog.
 */
package com.symera.telranex.feature.task.activity;

import app.assist3.AssistUtils2;

import app.fenritor.AssetTrackListAdapter;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.ActivityViewCheckListBinding;

import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.attachment.activity.AttachmentsTabActivity;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.attachment.model.TaskAttachmentModel;
import com.symera.telranex.feature.common.activity.FilterActivity;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.task.model.AssetCheckListModel;
import com.symera.telranex.feature.task.model.AssetTraceabilityTrackModel;
import com.symera.telranex.feature.task.model.TaskModel;
import com.symera.telranex.utils.location.LocationUpdateListener;
import com.symera.maplesupport.R;

import app.assist.text.Logger;
import app.assist2.AssistTaskViewModel;
import app.assist3.AssistUtils;
import app.assist3.TaskHelper;
import app.attachment.ui.AttachmentUploadDialog;
import app.dialog.BleScannerBottomSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AssetTrackingCheckListActivity extends LocationUpdateListener implements AssetTrackListAdapter.OnHeaderClickListener, View.OnClickListener, AttachmentUploadDialog.DialogCloseListener {

    /**
     * Rebuilt by every populateCheckList call; onCreate calls that before any load, so it is set
     * before scans or clicks reach notifyItemChanged.
     */
    private AssetTrackListAdapter assetTrackCheckListAdapter;
    private AssistTaskViewModel taskViewModel;
    private ActivityViewCheckListBinding activityViewCheckListBinding;
    private TaskModel taskModel;
    /**
     * Intent extra "task_type" (default 0), forwarded unchanged to the attachment screen and the
     * submit request.
     */
    private int taskType;
    /**
     * Intent extra "task_status" (default 0), given only to the adapter; the submitted status is
     * recomputed from the tracks instead.
     */
    private int taskStatus;
    /**
     * Parsed from the "json_data" extra, with a missing extra read as "{}", and sent as the
     * request body that fetches the checklist.
     */
    private JSONObject jsonData = new JSONObject();
    /**
     * From "edit_type"; when true the footer buttons and the QR and Bluetooth menu items are
     * shown.
     */
    private boolean editType;
    /**
     * Rows from the server, each holding traceability tracks; the same instance is handed to the
     * adapter, mutated in place by scans and attachment results, and serialized on submit.
     */
    private ArrayList<AssetCheckListModel> checkList = new ArrayList<>();
    /**
     * Set only when verifyOtp gets a non-null response; while the OTP pane is visible it gates
     * submit, and once true the resend button does nothing.
     */
    private boolean otpVerified;
    private boolean attachmentAddOptions;
    /**
     * Saved signature attachment; an entry is added only when the list is empty, so it holds at
     * most one, and the clear button empties it so the next submit saves the signature again.
     */
    private ArrayList<AttachmentsModel> signatureAttachments = new ArrayList<>();
    private boolean problemIdentifiedOptions;
    /**
     * Row and track index of the last attachment click, kept so the result for request 506 is
     * stored on that same track.
     */
    private int selectedPosition;
    private int selectedTrackPosition;

    /**
     * Called when the signature upload dialog opened in validateAndSubmit closes; the list it
     * returns, not signatureAttachments, goes to uploadCheckList, whose first entry supplies
     * user_signature. The request code and image path are not used.
     */
    @Override
    public void onAttachmentsReady(int requestCode, String imagePath, ArrayList<AttachmentsModel> attachmentModel) {
        uploadCheckList(attachmentModel);
    }

    /**
     * Handles one Bluetooth scan result: colons are stripped from the address and it is compared
     * case-insensitively with each track's qrcode, e.g. "AA:BB:CC:DD:EE:FF" matches
     * "aabbccddeeff". Only tracks whose with_in_premises is exactly 0 qualify, so an already
     * marked or null track is skipped; the first match is set to 1 and the search stops, so one
     * address marks at most one track.
     */
    private boolean markWithinPremises(String macAddress) {
        for (AssetCheckListModel checkListModel : checkList) {
            if (checkListModel.getTracebilityTrack() != null && checkListModel.getTracebilityTrack().size() > 0) {
                for (AssetTraceabilityTrackModel trackModel : checkListModel.getTracebilityTrack()) {
                    Integer withInPremises = trackModel.getWith_in_premises();
                    if (withInPremises != null && withInPremises == 0 && StringsKt.equals(trackModel.getQrcode(), StringsKt.replace(macAddress, ":", "", false), true)) {
                        trackModel.setWith_in_premises(1);
                        // indexOf finds the row by equals, and only that row is redrawn.
                        getAssetTrackCheckListAdapter().notifyItemChanged(checkList.indexOf(checkListModel));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false on the first track whose verified_status is exactly 0; a null status or a row
     * without tracks counts as verified, so an empty checklist yields true.
     */
    private boolean areAllTracesVerified() {
        for (AssetCheckListModel checkListModel : checkList) {
            if (checkListModel.getTracebilityTrack() != null && checkListModel.getTracebilityTrack().size() > 0) {
                for (AssetTraceabilityTrackModel trackModel : checkListModel.getTracebilityTrack()) {
                    Integer verifiedStatus = trackModel.getVerified_status();
                    if (verifiedStatus != null && verifiedStatus == 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Handles a QR result: unlike the Bluetooth path it uses exact, case-sensitive equality and
     * ignores the current with_in_premises value, so scanning the same code again matches the same
     * track and shows the toast again. The toast joins the serial number, empty when null, with
     * the localized in-range text.
     */
    private boolean matchScannedQrCode(String scannedText) {
        for (AssetCheckListModel checkListModel : checkList) {
            if (checkListModel.getTracebilityTrack() != null && checkListModel.getTracebilityTrack().size() > 0) {
                for (AssetTraceabilityTrackModel trackModel : checkListModel.getTracebilityTrack()) {
                    if (Intrinsics.areEqual(trackModel.getQrcode(), scannedText)) {
                        trackModel.setWith_in_premises(1);
                        AssistUtils2.Companion.showToast(this, String.format(getResources().getString(R.string.dashboard_username_concat), trackModel.getSerialnumber() == null ? "" : trackModel.getSerialnumber(), AssistUtils.Companion.getLocalizedString(this, "ASSIST_WITH_IN_RANGE")));
                        getAssetTrackCheckListAdapter().notifyItemChanged(checkList.indexOf(checkListModel));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private String checkListToJson() {
        // The type token supplies the full generic type so Gson knows the element class;
        // uploadCheckList parses the result back into a JSONArray.
        return new GsonBuilder().create().toJson(checkList, new AssetCheckListTypeToken().getType());
    }

    /**
     * Counts tracks across all rows whose verified_status is exactly 1; null or other values are
     * not counted. The count is shown in the confirmation dialog before the submit pane.
     */
    private int countVerifiedTraces() {
        int count = 0;
        for (AssetCheckListModel checkListModel : checkList) {
            if (checkListModel.getTracebilityTrack() != null && checkListModel.getTracebilityTrack().size() > 0) {
                for (AssetTraceabilityTrackModel trackModel : checkListModel.getTracebilityTrack()) {
                    Integer verifiedStatus = trackModel.getVerified_status();
                    if (verifiedStatus != null && verifiedStatus == 1) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Counts tracks whose problem_identifies is exactly 1; the count is shown in the submit pane
     * and, once all tracks are verified, a non-zero count selects status 8.
     */
    private int countProblemTraces() {
        int count = 0;
        for (AssetCheckListModel checkListModel : checkList) {
            if (checkListModel.getTracebilityTrack() != null && checkListModel.getTracebilityTrack().size() > 0) {
                for (AssetTraceabilityTrackModel trackModel : checkListModel.getTracebilityTrack()) {
                    Integer problemIdentifies = trackModel.getProblem_identifies();
                    if (problemIdentifies != null && problemIdentifies == 1) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    // 4 while some traces are unverified, 8 when problems were identified, otherwise 5
    private int computeTaskStatus() {
        // Example: three tracks with verified_status 1, 1 and null plus one problem give 8,
        // because the null status does not hold the task at 4.
        return !areAllTracesVerified() ? 4 : countProblemTraces() > 0 ? 8 : 5;
    }

    /**
     * Observes the view model's result for the given request body; an empty result is ignored and
     * leaves the refresh spinner as it is. Each non-empty result stops and disables
     * pull-to-refresh, is appended to checkList rather than replacing it, and triggers a rebind.
     */
    private void loadCheckList(JSONObject taskId) {
        taskViewModel.fetchAssetCheckList(this, taskId).observe(this, checkListModels -> {
            if (!checkListModels.isEmpty()) {
                activityViewCheckListBinding.includedToolbar.swipeRefreshLayout.setRefreshing(false);
                activityViewCheckListBinding.includedToolbar.swipeRefreshLayout.setEnabled(false);
                getCheckList().addAll(checkListModels);
                populateCheckList();
            }
        });
    }

    private void populateCheckList() {
        // A new adapter is built over the same checkList instance, so later in-place changes
        // appear through notifyItemChanged without rebinding.
        setAssetTrackCheckListAdapter(new AssetTrackListAdapter(checkList, this, taskStatus, editType, false, problemIdentifiedOptions));
        activityViewCheckListBinding.includedToolbar.countryList.setAdapter(getAssetTrackCheckListAdapter());
        // In edit mode json_data is parsed again and the footer is shown with Next; Previous stays
        // hidden until the submit pane opens.
        if (editType) {
            try {
                jsonData = new JSONObject(getIntent().getStringExtra("json_data") == null ? "{}" : getIntent().getStringExtra("json_data"));
            } catch (JSONException e) {
                // Malformed JSON is rethrown unchecked through sneakyThrow rather than handled.
                throw sneakyThrow(e);
            }
            activityViewCheckListBinding.layoutRoot.setVisibility(View.VISIBLE);
            activityViewCheckListBinding.buttonTwo.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_NEXT"));
            activityViewCheckListBinding.buttonOne.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_PREVIOUS"));
            activityViewCheckListBinding.buttonOne.setVisibility(View.GONE);
        } else {
            activityViewCheckListBinding.layoutRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the filter screen with filter type 22 and no preset values under request code 58; the
     * filter menu item that leads here is hidden in onCreateOptionsMenu.
     */
    private void openFilterScreen() {
        Intent filterIntent = new Intent(this, FilterActivity.class);
        filterIntent.putExtra("filter_type", 22);
        filterIntent.putExtra("filter_values", "");
        startActivityForResult(filterIntent, 58);
    }

    /**
     * Runs in the second phase of submit. When the OTP pane is visible the checks go in order
     * (empty code, length other than 6, then unverified), each stopping with a toast. A signature
     * drawn but not yet saved is written to a JPEG and handed to the upload dialog, and submission
     * resumes in onAttachmentsReady; an already saved signature is sent directly, and an empty pad
     * submits with no signature.
     */
    private void validateAndSubmit() {
        if (activityViewCheckListBinding.includedItem.layoutOtp.getVisibility() == View.VISIBLE) {
            if (Intrinsics.areEqual(String.valueOf(activityViewCheckListBinding.includedItem.etOtp.getText()), "")) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_OTP_TO_VERIFY"));
                return;
            }
            if (activityViewCheckListBinding.includedItem.etOtp.length() != 6) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_VALID_OTP"));
                return;
            }
            // At this point the length is 6, so only the verification flag decides.
            if (activityViewCheckListBinding.includedItem.etOtp.length() == 6 && !otpVerified) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_VERIFY_OTP_TO_CONTINUE"));
                return;
            }
        }
        ArrayList<AttachmentsModel> tempList = new ArrayList<>();
        if (!activityViewCheckListBinding.includedItem.layoutSignature.signaturePad.isEmpty()) {
            if (signatureAttachments.isEmpty()) {
                Bitmap signatureBitmap = activityViewCheckListBinding.includedItem.layoutSignature.signaturePad.getSignatureBitmap();
                // The millisecond timestamp keeps each saved signature file name distinct.
                String imagePath = AssistUtils2.Companion.getExternalFile(this,
                        "SIGN_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                AttachmentsModel attachment = createSignatureAttachment(signatureBitmap, imagePath);
                signatureAttachments.add(attachment);
                new AttachmentUploadDialog(this)
                        .newInstance(1002, "", signatureAttachments)
                        .show(getSupportFragmentManager(), "");
                return;
            }
            // Reached on a later press once a signature is already saved, so it is reused instead
            // of being saved again.
            tempList = signatureAttachments;
        }
        uploadCheckList(tempList);
    }

    /**
     * Requests a new OTP for the schedule through fetchRecord and toasts the response's message
     * key after localizing it; a null response shows nothing.
     */
    private void resendOtp() {
        try {
            JSONObject inputObject = new JSONObject();
            inputObject.put("schedule_id", getTaskModel().getUsers_schedule_id());
            taskViewModel.fetchRecord(this, inputObject).observe(this, jsonObject -> {
                if (jsonObject != null) {
                    try {
                        AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, jsonObject.getString("message")));
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                }
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes the bitmap as a JPEG at imagePath; a null result from the save falls back to an empty
     * path so the File constructor gets a non-null string. The display name uses its own
     * timestamp, the MIME type is "image/jpeg.sign", the size comes from getFileSizeMb and the
     * time is formatted in UTC.
     */
    private AttachmentsModel createSignatureAttachment(Bitmap bitmap, String imagePath) {
        String file = AssistUtils2.Companion.saveBitmapAsJpeg(bitmap, imagePath);
        if (file == null) {
            file = "";
        }
        File f = new File(file);
        return new AttachmentsModel(f.getAbsolutePath(), "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg", "image/jpeg.sign",
                "" + AssistUtils2.Companion.getFileSizeMb(f), AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
    }

    /**
     * Builds the submit request from taskModel, which must have been set from the "model_data"
     * extra or these calls fail. It also carries the task type, the computed status, the current
     * location from the base class, the comments and the serialized checklist under "taks_list".
     * Only the first attachment's file location is sent as user_signature. A non-null response
     * shows its message, returns RESULT_OK with attachments_uploaded false and the status, and
     * finishes, replacing any result set after an attachment edit.
     */
    private void uploadCheckList(ArrayList<AttachmentsModel> signatureAttachments) {
        try {
            JSONArray jsonArrayTaskList = new JSONArray(checkListToJson());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", getTaskModel().getId());
            jsonObject.put("schedule_status", getTaskModel().getSchedule_status());
            jsonObject.put("users_schedule_id", getTaskModel().getUsers_schedule_id());
            jsonObject.put("task_sequence", getTaskModel().getTask_sequence());
            jsonObject.put("tab_type", getTaskModel().getTab_type());
            jsonObject.put("task_users_id", getTaskModel().getTask_users_id());
            jsonObject.put("task_type", taskType);
            jsonObject.put("task_status", computeTaskStatus());
            jsonObject.put("check_lat", getLatitude());
            jsonObject.put("check_long", getLongitude());
            jsonObject.put("trackingID", getTaskModel().getTrackingID());
            jsonObject.put("completed_comments", String.valueOf(activityViewCheckListBinding.includedItem.etComments.getText()));
            jsonObject.put("taks_list", jsonArrayTaskList);
            if (!signatureAttachments.isEmpty()) {
                jsonObject.put("user_signature", signatureAttachments.get(0).getFiles_location());
            }
            Logger.log("Save JSOn", "--->" + jsonObject);
            taskViewModel.markFixed(this, jsonObject).observe(this, response -> {
                if (response != null) {
                    try {
                        AssistUtils2.Companion.showToast(this, response.getString("message"));
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("attachments_uploaded", false);
                    intent.putExtra("task_status", computeTaskStatus());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Switches from the list to the submit pane: Previous appears, the main button reads Submit,
     * and the problem count and status label are filled from the current tracks. The OTP pane is
     * shown only when the task's is_otp is 1 and the permission check passes, which makes
     * validateAndSubmit require a verified code.
     */
    private void showSubmitState() {
        activityViewCheckListBinding.buttonTwo.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SUBMIT"));
        activityViewCheckListBinding.includedItem.getRoot().setVisibility(View.VISIBLE);
        activityViewCheckListBinding.includedToolbar.countryList.setVisibility(View.GONE);
        activityViewCheckListBinding.buttonOne.setVisibility(View.VISIBLE);
        activityViewCheckListBinding.includedItem.tvProblemsIdentified.setText(String.format(getResources().getString(R.string.details_concat), AssistUtils.Companion.getLocalizedString(this, "ASSIST_PROBLEMS_IDENTIFIED"), countProblemTraces()));
        activityViewCheckListBinding.includedItem.tvTaskStatus.setText(String.format(getResources().getString(R.string.details_concat), AssistUtils.Companion.getLocalizedString(this, "ASSIST_TASK_STATUS"), TaskHelper.actions.getStatusLabel(this, computeTaskStatus())));
        activityViewCheckListBinding.includedItem.sectionHiddenOnSubmit.setVisibility(View.GONE);
        activityViewCheckListBinding.includedItem.rowHiddenOnSubmit.setVisibility(View.GONE);
        Integer isOtp = getTaskModel().is_otp();
        if (isOtp != null && isOtp == 1 && AssistUtils.Companion.isPermissionGranted(this))
            activityViewCheckListBinding.includedItem.layoutOtp.setVisibility(View.VISIBLE);
        else
            activityViewCheckListBinding.includedItem.layoutOtp.setVisibility(View.GONE);
    }

    /**
     * Started by the OTP field's watcher once it holds 6 characters; sends the schedule id and
     * code through fetchAssetData. A non-null response shows its localized message, relabels the
     * resend button as verified with an icon, disables the field so it cannot change and trigger
     * again, and sets otpVerified.
     */
    private void verifyOtp() {
        try {
            JSONObject inputObject = new JSONObject();
            inputObject.put("schedule_id", getTaskModel().getUsers_schedule_id());
            inputObject.put("otp_code", String.valueOf(activityViewCheckListBinding.includedItem.etOtp.getText()));
            taskViewModel.fetchAssetData(this, inputObject).observe(this, jsonObject -> {
                if (jsonObject != null) {
                    try {
                        AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, jsonObject.getString("message")));
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                    activityViewCheckListBinding.includedItem.btnResend.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VERIFIED"));
                    activityViewCheckListBinding.includedItem.btnResend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified, 0, 0, 0);
                    activityViewCheckListBinding.includedItem.etOtp.setEnabled(false);
                    otpVerified = true;
                }
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public ArrayList<AssetCheckListModel> getCheckList() {
        return checkList;
    }

    public AssetTrackListAdapter getAssetTrackCheckListAdapter() {
        return assetTrackCheckListAdapter;
    }

    public TaskModel getTaskModel() {
        return taskModel;
    }

    public void setAssetTrackCheckListAdapter(AssetTrackListAdapter assetTrackCheckListAdapter) {
        this.assetTrackCheckListAdapter = assetTrackCheckListAdapter;
    }

    /**
     * Only attachment icon clicks act. The row and track indexes are stored for onActivityResult,
     * and the request JSON carries the task, schedule, item and traceability ids; with no
     * taskModel it stays empty. The track's attachments, or null when the row has no tracks, go to
     * the attachment screen with view type 5 under request 506.
     */
    @Override
    public void onHeaderItemClick(int position, int trackPosition, View view) {
        if (view.getId() == R.id.tv_attachment) {
            selectedPosition = position;
            selectedTrackPosition = trackPosition;
            try {
                JSONObject jsonObject = new JSONObject();
                if (getTaskModel() != null) {
                    jsonObject.put("task_user_id", getTaskModel().getId());
                    jsonObject.put("fk_users_schedule_id", getTaskModel().getUsers_schedule_id());
                    jsonObject.put("fk_schedule_checklist_answers_id", getTaskModel().getId());
                    jsonObject.put("fk_schedule_check_list_master_id", getTaskModel().getId());
                    jsonObject.put("fk_schedule_check_list_item_master_id", checkList.get(position).getTask_item_id());
                    AssetTraceabilityTrackModel trackModel = checkList.get(position).getTracebilityTrack() != null ? checkList.get(position).getTracebilityTrack().get(trackPosition) : null;
                    jsonObject.put("traceability_id", trackModel != null ? trackModel.getTraceability_id() : null);
                }
                Intent intent = new Intent(this, AttachmentsTabActivity.class);
                AssetTraceabilityTrackModel attachmentTrack = checkList.get(position).getTracebilityTrack() != null ? checkList.get(position).getTracebilityTrack().get(trackPosition) : null;
                ArrayList<TaskAttachmentModel> attachments = attachmentTrack != null ? attachmentTrack.getAttachments() : null;
                intent.putExtra("attachments", attachments);
                intent.putExtra("task_type", taskType);
                intent.putExtra("attachment_add_options", attachmentAddOptions);
                intent.putExtra("json_object", jsonObject.toString());
                intent.putExtra("attachment_view_type", 5);
                startActivityForResult(intent, 506);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
    }

    public void setTaskModel(TaskModel taskModel) {
        this.taskModel = taskModel;
    }

    /**
     * Results other than RESULT_OK are ignored. Request 56 carries a scanned QR text, read as ""
     * when missing so no track matches; request 506 carries the edited attachments for the stored
     * track.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 56) {
                String scannedText = data != null && data.getStringExtra("scanned_text") != null ? data.getStringExtra("scanned_text") : "";
                if (!matchScannedQrCode(scannedText)) {
                    AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_QR_CODE_DOES_NOT_MATCH"));
                }
            } else if (requestCode == 506) {
                // Attachments come back to the track at selectedTrackPosition of the row at selectedPosition.
                AssetTraceabilityTrackModel trackModel = checkList.get(selectedPosition).getTracebilityTrack() == null ? null : checkList.get(selectedPosition).getTracebilityTrack().get(selectedTrackPosition);
                if (trackModel != null) {
                    // For request 506 data is taken to be present; a null list is stored as an
                    // empty one so the track never holds null.
                    ArrayList attachments = data.getParcelableArrayListExtra("attachments");
                    trackModel.setAttachments(attachments == null ? new ArrayList<>()
                            : attachments);
                }
                getAssetTrackCheckListAdapter().notifyItemChanged(selectedPosition);
                // The result with the whole checklist is set without finishing, so it is delivered
                // when the activity later finishes unless uploadCheckList replaces it.
                Intent intent = new Intent();
                intent.putExtra("attachments_uploaded", true);
                intent.putExtra("check_list", checkList);
                setResult(RESULT_OK, intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored; after that the switch acts by view id.
        if (v == null) return;
        switch (v.getId()) {
            // Returns from the submit pane to the list, restoring the Next label and hiding
            // Previous.
            case R.id.btn_prev:
                activityViewCheckListBinding.buttonTwo.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_NEXT"));
                activityViewCheckListBinding.buttonOne.setVisibility(View.GONE);
                activityViewCheckListBinding.includedToolbar.countryList.setVisibility(View.VISIBLE);
                activityViewCheckListBinding.includedItem.getRoot().setVisibility(View.GONE);
                break;
            case R.id.btn_submit:
                // First phase: while the list is visible, the user must accept a confirmation
                // showing the verified count before the submit pane opens; a press from the submit
                // pane submits.
                if (activityViewCheckListBinding.includedToolbar.countryList.getVisibility() == View.VISIBLE) {
                    AlertDialog dialog = new AlertDialog.Builder(this).setMessage(String.format(getResources().getString(R.string.details_int_concat), AssistUtils.Companion.getLocalizedString(this, "ASSIST_TOTAL_NUMBER_OF_ASSETS_VERIFIED"), countVerifiedTraces()))
                            .setPositiveButton(AssistUtils.Companion.getLocalizedString(this, "ASSIST_YES"), (dialogInterface, which) -> {
                                dialogInterface.cancel();
                                showSubmitState();
                            })
                            .setNegativeButton(AssistUtils.Companion.getLocalizedString(this, "ASSIST_NO"), (dialogInterface, which) -> {
                                dialogInterface.cancel();
                            })
                            .create();
                    // Neither back nor an outside touch dismisses it, so the user must choose.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;
                }
                validateAndSubmit();
                break;
            case R.id.clear_button:
                // Both the saved attachment and the drawn strokes are cleared, so the next submit
                // saves a fresh signature.
                signatureAttachments.clear();
                activityViewCheckListBinding.includedItem.layoutSignature.signaturePad.clear();
                break;
            case R.id.btn_resend:
                // Once the code is verified, resend does nothing.
                if (!otpVerified)
                    resendOtp();
                break;
        }
    }

    /**
     * The binding is set before any view is used, and populateCheckList runs before loading so the
     * adapter exists over an empty list before any result arrives. The checklist request is issued
     * last, after every flag it depends on has been read.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VIEW_TASK_ITEMS"));
        activityViewCheckListBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_check_list);
        // Calling the factory's create directly builds a fresh view model on each creation instead
        // of taking one from the activity's store.
        taskViewModel = new ViewModelProvider.NewInstanceFactory().create(AssistTaskViewModel.class);
        taskType = getIntent().getIntExtra("task_type", 0);
        taskStatus = getIntent().getIntExtra("task_status", 0);
        try {
            jsonData = new JSONObject(getIntent().getStringExtra("json_data") == null ? "{}" : getIntent().getStringExtra("json_data"));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        editType = getIntent().getBooleanExtra("edit_type", false);
        attachmentAddOptions = getIntent().getBooleanExtra("attachment_add_options", false);
        // Unlike the other flags, this one defaults to true when the extra is absent.
        problemIdentifiedOptions = getIntent().getBooleanExtra("problem_identified_options", true);
        if (getIntent().hasExtra("model_data"))
            setTaskModel(new GsonBuilder().create().fromJson(getIntent().getStringExtra("model_data"), new TaskModelTypeToken().getType()));
        activityViewCheckListBinding.includedToolbar.countryList.setLayoutManager(new LinearLayoutManager(this));
        activityViewCheckListBinding.buttonTwo.setOnClickListener(this);
        activityViewCheckListBinding.buttonOne.setOnClickListener(this);
        activityViewCheckListBinding.includedItem.layoutSignature.tvSignatureTitle.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SIGNATURE"));
        activityViewCheckListBinding.includedItem.layoutSignature.clearButton.setOnClickListener(this);
        // Pull-to-refresh stays disabled here as well as after loading.
        activityViewCheckListBinding.includedToolbar.swipeRefreshLayout.setEnabled(false);
        populateCheckList();
        activityViewCheckListBinding.includedItem.layoutOtp.setVisibility(View.GONE);
        activityViewCheckListBinding.includedItem.tvVerifyOtp.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VERIFY_OTP"));
        activityViewCheckListBinding.includedItem.btnResend.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_RESEND_OTP"));
        activityViewCheckListBinding.includedItem.btnResend.setOnClickListener(this);
        // Each change that leaves exactly 6 characters starts a verification request; disabling
        // the field after success stops further requests.
        activityViewCheckListBinding.includedItem.etOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (String.valueOf(activityViewCheckListBinding.includedItem.etOtp.getText()).length() == 6) {
                    verifyOtp();
                }
            }
        });
        loadCheckList(jsonData);
    }

    /**
     * QR and Bluetooth scanning appear only in edit mode; the filter item is always hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_asset_tracking_tasks, menu);
        MenuItem qrScanner = menu == null ? null : menu.findItem(R.id.menu_barcode_scanner);
        if (qrScanner != null) qrScanner.setVisible(editType);
        MenuItem bluetooth = menu == null ? null : menu.findItem(R.id.menu_bluetooth);
        if (bluetooth != null) bluetooth.setVisible(editType);
        MenuItem filter = menu == null ? null : menu.findItem(R.id.menu_filter);
        if (filter != null) filter.setVisible(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The QR scanner opens with search type 4 under request 56. Bluetooth is switched on if it is
     * off, and each address in the bottom sheet's result set is matched in turn, each marking at
     * most one track. Every item falls through to the superclass handler, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_barcode_scanner:
                Intent qrCodeIntent = new Intent(this, QRCodeSearchActivity.class);
                qrCodeIntent.putExtra("search_type", 4);
                startActivityForResult(qrCodeIntent, 56);
                break;
            case R.id.menu_filter:
                openFilterScreen();
                break;
            case R.id.menu_bluetooth:
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (!adapter.isEnabled())
                    adapter.enable();
                new BleScannerBottomSheet(hashSet -> {
                    for (String i : hashSet)
                        markWithinPremises(i);
                }).show(getSupportFragmentManager(), "");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
