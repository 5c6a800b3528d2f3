/*
 * Shows one AMC record passed in the "model" intent extra, loads its full details through
 * AmcViewModel, and lets the user accept, reject, renew or stop it. onCreate fills the header
 * labels from the passed AmcModel and then calls loadDetails. onDetailsLoaded parses the reply
 * into amcDetailsModel, attaches the list adapter and calls refreshStatusViews. Each button opens
 * a dialog whose callback sends a request, and every reply goes through handleResponse, which
 * updates the in-memory models, the local database and the status views, then toasts the server
 * message. amcDetailsModel stays null until the first details load succeeds, and every action
 * method and refreshStatusViews dereference it.
 */
package com.symera.telranex.feature.amc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import amc.adapter.AmcServiceAdapter;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.amc.model.AmcModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import app.assist.text.SessionPrefs;
import app.assist3.AssistStatus;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import app.database.TelranexDao;

import databinding.ActivityAmcDetailsBinding;

import app.appointment.AmcRenewOptionsDialog;
import app.appointment.CancelDialogFragment;

import java.util.Arrays;

import app.network2.NullStringToEmptyAdapterFactory;

import app.amc.AmcDetailsModel;

import org.json.JSONException;
import org.json.JSONObject;

import viewmodel.AmcViewModel;

public final class AMCDetailsActivity extends BaseActivity implements AmcServiceAdapter.OnItemClickListener, View.OnClickListener, CancelDialogFragment.DialogCloseListener, AmcRenewOptionsDialog.OnRenewOptionListener {
    /**
     * Parsed server details, null until onDetailsLoaded succeeds and replaced on each later
     * successful load.
     */
    private AmcDetailsModel amcDetailsModel;
    private AmcServiceAdapter serviceAdapter;
    /**
     * Summary record from the intent, or a default-constructed one; its id keys the local database
     * updates in updateStatus and handleResponse.
     */
    private AmcModel amcModel;
    private ActivityAmcDetailsBinding activityBinding;
    private AmcViewModel amcViewModel;

    /**
     * Stores the new status on the details model, writes it to the local task table under
     * amcModel's id, then redraws. If the database or its DAO is null the write is skipped without
     * error, so the screen still changes while storage does not. Only handleResponse calls this,
     * and only with a nonzero status.
     */
    private final void updateStatus(int status) {
        this.amcDetailsModel.setCustomerAmcStatus(status);
        TelranexDatabase db = TelranexDatabase.Companion.getDatabase(this);
        TelranexDao taskDao;
        if (db == null) {
            taskDao = null;
        } else {
            taskDao = db.getDao();
        }
        if (taskDao != null) {
            taskDao.updateTaskStatus(status, this.amcModel.getId());
        }
        refreshStatusViews();
    }

    /**
     * Must only run after details have loaded, because it dereferences amcDetailsModel.
     */
    private final void refreshStatusViews() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        TextView textView = this.activityBinding.labelFive;
        textView.setText(companion.getLookupName(this, this.amcDetailsModel.getCustomerAmcStatus(), SessionPrefs.KEY_AMC_STATUS_LABEL));
        // Color.parseColor throws IllegalArgumentException if the looked-up color string cannot be
        // parsed.
        this.activityBinding.labelFive.setTextColor(Color.parseColor(companion.getLookupColor(this, this.amcDetailsModel.getCustomerAmcStatus(), SessionPrefs.KEY_AMC_STATUS_LABEL)));
        // Status 5 shows the accept and reject buttons; every other status goes through the renew
        // and stop checks below.
        if (this.amcDetailsModel.getCustomerAmcStatus() == 5) {
            this.activityBinding.containerTwo.setVisibility(View.VISIBLE);
            this.activityBinding.containerOne.setVisibility(View.VISIBLE);
            Button button = this.activityBinding.buttonPrimary;
            button.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACCEPT"));
            this.activityBinding.buttonSecondary.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_REJECT"));
            this.activityBinding.buttonPrimary.setOnClickListener(this);
            this.activityBinding.buttonSecondary.setOnClickListener(this);
        } else {
            AssistStatus.AssistModelHelper assistModelHelper = AssistStatus.modelHelper;
            int customerAmcStatus = this.amcDetailsModel.getCustomerAmcStatus();
            Integer renewal_request_status = this.amcModel.getRenewal_request_status();
            int renewalStatus = 0;
            // A null renewal request status is passed to the helper as 0.
            if (renewal_request_status != null) {
                renewalStatus = renewal_request_status.intValue();
            }
            // When renewal is allowed, containerOne is hidden and the renew button is shown; the
            // stop-service check below is made only inside this branch.
            if (assistModelHelper.canRenew(this, customerAmcStatus, renewalStatus, this.amcDetailsModel.getIsScheduled())) {
                this.activityBinding.containerOne.setVisibility(View.GONE);
                this.activityBinding.containerTwo.setVisibility(View.VISIBLE);
                this.activityBinding.containerThree.setVisibility(View.VISIBLE);
                this.activityBinding.cancelButton.setVisibility(View.VISIBLE);
                this.activityBinding.cancelButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_RENEW"));
                this.activityBinding.cancelButton.setOnClickListener(this);
                int stopAmcStatus = this.amcDetailsModel.getCustomerAmcStatus();
                Integer stopRenewalRequest = this.amcModel.getRenewal_request_status();
                int stopRenewalStatus = 0;
                if (stopRenewalRequest != null) {
                    stopRenewalStatus = stopRenewalRequest.intValue();
                }
                // Reads the same status, renewal status and schedule flag again and decides
                // whether the footer stop button is shown.
                if (assistModelHelper.canStopService(this, stopAmcStatus, stopRenewalStatus, this.amcDetailsModel.getIsScheduled())) {
                    this.activityBinding.footerView.setVisibility(View.VISIBLE);
                    this.activityBinding.saveButton.setVisibility(View.VISIBLE);
                    this.activityBinding.saveButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_STOP_SERVICE"));
                    this.activityBinding.saveButton.setOnClickListener(this);
                } else {
                    this.activityBinding.footerView.setVisibility(View.GONE);
                    this.activityBinding.saveButton.setVisibility(View.GONE);
                }
            } else {
                // Neither branch applies, so all three action containers are hidden; footerView
                // and saveButton keep whatever visibility they had before.
                this.activityBinding.containerTwo.setVisibility(View.GONE);
                this.activityBinding.containerThree.setVisibility(View.GONE);
                this.activityBinding.containerOne.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the comments under the details model's customer AMC id; the reply is handled with
     * status 6. A JSONException from put is rethrown unchecked through rethrow.
     */
    private final void acceptService(String comments) {
        try {
            JSONObject request = new JSONObject();
            request.put("customer_amc_id", this.amcDetailsModel.getCustomerAmcId());
            request.put("comments", comments);
            this.amcViewModel.acceptService(this, request).observe(this, responseJSON -> onAcceptResponse(this, responseJSON));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * requestStatus 0 means only the AMC status changes; the renewal flag is left alone.
     */
    private static final void onAcceptResponse(AMCDetailsActivity activity, JSONObject responseJSON) {
        activity.handleResponse(6, responseJSON, 0);
    }

    /**
     * A customer sends only amcModel's id as customer_amc_id, while any other role sends five ids
     * taken from the summary record. Each call adds an observer, so every reload registers another
     * one for the activity's lifecycle.
     */
    private final void loadDetails() {
        try {
            JSONObject request = new JSONObject();
            AssistStatus.AssistModelHelper assistModelHelper = AssistStatus.modelHelper;
            if (assistModelHelper.isCustomer(this)) {
                request.put("customer_amc_id", this.amcModel.getId());
            } else {
                request.put("customer_amc_service_users_id", this.amcModel.getCustomer_amc_service_users_id());
                request.put("customer_amc_service_id", this.amcModel.getCustomer_amc_service_id());
                request.put("customer_amc_id", this.amcModel.getCustomer_amc_id());
                request.put("amc_service_id", this.amcModel.getAmc_service_id());
                request.put("service_id", this.amcModel.getService_id());
            }
            try {
                // never runs; lets the JSONException handler below compile
                if (false) {
                    throw (JSONException) null;
                }
                this.amcViewModel.getDetails(this, request).observe(this, responseJSON -> onDetailsLoaded(this, responseJSON));
            } catch (JSONException e) {
                AssistUtils.Companion.logException(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A null reply is ignored. The "response" object is parsed with Gson plus
     * NullStringToEmptyAdapterFactory; if the key is missing or parsing fails, the exception is
     * logged and the previous amcDetailsModel stays in place.
     */
    private static final void onDetailsLoaded(AMCDetailsActivity activity, JSONObject responseJSON) {
        if (responseJSON != null) {
            try {
                Object parsed = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(responseJSON.getJSONObject("response").toString(), new TypeToken<AmcDetailsModel>() {}.getType());
                activity.amcDetailsModel = (AmcDetailsModel) parsed;
                activity.activityBinding.recyclerView.setHasFixedSize(true);
                activity.activityBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // The adapter is built on the first successful load. Later reloads replace it with
                // one bound to the newly parsed model.
                if (activity.serviceAdapter == null) {
                    activity.serviceAdapter = new AmcServiceAdapter(activity.amcDetailsModel, false, activity);
                    RecyclerView recyclerView = activity.activityBinding.recyclerView;
                    recyclerView.setAdapter(activity.serviceAdapter);
                } else {
                    activity.serviceAdapter = new AmcServiceAdapter(activity.amcDetailsModel, false, activity);
                    activity.activityBinding.recyclerView.setAdapter(activity.serviceAdapter);
                }
                // Safe to call here only because amcDetailsModel was assigned above.
                activity.refreshStatusViews();
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
        }
    }

    /**
     * A null reply changes nothing. A nonzero status goes to updateStatus, and a nonzero
     * requestStatus marks a renewal as requested. For example, a stop reply arrives with status 0
     * and requestStatus 3: the status is untouched, the renewal request status becomes 1 in memory
     * and in the database, the views are redrawn and the "message" text is toasted. A missing
     * "message" key throws after these changes, so the exception is only logged.
     */
    private final void handleResponse(int status, JSONObject responseJSON, int requestStatus) {
        if (responseJSON != null) {
            try {
                if (status != 0) {
                    updateStatus(status);
                }
                if (requestStatus != 0) {
                    // Every nonzero requestStatus, whether a renewal type or 3 for stop, is stored
                    // as 1 and not as the type itself.
                    this.amcDetailsModel.setRenewalRequestStatus(1);
                    this.amcModel.setRenewal_request_status(1);
                    TelranexDatabase db = TelranexDatabase.Companion.getDatabase(this);
                    TelranexDao taskDao = db == null ? null : db.getDao();
                    if (taskDao != null) {
                        Integer renewal_request_status = this.amcModel.getRenewal_request_status();
                        // The value was set to 1 just above, so 1 is what gets written.
                        int intValue = renewal_request_status == null ? 1 : renewal_request_status.intValue();
                        taskDao.updateAmcStatus(intValue, this.amcModel.getId());
                    }
                }
                // Runs even when updateStatus has already redrawn, so the renewal flag change is
                // also shown.
                refreshStatusViews();
                AssistUtils2.Companion.showToast(this, responseJSON.getString("message"));
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
        }
    }

    private final void rejectService(String reason) {
        try {
            JSONObject request = new JSONObject();
            request.put("customer_amc_id", this.amcDetailsModel.getCustomerAmcId());
            request.put("reason_for_reject", reason);
            this.amcViewModel.rejectService(this, request).observe(this, responseJSON -> onRejectResponse(this, responseJSON));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rejection replies update the status to 10 and leave the renewal flag as it is.
     */
    private static final void onRejectResponse(AMCDetailsActivity activity, JSONObject responseJSON) {
        activity.handleResponse(10, responseJSON, 0);
    }

    /**
     * type is sent as renewal_request_type and reused as requestStatus in handleResponse; a type
     * of 0 would skip the renewal-flag update.
     */
    private final void requestRenewal(int type, String reason) {
        try {
            JSONObject request = new JSONObject();
            request.put("customer_amc_id", this.amcDetailsModel.getCustomerAmcId());
            request.put("renewal_request_type", type);
            request.put("renewal_request_message", reason);
            this.amcViewModel.requestRenewal(this, request).observe(this, responseJSON -> onRenewalRequestResponse(this, type, responseJSON));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final void onRenewalRequestResponse(AMCDetailsActivity activity, int type, JSONObject responseJSON) {
        activity.handleResponse(0, responseJSON, type);
    }

    /**
     * Uses the same requestRenewal call as renewal, with the type fixed at 3.
     */
    private final void stopService(String reason) {
        try {
            JSONObject request = new JSONObject();
            request.put("customer_amc_id", this.amcDetailsModel.getCustomerAmcId());
            request.put("renewal_request_type", 3);
            request.put("renewal_request_message", reason);
            this.amcViewModel.requestRenewal(this, request).observe(this, responseJSON -> onStopResponse(this, responseJSON));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final void onStopResponse(AMCDetailsActivity activity, JSONObject responseJSON) {
        activity.handleResponse(0, responseJSON, 3);
    }

    @Override
    public void onReasonSubmitted(int requestType, String reason) {
        if (requestType == 7) {
            acceptService(reason);
        } else if (requestType == 8) {
            rejectService(reason);
        } else if (requestType == 10) {
            stopService(reason);
        }
    }

    @Override
    public void onRenewRequested(String reason, int renewType) {
        // The two arguments are forwarded in swapped order to match requestRenewal's signature.
        requestRenewal(renewType, reason);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 triggers a reload of the details.
        if (resultCode == RESULT_OK && requestCode == 12) {
            loadDetails();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on any view id not listed leave dialog null, so nothing is shown.
        DialogFragment dialog = null;
        if (view.getId() == R.id.btn_accept) {
            dialog = new CancelDialogFragment(this).newInstance(7);
        } else if (view.getId() == R.id.btn_reject) {
            dialog = new CancelDialogFragment(this).newInstance(8);
        } else if (view.getId() == R.id.btn_stop_amc) {
            dialog = new CancelDialogFragment(this).newInstance(10);
        } else if (view.getId() == R.id.btn_renew) {
            dialog = new AmcRenewOptionsDialog(this).newInstance();
        }
        if (dialog != null) {
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SERVICE_QUOTE"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_amc_details);
        this.activityBinding = (ActivityAmcDetailsBinding) binding;
        // Built directly by the factory, not taken from the activity's ViewModelStore, so each
        // onCreate gets a new instance.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(AmcViewModel.class);
        this.amcViewModel = (AmcViewModel) viewModel;
        Intent intent = getIntent();
        // getParcelableExtra returns null when the "model" extra is absent.
        AmcModel passedModel = intent == null ? null : (AmcModel) intent.getParcelableExtra("model");
        // falls back to an all-default model when no extra was passed
        if (passedModel == null) {
            passedModel = new AmcModel();
        }
        this.amcModel = passedModel;
        TextView textView = this.activityBinding.labelFour;
        String string = getResources().getString(R.string.details_concat);
        Object[] formatArgs = new Object[2];
        formatArgs[0] = AssistUtils.Companion.getLocalizedString(this, "ASSIST_REQUEST_NUMBER");
        formatArgs[1] = this.amcModel.getRequest_number();
        // details_concat receives two arguments, the localized label and the value; Arrays.copyOf
        // gives a same-length copy of the array.
        String format = String.format(string, Arrays.copyOf(formatArgs, 2));
        textView.setText(format);
        TextView contractNameView = this.activityBinding.labelOne;
        String contractTemplate = getResources().getString(R.string.details_concat);
        Object[] contractArgs = new Object[2];
        contractArgs[0] = AssistUtils.Companion.getLocalizedString(this, "ASSIST_CONTRACT_NAME");
        contractArgs[1] = this.amcModel.getContract_name();
        String contractText = String.format(contractTemplate, Arrays.copyOf(contractArgs, 2));
        contractNameView.setText(contractText);
        this.activityBinding.labelTwo.setText(this.amcModel.getCusotomer_name());
        this.activityBinding.labelThree.setText(this.amcModel.getLocation_name());
        // Runs last because loadDetails reads amcModel, which is assigned above.
        loadDetails();
    }

    // Rethrows any throwable (such as JSONException) without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
