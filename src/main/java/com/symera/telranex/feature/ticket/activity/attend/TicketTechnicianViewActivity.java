package com.symera.telranex.feature.ticket.activity.attend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.DetailsAdapter;
import app.appointment.CancelDialogFragment;
import app.assist.ticket.TicketAssistViewModel;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import app.databinding.AbstractDetailBinding;
import app.network2.NullStringToEmptyAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.common.model.DetailsModel;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.feature.ticket.spare_request.activity.SESparePartsListActivity;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The technician's view of one assigned ticket (ticket_technician_view_details): accept or reject
 * it, check in and out, and attend it (fixed, request for support, spare parts). Opened by the
 * technician's ticket list with the row as "ticket_bean", and by a notification with "ticket_id",
 * the JSON body {"id"} of the detail request.
 */
public final class TicketTechnicianViewActivity extends BaseActivity
        implements View.OnClickListener, CancelDialogFragment.DialogCloseListener {

    private static final int REQUEST_ATTEND = 1;

    private AbstractDetailBinding binding;
    private TicketAssistViewModel viewModel;
    private SETicketsModel ticket = new SETicketsModel();
    private final DetailsAdapter detailsAdapter = new DetailsAdapter(new ArrayList<>(), (position, view) -> { });
    private ArrayList<DetailsModel> details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ticket_technician_view_details);
        viewModel = new ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel.class);
        // The bar as the other ticket screens set theirs: the back arrow (BaseActivity finishes) and a title.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VIEW_TICKET"));
        binding.recyclerDetails.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerDetails.setAdapter(detailsAdapter);
        binding.btnAccept.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACCEPT"));
        binding.btnReject.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_REJECT"));
        binding.btnCheckIn.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CHECK_IN"));
        binding.btnCheckOut.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CHECK_OUT"));
        binding.txtFixed.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_FIXED"));
        binding.txtReqForSupport.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_REQUEST_FOR_SUPPORT"));
        binding.txtSpareParts.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SPARE_PARTS"));
        binding.btnAccept.setOnClickListener(this);
        binding.btnReject.setOnClickListener(this);
        binding.btnCheckIn.setOnClickListener(this);
        binding.btnCheckOut.setOnClickListener(this);
        binding.clFixed.setOnClickListener(this);
        binding.clReqForSupport.setOnClickListener(this);
        binding.clReqSpare.setOnClickListener(this);

        SETicketsModel bean = getIntent().getParcelableExtra("ticket_bean");
        JSONObject request;
        try {
            if (bean != null) {
                ticket = bean;
                showTicket();
                request = new JSONObject().put("id", bean.getId());
            } else {
                String ticketId = getIntent().getStringExtra("ticket_id");
                request = new JSONObject(ticketId != null ? ticketId : "{}");
            }
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
            return;
        }
        loadTicket(request);
    }

    /** Fetches the ticket's current state ({"id"} -> the ticket row) and shows it. */
    private void loadTicket(JSONObject request) {
        viewModel.fetchTicketDetail(this, request).observe(this, response -> {
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
            ticket = gson.fromJson(response.toString(), SETicketsModel.class);
            showTicket();
        });
    }

    private void showTicket() {
        binding.tctTid.setText(ticket.getTicket_id());
        binding.txtStatus.setText(TicketHelper.Companion.getServiceEngineerStatusText(this,
                ticket.getService_engineer_ticket_status(), ticket.getReplaced_status(), ticket.getAssigned_status()));
        // External tickets show their defect, the others the equipment (as the attend screens do).
        binding.txtDefectType.setText(TicketHelper.Companion.isExternalTicket(ticket.getTicket_type())
                ? ticket.getDefect() : ticket.getEquipments_name());
        // A new assignment is accepted or rejected first; then the technician checks in and attends.
        boolean awaitingAcceptance = TicketHelper.Companion.isPrimaryStatus(ticket.getService_engineer_ticket_status());
        binding.clAcceptLayout.setVisibility(awaitingAcceptance ? View.VISIBLE : View.GONE);
        binding.clCheckInViewLayout.setVisibility(awaitingAcceptance ? View.GONE : View.VISIBLE);
        binding.ticketCompletionOptions.setVisibility(awaitingAcceptance ? View.GONE : View.VISIBLE);
        // Checked in: the line with its time and only Check out; otherwise only Check in.
        boolean checkedIn = ticket.isAlreadyCheckedIn() != 0;
        binding.tvAlreadyCheckIn.setVisibility(checkedIn ? View.VISIBLE : View.GONE);
        binding.tvAlreadyCheckIn.setText(getString(R.string.details_concat, AssistUtils.Companion.getLocalizedString(this, "ASSIST_CHECKIN_TIME"),
                AssistUtils2.Companion.convertDateFormat(ticket.getCheckin_time(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss")));
        binding.btnCheckIn.setVisibility(checkedIn ? View.GONE : View.VISIBLE);
        binding.btnCheckOut.setVisibility(checkedIn ? View.VISIBLE : View.GONE);
        showDetails();
    }

    /** The ticket's details as TicketsViewActivity lists a ticket's, from the technician's row. */
    private void showDetails() {
        details = new ArrayList<>();
        addHeader("ASSIST_TICKET_DETAILS");
        if (!TicketHelper.Companion.isInstallationTicket(ticket.getTicket_type())) {
            add("ASSIST_DEFECT", ticket.getDefect(), true);
        }
        add("ASSIST_TICKET_ID", ticket.getTicket_id(), true);
        if (TicketHelper.Companion.isCorrectiveTicket(ticket.is_schedule_ticket())) {
            add("ASSIST_SCHEDULE_ID", ticket.getSchedule_reference_id(), true);
        }
        add("ASSIST_RAISED_DATE", AssistUtils2.Companion.convertDateFormat(ticket.getTicket_date(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy hh:mm a"), true);
        add("ASSIST_SERVICE_CATEGORY", ticket.getService_category_name(), false);
        add("ASSIST_SEVERITY", ticket.getPriority_label(), true);
        if (!AssistUtils2.Companion.dashIfEmpty(ticket.getTask_item()).equals("--")) {
            // Parameter type 3 shows a min-max range, any other type only parameter_min.
            String range = ticket.getParameter_type() == 3 ? ticket.getParameter_min() + "-" + ticket.getParameter_max() : ticket.getParameter_min();
            details.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_RANGE_OF") + " '" + ticket.getTask_item() + "' "
                    + AssistUtils.Companion.getLocalizedString(this, "ASSIST_SHOULD_BE") + " '" + TicketHelper.Companion.getParameterTypeLabel(this, ticket.getParameter_type()) + "' " + range + "\n"
                    + AssistUtils.Companion.getLocalizedString(this, "ASSIST_ALERT_VALUE_SHOWN_AS") + " '" + ticket.getParameter_answer() + "' ", "", false, false, true, 0, false));
        }
        // External tickets get no asset section.
        if (!TicketHelper.Companion.isExternalTicket(ticket.getTicket_type())) {
            addHeader("ASSIST_ASSET_DETAILS");
            addAssetField(4, ticket.getEquipments_name());
            addAssetField(5, ticket.getEquipment_model_name());
            add("ASSIST_SERIAL_NUMBER", ticket.getSerialnumber(), true);
            add("ASSIST_ASSET_NUMBER", ticket.getAsset_reference_number(), false);
            add("ASSIST_CAPACITY_RATING", ticket.getCapacity_rating(), false);
            add("ASSIST_CRITICALITY", ticket.getCriticality(), false);
            if (!AssistUtils2.Companion.dashIfEmpty(ticket.getManufacturer_name()).equals("--")) {
                addAssetField(1, ticket.getManufacturer_name());
            }
            addAssetField(2, ticket.getCategory_name());
            String contract = AssistUtils.Companion.getContractLabel(this, ticket.is_under_amc());
            if (!contract.equals("--")) {
                details.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CONTRACT_TYPE"), contract, false, false));
                add("ASSIST_CONTRACT_NAME", ticket.getContract_name(), true);
                add("ASSIST_START_DATE", AssistUtils2.Companion.convertDateFormat(ticket.getContract_start_date(), "yyyy-MM-dd", "dd-MMM-yyyy"), true);
                add("ASSIST_END_DATE", AssistUtils2.Companion.convertDateFormat(ticket.getContract_end_date(), "yyyy-MM-dd", "dd-MMM-yyyy"), true);
            }
        }
        addHeader(AssistUtils.Companion.hasFullAccess(this) ? "ASSIST_LOCATION_DETAILS" : "ASSIST_CUSTOMER_DETAILS");
        if (AssistUtils.Companion.isAdmin(this)) {
            add("ASSIST_CUSTOMER_NAME", ticket.getCustomer_name(), true);
        }
        add("ASSIST_LOCATION", ticket.getLocation_name(), false);
        add("ASSIST_BUILDING", ticket.getBuilding_name(), false);
        add("ASSIST_FLOOR", ticket.getFloor_name(), false);
        add("ASSIST_DEPARTMENT", ticket.getDepartment_name(), false);
        add("ASSIST_RAISED_BY", ticket.getRaisedby(), true);
        add("ASSIST_CONTRACT_NUMBER", ticket.getContract_number(), false);
        add("ASSIST_SERVICE_NAME", ticket.getService_name(), false);
        detailsAdapter.updateItems(details);
    }

    private void addHeader(String key) {
        String title = AssistUtils.Companion.getLocalizedString(this, key);
        details.add(new DetailsModel(title, title, true, false));
    }

    /** A row labelled by the key; one with no value ("--") only when always. */
    private void add(String key, String value, boolean always) {
        if (always || !AssistUtils2.Companion.dashIfEmpty(value).equals("--")) {
            details.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, key), value, false, false));
        }
    }

    /** The asset field of that type, labelled as the ticket's asset type names it, where that type shows it. */
    private void addAssetField(int fieldType, String value) {
        if (AssistUtils.Companion.isAssetFieldVisible(this, ticket.getAsset_type(), fieldType)) {
            add(AssistUtils.Companion.getAssetFieldKey(this, ticket.getAsset_type(), fieldType), value, true);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JSONObject body = new JSONObject().put("id", ticket.getId());
            if (v == binding.btnAccept) {
                viewModel.acceptTicket(this, body, ticket).observe(this, response -> loadTicket(idBody()));
            } else if (v == binding.btnReject) {
                new CancelDialogFragment(this).newInstance(2).show(getSupportFragmentManager(), "");
            } else if (v == binding.btnCheckIn) {
                viewModel.checkIn(this, body, ticket).observe(this, response -> loadTicket(idBody()));
            } else if (v == binding.btnCheckOut) {
                viewModel.checkOut(this, body, ticket).observe(this, response -> loadTicket(idBody()));
            } else if (v == binding.clFixed) {
                Class<?> screen = TicketHelper.Companion.isInstallationTicket(ticket.getTicket_type())
                        ? TicketInstallationFixedActivity.class : TicketFixedActivity.class;
                startActivityForResult(new Intent(this, screen).putExtra("json_object", new Gson().toJson(ticket)), REQUEST_ATTEND);
            } else if (v == binding.clReqForSupport) {
                startActivityForResult(new Intent(this, TicketReqForSupportActivity.class)
                        .putExtra("json_object", new Gson().toJson(ticket)), REQUEST_ATTEND);
            } else if (v == binding.clReqSpare) {
                startActivity(new Intent(this, SESparePartsListActivity.class).putExtra("ticket_bean", ticket));
            }
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    private JSONObject idBody() {
        try {
            return new JSONObject().put("id", ticket.getId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onReasonSubmitted(int status, String reason) {
        try {
            JSONObject body = new JSONObject().put("id", ticket.getId()).put("reason_to_reject", reason);
            viewModel.rejectTicket(this, body, ticket).observe(this, response -> finish());
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A ticket attended (fixed or sent for support) is done here: back to the list.
        if (requestCode == REQUEST_ATTEND && resultCode == RESULT_OK) {
            finish();
        }
    }
}
