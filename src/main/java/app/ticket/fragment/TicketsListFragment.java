/*
 * Shows one tab of tickets in a swipe-to-refresh list, built from fragment arguments into one JSON
 * request that MaintenanceViewModel pages through. onCreate reads the arguments and onViewCreated
 * fills requestParams (count, page, ticket_type and at most one filter). onViewCreated also wires
 * the adapter, an EndlessScrollListener for later pages and the refresh gesture, and loads page 1
 * at once only in some cases. Otherwise setMenuVisibility posts a delayed reload when the tab
 * becomes visible with an empty list. The refresh, search, scroll and reload paths all share page,
 * isLoading and requestParams, and write page into requestParams before fetching. Results arrive
 * through LiveData observed on the view lifecycle and go into TicketListAdapter.
 */
package app.ticket.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RefreshListBinding;

import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.ticket.MaintenanceViewModel;
import app.assist3.AssistUtils;
import app.assist3.TicketHelper;
import app.database.TelranexDao;

import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.ticket.activity.TicketsCommentActivity;
import com.symera.telranex.feature.ticket.activity.TicketsTrackActivity;
import com.symera.telranex.feature.ticket.activity.TicketsViewActivity;
import com.symera.telranex.feature.ticket.model.TicketsModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import ticket.adapter.TicketListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EndlessScrollListener;

/**
 * A simple [Fragment] subclass.
 * TicketsListFragment needs to be instantiated by calling
 * [TicketsListFragment.Companion.newInstance] factory method.
 */
public final class TicketsListFragment extends Fragment implements TicketListAdapter.OnTicketClickListener {
   /**
    * Holds the newInstance factory, whose argument keys are the ones onCreate reads back.
    */
   public static final Companion Companion = new Companion();
   /**
    * Comes from "tab_status". It is sent as ticket_type, selects the search type when 0, and picks
    * which stored rows are removed on refresh, search and reload.
    */
   private int tabStatus;
   public MaintenanceViewModel ticketsViewModel;
   /**
    * Declared as Object, so every use casts it to EndlessScrollListener. It is assigned in
    * onViewCreated, so the scroll, refresh and search paths need the view to exist first.
    */
   public Object endlessScrollListener;
   private RefreshListBinding binding;
   /**
    * One-based page counter that is copied into requestParams "page" before each fetch.
    */
   private int page = 1;
   /**
    * Set true after a scroll fetch and cleared when a later page comes back non-empty. While it is
    * true, onLoadMore asks for nothing more.
    */
   private boolean isLoading;
   private String qrData = "";
   private String dayCode = "";
   private String filterValues = "";
   /**
    * One JSONObject reused for every request, so keys put in onViewCreated stay until a later put
    * overwrites them.
    */
   private JSONObject requestParams = new JSONObject();
   private int equipTraceabilityId;
   private boolean dashboard;

   /**
    * Replaced in onViewCreated with a manager built once the fragment is attached.
    */
   private LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
   private TicketListAdapter ticketsAdapter;
   /**
    * Stays "" unless tabStatus is 0.
    */
   private String searchType = "";

   /**
    * Handler and runnable for the delayed reload from setMenuVisibility. Keeping them lets both
    * setMenuVisibility and onDestroyView cancel it. The no-op start gives removeCallbacks a
    * non-null runnable before anything is posted.
    */
   private Handler handler = new Handler();
   private Runnable pendingLoad = () -> noOp();

   static {
      // Lets AppCompat inflate vector drawables from resources; this runs once when the class
      // loads.
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
   }

   /**
    * The observer is tied to the view lifecycle owner, so it stops when the view is destroyed. It
    * is called right after loadTickets on the initial load and on each reload.
    */
   private final void observeLoading() {
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      if (viewLifecycleOwner != null) {
         final TicketsListFragment fragment = this;
         this.getTicketsViewModel().getEmptyStateLive().observe(viewLifecycleOwner, loading -> onLoadingChanged(fragment, loading));
      }

   }

   /**
    * The state changes only when loading has finished, the page is 1 and the adapter holds no
    * tickets. For example, loading=false on page 2 leaves the view unchanged.
    */
   private static final void onLoadingChanged(TicketsListFragment t, Boolean loading) {
      // shows the empty view once the first page finished loading without results
      if (!loading && t.getPage() == 1) {
         if (t.ticketsAdapter.getTickets().isEmpty()) {
            t.binding.refreshLayout.setRefreshing(false);
            t.binding.itemList.setVisibility(View.GONE);
            t.binding.emptyText.setVisibility(View.VISIBLE);
         }
      }

   }

   /**
    * Serializes with a Gson that has NullStringToEmptyAdapterFactory registered, and the type
    * token supplies the TicketsModel type. The result is the extra passed to the track screen.
    */
   private final String toJson(TicketsModel v) {
      String json = (new GsonBuilder()).registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().toJson(v, (new TicketsModelTypeToken()).getType());

      return json;
   }

   /**
    * Does nothing while the fragment has no context. When the view model returns null, no observer
    * is attached and the list does not change.
    */
   private final void loadTickets() {
      Context context = this.getContext();
      if (context != null) {
         try {
            LiveData data = this.getTicketsViewModel().fetchTicketsByTag(context, this.getRequestParams(), getSearchType(), this.tabStatus);
            if (data != null) {
               final TicketsListFragment fragment = this;
               data.observe(this.getViewLifecycleOwner(), (Observer<List>) list -> onTicketsLoaded(fragment, list));
            }

         } catch (Exception e) {
            // the view model call may throw a JSONException without declaring it
            if (!(e instanceof JSONException)) {
               throw e;
            }
            // The JSONException is logged and swallowed, so the list and the refresh spinner stay
            // as they are.
            AssistUtils.Companion.logException((JSONException) e);
         }
      }
   }

   /**
    * An empty result is ignored here, spinner included; the empty state is left to
    * onLoadingChanged. A non-empty result clears isLoading only past page 1, then shows the list
    * and stops the spinner.
    */
   private static final void onTicketsLoaded(TicketsListFragment t, List list) {
      if (!list.isEmpty()) {
         if (t.getPage() > 1 && t.isLoading()) {
            t.setLoading(false);
         }

         t.ticketsAdapter.updateTickets((ArrayList) list);
         t.binding.itemList.setVisibility(View.VISIBLE);
         t.binding.emptyText.setVisibility(View.GONE);
         if (t.binding.refreshLayout.isRefreshing()) {
            t.binding.refreshLayout.setRefreshing(false);
         }
      }

   }

   /**
    * Runs on the swipe gesture. It resets paging to page 1, deletes the tab's rows through the
    * DAO, empties the adapter and fetches again. The LiveData that fetchTicketsByTag returns is
    * not observed here.
    */
   private static final void onRefresh(TicketsListFragment t) {
      try {
         t.binding.refreshLayout.setRefreshing(true);
         ((EndlessScrollListener) t.getEndlessScrollListener()).reset();
         t.setPage(1);
         t.getRequestParams().put("page", t.getPage());
         t.setLoading(false);
         TelranexDatabase dbObj = TelranexDatabase.Companion.getDatabase(t.requireContext());
         if (dbObj != null) {
            TelranexDao dao = dbObj.getDao();
            if (dao != null) {
               dao.deleteVisitor(t.tabStatus);
            }
         }

         // With the adapter emptied, the empty checks in onLoadingChanged and setMenuVisibility
         // see no tickets until new ones arrive.
         t.ticketsAdapter.updateTickets(new ArrayList<>());
         t.getTicketsViewModel().fetchTicketsByTag(t.requireContext(), t.getRequestParams(), t.getSearchType(), t.tabStatus);
      } catch (Throwable thrown) {
         // Lets a JSONException from put escape as it is, without being wrapped.
         throw sneakyThrow(thrown);
      }
   }

   private static final void noOp() {
   }

   /**
    * Posted by setMenuVisibility. Unlike onRefresh, it clears stored rows through TicketHelper and
    * goes through loadTickets, so the result gets an observer.
    */
   private static final void reloadTickets(TicketsListFragment t) {
      try {
         t.setPage(1);
         t.getRequestParams().put("page", t.getPage());
         ((EndlessScrollListener) t.getEndlessScrollListener()).reset();
         t.binding.refreshLayout.setRefreshing(true);
         // The tab's stored rows are dropped before page 1 is loaded again.
         TicketHelper.Companion.removeCachedTicket(t.requireActivity(), t.tabStatus);
         t.loadTickets();
         t.observeLoading();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final Object getEndlessScrollListener() {
      return this.endlessScrollListener;
   }

   public final JSONObject getRequestParams() {
      return this.requestParams;
   }

   public final int getPage() {
      return this.page;
   }

   public final String getSearchType() {
      return this.searchType;
   }

   public final MaintenanceViewModel getTicketsViewModel() {
      return this.ticketsViewModel;
   }

   public final boolean isLoading() {
      return this.isLoading;
   }

   /**
    * Public entry point that needs onViewCreated to have run, because binding, adapter and scroll
    * listener are set there. The request restarts at page 1 with an empty adapter.
    */
   public final void searchTickets(String searchData) {
      try {
         this.binding.refreshLayout.setRefreshing(true);
         ((EndlessScrollListener) this.getEndlessScrollListener()).reset();
         TelranexDatabase dbObj = TelranexDatabase.Companion.getDatabase(this.requireContext());
         if (dbObj != null) {
            TelranexDao dao = dbObj.getDao();
            if (dao != null) {
               dao.deleteVisitor(this.tabStatus);
            }
         }

         this.ticketsAdapter.updateTickets(new ArrayList<>());
         this.page = 1;
         this.requestParams.put("page", 1);
         // Replaces any "filterdata" from onViewCreated, for example a date_range filter.
         // "qr_searchdata" and "fk_equipment_traceability_id" stay in the request.
         this.requestParams.put("filterdata", (new JSONObject()).put("searchdata", searchData));
         this.isLoading = false;
         this.loadTickets();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onItemClick(int position, View p0, TicketsModel model) throws JSONException {
      switch(p0.getId()) {
      case R.id.tv_label_call:
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            int executive = model.is_executive();
            String phoneNo = model.getExecutive_contact_no();
            String customerNo = model.getCustomer_contact_number();
            String companyNo = model.getCompany_contact_no();
            // TicketHelper chooses the customer or the company number by the signed-in role.
            String contactNo = TicketHelper.Companion.selectContactNumber(activity, executive, phoneNo, customerNo, companyNo);
            AssistUtils.Companion.dialNumber(activity, contactNo);
         }
         break;
      case R.id.tv_label_comments:
         // The comments screen receives a JSON string of selected ticket fields under
         // "json_object".
         this.startActivity((new Intent(this.getActivity(), TicketsCommentActivity.class)).putExtra("json_object", (new JSONObject()).put("id", model.getId()).put("equip_name", model.getEquipments_name()).put("ticket_id", model.getTicket_id()).put("ticket_date", model.getCreated_date()).put("ticket_status", model.getTicket_status()).put("equip_model_name", model.getEquipment_model_name()).put("fk_users_id", model.getFk_users_id()).put("ticket_type", model.getTicket_type()).toString()));
         break;
      case R.id.tv_label_track:
         Activity trackActivity = this.getActivity();
         if (trackActivity != null) {
            // The track screen receives the whole model as Gson JSON under the same "json_object"
            // key.
            trackActivity.startActivity((new Intent(this.getActivity(), TicketsTrackActivity.class)).putExtra("json_object", this.toJson(model)));
         }
         break;
      case R.id.cv_parent:
         Activity viewActivity = this.getActivity();
         if (viewActivity != null) {
            // The view screen receives the model itself, so this putExtra overload needs
            // TicketsModel to be Parcelable or Serializable.
            viewActivity.startActivity((new Intent(this.getActivity(), TicketsViewActivity.class)).putExtra("ticket_bean", model));
         }
         break;
      default:
         break;
      }

   }

   public final void setEndlessScrollListener(Object endlessScrollListener) {
      this.endlessScrollListener = endlessScrollListener;
   }

   public final void setLoading(boolean loading) {
      this.isLoading = loading;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getArguments() != null) {
         // Without an arguments bundle, the field defaults stay: tab 0, id 0, empty strings and
         // false.
         this.tabStatus = this.getArguments().getInt("tab_status");
         this.equipTraceabilityId = this.getArguments().getInt("equip_traceability_id");
         this.dayCode = this.getArguments().getString("day_code");
         this.filterValues = this.getArguments().getString("filterValues");
         this.dashboard = this.getArguments().getBoolean("Dashboard");
         this.qrData = this.getArguments().getString("qr_data");
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
      // The cast assumes fragment_recyclerview generates RefreshListBinding.
      this.binding = (RefreshListBinding) inflated;

      return this.binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      Runnable runnable = this.pendingLoad;
      // Cancelling here stops a pending reloadTickets from touching binding after the view is
      // gone.
      this.handler.removeCallbacks(runnable);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      try {
         super.onViewCreated(view, savedInstanceState);
         // Calling the factory directly creates a new MaintenanceViewModel each time the view is
         // created. It is not kept in a ViewModelStore.
         ViewModel viewModel = (new ViewModelProvider.NewInstanceFactory()).create(MaintenanceViewModel.class);
         this.setTicketsViewModel((MaintenanceViewModel) viewModel);
         if (this.tabStatus == 0) {
            this.searchType = "supportticket_search";
         }

         this.layoutManager = new LinearLayoutManager(getActivity());
         this.binding.itemList.setLayoutManager(this.layoutManager);
         this.binding.itemList.setHasFixedSize(true);
         this.requestParams.put("count", 10);
         this.requestParams.put("page", this.page);
         this.requestParams.put("ticket_type", this.tabStatus);
         // At most one filter is added, tried in this order: qr data, then the filterValues JSON,
         // then the traceability id as a string, then dayCode as a date range. For example, with
         // empty qrData and filterValues "{...}", filterdata is parsed from filterValues and
         // dayCode is ignored.
         if (!"".equals(this.qrData)) {
            this.requestParams.put("qr_searchdata", this.qrData);
         } else if (this.filterValues.length() > 0) {
            this.requestParams.put("filterdata", new JSONObject(this.filterValues));
         } else if (this.equipTraceabilityId != 0) {
            this.requestParams.put("fk_equipment_traceability_id", String.valueOf(this.equipTraceabilityId));
         } else if (!"".equals(this.dayCode)) {
            JSONObject searchFilter = new JSONObject();
            searchFilter.put("date_range", this.dayCode);
            this.requestParams.put("filterdata", (new JSONObject()).put("searchfilter", searchFilter));
         }

         this.ticketsAdapter = new TicketListAdapter(new ArrayList<>(), this);
         RecyclerView itemList = this.binding.itemList;
         itemList.setAdapter(this.ticketsAdapter);
         LinearLayoutManager manager = this.layoutManager;
         this.setEndlessScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
               try {
                  if (!TicketsListFragment.this.isLoading()) {
                     TicketsListFragment.this.setPage(TicketsListFragment.this.getPage() + 1);
                     TicketsListFragment.this.getRequestParams().put("page", TicketsListFragment.this.getPage());
                     TicketsListFragment.this.getTicketsViewModel().fetchTicketsByTag(TicketsListFragment.this.requireContext(), TicketsListFragment.this.getRequestParams(), TicketsListFragment.this.getSearchType(), TicketsListFragment.this.tabStatus);
                     TicketsListFragment.this.setLoading(true);
                  }
               } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
               }
            }
         });
         this.binding.itemList.addOnScrollListener((EndlessScrollListener) this.getEndlessScrollListener());
         final TicketsListFragment fragment = this;
         this.binding.refreshLayout.setOnRefreshListener(() -> onRefresh(fragment));
         // Only a date-range view, tab 0 or a dashboard view loads at once. Other tabs wait for
         // setMenuVisibility.
         if (!"".equals(this.dayCode) || this.tabStatus == 0 || this.dashboard) {
            this.binding.refreshLayout.setRefreshing(true);
            TicketHelper.Companion.removeCachedTicket(this.requireActivity(), this.tabStatus);
            this.loadTickets();
            this.observeLoading();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   public final void setPage(int page) {
      this.page = page;
   }

   public final void setTicketsViewModel(MaintenanceViewModel ticketsViewModel) {
      this.ticketsViewModel = ticketsViewModel;
   }

   @Override
   public void setMenuVisibility(boolean menuVisible) {
      // When the tab becomes visible and the adapter is missing or empty, any earlier post is
      // cancelled and reloadTickets runs after 250 ms. With quick toggles, only the last post
      // runs.
      super.setMenuVisibility(menuVisible);
      if (menuVisible) {
         // only reload when nothing has been loaded yet
         if (this.ticketsAdapter != null) {
            if (!this.ticketsAdapter.getTickets().isEmpty()) {
               return;
            }
         }

         this.handler.removeCallbacks(this.pendingLoad);
         this.handler = new Handler();
         final TicketsListFragment fragment = this;
         Runnable runnable = () -> reloadTickets(fragment);
         this.pendingLoad = runnable;
         this.handler.postDelayed(runnable, 250L);
      }

   }

   // rethrows checked exceptions (such as JSONException) from callbacks that cannot declare them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because of erasure, the cast to T is unchecked and never fails, so the original throwable
      // is thrown unchanged. The RuntimeException return type only lets callers write "throw
      // sneakyThrow(...)".
      throw (T) thrown;
   }

   public static final class Companion {
      /**
       * Writes all six values under the keys onCreate reads. Null strings are stored as given.
       */
      public final TicketsListFragment newInstance(int tabStatus, int equipTraceabilityId, String dayCode, String filterValues, boolean dashboard, String qrData) {
         TicketsListFragment fragment = new TicketsListFragment();
         Bundle args = new Bundle();
         args.putInt("tab_status", tabStatus);
         args.putInt("equip_traceability_id", equipTraceabilityId);
         args.putString("day_code", dayCode);
         args.putString("filterValues", filterValues);
         args.putBoolean("Dashboard", dashboard);
         args.putString("qr_data", qrData);
         fragment.setArguments(args);
         return fragment;
      }

      private Companion() {
      }
   }
}
