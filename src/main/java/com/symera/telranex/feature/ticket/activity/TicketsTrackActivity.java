/*
 * Shows the tracking timeline of one ticket. onCreate deserializes the ticket passed as the
 * "json_object" intent extra, fills the header, wires the RecyclerView to trackingItems, and asks
 * the view model for status logs by the ticket's id. When a non-null response arrives,
 * loadTrackingData hands a non-empty "list" to parseTrackingList, which lays out rows for statuses
 * 1, 2, 12, 13 and 14 in that order, or falls back to addDefaultStatuses for an empty list. Both
 * paths append to the shared trackingItems and then pass it to the adapter with setTickets.
 */
package com.symera.telranex.feature.ticket.activity;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.LookupKeys;
import app.assist.ticket.MaintenanceViewModel;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import app.databinding.AbstractIncludeBinding;

import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.ticket.model.TicketTrackingModel;
import com.symera.telranex.feature.ticket.model.TicketsModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.telranex.utils.views.ListDividerDecoration;
import com.symera.maplesupport.R;

import database.LookupLabels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import ticket.adapter.TrackingAdapter;

public final class TicketsTrackActivity extends BaseActivity {

    /**
     * Built directly by NewInstanceFactory, so it is not held in the activity's ViewModelStore and
     * a fresh one is made on every onCreate.
     */
    private MaintenanceViewModel ticketsViewModel;
    private AbstractIncludeBinding ticketTrackBinding;
    private TrackingAdapter ticketTrackingAdapter;
    private TicketsModel ticketsModel;
    /**
     * Row list handed to the adapter at construction; rows are only appended, never cleared, so
     * each observed response adds to the rows already there.
     */
    private ArrayList<TicketTrackingModel> trackingItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TICKET_TRACKING"));
        ticketsViewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);

        ticketTrackBinding = DataBindingUtil.setContentView(this, R.layout.ticket_track_layout);
        String json = getIntent().getStringExtra("json_object");
        // The extra must be present: fromJson returns null for a null string, and the header lines
        // below dereference ticketsModel.
        ticketsModel = new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                .create().fromJson(json, new TicketsModelTypeToken().getType());

        ticketTrackBinding.headerInclude.referenceId.setText(ticketsModel.getTicket_id());
        // The ticket date is parsed as yyyy-MM-dd HH:mm:ss and shown as dd-MMM-yyyy.
        ticketTrackBinding.headerInclude.scheduleDate.setText(AssistUtils2.Companion.convertDateFormat(ticketsModel.getTicket_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
        // External tickets are titled by their defect text; others by equipment name and model
        // name formatted through the dashboard_string_concat string resource.
        if (TicketHelper.Companion.isExternalTicket(ticketsModel.getTicket_type())) {
            ticketTrackBinding.headerInclude.maintenanceName.setText(ticketsModel.getDefect());
        } else {
            ticketTrackBinding.headerInclude.maintenanceName.setText(String.format(getResources().getString(R.string.dashboard_string_concat), ticketsModel.getEquipments_name(), ticketsModel.getEquipment_model_name()));
        }
        ticketTrackBinding.toolbarInclude.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ticketTrackBinding.toolbarInclude.recyclerView.setHasFixedSize(true);

        // A transparent divider of size_5 acts only as spacing between rows.
        ticketTrackBinding.toolbarInclude.recyclerView.addItemDecoration(new ListDividerDecoration.ListDividerBuilder(this).setColor(ContextCompat.getColor(this, android.R.color.transparent)).setSizeRes(R.dimen.size_5).build());
        ticketTrackingAdapter = new TrackingAdapter(this, trackingItems);
        ticketTrackBinding.toolbarInclude.recyclerView.setAdapter(ticketTrackingAdapter);

        // The spinner runs until a non-null response arrives in loadTrackingData; it stays on if
        // only null is delivered.
        ticketTrackBinding.toolbarInclude.swipeRefreshLayout.setRefreshing(true);
        JSONObject jsonObject = new JSONObject();
        try {
            // The request carries just the ticket's id under the key "id".
            jsonObject.put("id", ticketsModel.getId());
            loadTrackingData(jsonObject);
        } catch (JSONException jsonException) {
            throw new RuntimeException(jsonException);
        }
    }


    private void loadTrackingData(JSONObject jsonObject) {
        // The observer runs for each value delivered while this activity is active; null values
        // are ignored and leave the list untouched.
        ticketsViewModel.fetchTicketStatus(this, jsonObject).observe(TicketsTrackActivity.this, response -> {
            try {
                if (response != null) {
                    ticketTrackBinding.toolbarInclude.swipeRefreshLayout.setRefreshing(false);
                    // Pull-to-refresh is disabled after the first result, so the UI cannot start
                    // another fetch.
                    ticketTrackBinding.toolbarInclude.swipeRefreshLayout.setEnabled(false);
                    // Expects the shape {"response": {"list": [...]}}; a missing key throws
                    // JSONException, which is rethrown unchecked.
                    JSONArray jsonArray = response.getJSONObject("response").getJSONArray("list");
                    if (jsonArray.length() > 0) {
                        parseTrackingList(jsonArray);
                    } else {
                        addDefaultStatuses();
                    }
                }
            } catch (JSONException exception) {
                throw new RuntimeException(exception);
            }
        });

    }

    /**
     * Indexes log entries by status code, then emits rows in a fixed order: 1, 2, 12, 13, 14.
     * Codes outside that set get no row, except that 6 changes the status 2 label. Example:
     * entries with statuses 1, 2 and 6 give two logged rows (status 2 relabelled) followed by
     * placeholders for 12, 13 and 14.
     */
    private void parseTrackingList(JSONArray jobjArray) throws JSONException {
        SparseArray<TicketTrackingModel> statusArray = new SparseArray<TicketTrackingModel>();
        for (int i = 0; i < jobjArray.length(); i++) {
            JSONObject jsonObject = jobjArray.getJSONObject(i);
            int status = jsonObject.getInt("service_engineer_ticket_status");
            // A later entry with the same status replaces an earlier one in the SparseArray, so if
            // status 2 is logged twice only the second log_date is kept. Logged rows pass 1 as the
            // fourth argument; placeholders pass 0.
            statusArray.put(status, new TicketTrackingModel("", jsonObject.getString("log_date"),
                    LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                            String.valueOf(jsonObject.getInt("service_engineer_ticket_status"))), 1, ""));
        }
        addStatusEntry(statusArray, 1);
        // With status 6 present, the assigned entry also shows that spare parts were requested
        if (statusArray.get(6) != null &&
                statusArray.get(2) != null) {
            // The new label is the assign-status lookup for 2 with the localized spare-parts text
            // in parentheses, replacing the ticket-status label set while parsing.
            statusArray.get(2).setStatus(LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getAssignStatusType(),
                    String.valueOf(2)) + "(" +
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_SPARE_PARTS_REQUESTED") + ")");
        }
        addStatusEntry(statusArray, 2);
        addStatusEntry(statusArray, 12);
        addStatusEntry(statusArray, 13);
        // Status 14 is handled inline, taking the same path addStatusEntry would give any code
        // other than 2 or 3.
        if (statusArray.get(14) != null)
            trackingItems.add(statusArray.get(14));
        else
            trackingItems.add(new TicketTrackingModel("", "", LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                    String.valueOf(14)), 0, ""));

        ticketTrackingAdapter.setTickets(trackingItems);
    }

    /**
     * Appends the logged entry for statusID if one was parsed, otherwise a placeholder with an
     * empty date and 0 as its fourth argument.
     */
    private void addStatusEntry(SparseArray<TicketTrackingModel> statusArray, int statusID) {
        String statusValueWithDate;
        if (statusArray.get(statusID) != null) {
            if (statusID == 3) {
                statusValueWithDate = LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                        String.valueOf(statusID));
                statusValueWithDate = statusValueWithDate + " (" +
                        AssistUtils2.Companion.convertDateFormat(statusArray.get(statusID).getTentativeTime(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss") + ") ";
                statusArray.get(statusID).setStatus(statusValueWithDate);
            }
            trackingItems.add(statusArray.get(statusID));
        } else {
            // A missing status 2 is labelled from the assign-status lookup, the same lookup used
            // for the spare-parts relabel, while other missing codes use the ticket-status lookup.
            if (statusID == 2) {
                statusValueWithDate = LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getAssignStatusType(),
                        String.valueOf(statusID));
                trackingItems.add(new TicketTrackingModel("", "", statusValueWithDate, 0, ""));
            } else
                trackingItems.add(new TicketTrackingModel("", "", LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                        String.valueOf(statusID)), 0, ""));
        }

    }


    /**
     * Used when the response list is empty: eight placeholders for statuses 1, 2, 3, 5, 12, 13, 16
     * and 14, all from the ticket-status lookup, so both the set and the order differ from the
     * five rows parseTrackingList builds.
     */
    private void addDefaultStatuses() {
        trackingItems.add(new TicketTrackingModel("", "", LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                String.valueOf(1)), 0, ""));
        trackingItems.add(new TicketTrackingModel("", "", LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                String.valueOf(2)), 0, ""));
        trackingItems.add(new TicketTrackingModel("", "", LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                String.valueOf(3)), 0, ""));
        trackingItems.add(new TicketTrackingModel("", "", LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                String.valueOf(5)), 0, ""));
        trackingItems.add(new TicketTrackingModel("", "", LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                String.valueOf(12)), 0, ""));
        trackingItems.add(new TicketTrackingModel("", "", LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                String.valueOf(13)), 0, ""));
        trackingItems.add(new TicketTrackingModel("", "", LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                String.valueOf(16)), 0, ""));
        trackingItems.add(new TicketTrackingModel("", "", LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getTicketStatusType(),
                String.valueOf(14)), 0, ""));

        // setTickets receives the same list object the adapter was constructed with.
        ticketTrackingAdapter.setTickets(trackingItems);

    }
}
