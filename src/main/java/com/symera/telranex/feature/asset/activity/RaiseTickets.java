/*
 * Collects a ticket for one asset and submits it through AssetViewModel.loadWorkOrderList.
 * onCreate reads the asset from the intent into searchData and fills the form from it. On submit,
 * searchData is copied into a new JSON object, the form fields are added, and after a self
 * diagnosis the answered questions are added too. The code then observes the reply. A reply with
 * status true shows its message, sets RESULT_OK and closes; any other reply shows the error and
 * leaves the form open.
 */
package com.symera.telranex.feature.asset.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.asset.viewmodel.AssetViewModel;
import app.assist.text.PermissionActivity;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.RaiseTicketsBinding;
import app.form.model.FormNode;

import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raises a ticket for one asset. Opened with request code 508 from NewCreateTicketActivityy,
 * AssetDetailsActivity, SelfDiagnosisActivity and QuestionsActivity: "json_data" holds the asset
 * under "searchdata", "self_diagnosis" tells whether the diagnosis questions were answered (then
 * "diag_ques" and "defect_id" come too), and "custom_defect" is the defect typed or chosen. A ticket
 * raised returns RESULT_OK, which closes the callers as well.
 */
public final class RaiseTickets extends PermissionActivity implements View.OnClickListener {
    private RaiseTicketsBinding binding;
    private AssetViewModel assetViewModel;
    /**
     * Starts as an empty object so the reads below work when the extra is missing or fails to
     * parse.
     */
    private JSONObject searchData = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CREATE_TICKET"));
        binding = (RaiseTicketsBinding) DataBindingUtil.setContentView(this, R.layout.activity_raise_tickets);
        // Made straight from the factory rather than through a provider tied to this activity, so
        // each onCreate builds a new AssetViewModel.
        assetViewModel = new ViewModelProvider.NewInstanceFactory().create(AssetViewModel.class);
        try {
            String json = getIntent().getStringExtra("json_data");
            // optJSONObject gives null when searchdata is absent or not an object. Malformed JSON
            // throws into the catch and leaves the empty object in place.
            if (json != null) searchData = new JSONObject(json).optJSONObject("searchdata");
            if (searchData == null) searchData = new JSONObject();
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
        binding.spinner.txtModelName.setText(searchData.optString("model_name"));
        binding.spinner.txtSerialName.setText(searchData.optString("serial_name"));
        String customDefect = getIntent().getStringExtra("custom_defect");
        if (customDefect != null) binding.edtOthers.setText(customDefect);
        binding.edtComments.setHint(AssistUtils.Companion.getLocalizedString(this, "ASSIST_COMMENTS"));
        // optBoolean gives false when assign_to_me is missing, leaving the box unchecked.
        binding.cbAssignToMe.setChecked(searchData.optBoolean("assign_to_me"));
        binding.btnCancel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CANCEL"));
        binding.btnSubmit.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CREATE_TICKET"));
        binding.btnCancel.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id picks the action.
        if (v.getId() == R.id.btn_cancel) {
            finish();
        } else if (v.getId() == R.id.btn_submit) {
            submitTicket();
        }
    }

    /** Posts the asset's search data with the form's fields, as NewCreateTicketActivityy posts a ticket. */
    private void submitTicket() {
        try {
            JSONObject ticket = new JSONObject();
            // Every searchdata key goes into the ticket first, so the form fields put afterwards
            // win; for example, a comments key in searchdata is replaced by the text box.
            for (Iterator<String> keys = searchData.keys(); keys.hasNext(); ) {
                String key = keys.next();
                ticket.put(key, searchData.get(key));
            }
            ticket.put("comments", binding.edtComments.getText().toString());
            ticket.put("otherdefects", binding.edtOthers.getText().toString());
            // Sent as 1 or 0, not true or false, and self_diagnosis below works the same way.
            ticket.put("assigntome", binding.cbAssignToMe.isChecked() ? 1 : 0);
            // False when the extra is absent, so neither defect_id nor diag_ques is sent.
            boolean selfDiagnosis = getIntent().getBooleanExtra("self_diagnosis", false);
            ticket.put("self_diagnosis", selfDiagnosis ? 1 : 0);
            if (selfDiagnosis) {
                ticket.put("defect_id", getIntent().getStringExtra("defect_id"));
                JSONArray answers = new JSONArray();
                // If the list is missing, diag_ques is still sent, as an empty array.
                ArrayList<FormNode> questions = getIntent().getParcelableArrayListExtra("diag_ques");
                if (questions != null) {
                    for (FormNode node : questions) {
                        answers.put(new JSONObject().put("id", node.getId()).put("title", node.getTitle())
                                .put("answer", node.getChoiceAnswer()));
                    }
                }
                ticket.put("diag_ques", answers);
            }
            assetViewModel.loadWorkOrderList(this, ticket).observe(this, reply -> {
                // optBoolean treats a missing status as false, so such a reply takes the error
                // branch.
                if (reply.optBoolean("status")) {
                    AssistUtils2.Companion.showResponseMessage(this, reply);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    AssistUtils2.Companion.showErrorMessage(this, reply);
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the ticket stops the submit before the request is
            // made, leaving only a log entry.
            AssistUtils.Companion.logException(e);
        }
    }
}
