/*
 * Shows a paged, pull-to-refresh list of service tickets of one type and routes taps on each
 * ticket card to detail, dialer, solution bank, tracking, accept and reject flows. Arguments
 * written by Factory.newInstance are read in onViewCreated into requestParams, a shared JSON body
 * whose page key is rewritten by the scroll listener, onRefresh, refreshDelayed and searchTickets
 * before each request to the view model. LiveData results come back through onTicketsLoaded and
 * onLoadingChanged, which fill the adapter or show the empty text. Accept and reject pass through
 * an optional attendance dialog, the reassign screen, a date picker or a reason dialog, then send
 * requests whose responses update the tapped ticket model and its local database row.
 * techTicketModel must be set by onItemClick before any of these action methods run.
 */
package app.ticket.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.appointment.AttendanceUpdateDialog;
import app.appointment.CancelDialogFragment;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.Logger;
import app.assist.text.NetworkChecker;
import app.assist.ticket.TicketAssistViewModel;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import app.databinding.RefreshListBinding;
import app.database.TelranexDao;

import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.ticket.activity.SolutionBankActivity;
import com.symera.telranex.feature.ticket.activity.TicketCloseDetailsActivity;
import com.symera.telranex.feature.ticket.activity.attend.MapsActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.feature.ticket.spare_request.activity.SpareRequestReassignActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.picker.DateSelectionListener;

import ticket.adapter.SETicketListAdapter;

import unnamed.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment which displays tickets list
 */
public final class TicketListFragment extends Fragment implements SETicketListAdapter.OnSETicketClickListener,
        CancelDialogFragment.DialogCloseListener, DateSelectionListener
        , AttendanceUpdateDialog.DialogCloseListener {
    /**
     * Single shared factory, created in the static initializer; callers use companion.newInstance
     * to build a fragment with its argument bundle.
     */
    public static final Factory companion;
    /**
     * Created directly with NewInstanceFactory in onViewCreated, so each new view gets its own
     * instance; it is null until then.
     */
    public TicketAssistViewModel viewModel;
    /**
     * Set in onCreateView; refreshDelayed, onRefresh, onLoadingChanged and onTicketsLoaded
     * dereference it without null checks, so they rely on the view existing.
     */
    private RefreshListBinding binding;
    /**
     * Ticket whose card was tapped last; every accept, reject, solution bank and save path reads
     * it, so onItemClick must set it first.
     */
    public SETicketsModel techTicketModel;
    /**
     * Replaced in onViewCreated with one built from the attached activity, and the scroll listener
     * is built on that replacement.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    /**
     * Typed as Object but holds the EndlessScrollListener created in onViewCreated; readers cast
     * it back, and the delayed refresh checks it for null first.
     */
    public Object endlessScrollListener;
    /**
     * Together with pendingRunnable this tracks the one delayed refresh; setMenuVisibility and
     * onDestroyView remove pendingRunnable before it can fire.
     */
    private Handler handler = new Handler();
    /**
     * No-op placeholder until setMenuVisibility posts a real refresh runnable.
     */
    private Runnable pendingRunnable = () -> doNothing();
    /**
     * Body of every list request: count, page, ticket_type and at most one filter key;
     * searchTickets adds searchdata and paging code rewrites page in place.
     */
    private JSONObject requestParams = new JSONObject();
    private SETicketListAdapter ticketsAdapter;
    /**
     * Read from the ticket_type argument; 0 also selects the attend search type and triggers an
     * immediate load in onViewCreated.
     */
    private int ticketType;
    /**
     * Set after the scroll listener requests a further page; blocks more page requests until
     * onTicketsLoaded sees a non-empty later page, or a refresh or search clears it.
     */
    private boolean loading;
    /**
     * One-based page number sent to the server; refresh and search reset it to 1.
     */
    private int page = 1;
    /**
     * Filter arguments, where empty means unset; onViewCreated gives qrData priority over
     * dateRange, and dateRange over filterValues.
     */
    private String qrData = "";
    private String dateRange = "";
    /**
     * Empty unless ticketType is 0; passed with every loadTickets call.
     */
    private String searchType = "";
    private String filterValues = "";
    /**
     * When true the list loads immediately in onViewCreated instead of waiting for
     * setMenuVisibility.
     */
    private boolean viewFromDashboard;

    /**
     * This is a static nested class called Factory. It is responsible for creating new instances of the
     * TicketListFragment class.
     */
    public static final class Factory {
        private Factory() {
            // No initialization
        }

        /**
         * Packs all five values under the keys onViewCreated reads back; filterValues must be a
         * JSON object string when non-empty, since it is later parsed with new JSONObject.
         */
        public final TicketListFragment newInstance(int ticketType, String qrData, String filterByDate, boolean viewFromDashboard, String filterValues) {
            TicketListFragment fragment = new TicketListFragment();
            Bundle args = new Bundle();
            args.putInt("ticket_type", ticketType);
            args.putString("qr_data", qrData);
            args.putString("date_range", filterByDate);
            args.putBoolean("view_from_dashboard", viewFromDashboard);
            args.putString("filter_values", filterValues);
            fragment.setArguments(args);
            return fragment;
        }

        // Synthetic constructor used by the companion field initializer.
        public /* synthetic */ Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Dispatches on the id of the tapped child view: the card opens a screen chosen by status,
     * accept and reject go through showAcceptDialog with event 105 or 106, and call, solution bank
     * and track start their intents; any other id is ignored. The model is stored first so later
     * dialog callbacks act on this ticket.
     */
    @Override
    public void onItemClick(int position, View view, SETicketsModel model) throws JSONException {
        setTechTicketModel(model);
        Intent intent;
        Activity activity;
        int eventID;
        int id = view.getId();
        switch (id) {
            case R.id.cv_parent:
                // Check ticket status and handle accordingly
                if (TicketHelper.Companion.isCompletedStatus(getTechTicketModel().getService_engineer_ticket_status())) {
                    activity = getActivity();
                    // Returns without navigating when the fragment is no longer attached to an
                    // activity.
                    if (activity == null) {
                        return;
                    }
                    // Completed tickets open the close details screen with the whole model as the
                    // ticket_bean extra.
                    intent = new Intent(getActivity(), TicketCloseDetailsActivity.class);
                    intent = intent.putExtra("ticket_bean", model);
                    activity.startActivity(intent);
                    return;
                } else {
                    activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Any other status opens the technician view with the same extra.
                    intent = new Intent(getActivity(), TicketTechnicianViewActivity.class);
                    intent = intent.putExtra("ticket_bean", model);
                    activity.startActivity(intent);
                    return;
                }
            case R.id.tv_label_accept:
                eventID = 105;
                showAcceptDialog(eventID);
                return;
            case R.id.tv_label_call:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent1 = new Intent("android.intent.action.DIAL");
                AssistUtils.Companion utils = AssistUtils.Companion;
                androidx.fragment.app.FragmentActivity fragmentActivity = requireActivity();
                String contact;
                // Users with full access dial the ticket's contact number; others get the customer
                // contact number.
                if (utils.hasFullAccess(fragmentActivity)) {
                    contact = model.getContact_no();
                } else {
                    contact = model.getCustomer_contact_number();
                }
                intent1.setData(Uri.parse("tel:" + contact));
                startActivity(intent1);
                return;
            case R.id.tv_label_reject:
                eventID = 106;
                showAcceptDialog(eventID);
                return;
            case R.id.tv_label_solution_bank:
                // Only six fields of the ticket are sent, packed into a JSON string extra rather
                // than the model itself.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", getTechTicketModel().getId());
                jsonObject.put("defect", getTechTicketModel().getDefect());
                jsonObject.put("ticket_id", getTechTicketModel().getTicket_id());
                jsonObject.put("assigned_date", getTechTicketModel().getAssigned_date());
                jsonObject.put("ticket_type", getTechTicketModel().getTicket_type());
                jsonObject.put("equipments_name", getTechTicketModel().getEquipments_name());
                activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.startActivity(new Intent(getActivity(), SolutionBankActivity.class).putExtra("json_object", jsonObject.toString()));
                return;
            case R.id.tv_label_track:
                activity = getActivity();
                if (activity == null) {
                    return;
                }
                intent = new Intent(getActivity(), MapsActivity.class);
                intent = intent.putExtra("bean", model);
                // Equipment coordinates go as separate extras next to the full model under the
                // bean key.
                intent.putExtra("latitude", model.getCurrent_equipment_location_latitude());
                intent.putExtra("longitude", model.getCurrent_equipment_location_longitude());
                activity.startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * Runs the ticket action for the given event once the dialog reports both flags as set.
     */
    @Override
    public void onDialogClosed(boolean reason, boolean completed, int eventID) {
        if (completed && reason) {
            handleTicketAction(eventID);
        }
    }

    /**
     * Called by the reason dialog; the type argument is ignored and the entered text becomes the
     * reject reason.
     */
    @Override
    public void onReasonSubmitted(int type, String message) {
        sendRejectRequest(message);
    }

    /**
     * Formats the selected date and sends an accept request with it.
     *
     * @param date The date that the user selected.
     */
    @Override
    public void onDateSelected(Date date) {
        // Format the selected date and send an accept request
        AssistUtils2.Companion uiHelper = AssistUtils2.Companion;
        // The pattern ends in Z, so the string carries the numeric zone offset along with the
        // local date and time.
        String dateTentative = uiHelper.formatDate(date, "yyyy-MM-dd HH:mm:ssZ");
        sendAcceptRequest(dateTentative);
    }

    /**
     * Shows the confirmation dialog when required, otherwise runs the ticket action directly
     *
     * @param eventID The type of ticket action (accept or reject)
     */
    private void showAcceptDialog(int eventID) {
        AssistUtils.Companion utils = AssistUtils.Companion;
        androidx.fragment.app.FragmentActivity activity = this.requireActivity();
        // With pending setup the AttendanceUpdateDialog is shown and the action resumes only
        // through onDialogClosed when both flags are true; otherwise it runs at once.
        if (utils.isPendingSetup(activity)) {
            new AttendanceUpdateDialog(this).newInstance(eventID).show(this.getChildFragmentManager(), "");
        } else {
            handleTicketAction(eventID);
        }
    }

    /**
     * Handles ticket action based on the action type
     *
     * @param actionType The type of action to be performed (accept or reject)
     */
    private void handleTicketAction(int actionType) {
        // 105 leads on to openReassignActivity and the accept path, 106 to the reject reason
        // dialog; other values do nothing.
        switch (actionType) {
            case 105:
                openReassignActivity();
                return;
            case 106:
                showRejectDialog();
                return;
            default:
                return;
        }
    }

    /**
     * Shows the rejection dialog to capture the reason for rejection
     */
    private void showRejectDialog() {
        // The dialog reports the entered reason back through onReasonSubmitted, which sends the
        // reject request.
        CancelDialogFragment fragment = new CancelDialogFragment(this).newInstance(2);
        fragment.show(getChildFragmentManager(), "");
    }

    /**
     * Opens the reassignment activity
     */
    private void openReassignActivity() {
        // Suspended tickets go to the reassign screen first, with the ticket serialized as JSON;
        // on RESULT_OK for request 512, onActivityResult resumes with startAccept. Other tickets
        // go straight to startAccept.
        if (TicketHelper.Companion.isSuspendedStatus(getTechTicketModel().getAssigned_status())) {
            // Start the reassignment activity for suspended tickets
            Intent intent = new Intent(getActivity(), SpareRequestReassignActivity.class);
            intent.putExtra("json_object", toJson());
            startActivityForResult(intent, 512);
            return;
        }
        startAccept();
    }

    /**
     * Converts the techTicketModel to a JSON string using Gson.
     *
     * @return A JSON string representation of the techTicketModel.
     */
    private String toJson() {
        // The type token gives SETicketsModel as the serialized type, and the custom adapter
        // factory is registered for this conversion.
        String s = new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                .create()
                .toJson(getTechTicketModel(), new TicketListTypeToken().getType());
        return s;
    }

    /**
     * Handles the ticket acceptance process based on the user's role
     */
    private void startAccept() {
        AssistUtils.Companion companion = AssistUtils.Companion;
        androidx.fragment.app.FragmentActivity activity = this.requireActivity();
        // Managers first pick a tentative date; the picker calls onDateSelected, which sends the
        // accept with the formatted date. Everyone else accepts with an empty date.
        if (companion.isManager(activity)) {
            AssistUtils2.Companion helper = AssistUtils2.Companion;
            androidx.fragment.app.FragmentActivity activity2 = this.requireActivity();
            helper.showTentativeDatePicker(activity2, this);
            return;
        }
        sendAcceptRequest("");
    }

    /**
     * Sends an acceptance request for a ticket
     *
     * @param requestAt The tentative date and time for ticket acceptance
     */
    private void sendAcceptRequest(String requestAt) {
        final JSONObject acceptJSON = new JSONObject();
        try {
            acceptJSON.put("id", getTechTicketModel().getId());
            // An empty requestAt leaves tentative_date_time out of the body entirely, so only the
            // ticket id is sent.
            if (!"".equals(requestAt)) {
                acceptJSON.put("tentative_date_time", requestAt);
            }
            TicketAssistViewModel viewModel = getViewModel();
            Context context = this.requireContext();
            LiveData acceptLiveData = viewModel.acceptTicket(context, acceptJSON, getTechTicketModel());
            // Each accept adds a new observer on the returned LiveData, tied to the view lifecycle
            // so it is dropped with the view.
            acceptLiveData.observe(getViewLifecycleOwner(), response -> onAcceptResponse(TicketListFragment.this, (JSONObject) response));
        } catch (JSONException exception) {
            // JSONException from building the body or from the view model call is rethrown
            // unchecked.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Handles the server response after ticket acceptance
     *
     * @param responseJSON The JSON response containing acceptance status
     */
    private static final void onAcceptResponse(TicketListFragment fragment, JSONObject responseJSON) {
        try {
            // A null response leaves the ticket model and database untouched.
            if (responseJSON != null) {
                try {
                    // A missing or non-integer downtime is only logged; the toast and status save
                    // still run.
                    fragment.getTechTicketModel().setDowntime(responseJSON.getInt("downtime"));
                } catch (Exception ex) {
                    AssistUtils.Companion companion = AssistUtils.Companion;
                    companion.logException(ex);
                }
                AssistUtils2.Companion uiHelper = AssistUtils2.Companion;
                Context context = fragment.requireContext();
                AssistUtils.Companion utils = AssistUtils.Companion;
                Context context1 = fragment.requireContext();
                // The server message goes through getLocalizedString, the same lookup onRefresh
                // uses for its no-internet key; a missing message throws and is rethrown.
                String message = responseJSON.getString("message");
                uiHelper.showToast(context, utils.getLocalizedString(context1, message));
                // After an accept response the ticket's service status is stored as 3 in memory
                // and in the database.
                fragment.saveServiceStatus(3);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends a rejection request for a ticket
     *
     * @param reason The reason for ticket rejection
     */
    private void sendRejectRequest(String reason) {
        JSONObject rejectJSON = new JSONObject();
        try {
            rejectJSON.put("id", getTechTicketModel().getId());
            rejectJSON.put("reason_to_reject", reason);
            // JSONException from the view model call is only logged, while one from building the
            // body reaches the outer catch and is rethrown.
            try {
                TicketAssistViewModel viewModel = getViewModel();
                Context context = this.requireContext();
                LiveData rejectLiveData = viewModel.rejectTicket(context, rejectJSON, getTechTicketModel());
                rejectLiveData.observe(getViewLifecycleOwner(), response -> onRejectResponse(TicketListFragment.this, (JSONObject) response));
            } catch (JSONException exception) {
                AssistUtils.Companion companion = AssistUtils.Companion;
                companion.logException(exception);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Handles the server response after ticket rejection
     *
     * @param responseJSON The JSON response containing rejection status
     */
    private static final void onRejectResponse(TicketListFragment fragment, JSONObject responseJSON) {
        try {
            if (responseJSON != null) {
                AssistUtils2.Companion uiHelper = AssistUtils2.Companion;
                Context context = fragment.requireContext();
                // Unlike the accept path, the message is shown as received, without localization.
                uiHelper.showToast(context, responseJSON.getString("message"));
                // assign_status from the response becomes the ticket's new assigned status; a
                // missing key throws and is rethrown.
                fragment.saveAssignStatus(responseJSON.getInt("assign_status"));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Saves the assignment status to the local database
     *
     * @param assignStatus The new assignment status to be saved
     */
    private void saveAssignStatus(int assignStatus) {
        // Service status is set to 4 whatever the server returned; only the assigned status comes
        // from the argument.
        getTechTicketModel().setService_engineer_ticket_status(4);
        getTechTicketModel().setAssigned_status(assignStatus);
        TelranexDatabase.Companion companion = TelranexDatabase.Companion;
        Context context = this.requireContext();
        TelranexDatabase database = companion.getDatabase(context);
        // A null database or DAO skips the write; the in-memory model is already updated either
        // way.
        if (database != null) {
            TelranexDao dao = database.getDao();
            if (dao != null) {
                // Status text and color are derived from the just-updated model fields and written
                // with both statuses, keyed by ticket id.
                dao.updateTaskSyncStatus(getTechTicketModel().getId(), getTechTicketModel().getService_engineer_ticket_status(), getTechTicketModel().getAssigned_status(),
                        TicketHelper.Companion.getServiceEngineerStatusText(requireContext(), getTechTicketModel().getService_engineer_ticket_status(),
                                getTechTicketModel().getReplaced_status(), getTechTicketModel().getAssigned_status()),
                        TicketHelper.Companion.getAssignedColorHex(requireContext(), getTechTicketModel().getService_engineer_ticket_status()));
            }
        }
    }

    /**
     * Saves the service status to the local database
     *
     * @param serviceStatus The new service status to be saved
     */
    private void saveServiceStatus(int serviceStatus) {
        getTechTicketModel().setService_engineer_ticket_status(serviceStatus);
        TelranexDatabase.Companion companion = TelranexDatabase.Companion;
        Context context = this.requireContext();
        TelranexDatabase database = companion.getDatabase(context);
        if (database != null) {
            TelranexDao dao = database.getDao();
            if (dao != null) {
                // Same derivation as saveAssignStatus, but updateScheduleDetails receives only the
                // service status, its text and color.
                dao.updateScheduleDetails(getTechTicketModel().getId(), getTechTicketModel().getService_engineer_ticket_status(),
                        TicketHelper.Companion.getServiceEngineerStatusText(requireContext(), getTechTicketModel().getService_engineer_ticket_status(),
                                getTechTicketModel().getReplaced_status(), getTechTicketModel().getAssigned_status()),
                        TicketHelper.Companion.getAssignedColorHex(requireContext(), getTechTicketModel().getService_engineer_ticket_status()));
            }
        }
    }

    /**
     * Reloads the first page of tickets and observes the loading state.
     *
     * @param fragment The fragment instance to refresh
     */
    private static final void refreshDelayed(TicketListFragment fragment) {
        try {
            // Paging is reset before the cache is cleared and page 1 is requested again; no
            // connectivity check is made and the adapter is not emptied here.
            fragment.page = 1;
            fragment.requestParams.put("page", fragment.page);
            ((EndlessScrollListener) fragment.getEndlessScrollListener()).reset();
            RefreshListBinding binding = fragment.binding;
            binding.refreshLayout.setRefreshing(true);
            // Cached tickets of this type are dropped before page 1 is loaded again.
            TicketHelper.Companion.removeCachedTicket(fragment.requireActivity(), fragment.ticketType);
            fragment.loadTickets();
            // Each call registers another observer on the empty-list LiveData, bound to the view
            // lifecycle.
            fragment.observeLoading();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Handles the ticket list refresh triggered by the user or system.
     * Updates the UI to show loading state, resets scroll listener, clears cached tickets,
     * and fetches fresh data from the server.
     *
     * @param fragment The fragment instance where the refresh is triggered
     */
    private static final void onRefresh(TicketListFragment fragment) {
        try {
            androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
            // Without a connection the spinner is stopped and a localized no-internet toast is
            // shown; nothing is cleared or reloaded.
            if ((new NetworkChecker(activity)).isConnected()) {
                RefreshListBinding binding = fragment.binding;
                binding.refreshLayout.setRefreshing(true);
                ((EndlessScrollListener) fragment.getEndlessScrollListener()).reset();
                fragment.page = 1;
                fragment.requestParams.put("page", fragment.page);
                // Clears loading so a page request still in flight cannot block scrolling after
                // the refresh.
                fragment.loading = false;
                TelranexDatabase.Companion databaseCompanion = TelranexDatabase.Companion;
                Context context = fragment.requireContext();
                TelranexDatabase database = databaseCompanion.getDatabase(context);
                if (database != null) {
                    TelranexDao dao = database.getDao();
                    if (dao != null) {
                        // Stored rows of this ticket type are deleted before the refetch.
                        dao.deleteSchedule(fragment.ticketType);
                    }
                }

                // The adapter is emptied at once so stale tickets are not shown while page 1
                // loads.
                fragment.ticketsAdapter.updateTickets(new ArrayList());
                TicketAssistViewModel viewModel = fragment.getViewModel();
                Context requestContext = fragment.requireContext();
                // Calls the view model directly and registers no observer of its own; the returned
                // LiveData is not observed here.
                viewModel.loadTickets(requestContext, fragment.requestParams, fragment.searchType, fragment.ticketType);
            } else {
                RefreshListBinding binding = fragment.binding;
                binding.refreshLayout.setRefreshing(false);
                AssistUtils2.Companion uiHelper = AssistUtils2.Companion;
                androidx.fragment.app.FragmentActivity toastActivity = fragment.requireActivity();
                uiHelper.showToast(toastActivity, AssistUtils.Companion.getLocalizedString(toastActivity, "ASSIST_NO_INTERNET_CONNECTION"));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * This function handles the loading state changes by updating the UI visibility based on the loading state and page
     * number.
     *
     * @param fragment The fragment instance on which the loading state is being observed
     * @param loading  A boolean value representing whether the UI is currently loading or not
     */
    private static final void onLoadingChanged(TicketListFragment fragment, Boolean loading) {
        // The empty text is shown only when loading has finished on page 1 and the adapter holds
        // no tickets; e.g. page 1, loading false, 0 tickets hides the list, while an empty later
        // page leaves the list as it is.
        if (!loading && fragment.page == 1 && fragment.ticketsAdapter.getTicketsList().isEmpty()) {
            RefreshListBinding binding = fragment.binding;
            binding.refreshLayout.setRefreshing(false);
            binding = fragment.binding;
            binding.itemList.setVisibility(View.GONE);
            binding = fragment.binding;
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This function observes the loading status from the ViewModel and updates the UI accordingly.
     */
    private void observeLoading() {
        TicketAssistViewModel viewModel = this.getViewModel();
        LiveData emptyCheckLive = viewModel.getEmptyListLiveData();
        emptyCheckLive.observe(getViewLifecycleOwner(), loading -> onLoadingChanged(TicketListFragment.this, (Boolean) loading));
    }

    /**
     * Loads ticket list data and observes changes.
     *
     * This method:
     * 1. Gets ticket data from the ViewModel
     * 2. Observes changes in the data
     * 3. Passes updated ticket list to onTicketsLoaded() when data changes
     */
    private void loadTickets() {
        Context context;
        LiveData ticketsLiveData;
        try {
            context = this.getContext();
            if (context != null) {
                TicketAssistViewModel viewModel = this.getViewModel();
                ticketsLiveData = viewModel.loadTickets(context, this.requestParams, this.searchType, this.ticketType);
                if (ticketsLiveData != null) {
                    // The observer is added only for a non-null LiveData; a null context, as when
                    // the fragment is detached, skips the load entirely.
                    ticketsLiveData.observe(this.getViewLifecycleOwner(), (Observer<List>) list -> onTicketsLoaded(TicketListFragment.this, list));
                }
            }
        } catch (JSONException e1) {
            AssistUtils.Companion companion = AssistUtils.Companion;
            companion.logException(e1);
        }
    }

    private static final void onTicketsLoaded(TicketListFragment fragment, List list) {
        // Empty results are ignored here; the empty state is handled by onLoadingChanged instead.
        if (!list.isEmpty()) {
            // Clears the flag set by onLoadMore once a later page arrives, so the next scroll to
            // the bottom can request another page.
            if (fragment.page > 1 && fragment.loading) {
                fragment.loading = false;
            }
            // The list is cast to ArrayList, so the view model must deliver one.
            fragment.ticketsAdapter.updateTickets((ArrayList) list);
            RefreshListBinding binding = fragment.binding;
            binding.itemList.setVisibility(View.VISIBLE);
            binding = fragment.binding;
            binding.emptyText.setVisibility(View.GONE);
            binding = fragment.binding;
            if (binding.refreshLayout.isRefreshing()) {
                fragment.binding.refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * It's called when the fragment becomes visible to the user. It waits for a few milliseconds before
     * loading the data
     *
     * @param isVisibleToUser Whether or not the fragment's UI is currently visible to the user.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        // Called when a pager shows or hides this fragment. Only when it becomes visible with no
        // adapter or an empty list is a refresh scheduled, and any earlier pending one is
        // cancelled first, so quick page switches collapse into one refresh 250 ms later.
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser && (ticketsAdapter == null || ticketsAdapter.getTicketsList().isEmpty())) {
            handler.removeCallbacks(pendingRunnable);
            handler = new Handler();
            Runnable runnable = () -> {
                // The runnable checks binding and the listener because it may run before
                // onViewCreated has created them.
                if (binding != null && getEndlessScrollListener() != null) {
                    refreshDelayed(TicketListFragment.this);
                }
            };
            pendingRunnable = runnable;
            handler.postDelayed(runnable, 250L);
        }
    }

    /**
     * Starts the accept flow after a successful reassignment and forwards results of request
     * 1000 to the child fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled reassignment, or any other result for 512, does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 512) {
            startAccept();
        } else if (requestCode == 1000) {
            // Results for request 1000 go to every non-null child fragment, whatever the result
            // code.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment == null) {
                    continue;
                }
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    static {
        // Builds the companion factory and enables AppCompat vector drawables from resources
        // app-wide when this class is first loaded.
        companion = new Factory((DefaultConstructorMarker) null);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static final void doNothing() {
        // no operation
    }

    // Rethrows a checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public TicketAssistViewModel getViewModel() {
        return this.viewModel;
    }

    public void setViewModel(TicketAssistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated binding is cast to RefreshListBinding, so the fragment_recyclerview layout
        // must produce that binding class.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
        binding = (RefreshListBinding) inflated;
        RefreshListBinding rootBinding = this.binding;
        return rootBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending delayed refresh so it cannot run against a destroyed view.
        Handler currentHandler = this.handler;
        Runnable runnable = this.pendingRunnable;
        currentHandler.removeCallbacks(runnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            ViewModel createdViewModel = (new ViewModelProvider.NewInstanceFactory()).create(TicketAssistViewModel.class);
            this.setViewModel((TicketAssistViewModel) createdViewModel);
            Bundle arguments = this.getArguments();
            // Each argument is read with a default of 0, empty string or false; the fragment
            // expects the bundle built by Factory.newInstance.
            Integer ticketTypeArg = arguments == null ? null : arguments.getInt("ticket_type", 0);
            this.ticketType = ticketTypeArg;
            arguments = this.getArguments();
            String qrDataArg;
            if (arguments == null) {
                qrDataArg = null;
            } else {
                qrDataArg = arguments.getString("qr_data", "");
            }

            this.qrData = qrDataArg;
            arguments = this.getArguments();
            String dateRangeArg = arguments == null ? null : arguments.getString("date_range", "");
            this.dateRange = dateRangeArg;
            arguments = this.getArguments();
            String filterValuesArg = arguments == null ? null : arguments.getString("filter_values", "");
            this.filterValues = filterValuesArg;
            arguments = this.getArguments();
            Boolean dashboardArg = arguments == null ? null : arguments.getBoolean("view_from_dashboard");
            this.viewFromDashboard = dashboardArg;
            // Ticket type 0 uses the attend search type; other types keep an empty searchType.
            if (this.ticketType == 0) {
                this.searchType = "attendticket_search";
            }

            // Every page asks for 10 tickets; onLoadMore relies on this count to tell a full page
            // from the last one.
            this.requestParams.put("count", 10);
            this.requestParams.put("page", this.page);
            this.requestParams.put("ticket_type", this.ticketType);
            // Only one filter is sent: QR data first, else date range, else filterValues parsed as
            // a JSON object, where a malformed string throws and is rethrown.
            if (!"".equals(this.qrData)) {
                this.requestParams.put("qr_searchdata", this.qrData);
            } else {
                if (!"".equals(this.dateRange)) {
                    this.requestParams.put("date_range", this.dateRange);
                } else {
                    if (!"".equals(this.filterValues)) {
                        this.requestParams.put("filterdata", new JSONObject(this.filterValues));
                    }
                }
            }

            Logger.debug("JSON Obj", "" + "--->" + this.requestParams);
            this.layoutManager = new LinearLayoutManager(this.getActivity());
            this.binding.itemList.setLayoutManager(this.layoutManager);
            this.binding.itemList.setHasFixedSize(true);
            ArrayList tickets = new ArrayList();
            this.ticketsAdapter = new SETicketListAdapter(tickets, this);
            this.binding.itemList.setAdapter(this.ticketsAdapter);
            // The page argument from the listener is ignored; the fragment keeps its own counter
            // in page and requestParams.
            this.setEndlessScrollListener(new EndlessScrollListener(this.layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    try {
                        if (!TicketListFragment.this.isLoading()) {
                            SETicketListAdapter adapter = TicketListFragment.getTicketsAdapter(TicketListFragment.this);
                            int itemSize = adapter.getTicketsList().size();
                            // A multiple of 10 means the last page came back full, so another may
                            // exist. E.g. 20 tickets moves page 2 to 3 and requests it; 23 tickets
                            // means the last page was short and nothing is requested. A list of 0
                            // also passes this check.
                            if (itemSize % 10 == 0) {
                                TicketListFragment.this.setPage(TicketListFragment.this.getPage() + 1);
                                TicketListFragment.this.getRequestParams().put("page", TicketListFragment.this.getPage());
                                TicketAssistViewModel ticketsViewModel = TicketListFragment.this.getViewModel();
                                Context context = TicketListFragment.this.requireContext();
                                // The request goes through the view model without a new observer;
                                // loading is set afterwards so further scroll events wait until
                                // onTicketsLoaded clears it.
                                ticketsViewModel.loadTickets(context, TicketListFragment.this.getRequestParams(),
                                        TicketListFragment.getSearchType(TicketListFragment.this),
                                        TicketListFragment.getTicketType(TicketListFragment.this));
                                TicketListFragment.this.setLoading(true);
                            }
                        }
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                }
            });
            this.binding.itemList.addOnScrollListener((EndlessScrollListener) this.getEndlessScrollListener());
            // Pull-to-refresh runs onRefresh, which checks connectivity before clearing anything.
            this.binding.refreshLayout.setOnRefreshListener(() -> onRefresh(TicketListFragment.this));
            // Loads immediately when a date range is given, for ticket type 0, or when opened from
            // the dashboard, after clearing cached tickets of this type; other lists wait for
            // setMenuVisibility to post the first load.
            if (!"".equals(this.dateRange) || this.ticketType == 0 || this.viewFromDashboard) {
                this.binding.refreshLayout.setRefreshing(true);
                this.observeLoading();
                TicketHelper.Companion ticketHelper = TicketHelper.Companion;
                androidx.fragment.app.FragmentActivity activity = this.requireActivity();
                ticketHelper.removeCachedTicket(activity, this.ticketType);
                this.loadTickets();
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Restarts the list for the given search text: resets the listener, deletes stored rows of
     * this type, empties the adapter and loads page 1 with searchdata set. searchdata stays in
     * requestParams afterwards, so later refreshes and page loads keep the same search.
     */
    public void searchTickets(String searchData) {
        try {
            this.binding.refreshLayout.setRefreshing(true);
            ((EndlessScrollListener) this.getEndlessScrollListener()).reset();
            TelranexDatabase.Companion databaseCompanion = TelranexDatabase.Companion;
            Context context = this.requireContext();
            TelranexDatabase database = databaseCompanion.getDatabase(context);
            if (database != null) {
                TelranexDao dao = database.getDao();
                if (dao != null) {
                    dao.deleteSchedule(this.ticketType);
                }
            }

            this.ticketsAdapter.updateTickets(new ArrayList());
            this.page = 1;
            this.requestParams.put("page", 1);
            this.requestParams.put("searchdata", searchData);
            this.loading = false;
            this.loadTickets();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public SETicketsModel getTechTicketModel() {
        return this.techTicketModel;
    }

    public void setTechTicketModel(SETicketsModel model) {
        techTicketModel = model;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public JSONObject getRequestParams() {
        return this.requestParams;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Object getEndlessScrollListener() {
        return this.endlessScrollListener;
    }

    public void setEndlessScrollListener(Object listener) {
        endlessScrollListener = listener;
    }

    /**
     * Static accessors used by the anonymous scroll listener in onViewCreated.
     */
    public static final int getTicketType(TicketListFragment fragment) {
        return fragment.ticketType;
    }

    public static final String getSearchType(TicketListFragment fragment) {
        return fragment.searchType;
    }

    public static final SETicketListAdapter getTicketsAdapter(TicketListFragment fragment) {
        return fragment.ticketsAdapter;
    }
}
