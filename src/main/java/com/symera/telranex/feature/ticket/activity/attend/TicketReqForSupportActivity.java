/*
 * Shows one ticket's details and collects a completion status and a comment to submit against it.
 * onCreate reads the ticket from the launching intent, fills the labels, and loads two localized
 * choices into the spinner. The submit button is routed through onClick, which refuses an empty
 * comment and otherwise calls submitTicket. submitTicket posts the ticket id, status, current
 * location and the user's input through the view model. When a non-null response arrives, it
 * returns RESULT_OK to the caller and closes.
 */
package com.symera.telranex.feature.ticket.activity.attend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.utils.location.LocationUpdateListener;
import com.symera.maplesupport.R;

import app.network2.NullStringToEmptyAdapterFactory;
import app.databinding.SpinnerFormBinding;

import org.json.JSONException;
import org.json.JSONObject;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import app.assist.ticket.TicketAssistViewModel;

public final class TicketReqForSupportActivity extends LocationUpdateListener implements View.OnClickListener {

    private SpinnerFormBinding binding;
    private SETicketsModel ticketModel;
    private TicketAssistViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_REQUEST_FOR_SUPPORT"));
        // The factory builds the instance directly rather than through ViewModelProvider.get, so
        // it is not stored in the activity's ViewModelStore and a recreated activity gets a new
        // one.
        ViewModel model = new ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel.class);
        this.viewModel = (TicketAssistViewModel) model;
        // The ticket arrives as a JSON string in the "json_object" extra and is parsed with the
        // NullStringToEmptyAdapterFactory factory registered.
        Object parsed = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(getIntent().getStringExtra("json_object"), new TypeToken<SETicketsModel>() {}.getType());

        this.ticketModel = (SETicketsModel) parsed;
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.tech_ticket_request_for_support_layout);
        this.binding = (SpinnerFormBinding) contentBinding;


        // External tickets show the defect text in this field; all other tickets show the
        // equipment name.
        if (TicketHelper.Companion.isExternalTicket(ticketModel.getTicket_type())) {
            binding.includedButtons.defectText.setText(ticketModel.getDefect());
        } else {
            binding.includedButtons.defectText.setText(ticketModel.getEquipments_name());
        }
        binding.includedButtons.ticketIdLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TICKET_ID"));
        binding.includedButtons.ticketIdText.setText(ticketModel.getTicket_id());
        binding.includedButtons.raisedDateLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_RAISED_DATE"));
        // The assigned date is reformatted from the "yyyy-MM-dd HH:mm:ss" pattern to "dd-MMM-yyyy
        // HH:mm:ss" for display.
        binding.includedButtons.assignedDateText.setText(AssistUtils2.Companion.convertDateFormat(ticketModel.getAssigned_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss"));
        binding.textView.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_COMPLETION_STATUS"));
        binding.button.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SUBMIT"));
        binding.button.setOnClickListener(this);
        binding.spinner.setBackgroundResource(R.drawable.textview_normal_bg);
        // The order matters because submitTicket sends the selected index plus one.
        binding.spinner.setItems(new String[]{AssistUtils.Companion.getLocalizedString(this, "ASSIST_PARTIAL_COMPLETE"), AssistUtils.Companion.getLocalizedString(this, "ASSIST_INCOMPLETE")});
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, so the click is ignored.
        Integer viewId = view == null ? null : Integer.valueOf(view.getId());
        if (viewId != null && viewId == R.id.btn_submit) {
            // Only an exactly empty comment blocks submission. Whitespace-only text passes.
            if (String.valueOf(binding.editText.getText()).equals("")) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
            } else {
                submitTicket();
            }
        }
    }


    private final void submitTicket() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", ticketModel.getId());
            jsonObject.put("ticket_status", 4);
            jsonObject.put("check_lat", getLatitude());
            jsonObject.put("check_long", getLongitude());
            jsonObject.put("checkin_id", ticketModel.isAlreadyCheckedIn());
            jsonObject.put("comments", String.valueOf(binding.editText.getText()));
            // The spinner index is shifted to one-based. The first item (partial complete) sends
            // 1, and the second (incomplete) sends 2.
            jsonObject.put("completed_status", binding.spinner.getSelectedIndex() + 1);
            // Sends 1 when the location settings were resolved and 0 otherwise.
            jsonObject.put("location_disable", !isLocationSettingsResolved() ? 0 : 1);
            // The observer is tied to this activity's lifecycle, and a null result is ignored,
            // leaving the screen open.
            viewModel.fetchTicketHistory(this, jsonObject).observe(this, data -> {
                try {
                    if (data != null) {
                        AssistUtils2.Companion.showToast(TicketReqForSupportActivity.this, data.getString("message"));
                        Intent intent = new Intent();
                        // assign_status is forwarded only when the response contains it.
                        // ticket_status is always set to the same 4 that was sent.
                        if (data.has("assign_status")) {
                            intent.putExtra("assign_status", data.getInt("assign_status"));
                        }
                        intent.putExtra("ticket_status", 4);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } catch (Throwable th) {
                    // A response without "message" throws JSONException here, and it propagates
                    // unchecked instead of being caught and logged.
                    throw sneakyThrow(th);
                }
            });
        } catch (JSONException e) {
            // If building the payload fails, the error is only logged and no request is sent.
            AssistUtils.Companion.logException(e);
        }
    }

    // Rethrows a checked exception from inside a lambda without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape unwrapped. The RuntimeException
        // return type exists only so callers can write "throw sneakyThrow(t)", since this method
        // never returns normally.
        throw (T) thrown;
    }
}
