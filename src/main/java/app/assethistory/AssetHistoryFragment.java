/*
 * Shows the paged history of one asset in a RecyclerView with sticky headers, pull-to-refresh and
 * endless scrolling, and opens ticket or schedule details when a row is tapped. onViewCreated
 * builds the view model, the request parameters and every listener; setMenuVisibility then starts
 * observing the view model's history, and each delivered page goes to onHistoryLoaded.
 * historyList, page, loadingMore and requestParams are shared by the scroll listener, the refresh
 * handler and onHistoryLoaded, so they must change together. A page request bumps page, appends a
 * placeholder row and sets loadingMore; the next delivered page removes that row and clears the
 * flag.
 */
package app.assethistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.adapter.AssetHistoryAdapter;
import app.asset.viewmodel.AssetViewModel;
import app.databinding.FragmentRecyclerviewBinding;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.symera.telranex.feature.asset.model.AssetEquipmentModel;
import com.symera.telranex.feature.asset.model.AssetHistoryModel;
import com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.telranex.feature.ticket.activity.TicketsViewActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EndlessScrollListener;

public final class AssetHistoryFragment extends Fragment implements AssetHistoryAdapter.OnItemClickListener {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private AssetHistoryAdapter adapter;
    private AssetViewModel assetViewModel;
    private FragmentRecyclerviewBinding binding;
    /**
     * Typed as Object, so every use casts it to EndlessScrollListener; it is assigned in
     * onViewCreated.
     */
    private Object endlessScrollListener;
    /**
     * Every row received so far, plus at most one trailing placeholder while a next page is
     * loading; onLoadMore hands this list itself to the adapter.
     */
    private ArrayList<AssetHistoryModel> historyList = new ArrayList<>();
    /**
     * True from the moment a next page is requested until a page is delivered; it blocks further
     * onLoadMore requests and tells onHistoryLoaded to remove the placeholder row.
     */
    private boolean loadingMore;
    /**
     * Set once the current assetViewModel's history is being observed.
     */
    private boolean historyObserved;
    /**
     * 1-based page number; onLoadMore increments it and refreshHistory resets it to 1, each time
     * copying it into requestParams under "page".
     */
    private int page = 1;
    /**
     * One request object mutated in place, so each loadAssetHistory call sends the latest count,
     * page and id.
     */
    private JSONObject requestParams = new JSONObject();

    /**
     * Runs when the fragment becomes menu-visible, and calls loadAssetHistory with the current
     * requestParams once per view model instance.
     */
    private final void observeHistory() {
        // Without this guard, each later menu-visibility change would call loadAssetHistory again
        // and add another observer.
        if (this.historyObserved) {
            return;
        }
        AssetViewModel assetViewModel2 = this.assetViewModel;
        if (assetViewModel2 == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs; every field check in this class follows the same pattern.
            Intrinsics.throwUninitializedPropertyAccessException("assetViewModel");
            assetViewModel2 = null;
        }
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The fragment is the lifecycle owner, so LiveData delivers only while it is at least
        // started and drops the observer once it is destroyed.
        assetViewModel2.loadAssetHistory(requireActivity, this.requestParams).observe(this, list -> onHistoryLoaded(this, list));
        this.historyObserved = true;
    }

    /**
     * Merges one delivered page into the list and switches between the list and the empty text; a
     * null list is ignored, leaving the spinner running. Example: on page 2 with loadingMore set,
     * historyList holds 10 rows plus the placeholder; the placeholder is removed, the adapter gets
     * the 10 old rows followed by the new ones, and historyList is extended to match.
     */
    private static final void onHistoryLoaded(AssetHistoryFragment fragment, ArrayList list) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (list != null) {
            FragmentRecyclerviewBinding fragmentRecyclerviewBinding = fragment.binding;
            FragmentRecyclerviewBinding visibleBinding = null;
            if (fragmentRecyclerviewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                fragmentRecyclerviewBinding = null;
            }
            // Stops the spinner started by onViewCreated or a pull-to-refresh once any page
            // arrives, even an empty one.
            if (fragmentRecyclerviewBinding.refreshLayout.isRefreshing()) {
                FragmentRecyclerviewBinding refreshingBinding = fragment.binding;
                if (refreshingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    refreshingBinding = null;
                }
                refreshingBinding.refreshLayout.setRefreshing(false);
            }
            // drop the loading placeholder added for the previous page
            if (!(fragment.page <= 1 || !fragment.loadingMore)) {
                // The placeholder is the last element because onLoadMore appends it after all
                // delivered rows, and nothing else adds rows before this page arrives.
                ArrayList<AssetHistoryModel> arrayList = fragment.historyList;
                arrayList.remove(arrayList.size() - 1);
                fragment.loadingMore = false;
            }
            // Builds a new list of old rows followed by the new page for the adapter, then extends
            // historyList with the same rows so both hold the same contents.
            List<AssetHistoryModel> items = CollectionsKt.plus(fragment.historyList, list);
            AssetHistoryAdapter assetHistoryAdapter = fragment.adapter;
            if (assetHistoryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                assetHistoryAdapter = null;
            }
            assetHistoryAdapter.updateList((ArrayList<AssetHistoryModel>) items);
            fragment.historyList.addAll(list);
            // An empty result hides the list and shows emptyText.
            if (!fragment.historyList.isEmpty()) {
                FragmentRecyclerviewBinding listBinding = fragment.binding;
                if (listBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    listBinding = null;
                }
                listBinding.itemList.setVisibility(View.VISIBLE);
                FragmentRecyclerviewBinding emptyBinding = fragment.binding;
                if (emptyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                } else {
                    visibleBinding = emptyBinding;
                }
                visibleBinding.emptyText.setVisibility(View.GONE);
                return;
            }
            // Reached only when no rows have been received at all, so an empty later page after
            // non-empty ones keeps the list visible.
            FragmentRecyclerviewBinding listBinding = fragment.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                listBinding = null;
            }
            listBinding.itemList.setVisibility(View.GONE);
            FragmentRecyclerviewBinding emptyBinding = fragment.binding;
            if (emptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
            } else {
                visibleBinding = emptyBinding;
            }
            visibleBinding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pull-to-refresh handler: rewinds paging to page 1, empties historyList and the adapter,
     * resets the scroll listener, and requests page 1 again. Clearing loadingMore here means a
     * placeholder from an unfinished page request is discarded with the rest of the list instead
     * of being removed later.
     */
    private static final void refreshHistory(AssetHistoryFragment fragment) {
        try {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            FragmentRecyclerviewBinding fragmentRecyclerviewBinding = fragment.binding;
            if (fragmentRecyclerviewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                fragmentRecyclerviewBinding = null;
            }
            fragmentRecyclerviewBinding.refreshLayout.setRefreshing(true);
            Object listener = fragment.endlessScrollListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
                listener = null;
            }
            ((EndlessScrollListener) listener).reset();
            fragment.historyList.clear();
            fragment.page = 1;
            // put can throw the checked JSONException, which is rethrown unchecked below.
            fragment.requestParams.put("page", 1);
            fragment.loadingMore = false;
            AssetHistoryAdapter assetHistoryAdapter = fragment.adapter;
            if (assetHistoryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                assetHistoryAdapter = null;
            }
            assetHistoryAdapter.updateList(new ArrayList());
            AssetViewModel assetViewModel2 = fragment.assetViewModel;
            if (assetViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("assetViewModel");
                assetViewModel2 = null;
            }
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            assetViewModel2.loadAssetHistory(requireActivity, fragment.requestParams);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo…erview, container, false)");
        this.binding = (FragmentRecyclerviewBinding) inflate;
        FragmentRecyclerviewBinding fragmentRecyclerviewBinding = this.binding;
        if (fragmentRecyclerviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
            fragmentRecyclerviewBinding = null;
        }
        View root = fragmentRecyclerviewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "fragmentRecyclerviewBinding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, savedInstanceState);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
            FragmentRecyclerviewBinding fragmentRecyclerviewBinding = this.binding;
            if (fragmentRecyclerviewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                fragmentRecyclerviewBinding = null;
            }
            fragmentRecyclerviewBinding.itemList.setLayoutManager(mLinearLayoutManager);
            FragmentRecyclerviewBinding refreshingBinding = this.binding;
            if (refreshingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                refreshingBinding = null;
            }
            refreshingBinding.refreshLayout.setRefreshing(true);
            // Calling NewInstanceFactory.create directly builds a fresh view model that no
            // ViewModelStore keeps, so each new view gets its own instance, and historyObserved is
            // cleared so observeHistory registers on it.
            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(AssetViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre…setViewModel::class.java)");
            this.assetViewModel = (AssetViewModel) viewModel;
            this.historyObserved = false;
            Activity activity = getActivity();
            Intent intent;
            // Without an activity, an intent or the "equip_model" extra, model is null and "id" is
            // put as null, which JSONObject treats as removing the key, so the request carries no
            // id.
            AssetEquipmentModel model = activity != null && (intent = activity.getIntent()) != null ? (AssetEquipmentModel) intent.getParcelableExtra("equip_model") : null;
            this.requestParams.put("count", 10);
            this.requestParams.put("page", this.page);
            this.requestParams.put("id", model == null ? null : model.getId());
            FragmentRecyclerviewBinding listBinding = this.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                listBinding = null;
            }
            // The currentPage and totalItemsCount it receives are not used; the fragment's own
            // page counter drives the request.
            this.endlessScrollListener = new EndlessScrollListener(mLinearLayoutManager) {
                @Override
                public void onLoadMore(int currentPage, int totalItemsCount) {
                    try {
                        // Triggers are dropped while a page is outstanding, so at most one
                        // placeholder and one request exist at a time. Example: after page 1, the
                        // first trigger sets page 2 and loadingMore, and later triggers do nothing
                        // until a page arrives.
                        if (!AssetHistoryFragment.this.loadingMore) {
                            AssetHistoryFragment.this.page = AssetHistoryFragment.this.page + 1;
                            AssetHistoryFragment.this.requestParams.put("page", AssetHistoryFragment.this.page);
                            // empty row shown while loading; removed once the next page arrives
                            AssetHistoryFragment.this.historyList
                                    .add(new AssetHistoryModel("", "", 0, 0, "", 0, 0, "", "", "", "", 0, 0,
                                    0, 0, 0, 0));
                            AssetHistoryAdapter assetHistoryAdapter = AssetHistoryFragment.this.adapter;
                            AssetViewModel assetViewModel2 = null;
                            if (assetHistoryAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                assetHistoryAdapter = null;
                            }
                            // Shows the placeholder at the bottom at once.
                            assetHistoryAdapter.updateList(AssetHistoryFragment.this.historyList);
                            AssetViewModel assetViewModel3 = AssetHistoryFragment.this.assetViewModel;
                            if (assetViewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("assetViewModel");
                            } else {
                                assetViewModel2 = assetViewModel3;
                            }
                            FragmentActivity requireActivity = AssetHistoryFragment.this.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                            assetViewModel2.loadAssetHistory(requireActivity, AssetHistoryFragment.this.requestParams);
                            AssetHistoryFragment.this.loadingMore = true;
                        }
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                }
            };
            RecyclerView recyclerView = listBinding.itemList;
            Object listener = this.endlessScrollListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
                listener = null;
            }
            recyclerView.addOnScrollListener((EndlessScrollListener) listener);
            FragmentRecyclerviewBinding refreshListenerBinding = this.binding;
            if (refreshListenerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                refreshListenerBinding = null;
            }
            // Pull-to-refresh goes through refreshHistory.
            refreshListenerBinding.refreshLayout.setOnRefreshListener(() -> refreshHistory(this));
            // The fragment is the adapter's click listener, so taps arrive at onItemClick.
            this.adapter = new AssetHistoryAdapter(new ArrayList<>(), this);
            RecyclerView recyclerView2 = listBinding.itemList;
            AssetHistoryAdapter assetHistoryAdapter = this.adapter;
            if (assetHistoryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                assetHistoryAdapter = null;
            }
            recyclerView2.setAdapter(assetHistoryAdapter);
            RecyclerView recyclerView3 = listBinding.itemList;
            AssetHistoryAdapter assetHistoryAdapter2 = this.adapter;
            if (assetHistoryAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                assetHistoryAdapter2 = null;
            }
            recyclerView3.addItemDecoration(new StickyHeaderDecoration(assetHistoryAdapter2));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            observeHistory();
        }
    }

    @Override
    public void onItemClick(AssetHistoryModel model, View view) {
        try {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(view, "p0");
            if (model.getHistory_type() != 1) {
                JSONObject scheduleObject = new JSONObject();
                scheduleObject.put("id", model.getId());
                Intent intent = new Intent(requireActivity(), ScheduleDetailsActivity.class);
                intent.putExtra("schedule_id", scheduleObject.toString());
                startActivity(intent);
                return;
            }
            JSONObject ticketObject = new JSONObject();
            ticketObject.put("id", model.getId());
            Intent intent2 = new Intent(requireActivity(), TicketsViewActivity.class);
            intent2.putExtra("ticket_id", ticketObject.toString());
            startActivity(intent2);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows the checked JSONException unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception propagates as is; callers write
        // throw sneakyThrow(e) only so their code path ends there.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a fragment with no arguments; the asset comes only from the host activity's
         * intent.
         */
        public final AssetHistoryFragment newInstance() {
            return new AssetHistoryFragment();
        }
    }
}
