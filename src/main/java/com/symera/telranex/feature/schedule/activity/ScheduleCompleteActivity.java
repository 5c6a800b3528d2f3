/*
 * Runs the completion screen for a schedule whose status is 8 or 9. It builds the screen from a
 * ScheduleModel JSON passed in the launching intent, adding a loaner section and a work-order
 * estimate fetched from the server when the intent or schedule asks for them. onCreate sets up the
 * views by status, and submit is the one path to completion. A drawn signature is first saved as a
 * JPEG and handed to AttachmentUploadDialog, whose onAttachmentsReady callback resumes the flow;
 * an empty pad goes on directly. Status 8 posts ratings through completeSchedule, other statuses
 * post the loaner flag through completeWithLoanerReturn, and both end in finishWithResult, which
 * returns the outcome to the caller and closes the activity.
 */
package com.symera.telranex.feature.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.DetailScreenBinding;

import app.adapter.RatingAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.common.model.RatingModel;
import com.symera.telranex.feature.schedule.model.LoanerModel;
import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import app.assist.text.ApiEndpoints;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.LookupKeys;
import app.assist.text.SessionPrefs;

import app.attachment.ui.AttachmentUploadDialog;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.ScheduleDisplayHelper;

import app.workorder.WorkOrderItemsAdapter;

import database.LookupLabels;

import telranex.viewmodel.MaintenanceViewModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public final class ScheduleCompleteActivity extends BaseActivity implements View.OnClickListener, AttachmentUploadDialog.DialogCloseListener {

    /**
     * Passed to the work-order items adapter in showWorkOrderEstimate; nothing in this class
     * assigns it, so it holds its default false.
     */
    private boolean adapterEditable;
    /**
     * True only for status 8; it is handed to RatingAdapter when the ratings list is shown.
     */
    private boolean acknowledgeOnly;
    private DetailScreenBinding scheduleCompleteLayoutBinding;
    private RatingAdapter ratingAdapter;
    /**
     * Expected to hold three entries in the order asset, agency, service (indices 0, 1, 2),
     * matching the argument order given to buildRatingModels. completeSchedule,
     * onAcknowledgeClicked and finishWithResult all index it directly.
     */
    private ArrayList<RatingModel> ratings = new ArrayList<>();

    // -1 until the loaner return checkbox has been toggled
    private int loanerReturn = -1;
    /**
     * Replaced by a new one-element list each time submit saves a signature, so an earlier
     * attempt's attachment is not sent again.
     */
    private ArrayList<AttachmentsModel> attachments = new ArrayList<>();
    /**
     * Set by fetchWorkOrder only when the response carries a "workorder" object; otherwise it
     * stays null.
     */
    private com.symera.telranex.feature.workorder.model.WorkOrderModel workOrder;
    private WorkOrderItemsAdapter itemsAdapter;
    private ArrayList<com.symera.telranex.feature.common.model.TaxModel> taxes;
    /**
     * Passed to WorkOrderItemsAdapter; this class never assigns it, so the adapter receives 0.
     */
    private int taxIndex;
    /**
     * Starts empty and is replaced only when the work-order response has the matching key, so a
     * response without it keeps the empty list.
     */
    private ArrayList<com.symera.telranex.feature.workorder.model.WorkOrderItemsModel> workOrderItems = new ArrayList<>();
    private ArrayList<com.symera.telranex.feature.workorder.model.WorkOrderSpareModel> workOrderSpares = new ArrayList<>();


    /**
     * Parsed once in onCreate; its status (8 or 9) picks the setup branch, the loaner checkbox and
     * which completion request submit sends.
     */
    private ScheduleModel scheduleModel;

    /**
     * NewInstanceFactory builds a fresh instance rather than one kept in the activity's
     * ViewModelStore, so it does not survive a configuration change.
     */
    private MaintenanceViewModel scheduleViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place when the base class runs its own
        // onCreate.
        setUseToolbar(true);
        super.onCreate(savedInstanceState);


        scheduleViewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
        scheduleCompleteLayoutBinding = DataBindingUtil.setContentView(this, R.layout.schedule_complete_layout);

        // The caller must supply this JSON extra; every later step in onCreate reads
        // scheduleModel.
        String modelString = getIntent().getStringExtra("schedule_model");
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
        scheduleModel = gson.fromJson(modelString, new ScheduleModelTypeToken().getType());

        scheduleCompleteLayoutBinding.headerBinding.scheduleIdLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SCHEDULE_ID"));
        scheduleCompleteLayoutBinding.headerBinding.maintenanceName.setText(scheduleModel.getMaintenance_name());
        // Reformats the server timestamp, e.g. "2024-03-05 14:30:00" becomes a month, day-of-month
        // and weekday string such as "Mar 05, Tuesday".
        scheduleCompleteLayoutBinding.headerBinding.scheduleDate.setText(AssistUtils2.Companion.convertDateFormat(scheduleModel.getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE"));
        scheduleCompleteLayoutBinding.headerBinding.referenceId.setText(scheduleModel.getSchedule_reference_id());
        scheduleCompleteLayoutBinding.caption.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACKNOWLEDGEMENT_COMMENTS"));
        scheduleCompleteLayoutBinding.subcaption.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_FEEDBACK_OPTIONAL"));
        scheduleCompleteLayoutBinding.toolbarBinding.signatureLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SIGNATURE"));
        scheduleCompleteLayoutBinding.toolbarBinding.clearButton.setOnClickListener(this);
        scheduleCompleteLayoutBinding.bodyText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_RATINGS"));


        // Only statuses 9 and 8 are configured. Any other status leaves ratings empty and gives
        // the submit button no listener.
        switch (scheduleModel.getSchedule_status()) {
            case 9:
                setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_APPROVAL"));
                // Approval mode builds the ratings from the values already stored on the schedule.
                ratings = ScheduleDisplayHelper.Companion.buildRatingModels(this, scheduleModel.getRatings_for_asset(), scheduleModel.getRatings_for_agency(), scheduleModel.getRatings_for_service(), false);
                scheduleCompleteLayoutBinding.toolbarBinding.getRoot().setVisibility(View.VISIBLE);
                scheduleCompleteLayoutBinding.caption.setVisibility(View.VISIBLE);
                scheduleCompleteLayoutBinding.errorText.setVisibility(View.VISIBLE);
                scheduleCompleteLayoutBinding.errorText.setText(scheduleModel.getFeedback_comments());
                scheduleCompleteLayoutBinding.searchInput.setEnabled(true);
                this.acknowledgeOnly = false;
                scheduleCompleteLayoutBinding.submitButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CLOSE"));
                // Closing submits without checking ratings or comments, unlike the acknowledge
                // path.
                scheduleCompleteLayoutBinding.submitButton.setOnClickListener(view -> onCloseClicked(this, view));
                break;
            case 8:
                this.acknowledgeOnly = true;
                // Acknowledge mode starts all three ratings at 0, to be filled in on screen.
                ratings = ScheduleDisplayHelper.Companion.buildRatingModels(this, 0, 0, 0, true);
                setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACKNOWLEDGE"));
                scheduleCompleteLayoutBinding.submitButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACKNOWLEDGE"));
                scheduleCompleteLayoutBinding.searchInput.setEnabled(true);
                scheduleCompleteLayoutBinding.toolbarBinding.getRoot().setVisibility(View.VISIBLE);
                scheduleCompleteLayoutBinding.caption.setVisibility(View.GONE);
                scheduleCompleteLayoutBinding.errorText.setVisibility(View.GONE);
                scheduleCompleteLayoutBinding.submitButton.setOnClickListener(view -> onAcknowledgeClicked(this, view));
                break;
        }

        scheduleCompleteLayoutBinding.primaryList.setLayoutManager(new LinearLayoutManager(this));
        // The rating list only gets an adapter when there are ratings; for statuses other than 8
        // and 9 it stays empty.
        if (!ratings.isEmpty()) {
            ratingAdapter = new RatingAdapter(ratings, acknowledgeOnly);
            scheduleCompleteLayoutBinding.primaryList.setAdapter(ratingAdapter);
        }

        // Only the value 1 triggers the fetch; any other value hides the estimate title, item list
        // and total text.
        if (scheduleModel.getSchedule_workorder_approval_required() == 1) {
            fetchWorkOrder();

        } else {
            scheduleCompleteLayoutBinding.workEstimateTitle.setVisibility(View.GONE);
            scheduleCompleteLayoutBinding.secondaryList.setVisibility(View.GONE);
            scheduleCompleteLayoutBinding.linkText.setVisibility(View.GONE);
        }

        // Missing extra counts as false, which hides the loaner panel entirely.
        if (getIntent().getBooleanExtra("loaner_present", false)) {
            setupLoanerSection();

        } else {
            scheduleCompleteLayoutBinding.topPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the loaner panel from the "loaner_model" parcelable extra. The text shown depends on
     * which asset fields isFieldRequired reports for the schedule's asset type.
     */
    private void setupLoanerSection() {
        scheduleCompleteLayoutBinding.topPanel.setVisibility(View.VISIBLE);
        int scheduleStatus = scheduleModel.getSchedule_status();

        // For status 8 the return checkbox is hidden, so loanerReturn stays -1; that status
        // completes through completeSchedule, which never sends it.
        if (scheduleStatus == 8) {
            scheduleCompleteLayoutBinding.agreeCheck.setVisibility(View.GONE);
        } else if (scheduleStatus == 9) {
            scheduleCompleteLayoutBinding.agreeCheck.setVisibility(View.VISIBLE);
            scheduleCompleteLayoutBinding.agreeCheck.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_LOANER_RETURN"));
            scheduleCompleteLayoutBinding.agreeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onLoanerReturnChanged(this, buttonView, isChecked));
        }

        scheduleCompleteLayoutBinding.heading.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_LOANER_DETAILS"));
        Intent loanerIntent = getIntent();
        // May be null when the extra is absent; the text-building below checks for that before
        // reading any field.
        LoanerModel loanerModel = loanerIntent.getParcelableExtra("loaner_model");

        scheduleCompleteLayoutBinding.progressBinding.loanerSection.setVisibility(View.GONE);

        // Two %s slots, filled below with the asset reference number and the serial number after
        // the localized labels.
        String formatString = AssistUtils.Companion.getLocalizedString(this, "ASSIST_REFERENCE") + ": %s, " + AssistUtils.Companion.getLocalizedString(this, "ASSIST_SERIAL_NUMBER") + ": %s ";
        // If field 4 is required, this shows the equipment name, or nothing when there is none. If
        // field 4 is not required, it starts empty.
        String equipmentText = AssistUtils.Companion.isFieldRequired(this, scheduleModel.getAsset_type(), 4) ? loanerModel != null && loanerModel.getEquipments_name() != null ? loanerModel.getEquipments_name() : "" : "";

        // Appends the model name with a comma separator. Example: name "Drill" and model "X2" give
        // "Drill, X2"; with no name the result is just "X2"; a null model keeps the earlier text.
        if (AssistUtils.Companion.isFieldRequired(this, scheduleModel.getAsset_type(), 5)) {
            equipmentText = loanerModel == null || loanerModel.getEquipment_model_name() == null ? equipmentText : equipmentText.isEmpty() ? loanerModel.getEquipment_model_name() : equipmentText + ", " + loanerModel.getEquipment_model_name();
        }

        // With both fields off or empty, "--" is shown instead of a blank value.
        if (equipmentText.equalsIgnoreCase("")) {
            equipmentText = "--";
        }

        String manufacturingText = "";
        // Each required field adds "<localized label>: <value>". Field 1 ends with ", " so field 2
        // can follow on the same line.
        if (AssistUtils.Companion.isFieldRequired(this, scheduleModel.getAsset_type(), 1)) {
            manufacturingText += AssistUtils.Companion.getLocalizedString(this, AssistUtils.Companion.getAssetFieldKey(this, scheduleModel.getAsset_type(), 1)) + ":  " + (loanerModel != null ? loanerModel.getManufacturer_name() : null) + ", ";
        }

        if (AssistUtils.Companion.isFieldRequired(this, scheduleModel.getAsset_type(), 2)) {
            manufacturingText += AssistUtils.Companion.getLocalizedString(this, AssistUtils.Companion.getAssetFieldKey(this, scheduleModel.getAsset_type(), 2)) + ": " + (loanerModel != null ? loanerModel.getCategory_name() : null);
        }

        scheduleCompleteLayoutBinding.progressBinding.equipmentValue.setText(equipmentText);

        // Combines the manufacturing text with the formatted reference and serial text through the
        // asset_manuals_concat resource.
        scheduleCompleteLayoutBinding.progressBinding.referenceText.setText(String.format(getResources().getString(R.string.asset_manuals_concat), manufacturingText, String.format(formatString, loanerModel != null ? loanerModel.getAsset_reference_number() : null, loanerModel != null ? loanerModel.getSerialnumber() : null)));
    }

    /**
     * Static and given the activity explicitly, so the lambda in setupLoanerSection calls it
     * without capturing anything else.
     */
    private static void onLoanerReturnChanged(ScheduleCompleteActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.loanerReturn = isChecked ? 1 : 0;
    }

    /**
     * Completion request for status 8: sends the three ratings and the comment box text, plus the
     * uploaded signature's location when a signature was drawn.
     */
    private void completeSchedule(ArrayList<AttachmentsModel> attachmentModel) {
        try {
            JSONObject args = new JSONObject();
            args.put("schedule_id", scheduleModel.getId());
            // Requires ratings to hold three entries; a shorter list throws
            // IndexOutOfBoundsException here.
            args.put("ratings_for_service", ratings.get(2).getRating());
            args.put("ratings_for_agency", ratings.get(1).getRating());
            args.put("ratings_for_asset", ratings.get(0).getRating());
            args.put("comments", String.valueOf(scheduleCompleteLayoutBinding.searchInput.getText()));

            if (!attachmentModel.isEmpty()) {
                args.put("user_signature", attachmentModel.get(0).getFiles_location());
            }

            // Observed with the activity as lifecycle owner. A null response is ignored, leaving
            // the screen open so the user can try again.
            scheduleViewModel.fetchRecordInfo(this, args).observe(this, (response) -> {
                if (response == null) {
                    return;
                }
                finishWithResult(response);
            });

        } catch (Throwable e) {
            // Rethrows the JSONException that put can raise, unchanged. The "throw" in front only
            // satisfies the compiler's flow analysis, because sneakyThrow itself never returns.
            throw sneakyThrow(e);
        }
    }

    /**
     * Completion request for every status except 8: sends the loaner-return flag and comments but
     * no ratings, which are only read back in finishWithResult.
     */
    private void completeWithLoanerReturn(ArrayList<AttachmentsModel> attachmentModel) {
        try {
            JSONObject args = new JSONObject();
            args.put("schedule_id", scheduleModel.getId());
            // A checkbox the user never touched is sent as 0, the same as unchecked.
            if (loanerReturn == -1) {
                args.put("return_loaner", 0);
            } else {
                args.put("return_loaner", loanerReturn);
            }
            args.put("comments", String.valueOf(scheduleCompleteLayoutBinding.searchInput.getText()));

            if (!attachmentModel.isEmpty()) {
                args.put("user_signature", attachmentModel.get(0).getFiles_location());
            }

            scheduleViewModel.fetchAppointmentDetail(this, args).observe(this, (response) -> {
                if (response == null) {
                    return;
                }
                finishWithResult(response);
            });

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Posts the schedule id to the work-order endpoint and loads the work order, default taxes,
     * items and spare parts from the response. The estimate section is shown only if items come
     * back.
     */
    private void fetchWorkOrder() {
        try {
            JSONObject args = new JSONObject();
            String url = ApiEndpoints.getInstance(false, this).getWorkOrderUrl();
            args.put("schedule_id", scheduleModel.getId());

            scheduleViewModel.updateDetail(this, url, args).observe(this, (response) -> {
                // The observer runs later than the outer try, so it needs its own catch to rethrow
                // parse errors from inside the callback.
                try {
                    if (response == null) {
                        return;
                    }
                    // Each key is read only when present; a missing key leaves the matching field
                    // with its earlier value.
                    if (response.has("workorder")) {
                        JSONObject object = response.getJSONObject("workorder");
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                        workOrder = (com.symera.telranex.feature.workorder.model.WorkOrderModel) gson.fromJson(object.toString(), new TypeToken<com.symera.telranex.feature.workorder.model.WorkOrderModel>() {
                        }.getType());
                    }
                    if (response.has("default_taxes")) {
                        JSONArray taxArray = response.getJSONArray("default_taxes");
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                        taxes = (ArrayList<com.symera.telranex.feature.common.model.TaxModel>) gson.fromJson(taxArray.toString(), new TypeToken<ArrayList<com.symera.telranex.feature.common.model.TaxModel>>() {
                        }.getType());
                    }
                    if (response.has("work_order_items")) {
                        JSONArray itemArray = response.getJSONArray("work_order_items");
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                        workOrderItems = (ArrayList<com.symera.telranex.feature.workorder.model.WorkOrderItemsModel>) gson.fromJson(itemArray.toString(), new TypeToken<ArrayList<com.symera.telranex.feature.workorder.model.WorkOrderItemsModel>>() {
                        }.getType());
                    }
                    if (response.has("spare_replacement")) {
                        JSONArray spareArray = response.getJSONArray("spare_replacement");
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                        workOrderSpares = (ArrayList<com.symera.telranex.feature.workorder.model.WorkOrderSpareModel>) gson.fromJson(spareArray.toString(), new TypeToken<ArrayList<com.symera.telranex.feature.workorder.model.WorkOrderSpareModel>>() {
                        }.getType());
                    }

                    // Spare parts alone do not show the estimate; at least one item is required.
                    if (!workOrderItems.isEmpty()) {
                        // Shows the server's grand total briefly; showWorkOrderEstimate, called
                        // just below, overwrites this text with the sum it computes locally.
                        scheduleCompleteLayoutBinding.linkText.setText(String.format(getResources().getString(R.string.details_concat), AssistUtils.Companion.getLocalizedString(this, "ASSIST_TOTAL_AMOUNT"), "" + LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getKey(), new SessionPrefs(this).getUserId() + "") + " " + workOrder.getGrand_total()));
                        // The total text view is also handed to the adapter.
                        itemsAdapter = new WorkOrderItemsAdapter(workOrderItems, workOrderSpares, taxIndex, true, scheduleCompleteLayoutBinding.linkText, 0, 0);
                        // Must come before setAdapter, because RecyclerView.Adapter rejects
                        // changing stable ids once observers are registered.
                        itemsAdapter.setHasStableIds(true);
                        scheduleCompleteLayoutBinding.secondaryList.setAdapter(itemsAdapter);
                        showWorkOrderEstimate();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            });

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Shows the estimate panel and totals total_price over every item and spare. Example: items
     * 100.0 and 50.5 plus a spare of 20.0 give 170.5, shown after the lookup label for the current
     * user.
     */
    private void showWorkOrderEstimate() {
        scheduleCompleteLayoutBinding.bottomPanel.setVisibility(View.VISIBLE);
        scheduleCompleteLayoutBinding.workEstimateTitle.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION"));
        // The layout manager is set here, after fetchWorkOrder has already attached the adapter.
        scheduleCompleteLayoutBinding.secondaryList.setLayoutManager(new LinearLayoutManager(this));
        double total = 0;
        for (com.symera.telranex.feature.workorder.model.WorkOrderItemsModel model : workOrderItems) {
            total += model.getTotal_price();
        }
        for (com.symera.telranex.feature.workorder.model.WorkOrderSpareModel model : workOrderSpares) {
            total += model.getTotal_price();
        }
        scheduleCompleteLayoutBinding.linkText.setText(String.format(getResources().getString(R.string.details_concat), AssistUtils.Companion.getLocalizedString(this, "ASSIST_TOTAL_AMOUNT"), "" + LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getKey(), new SessionPrefs(this).getUserId() + "") + " " + total));
        if (itemsAdapter != null) {
            itemsAdapter.setEditable(adapterEditable);
        }
    }

    /**
     * A rating of 5 or more in any of the three categories lets the user submit without a comment.
     * Example: ratings 3, 4, 5 submit at once; ratings 3, 4, 2 with a blank comment show a toast
     * and stop.
     */
    private static void onAcknowledgeClicked(ScheduleCompleteActivity activity, View v) {
        if (activity.ratings.get(0).getRating() >= ((double) 5) ||
                activity.ratings.get(1).getRating() >= ((double) 5) ||
                activity.ratings.get(2).getRating() >= ((double) 5)) {
            activity.submit();
            return;
        }
        // Whitespace-only input counts as empty because of trim.
        if (String.valueOf(activity.scheduleCompleteLayoutBinding.searchInput.getText()).trim().isEmpty()) {
            AssistUtils2.Companion.showToast(activity, AssistUtils.Companion.getLocalizedString(activity, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
            return;
        }
        activity.submit();
    }

    private static void onCloseClicked(ScheduleCompleteActivity activity, View v) {
        activity.submit();
    }

    /**
     * With a drawn signature, completion waits for the upload dialog's onAttachmentsReady
     * callback. With an empty pad, the status-specific request is sent at once with no
     * attachments.
     */
    private void submit() {
        DetailScreenBinding binding = scheduleCompleteLayoutBinding;
        if (!binding.toolbarBinding.signaturePad.isEmpty()) {
            android.graphics.Bitmap bitmap = binding.toolbarBinding.signaturePad.getSignatureBitmap();
            // The millisecond timestamp gives each signature its own file name.
            String fileName = "SIGN_" + System.currentTimeMillis() + ".jpg";
            String imagePath = AssistUtils2.Companion.getExternalFile(this, fileName).getAbsolutePath();
            AttachmentsModel attach = createSignatureAttachment(bitmap, imagePath);
            attachments = new ArrayList<>();
            attachments.add(attach);
            // Request code 1003 with the single signature attachment; the early return keeps the
            // request from being sent twice.
            AttachmentUploadDialog uploadDialog = new AttachmentUploadDialog(this).newInstance(1003, "", attachments);
            uploadDialog.show(getSupportFragmentManager(), "");
            return;
        }
        // An empty list means no user_signature key is added to the request.
        if (scheduleModel.getSchedule_status() == 8) {
            completeSchedule(new ArrayList());
        } else {
            completeWithLoanerReturn(new ArrayList());
        }
    }

    /**
     * Writes the bitmap as a JPEG and wraps the saved file's absolute path, a display name, the
     * mime string, its size from getFileSizeMb and a UTC timestamp. The display name takes a fresh
     * timestamp, separate from the SIGN_ file name chosen in submit.
     */
    private AttachmentsModel createSignatureAttachment(android.graphics.Bitmap bitmap, String imagePath) {
        AssistUtils2.Companion utils = AssistUtils2.Companion;
        String savedPath = utils.saveBitmapAsJpeg(bitmap, imagePath);
        File file = new File(savedPath != null ? savedPath : "");
        AttachmentsModel model = new AttachmentsModel(file.getAbsolutePath(), "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg", "image/jpeg.sign", "" + utils.getFileSizeMb(file), utils.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
        return model;
    }

    /**
     * Upload dialog callback. Its first attachment's files_location becomes the user_signature
     * value, and the same status check as in submit picks the request.
     */
    @Override
    public void onAttachmentsReady(int index, String imagePath, ArrayList<AttachmentsModel> attachmentModel) {
        if (scheduleModel.getSchedule_status() == 8) {
            completeSchedule(attachmentModel);
        } else {
            completeWithLoanerReturn(attachmentModel);
        }
    }

    /**
     * Needs "message" and "schedule_status" in the response; if either is missing, the
     * JSONException is rethrown and the activity stays open. On success the caller receives
     * RESULT_OK with the ratings, comments and new status.
     */
    private void finishWithResult(JSONObject response) {
        try {
            AssistUtils2.Companion.showToast(this, response.getString("message"));
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ratings_for_service", ratings.get(2).getRating());
            returnIntent.putExtra("ratings_for_agency", ratings.get(1).getRating());
            returnIntent.putExtra("ratings_for_asset", ratings.get(0).getRating());
            returnIntent.putExtra("comments", String.valueOf(scheduleCompleteLayoutBinding.searchInput.getText()));
            returnIntent.putExtra("schedule_status", response.getInt("schedule_status"));

            setResult(RESULT_OK, returnIntent);
            finish();

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }


    @Override
    public void onClick(View v) {
        // Boxed so a null view yields null instead of failing on getId.
        Integer id = v != null ? v.getId() : null;

        // Clearing the pad makes submit see it as empty, so no signature is uploaded.
        if (id != null && id == R.id.clear_button) {
            DetailScreenBinding binding = scheduleCompleteLayoutBinding;
            binding.toolbarBinding.signaturePad.clear();
        }
    }

    // Rethrows checked exceptions without wrapping or declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
