/*
 * Shows and edits the work estimation for either a ticket (work_order_type 2) or a schedule (any
 * other type), driven by a JSON object passed in the launching intent. onCreate reads the statuses
 * and the id from that JSON and calls loadWorkOrder, whose response goes to bindWorkOrderData.
 * That method fills the shared item, spare, tax, group and ticket-or-schedule fields, then runs
 * bindHeaderDetails, refreshActionButtons and updateTotalAmount in that order, since the header
 * and buttons read the models it has just parsed. Items and spares can be added through a bottom
 * sheet, a spare picker result or a group fetch, and each of these changes the lists the
 * WorkOrderItemsAdapter holds. Save, submit, accept and reject each post through
 * WorkOrderViewModel and, on a non-null response, put the id and status on the launching intent,
 * set RESULT_OK and finish.
 */
package com.symera.telranex.feature.workorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.workorder.WorkOrderItemsAdapter;
import app.assist.text.ApiEndpoints;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.LookupKeys;
import app.assist.text.SessionPrefs;
import app.databinding.BottomSheetWorkOrderSelectItemBinding;
import app.databinding.ListBaseBinding;
import app.appointment.CancelDialogFragment;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import app.assist3.WorkOrderHelper;
import database.LookupLabels;
import viewmodel.WorkOrderViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.common.model.TaxModel;
import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.feature.ticket.model.TicketsModel;
import com.symera.telranex.feature.workorder.model.WorkOrderGroupModel;
import com.symera.telranex.feature.workorder.model.WorkOrderItemsModel;
import com.symera.telranex.feature.workorder.model.WorkOrderModel;
import com.symera.telranex.feature.workorder.model.WorkOrderSpareModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work estimation (work order) screen for a ticket or a scheduled maintenance task.
 */
public final class WorkOrderActivity extends BaseActivity implements CancelDialogFragment.DialogCloseListener {

    /**
     * Created in onCreate and used for every fetch and post; each call returns a LiveData that
     * this activity observes.
     */
    private WorkOrderViewModel workOrderViewModel;
    /**
     * Null until a response carrying "workorder" is parsed; the header, the status post and the
     * save and submit payloads read its id and reference number.
     */
    private WorkOrderModel workOrderModel;
    /**
     * Set only for non-ticket types, and only when the fetch response has "schedule"; the save,
     * submit, status and group calls read its ids.
     */
    private ScheduleModel scheduleModel;
    /**
     * Set only when workOrderType is 2 and the fetch response has "ticket"; the ticket branches of
     * the save, submit, status and group calls read its ids.
     */
    private TicketsModel ticketsModel;
    /**
     * Spare part catalogue from "spareparts_list", passed whole to SpareSelectActivity so the user
     * can pick one entry.
     */
    private ArrayList<WorkOrderSpareModel> spareList = new ArrayList<>();
    /**
     * Spinner entries; after parsing, index 0 is always a placeholder with id "default", which the
     * selection listener skips.
     */
    private ArrayList<WorkOrderGroupModel> groupList = new ArrayList<>();
    /**
     * Default taxes from the fetch response, attached to every blank item and picked spare added
     * afterwards.
     */
    private ArrayList<TaxModel> taxList = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so an add followed by notifyDataSetChanged
     * shows up; when the field is reassigned to a new list, a new adapter is built for it.
     */
    private ArrayList<WorkOrderItemsModel> workOrderItems = new ArrayList<>();
    /**
     * Shared with the adapter the same way as workOrderItems; onActivityResult appends to it and
     * the totals and posts read it.
     */
    private ArrayList<WorkOrderSpareModel> spareItems = new ArrayList<>();
    /**
     * Intent payload; onCreate reads the statuses from it and loadWorkOrder reads the "id" sent to
     * the server.
     */
    private JSONObject workOrderJson = new JSONObject();
    private ListBaseBinding workOrderLayoutBinding;
    /**
     * 2 selects the ticket endpoints and models, and any other value, including the default 0 when
     * the extra is missing, selects the schedule ones.
     */
    private int workOrderType;
    private WorkOrderItemsAdapter adapter;
    /**
     * Read once in onCreate; the menu, the edit and accept/reject buttons and the adapter all
     * decide from this value.
     */
    private int workOrderStatus;
    /**
     * Stays 0 when the intent JSON has no "ticket_status".
     */
    private int ticketStatus;
    /**
     * -1 when the JSON has neither "ticket_status" nor "task_status"; it stays 0 when
     * "ticket_status" is present, because that branch never sets it.
     */
    private int taskStatus;
    /**
     * Recomputed from scratch in refreshActionButtons and then pushed to the adapter; the last
     * setup method that sets it wins.
     */
    private boolean isEditable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION"));
        // Calling create on the factory builds a fresh instance directly, not through a
        // ViewModelProvider's store, so each onCreate gets its own view model.
        workOrderViewModel = new ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel.class);
        workOrderLayoutBinding = DataBindingUtil.setContentView(this, R.layout.workorder_layout);
        workOrderLayoutBinding.conveyanceLabel.setText(
                AssistUtils.Companion.getLocalizedString(this, "ASSIST_CONVEYANCE_NAME")
        );
        workOrderLayoutBinding.itemsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Must be read before loadWorkOrder runs, because it picks the endpoint there.
        workOrderType = getIntent().getIntExtra("work_order_type", 0);
        try {
            // A missing extra becomes "{}"; the getInt on the next line then throws, and that
            // JSONException escapes onCreate through sneakyThrow.
            workOrderJson = new JSONObject(getIntent().getStringExtra("json_object") == null ? "{}" : getIntent().getStringExtra("json_object"));
            workOrderStatus = workOrderJson.getInt("work_order_status");
            if (workOrderJson.has("ticket_status")) {
                ticketStatus = workOrderJson.getInt("ticket_status");
            } else {
                // The -1 fallback lets setupTaskButtons enable the group spinner only when no task
                // status came in.
                taskStatus = workOrderJson.has("task_status") ? workOrderJson.getInt("task_status") : -1;
            }
            // Inside the try because loadWorkOrder declares JSONException, for example when the
            // intent JSON has no "id".
            loadWorkOrder();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        // The listener is set after loadWorkOrder, but groupList is filled only when the fetch
        // response arrives, so positions index the list that bindWorkOrderData installed.
        workOrderLayoutBinding.groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the inserted "default" placeholder; choosing it fetches nothing
                // and keeps the current items.
                if (!Objects.equals(groupList.get(position).getId(), "default")) {
                    loadGroupItems(groupList.get(position).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add menu appears if tax can be added for the work order status, if the ticket status
        // is special but its report can't be viewed, or if the task status is actionable;
        // otherwise the menu stays empty.
        if (WorkOrderHelper.actions.canAddTax(this, workOrderStatus) || (WorkOrderHelper.actions.isSpecialStatus(this, ticketStatus) && !WorkOrderHelper.actions.canViewWorkOrderReport(this, ticketStatus)) || WorkOrderHelper.actions.isActionableStatus(taskStatus)) {
            getMenuInflater().inflate(R.menu.menu_workorder, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {
        if (item.getItemId() == R.id.add_work_order) {
            // Falls through to the superclass call on purpose, so the base class still sees the
            // item.
            showAddItemSheet();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadWorkOrder() throws JSONException {
        JSONObject requestObject = new JSONObject();
        String url;
        if (workOrderType == 2) {
            url = ApiEndpoints.getInstance(false, this).getTicketWorkOrderUrl();
            // get throws when "id" is missing, so a payload without an id never reaches the
            // network.
            requestObject.put("ticket_id", workOrderJson.get("id"));
        } else {
            url = ApiEndpoints.getInstance(false, this).getScheduleWorkOrderUrl();
            requestObject.put("schedule_id", workOrderJson.get("id"));
        }
        workOrderViewModel.fetchWorkOrder(this, url, requestObject).observe(this, jsonObject -> {
            // A null result means the fetch failed; the screen keeps its empty lists and hidden
            // buttons.
            if (jsonObject == null) {
                return;
            }
            bindWorkOrderData(jsonObject);
        });
    }

    private void bindWorkOrderData(JSONObject jsonObject) {
        try {
            // Each key is optional; when one is absent, its field keeps its previous value, which
            // on first load is an empty list or null.
            if (jsonObject.has("workorder")) {
                workOrderModel = WorkOrderHelper.actions.parseWorkOrder(jsonObject);
            }
            if (jsonObject.has("default_taxes")) {
                taxList = WorkOrderHelper.actions.parseDefaultTaxes(jsonObject);
            }
            if (jsonObject.has("work_order_items")) {
                workOrderItems = WorkOrderHelper.actions.parseWorkOrderItems(jsonObject);
            }
            if (jsonObject.has("spare_replacement")) {
                spareItems = WorkOrderHelper.actions.parseSpareReplacements(jsonObject);
            }
            if (jsonObject.has("spareparts_list")) {
                JSONArray spareArray = jsonObject.getJSONArray("spareparts_list");
                spareList = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(spareArray.toString(), new WorkOrderSpareListType().getType());
            }
            // With existing items, the list is shown directly; with none, the group picker is
            // offered instead, so the user can load a group's items.
            if (!workOrderItems.isEmpty()) {
                workOrderLayoutBinding.tvTotalAmount.setText(String.format(
                        getResources().getString(R.string.details_concat),
                        AssistUtils.Companion.getLocalizedString(this, "ASSIST_TOTAL_AMOUNT"),
                        LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getCurrencyKey(), "" + new SessionPrefs(this).getCurrencyId()) + " " + workOrderModel.getGrand_total()
                ));
                // The adapter gets the live lists and the total TextView; the literal true is
                // passed for every adapter this class builds.
                adapter = new WorkOrderItemsAdapter(
                        workOrderItems,
                        spareItems,
                        workOrderStatus,
                        true,
                        workOrderLayoutBinding.tvTotalAmount,
                        ticketStatus,
                        taskStatus);
                adapter.setHasStableIds(true);
                workOrderLayoutBinding.itemsRecycler.setAdapter(adapter);
            } else {
                if (jsonObject.has("work_order_group_list")) {
                    JSONArray groupArray = jsonObject.getJSONArray("work_order_group_list");
                    groupList = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(groupArray.toString(), new WorkOrderGroupListType().getType());
                    // The placeholder is inserted at index 0 only after parsing, so server groups
                    // start at position 1; without "work_order_group_list" the spinner gets
                    // whatever groupList already holds.
                    groupList.add(0, new WorkOrderGroupModel("default",
                            AssistUtils.Companion.getLocalizedString(this, "ASSIST_CONVEYANCE_NAME")));
                }
                ArrayAdapter<WorkOrderGroupModel> dataAdapter =
                        new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, groupList);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                workOrderLayoutBinding.groupSpinner.setAdapter(dataAdapter);
                workOrderLayoutBinding.groupContainer.setVisibility(View.VISIBLE);
            }
            if (workOrderType == 2) {
                if (jsonObject.has("ticket")) {
                    JSONObject ticketJson = jsonObject.getJSONObject("ticket");
                    ticketsModel = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(
                            ticketJson.toString(),
                            new TicketType().getType()
                    );
                }
            } else {
                if (jsonObject.has("schedule")) {
                    JSONObject scheduleJson = jsonObject.getJSONObject("schedule");
                    scheduleModel = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(
                            scheduleJson.toString(),
                            new ScheduleType().getType()
                    );
                }
            }
            // Must run after the model parsing above, because the header reads ticketsModel or
            // scheduleModel, and the buttons read workOrderItems for the empty-state check.
            bindHeaderDetails();
            refreshActionButtons();
            // Overwrites the grand_total text set above with a local sum of item and spare totals.
            updateTotalAmount();
            // The header fields are filled first and then both header containers are hidden.
            workOrderLayoutBinding.headerBinding.includedHeader.setVisibility(View.GONE);
            workOrderLayoutBinding.headerBinding.layoutRoot.setVisibility(View.GONE);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private void bindHeaderDetails() {
        if (workOrderType == 2) {
            workOrderLayoutBinding.headerBinding.textSecond.setText(String.format(
                    getResources().getString(R.string.details_concat),
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_TICKET_ID"),
                    ticketsModel.getTicket_id()
            ));
            // The date is rewritten from the "yyyy-MM-dd HH:mm:ss" pattern into "dd-MMM-yyyy
            // HH:mm:ss", keeping the time part.
            workOrderLayoutBinding.headerBinding.textFirst.setText(String.format(
                    getResources().getString(R.string.details_concat),
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_TICKET_DATE"),
                    AssistUtils2.Companion.convertDateFormat(
                            ticketsModel.getTicket_date(),
                            "yyyy-MM-dd HH:mm:ss",
                            "dd-MMM-yyyy HH:mm:ss")
            ));
        } else {
            workOrderLayoutBinding.headerBinding.textSecond.setText(String.format(
                    getResources().getString(R.string.details_concat),
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_SCHEDULE_ID"),
                    scheduleModel.getSchedule_reference_id()
            ));
            workOrderLayoutBinding.headerBinding.textFirst.setText(String.format(
                    getResources().getString(R.string.details_concat),
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_SCHEDULE_DATE"),
                    AssistUtils2.Companion.convertDateFormat(
                            scheduleModel.getSchedule_date(),
                            "yyyy-MM-dd HH:mm:ss",
                            "dd-MMM-yyyy HH:mm:ss")
            ));
        }
        // Before any work order exists, the reference slot shows "--", so the label is never left
        // blank.
        if (workOrderModel != null) {
            workOrderLayoutBinding.headerBinding.dividerView.setText(String.format(
                    getResources().getString(R.string.details_concat),
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_REFERENCE"),
                    workOrderModel.getWorkorder_reference_number()
            ));
        } else {
            workOrderLayoutBinding.headerBinding.dividerView.setText(String.format(
                    getResources().getString(R.string.details_concat),
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_REFERENCE"),
                    "--"
            ));
        }
    }

    private void saveWorkOrder() {
        // Only emptiness is checked here; unlike validateAndSubmit, the item and spare fields are
        // not validated before saving.
        if (workOrderItems.isEmpty()) {
            AssistUtils2.Companion.showToast(
                    this,
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ADD_WORK_ESTIMATION_ITEM")
            );
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            String url;
            // As when loading, type 2 posts as a ticket, and every other value posts as a schedule,
            // using the model parsed from the fetch response.
            if (workOrderType != 2) {
                url = ApiEndpoints.getInstance(false, this).getScheduleWorkOrderSaveUrl();
                jsonObject.put("schedule_id", scheduleModel.getId());
            } else {
                url = ApiEndpoints.getInstance(false, this).getTicketWorkOrderSaveUrl();
                jsonObject.put("ticket_id", ticketsModel.getId());
            }
            // The status value 10 is used only by this save path; submit passes 2 or 3 from the
            // buttons instead.
            postWorkOrder(url, jsonObject, 10);
        } catch (Exception e) {
            // Any failure, including a missing model, is logged rather than rethrown, so the
            // screen stays open.
            AssistUtils.Companion.logException(e);
        }
    }

    private void validateAndSubmit(int status) {
        if (workOrderItems.isEmpty()) {
            AssistUtils2.Companion.showToast(
                    this,
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ADD_WORK_ESTIMATION_ITEM")
            );
            return;
        }
        // An item fails when its details are empty, which dashIfEmpty turns into "--", or when its
        // price is not a valid number; the first failure shows one toast and stops.
        for (WorkOrderItemsModel item : workOrderItems) {
            if (Objects.equals(
                    AssistUtils2.Companion.dashIfEmpty(item.getWork_order_details()),
                    "--"
            ) || AssistUtils.Companion.isInvalidNumber(item.getPrice())) {
                AssistUtils2.Companion.showToast(
                        this,
                        AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS")
                );
                return;
            }
        }
        if (!spareItems.isEmpty()) {
            for (WorkOrderSpareModel spareModel : spareItems) {
                if (Objects.equals(
                        AssistUtils2.Companion.dashIfEmpty(spareModel.getSpareparts_name()),
                        "--"
                ) || AssistUtils.Companion.isInvalidNumber(spareModel.getSpareparts_price() == null ? "" : spareModel.getSpareparts_price())
                        || AssistUtils.Companion.isInvalidNumber(spareModel.getSpare_qty() == null ? "" : spareModel.getSpare_qty())) {
                    AssistUtils2.Companion.showToast(
                            this,
                            AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS")
                    );
                    return;
                }
            }
        }
        submitWorkOrder(status);
    }

    /**
     * Same id selection as saveWorkOrder, but it uses the submit URLs and passes the status from
     * the button that called it.
     */
    private void submitWorkOrder(int status) {
        try {
            JSONObject jsonObject = new JSONObject();
            String url;
            if (workOrderType != 2) {
                url = ApiEndpoints.getInstance(false, this).getScheduleSubmitUrl();
                jsonObject.put("schedule_id", scheduleModel.getId());
            } else {
                url = ApiEndpoints.getInstance(false, this).getTicketSubmitUrl();
                jsonObject.put("ticket_id", ticketsModel.getId());
            }
            postWorkOrder(url, jsonObject, status);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private void setupAcceptRejectButtons() {
        // Runs after setupEditButtons, so when both statuses match, these Accept/Reject labels and
        // listeners replace Save/Send, and isEditable ends up false.
        if (WorkOrderHelper.actions.isTaxEditable(this, workOrderStatus)) {
            isEditable = false;
            workOrderLayoutBinding.actionButtons.setVisibility(View.VISIBLE);
            workOrderLayoutBinding.primaryButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACCEPT"));
            workOrderLayoutBinding.secondaryButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_REJECT"));
            // Accept posts status 4 at once with an empty comment.
            workOrderLayoutBinding.primaryButton.setOnClickListener(v -> updateStatus(4, ""));
            // Reject first asks for a reason; the dialog calls onReasonSubmitted, which posts
            // status 5 with that text.
            workOrderLayoutBinding.secondaryButton.setOnClickListener(v ->
                    new CancelDialogFragment(WorkOrderActivity.this).newInstance(5).show(getSupportFragmentManager(), ""));
        }
    }

    private void showAddItemSheet() {
        BottomSheetWorkOrderSelectItemBinding addBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_work_order_select_item, null, false);
        BottomSheetDialog bottomDialog = new BottomSheetDialog(this);
        bottomDialog.setContentView(addBinding.getRoot());
        addBinding.layoutRoot.setOnClickListener(v -> bottomDialog.cancel());
        addBinding.includedHeader.title.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ADD_NEW_ITEM"));
        addBinding.textSecond.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION_ITEM"));
        addBinding.textFirst.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ADD_SPARE_PARTS"));
        // Starts the spare picker with request code 504; onActivityResult listens for that code.
        addBinding.textFirst.setOnClickListener(v -> {
            Intent intent = new Intent(WorkOrderActivity.this, SpareSelectActivity.class);
            intent.putExtra("spare_list", spareList);
            startActivityForResult(intent, 504);
            bottomDialog.cancel();
        });
        addBinding.textSecond.setOnClickListener(v -> {
            // Appends a blank item carrying the default taxes; an adapter is created on first use,
            // so adding works even when the list started empty.
            workOrderItems.add(new WorkOrderItemsModel(0, "", "", false, taxList, 0d, 0d, 0, 0));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new WorkOrderItemsAdapter(workOrderItems, spareItems, workOrderStatus, true, workOrderLayoutBinding.tvTotalAmount, ticketStatus, taskStatus);
                adapter.setHasStableIds(true);
                workOrderLayoutBinding.itemsRecycler.setAdapter(adapter);
            }
            bottomDialog.cancel();
        });
        bottomDialog.show();
    }

    private void setupEditButtons() {
        if (WorkOrderHelper.actions.isItemEditable(this, workOrderStatus)) {
            isEditable = true;
            workOrderLayoutBinding.actionButtons.setVisibility(View.VISIBLE);
            workOrderLayoutBinding.primaryButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SAVE"));
            workOrderLayoutBinding.secondaryButton.setText(
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_SEND_TO_CUSTOMER")
            );
            // Save passes 2 and Send to customer passes 3 to validateAndSubmit; both are validated
            // first.
            workOrderLayoutBinding.primaryButton.setOnClickListener(v -> validateAndSubmit(2));
            workOrderLayoutBinding.secondaryButton.setOnClickListener(v -> validateAndSubmit(3));
        } else if (AssistUtils.Companion.isOperator(this)) {
            workOrderLayoutBinding.groupSpinner.setEnabled(false);
        }
    }

    private void setupTaskButtons() {
        // Used only for schedules: an actionable task status gives a single Save button that skips
        // field validation.
        if (WorkOrderHelper.actions.isActionableStatus(taskStatus)) {
            isEditable = true;
            workOrderLayoutBinding.actionButtons.setVisibility(View.VISIBLE);
            workOrderLayoutBinding.secondaryButton.setVisibility(View.GONE);
            workOrderLayoutBinding.primaryButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SAVE"));
            workOrderLayoutBinding.primaryButton.setOnClickListener(v -> saveWorkOrder());
        } else {
            // Example: with no task_status in the intent, taskStatus is -1 and the spinner stays
            // enabled; any other non-actionable value, such as 0, disables it.
            workOrderLayoutBinding.groupSpinner.setEnabled(taskStatus == -1);
        }
    }

    private void setupTicketButtons() {
        if (WorkOrderHelper.actions.isSpecialStatus(this, ticketStatus)) {
            // Status 4 makes the ticket read-only: buttons are hidden, and with no items the empty
            // state replaces the list.
            if (ticketStatus == 4) {
                isEditable = false;
                workOrderLayoutBinding.actionButtons.setVisibility(View.GONE);
                if (workOrderItems.isEmpty()) {
                    workOrderLayoutBinding.emptyState.setVisibility(View.VISIBLE);
                    workOrderLayoutBinding.itemsRecycler.setVisibility(View.GONE);
                }
            } else {
                // Any other special ticket status allows editing with a single Save button bound
                // to saveWorkOrder.
                isEditable = true;
                workOrderLayoutBinding.actionButtons.setVisibility(View.VISIBLE);
                workOrderLayoutBinding.secondaryButton.setVisibility(View.GONE);
                workOrderLayoutBinding.primaryButton.setText(
                        AssistUtils.Companion.getLocalizedString(this, "ASSIST_SAVE"));
                workOrderLayoutBinding.primaryButton.setOnClickListener(v -> saveWorkOrder());
            }
        } else if (TicketHelper.Companion.isSessionRestricted(this)) {
            workOrderLayoutBinding.groupSpinner.setEnabled(false);
        }
    }

    private void updateStatus(int status, String comment) {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("comments", comment);
            // Reads workOrderModel directly, so this path needs a parsed work order.
            requestObject.put("workorder_id", workOrderModel.getId());
            requestObject.put("work_order_status", status);
            String url;
            if (workOrderType != 2) {
                url = ApiEndpoints.getInstance(false, this).getScheduleStatusUrl();
                requestObject.put("schedule_id", scheduleModel.getId());
            } else {
                url = ApiEndpoints.getInstance(false, this).getTicketStatusUrl();
                requestObject.put("ticket_id", ticketsModel.getId());
            }
            workOrderViewModel.postRequest(this, url, requestObject).observe(this, jsonObject -> {
                // A failed post (null) leaves the screen open, so the user can send it again.
                if (jsonObject == null) {
                    return;
                }
                try {
                    Intent intent = getIntent();
                    // The id comes from the loaded model, and the status from the server response,
                    // not from the value sent.
                    intent.putExtra("work_order_id", workOrderModel.getId());
                    intent.putExtra("work_order_status", jsonObject.getInt("work_order_status"));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private void refreshActionButtons() {
        // Resets the visibility and the flag first, so each setup method starts from hidden,
        // read-only defaults and only turns things on.
        workOrderLayoutBinding.actionButtons.setVisibility(View.GONE);
        isEditable = false;
        setupEditButtons();
        setupAcceptRejectButtons();
        // The ticket and task setups run last and can override what the edit and accept/reject
        // setups set.
        if (workOrderType == 2) {
            setupTicketButtons();
        } else {
            setupTaskButtons();
        }
        if (adapter != null) {
            // Passes the final flag only if an adapter exists; later adapters keep their own
            // default.
            adapter.setEditable(isEditable);
        }
    }

    private void updateTotalAmount() {
        double totalAmount = 0d;
        // Example: items with totals 100 and 50 and one spare with 30 give 180.0, shown after the
        // currency label as "180.0", because a double concatenated into a String keeps its ".0".
        for (WorkOrderItemsModel itemsModel : workOrderItems) {
            totalAmount += itemsModel.getTotal_price();
        }
        for (WorkOrderSpareModel spareModel : spareItems) {
            totalAmount += spareModel.getTotal_price();
        }
        workOrderLayoutBinding.tvTotalAmount.setText(String.format(
                getResources().getString(R.string.details_concat),
                AssistUtils.Companion.getLocalizedString(this, "ASSIST_TOTAL_AMOUNT"),
                LookupLabels.getLookUpLabel(
                        this,
                        LookupKeys.Companion.getCurrencyKey(),
                        "" + new SessionPrefs(this).getCurrencyId())
                        + " " + totalAmount));
    }

    private void postWorkOrder(String url, JSONObject jsonObject, int status) throws JSONException {
        // Without a parsed work order, no id or reference is sent.
        if (workOrderModel != null) {
            jsonObject.put("workorder_id", workOrderModel.getId());
            jsonObject.put("workorder_reference_number", workOrderModel.getWorkorder_reference_number());
        }
        jsonObject.put("work_order_status", status);
        HashMap<String, String> workOrderMap = WorkOrderHelper.actions
                .buildWorkOrderItemsJson(workOrderItems);
        // The helper returns strings; a sub_total that won't parse counts as 0.
        double subTotal = AssistUtils2.Companion.parseDoubleOrZero(workOrderMap.get("sub_total"));
        jsonObject.put("work_order_items", new JSONArray(workOrderMap.get("json_array")));
        HashMap<String, String> spareMap = WorkOrderHelper.actions
                .buildSpareJson(spareItems);
        double spareSubTotal = AssistUtils2.Companion.parseDoubleOrZero(spareMap.get("sub_total"));
        jsonObject.put("spare_replacement", new JSONArray(spareMap.get("json_array")));
        jsonObject.put("general_sub_total", subTotal);
        jsonObject.put("spare_sub_total", spareSubTotal);
        // Example: a sub_total of "120.5" and a spare sub_total of "30" post general_sub_total
        // 120.5, spare_sub_total 30.0 and grand_total 150.5.
        jsonObject.put("grand_total", subTotal + spareSubTotal);
        workOrderViewModel.postRequest(this, url, jsonObject).observe(this, jsonResponse -> {
            if (jsonResponse == null) {
                return;
            }
            try {
                Intent intent = getIntent();
                // Unlike updateStatus, the id here comes from the response, so a newly created
                // work order reports its new id.
                intent.putExtra("work_order_id", jsonResponse.getInt("workorder_id"));
                intent.putExtra("work_order_status", jsonResponse.getInt("work_order_status"));
                setResult(RESULT_OK, intent);
                finish();
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 504) {
            // A missing intent or extra still adds a blank spare, which validateAndSubmit later
            // rejects for missing fields.
            WorkOrderSpareModel spareModel = data == null ? null : data.getParcelableExtra("selected_spare");
            if (spareModel == null) {
                spareModel = new WorkOrderSpareModel();
            }
            // Each added spare gets the same default tax list object, not a copy made here.
            spareModel.setTax_list(taxList);
            spareItems.add(spareModel);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new WorkOrderItemsAdapter(workOrderItems, spareItems, workOrderStatus, true, workOrderLayoutBinding.tvTotalAmount, ticketStatus, taskStatus);
                adapter.setHasStableIds(true);
                workOrderLayoutBinding.itemsRecycler.setAdapter(adapter);
            }
            // Unlike the blank item added from the sheet, a picked spare recomputes the total at
            // once.
            updateTotalAmount();
        }
    }

    /**
     * Called from the spinner with the chosen group's id; tickets send the ticket id, while
     * schedules send the maintenance id, each with the matching tax group id.
     */
    public final void loadGroupItems(Object workOrderGroupId) {
        try {
            JSONObject jSONObject = new JSONObject();
            String url;
            if (workOrderType == 2) {
                url = ApiEndpoints.getInstance(false, this).getTicketGroupItemsUrl();
                jSONObject.put("ticket_id", ticketsModel.getId());
                jSONObject.put("tax_group_id", ticketsModel.getFk_company_tax_group_id());
            } else {
                url = ApiEndpoints.getInstance(false, this).getScheduleGroupItemsUrl();
                jSONObject.put("maintenance_id", scheduleModel.getFk_preventive_maintenance_id());
                jSONObject.put("tax_group_id", scheduleModel.getFk_company_tax_group_id());
            }
            jSONObject.put("work_oder_group_id", workOrderGroupId);
            workOrderViewModel.fetchGroupItems(this, url, jSONObject).observe(this, response -> {
                if (response == null) {
                    return;
                }
                if (response.has("work_order_items")) {
                    // The fetched list replaces the current items, discarding any unsaved ones;
                    // without the key the old list stays.
                    workOrderItems = WorkOrderHelper.actions.parseWorkOrderItems(response);
                }
                // An adapter is built only for a non-empty result; an empty one leaves the
                // previous adapter in place.
                if (!workOrderItems.isEmpty()) {
                    adapter = new WorkOrderItemsAdapter(workOrderItems, spareItems, workOrderStatus, true, workOrderLayoutBinding.tvTotalAmount, ticketStatus, taskStatus);
                    adapter.setHasStableIds(true);
                    workOrderLayoutBinding.itemsRecycler.setAdapter(adapter);
                }
                // Runs even when nothing changed, so the total always follows the current lists.
                updateTotalAmount();
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onReasonSubmitted(int position, String reason) {
        // The dialog was opened by Reject in setupAcceptRejectButtons, so the reason is always
        // posted as status 5.
        updateStatus(5, reason);
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original exception object is thrown; the
        // RuntimeException return type only lets call sites write throw sneakyThrow(e) and satisfy
        // the compiler's flow rules.
        throw (T) thrown;
    }
}
