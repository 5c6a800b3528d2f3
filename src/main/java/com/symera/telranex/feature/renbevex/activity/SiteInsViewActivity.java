/*
 * Shows one site inspection and drives its accept, reject, check-in, check-out and
 * start-inspection actions. onCreate reads the SiteInsModel extra, and loadRenbeVex posts that
 * model's service and site ids. The reply is parsed into siteInsDetailModel, fills the header
 * views, attaches the service adapter and calls refreshStatusUi, which picks the controls from
 * siteInsModel's site status. Accept and reject replies, and the RESULT_OK result of
 * RenbeVexStartActivity under request code 11, write a new status into the local database through
 * updateSiteStatus, which redraws the controls. Check-in and check-out replies toggle the two
 * buttons through updateCheckButtons and switch the adapter's editability through isCheckedIn, and
 * refreshStatusUi needs the detail load to have finished before it runs.
 */
package com.symera.telranex.feature.renbevex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.renbevex.adapter.SiteInsServiceAdapter;
import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.database.TelranexDao;
import app.databinding.InspectionDetailBinding;
import app.renbevex.dialog.AcceptRejectDialog;
import app.network2.NullStringToEmptyAdapterFactory;
import app.renbevex.viewmodel.SiteInsViewModel;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.renbevex.model.SiteInsDetailModel;
import com.symera.telranex.feature.renbevex.model.SiteInsModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.telranex.utils.location.LocationUpdateListener;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the latitude, longitude and location-settings flag for the check payloads from
 * LocationUpdateListener. It passes itself to SiteInsServiceAdapter as the adapter's third
 * argument, and it gets the dialog outcome through submit.
 */
public final class SiteInsViewActivity extends LocationUpdateListener implements SiteInsServiceAdapter.ServiceItemClickListener, AcceptRejectDialog.DialogCloseListener {

    private InspectionDetailBinding binding;
    private SiteInsViewModel siteInsViewModel;
    /**
     * List-level model taken from the "model" intent extra. Its site status is what
     * refreshStatusUi branches on, and accept, reject and activity results overwrite it.
     */
    private SiteInsModel siteInsModel;
    /**
     * Null until the detail response is parsed in onRenbeVexLoaded. It holds the tracking id, the
     * check-in reference and the two ids that refreshStatusUi compares.
     */
    private SiteInsDetailModel siteInsDetailModel;
    /**
     * Created only in onRenbeVexLoaded, and the check-in, check-out and status 4 paths later call
     * setEditable on it.
     */
    private SiteInsServiceAdapter adapter;
    /**
     * False until a check-in succeeds or the status 4 path finds this site checked in, and a
     * successful check-out resets it. It is handed to the adapter at creation and afterwards
     * through setEditable.
     */
    private boolean isCheckedIn;

    /**
     * Sets up the toolbar, binding and view model, reads the intent model and then starts the
     * detail load. The status controls are only laid out once that load answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SITE_INSPECTION"));
        // The layout binding is cast to InspectionDetailBinding, and the rest of the class reads
        // its view fields.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_siteins_view_details);
        this.binding = (InspectionDetailBinding) contentBinding;
        // create is called on the factory directly, so the instance is not kept in a
        // ViewModelStore and each onCreate builds a new one.
        ViewModel viewModel = (new ViewModelProvider.NewInstanceFactory()).create(SiteInsViewModel.class);
        this.siteInsViewModel = (SiteInsViewModel) viewModel;

        try {
            SiteInsModel model = (SiteInsModel) this.getIntent().getParcelableExtra("model");
            // A missing extra becomes an empty SiteInsModel, so the later getters have an object
            // to read. If reading the extra throws, the error is logged and siteInsModel keeps its
            // previous value.
            if (model == null) {
                model = new SiteInsModel();
            }

            this.siteInsModel = model;
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }

        // The adapter is attached only once the detail response arrives in onRenbeVexLoaded;
        // until then the list is empty.
        this.binding.rvServiceQuote.setHasFixedSize(true);
        this.binding.rvServiceQuote.setLayoutManager(new LinearLayoutManager(this));
        this.loadRenbeVex();
    }

    /**
     * Posts the service id and site id from siteInsModel, then observes the view model's reply
     * with this activity as owner and hands it to onRenbeVexLoaded.
     */
    private final void loadRenbeVex() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_amc_service_id", this.siteInsModel.getCustomer_amc_service_id());
            jsonObject.put("customer_amc_service_site_id", this.siteInsModel.getCustomer_amc_service_site_id());
            this.siteInsViewModel.fetchRenbeVex(this, jsonObject).observe(this, (response) -> {
                onRenbeVexLoaded(this, response);
            });
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked through rethrow.
            throw rethrow(e);
        }
    }

    /**
     * A null reply is ignored. Otherwise the "response" object is serialized back to a string and
     * parsed by Gson into SiteInsDetailModel, with NullStringToEmptyAdapterFactory registered. The
     * header texts are then filled, the adapter is built and the status controls are drawn.
     */
    private static final void onRenbeVexLoaded(SiteInsViewActivity activity, JSONObject response) {
        if (response != null) {
            try {
                JSONObject responseJSON = response.getJSONObject("response");
                Object parsed = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                        .fromJson(responseJSON.toString(), new TypeToken<SiteInsDetailModel>() {}.getType());
                // refreshStatusUi and the check handlers read this field, so it has to be assigned
                // before the adapter is built and refreshStatusUi runs below.
                activity.siteInsDetailModel = (SiteInsDetailModel) parsed;

                TextView requestNoView = activity.binding.tvRequestNo;
                // Shown as the localized label, then " : ", then the value, so request number 1024
                // ends the text with " : 1024".
                requestNoView.setText(new StringBuilder()
                        .append(AssistUtils.Companion.getLocalizedString(activity, "ASSIST_REQUEST_NUMBER"))
                        .append(" : ")
                        .append(activity.siteInsDetailModel.getRequest_number()).toString());

                TextView contractNameView = activity.binding.tvContractName;
                contractNameView.setText(new StringBuilder()
                        .append(AssistUtils.Companion.getLocalizedString(activity, "ASSIST_CONTRACT_NAME"))
                        .append(" : ")
                        .append(activity.siteInsDetailModel.getContract_name()).toString());

                TextView customerNameView = activity.binding.tvCustomerName;
                customerNameView.setText(activity.siteInsDetailModel.getCusotomer_name());

                TextView locationView = activity.binding.tvLocation;
                locationView.setText(activity.siteInsDetailModel.getLocation_name());

                // isCheckedIn is still false on the first load, so the list starts read-only
                // unless the status 4 path in refreshStatusUi turns it editable straight after.
                activity.adapter = new SiteInsServiceAdapter(activity.siteInsDetailModel, activity.isCheckedIn, activity);
                RecyclerView recyclerView = activity.binding.rvServiceQuote;
                recyclerView.setAdapter(activity.adapter);
                activity.refreshStatusUi();
            } catch (Exception e) {
                // Any failure above, such as a missing "response" key or a Gson parse error, is
                // logged. In that case the adapter stays unattached and the status controls stay
                // undrawn.
                AssistUtils.Companion.logException(e);
            }
        }
    }

    /**
     * Opens AcceptRejectDialog with the "Reject" label and the current siteInsModel. The reason
     * typed there comes back through submit, which routes on that label.
     */
    private final void showRejectDialog() {
        AcceptRejectDialog dialog = new AcceptRejectDialog(this);
        String title = AssistUtils.Companion.getLocalizedString(this, "ASSIST_DO_YOU_REALLY_WANT_TO_REJECT_THIS_INSPECTION");

        dialog.newInstance("Reject", title, this.siteInsModel).show(this.getSupportFragmentManager(), "");
    }

    /**
     * Dialog callback. Only the exact label "Accept" submits an accept, and any other label, null
     * included, submits a reject.
     */
    @Override
    public void submit(String reason, String accept_reject_button, SiteInsModel model) {
        if ("Accept".equals(accept_reject_button)) {
            this.submitAccept(reason, model);
        } else {
            this.submitReject(reason, model);
        }
    }

    /**
     * Posts the service id, site id and comments. onAcceptClick calls it with empty comments,
     * while the dialog path passes the typed reason, and onAcceptResponse handles the reply.
     */
    private final void submitAccept(String comments, SiteInsModel model) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_amc_service_id", model.getCustomer_amc_service_id());
            jsonObject.put("customer_amc_service_site_id", model.getCustomer_amc_service_site_id());
            jsonObject.put("comments", comments);

            try {
                // the view model may throw JSONException unchecked; this keeps the catch below legal
                if (false) {
                    throw (JSONException) null;
                }
                this.siteInsViewModel.accept(this, jsonObject).observe(this, (response) -> {
                    onAcceptResponse(this, model, response);
                });
            } catch (JSONException e) {
                AssistUtils.Companion.logException(e);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Only a reply whose "status" is true changes anything. Its message is used as a localization
     * key for a toast, and status 5 is written to the model and the database. A null reply or a
     * false status does nothing, and a missing key throws a JSONException that is rethrown
     * unchecked.
     */
    private static final void onAcceptResponse(SiteInsViewActivity activity, SiteInsModel model, JSONObject response) {
        try {
            if (response != null && response.getBoolean("status")) {
                String message = response.getJSONObject("response").getString("message");
                AssistUtils2.Companion.showToast(activity, AssistUtils.Companion.getLocalizedString(activity, message));
                model.setSite_status(5);
                // updateSiteStatus writes the database row and then redraws from siteInsModel's
                // status, where status 5 shows the check-in/check-out pair.
                activity.updateSiteStatus(model.getCustomer_amc_service_site_id(), 5);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Sends the same payload as submitAccept, but to the view model's reject call. In the code
     * shown it is reached only through submit.
     */
    private final void submitReject(String comments, SiteInsModel model) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_amc_service_id", model.getCustomer_amc_service_id());
            jsonObject.put("customer_amc_service_site_id", model.getCustomer_amc_service_site_id());
            jsonObject.put("comments", comments);

            try {
                // the view model may throw JSONException unchecked; this keeps the catch below legal
                if (false) {
                    throw (JSONException) null;
                }
                this.siteInsViewModel.reject(this, jsonObject).observe(this, (response) -> {
                    onRejectResponse(this, model, response);
                });
            } catch (JSONException e) {
                AssistUtils.Companion.logException(e);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Works like onAcceptResponse but stores status 6. refreshStatusUi handles only 1, 4 and 5, so
     * after a reject the screen keeps just the status text.
     */
    private static final void onRejectResponse(SiteInsViewActivity activity, SiteInsModel model, JSONObject response) {
        try {
            if (response != null && response.getBoolean("status")) {
                String message = response.getJSONObject("response").getString("message");
                AssistUtils2.Companion.showToast(activity, AssistUtils.Companion.getLocalizedString(activity, message));
                model.setSite_status(6);
                activity.updateSiteStatus(model.getCustomer_amc_service_site_id(), 6);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Writes the status through the DAO's updateTicketStatus, keyed by site id. The write is
     * skipped when the database or DAO is null, but the controls are redrawn either way. It never
     * changes siteInsModel, so callers set that first.
     */
    private final void updateSiteStatus(int siteId, int newStatus) {
        TelranexDatabase database = TelranexDatabase.Companion.getDatabase(this);
        if (database != null) {
            TelranexDao dao = database.getDao();
            if (dao != null) {
                dao.updateTicketStatus(siteId, newStatus);
            }
        }

        this.refreshStatusUi();
    }

    // status 1 offers accept/reject; statuses 4 and 5 offer check-in/check-out
    private final void refreshStatusUi() {
        // Every control is first hidden, so each branch shows only what it needs.
        // Any status other than 1, 4 or 5 ends with just the status text.
        TextView statusView = this.binding.tvStatus;
        // Both the status name and the colour come from the lookup for siteInsModel's status under
        // KEY_SITE_USER_STATUS_LABEL.
        statusView.setText(AssistUtils2.Companion.getLookupName(this, this.siteInsModel.getSite_status(), SessionPrefs.KEY_SITE_USER_STATUS_LABEL));
        TextView statusColorView = this.binding.tvStatus;
        // A lookup colour Color.parseColor rejects is logged and the status keeps its previous
        // colour.
        try {
            statusColorView.setTextColor(Color.parseColor(AssistUtils2.Companion.getLookupColor(this, this.siteInsModel.getSite_status(), SessionPrefs.KEY_SITE_USER_STATUS_LABEL)));
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
        // The start button's text is reset on every redraw. The button itself stays hidden here
        // until updateCheckButtons shows it for a nonzero tracking id.
        Button startButton = this.binding.txtStartInspection;
        startButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_START_INSPECTION"));
        this.binding.txtStartInspection.setVisibility(View.GONE);
        this.binding.clCheckLayout.setVisibility(View.GONE);
        this.binding.tvAlreadyCheckIn.setVisibility(View.GONE);

        // The branch is chosen from siteInsModel's status, and the detail model's own status is
        // not read here.
        int siteStatus = this.siteInsModel.getSite_status();
        if (siteStatus != 1) {
            if (siteStatus != 4) {
                if (siteStatus != 5) {
                    return;
                }

                // Status 5: when the detail has a check-in reference and its site-user id differs
                // from the site id, another site holds the check-in. Both buttons are then
                // disabled, the reference is shown and no listener is attached. For example,
                // site-user id 9 against site id 12 with a reference present takes this path,
                // while with no reference the buttons follow the tracking id.
                this.binding.clCheckLayout.setVisibility(View.VISIBLE);
                this.binding.btnCheckIn.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CHECK_IN"));
                this.binding.btnCheckOut.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CHECK_OUT"));

                // A reference that dashIfEmpty turns into "--" counts as no check-in.
                if (!"--".equals(AssistUtils2.Companion.dashIfEmpty(this.siteInsDetailModel.getCheckedin_reference_number()))) {
                    if (this.siteInsDetailModel.getFk_customer_amc_service_site_users_id() != this.siteInsDetailModel.getCustomer_amc_service_site_id()) {
                        this.binding.tvAlreadyCheckIn.setVisibility(View.VISIBLE);
                        TextView alreadyCheckInView = this.binding.tvAlreadyCheckIn;
                        StringBuilder builder = new StringBuilder()
                                .append(this.getResources().getString(R.string.already_checkedin_another_renbevex))
                                .append(" : ");
                        alreadyCheckInView.setText(builder.append(this.siteInsDetailModel.getCheckedin_reference_number()).toString());
                        TextViewFont checkInButton = this.binding.btnCheckIn;
                        AssistUtils.Companion.disableButton(checkInButton, 0.5F);
                        TextViewFont checkOutButton = this.binding.btnCheckOut;
                        AssistUtils.Companion.disableButton(checkOutButton, 0.5F);
                        return;
                    }
                }

                // Only check-in gets a listener in this branch, and check-out is wired after a
                // successful check-in in onCheckInResponse.
                this.updateCheckButtons(this.siteInsDetailModel.getSitetrackingId());
                this.binding.btnCheckIn.setOnClickListener((v) -> {
                    onCheckInClick(this, v);
                });
            } else {
                // Status 4 tests id equality first. When the site id equals the site-user id, say
                // 12 and 12, this site is the checked-in one, so check-out and start inspection
                // are wired and the list becomes editable. Otherwise the same other-site test as
                // in status 5 follows.
                this.binding.clCheckLayout.setVisibility(View.VISIBLE);
                this.binding.btnCheckIn.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CHECK_IN"));
                this.binding.btnCheckOut.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CHECK_OUT"));

                if (this.siteInsDetailModel.getCustomer_amc_service_site_id() == this.siteInsDetailModel.getFk_customer_amc_service_site_users_id()) {
                    this.updateCheckButtons(this.siteInsDetailModel.getSitetrackingId());
                    this.binding.btnCheckOut.setOnClickListener((v) -> {
                        onCheckOutPrimaryClick(this, v);
                    });
                    this.isCheckedIn = true;
                    // adapter was set in onRenbeVexLoaded before refreshStatusUi was called.
                    this.adapter.setEditable(this.isCheckedIn);
                    this.binding.txtStartInspection.setOnClickListener((v) -> {
                        onStartInspectionClick(this, v);
                    });
                    return;
                }

                if (!"--".equals(AssistUtils2.Companion.dashIfEmpty(this.siteInsDetailModel.getCheckedin_reference_number()))) {
                    if (this.siteInsDetailModel.getFk_customer_amc_service_site_users_id() != this.siteInsDetailModel.getCustomer_amc_service_site_id()) {
                        this.binding.tvAlreadyCheckIn.setVisibility(View.VISIBLE);
                        TextView alreadyCheckInView = this.binding.tvAlreadyCheckIn;
                        StringBuilder builder = new StringBuilder()
                                .append(this.getResources().getString(R.string.already_checkedin_another_renbevex))
                                .append(" : ");
                        alreadyCheckInView.setText(builder.append(this.siteInsDetailModel.getCheckedin_reference_number()).toString());
                        TextViewFont checkInButton = this.binding.btnCheckIn;
                        AssistUtils.Companion.disableButton(checkInButton, 0.5F);
                        TextViewFont checkOutButton = this.binding.btnCheckOut;
                        AssistUtils.Companion.disableButton(checkOutButton, 0.5F);
                        return;
                    }
                }

                // Reached when no other site holds the check-in. As in the status 5 branch, only
                // check-in is wired.
                this.updateCheckButtons(this.siteInsDetailModel.getSitetrackingId());
                this.binding.btnCheckIn.setOnClickListener((v) -> {
                    onCheckInPrimaryClick(this, v);
                });
            }
        } else {
            // Status 1 reuses the same two buttons as Accept and Reject. Accept posts at once with
            // empty comments, while reject first asks through the dialog, and the buttons' enabled
            // state is not touched here.
            this.binding.clCheckLayout.setVisibility(View.VISIBLE);
            this.binding.btnCheckIn.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACCEPT"));
            this.binding.btnCheckOut.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_REJECT"));
            this.binding.btnCheckIn.setOnClickListener((v) -> {
                onAcceptClick(this, v);
            });
            this.binding.btnCheckOut.setOnClickListener((v) -> {
                onRejectClick(this, v);
            });
        }
    }

    /**
     * onCheckInClick, onCheckInPrimaryClick and onCheckInRetryClick all run checkIn and differ
     * only in which branch attaches them.
     */
    private static final void onCheckInClick(SiteInsViewActivity activity, View it) {
        activity.checkIn();
    }

    private static final void onCheckInPrimaryClick(SiteInsViewActivity activity, View it) {
        activity.checkIn();
    }

    /**
     * Runs checkOut from the status 4 branch, where this site is already checked in.
     */
    private static final void onCheckOutPrimaryClick(SiteInsViewActivity activity, View it) {
        activity.checkOut();
    }

    /**
     * Opens RenbeVexStartActivity with the detail model under request code 11, which
     * onActivityResult matches. openInspectionStart does the same after a fresh check-in.
     */
    private static final void onStartInspectionClick(SiteInsViewActivity activity, View it) {
        Intent intent = new Intent(activity, RenbeVexStartActivity.class);
        activity.startActivityForResult(intent.putExtra("siteInsDetailModel", activity.siteInsDetailModel), 11);
    }

    private static final void onCheckInRetryClick(SiteInsViewActivity activity, View it) {
        activity.checkIn();
    }

    /**
     * Accepts directly with empty comments, without going through the dialog.
     */
    private static final void onAcceptClick(SiteInsViewActivity activity, View it) {
        activity.submitAccept("", activity.siteInsModel);
    }

    private static final void onRejectClick(SiteInsViewActivity activity, View it) {
        activity.showRejectDialog();
    }

    /**
     * Posts the site id with the current latitude and longitude. location_disable is sent as 1
     * when isLocationSettingsResolved is true and 0 otherwise, and the reply goes to
     * onCheckInResponse.
     */
    private final void checkIn() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_amc_service_site_id", this.siteInsModel.getCustomer_amc_service_site_id());
            jsonObject.put("check_lat", this.getLatitude());
            jsonObject.put("check_long", this.getLongitude());
            jsonObject.put("location_disable", this.isLocationSettingsResolved() ? 1 : 0);

            try {
                // the view model may throw JSONException unchecked; this keeps the catch below legal
                if (false) {
                    throw (JSONException) null;
                }
                this.siteInsViewModel.checkIn(this, jsonObject).observe(this, (response) -> {
                    onCheckInResponse(this, response);
                });
            } catch (JSONException e) {
                AssistUtils.Companion.logException(e);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * On a true status, shows the message toast. If the reply has "tracking_id", that id and
     * "checkin_time" are stored in the detail model, and a missing "checkin_time" then throws a
     * JSONException that is rethrown. A reply without a tracking id keeps the old one, so an old
     * id of 0 leaves check-in enabled.
     */
    private static final void onCheckInResponse(SiteInsViewActivity activity, JSONObject response) {
        try {
            if (response != null && response.getBoolean("status")) {
                String message = response.getJSONObject("response").getString("message");
                AssistUtils2.Companion.showToast(activity, AssistUtils.Companion.getLocalizedString(activity, message));
                if (response.getJSONObject("response").has("tracking_id")) {
                    activity.siteInsDetailModel.setSitetrackingId(response.getJSONObject("response").getInt("tracking_id"));
                    activity.siteInsDetailModel.setCheckin_time(response.getJSONObject("response").getString("checkin_time"));
                }

                activity.updateCheckButtons(activity.siteInsDetailModel.getSitetrackingId());
                // Check-out and start inspection are wired here because the status 5 branch
                // attaches only check-in.
                activity.binding.btnCheckOut.setOnClickListener((v) -> {
                    onCheckOutClick(activity, v);
                });
                activity.binding.txtStartInspection.setOnClickListener((v) -> {
                    openInspectionStart(activity, v);
                });

                // Only the detail model's status moves from 5 to 4, and siteInsModel keeps its
                // value.
                if (activity.siteInsDetailModel.getSite_status() == 5) {
                    activity.siteInsDetailModel.setSite_status(4);
                }

                // The adapter was set in onRenbeVexLoaded before any check-in listener could be
                // attached, so setEditable has an object to call.
                activity.isCheckedIn = true;
                activity.adapter.setEditable(activity.isCheckedIn);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Sends the same fields as checkIn plus the detail model's tracking id, which came from the
     * detail load or the last check-in reply.
     */
    private final void checkOut() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_amc_service_site_id", this.siteInsModel.getCustomer_amc_service_site_id());
            jsonObject.put("tracking_id", this.siteInsDetailModel.getSitetrackingId());
            jsonObject.put("check_lat", this.getLatitude());
            jsonObject.put("check_long", this.getLongitude());
            jsonObject.put("location_disable", this.isLocationSettingsResolved() ? 1 : 0);

            try {
                // the view model may throw JSONException unchecked; this keeps the catch below legal
                if (false) {
                    throw (JSONException) null;
                }
                this.siteInsViewModel.checkOut(this, jsonObject).observe(this, (response) -> {
                    onCheckOutResponse(this, response);
                });
            } catch (JSONException e) {
                AssistUtils.Companion.logException(e);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * A true status resets the buttons with tracking id 0, which enables check-in and hides start
     * inspection, although the stored tracking id is not cleared. Check-in is then rewired and the
     * list is made read-only.
     */
    private static final void onCheckOutResponse(SiteInsViewActivity activity, JSONObject response) {
        try {
            if (response != null && response.getBoolean("status")) {
                String message = response.getJSONObject("response").getString("message");
                AssistUtils2.Companion.showToast(activity, AssistUtils.Companion.getLocalizedString(activity, message));
                activity.updateCheckButtons(0);
                activity.binding.btnCheckIn.setOnClickListener((v) -> {
                    onCheckInRetryClick(activity, v);
                });
                activity.isCheckedIn = false;
                activity.adapter.setEditable(activity.isCheckedIn);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Attached only after a successful check-in.
     */
    private static final void onCheckOutClick(SiteInsViewActivity activity, View it) {
        activity.checkOut();
    }

    private static final void openInspectionStart(SiteInsViewActivity activity, View it) {
        Intent intent = new Intent(activity, RenbeVexStartActivity.class);
        activity.startActivityForResult(intent.putExtra("siteInsDetailModel", activity.siteInsDetailModel), 11);
    }

    /**
     * A nonzero tracking id, negative included, means checked in. Check-out is then enabled,
     * selected and given the gradient background, check-in is disabled with its background
     * removed, and start inspection is shown. Zero gives the reverse and also hides the other-site
     * notice and start inspection.
     */
    private final void updateCheckButtons(int TrackingId) {
        AssistUtils.Companion utils = AssistUtils.Companion;
        TextViewFont button;
        if (TrackingId != 0) {
            button = this.binding.btnCheckOut;
            utils.enableButton(button);
            button = this.binding.btnCheckIn;
            utils.disableButton(button, 0.5F);
            this.binding.btnCheckIn.setBackgroundResource(0);
            this.binding.btnCheckOut.setBackgroundResource(R.drawable.new_switch_bg_gradient);
            this.binding.btnCheckIn.setSelected(false);
            this.binding.btnCheckOut.setSelected(true);
            this.binding.txtStartInspection.setVisibility(View.VISIBLE);
        } else {
            button = this.binding.btnCheckIn;
            utils.enableButton(button);
            button = this.binding.btnCheckOut;
            utils.disableButton(button, 0.5F);
            this.binding.btnCheckIn.setBackgroundResource(R.drawable.new_switch_bg_gradient);
            this.binding.btnCheckOut.setBackgroundResource(0);
            this.binding.btnCheckIn.setSelected(true);
            this.binding.btnCheckOut.setSelected(false);
            this.binding.tvAlreadyCheckIn.setVisibility(View.GONE);
            this.binding.txtStartInspection.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on RESULT_OK for request 11. The returned site_status is stored in siteInsModel
     * and in the database for the returned site id, and then the controls are redrawn. A missing
     * site_status gives 0, which matches none of 1, 4 or 5, so only the status text remains.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the code used when opening
        // RenbeVexStartActivity. Missing extras default to 0.
        if (resultCode == RESULT_OK && requestCode == 11) {
            int siteStatus = data.getIntExtra("site_status", 0);
            int siteId = data.getIntExtra("customer_amc_service_site_id", 0);
            this.siteInsModel.setSite_status(siteStatus);
            this.updateSiteStatus(siteId, siteStatus);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call T is inferred as RuntimeException, and the erased cast does no check at run
        // time, so the original checked exception propagates unchanged. The RuntimeException
        // return type only lets callers write throw rethrow(e), so the compiler sees that path
        // end.
        throw (T) thrown;
    }
}
