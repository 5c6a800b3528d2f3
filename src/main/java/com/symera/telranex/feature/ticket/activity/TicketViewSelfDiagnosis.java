/*
 * Shows a ticket's self-diagnosis entries with the submit button disabled. onCreate parses the
 * ticket JSON passed in the intent, fills the header from it, disables submit and calls
 * loadSelfDiagnosis, which requests records for the ticket id from MaintenanceViewModel.
 * onSelfDiagnosisLoaded turns each diagnosis entry into a FormSection, using parseNodes for its
 * options, and then shows either a RecyclerView or the empty text. Both the header and the request
 * depend on ticketJson being set first in onCreate.
 */
package com.symera.telranex.feature.ticket.activity;

import app.assist3.AssistUtils2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ItemHeaderBinding;
import app.form.model.FormSection;
import app.form.model.OptionItem;
import app.assist.ticket.MaintenanceViewModel;
import app.assist3.AssistUtils;
import app.assist3.TicketHelper;
import ui.selfdiagnosis.SelfDiagnosisAdapter;

import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Purpose: Display Self Diagnosis Details.
 */
public final class TicketViewSelfDiagnosis
        extends BaseActivity {
    private ItemHeaderBinding binding;
    private MaintenanceViewModel ticketsViewModel;
    /**
     * Replaced in onCreate by the intent's json_data, or an empty object; its id, ticket_type and
     * header fields are all read with getters that throw on a missing key.
     */
    private JSONObject ticketJson = new JSONObject();
    /**
     * Appended to by onSelfDiagnosisLoaded and handed to SelfDiagnosisAdapter; nothing in this
     * class clears it.
     */
    private ArrayList<FormSection> diagnosisItems = new ArrayList<>();

    /**
     * Builds one OptionItem per element that has an int id and a string title, keeping array
     * order; a bad element is logged and skipped, so three nodes with one lacking a title give two
     * options, and an empty array gives an empty list.
     */
    private final ArrayList<OptionItem> parseNodes(JSONArray jsonArray) {
        ArrayList<OptionItem> items = new ArrayList<>();
        int length = jsonArray.length();
        if (0 < length) {
            int i = 0;

            do {
                int position = i++;

                try {
                    JSONObject node = jsonArray.getJSONObject(position);
                    items.add(new OptionItem(node.getInt("id"), node.getString("title")));
                } catch (JSONException e) {
                    AssistUtils.Companion.logException(e);
                }
            } while (i < length);
        }

        return items;
    }

    private final void loadSelfDiagnosis()
            throws JSONException {
        JSONObject json = new JSONObject();
        // get returns the id in whatever JSON type it has, and throws JSONException if the key is
        // absent.
        json.put("id", this.ticketJson.get("id"));
        this.ticketsViewModel.fetchRecords(this, json).observe(this, result -> onSelfDiagnosisLoaded(this, result));
    }

    /**
     * The empty text replaces the list in three cases: response is not a JSON object, the
     * self_diagnosis array is empty, or any exception occurs while reading it; a null result
     * changes nothing on screen.
     */
    private static final void onSelfDiagnosisLoaded(TicketViewSelfDiagnosis activity, JSONObject result) {
        if (result != null) {
            try {
                JSONArray diagnosisArray;
                int count;
                if (result.get("response") instanceof JSONObject) {
                    // The entries sit two levels deep, at response.self_diagnosis.self_diagnosis.
                    diagnosisArray = result.getJSONObject("response").getJSONObject("self_diagnosis").getJSONArray("self_diagnosis");
                    if (diagnosisArray.length() > 0) {
                        count = diagnosisArray.length();
                        if (0 < count) {
                            int next = 0;

                            do {
                                int position = next++;
                                JSONObject item = diagnosisArray.getJSONObject(position);
                                int itemId = item.getInt("id");
                                // The item's id is used as both the item id and the section id of
                                // the FormSection.
                                int sectionId = item.getInt("id");
                                String title = item.getString("title");
                                String type;
                                // A type of "1" is compared ignoring case and becomes "mcq"; any
                                // other value becomes an empty type.
                                if (StringsKt.equals(item.getString("type"), "1", true)) {
                                    type = "mcq";
                                } else {
                                    type = "";
                                }

                                // nodeCount counts the raw nodes, so it can exceed options.size()
                                // when parseNodes drops a bad node.
                                int nodeCount = item.getJSONArray("nodes").length();
                                JSONArray nodes = item.getJSONArray("nodes");
                                ArrayList<OptionItem> options = activity.parseNodes(nodes);
                                String answer = item.getString("answer");
                                FormSection section = new FormSection(itemId, sectionId, title, type, nodeCount, options, answer);
                                // If a later item throws, the sections added so far stay in
                                // diagnosisItems while the catch shows the empty text.
                                activity.diagnosisItems.add(section);
                            } while (next < count);
                        }

                        activity.binding.contentLayout.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        activity.binding.contentLayout.recyclerView.setVisibility(View.VISIBLE);
                        activity.binding.contentLayout.emptyText.setVisibility(View.GONE);
                        SelfDiagnosisAdapter adapter = new SelfDiagnosisAdapter(activity, activity.diagnosisItems);
                        adapter.setMode(1);
                        activity.binding.contentLayout.recyclerView.setAdapter(adapter);
                    } else {
                        TextView emptyText;
                        activity.binding.contentLayout.recyclerView.setVisibility(View.GONE);
                        emptyText = activity.binding.contentLayout.emptyText;
                        emptyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.binding.contentLayout.recyclerView.setVisibility(View.GONE);
                    activity.binding.contentLayout.emptyText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
                activity.binding.contentLayout.recyclerView.setVisibility(View.GONE);
                activity.binding.contentLayout.emptyText.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            this.setUseToolbar(true);
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            this.setTitle(assistUtils.getLocalizedString(this, "ASSIST_SELF_DIAGNOSIS"));
            ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.ticket_self_diagnosis_layout);
            this.binding = (ItemHeaderBinding) contentBinding;
            // A missing extra falls back to an empty object, but the getInt call below then throws
            // JSONException for ticket_type, which sneakyThrow rethrows out of onCreate.
            String jsonData = this.getIntent().getStringExtra("json_data");
            JSONObject json;
            if (jsonData != null) {
                json = new JSONObject(jsonData);
            } else {
                json = new JSONObject("{}");
            }

            this.ticketJson = json;
            ViewModel viewModel = (new ViewModelProvider.NewInstanceFactory()).create(MaintenanceViewModel.class);
            this.ticketsViewModel = (MaintenanceViewModel) viewModel;
            TextView titleView;
            // External tickets show the defect as the title; other types show the equipment name.
            if (TicketHelper.Companion.isExternalTicket(this.ticketJson.getInt("ticket_type"))) {
                titleView = this.binding.toolbarLayout.titleView;
                titleView.setText(this.ticketJson.getString("defect"));
            } else {
                titleView = this.binding.toolbarLayout.titleView;
                titleView.setText(this.ticketJson.getString("equipments_name"));
            }

            TextView label = this.binding.toolbarLayout.ticketIdLabel;
            label.setText(assistUtils.getLocalizedString(this, "ASSIST_TICKET_ID"));

            this.binding.toolbarLayout.ticketIdValue.setText(this.ticketJson.getString("ticket_id"));

            // Only the label names the raised date; the value shown beside it comes from
            // assigned_date.
            label = this.binding.toolbarLayout.raisedDateLabel;
            label.setText(assistUtils.getLocalizedString(this, "ASSIST_RAISED_DATE"));

            TextView assignedDateView = this.binding.toolbarLayout.assignedDateValue;
            String assignedDate = this.ticketJson.getString("assigned_date");
            String inputFormat = "yyyy-MM-dd HH:mm:ss";
            String outputFormat = "dd-MMM-yyyy HH:mm:ss";
            // AssistUtils2 reformats the value from the pattern yyyy-MM-dd HH:mm:ss to dd-MMM-yyyy
            // HH:mm:ss.
            assignedDateView.setText(AssistUtils2.Companion.formatDate(assignedDate, inputFormat, outputFormat));

            // The submit button is turned off before loading and is not re-enabled anywhere in
            // this class.
            this.binding.contentLayout.submitButton.setEnabled(false);
            // loadSelfDiagnosis runs last, after ticketJson and the header are set, since it reads
            // ticketJson's id.
            this.loadSelfDiagnosis();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
