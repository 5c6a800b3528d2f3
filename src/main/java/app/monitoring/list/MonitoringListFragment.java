/*
 * Shows a paged list of monitoring records in a RecyclerView and lets the user enter meter
 * readings for them. onCreateView inflates the binding, and onViewCreated sets up the toolbar,
 * adapter, view model and infinite scroll, then starts the first load. Every load path (first
 * load, scroll, pull-to-refresh, search) changes the one shared requestParams object and calls
 * MonitoringViewModel.loadMonitoringList. Loaded rows reach the adapter through onDataLoaded, the
 * observer registered in observeMonitoringData. A row tap either opens a detail activity or a
 * MeterReadingDialog, whose submitted value is posted through loadJsonResponse and written back
 * into the row by onReadingSaved.
 */
package app.monitoring.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IncludedListBinding;

import app.appointment.MeterReadingDialog;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import app.resourceids.ViewIds;

import adapters.MonitoringListAdapter;

import feature.monitoring.viewmodel.MonitoringViewModel;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.EndlessScrollListener;

import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.telranex.feature.monitoring.activity.MonitoringDetailActivity;
import com.symera.telranex.feature.monitoring.model.MonitoringModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the adapter's click listener, which calls onItemClick, and as the meter
 * dialog's close listener, which calls onReadingSubmitted.
 */
public final class MonitoringListFragment extends Fragment implements MonitoringListAdapter.OnItemClickListener, MeterReadingDialog.DialogCloseListener {
   /**
    * Holds the newInstance factory that supplies the hide_bar argument onViewCreated requires.
    */
   public static final MonitoringListFragment.Companion Companion = new MonitoringListFragment.Companion((DefaultConstructorMarker)null);
   /**
    * Assigned in onCreateView; each later read throws UninitializedPropertyAccessException if it
    * is still null, so no view work may run before onCreateView.
    */
   private IncludedListBinding binding;
   private MonitoringListAdapter monitoringAdapter;
   private MonitoringViewModel monitoringViewModel;
   /**
    * Rows as the adapter last saw them; adapter positions index into this list, and while a next
    * page loads its last element is an empty placeholder model.
    */
   private ArrayList<MonitoringModel> monitoringList = new ArrayList();
   /**
    * Empty by default and "Search" in hide_bar mode; it is passed with every loadMonitoringList
    * call.
    */
   private String listType = "";
   /**
    * One-based page counter, kept equal to the "page" key in requestParams by onLoadMore, search
    * and refreshList.
    */
   private int page = 1;
   /**
    * A single request object mutated in place. It holds "count", "page" and, once search has run,
    * "searchdata", which then stays for all later loads.
    */
   private JSONObject requestParams = new JSONObject();
   private EndlessScrollListener endlessScrollListener;
   /**
    * Replaced in onViewCreated by one built from requireActivity, which is the instance the
    * RecyclerView and scroll listener use.
    */
   private LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
   /**
    * True from a scroll-triggered page request until its data arrives. It blocks further page
    * requests and tells onDataLoaded to drop the placeholder row.
    */
   private boolean loadingMore;
   /**
    * Copied from the hide_bar argument in onViewCreated.
    */
   private boolean hideBar;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment manager adds the returned root to the container
      // itself.
      ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.activity_recycler_view, container, false);
      Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, R.layo\u2026r_view, container, false)");
      this.binding = (IncludedListBinding)inflatedBinding;
      IncludedListBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
         currentBinding = null;
      }

      View root = currentBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "activityRecyclerViewBinding.root");
      return root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Any throwable in setup, including a JSONException from put, is rethrown unchecked through
      // sneakyThrow.
      try {
         Intrinsics.checkNotNullParameter(view, "view");
         super.onViewCreated(view, savedInstanceState);
         IncludedListBinding currentBinding = null;
         Bundle arguments = this.getArguments();
         // Arguments must exist, so the fragment has to be created through Companion.newInstance;
         // otherwise checkNotNull throws here.
         Intrinsics.checkNotNull(arguments);
         boolean shouldHideBar = arguments.getBoolean("hide_bar");
         this.hideBar = shouldHideBar;
         // hide_bar true means search mode: listType becomes "Search", the divider that holds the
         // toolbar is hidden and no toolbar setup runs.
         if (this.hideBar) {
            this.listType = "Search";
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               currentBinding = null;
            }

            currentBinding.divider.setVisibility(View.GONE);
         } else {
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               currentBinding = null;
            }

            // In the normal mode the divider is shown, and the toolbar inside it is configured
            // below.
            currentBinding.divider.setVisibility(View.VISIBLE);
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               currentBinding = null;
            }

            // The toolbar is found inside the divider view by ViewIds.toolbar, and it is looked up
            // again for each step that follows.
            View toolbarContainer = currentBinding.divider;
            int toolbarId = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar)toolbarContainer.findViewById(toolbarId);
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // The title is read through AssistUtils from the "ASSIST_MONITORING" key for the
            // current activity.
            toolbar.setTitle(assistUtils.getLocalizedString(activity, "ASSIST_MONITORING"));
            // The title colour -1 below is the ARGB int 0xFFFFFFFF, opaque white.
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               currentBinding = null;
            }

            ((Toolbar)currentBinding.divider.findViewById(toolbarId)).setTitleTextColor(-1);
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               currentBinding = null;
            }

            ((Toolbar)currentBinding.divider.findViewById(toolbarId)).inflateMenu(R.menu.menu_monitoring);
            // The inflated menu's clicks go to onMenuItemClicked, which only acts on menu_search.
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               currentBinding = null;
            }

            ((Toolbar)currentBinding.divider.findViewById(toolbarId)).setOnMenuItemClickListener(item -> onMenuItemClicked(this, item));
         }

         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            currentBinding = null;
         }

         this.layoutManager = new LinearLayoutManager(this.requireActivity());
         currentBinding.listContent.recyclerView.setLayoutManager(this.layoutManager);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            currentBinding = null;
         }

         // Declares that adapter changes don't change the RecyclerView's own size, which lets it
         // skip re-measuring itself.
         currentBinding.listContent.recyclerView.setHasFixedSize(true);
         // The adapter starts empty; rows arrive only through updateList calls.
         this.monitoringAdapter = new MonitoringListAdapter(new ArrayList(), this);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            currentBinding = null;
         }

         RecyclerView recyclerView = currentBinding.listContent.recyclerView;
         MonitoringListAdapter adapter = this.monitoringAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monitoringAdapter");
            adapter = null;
         }

         recyclerView.setAdapter(adapter);
         // Page size 10 and page 1 must be in requestParams before observeMonitoringData makes the
         // first request.
         this.requestParams.put("count", 10);
         this.requestParams.put("page", this.page);
         // create is called on the factory directly, not through a ViewModelProvider, so each
         // onViewCreated gets a new instance that no ViewModelStore keeps across configuration
         // changes.
         ViewModel viewModel = (new ViewModelProvider.NewInstanceFactory()).create(MonitoringViewModel.class);
         Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre\u2026ingViewModel::class.java)");
         this.monitoringViewModel = (MonitoringViewModel)viewModel;
         LinearLayoutManager scrollLayoutManager = this.layoutManager;
         this.endlessScrollListener = new EndlessScrollListener(scrollLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
               try {
                  if (!MonitoringListFragment.this.loadingMore) {
                     MonitoringListFragment.this.page = MonitoringListFragment.this.page + 1;
                     MonitoringListFragment.this.requestParams.put("page", MonitoringListFragment.this.page);
                     // Empty placeholder row shown while the next page loads
                     MonitoringListFragment.this.monitoringList.add(new MonitoringModel());
                     MonitoringListAdapter listAdapter = MonitoringListFragment.this.monitoringAdapter;
                     MonitoringViewModel listViewModel = null;
                     if (listAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("monitoringAdapter");
                        listAdapter = null;
                     }

                     // The adapter is given the fragment's own list, placeholder included, so the
                     // loading row shows at the bottom.
                     listAdapter.updateList(MonitoringListFragment.this.monitoringList);
                     MonitoringViewModel currentViewModel = MonitoringListFragment.this.monitoringViewModel;
                     if (currentViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("monitoringViewModel");
                     } else {
                        listViewModel = currentViewModel;
                     }

                     FragmentActivity activity = MonitoringListFragment.this.requireActivity();
                     Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                     listViewModel.loadMonitoringList(activity, MonitoringListFragment.this.requestParams, MonitoringListFragment.this.listType);
                     // Set after the request is issued; onDataLoaded clears it once the page
                     // arrives.
                     MonitoringListFragment.this.loadingMore = true;
                  }
               } catch (Throwable throwable) {
                  throw sneakyThrow(throwable);
               }
            }
         };
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            currentBinding = null;
         }

         recyclerView = currentBinding.listContent.recyclerView;
         EndlessScrollListener scrollListener = this.endlessScrollListener;
         if (scrollListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
            scrollListener = null;
         }

         // Added only after the adapter and view model exist, because onLoadMore uses both.
         recyclerView.addOnScrollListener(scrollListener);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            currentBinding = null;
         }

         // The spinner is shown before the first load; onDataLoaded hides it when data arrives.
         currentBinding.listContent.swipeRefreshLayout.setRefreshing(true);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            currentBinding = null;
         }

         currentBinding.listContent.swipeRefreshLayout.setOnRefreshListener(() -> refreshList(this));
         // Runs last so that the view model, adapter and requestParams are all ready before the
         // first request.
         this.observeMonitoringData();
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Returns without doing anything when the fragment is detached. Otherwise it observes the list
    * LiveData with the view lifecycle owner, so delivery stops when the view is destroyed.
    */
   private final void observeMonitoringData() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         MonitoringViewModel viewModel = this.monitoringViewModel;
         if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monitoringViewModel");
            viewModel = null;
         }

         viewModel.loadMonitoringList(activity, this.requestParams, this.listType).observe(this.getViewLifecycleOwner(), list -> onDataLoaded(this, list));
      }

   }

   @Override
   public void onItemClick(int position, View view) {
      Intrinsics.checkNotNullParameter(view, "p0");
      int id = view.getId();
      if (id != R.id.cl_meter_layout) {
         if (id == R.id.txt_history) {
            Intent intent = new Intent(this.requireActivity(), MonitoringDetailActivity.class);
            // The tapped row's model travels to MonitoringDetailActivity as the "list" extra.
            intent.putExtra("list", this.monitoringList.get(position));
            this.startActivity(intent);
         }
      } else {
         AssistUtils2.Companion dateUtils = AssistUtils2.Companion;
         // Both dates are cut to yyyy-MM-dd and compared ignoring case. The dialog opens if they
         // fall on the same day, or if they differ and meter_value is 0.0. So a row read on an
         // earlier day with value 12.5 stays closed.
         if (StringsKt.equals(dateUtils.convertDateFormat(this.monitoringList.get(position).getServer_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), dateUtils.convertDateFormat(this.monitoringList.get(position).getMeter_reading_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), true)
               || !StringsKt.equals(dateUtils.convertDateFormat(this.monitoringList.get(position).getServer_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), dateUtils.convertDateFormat(this.monitoringList.get(position).getMeter_reading_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), true)
               && this.monitoringList.get(position).getMeter_value() == 0.0) {
            // The dialog gets this fragment as its close listener, plus the row's previous value,
            // measuring type and position, so the submitted value can be matched back to the row.
            MeterReadingDialog dialog = new MeterReadingDialog(this);
            dialog.newInstance(this.monitoringList.get(position).getPrevious_meter_value(), this.monitoringList.get(position).getMeasuring_type(), position).show(this.getChildFragmentManager(), "");
         }
      }

   }

   @Override
   public void onReadingSubmitted(String meterReadingValue, int position) throws JSONException {
      Intrinsics.checkNotNullParameter(meterReadingValue, "meterReadingValue");
      JSONObject request = new JSONObject();
      request.put("id", this.monitoringList.get(position).getId());
      request.put("meter_value", meterReadingValue);
      request.put("measuring_type", this.monitoringList.get(position).getMeasuring_type());
      MonitoringViewModel viewModel = this.monitoringViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("monitoringViewModel");
         viewModel = null;
      }

      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      // position and meterReadingValue are captured so that the reply updates the same row.
      viewModel.loadJsonResponse(activity, request).observe(this.getViewLifecycleOwner(), response -> onReadingSaved(this, position, meterReadingValue, response));
   }

   /**
    * Restarts the list from page 1 with a search term. Because searchdata stays in the shared
    * requestParams, later scroll pages and pull-to-refresh keep using it.
    */
   public final void search(String searchData) {
      try {
         Intrinsics.checkNotNullParameter(searchData, "searchData");
         IncludedListBinding currentBinding = this.binding;
         MonitoringViewModel viewModel = null;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            currentBinding = null;
         }

         currentBinding.listContent.swipeRefreshLayout.setRefreshing(true);
         EndlessScrollListener scrollListener = this.endlessScrollListener;
         if (scrollListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
            scrollListener = null;
         }

         // Resets the scroll listener, clears the rows and sets page back to 1, so the next load
         // starts a fresh first page instead of appending.
         scrollListener.reset();
         this.monitoringList.clear();
         MonitoringListAdapter adapter = this.monitoringAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monitoringAdapter");
            adapter = null;
         }

         adapter.updateList(this.monitoringList);
         this.requestParams.put("searchdata", searchData);
         this.page = 1;
         this.requestParams.put("page", 1);
         // Clearing this means onDataLoaded won't remove a last row as a placeholder, and
         // scrolling can request pages again.
         this.loadingMore = false;
         MonitoringViewModel currentViewModel = this.monitoringViewModel;
         if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monitoringViewModel");
         } else {
            viewModel = currentViewModel;
         }

         FragmentActivity activity = this.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         viewModel.loadMonitoringList(activity, this.requestParams, this.listType);
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Static accessors to the fragment's state
   public static final JSONObject getRequestParams(MonitoringListFragment fragment) {
      return fragment.requestParams;
   }

   public static final MonitoringListAdapter getMonitoringAdapter(MonitoringListFragment fragment) {
      return fragment.monitoringAdapter;
   }

   public static final ArrayList getMonitoringList(MonitoringListFragment fragment) {
      return fragment.monitoringList;
   }

   public static final MonitoringViewModel getMonitoringViewModel(MonitoringListFragment fragment) {
      return fragment.monitoringViewModel;
   }

   public static final int getPage(MonitoringListFragment fragment) {
      return fragment.page;
   }

   public static final String getListType(MonitoringListFragment fragment) {
      return fragment.listType;
   }

   public static final boolean isLoadingMore(MonitoringListFragment fragment) {
      return fragment.loadingMore;
   }

   /**
    * Changing page through these setters doesn't update the "page" key in requestParams; only
    * onLoadMore, search and refreshList keep the two in step.
    */
   public static final void setLoadingMore(MonitoringListFragment fragment, boolean loadingMore) {
      fragment.loadingMore = loadingMore;
   }

   public static final void setPage(MonitoringListFragment fragment, int page) {
      fragment.page = page;
   }

   /**
    * Pull-to-refresh handler. It does the same reset as search but leaves any existing searchdata
    * in the request.
    */
   private static final void refreshList(MonitoringListFragment fragment) {
      try {
         Intrinsics.checkNotNullParameter(fragment, "fragment");
         IncludedListBinding currentBinding = fragment.binding;
         MonitoringViewModel viewModel = null;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            currentBinding = null;
         }

         // Explicitly turns the spinner on so that onDataLoaded's isRefreshing check will turn it
         // off again.
         currentBinding.listContent.swipeRefreshLayout.setRefreshing(true);
         EndlessScrollListener scrollListener = fragment.endlessScrollListener;
         if (scrollListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
            scrollListener = null;
         }

         scrollListener.reset();
         fragment.page = 1;
         fragment.requestParams.put("page", 1);
         fragment.loadingMore = false;
         fragment.monitoringList.clear();
         MonitoringListAdapter adapter = fragment.monitoringAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monitoringAdapter");
            adapter = null;
         }

         adapter.updateList(fragment.monitoringList);
         MonitoringViewModel currentViewModel = fragment.monitoringViewModel;
         if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monitoringViewModel");
         } else {
            viewModel = currentViewModel;
         }

         FragmentActivity activity = fragment.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         viewModel.loadMonitoringList(activity, fragment.requestParams, fragment.listType);
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Returns true for every item, so the toolbar treats each click as handled even when only
    * menu_search starts SearchActivity with search_type 6.
    */
   private static final boolean onMenuItemClicked(MonitoringListFragment fragment, MenuItem item) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      int itemId = item.getItemId();
      MonitoringListFragment host = fragment;
      if (itemId == R.id.menu_search) {
         Intent intent = new Intent(host.requireActivity(), SearchActivity.class);
         intent.putExtra("search_type", 6);
         host.startActivity(intent);
      }

      return true;
   }

   /**
    * Ignores a null list completely, leaving the spinner and the rows as they were. Otherwise it
    * stops the spinner, drops any placeholder, appends the rows and switches between the list and
    * the empty view.
    */
   private static final void onDataLoaded(MonitoringListFragment fragment, ArrayList objects) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      if (objects != null) {
         IncludedListBinding currentBinding = fragment.binding;
         IncludedListBinding emptyViewBinding = null;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            currentBinding = null;
         }

         if (currentBinding.listContent.swipeRefreshLayout.isRefreshing()) {
            currentBinding = fragment.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               currentBinding = null;
            }

            currentBinding.listContent.swipeRefreshLayout.setRefreshing(false);
         }

         // Drop the loading placeholder added for the next page
         if (fragment.page > 1 && fragment.loadingMore) {
            ArrayList<MonitoringModel> list = fragment.monitoringList;
            // For example, when 10 rows plus a placeholder are showing on page 2, index 10 is
            // removed and 10 real rows remain.
            list.remove(list.size() - 1);
            fragment.loadingMore = false;
         }

         // plus builds a new list of the old and new rows for the adapter, and addAll then gives
         // monitoringList the same contents: 10 existing rows plus 10 loaded rows make 20 in both.
         List mergedList = CollectionsKt.plus(fragment.monitoringList, objects);
         MonitoringListAdapter adapter = fragment.monitoringAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monitoringAdapter");
            adapter = null;
         }

         adapter.updateList((ArrayList)mergedList);
         fragment.monitoringList.addAll(objects);
         // If no rows are left after merging, the list is hidden and the empty view is shown
         // instead.
         if (!fragment.monitoringList.isEmpty()) {
            currentBinding = fragment.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               currentBinding = null;
            }

            // The list and the empty view are always set together, so exactly one of them is
            // visible.
            currentBinding.listContent.recyclerView.setVisibility(View.VISIBLE);
            emptyViewBinding = fragment.binding;
            if (emptyViewBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               emptyViewBinding = null;
            }

            emptyViewBinding.listContent.emptyView.setVisibility(View.GONE);
         } else {
            currentBinding = fragment.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               currentBinding = null;
            }

            currentBinding.listContent.recyclerView.setVisibility(View.GONE);
            emptyViewBinding = fragment.binding;
            if (emptyViewBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
               emptyViewBinding = null;
            }

            emptyViewBinding.listContent.emptyView.setVisibility(View.VISIBLE);
         }
      }

   }

   /**
    * Shows the reply's response.message as a toast, or null when there is no reply. It then stores
    * the entered value in the row and redraws that row.
    */
   private static final void onReadingSaved(MonitoringListFragment fragment, int position, String meterReadingValue, JSONObject meterReadingResponse) {
      try {
         Intrinsics.checkNotNullParameter(fragment, "fragment");
         Intrinsics.checkNotNullParameter(meterReadingValue, "$meterReadingValue");
         AssistUtils2.Companion assistUtils = AssistUtils2.Companion;
         FragmentActivity activity = fragment.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         String message;
         JSONObject responseObject;
         // If the reply has no "response" object or no "message", getJSONObject or getString
         // throws JSONException, which is rethrown, and the row is left unchanged.
         if (meterReadingResponse != null && (responseObject = meterReadingResponse.getJSONObject("response")) != null) {
            message = responseObject.getString("message");
         } else {
            message = null;
         }

         assistUtils.showToast(activity, message);
         // parseDouble throws for text that isn't a number, such as "12,5". A non-zero stored
         // value means a row on a different day no longer opens the dialog in onItemClick.
         fragment.monitoringList.get(position).setMeter_value(Double.parseDouble(meterReadingValue));
         MonitoringListAdapter adapter = fragment.monitoringAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monitoringAdapter");
            adapter = null;
         }

         // Only the edited row is rebound, not the whole list.
         adapter.notifyItemChanged(position);
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows any throwable, including checked exceptions, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Never returns normally; the RuntimeException return type lets callers write "throw
      // sneakyThrow(t)" so the compiler treats that branch as ending.
      throw (T) thrown;
   }

   public static final class Companion {
      /**
       * Stores the flag under "hide_bar", which onViewCreated requires; true gives the search-mode
       * list with no toolbar.
       */
      public final MonitoringListFragment newInstance(boolean hide) {
         MonitoringListFragment myFragment = new MonitoringListFragment();
         Bundle args = new Bundle();
         args.putBoolean("hide_bar", hide);
         myFragment.setArguments(args);
         return myFragment;
      }

      private Companion() {
      }

      /**
       * Only delegates to the private constructor; the marker argument is not used.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
