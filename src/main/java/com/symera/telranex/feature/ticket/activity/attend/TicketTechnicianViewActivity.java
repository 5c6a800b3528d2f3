package com.symera.telranex.feature.ticket.activity.attend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.appointment.CancelDialogFragment;
import app.assist.ticket.TicketAssistViewModel;
import app.assist3.AssistUtils;
import app.assist3.TicketHelper;
import app.databinding.AbstractDetailBinding;
import app.network2.NullStringToEmptyAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.feature.ticket.spare_request.activity.SESparePartsListActivity;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import org.json.JSONException;
import org.json.JSONObject;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ticket_technician_view_details);
        viewModel = new ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel.class);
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
