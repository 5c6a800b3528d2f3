/*
 * Shows one tab of site inspections as a paged, pull-to-refresh list backed by SiteInsViewModel
 * and a local Room table. onViewCreated fills the shared request params (count 10, page, amc_tab)
 * and wires the adapter, endless scroll and refresh. setMenuVisibility and search start loads
 * through loadSites and observeLoadingState, whose observers feed onSitesLoaded and
 * updateEmptyState. Item clicks open the view activity, approve directly, or open a reject dialog
 * whose submit callback comes back here; a successful approve or reject writes status 5 or 6 to
 * the model and the database. The page, isLoading and params fields are shared by every load path,
 * and each reload path resets page to 1 before it requests.
 */
package app.renbevex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RefreshListBinding;

import com.symera.telranex.feature.renbevex.activity.SiteInsViewActivity;
import com.symera.telranex.feature.renbevex.model.SiteInsModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.database.TelranexDao;
import app.renbevex.adapter.SiteInsAdapter;
import app.renbevex.dialog.AcceptRejectDialog;
import app.renbevex.viewmodel.SiteInsViewModel;
import unnamed.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passed as the listener to both SiteInsAdapter (item clicks) and AcceptRejectDialog (submit), so
 * both route their callbacks back into this fragment.
 */
public final class SiteInsListFragment extends Fragment implements SiteInsAdapter.OnItemClickListener, AcceptRejectDialog.DialogCloseListener {

    /**
     * Static holder whose newInstance is the way to create the fragment with its tab_type
     * argument.
     */
    public static final Companion Companion = new Companion(null);

    private RefreshListBinding layoutBinding;
    public SiteInsViewModel siteInsViewModel;
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    public EndlessScrollListener endlessScrollListener;
    /**
     * One request object reused for every list fetch; its keys are changed in place, so a
     * filterdata set by search stays in effect for later refreshes and page loads.
     */
    private JSONObject params = new JSONObject();

    private SiteInsAdapter siteInsAdapter;
    /**
     * Set when the scroll listener requests a further page and cleared by onSitesLoaded,
     * refreshList or search, so only one extra page is requested at a time.
     */
    private boolean isLoading;
    /**
     * One-based page number; every path that changes it also writes it into params under "page".
     */
    private int page = 1;
    /**
     * Taken from the tab_type argument: 0 selects the "siteins_search" search type, any other
     * value "siteins"; TicketsTabsFragment creates tabs 1, 2 and 3.
     */
    private int tabType;
    /**
     * Handler and runnable of the pending delayed refresh, kept so it can be removed before
     * rescheduling and in onDestroyView.
     */
    private Handler handler = new Handler();
    /**
     * Starts as a no-op, so removing it before anything is scheduled has no effect.
     */
    private Runnable refreshRunnable = () -> doNothing();
    private String searchType = "";

    public final JSONObject getParams() {
        return this.params;
    }

    public final int getPage() {
        return this.page;
    }

    /*

    Loads the site inspection list for the current parameters, search type and tab type and observes it.
    Each received list is handed to onSitesLoaded.

    */
    private void loadSites() {
        // A null context means the fragment is not attached; nothing is requested then.
        Context context = getContext();
        if (context != null) {
            LiveData<List<SiteInsModel>> renbeVexList = siteInsViewModel.getSiteInsList(context, params, searchType, tabType);
            // A null result from the ViewModel leaves the list untouched and registers no
            // observer.
            if (renbeVexList == null) return;
            // Observing with the view lifecycle owner stops delivery once the view is destroyed.
            renbeVexList.observe(getViewLifecycleOwner(), list -> onSitesLoaded(this, list));
        }
    }

    /*

    Observes the fetch state of the ViewModel; each change is handed to updateEmptyState.

    */
    private void observeLoadingState() {
        // The fetch-state observer is bound to the view lifecycle, like the list observer in
        // loadSites.
        LifecycleOwner owner = getViewLifecycleOwner();
        if (owner != null)
            siteInsViewModel.getFetchDataState().observe(owner, isFetchData -> updateEmptyState(this, isFetchData));
    }

    /**
     * Stores the new status in the local row keyed by the site id as a string, then redraws the
     * adapter; the callers change the model object first, so the redraw shows the new status.
     */
    private void updateSiteStatus(int siteInsId, int newStatus) {
        TelranexDatabase database = TelranexDatabase.Companion.getDatabase(requireActivity());
        if (database != null) {
            TelranexDao dao = database.getDao();
            if (dao != null)
                dao.updateSiteInsStatus(String.valueOf(siteInsId), newStatus);
        }
        siteInsAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the two service ids and the comment; a direct accept from the list passes an empty
     * comment. A JSONException is logged and no request is sent.
     */
    private void approveSite(String comments, SiteInsModel model) {
        try {
            JSONObject param = new JSONObject();
            param.put("customer_amc_service_id", model.getCustomer_amc_service_id());
            param.put("customer_amc_service_site_id", model.getCustomer_amc_service_site_id());
            param.put("comments", comments);
            siteInsViewModel.acceptSiteIns(requireContext(), param).observe(this.getViewLifecycleOwner(), (responseJSON) -> onApproveResponse(this, model, responseJSON));
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Builds the same body as approveSite; only the ViewModel call and the response handler
     * differ.
     */
    private void rejectSite(String comments, SiteInsModel model) {
        try {
            JSONObject param = new JSONObject();
            param.put("customer_amc_service_id", model.getCustomer_amc_service_id());
            param.put("customer_amc_service_site_id", model.getCustomer_amc_service_site_id());
            param.put("comments", comments);
            siteInsViewModel.rejectSiteIns(requireContext(), param).observe(this.getViewLifecycleOwner(), (responseJSON) -> onRejectResponse(this, model, responseJSON));
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /*

    Inflates the fragment layout with DataBindingUtil, keeps the binding in layoutBinding and returns its root view.

    */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the binding generated for fragment_recyclerview to be a
        // RefreshListBinding, otherwise it throws ClassCastException.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
        layoutBinding = (RefreshListBinding) binding;
        return layoutBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps delayedRefresh, which uses the binding and the view lifecycle
        // owner, from running after the view is gone.
        super.onDestroyView();
        // Remove pending delayed callbacks
        handler.removeCallbacks(refreshRunnable);
    }

    /*

    Reads the tab type from the arguments, creates the ViewModel and sets up the RecyclerView with its
    layout manager, adapter, pagination listener and pull-to-refresh.

    */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            Bundle args = getArguments();
            // Without arguments the value is null and checkNotNull throws; with arguments but no
            // tab_type key the default 0 is used.
            Integer arguments_tab = args != null ? args.getInt("tab_type", 0) : null;
            Intrinsics.checkNotNull(arguments_tab);
            tabType = arguments_tab;
            searchType = (tabType == 0) ? "siteins_search" : "siteins";

            // Calling create on NewInstanceFactory directly makes a fresh ViewModel that is not
            // stored in this fragment's ViewModelStore.
            siteInsViewModel = new ViewModelProvider.NewInstanceFactory().create(SiteInsViewModel.class);
            // Recreated here with the attached activity as context before being given to the
            // RecyclerView.
            layoutManager = new LinearLayoutManager(getActivity());
            layoutBinding.itemList.setLayoutManager(layoutManager);
            layoutBinding.itemList.setHasFixedSize(true);
            // Each request asks for 10 items of the current page.
            params.put("count", 10);
            params.put("page", page);
            params.put("amc_tab", tabType);
            // Tabs other than 0 show the spinner at once, since they load as soon as they become
            // visible.
            if (tabType != 0)
                layoutBinding.refreshLayout.setRefreshing(true);
            siteInsAdapter = new SiteInsAdapter(new ArrayList<SiteInsModel>(), this);
            layoutBinding.itemList.setAdapter(siteInsAdapter);
            // Ignores the listener's own page argument and advances the fragment's counter: on
            // page 1 a scroll to the end sets page 2 in params, requests it and sets isLoading,
            // and further calls do nothing until the flag is cleared. The value returned by
            // getSiteInsList is not used here.
            endlessScrollListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    try {
                        if (!isLoading) {
                            setPage(getPage() + 1);
                            getParams().put("page", getPage());
                            siteInsViewModel.getSiteInsList(requireContext(), getParams(), searchType, tabType);
                            isLoading = true;
                        }
                    } catch (JSONException e) {
                        // JSONException is rethrown unchecked because onLoadMore cannot declare
                        // it.
                        throw rethrow(e);
                    }
                }
            };
            layoutBinding.itemList.addOnScrollListener(endlessScrollListener);
            // Pull-to-refresh clears this tab's data and requests page 1 again through
            // refreshList.
            layoutBinding.refreshLayout.setOnRefreshListener(() -> refreshList(this));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /*

    Handles clicks on a list item: the card opens the inspection view, accept approves the inspection
    and reject asks for confirmation in a dialog.

    */
    @Override
    public void onItemClick(SiteInsModel model, View p0) {
        // The click is dispatched on the clicked view's id, and ids other than these three do
        // nothing. Accept approves at once with an empty comment; reject first asks for
        // confirmation in a dialog shown in the child fragment manager, and its answer comes back
        // through submit.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(p0, "p0");
        switch (p0.getId()) {
            case R.id.cv_parent:
                Intent assetIntent = new Intent(requireActivity(), SiteInsViewActivity.class);
                assetIntent.putExtra("model", model);
                startActivity(assetIntent);
                break;
            case R.id.tv_label_accept:
                approveSite("", model);
                break;
            case R.id.tv_label_reject:
                AcceptRejectDialog approveRejectDialog = new AcceptRejectDialog(this);
                FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                AcceptRejectDialog rejectDialog = approveRejectDialog.newInstance("Reject", AssistUtils.Companion.getLocalizedString(activity, "ASSIST_DO_YOU_REALLY_WANT_TO_REJECT_THIS_INSPECTION"), model);
                FragmentManager supportFragmentManager = this.getChildFragmentManager();
                rejectDialog.show(supportFragmentManager, "");
                break;
        }
    }

    @Override
    public void submit(String reason, String accept_reject_button, SiteInsModel model) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(accept_reject_button, "accept_reject_button");
        Intrinsics.checkNotNullParameter(model, "model");
        // Any button label other than exactly "Accept" leads to a rejection.
        if (Intrinsics.areEqual(accept_reject_button, "Accept")) {
            approveSite(reason, model);
        } else {
            rejectSite(reason, model);
        }
    }

    /*

    When the tab becomes visible and the adapter is missing or empty, schedules a refresh after 250 ms.

    */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Only reloads when the tab is shown and the adapter is not built yet or holds no items,
        // so a tab that already has items keeps its list.
        if (visible && (siteInsAdapter == null || siteInsAdapter.getItems().isEmpty())) {
            // The previous runnable is removed first so at most one delayed refresh is pending.
            handler.removeCallbacks(refreshRunnable);
            // The new Handler is bound to the looper of the calling thread.
            handler = new Handler();

            final SiteInsListFragment self = this;
            refreshRunnable = () -> delayedRefresh(self);

            handler.postDelayed(refreshRunnable, 250L);
        }
    }

    /*

    Searches with the given text: resets paging, sets the filter, clears the stored inspections of this tab
    and reloads the list.

    */
    public final void search(String searchData) throws JSONException {
        // Order matters: the spinner starts, the scroll listener and page are reset to 1,
        // filterdata is replaced with {"searchdata": text}, this tab's stored rows and the adapter
        // items are cleared, and isLoading is reset before the new request.
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        layoutBinding.refreshLayout.setRefreshing(true);
        endlessScrollListener.reset();
        page=1;
        params.put("page",page);
        JSONObject searchParams = new JSONObject().put("searchdata", searchData);
        params.put("filterdata", searchParams);
        TelranexDatabase database = TelranexDatabase.Companion.getDatabase(requireContext());
        if (database != null) {
            TelranexDao dao = database.getDao();
            if (dao != null)
                dao.deleteRenbeVex(tabType);
        }
        siteInsAdapter.updateItems(new ArrayList<SiteInsModel>());
        isLoading = false;
        // The LiveData from this request is not used; loadSites below requests again and observes
        // the result.
        siteInsViewModel.getSiteInsList(requireContext(), params, searchType, tabType);
        loadSites();
        observeLoadingState();
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onViewCreated has created the
     * ViewModel.
     */
    public final SiteInsViewModel getSiteInsViewModel() {
        SiteInsViewModel viewModel = this.siteInsViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("siteInsViewModel");
        }
        return viewModel;
    }

    public final void setSiteInsViewModel(SiteInsViewModel viewModelInstance) {
        Intrinsics.checkNotNullParameter(viewModelInstance, "<set-?>");
        this.siteInsViewModel = viewModelInstance;
    }

    /**
     * Throws if called before onViewCreated; refreshList and delayedRefresh go through this
     * accessor.
     */
    public final EndlessScrollListener getEndlessScrollListener() {
        EndlessScrollListener listener = this.endlessScrollListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
        }
        return listener;
    }

    public final void setEndlessScrollListener(EndlessScrollListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.endlessScrollListener = listener;
    }

    public final String getSearchType() {
        return this.searchType;
    }

    /*

    Method updateEmptyState(SiteInsListFragment, Boolean)
    When fetching has finished on the first page and the adapter holds no items, stops the refresh
    animation, hides the list and shows the empty text.

    */
    private static final void updateEmptyState(SiteInsListFragment fragment, Boolean b) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Shows the empty state only after a fetch has finished (false), on page 1, with no items
        // in the adapter; an empty later page leaves the items already shown in place.
        if (!b && fragment.getPage() == 1 && fragment.siteInsAdapter.getItems().isEmpty()) {
            fragment.layoutBinding.refreshLayout.setRefreshing(false);
            fragment.layoutBinding.itemList.setVisibility(View.GONE);
            fragment.layoutBinding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static accessor for tabType.
     */
    public static final int getTabType(SiteInsListFragment fragment) {
        return fragment.tabType;
    }

    /*

    Method onSitesLoaded(SiteInsListFragment, List)
    For a non-empty list, clears the loading flag after a later page, passes the items to the adapter,
    shows the list, hides the empty text and stops a running refresh animation.

    */
    private static final void onSitesLoaded(SiteInsListFragment fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // An empty list changes nothing here; the spinner keeps running until updateEmptyState
        // handles the finished fetch.
        if (!list.isEmpty()) {
            // isLoading is set only by the scroll listener, so it is cleared only once a later
            // page arrives.
            if (fragment.getPage() > 1 && fragment.isLoading() == true) {
                fragment.setLoading(false);
            }
            // The cast requires the delivered list to be an ArrayList, otherwise it throws
            // ClassCastException.
            fragment.siteInsAdapter.updateItems((ArrayList)list);
            fragment.layoutBinding.itemList.setVisibility(View.VISIBLE);
            fragment.layoutBinding.emptyText.setVisibility(View.GONE);
            if (fragment.layoutBinding.refreshLayout.isRefreshing()) {
                fragment.layoutBinding.refreshLayout.setRefreshing(false);
            }
        }
    }

    /*

    Method onApproveResponse(SiteInsListFragment, SiteInsModel, JSONObject)
    On a successful response, shows the returned message, sets the site status to 5 and stores it.

    */
    private static final void onApproveResponse(SiteInsListFragment fragment, SiteInsModel model, JSONObject responseJSON) {
        try {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(model, "$model");
            // A null response or a false status shows nothing and changes no status; the message
            // is used as the key of a localized string.
            if (responseJSON != null && responseJSON.getBoolean("status")) {
                AssistUtils2.Companion companion = AssistUtils2.Companion;
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                companion.showToast(activity, AssistUtils.Companion.getLocalizedString(fragment.requireActivity(), responseJSON.getJSONObject("response").getString("message")));
                // The model is changed before updateSiteStatus redraws the adapter, so the item
                // shows status 5.
                model.setSite_status(5);
                fragment.updateSiteStatus(model.getCustomer_amc_service_site_id(), 5);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /*

    Method refreshList(SiteInsListFragment)
    Resets paging, clears the stored inspections of this tab and the adapter, then requests the first page again.

    */
    private static final void refreshList(SiteInsListFragment fragment) {
        try {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            // Puts paging back to its first-load state (scroll listener, page 1, isLoading false)
            // before deleting this tab's stored rows and emptying the adapter, then requests page
            // 1. It adds no observer of its own.
            fragment.layoutBinding.refreshLayout.setRefreshing(true);
            fragment.getEndlessScrollListener().reset();
            fragment.setPage(1);
            fragment.getParams().put("page", fragment.getPage());
            fragment.setLoading(false);
            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(fragment.requireContext());
            if (database != null) {
                TelranexDao dao = database.getDao();
                if (dao != null) {
                    dao.deleteRenbeVex(fragment.tabType);
                }
            }

            fragment.siteInsAdapter.updateItems((ArrayList<SiteInsModel>) (new ArrayList()));
            fragment.getSiteInsViewModel().getSiteInsList(fragment.requireContext(), fragment.getParams(), fragment.getSearchType(), fragment.tabType);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same flow as onApproveResponse, but a successful response sets site status 6.
     */
    private static final void onRejectResponse(SiteInsListFragment fragment, SiteInsModel model, JSONObject responseJSON) {
        try {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(model, "$model");
            if (responseJSON != null && responseJSON.getBoolean("status")) {
                AssistUtils2.Companion companion = AssistUtils2.Companion;
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                companion.showToast(activity, AssistUtils.Companion.getLocalizedString(fragment.requireActivity(), responseJSON.getJSONObject("response").getString("message")));
                model.setSite_status(6);
                fragment.updateSiteStatus(model.getCustomer_amc_service_site_id(), 6);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Body of the initial refreshRunnable.
     */
    private static final void doNothing() {
    }

    /**
     * Unlike refreshList, this keeps the stored rows and adapter items, and it registers observers
     * through loadSites and observeLoadingState each time it runs.
     */
    private static final void delayedRefresh(SiteInsListFragment fragment) {
        try {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            fragment.setPage(1);
            fragment.getParams().put("page", fragment.getPage());
            fragment.getEndlessScrollListener().reset();
            fragment.layoutBinding.refreshLayout.setRefreshing(true);
            fragment.loadSites();
            fragment.observeLoadingState();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the cast is unchecked and the
        // original exception propagates unchanged; returning RuntimeException lets callers write
        // throw rethrow(e).
        throw (T) thrown;
    }

    public static final class Companion {
        /**
         * Stores from_type under "tab_type", which onViewCreated reads to pick the tab's search
         * type and amc_tab.
         */
        public final SiteInsListFragment newInstance(int from_type) {
            SiteInsListFragment fragment = new SiteInsListFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("tab_type",from_type);
            fragment.setArguments(arguments);
            return fragment;
        }

        /**
         * Used with null by the static Companion field; it only delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }
}
