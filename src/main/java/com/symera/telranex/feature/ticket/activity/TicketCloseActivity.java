/*
 * Shows a maintenance ticket so it can be acknowledged or closed, then sends the result to the
 * server. onCreate reads the ticket from the intent. It then loads either the work order with its
 * items and spares, or only the ticket, and each load response ends with updateTicketViews and
 * then bindSolutionsAdapter. Status 6 means acknowledgement with ratings; any other status means
 * closing with the engineers' solutions. A btn_close click asks for storage permissions and
 * validates the comment against the ratings. If a signature was drawn it goes through
 * AttachmentUploadDialog before submitting, and success returns RESULT_OK and finishes.
 */
package com.symera.telranex.feature.ticket.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.FeatureTicketCloseLayoutBinding;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.common.model.RatingModel;
import com.symera.telranex.feature.ticket.model.TicketSolutionsModel;
import com.symera.telranex.feature.ticket.model.TicketsModel;
import com.symera.telranex.feature.workorder.model.WorkOrderItemsModel;
import com.symera.telranex.feature.workorder.model.WorkOrderModel;
import com.symera.telranex.feature.workorder.model.WorkOrderSpareModel;
import com.symera.maplesupport.R;

import app.adapter.RatingAdapter;
import app.assist.text.ApiEndpoints;
import app.assist.text.PermissionActivity;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.LookupKeys;
import app.assist.text.Logger;
import app.assist.text.SessionPrefs;
import app.assist.ticket.MaintenanceViewModel;
import app.attachment.ui.AttachmentUploadDialog;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import app.workorder.WorkOrderItemsAdapter;

import database.LookupLabels;

import listeners.PermissionCallback;

import kotlin.jvm.internal.Intrinsics;

import ticket.adapter.TicketSolutionAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TicketCloseActivity extends PermissionActivity implements View.OnClickListener, AttachmentUploadDialog.DialogCloseListener, TicketSolutionAdapter.OnItemClickListener {
    /**
     * Assigned in onCreate before anything else touches the UI; every other method reads views
     * through it.
     */
    private FeatureTicketCloseLayoutBinding featureTicketCloseLayoutBinding;
    /**
     * Created in onCreate; the null checks before each use throw the Kotlin uninitialized-property
     * error instead of a bare NullPointerException.
     */
    private MaintenanceViewModel ticketsViewModel;
    /**
     * Starts as the ticket parsed from the intent and is replaced by the server's "ticket" object
     * when a load response contains one; its status selects the acknowledge or close branch
     * everywhere.
     */
    private TicketsModel ticketsModel;
    private WorkOrderModel workOrderModel;
    /**
     * Created only when the work order has at least one item, so it can stay null; hence the null
     * check before setEditable.
     */
    private WorkOrderItemsAdapter adapter;
    /**
     * Both lists start empty so the price totals and adapter check work when a response lacks the
     * matching key.
     */
    private ArrayList<WorkOrderItemsModel> workOrderItems = new ArrayList();
    private ArrayList<WorkOrderSpareModel> workOrderSpares = new ArrayList();
    private boolean isReadOnly;
    /**
     * Filled from the "engineers" array and sent back, one JSON object per entry, by
     * submitSolutions.
     */
    private ArrayList<TicketSolutionsModel> ticketSolutions = new ArrayList();
    /**
     * Filled by updateTicketViews only for role type 1; positions matter, because validation and
     * submitRatings map indices 0, 1 and 2 to specific rating keys.
     */
    private final ArrayList<RatingModel> ratings = new ArrayList();
    /**
     * Reached through getTicketSolutionAdapter, which throws if no load response has bound it yet.
     */
    public TicketSolutionAdapter ticketSolutionAdapter;

    /**
     * Load work order and ticket details.
     */
    private void loadWorkOrder() {
        // The request carries both the ticket id and its work order id and goes to the base URL
        // from ApiEndpoints; the observer is tied to this activity's lifecycle.
        try {
            JSONObject jsonObject = new JSONObject();
            String url = ApiEndpoints.getInstance(false, this).getBaseUrl();
            jsonObject.put("ticket_id", this.ticketsModel.getId());
            jsonObject.put("workorder_id", this.ticketsModel.getWorkorder_id());
            MaintenanceViewModel viewModel = this.ticketsViewModel;
            if (viewModel == null) {
                // This call throws, so the null assignment after it never takes effect and
                // execution only continues with a real view model.
                Intrinsics.throwUninitializedPropertyAccessException("ticketsViewModel");
                viewModel = null;
            }

            viewModel.fetchFromUrl(this, url, jsonObject)
                    .observe(this, (res) -> {
                        try {
                            // A null response is ignored and leaves the screen as it was.
                            if (res == null) return;

                            // Parse work order
                            if (res.has("workorder")) {
                                JSONObject jsonObjectData = res.getJSONObject("workorder");
                                // Each key is parsed independently; a missing key keeps the
                                // field's previous value.
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                                this.workOrderModel = gson.fromJson(jsonObjectData.toString(), new TypeToken<WorkOrderModel>() {
                                }.getType());
                            }

                            // Parse work order items
                            if (res.has("work_order_items")) {
                                JSONArray jsonObjectData = res.getJSONArray("work_order_items");
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                                this.workOrderItems = gson.fromJson(jsonObjectData.toString(), new TypeToken<ArrayList<WorkOrderItemsModel>>() {
                                }.getType());
                            }

                            // Parse spares
                            if (res.has("spare_replacement")) {
                                JSONArray jsonObjectData = res.getJSONArray("spare_replacement");
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                                this.workOrderSpares = gson.fromJson(jsonObjectData.toString(), new TypeToken<ArrayList<WorkOrderSpareModel>>() {
                                }.getType());
                            }

                            // Initialize adapter if item list is not empty
                            if (!this.workOrderItems.isEmpty()) {
                                // Shows the work order's grand_total at first; the same label is
                                // overwritten further down with the sum computed from items and
                                // spares.
                                this.featureTicketCloseLayoutBinding.tvTotalAmount.setText(String.format(this.getResources().getString(R.string.details_concat), AssistUtils.Companion.getLocalizedString(this, "ASSIST_TOTAL_AMOUNT"), LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getLookupKey(), "" + (new SessionPrefs(this)).getCurrencyId()) + " " + this.workOrderModel.getGrand_total()));
                                // The adapter takes the ticket status from the ticket as it stood
                                // before this response's "ticket" key is parsed below.
                                this.adapter = new WorkOrderItemsAdapter(this.workOrderItems, this.workOrderSpares, this.ticketsModel.getWork_order_status(), true, this.featureTicketCloseLayoutBinding.tvTotalAmount, 0, 0);
                                // Stable ids let the RecyclerView match rows across updates by id
                                // rather than position.
                                this.adapter.setHasStableIds(true);
                                this.featureTicketCloseLayoutBinding.timeList.setAdapter(this.adapter);
                            }

                            // Parse ticket
                            if (res.has("ticket")) {
                                // Parsed after the work order parts, so updateTicketViews and
                                // bindSolutionsAdapter below see the server's ticket, not the
                                // intent copy.
                                JSONObject jsonObjectData = res.getJSONObject("ticket");
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                                this.ticketsModel = gson.fromJson(jsonObjectData.toString(), new TypeToken<TicketsModel>() {
                                }.getType());
                            }

                            // Show content
                            this.featureTicketCloseLayoutBinding.contentLayout.setVisibility(View.VISIBLE);
                            this.featureTicketCloseLayoutBinding.includedHeader.referenceText.setText(
                                    String.format(this.getResources().getString(R.string.details_concat),
                                            AssistUtils.Companion.getLocalizedString(this, "ASSIST_REFERENCE"),
                                            this.workOrderModel.getWorkorder_reference_number()));

                            // Calculate total price
                            double totalPrice = 0.0;
                            for (WorkOrderItemsModel item : this.workOrderItems) {
                                totalPrice += item.getTotal_price();
                            }

                            // Add spare product prices
                            for (WorkOrderSpareModel spare : this.workOrderSpares) {
                                totalPrice += spare.getTotal_price();
                            }

                            // Update label text
                            this.featureTicketCloseLayoutBinding.tvTotalAmount.setText(String.format(this.getResources().getString(R.string.details_concat),
                                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_TOTAL_AMOUNT"),
                                    LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getLookupKey(), "" + (new SessionPrefs(this)).getCurrencyId()) + " " + totalPrice));

                            // Set editability on adapter
                            if (this.adapter != null) {
                                // Passes isReadOnly, which is not assigned anywhere in this class
                                // and so keeps its default false.
                                this.adapter.setEditable(this.isReadOnly);
                            }

                            // Parse solutions
                            if (res.has("engineers")) {
                                JSONArray jsonObjectData = res.getJSONArray("engineers");
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                                this.ticketSolutions = gson.fromJson(jsonObjectData.toString(), new TypeToken<ArrayList<TicketSolutionsModel>>() {
                                }.getType());
                            }

                            // Update views
                            this.updateTicketViews();
                            this.bindSolutionsAdapter();
                        } catch (JSONException e) {
                            // Rethrown unchecked so a parse failure is not silently swallowed
                            // inside the observer lambda.
                            throw rethrow(e);
                        }
                    });
        } catch (JSONException e) {
            // Rethrown unchecked; a JSONException while building the request happens before
            // anything is sent.
            throw rethrow(e);
        }
    }

    // Updates UI based on ticket status and role
    private void updateTicketViews() {
        // Set ticket IDs text
        featureTicketCloseLayoutBinding.includedHeader.ticketIdText.setText(String.format(this.getResources().getString(R.string.details_concat),
                AssistUtils.Companion.getLocalizedString(this, "ASSIST_TICKET_ID"), ticketsModel.getTicket_id()));

        // Set ticket date
        featureTicketCloseLayoutBinding.includedHeader.ticketDateText.setText(String.format(this.getResources().getString(R.string.details_concat),
                AssistUtils.Companion.getLocalizedString(this, "ASSIST_TICKET_DATE"), AssistUtils2.Companion.convertDateFormat(ticketsModel.getTicket_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss")));

        // Handle status-based UI
        if (this.ticketsModel.getTicket_status() == 6) {
            this.featureTicketCloseLayoutBinding.includedToolbar.getRoot().setVisibility(View.VISIBLE);
            this.featureTicketCloseLayoutBinding.actionButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACKNOWLEDGE"));
            this.featureTicketCloseLayoutBinding.titleText.setVisibility(View.GONE);
            this.featureTicketCloseLayoutBinding.footerText.setVisibility(View.GONE);
            this.featureTicketCloseLayoutBinding.commentsEdit.setEnabled(true);

            // Only role type 1 gets the rating list and its header; other roles see the header
            // hidden and leave ratings empty.
            if (new SessionPrefs(this).getRoleType() == 1) {
                this.ratings.addAll(TicketHelper.Companion.buildRatingModels(this, ticketsModel.getTicket_type(), 0.0, 0.0, 0.0, true));
                this.featureTicketCloseLayoutBinding.listView.setLayoutManager(new LinearLayoutManager(this));
                this.featureTicketCloseLayoutBinding.listView.setAdapter(new RatingAdapter(this.ratings, true));
                this.featureTicketCloseLayoutBinding.headerLayout.setVisibility(View.VISIBLE);
            } else {
                this.featureTicketCloseLayoutBinding.headerLayout.setVisibility(View.GONE);
            }
        } else {
            // Any other status is close mode: the footer shows the ticket's existing feedback
            // comments and the comment box is cleared for new input.
            this.featureTicketCloseLayoutBinding.includedToolbar.getRoot().setVisibility(View.VISIBLE);
            this.featureTicketCloseLayoutBinding.actionButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CLOSE"));
            this.featureTicketCloseLayoutBinding.titleText.setVisibility(View.VISIBLE);
            this.featureTicketCloseLayoutBinding.footerText.setVisibility(View.VISIBLE);
            this.featureTicketCloseLayoutBinding.commentsEdit.setEnabled(true);
            this.featureTicketCloseLayoutBinding.footerText.setText(ticketsModel.getFeedback_comments());
            this.featureTicketCloseLayoutBinding.commentsEdit.setText("");

            if (new SessionPrefs(this).getRoleType() == 1) {
                // Ratings are prefilled from the ticket's stored asset, agency and service values,
                // and the last argument is false instead of true.
                this.ratings.addAll(TicketHelper.Companion.buildRatingModels(this, ticketsModel.getTicket_type(), ticketsModel.getRatings_for_asset(),
                        ticketsModel.getRatings_for_agency(), ticketsModel.getRatings_for_service(), false));
                this.featureTicketCloseLayoutBinding.listView.setLayoutManager(new LinearLayoutManager(this));
                this.featureTicketCloseLayoutBinding.listView.setAdapter(new RatingAdapter(this.ratings, false));
                this.featureTicketCloseLayoutBinding.headerLayout.setVisibility(View.VISIBLE);
            } else {
                this.featureTicketCloseLayoutBinding.headerLayout.setVisibility(View.GONE);
            }
        }
    }

    // Submits ticket after validation
    private void submitTicket() {
        // A drawn signature is saved as a JPEG on external storage, which is why onClick requests
        // storage permissions first.
        if (!this.featureTicketCloseLayoutBinding.includedToolbar.signaturePad.isEmpty()) {
            ArrayList<AttachmentsModel> signatureAttachments = new ArrayList<>();
            Bitmap bitmap = featureTicketCloseLayoutBinding.includedToolbar.signaturePad.getSignatureBitmap();
            // Timestamped name such as SIGN_<millis>.jpg keeps successive signatures from
            // overwriting each other.
            String imagePath = "SIGN_" + System.currentTimeMillis() + ".jpg";
            imagePath = AssistUtils2.Companion.getExternalFile(this, imagePath).getAbsolutePath();
            signatureAttachments.add(createSignatureAttachment(bitmap, imagePath));
            // Request code 1001 identifies this upload; submission then continues in
            // onAttachmentsReady once the dialog has the attachments.
            AttachmentUploadDialog dialog = new AttachmentUploadDialog(this).newInstance(1001, "", signatureAttachments);
            dialog.show(this.getSupportFragmentManager(), "");
        } else {
            // Without a signature the same routing as onAttachmentsReady is used with an empty
            // attachment list, so no user_signature key is sent.
            if (this.ticketsModel.getTicket_status() == 6) {
                submitRatings(this.ratings, String.valueOf(this.featureTicketCloseLayoutBinding.commentsEdit.getText()), new ArrayList<>());
            } else {
                submitSolutions(String.valueOf(this.featureTicketCloseLayoutBinding.commentsEdit.getText()), new ArrayList<>());
            }
        }
    }

    // Validates rating or comments before submission
    private void validateAndSubmit() {
        // Only an acknowledgement by role type 1 is validated; every other case goes straight to
        // submitTicket.
        if (ticketsModel.getTicket_status() == 6 && new SessionPrefs(this).getRoleType() == 1) {
            // External tickets are checked against two ratings, others against three, so the
            // ratings list must hold at least that many entries.
            boolean ticketType = TicketHelper.Companion.isExternalTicket(this.ticketsModel.getTicket_type());
            if (!ticketType) {
                // Any rating under 5.0 makes a comment mandatory, e.g. ratings 5, 4, 5 with a
                // comment of only spaces trims to empty, shows the toast and submits nothing; all
                // 5.0 submits even with a blank comment.
                if (ratings.get(0).getRating() < 5.0 || ratings.get(1).getRating() < 5.0 || ratings.get(2).getRating() < 5.0) {
                    String comment = String.valueOf(featureTicketCloseLayoutBinding.commentsEdit.getText());
                    boolean isEmpty = comment.trim().length() == 0;
                    if (isEmpty) {
                        AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_COMMENT"));
                        return;
                    }
                }
            } else {

                if (ratings.get(0).getRating() < 5.0 || ratings.get(1).getRating() < 5.0) {
                    String comment = String.valueOf(featureTicketCloseLayoutBinding.commentsEdit.getText());
                    boolean isEmpty = comment.trim().length() == 0;
                    if (isEmpty) {
                        AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_COMMENT"));
                        return;
                    }
                }
            }
        }
        submitTicket();
    }

    // Creates an attachment model for signature
    private AttachmentsModel createSignatureAttachment(Bitmap bitmap, String imagePath) {
        // The save helper may return null; falling back to an empty path keeps the File
        // constructor from throwing.
        String imagePathString = AssistUtils2.Companion.saveBitmapAsJpeg(bitmap, imagePath);
        File imageFile = new File(imagePathString != null ? imagePathString : "");
        // The attachment name IMG<millis>.jpg differs from the SIGN_ file on disk; the size is the
        // file size in MB as text and the timestamp is current UTC with a zone offset.
        AttachmentsModel signatureAttachment = new AttachmentsModel(imageFile.getAbsolutePath(),
                "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg",
                "image/jpeg.sign", "" + AssistUtils2.Companion.getFileSizeMb(imageFile),
                AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
        return signatureAttachment;
    }

    // Initializes and binds the solutions adapter
    private void bindSolutionsAdapter() {
        // A new adapter replaces any previous one on each load, holding the latest solutions list.
        this.setTicketSolutionAdapter(new TicketSolutionAdapter(this.ticketSolutions, this));
        this.featureTicketCloseLayoutBinding.dateList.setAdapter(this.getTicketSolutionAdapter());
        // Solutions are read-only while acknowledging (status 6) and editable while closing.
        if (this.ticketsModel.getTicket_status() == 6) {
            getTicketSolutionAdapter().setEditable(false);
        } else {
            getTicketSolutionAdapter().setEditable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // A null view is tolerated and treated as no match.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId == R.id.btn_close) {
            // Storage permissions are needed because submitTicket may write the signature to an
            // external file; validation runs only after they are granted.
            createPermissionRequest(
                    new String[]{
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
            ).setCallback(new PermissionCallback() {
                @Override
                public void onGranted() {
                    validateAndSubmit();
                }

                @Override
                public void onDenied() {
                    // On denial nothing is submitted; the user gets a toast and the event is
                    // logged.
                    AssistUtils2.Companion.showToast(TicketCloseActivity.this,
                            AssistUtils.Companion.getLocalizedString(TicketCloseActivity.this, "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"));
                    Logger.log("Permission Result", "Permission Denied");
                }
            }).start();
        } else if (viewId != null && viewId == R.id.clear_button) {
            // Clearing the pad makes submitTicket take the no-signature path.
            featureTicketCloseLayoutBinding.includedToolbar.signaturePad.clear();
        }
    }

    // Submits the ratings, comments and signature
    private void submitRatings(ArrayList<RatingModel> ratings, String comments, ArrayList<AttachmentsModel> attachmentModel) {
        try {
            JSONObject jsonObject = new JSONObject();
            // An empty ratings list, as for roles other than 1, sends no rating keys at all.
            if (ratings.size() > 0) {
                boolean isExternal = TicketHelper.Companion.isExternalTicket(this.ticketsModel.getTicket_type());
                if (!isExternal) {
                    // Internal tickets map index 0 to equipment, 1 to service agency and 2 to
                    // service engineer.
                    jsonObject.put("ratings_for_equipment", ratings.get(0).getRating());
                    jsonObject.put("ratings_for_serviceagency", ratings.get(1).getRating());
                    jsonObject.put("ratings_for_serviceengineer", ratings.get(2).getRating());
                } else {
                    // External tickets have no equipment rating, so index 0 is service agency and
                    // 1 is service engineer.
                    jsonObject.put("ratings_for_serviceagency", ratings.get(0).getRating());
                    jsonObject.put("ratings_for_serviceengineer", ratings.get(1).getRating());
                }
            }
            jsonObject.put("comments", comments);
            if (!attachmentModel.isEmpty()) {
                // Only the first attachment's file location is sent as the signature.
                jsonObject.put("user_signature", attachmentModel.get(0).getFiles_location());
            }
            jsonObject.put("id", this.ticketsModel.getId());
            MaintenanceViewModel viewModel = this.ticketsViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ticketsViewModel");
                viewModel = null;
            }

            // The server's message is shown, then the activity returns RESULT_OK to its caller and
            // finishes.
            viewModel.fetchDetails(this, jsonObject).observe(this, (respond) -> {
                try {
                    (AssistUtils2.Companion).showToast(this, respond.getJSONObject("response").getString("message"));
                    // A response without "response" or "message" throws before
                    // the result is set or the activity finishes.
                    this.setResult(RESULT_OK, new Intent());
                    this.finish();
                } catch (JSONException e) {
                    throw rethrow(e);
                }
            });
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Submits the engineers' solutions, comments and signature
    private void submitSolutions(String comments, ArrayList<AttachmentsModel> attachmentModel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.ticketsModel.getId());
            // An empty comment is omitted from the request entirely rather than sent as an empty
            // string.
            if (!Intrinsics.areEqual(comments, "")) {
                jsonObject.put("comments", comments);
            }
            if (!attachmentModel.isEmpty()) {
                jsonObject.put("user_signature", attachmentModel.get(0).getFiles_location());
            }
            // Every solution row is copied field by field; the "engineers" array is sent even when
            // empty.
            JSONArray ticketsSolutions = new JSONArray();
            for (TicketSolutionsModel solution : this.ticketSolutions) {
                JSONObject jsonSolutionObject = new JSONObject();
                jsonSolutionObject.put("ticketEngID", solution.getTicketEngID());
                jsonSolutionObject.put("fk_users_id", solution.getFk_users_id());
                jsonSolutionObject.put("name", solution.getName());
                jsonSolutionObject.put("completion_notes", solution.getCompletion_notes());
                jsonSolutionObject.put("ticket_problems", solution.getTicket_problems());
                jsonSolutionObject.put("ticket_rootcase", solution.getTicket_rootcase());
                jsonSolutionObject.put("ticket_solution", solution.getTicket_solution());
                ticketsSolutions.put(jsonSolutionObject);
            }
            jsonObject.put("engineers", ticketsSolutions);
            MaintenanceViewModel viewModel = this.ticketsViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ticketsViewModel");
                viewModel = null;
            }

            // Same success handling as submitRatings: a response missing "response" or "message"
            // throws before the result is set or the activity finishes.
            viewModel.fetchSummary(this, jsonObject).observe(this, (respond) -> {
                try {
                    (AssistUtils2.Companion).showToast(this, respond.getJSONObject("response").getString("message"));
                    this.setResult(RESULT_OK, new Intent());
                    this.finish();
                } catch (JSONException e) {
                    throw rethrow(e);
                }
            });
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Required by TicketSolutionAdapter.OnItemClickListener; row clicks do nothing here.
     */
    @Override
    public void onItemClick(int position, View view) {

    }

    // Loads ticket details
    private void loadTicket() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The same ticket id goes under both "ticket_id" and "id".
            jsonObject.put("ticket_id", this.ticketsModel.getId());
            jsonObject.put("id", this.ticketsModel.getId());
            MaintenanceViewModel viewModel = this.ticketsViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ticketsViewModel");
                viewModel = null;
            }

            // Unlike loadWorkOrder this response parses no work order, items or spares, so the
            // totals and item list stay unset.
            viewModel.fetchProfile(this, jsonObject).observe(this, (res) -> {
                try {
                    if (res == null) return;

                    // Parse ticket
                    if (res.has("ticket")) {
                        JSONObject jsonObjectData = res.getJSONObject("ticket");
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                        this.ticketsModel = gson.fromJson(jsonObjectData.toString(), new TypeToken<TicketsModel>() {
                        }.getType());
                    }

                    // Parse solutions
                    if (res.has("engineers")) {
                        JSONArray jsonObjectData = res.getJSONArray("engineers");
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                        this.ticketSolutions = gson.fromJson(jsonObjectData.toString(), new TypeToken<ArrayList<TicketSolutionsModel>>() {
                        }.getType());
                    }

                    // Update UI
                    this.updateTicketViews();
                    this.bindSolutionsAdapter();
                } catch (JSONException e) {
                    throw rethrow(e);
                }
            });
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Called by AttachmentUploadDialog once the signature attachments are ready; requestCode and
     * mPath are not used, and routing matches submitTicket by ticket status.
     */
    @Override
    public void onAttachmentsReady(int requestCode, String mPath, ArrayList<AttachmentsModel> attachmentModel) {
        if (this.ticketsModel.getTicket_status() == 6) {
            this.submitRatings(this.ratings, String.valueOf(this.featureTicketCloseLayoutBinding.commentsEdit.getText()), attachmentModel);
        } else {
            this.submitSolutions(String.valueOf(this.featureTicketCloseLayoutBinding.commentsEdit.getText()), attachmentModel);
        }
    }

    /**
     * Throws the Kotlin uninitialized-property error if called before bindSolutionsAdapter has
     * run.
     */
    public final TicketSolutionAdapter getTicketSolutionAdapter() {
        TicketSolutionAdapter adapter = this.ticketSolutionAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ticketSolutionAdapter");
            adapter = null;
        }

        return adapter;
    }

    public final void setTicketSolutionAdapter(TicketSolutionAdapter adapter) {
        // Rejects null, keeping the getter's non-null contract.
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.ticketSolutionAdapter = adapter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION"));
        // NewInstanceFactory simply instantiates the class, so this view model is not retained
        // across activity recreation.
        this.ticketsViewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
        this.featureTicketCloseLayoutBinding = (FeatureTicketCloseLayoutBinding) DataBindingUtil.setContentView(this, R.layout.feature_ticket_close_layout);
        this.featureTicketCloseLayoutBinding.timeList.setLayoutManager(new LinearLayoutManager(this));
        Gson gson = (new GsonBuilder()).registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
        // The caller must pass the ticket as JSON in the "json_object" extra; everything below
        // reads this model.
        this.ticketsModel = gson.fromJson(this.getIntent().getStringExtra("json_object"), (new TicketsTypeToken()).getType());
        this.featureTicketCloseLayoutBinding.timeText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_RATINGS"));
        this.featureTicketCloseLayoutBinding.valueText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION"));
        this.featureTicketCloseLayoutBinding.titleText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACKNOWLEDGEMENT_COMMENTS"));
        this.featureTicketCloseLayoutBinding.dateText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_FEEDBACK_OPTIONAL"));
        this.featureTicketCloseLayoutBinding.includedToolbar.signatureLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SIGNATURE"));
        this.featureTicketCloseLayoutBinding.statusText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ENGINEER"));
        this.featureTicketCloseLayoutBinding.dateList.setLayoutManager(new LinearLayoutManager(this));
        // Both buttons share onClick, which dispatches on view id.
        this.featureTicketCloseLayoutBinding.includedToolbar.attachButton.setOnClickListener(this);
        this.featureTicketCloseLayoutBinding.actionButton.setOnClickListener(this);
        // A nonzero workorder_approved loads the work order with its items and spares; otherwise
        // only the ticket is loaded and the work order content is hidden.
        if (this.ticketsModel.getWorkorder_approved() != 0) {
            this.loadWorkOrder();
        } else {
            this.loadTicket();
            this.featureTicketCloseLayoutBinding.contentLayout.setVisibility(View.GONE);
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic type erasure makes the cast unchecked, so a checked JSONException escapes
        // without a throws clause; the RuntimeException return type lets callers write throw
        // rethrow(e) to satisfy the compiler.
        throw (T) thrown;
    }
}
