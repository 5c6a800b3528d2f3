/*
 * Shows the loaner assets available for one schedule and submits the one the user selects.
 * onCreate parses the schedule details passed as a JSON string extra, fills the header, attaches
 * an empty LoanerAdapter and asks the view model for loaners, and showLoaners fills the list when
 * they arrive. Tapping the assign button scans the adapter for a selected loaner and sends its id
 * with the schedule id. On the reply the activity shows the server message and finishes with
 * RESULT_OK, returning the chosen LoanerModel under the "loaner_assets" extra.
 */
package com.symera.telranex.feature.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ActionBaseBinding;

import com.symera.telranex.feature.schedule.model.LoanerModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import app.schedule.adapter.LoanerAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import telranex.viewmodel.MaintenanceViewModel;

public final class LoanerAssignActivity extends BaseActivity implements LoanerAdapter.ItemClickListener {

    private ActionBaseBinding loanerAssignLayoutBinding;
    private MaintenanceViewModel scheduleViewModel;
    /**
     * Starts empty and is replaced in onCreate; its "id" is sent both when loading loaners and
     * when assigning.
     */
    private JSONObject scheduleDetails = new JSONObject();
    private LoanerAdapter loanerAssetAdapter;
    /**
     * Set by assignLoaner to the selected loaner and read again by onAssignResponse to put it in
     * the result intent, so it has to hold the pick until the reply arrives.
     */
    private LoanerModel loanerModel;

    /**
     * Click handler for the assign button: it shows the "select the loaner" toast when no adapter
     * exists and otherwise leaves the selection check to assignLoaner.
     */
    private static final void onAssignClick(LoanerAssignActivity loanerAssignActivity, View view) {

         if (loanerAssignActivity.loanerAssetAdapter == null) {
        AssistUtils2.Companion.showToast(loanerAssignActivity, AssistUtils.Companion.getLocalizedString(loanerAssignActivity, "ASSIST_PLEASE_SELECT_THE_LOANER"));
    } else {
            loanerAssignActivity.assignLoaner();
        }
    }

    private final void assignLoaner() {
        try {
            // When several loaners report themselves selected, the last one in list order is the
            // one kept.
            for (LoanerModel l : loanerAssetAdapter.getLoaners()) {
                if (l.getSelectedStatus()){
                    loanerModel = l;
                }
            }
            if (loanerModel == null) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_THE_LOANER"));
                return;
            }

            JSONObject jSONObject = new JSONObject();
            // get throws JSONException when the schedule details lack "id"; the catch below passes
            // it on unchecked.
            jSONObject.put("schedule_id", this.scheduleDetails.get("id"));
            jSONObject.put("loaner_asset_id", loanerModel.getId());
            // The result is observed with this activity as lifecycle owner, and each emission runs
            // onAssignResponse, which ends the activity.
            scheduleViewModel.fetchStatus(this, jSONObject).observe(this, response -> onAssignResponse(this, response));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Expects a reply shaped as {"response": {"message": ...}}; a missing key throws
     * JSONException, rethrown unchecked, before any result is set.
     */
    private static final void onAssignResponse(LoanerAssignActivity loanerAssignActivity, JSONObject jSONObject) {
        try {
            AssistUtils2.Companion.showToast(loanerAssignActivity, jSONObject.getJSONObject("response").getString("message"));
            Intent intent = new Intent();
            intent.putExtra("loaner_assets", loanerAssignActivity.loanerModel);
            loanerAssignActivity.setResult(RESULT_OK, intent);
            loanerAssignActivity.finish();
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    private final void loadLoaders() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("id", this.scheduleDetails.get("id"));
        // Each emission of the observed list runs showLoaners.
        scheduleViewModel.loadLoaners(this, jSONObject).observe(this, loaners -> showLoaners(this, loaners));
    }

    private static final void showLoaners(LoanerAssignActivity loanerAssignActivity, ArrayList<LoanerModel> arrayList) {
        // isEmpty() ^ true is just the negation, so one or more loaners show the list and zero
        // shows the empty text.
        if (arrayList.isEmpty() ^ true) {
            loanerAssignActivity.loanerAssetAdapter.updateLoaners(arrayList);
            loanerAssignActivity.loanerAssignLayoutBinding.layoutList.recyclerView.setVisibility(View.VISIBLE);
            loanerAssignActivity.loanerAssignLayoutBinding.layoutList.emptyText.setVisibility(View.GONE);
        } else {
            loanerAssignActivity.loanerAssignLayoutBinding.layoutList.recyclerView.setVisibility(View.GONE);
            loanerAssignActivity.loanerAssignLayoutBinding.layoutList.emptyText.setVisibility(View.VISIBLE);
        }
        // The spinner switched on in onCreate stops here, and pull-to-refresh is then disabled, so
        // the list loads once per onCreate.
        loanerAssignActivity.loanerAssignLayoutBinding.layoutList.swipeRefreshLayout.setRefreshing(false);
        loanerAssignActivity.loanerAssignLayoutBinding.layoutList.swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setUseToolbar(true);
            setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ASSIGN_LOANER_ASSET"));
            // An absent extra becomes an empty object, and the getString and getInt calls below
            // then throw JSONException, so callers must supply maintenance_name, schedule_date,
            // schedule_reference_id, asset_type and id.
            String stringExtra = getIntent().getStringExtra("schedule_details");
            if (stringExtra == null) {
                stringExtra = "{}";
            }
            scheduleDetails = new JSONObject(stringExtra);
            // Built straight from the factory rather than through a ViewModelProvider bound to
            // this activity, so the instance is not kept in the activity's ViewModelStore and a
            // new one is made on each onCreate.
            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
            scheduleViewModel = (MaintenanceViewModel) viewModel;
            ActionBaseBinding actionBaseBinding = (ActionBaseBinding) DataBindingUtil.setContentView(this, R.layout.loaner_assign_layout);
            loanerAssignLayoutBinding = actionBaseBinding;
            actionBaseBinding.layoutList.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            loanerAssignLayoutBinding.layoutHeader.maintenanceName.setText(scheduleDetails.getString("maintenance_name"));
            loanerAssignLayoutBinding.layoutHeader.scheduleDate.setText(scheduleDetails.getString("schedule_date"));
            loanerAssignLayoutBinding.layoutHeader.referenceId.setText(scheduleDetails.getString("schedule_reference_id"));
            loanerAssignLayoutBinding.btnAssign.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ASSIGN"));
            loanerAssignLayoutBinding.btnAssign.setOnClickListener(view -> onAssignClick(LoanerAssignActivity.this, view));
            // asset_type is read as an int and handed to the adapter, with this activity as its
            // item click listener.
            loanerAssetAdapter = new LoanerAdapter(new ArrayList<>(), scheduleDetails.getInt("asset_type"), this);
            loanerAssignLayoutBinding.layoutList.recyclerView.setAdapter(loanerAssetAdapter);
            // Refreshing is turned on before the request so the spinner shows until showLoaners
            // turns it off.
            loanerAssignLayoutBinding.layoutList.swipeRefreshLayout.setRefreshing(true);
            loadLoaders();
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original exception object propagate unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e) so the compiler
        // treats the branch as ending.
        throw (T) thrown;
    }
}
