/*
 * Lets the user pick service engineers for an AMC record passed in the launching intent and
 * submits the assignment. onCreate reads the record and a reassign flag, then loads the candidate
 * engineers. The list is rendered through AssignEnggAdapter, which shares the engineers list with
 * this activity. The button click builds one of two request payloads from the engineers whose
 * select status is set. A successful response returns the chosen technician to the caller and
 * closes the screen.
 */
package com.symera.telranex.feature.amc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FormItemBinding;

import app.network2.NullStringToEmptyAdapterFactory;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import amc.adapter.AssignEnggAdapter;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.amc.model.AmcAssignEnggModel;
import com.symera.telranex.feature.amc.model.AmcQuoteModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import viewmodel.AmcViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class AmcAssignServiceEnggActivity extends BaseActivity implements View.OnClickListener, AssignEnggAdapter.OnEnggSelectListener {

    /**
     * Starts empty from the constructor, so a click before the list loads finds no selection and
     * only shows the toast; onEngineersLoaded replaces it with the parsed list.
     */
    private ArrayList<AmcAssignEnggModel> engineers;
    private AssignEnggAdapter assignEnggAdapter;
    /**
     * Read from the "reassign" extra with default true; it picks both the submit path in onClick
     * and the mode passed to the adapter.
     */
    private boolean isReassign = true;
    private FormItemBinding layoutBinding;
    private AmcQuoteModel amcQuoteModel;
    /**
     * Holds only the two ids that fetchEngineers sends; the submit methods build their own local
     * objects instead.
     */
    private final JSONObject assignParams = new JSONObject();
    private AmcViewModel amcViewModel;

    public AmcAssignServiceEnggActivity() {
        this.engineers = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ASSIGN_SERVICE_ENGINEER"));
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_assign_service_engg_siteins);
        this.layoutBinding = (FormItemBinding) dataBinding;

        Intent intent = this.getIntent();
        // getParcelableExtra returns null when the extra is absent, which leads to the placeholder
        // below.
        this.amcQuoteModel = (intent == null ? null : (AmcQuoteModel) intent.getParcelableExtra("model"));

        if (this.amcQuoteModel == null) {
            // Without a "model" extra, a placeholder with the model's default fields is used, so
            // the getters below and the fetch parameters still work instead of failing on null.
            this.amcQuoteModel = new AmcQuoteModel();
        }
        this.isReassign = getIntent().getBooleanExtra("reassign", true);

        this.layoutBinding.includedButtons.container.setLayoutManager(new LinearLayoutManager(this));
        this.layoutBinding.button.setOnClickListener(this);
        // Shows the loading indicator; onEngineersLoaded turns it off and disables the control
        // once the response arrives.
        this.layoutBinding.includedButtons.button.setRefreshing(true);
        // The container stays hidden until the engineer list
        // loads.
        this.layoutBinding.container.setVisibility(View.GONE);
        // NewInstanceFactory builds a fresh AmcViewModel on each call instead of one kept by this
        // activity's ViewModelStore, so the view model does not outlive this activity instance.
        this.amcViewModel = new ViewModelProvider.NewInstanceFactory().create(AmcViewModel.class);

        try {
            // These ids must be in place before fetchEngineers runs, since that call sends this
            // object as is.
            this.assignParams.put("customer_amc_service_users_id", this.amcQuoteModel.getCustomer_amc_service_users_id());
            this.assignParams.put("customer_amc_id", this.amcQuoteModel.getCustomer_amc_id());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        fetchEngineers();
    }

    @Override
    public void onClick(View v) {
        Integer id = (v == null ? null : v.getId());

        if (id != null) {
            // Both paths show the same toast when nothing is selected and differ only in payload
            // shape and the technician values passed back.
            if (id.intValue() == R.id.btn_assign) {
                if (this.isReassign) {
                    this.submitRenbeVexAssign();
                } else {
                    this.assignSelectedEngineers();
                }
            }
        }
    }

    /**
     * Sends every selected user id as one array, for example selected ids 5 and 9 give "user_id":
     * [5, 9] with empty comments. The technician id and name returned to the caller are empty
     * strings on this path.
     */
    private void assignSelectedEngineers() {
        try {
            JSONArray userIds = new JSONArray();

            for (AmcAssignEnggModel engineer : engineers) {
                if (engineer.getSelect_status()) {
                    userIds.put(engineer.getUser_id());
                }
            }

            if (userIds.length() > 0) {
                JSONObject assignParams = new JSONObject();
                assignParams.put("customer_amc_service_users_id", this.amcQuoteModel.getCustomer_amc_service_users_id());
                assignParams.put("customer_amc_id", this.amcQuoteModel.getCustomer_amc_id());
                assignParams.put("user_id", userIds);
                assignParams.put("comments", "");
                this.requestAssign(assignParams, "", "");
            } else {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The observer runs onAssignResponse with the given technician values, so the caller receives
     * whatever id and name the submit method chose.
     */
    private void requestAssign(JSONObject params, String technicianId, String technicianName) {
        AmcAssignServiceEnggActivity activity = this;
        this.amcViewModel.assignEngineer(this, params)
                .observe(this, response -> onAssignResponse(activity, technicianId, technicianName, response));
    }

    private void fetchEngineers() {
        AmcAssignServiceEnggActivity activity = this;
        // Results are handled by onEngineersLoaded, which fills the list or shows the empty state.
        this.amcViewModel.fetchWorkgroupUsers(this, assignParams)
                .observe(this, response -> onEngineersLoaded(activity, response));
    }

    /**
     * Builds the full per-service payload for a single engineer taken from the loop below and
     * nests it under "assign_users".
     */
    private void submitRenbeVexAssign() {
        try {
            String assignedUserId = "";
            String assignedUserName = "";

            // The last selected engineer is the one assigned
            for (AmcAssignEnggModel engineer : this.engineers) {
                if (engineer.getSelect_status()) {
                    // Later matches overwrite earlier ones, so with engineers 5 and 9 both
                    // selected, 9 is sent. Concatenating with "" turns the id into text so the
                    // empty check below can detect "none selected".
                    assignedUserId = "" + engineer.getUser_id();
                    assignedUserName = "" + engineer.getUsername();
                }
            }

            if (!assignedUserId.equals("")) {
                JSONObject assignParams = new JSONObject();
                assignParams.put("service_name", this.amcQuoteModel.getService_name());
                assignParams.put("customer_amc_service_id", this.amcQuoteModel.getCustomer_amc_service_id());
                assignParams.put("amc_service_id", this.amcQuoteModel.getAmc_service_id());
                // A model id of "--" is sent as an empty string; any other value is sent
                // unchanged.
                assignParams.put("model_id", !"--".equals(this.amcQuoteModel.getModel_id())
                        ? this.amcQuoteModel.getModel_id() : "");
                assignParams.put("price_per_service", this.amcQuoteModel.getPrice_per_service());
                assignParams.put("no_of_service", this.amcQuoteModel.getNo_of_service());
                assignParams.put("no_of_asset", this.amcQuoteModel.getNo_of_asset());
                assignParams.put("service_total_price", this.amcQuoteModel.getService_total_price());
                // The id went through string form for the empty check, so it is parsed back to an
                // int for the request.
                assignParams.put("user_id", Integer.parseInt(assignedUserId));
                assignParams.put("is_assigned_site_inspection", this.amcQuoteModel.is_assigned_site_inspection());
                assignParams.put("assigned_site_inspection", true);
                assignParams.put("customer_amc_service_site_id", this.amcQuoteModel.getCustomer_amc_service_site_id());
                assignParams.put("customer_amc_service_users_id", this.amcQuoteModel.getCustomer_amc_service_users_id());
                // The comment box text is trimmed, so whitespace-only input is sent as "".
                assignParams.put("comments", String.valueOf(this.layoutBinding.editText.getText()).trim());

                JSONObject finalAssignParams = new JSONObject();
                finalAssignParams.put("customer_amc_id", this.amcQuoteModel.getCustomer_amc_id());
                // The server receives one wrapper holding the AMC id and a one-element array with
                // the engineer's service details.
                finalAssignParams.put("assign_users", (new JSONArray()).put(assignParams));

                this.requestAssign(finalAssignParams, assignedUserId, assignedUserName);
            } else {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Static and given the activity explicitly because the observer lambda captured that
     * reference.
     */
    private static void onEngineersLoaded(AmcAssignServiceEnggActivity activity, JSONObject response) {
        try {
            JSONArray engineersArray = response.getJSONObject("response").getJSONArray("workgroup_users_inspection");
            // The adapter factory is registered so null strings in the JSON arrive as empty
            // strings instead of null fields.
            Gson gson = (new GsonBuilder()).registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
            ArrayList<AmcAssignEnggModel> loadedEngineers = gson.fromJson(engineersArray.toString(), new TypeToken<ArrayList<AmcAssignEnggModel>>() {
            }.getType());
            // The adapter below is built on this same list, so the select status that onClick
            // reads is taken from the objects the adapter shows.
            activity.engineers = loadedEngineers;

            activity.layoutBinding.includedButtons.button.setEnabled(false);
            activity.layoutBinding.includedButtons.button.setRefreshing(false);
            // An empty list hides the list and the form container and shows
            // includedButtons.editText instead. A non-empty list does the reverse.
            if (!activity.engineers.isEmpty()) {
                activity.assignEnggAdapter = new AssignEnggAdapter(activity.engineers, activity, activity.isReassign);

                RecyclerView recyclerView = activity.layoutBinding.includedButtons.container;
                recyclerView.setAdapter(activity.assignEnggAdapter);

                activity.layoutBinding.includedButtons.container.setVisibility(View.VISIBLE);
                activity.layoutBinding.includedButtons.editText.setVisibility(View.GONE);
                activity.layoutBinding.container.setVisibility(View.VISIBLE);
            } else {
                activity.layoutBinding.includedButtons.container.setVisibility(View.GONE);
                activity.layoutBinding.includedButtons.editText.setVisibility(View.VISIBLE);
                activity.layoutBinding.container.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onEnggClick(int position, View view) {
        // Item clicks need no handling here
    }

    private static void onAssignResponse(AmcAssignServiceEnggActivity activity, String technicianId, String technicianName, JSONObject response) {
        try {
            // Only a true status shows the server message, sets RESULT_OK with the technician
            // extras and finishes; any other status leaves the screen as it is.
            if (response.getBoolean("status")) {
                AssistUtils2.Companion.showResponseMessage(activity, response);
                Intent output = new Intent();
                output.putExtra("technician_id", technicianId);
                output.putExtra("technician_name", technicianName);
                activity.setResult(RESULT_OK, output);
                activity.finish();
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original checked exception propagates unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
        // compiler treats the branch as ending.
        throw (T) thrown;
    }

}
