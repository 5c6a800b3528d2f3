/*
 * Shows one tab's paged list of AmcModel rows in a RecyclerView with pull-to-refresh, asking
 * AmcViewModel for pages described by a JSON request with count, page, amc_tab and, after a
 * search, filterdata. onViewCreated wires up the adapter, an EndlessScrollListener that requests
 * the next page, the refresh listener and an observer of the view model's loading flag.
 * setMenuVisibility schedules a first-page load 250 ms after the tab is shown while the adapter is
 * missing or empty. observeList hands each list from the LiveData it observes to onListLoaded, and
 * refreshList and search clear this tab's stored rows and return page to 1 first. The page,
 * loading and params fields are the paging state that every one of these paths reads and changes.
 */
package amc.ui;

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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import amc.adapter.AmcListAdapter;
import viewmodel.AmcViewModel;

import app.assist3.AssistStatus;
import app.assist3.AssistUtils;
import app.database.TelranexDao;
import app.databinding.RefreshListBinding;

import com.symera.telranex.feature.amc.activity.AMCDetailsActivity;
import com.symera.telranex.feature.amc.activity.AMCQuoteActivity;
import com.symera.telranex.feature.amc.model.AmcModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.EndlessScrollListener;

/**
 * Also serves as the adapter's click listener, because onViewCreated passes this to the
 * AmcListAdapter constructor.
 */
public final class AmcListFragment extends Fragment implements AmcListAdapter.OnAmcClickListener {

    private RefreshListBinding layoutBinding;
    public AmcViewModel amcViewModel;
    private LinearLayoutManager layoutManager;
    private AmcListAdapter amcAdapter;
    /**
     * Holds the EndlessScrollListener created in onViewCreated, stored as Object, so every user
     * casts it back; reading it through the getter before onViewCreated throws.
     */
    public Object endlessScrollListener;
    /**
     * Request body shared by every fetch and changed in place. Only the keys written are replaced,
     * so a filterdata set by search stays in place for later page loads and refreshes.
     */
    private JSONObject params;
    /**
     * 1-based page number: onLoadMore increments it, while refreshList, search and reloadFirstPage
     * set it back to 1.
     */
    private int page = 1;
    /**
     * Read from the "tab_type" argument. 0 selects the "amc_search" screen key and starts without
     * the spinner; any other value uses "amc".
     */
    private int tabType;
    private String screenKey = "";
    /**
     * True from the moment a next-page request is sent, so further onLoadMore calls are skipped
     * until onListLoaded sees a non-empty later page or a reset clears it.
     */
    private boolean loading;
    /**
     * The handler and loadTask are kept as a pair so that the pending delayed load can be
     * cancelled by setMenuVisibility or onDestroyView.
     */
    private Handler handler;
    /**
     * Starts as a no-op so that removeCallbacks has something harmless to remove before any load
     * is posted.
     */
    private Runnable loadTask = () -> {
    };
    public static final Companion companion = new Companion(null);

    /**
     * params is created here rather than in onViewCreated, so its keys survive when the view is
     * recreated. The Handler is bound to the looper of the thread that constructs the fragment.
     */
    public AmcListFragment() {
        JSONObject initialParams = new JSONObject();
        this.params = initialParams;
        this.layoutManager = new LinearLayoutManager(this.getActivity());
        this.handler = new Handler();
    }

    @Override
    public void onItemClick(AmcModel model, View view) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(view, "p0");
        if (view.getId() == R.id.cv_parent) {
            Intent intent = null;
            if (AssistStatus.modelHelper.isAmcEnabled(this.requireActivity())) {
                intent = new Intent(this.requireActivity(), AMCDetailsActivity.class);
            } else {
                intent = new Intent(this.requireActivity(), AMCQuoteActivity.class);
            }
            intent.putExtra("model", model);
            this.startActivity(intent);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            AmcListAdapter currentAdapter = this.amcAdapter;
            if (currentAdapter != null) {
                AmcListAdapter adapter = this.amcAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcAdapter");
                    adapter = null;
                }

                // A tab that already holds rows keeps them and is not reloaded.
                if (!adapter.getAmcItems().isEmpty()) {
                    return;
                }
            }

            // Cancels a load still pending from an earlier show, so quick switches back to this
            // tab leave only one load queued.
            this.handler.removeCallbacks(this.loadTask);
            this.handler = new Handler();
            this.loadTask = () -> {
                reloadFirstPage(this);
            };
            Handler postHandler = this.handler;
            Runnable task = this.loadTask;
            postHandler.postDelayed(task, 250L);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layo…erview, container, false)");
        this.layoutBinding = (RefreshListBinding) inflated;
        RefreshListBinding binding = this.layoutBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            binding = null;
        }

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "layoutBinding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending delayed load, because reloadFirstPage calls observeList, which needs
        // the view lifecycle owner, and getViewLifecycleOwner throws once the view is gone.
        Runnable task = this.loadTask;
        this.handler.removeCallbacks(task);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, savedInstanceState);
            Bundle arguments = this.getArguments();
            Integer tabArgument;
            // With no arguments at all, tabArgument stays null and checkNotNull throws. Arguments
            // that lack the key give 0.
            if (arguments == null) {
                tabArgument = null;
            } else {
                tabArgument = arguments.getInt("tab_type", 0);
            }

            Intrinsics.checkNotNull(tabArgument);
            this.tabType = tabArgument.intValue();
            this.screenKey = this.tabType == 0 ? "amc_search" : "amc";
            // NewInstanceFactory.create builds a new AmcViewModel on each view creation instead of
            // reusing one from a ViewModelStore.
            ViewModel viewModel = (new ViewModelProvider.NewInstanceFactory()).create(AmcViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre…AmcViewModel::class.java)");
            this.setAmcViewModel((AmcViewModel) viewModel);
            this.layoutManager = new LinearLayoutManager(this.getActivity());
            RefreshListBinding currentBinding = this.layoutBinding;
            RefreshListBinding binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            binding.itemList.setLayoutManager(this.layoutManager);
            currentBinding = this.layoutBinding;
            binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            binding.itemList.setHasFixedSize(true);
            // Page size is fixed at 10. page keeps its current value, which is 1 on first
            // creation.
            this.params.put("count", 10);
            this.params.put("page", this.page);
            this.params.put("amc_tab", this.tabType);
            // Listing tabs show the spinner at once while they wait for the delayed first load;
            // tab 0 waits for search.
            if (this.tabType != 0) {
                currentBinding = this.layoutBinding;
                binding = currentBinding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                    binding = null;
                }

                binding.refreshLayout.setRefreshing(true);
            }

            // The adapter starts empty and receives rows only through updateList.
            this.amcAdapter = new AmcListAdapter(new ArrayList(), (AmcListAdapter.OnAmcClickListener)this, this.tabType);
            currentBinding = this.layoutBinding;
            binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            binding.itemList.setAdapter(this.amcAdapter);
            final LinearLayoutManager layoutManager = this.layoutManager;
            // The page argument passed in by the listener is ignored in favour of the fragment's
            // own counter. For example, after page 1, the first call sets page and params.page to
            // 2 and then sets loading to true. The LiveData returned here is not observed, so the
            // new rows reach the adapter only through an observer that observeList registered
            // earlier.
            this.setEndlessScrollListener((EndlessScrollListener)(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    try {
                        if (!AmcListFragment.this.isLoading()) {
                            AmcListFragment.this.setPage(AmcListFragment.this.getPage() + 1);
                            AmcListFragment.this.getParams().put("page", AmcListFragment.this.getPage());
                            AmcViewModel amcViewModel = AmcListFragment.this.getAmcViewModel();
                            Context context = AmcListFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            amcViewModel.fetchAmcList(context, AmcListFragment.this.getParams(), AmcListFragment.this.getScreenKey(), AmcListFragment.this.tabType);
                            // loading is set only after the fetch returns, so if fetchAmcList
                            // throws, loading stays false.
                            AmcListFragment.this.setLoading(true);
                        }
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }

                }
            }));
            currentBinding = this.layoutBinding;
            binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            // Casts the stored Object back to register the same instance that refreshList, search
            // and reloadFirstPage later reset.
            binding.itemList.addOnScrollListener((EndlessScrollListener)this.getEndlessScrollListener());
            currentBinding = this.layoutBinding;
            binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            binding.refreshLayout.setOnRefreshListener(() -> {
                refreshList(this);
            });
            // Observing with the view lifecycle owner removes this observer when the view is
            // destroyed.
            this.observeLoading();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Each call subscribes a new observer to the LiveData returned by that fetch. It does nothing
     * when the fragment has no context or the fetch returns null.
     */
    private final void observeList() {
        Context context = this.getContext();
        if (context != null) {
            LiveData amcData = this.getAmcViewModel().fetchAmcList(context, this.getParams(), this.getScreenKey(), this.tabType);
            if (amcData != null) {
                amcData.observe(this.getViewLifecycleOwner(), (Observer<List>)(new Observer<List>() {
                    @Override
                    public final void onChanged(List list) {
                        onListLoaded(AmcListFragment.this, list);
                    }
                }));
            }
        }

    }

    /**
     * An empty list is ignored entirely: the spinner and visibility are left as they are, and
     * showing the empty text is left to onLoadingChanged. loading is cleared here only for pages
     * after the first.
     */
    private static final void onListLoaded(AmcListFragment fragment, List response) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        try {
            // javac rejects the JSONException handler below unless the block can throw it
            if (false) {
                throw (JSONException) null;
            }
            Intrinsics.checkNotNullExpressionValue(response, "responseJSON");
            if (!response.isEmpty()) {
                if (fragment.getPage() > 1 && fragment.isLoading()) {
                    fragment.setLoading(false);
                }

                ArrayList newItems;
                AmcListAdapter currentAdapter = fragment.amcAdapter;
                AmcListAdapter adapter = currentAdapter;
                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcAdapter");
                    adapter = null;
                }

                // Precondition: the LiveData must deliver an ArrayList, or this cast throws
                // ClassCastException.
                newItems = (ArrayList) response;
                adapter.updateList(newItems);
                RefreshListBinding currentBinding = fragment.layoutBinding;
                RefreshListBinding binding = currentBinding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                    binding = null;
                }

                binding.itemList.setVisibility(View.VISIBLE);
                currentBinding = fragment.layoutBinding;
                binding = currentBinding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                    binding = null;
                }

                binding.emptyText.setVisibility(View.GONE);
                currentBinding = fragment.layoutBinding;
                binding = currentBinding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                    binding = null;
                }

                // The spinner is stopped only if it is running, which covers both pull-to-refresh
                // and the initial load.
                if (binding.refreshLayout.isRefreshing()) {
                    currentBinding = fragment.layoutBinding;
                    binding = currentBinding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                        binding = null;
                    }

                    binding.refreshLayout.setRefreshing(false);
                }
            }

        } catch (JSONException exception) {
            // A JSONException is logged through AssistUtils instead of being rethrown, so the list
            // stays as it was.
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            Exception error = (Exception)exception;
            assistUtils.logException(error);
        }
    }

    /**
     * Watches the view model's loading flag so that an empty first page can switch to the
     * empty-text view.
     */
    private final void observeLoading() {
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        final AmcListFragment fragment = this;
        LiveData loadingData = (LiveData)this.getAmcViewModel().getLoading();
        loadingData.observe(lifecycleOwner, (Observer<Boolean>)(new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isLoading) {
                onLoadingChanged(fragment, isLoading);
            }
        }));
    }

    /**
     * Unboxing a null value throws, so the view model must always post a non-null Boolean. Only
     * the end of a page-1 load is checked: for a tab with no rows, loading false with page 1 and
     * an empty adapter shows the empty text, while an empty page 3 leaves the earlier rows
     * visible.
     */
    private static final void onLoadingChanged(AmcListFragment fragment, Boolean loading) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (!loading && fragment.getPage() == 1) {
            AmcListFragment.checkAdapterEmpty(fragment);
        }
    }

    /**
     * When the adapter is empty, this stops the spinner, hides the list and shows the empty text.
     * It never switches back, because onListLoaded makes the list visible again when rows arrive.
     */
    private static void checkAdapterEmpty(AmcListFragment fragment) {
        AmcListAdapter currentAdapter = fragment.amcAdapter;
        AmcListAdapter adapter = currentAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcAdapter");
            adapter = null;
        }

        if (adapter.getAmcItems().isEmpty()) {
            RefreshListBinding currentBinding = fragment.layoutBinding;
            RefreshListBinding binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            binding.refreshLayout.setRefreshing(false);
            currentBinding = fragment.layoutBinding;
            binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            binding.itemList.setVisibility(View.GONE);
            currentBinding = fragment.layoutBinding;
            binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on pull-to-refresh. It shows the spinner, resets the scroll listener, returns to page
     * 1, clears the tab's stored rows by tabType, empties the adapter and then fetches page 1.
     * Unlike search and reloadFirstPage, it registers no new observer, so the rows arrive through
     * the one observeList added earlier.
     */
    private static final void refreshList(AmcListFragment fragment) {
        try {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            RefreshListBinding currentBinding = fragment.layoutBinding;
            RefreshListBinding binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            binding.refreshLayout.setRefreshing(true);
            ((EndlessScrollListener) fragment.getEndlessScrollListener()).reset();
            fragment.setPage(1);
            fragment.getParams().put("page", fragment.getPage());
            fragment.setLoading(false);
            TelranexDatabase.Companion databaseCompanion = TelranexDatabase.Companion;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            TelranexDatabase database = databaseCompanion.getDatabase(context);
            // Clearing is skipped when the database or its DAO is null, and the fetch still runs.
            if (database != null) {
                TelranexDao dao = database.getDao();
                if (dao != null) {
                    dao.clearAmcs(fragment.tabType);
                }
            }

            AmcListAdapter currentAdapter = fragment.amcAdapter;
            AmcListAdapter adapter = currentAdapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcAdapter");
                adapter = null;
            }

            adapter.updateList(new ArrayList());
            AmcViewModel amcViewModel = fragment.getAmcViewModel();
            context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            amcViewModel.fetchAmcList(context, fragment.getParams(), fragment.getScreenKey(), fragment.tabType);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Performs the same reset as refreshList and then sends a filtered page-1 request. For
     * example, search("abc") on tab t sends {count:10, page:1, amc_tab:t,
     * filterdata:{searchdata:"abc"}}.
     */
    public final void search(String searchData) {
        try {
            Intrinsics.checkNotNullParameter(searchData, "searchData");
            RefreshListBinding currentBinding = this.layoutBinding;
            RefreshListBinding binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            binding.refreshLayout.setRefreshing(true);
            ((EndlessScrollListener) this.getEndlessScrollListener()).reset();
            TelranexDatabase.Companion databaseCompanion = TelranexDatabase.Companion;
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            TelranexDatabase database = databaseCompanion.getDatabase(context);
            if (database != null) {
                TelranexDao dao = database.getDao();
                if (dao != null) {
                    dao.clearAmcs(this.tabType);
                }
            }

            AmcListAdapter currentAdapter = this.amcAdapter;
            AmcListAdapter adapter = currentAdapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcAdapter");
                adapter = null;
            }

            adapter.updateList(new ArrayList());
            this.page = 1;
            this.params.put("page", 1);
            JSONObject filterData = new JSONObject();
            filterData.put("searchdata", searchData);
            this.params.put("filterdata", filterData);
            this.loading = false;
            // observeList sends the request once and observes the rows it stores.
            this.observeList();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The delayed first-page load posted by setMenuVisibility. Unlike refreshList and search, it
     * leaves the stored rows and the adapter contents as they are.
     */
    private static final void reloadFirstPage(AmcListFragment fragment) {
        try {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            fragment.setPage(1);
            fragment.getParams().put("page", fragment.getPage());
            ((EndlessScrollListener) fragment.getEndlessScrollListener()).reset();
            fragment.setLoading(false);
            RefreshListBinding currentBinding = fragment.layoutBinding;
            RefreshListBinding binding = currentBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                binding = null;
            }

            binding.refreshLayout.setRefreshing(true);
            fragment.observeList();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until onViewCreated has set the view model.
     */
    public final AmcViewModel getAmcViewModel() {
        AmcViewModel viewModel = this.amcViewModel;
        if (viewModel != null) {
            return viewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("amcViewModel");
            return null;
        }
    }

    public final void setAmcViewModel(AmcViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.amcViewModel = viewModel;
    }

    /**
     * Throws UninitializedPropertyAccessException until onViewCreated has created the listener.
     */
    public final Object getEndlessScrollListener() {
        Object listener = this.endlessScrollListener;
        if (listener != null) {
            return listener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
            return null;
        }
    }

    public final void setEndlessScrollListener(Object listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.endlessScrollListener = listener;
    }

    public final JSONObject getParams() {
        return this.params;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final String getScreenKey() {
        return this.screenKey;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(x), which ends control
        // flow without a checked throws clause. No value is ever returned.
        throw (T) thrown;
    }

    /**
     * Gives callers newInstance, which stores the tab type under "tab_type" for onViewCreated to
     * read.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AmcListFragment newInstance(int status) {
            AmcListFragment fragment = new AmcListFragment();
            Bundle args = new Bundle();
            args.putInt("tab_type", status);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
