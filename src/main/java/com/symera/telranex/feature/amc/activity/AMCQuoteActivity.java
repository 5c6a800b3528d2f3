/*
 * Shows one service quote, lets the user edit it and then save or submit it, and reloads it when
 * related screens return. onCreate fills the header from the parcelable model in the launching
 * intent and calls fetchAmcQuote. The response handler parses the quote into amcQuoteModel, and
 * refreshServiceList builds or updates the adapter and decides whether the save and submit buttons
 * show. Save and submit run buildQuoteRequest, which checks and serializes the quote; submitQuote
 * posts it, and its handler stores the new status locally. Adapter actions either fetch a detail
 * record and open RenbeVexStartActivity under request 12, which triggers a reload, or open
 * AmcAssignServiceEnggActivity under request 11, whose result is applied in memory only.
 */
package com.symera.telranex.feature.amc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AmcQuoteBinding;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.amc.model.AmcModel;
import com.symera.telranex.feature.amc.model.AmcQuoteModel;
import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskItemsModel;
import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.telranex.feature.renbevex.activity.RenbeVexStartActivity;
import com.symera.telranex.feature.renbevex.model.SiteInsDetailModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import app.network2.NullStringToEmptyAdapterFactory;

import amc.adapter.AmcQuoteServiceAdapter;

import app.database.TelranexDao;

import viewmodel.AmcViewModel;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.assist3.AssistStatus;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

/**
 * Acts as the adapter's item listener through onQuoteAction and as the click listener for the save
 * and submit buttons. Every handler below works on the same quote model.
 */
public final class AMCQuoteActivity extends BaseActivity implements AmcQuoteServiceAdapter.OnItemClickListener,
        View.OnClickListener {

    /**
     * Inflated in onCreate before the first fetch. The response handlers reach the list and the
     * button layout through it.
     */
    private AmcQuoteBinding layoutBinding;
    private AmcViewModel amcViewModel;
    /**
     * Holds the record passed in the launching intent, or a blank AmcModel when none is given. Its
     * ids key the quote fetch, the detail fetch and the local database update.
     */
    private AmcModel amcModel;
    /**
     * Null until the first quote response is parsed. It is then replaced on each reload and
     * changed in place by the assignment result and by a successful save or submit.
     */
    private AmcQuoteModel amcQuoteModel;
    /**
     * Created on the first refreshServiceList call and reused after that, so later refreshes only
     * push new data into it.
     */
    private AmcQuoteServiceAdapter amcServiceAdapter;

    /**
     * A null response is ignored. On success, RenbeVexStartActivity is opened with status 3
     * under request code 12, and onActivityResult reloads the quote when it returns.
     */
    private static void handleRenbeVexDetailResponse(AMCQuoteActivity activity, JSONObject jSONObject) {
        if (jSONObject != null) {
            try {
                // A body without a response object throws here. The exception is caught and logged
                // below, so no screen opens.
                JSONObject jSONObject2 = jSONObject.getJSONObject("response");
                SiteInsDetailModel siteInsDetailModel = (SiteInsDetailModel) new GsonBuilder()
                        .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                        .fromJson(jSONObject2.toString(), new TypeToken<SiteInsDetailModel>() {}.getType());
                Intent intent = new Intent(activity, RenbeVexStartActivity.class);
                intent.putExtra("siteInsDetailModel", siteInsDetailModel);
                intent.putExtra("site_inspection_status", 3);
                activity.startActivityForResult(intent, 12);
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
        }
    }

    /**
     * Parses the quote, stores it on the activity and refreshes the list. A null body returns at
     * once; a missing response key or a parse error is logged and the screen stays as it was.
     */
    private static void handleAmcQuoteResponse(AMCQuoteActivity activity, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        try {
            JSONObject jSONObject2 = jSONObject.getJSONObject("response");
            AmcQuoteModel amcQuoteModel = (AmcQuoteModel) new GsonBuilder()
                    .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                    .fromJson(jSONObject2.toString(), new TypeToken<AmcQuoteModel>() {}.getType());
            activity.amcQuoteModel = amcQuoteModel;
            AmcQuoteBinding amcQuoteBinding = activity.layoutBinding;
            // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions.
            // The layout manager is set again on every reload, before the adapter is built or
            // updated.
            amcQuoteBinding.rvAmcQuoteList.setHasFixedSize(true);
            AmcQuoteBinding amcQuoteBinding2 = activity.layoutBinding;
            amcQuoteBinding2.rvAmcQuoteList.setLayoutManager(new LinearLayoutManager(activity));
            activity.refreshServiceList();
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Runs after a save or submit call, where quoteStatus is the 2 or 3 chosen by onClick. Only
     * the presence of the response key decides which branch runs, and the returned message string
     * is shown after passing through getLocalizedString.
     */
    private static void handleSubmitQuoteResponse(AMCQuoteActivity activity, int quoteStatus, JSONObject jSONObject) {
        try {
            if (jSONObject != null && jSONObject.has("response")) {
                // The status is updated before the refresh, so button visibility and row
                // editability are re-evaluated against the new status.
                activity.updateLocalQuoteStatus(quoteStatus);
                AssistUtils2.Companion companion = AssistUtils2.Companion;
                AssistUtils.Companion companion2 = AssistUtils.Companion;
                String string = jSONObject.getJSONObject("response").getString("message");
                companion.showToast(activity, companion2.getLocalizedString(activity, string));
                activity.refreshServiceList();
            } else {
                AssistUtils2.Companion.showToast(activity,
                        AssistUtils.Companion.getLocalizedString(activity, "ASSIST_SOMETHING_WENT_WRONG"));
            }
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Serializes the whole quote into the body for the submit call, with each service task and its
     * items nested inside. The checks run in this order: service count, asset count, then for each
     * task the price and, unless is_service_based_on is 1, the quantity. The first failure shows a
     * toast and returns an empty object, which submitQuote treats as nothing to send. A
     * JSONException is rethrown unchecked.
     */
    private final JSONObject buildQuoteRequest(int quoteStatus) {
        try {
            Object modelId;
            JSONObject jSONObject = new JSONObject();
            AmcQuoteModel amcQuoteModel = this.amcQuoteModel;
            jSONObject.put("customer_amc_service_users_id", amcQuoteModel.getCustomer_amc_service_users_id());
            jSONObject.put("customer_amc_service_id", amcQuoteModel.getCustomer_amc_service_id());
            jSONObject.put("customer_amc_id", amcQuoteModel.getCustomer_amc_id());
            jSONObject.put("amc_service_id", amcQuoteModel.getAmc_service_id());
            jSONObject.put("service_id", amcQuoteModel.getService_id());
            jSONObject.put("request_number", amcQuoteModel.getRequest_number());
            jSONObject.put("contract_number", amcQuoteModel.getContract_number());
            jSONObject.put("customer_amc_status", amcQuoteModel.getCustomer_amc_status());
            jSONObject.put("service_name", amcQuoteModel.getService_name());
            jSONObject.put("service_priority", amcQuoteModel.getService_priority());
            jSONObject.put("is_service_based_on", amcQuoteModel.is_service_based_on());
            // Written from the model here, but overwritten near the end by the value derived from
            // quoteStatus.
            jSONObject.put("quote_status", amcQuoteModel.getQuote_status());
            jSONObject.put("customer_amc_service_status", amcQuoteModel.getCustomer_amc_service_status());
            jSONObject.put("price_per_service", amcQuoteModel.getPrice_per_service());
            if (amcQuoteModel.getNo_of_service() == 0) {
                AssistUtils2.Companion companion = AssistUtils2.Companion;
                AssistUtils.Companion companion2 = AssistUtils.Companion;
                companion.showToast(this, companion2.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_FREQUENCY"));
                return new JSONObject();
            }
            jSONObject.put("no_of_service", amcQuoteModel.getNo_of_service());
            if (amcQuoteModel.getNo_of_asset() == 0) {
                AssistUtils2.Companion companion3 = AssistUtils2.Companion;
                AssistUtils.Companion companion4 = AssistUtils.Companion;
                companion3.showToast(this, companion4.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_FREQUENCY"));
                return new JSONObject();
            }
            jSONObject.put("no_of_asset", amcQuoteModel.getNo_of_asset());
            jSONObject.put("service_total_price", amcQuoteModel.getService_total_price());
            jSONObject.put("is_assigned", amcQuoteModel.is_assigned());
            jSONObject.put("is_assigned_site_inspection", amcQuoteModel.is_assigned_site_inspection());
            jSONObject.put("amc_id", amcQuoteModel.getAmc_id());
            jSONObject.put("is_service_scheduled", amcQuoteModel.is_service_scheduled());
            // A model id of "--" means no model is selected
            if ("--".equals(amcQuoteModel.getModel_id())) {
                modelId = 0;
            } else {
                modelId = amcQuoteModel.getModel_id();
            }
            jSONObject.put("model_id", modelId);
            jSONObject.put("fk_customers_id", amcQuoteModel.getFk_customers_id());
            jSONObject.put("amc_service_site_users_id", amcQuoteModel.getAmc_service_site_users_id());
            jSONObject.put("amc_service_site_users_name", amcQuoteModel.getAmc_service_site_users_name());
            jSONObject.put("site_status", amcQuoteModel.getSite_status());
            jSONObject.put("customer_amc_service_site_id", amcQuoteModel.getCustomer_amc_service_site_id());
            JSONArray jSONArray2 = new JSONArray();
            // Example: with two tasks where the second has an empty per_frequency_price, the first
            // task is serialized, the toast appears on the second, and the partly built request is
            // dropped in favour of an empty one.
            for (AmcQuoteServiceTaskModel amcQuoteServiceTaskModel : amcQuoteModel.getService_task()) {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("customer_amc_service_users_task_id", amcQuoteServiceTaskModel.getCustomer_amc_service_users_task_id());
                jSONObject2.put("uom_id", amcQuoteServiceTaskModel.getUom_id());
                jSONObject2.put("service_task_type", amcQuoteServiceTaskModel.getService_task_type());
                jSONObject2.put("service_task_sequence", amcQuoteServiceTaskModel.getService_task_sequence());
                jSONObject2.put("per_frequency", amcQuoteServiceTaskModel.getPer_frequency());
                if ("".equals(amcQuoteServiceTaskModel.getPer_frequency_price())) {
                    AssistUtils2.Companion companion5 = AssistUtils2.Companion;
                    AssistUtils.Companion companion6 = AssistUtils.Companion;
                    companion5.showToast(this, companion6.getLocalizedString(this, "ASSIST_PLEASE_FILL_PRICE_PER_QUANTITY"));
                    return new JSONObject();
                }
                jSONObject2.put("per_frequency_price", amcQuoteServiceTaskModel.getPer_frequency_price());
                // Quantity is required only when is_service_based_on is not 1. When it is 1, a
                // zero quantity is sent as it is.
                if (this.amcQuoteModel.is_service_based_on() != 1 && amcQuoteServiceTaskModel.getNo_of_qty() == 0) {
                    AssistUtils2.Companion companion7 = AssistUtils2.Companion;
                    AssistUtils.Companion companion8 = AssistUtils.Companion;
                    companion7.showToast(this, companion8.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_QUANTITY"));
                    return new JSONObject();
                }
                jSONObject2.put("no_of_qty", amcQuoteServiceTaskModel.getNo_of_qty());
                jSONObject2.put("no_of_frequency", amcQuoteServiceTaskModel.getNo_of_frequency());
                jSONObject2.put("service_task_total_price", amcQuoteServiceTaskModel.getService_task_total_price());
                jSONObject2.put("customer_amc_service_task_id", amcQuoteServiceTaskModel.getCustomer_amc_service_task_id());
                jSONObject2.put("customer_amc_service_id", amcQuoteServiceTaskModel.getCustomer_amc_service_id());
                jSONObject2.put("amc_service_task_id", amcQuoteServiceTaskModel.getAmc_service_task_id());
                jSONObject2.put("amc_service_id", amcQuoteServiceTaskModel.getAmc_service_id());
                jSONObject2.put("service_task_id", amcQuoteServiceTaskModel.getService_task_id());
                jSONObject2.put("service_id", amcQuoteServiceTaskModel.getService_id());
                jSONObject2.put("service_task_name", amcQuoteServiceTaskModel.getService_task_name());
                jSONObject2.put("service_task_assign_to", amcQuoteServiceTaskModel.getService_task_assign_to());
                jSONObject2.put("service_task_sla_duration", amcQuoteServiceTaskModel.getService_task_sla_duration());
                jSONObject2.put("service_task_sla_interval", amcQuoteServiceTaskModel.getService_task_sla_interval());
                jSONObject2.put("uom_name", amcQuoteServiceTaskModel.getUom_name());
                JSONArray jSONArray4 = new JSONArray();
                // Item fields are copied without any checks, so a task with no items yields an
                // empty service_task_items array.
                for (AmcQuoteServiceTaskItemsModel amcQuoteServiceTaskItemsModel : amcQuoteServiceTaskModel.getService_task_items()) {
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("customer_amc_service_task_users_items_id", amcQuoteServiceTaskItemsModel.getCustomer_amc_service_task_users_items_id());
                    jSONObject3.put("customer_amc_service_task_items_id", amcQuoteServiceTaskItemsModel.getCustomer_amc_service_task_items_id());
                    jSONObject3.put("customer_amc_service_task_id", amcQuoteServiceTaskItemsModel.getCustomer_amc_service_task_id());
                    jSONObject3.put("amc_service_task_items_id", amcQuoteServiceTaskItemsModel.getAmc_service_task_items_id());
                    jSONObject3.put("amc_service_task_id", amcQuoteServiceTaskItemsModel.getAmc_service_task_id());
                    jSONObject3.put("service_task_items_id", amcQuoteServiceTaskItemsModel.getService_task_items_id());
                    jSONObject3.put("service_task_type", amcQuoteServiceTaskItemsModel.getService_task_type());
                    jSONObject3.put("service_task_item", amcQuoteServiceTaskItemsModel.getService_task_item());
                    jSONObject3.put("service_task_item_answer_type", amcQuoteServiceTaskItemsModel.getService_task_item_answer_type());
                    jSONObject3.put("service_task_item_uom", amcQuoteServiceTaskItemsModel.getService_task_item_uom());
                    jSONObject3.put("service_task_item_measurement_type", amcQuoteServiceTaskItemsModel.getService_task_item_measurement_type());
                    jSONObject3.put("service_task_item_parameter_min", amcQuoteServiceTaskItemsModel.getService_task_item_parameter_min());
                    jSONObject3.put("service_task_item_parameter_max", amcQuoteServiceTaskItemsModel.getService_task_item_parameter_max());
                    jSONObject3.put("service_task_item_parameter_value", amcQuoteServiceTaskItemsModel.getService_task_item_parameter_value());
                    jSONObject3.put("service_task_item_is_notify", amcQuoteServiceTaskItemsModel.getService_task_item_is_notify());
                    jSONObject3.put("service_task_item_parameter_notification_message", amcQuoteServiceTaskItemsModel.getService_task_item_parameter_notification_message());
                    jSONObject3.put("service_task_item_is_ticket", amcQuoteServiceTaskItemsModel.getService_task_item_is_ticket());
                    jSONObject3.put("service_task_item_parameter_ticket_message", amcQuoteServiceTaskItemsModel.getService_task_item_parameter_ticket_message());
                    jSONObject3.put("service_task_id", amcQuoteServiceTaskItemsModel.getService_task_id());
                    jSONObject3.put("customer_amc_service_task_spareparts_id", amcQuoteServiceTaskItemsModel.getCustomer_amc_service_task_spareparts_id());
                    jSONObject3.put("amc_service_task_spareparts_id", amcQuoteServiceTaskItemsModel.getAmc_service_task_spareparts_id());
                    jSONObject3.put("service_task_spare_qty", amcQuoteServiceTaskItemsModel.getService_task_spare_qty());
                    jSONObject3.put("company_id", amcQuoteServiceTaskItemsModel.getCompany_id());
                    jSONObject3.put("service_task_spareparts_id", amcQuoteServiceTaskItemsModel.getService_task_spareparts_id());
                    jSONObject3.put("equipment_spareparts_id", amcQuoteServiceTaskItemsModel.getEquipment_spareparts_id());
                    jSONObject3.put("spareparts_name", amcQuoteServiceTaskItemsModel.getSpareparts_name());
                    jSONObject3.put("spareparts_id", amcQuoteServiceTaskItemsModel.getSpareparts_id());
                    jSONObject3.put("spareparts_price", amcQuoteServiceTaskItemsModel.getSpareparts_price());
                    jSONObject3.put("manufacturer", amcQuoteServiceTaskItemsModel.getManufacturer());
                    jSONArray4.put(jSONObject3);
                }
                jSONObject2.put("service_task_items", jSONArray4);
                jSONArray2.put(jSONObject2);
            }
            jSONObject.put("service_task", jSONArray2);
            // Saving keeps status 2; any other action submits with status 3
            jSONObject.put("quote_status", quoteStatus != 2 ? 3 : 2);
            return jSONObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the lookup body and hands the view model's response to handleAmcQuoteResponse.
     * Example: with isAmcEnabled false and a service id of 7, the body holds the four copied ids
     * plus service_id 7; with it true, the body holds only customer_amc_id set to the model's id.
     */
    private final void fetchAmcQuote() {
        JSONObject jSONObject = new JSONObject();
        try {
            // The quote is requested either by the customer AMC id or by the service identifiers
            String key = "customer_amc_id";
            int id;
            if (AssistStatus.modelHelper.isAmcEnabled(this)) {
                AmcModel amcModel = this.amcModel;
                id = amcModel.getId();
            } else {
                AmcModel amcModel_2 = this.amcModel;
                jSONObject.put("customer_amc_service_users_id", amcModel_2.getCustomer_amc_service_users_id());
                AmcModel amcModel_3 = this.amcModel;
                jSONObject.put("customer_amc_service_id", amcModel_3.getCustomer_amc_service_id());
                AmcModel amcModel_4 = this.amcModel;
                jSONObject.put("customer_amc_id", amcModel_4.getCustomer_amc_id());
                AmcModel amcModel_5 = this.amcModel;
                jSONObject.put("amc_service_id", amcModel_5.getAmc_service_id());
                AmcModel amcModel_6 = this.amcModel;
                id = amcModel_6.getService_id();
                key = "service_id";
            }
            // In the enabled branch the key stays customer_amc_id and takes the model's id. In the
            // other branch that key was already written from getCustomer_amc_id, so service_id is
            // added instead.
            jSONObject.put(key, id);
            AmcViewModel amcViewModel = this.amcViewModel;
            amcViewModel.getAmcQuote(this, jSONObject).observe(this,
                    response -> handleAmcQuoteResponse(this, response));
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Sends the service id and the site id from the intent model, and hands the response to
     * handleRenbeVexDetailResponse. Unlike fetchAmcQuote, a JSONException here is rethrown rather
     * than logged.
     */
    private final void fetchRenbeVexDetail() {
        JSONObject jSONObject = new JSONObject();
        try {
            AmcModel amcModel = this.amcModel;
            jSONObject.put("customer_amc_service_id", amcModel.getCustomer_amc_service_id());
            AmcModel amcModel_2 = this.amcModel;
            jSONObject.put("customer_amc_service_site_id", amcModel_2.getCustomer_amc_service_site_id());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        AmcViewModel amcViewModel = this.amcViewModel;
        amcViewModel.getRenbeVexDetail(this, jSONObject).observe(this,
                response -> handleRenbeVexDetailResponse(this, response));
    }

    /**
     * The buttons are shown and rows made editable only when the quote status is requested or
     * approved and the site status allows editing.
     */
    private final void refreshServiceList() {
        AssistStatus.AssistModelHelper statusHelper = AssistStatus.modelHelper;
        boolean editable = false;
        AmcQuoteModel amcQuoteModel = this.amcQuoteModel;
        // Both checks read the current amcQuoteModel, so this runs only after a quote has been
        // loaded or set.
        if (statusHelper.isRequestedOrApproved(amcQuoteModel.getQuote_status())
                && statusHelper.isEditable(amcQuoteModel.getSite_status(), amcQuoteModel.is_assigned_site_inspection())) {
            AmcQuoteBinding amcQuoteBinding = this.layoutBinding;
            amcQuoteBinding.layoutButtons.setVisibility(View.VISIBLE);
            editable = true;
        } else {
            AmcQuoteBinding amcQuoteBinding2 = this.layoutBinding;
            amcQuoteBinding2.layoutButtons.setVisibility(View.GONE);
        }
        // The adapter receives the same editable flag that decided button visibility, so the rows
        // and the buttons follow one decision.
        AmcQuoteServiceAdapter quoteServiceAdapter = this.amcServiceAdapter;
        if (quoteServiceAdapter == null) {
            this.amcServiceAdapter = new AmcQuoteServiceAdapter(this.amcQuoteModel, editable, this);
            AmcQuoteBinding amcQuoteBinding3 = this.layoutBinding;
            RecyclerView amcQuoteListRv = amcQuoteBinding3.rvAmcQuoteList;
            amcQuoteListRv.setAdapter(this.amcServiceAdapter);
        } else {
            quoteServiceAdapter.updateData(this.amcQuoteModel, editable);
        }
    }

    /**
     * quoteStatus is passed through to the response handler, which writes it into the model and
     * the database only after the server answers.
     */
    private final void submitQuote(JSONObject jSONObject, int quoteStatus) {
        // An empty request means validation failed
        if (jSONObject.length() != 0) {
            AmcViewModel amcViewModel = this.amcViewModel;
            amcViewModel.submitAmcQuote(this, jSONObject).observe(this,
                    response -> handleSubmitQuoteResponse(this, quoteStatus, response));
        }
    }

    /**
     * Sets the in-memory status, then mirrors it to the local database through updateCounters. The
     * update is keyed by the ids of amcModel from the intent, not those of the loaded quote. If
     * the database or its dao is unavailable, only the in-memory value changes.
     */
    private final void updateLocalQuoteStatus(int quoteStatus) {
        this.amcQuoteModel.setQuote_status(quoteStatus);
        TelranexDatabase telranexDatabase = TelranexDatabase.Companion.getDatabase(this);
        TelranexDao dao = telranexDatabase == null ? null : telranexDatabase.getDao();
        if (dao == null) {
            return;
        }
        AmcQuoteModel amcQuoteModel = this.amcQuoteModel;
        int quote_status = amcQuoteModel.getQuote_status();
        AmcModel amcModel = this.amcModel;
        int customer_amc_service_users_id = amcModel.getCustomer_amc_service_users_id();
        int customer_amc_service_id = amcModel.getCustomer_amc_service_id();
        int customer_amc_id = amcModel.getCustomer_amc_id();
        int amc_service_id = amcModel.getAmc_service_id();
        dao.updateCounters(quote_status, customer_amc_service_users_id, customer_amc_service_id, customer_amc_id, amc_service_id, amcModel.getService_id());
    }

    /**
     * Called by the adapter. The action confirm fetches the detail record, which leads to
     * RenbeVexStartActivity. Any other action opens AmcAssignServiceEnggActivity with reassign
     * set, under request code 11.
     */
    @Override
    public void onQuoteAction(AmcQuoteModel amcQuoteModel, boolean editable, String action) {
        if ("confirm".equals(action)) {
            fetchRenbeVexDetail();
        } else {
            Intent intent = new Intent(this, AmcAssignServiceEnggActivity.class);
            intent.putExtra("model", amcQuoteModel);
            intent.putExtra("reassign", true);
            startActivityForResult(intent, 11);
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Request 11 applies the chosen technician to the
     * loaded quote in memory and refreshes the list without a server call. Request 12 reloads the
     * quote from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            String technicianName = "";
            if (requestCode == 11) {
                // A null data intent skips both the update and the refresh.
                if (intent != null) {
                    String technicianId = intent.getStringExtra("technician_id");
                    // A missing id falls back to 0. If the extra is not a number, the parse fails
                    // and is logged, and the old id stays; the name and the flags below are still
                    // updated.
                    if (technicianId == null) {
                        technicianId = "0";
                    }
                    String name = intent.getStringExtra("technician_name");
                    if (name != null) {
                        technicianName = name;
                    }
                    try {
                        this.amcQuoteModel.setAmc_service_site_users_id(Integer.parseInt(technicianId));
                    } catch (Exception e) {
                        AssistUtils.Companion.logException(e);
                    }
                    this.amcQuoteModel.setAmc_service_site_users_name(technicianName);
                    // Setting site inspection as assigned and site status to 1 feeds the
                    // isEditable check in refreshServiceList.
                    this.amcQuoteModel.set_assigned_site_inspection(1);
                    this.amcQuoteModel.setSite_status(1);
                    refreshServiceList();
                }
            } else if (requestCode == 12) {
                fetchAmcQuote();
            }
        }
    }

    /**
     * Each button builds the request with its own status, 2 for save and 3 for submit, and passes
     * the same value to submitQuote for the local update.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_save) {
            submitQuote(buildQuoteRequest(2), 2);
        } else if (id == R.id.btn_submit) {
            submitQuote(buildQuoteRequest(3), 3);
        }
    }

    /**
     * Order matters here. The binding and the view model must exist before fetchAmcQuote, because
     * the fetch goes through amcViewModel and its response handler writes to the list through
     * layoutBinding.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUseToolbar(true);
        AssistUtils.Companion companion = AssistUtils.Companion;
        setTitle(companion.getLocalizedString(this, "ASSIST_SERVICE_QUOTE"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_amc_quote);
        this.layoutBinding = (AmcQuoteBinding) binding;
        // NewInstanceFactory instantiates the view model directly rather than through this
        // activity's ViewModelStore, so each onCreate makes a new instance.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(AmcViewModel.class);
        this.amcViewModel = (AmcViewModel) viewModel;
        Intent intent = getIntent();
        // Without a model extra, a default AmcModel is used, so the header fields and the fetch
        // run on its default values.
        AmcModel amcModel = intent == null ? null : (AmcModel) intent.getParcelableExtra("model");
        if (amcModel == null) {
            amcModel = new AmcModel();
        }
        this.amcModel = amcModel;
        AmcQuoteBinding amcQuoteBinding = this.layoutBinding;
        TextView textView = amcQuoteBinding.tvRequestNumber;
        // details_concat is used as a format string with two arguments: the translated label and
        // the value.
        String string = getResources().getString(R.string.details_concat);
        Object[] objArr = new Object[2];
        objArr[0] = companion.getLocalizedString(this, "ASSIST_REQUEST_NUMBER");
        objArr[1] = this.amcModel.getRequest_number();
        String format = String.format(string, Arrays.copyOf(objArr, 2));
        textView.setText(format);
        TextView textView2 = amcQuoteBinding.tvContractName;
        String string2 = getResources().getString(R.string.details_concat);
        Object[] objArr2 = new Object[2];
        objArr2[0] = companion.getLocalizedString(this, "ASSIST_CONTRACT_NAME");
        objArr2[1] = this.amcModel.getContract_name();
        String format2 = String.format(string2, Arrays.copyOf(objArr2, 2));
        textView2.setText(format2);
        TextView textView3 = amcQuoteBinding.tvCustomerName;
        textView3.setText(this.amcModel.getCusotomer_name());
        TextView textView4 = amcQuoteBinding.tvLocationName;
        textView4.setText(this.amcModel.getLocation_name());
        // The buttons stay hidden until refreshServiceList decides, from the loaded quote, whether
        // editing is allowed.
        amcQuoteBinding.layoutButtons.setVisibility(View.GONE);
        amcQuoteBinding.btnSave.setOnClickListener(this);
        amcQuoteBinding.btnSubmit.setOnClickListener(this);
        fetchAmcQuote();
    }
}
