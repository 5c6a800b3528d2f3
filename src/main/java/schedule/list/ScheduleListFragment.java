package schedule.list;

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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.schedule.adapter.ScheduleAdapter;
import app.database.TelranexDao;
import app.databinding.RefreshListBinding;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import app.appointment.AppointmentConfirmationDialog;
import unnamed.EndlessScrollListener;
import app.assist3.AssistUtils;
import app.assist3.ScheduleDisplayHelper;
import telranex.viewmodel.MaintenanceViewModel;

import com.symera.telranex.feature.appointment.activity.AppointmentRescheduleActivity;
import com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleListFragment extends Fragment implements ScheduleAdapter.ScheduleClickListener, AppointmentConfirmationDialog.OnAppointmentStatusListener {
    /**
     * Single shared holder of the factory method; the null argument selects the public
     * constructor, which only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The factory as a static member of this class, the form SearchActivity calls.
     */
    public static ScheduleListFragment newInstance(int scheduleType, String qrCode, String dayCode, String filterData, boolean dashboard) {
        // Delegates so both call forms build the same argument Bundle.
        return Companion.newInstance(scheduleType, qrCode, dayCode, filterData, dashboard);
    }

    /**
     * Request sent to the view model; it always gets "tabledata" before a fetch, and onViewCreated
     * or searchSchedules may add "filterdata". Load-more, refresh and search send this same object
     * again after changing it.
     */
    private JSONObject requestBody;

    /**
     * One-based page number, reset to 1 by refresh and search and raised by one for each load-more
     * request. onLoadingChanged only shows the empty view while it is 1.
     */
    private int page;

    /**
     * Paging part of the request: "count" (10), "page" and "schedule_type". It is re-put into
     * requestBody after each page change.
     */
    private JSONObject tableData;

    private MaintenanceViewModel scheduleViewModel;

    /**
     * Set after a load-more request is sent and cleared only when a non-empty result arrives with
     * page above 1, or by refresh and search. While it is true, onLoadMore sends nothing, so an
     * empty later page stops further paging until a refresh or search.
     */
    private boolean isLoadingMore;

    /**
     * Declared as Object and cast to EndlessScrollListener wherever it is used; assigned in
     * onViewCreated.
     */
    private Object endlessScrollListener;

    private LinearLayoutManager layoutManager;

    private RefreshListBinding fragmentRecyclerviewBinding;

    private int scheduleType;

    private String dayCode;

    /**
     * When non-zero, onViewCreated adds a serial-number search filter; the code shown here never
     * assigns it, so it keeps its default of 0.
     */
    private int serialNumber;

    private String filterData;

    /**
     * Passed to every fetch; onViewCreated sets it to "schedule_search" when scheduleType is 0,
     * and otherwise it stays empty.
     */
    private String searchType;

    private boolean dashboard;

    private String qrCode;

    private ScheduleAdapter scheduleAdapter;

    /**
     * Posts the delayed reload from setMenuVisibility; the no-argument constructor binds it to the
     * looper of the thread that creates it.
     */
    private Handler handler;

    /**
     * Cancelled in onDestroyView and before each new post, so at most one delayed reload is
     * pending.
     */
    private Runnable refreshRunnable;

    public ScheduleListFragment() {
        JSONObject jSONObject = new JSONObject();
        this.requestBody = jSONObject;
        // Paging starts at page 1, matching the "page" value onViewCreated first writes into
        // tableData.
        this.page = 1;
        this.tableData = new JSONObject();
        this.isLoadingMore = false;
        this.layoutManager = new LinearLayoutManager(getActivity());
        // Empty strings mean "no filter"; onViewCreated compares each of these against "" to
        // decide which filter to add.
        this.dayCode = "";
        this.qrCode = "";
        this.filterData = "";
        this.searchType = "";
        this.handler = new Handler();
        // Starts as a runnable that does nothing, so onDestroyView and setMenuVisibility always
        // have an object to cancel; setMenuVisibility replaces it with one that reloads.
        this.refreshRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    /**
     * Observes the view model's loading flag so that an empty first page shows the empty view. The
     * observer is tied to the view lifecycle, so it is dropped when the view is destroyed. Each
     * call adds another observer.
     */
    private final void observeLoadingState() {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        MaintenanceViewModel maintenanceViewModel = this.scheduleViewModel;
        if (maintenanceViewModel == null) {
            // This call always throws, so the null assignment after it is never reached; the same
            // pattern guards every late-set field below.
            Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
            maintenanceViewModel = null;
        }
        maintenanceViewModel.getLoading().observe(viewLifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                onLoadingChanged(ScheduleListFragment.this, isLoading);
            }
        });
    }

    // Shows the empty view once the first page has finished loading and the list is still empty.
    private static final void onLoadingChanged(ScheduleListFragment fragment, Boolean isLoading) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (!isLoading && fragment.page == 1) {
            ScheduleAdapter scheduleAdapter = fragment.scheduleAdapter;
            if (scheduleAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleAdapter");
                scheduleAdapter = null;
            }
            if (scheduleAdapter.getScheduleList().isEmpty()) {
                RefreshListBinding refreshListBinding = fragment.fragmentRecyclerviewBinding;
                if (refreshListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    refreshListBinding = null;
                }
                refreshListBinding.refreshLayout.setRefreshing(false);
                RefreshListBinding listBinding = fragment.fragmentRecyclerviewBinding;
                if (listBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    listBinding = null;
                }
                listBinding.itemList.setVisibility(View.GONE);
                RefreshListBinding emptyBinding = fragment.fragmentRecyclerviewBinding;
                if (emptyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    emptyBinding = null;
                }
                emptyBinding.emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the current requestBody, searchType and scheduleType through the view model and
     * observes the returned LiveData with the view lifecycle. Nothing happens if the fragment is
     * detached (no context) or if the view model returns null. A null emission is ignored, and a
     * JSONException while showing results is logged, not thrown.
     */
    private final void fetchSchedules() {
        MaintenanceViewModel maintenanceViewModel;
        Context requireContext = getContext();
        if (requireContext != null) {
            MaintenanceViewModel maintenanceViewModel2 = this.scheduleViewModel;
            if (maintenanceViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                maintenanceViewModel = null;
            } else {
                maintenanceViewModel = maintenanceViewModel2;
            }
            // requestBody is passed as it is now, so callers must put "tabledata" and any
            // "filterdata" into it before calling.
            LiveData liveData2 = maintenanceViewModel.fetchSchedules(requireContext, this.requestBody, this.searchType, this.scheduleType);
            LiveData liveData = liveData2;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new Observer<List<ScheduleModel>>() {
                    @Override
                    public void onChanged(List<ScheduleModel> data) {
                        if (data == null) {
                            return;
                        }
                        try {
                            ScheduleListFragment.this.showSchedules(data);
                        } catch (JSONException e) {
                            AssistUtils.Companion.logException(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows a non-empty result: stops the refresh spinner, ends a pending load-more, hands the
     * list to the adapter and swaps the empty text for the list. An empty result changes nothing
     * here; the empty view comes from onLoadingChanged instead.
     */
    private final void showSchedules(List<ScheduleModel> schedules) throws JSONException {
        if (!schedules.isEmpty()) {
            RefreshListBinding refreshListBinding = this.fragmentRecyclerviewBinding;
            if (refreshListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                refreshListBinding = null;
            }
            if (refreshListBinding.refreshLayout.isRefreshing()) {
                RefreshListBinding refreshingBinding = this.fragmentRecyclerviewBinding;
                if (refreshingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    refreshingBinding = null;
                }
                refreshingBinding.refreshLayout.setRefreshing(false);
            }
            // Clears the load-more guard only for later pages; for example, with page 3 and
            // isLoadingMore true, the guard drops so the next scroll to the end can request page
            // 4.
            if (this.page > 1 && this.isLoadingMore) {
                this.isLoadingMore = false;
            }
            ScheduleAdapter scheduleAdapter = this.scheduleAdapter;
            if (scheduleAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleAdapter");
                scheduleAdapter = null;
            }
            // The list must be an ArrayList at runtime, or this cast throws ClassCastException.
            scheduleAdapter.updateSchedules((ArrayList) schedules);
            RefreshListBinding listBinding = this.fragmentRecyclerviewBinding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                listBinding = null;
            }
            listBinding.itemList.setVisibility(View.VISIBLE);
            RefreshListBinding emptyBinding = this.fragmentRecyclerviewBinding;
            if (emptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                emptyBinding = null;
            }
            emptyBinding.emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a new search from page 1: shows the spinner, resets the scroll listener, deletes
     * cached rows through the DAO with argument 0, gives the adapter an empty list and replaces
     * "filterdata" with {"searchdata": searchData}. Any date, QR or filter-data filter set in
     * onViewCreated is overwritten by this one. Must only run after onViewCreated, since it reads
     * the binding, adapter and scroll listener.
     */
    public final void searchSchedules(String searchData) {
        try {
            Intrinsics.checkNotNullParameter(searchData, "searchData");
            RefreshListBinding refreshListBinding = this.fragmentRecyclerviewBinding;
            if (refreshListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                refreshListBinding = null;
            }
            refreshListBinding.refreshLayout.setRefreshing(true);
            Object listener = this.endlessScrollListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
                listener = null;
            }
            EndlessScrollListener endlessScrollListener = (EndlessScrollListener) listener;
            // Resets the listener's own page tracking so it matches the page reset below.
            endlessScrollListener.reset();
            TelranexDatabase.Companion companion = TelranexDatabase.Companion;
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            TelranexDatabase telranexDatabase = companion.getDatabase(requireActivity);
            // The database must exist here; a null result fails at this check rather than at the
            // DAO call.
            Intrinsics.checkNotNull(telranexDatabase);
            TelranexDao dao = telranexDatabase.getDao();
            dao.deleteAmc(0);
            ScheduleAdapter scheduleAdapter = this.scheduleAdapter;
            if (scheduleAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleAdapter");
                scheduleAdapter = null;
            }
            scheduleAdapter.updateSchedules(new ArrayList<>());
            this.page = 1;
            // Page 1 goes into tableData and tableData back into requestBody, so the search asks
            // for the first page even after several load-more calls.
            this.tableData.put("page", 1);
            this.requestBody.put("tabledata", this.tableData);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("searchdata", searchData);
            this.requestBody.put("filterdata", jSONObject);
            // Clears the guard so that scrolling the new results can load more pages.
            this.isLoadingMore = false;
            // fetchSchedules sends the request once and observes the LiveData it returns.
            fetchSchedules();
        } catch (JSONException e) {
            // Rethrows the checked JSONException from put unchanged, without this method declaring
            // it.
            throw rethrow(e);
        }
    }

    @Override
    public void onScheduleClick(ScheduleModel model, View view) throws JSONException {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(view, "p0");
        int id = view.getId();
        if (id == R.id.ll_schedule_details) {
            Intent intent = new Intent(requireActivity(), ScheduleDetailsActivity.class);
            // The model is passed to the details screen as an extra, so ScheduleModel must be
            // Parcelable or Serializable.
            intent.putExtra("schedule_list", model);
            startActivity(intent);
        } else if (id == R.id.txt_confirm) {
            // The schedule id is sent as a JSON string, for example {"id":42} for id 42, not as a
            // number.
            JSONObject id2 = new JSONObject();
            id2.put("id", model.getId());
            Bundle bundle = new Bundle();
            bundle.putString("schedule_id", id2.toString());
            // Type 1 and source 1 are passed as they stand; the same pair is sent on the
            // reschedule path.
            bundle.putInt("appointment_type", 1);
            bundle.putInt("appointment_from", 1);
            bundle.putString("appointment_date", model.getAppointment_date());
            bundle.putString("schedule_ref_id", model.getSchedule_reference_id());
            // This fragment is the dialog's status listener, so a confirmation comes back through
            // onStatusChanged.
            AppointmentConfirmationDialog dialog = new AppointmentConfirmationDialog(this);
            // The dialog is shown on the child fragment manager, which ties it to this fragment's
            // lifetime.
            dialog.newInstance(bundle).show(getChildFragmentManager(), "");
        } else if (id == R.id.txt_reschedule) {
            Intent intent = new Intent(getActivity(), AppointmentRescheduleActivity.class);
            JSONObject json = new JSONObject();
            json.put("id", model.getId());
            // Unlike the confirm path, this payload also carries the current appointment status,
            // but not the schedule reference id.
            json.put("appointment_status", model.getAppointment_status());
            json.put("appointment_type", 1);
            json.put("appointment_from", 1);
            json.put("appointment_date", model.getAppointment_date());
            intent.putExtra("schedule_details", json.toString());
            // The reschedule result is returned to this fragment under request code 10001.
            startActivityForResult(intent, 10001);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, R.layo\u2026erview, container, false)");
        RefreshListBinding refreshListBinding = (RefreshListBinding) viewDataBinding;
        this.fragmentRecyclerviewBinding = refreshListBinding;
        // The binding was just assigned a value already checked as non-null, so this branch does
        // not run.
        if (refreshListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
            refreshListBinding = null;
        }
        View root = refreshListBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "fragmentRecyclerviewBinding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a delayed reload so it cannot run after the view is gone, when
        // getViewLifecycleOwner would throw.
        this.handler.removeCallbacks(this.refreshRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            String dayCode;
            Boolean bool;
            String qrCode;
            String filterData;
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, savedInstanceState);
            Bundle arguments = getArguments();
            // Missing arguments or a missing key both give schedule type 0.
            this.scheduleType = arguments == null ? 0 : arguments.getInt("schedule_type", 0);
            Bundle arguments2 = getArguments();
            if (arguments2 == null) {
                dayCode = null;
            } else {
                dayCode = arguments2.getString("day_code");
            }
            Intrinsics.checkNotNull(dayCode);
            Intrinsics.checkNotNullExpressionValue(dayCode, "arguments?.getString(\"day_code\")!!");
            this.dayCode = dayCode;
            Bundle arguments3 = getArguments();
            if (arguments3 == null) {
                bool = null;
            } else {
                // getBoolean gives false when the key is absent, but missing arguments as a whole
                // still fail the null check below.
                bool = Boolean.valueOf(arguments3.getBoolean("dashboard"));
            }
            Intrinsics.checkNotNull(bool);
            this.dashboard = bool.booleanValue();
            Bundle arguments4 = getArguments();
            if (arguments4 == null) {
                qrCode = null;
            } else {
                qrCode = arguments4.getString("qr_code");
            }
            Intrinsics.checkNotNull(qrCode);
            Intrinsics.checkNotNullExpressionValue(qrCode, "arguments?.getString(\"qr_code\")!!");
            this.qrCode = qrCode;
            Bundle arguments5 = getArguments();
            if (arguments5 == null) {
                filterData = null;
            } else {
                filterData = arguments5.getString("filter_data");
            }
            Intrinsics.checkNotNull(filterData);
            Intrinsics.checkNotNullExpressionValue(filterData, "arguments?.getString(\"filter_data\")!!");
            this.filterData = filterData;
            if (this.scheduleType == 0) {
                this.searchType = "schedule_search";
            }
            ViewModelProvider.NewInstanceFactory newInstanceFactory = new ViewModelProvider.NewInstanceFactory();
            // Created directly by a new factory rather than through a provider bound to this
            // fragment, so each call of onViewCreated gets a new MaintenanceViewModel.
            ViewModel createdViewModel = newInstanceFactory.create(MaintenanceViewModel.class);
            Intrinsics.checkNotNullExpressionValue(createdViewModel, "NewInstanceFactory().cre\u2026uleViewModel::class.java)");
            ViewModel viewModel = createdViewModel;
            this.scheduleViewModel = (MaintenanceViewModel) viewModel;
            RefreshListBinding refreshListBinding = this.fragmentRecyclerviewBinding;
            if (refreshListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                refreshListBinding = null;
            }
            // Replaces the layout manager built in the constructor with one made now that the
            // fragment has an activity; the scroll listener below uses this one.
            this.layoutManager = new LinearLayoutManager(getActivity());
            refreshListBinding.itemList.setLayoutManager(this.layoutManager);
            RefreshListBinding fixedSizeBinding = this.fragmentRecyclerviewBinding;
            if (fixedSizeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                fixedSizeBinding = null;
            }
            fixedSizeBinding.itemList.setHasFixedSize(true);
            // Ten items per page; together with page 1 and type t, tableData becomes
            // {"count":10,"page":1,"schedule_type":t}.
            this.tableData.put("count", 10);
            this.tableData.put("page", this.page);
            this.tableData.put("schedule_type", this.scheduleType);
            // The filter blocks below each overwrite the same "filterdata" key, so the last
            // non-empty one wins: with dayCode "D" and qrCode "Q" both set, filterdata ends up as
            // {"qr_searchdata":"Q"}, and non-empty filterData overrides both.
            if (this.serialNumber != 0) {
                JSONObject equipmentSearch = new JSONObject();
                equipmentSearch.put("serialnumber", String.valueOf(this.serialNumber));
                JSONObject searchFilter = new JSONObject();
                searchFilter.put("searchfilter", equipmentSearch);
                this.requestBody.put("filterdata", searchFilter);
            }
            if (!Intrinsics.areEqual(this.dayCode, "")) {
                JSONObject dateRangeSearch = new JSONObject();
                dateRangeSearch.put("date_range", this.dayCode);
                JSONObject searchFilter2 = new JSONObject();
                searchFilter2.put("searchfilter", dateRangeSearch);
                this.requestBody.put("filterdata", searchFilter2);
            }
            if (!Intrinsics.areEqual(this.qrCode, "")) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("qr_searchdata", this.qrCode);
                this.requestBody.put("filterdata", jSONObject);
            }
            if (!Intrinsics.areEqual(this.filterData, "")) {
                JSONObject jSONObject2 = this.requestBody;
                String filterJson = this.filterData;
                // filterData must be a JSON object string; anything else throws JSONException
                // here, which is rethrown.
                jSONObject2.put("filterdata", new JSONObject(filterJson));
            }
            // Done after the filters so the request always carries the current paging data.
            this.requestBody.put("tabledata", this.tableData);
            RefreshListBinding nestedScrollBinding = this.fragmentRecyclerviewBinding;
            if (nestedScrollBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                nestedScrollBinding = null;
            }
            nestedScrollBinding.itemList.setNestedScrollingEnabled(true);
            ArrayList<ScheduleModel> arrayList = new ArrayList<>();
            int type = this.scheduleType;
            // The adapter starts with an empty list and learns the schedule type, which is passed
            // on so it can vary per type.
            this.scheduleAdapter = new ScheduleAdapter(arrayList, this, type);
            RefreshListBinding adapterBinding = this.fragmentRecyclerviewBinding;
            if (adapterBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                adapterBinding = null;
            }
            RecyclerView recyclerView = adapterBinding.itemList;
            ScheduleAdapter scheduleAdapter = this.scheduleAdapter;
            if (scheduleAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleAdapter");
                scheduleAdapter = null;
            }
            recyclerView.setAdapter(scheduleAdapter);
            RefreshListBinding decorationBinding = this.fragmentRecyclerviewBinding;
            if (decorationBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                decorationBinding = null;
            }
            RecyclerView recyclerView2 = decorationBinding.itemList;
            ScheduleAdapter scheduleAdapter2 = this.scheduleAdapter;
            if (scheduleAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleAdapter");
                scheduleAdapter2 = null;
            }
            // The adapter also serves as the header source, so it must implement the sticky-header
            // adapter interface.
            recyclerView2.addItemDecoration(new StickyHeaderDecoration(scheduleAdapter2));
            this.endlessScrollListener = new EndlessScrollListener(this.layoutManager) {
                // Requests the next page unless a page load is still pending.
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    try {
                        MaintenanceViewModel maintenanceViewModel2;
                        // Only one load-more request is in flight at a time; for example, from
                        // page 1 the first call sets page 2 and sends it, and later calls are
                        // skipped until showSchedules clears the guard.
                        if (!ScheduleListFragment.this.isLoadingMore) {
                            ScheduleListFragment scheduleListFragment = ScheduleListFragment.this;
                            ScheduleListFragment.this.page = scheduleListFragment.page + 1;
                            ScheduleListFragment.this.tableData.put("page", ScheduleListFragment.this.page);
                            ScheduleListFragment.this.requestBody.put("tabledata", ScheduleListFragment.this.tableData);
                            MaintenanceViewModel maintenanceViewModel3 = ScheduleListFragment.this.scheduleViewModel;
                            if (maintenanceViewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                                maintenanceViewModel2 = null;
                            } else {
                                maintenanceViewModel2 = maintenanceViewModel3;
                            }
                            Context requireContext = ScheduleListFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                            // The returned LiveData is not observed here; the flag is set after
                            // the request so the guard covers the time until results arrive.
                            maintenanceViewModel2.fetchSchedules(requireContext, ScheduleListFragment.this.requestBody, ScheduleListFragment.this.searchType, ScheduleListFragment.this.scheduleType);
                            ScheduleListFragment.this.isLoadingMore = true;
                        }
                    } catch (JSONException e) {
                        throw rethrow(e);
                    }
                }
            };
            RefreshListBinding scrollListenerBinding = this.fragmentRecyclerviewBinding;
            if (scrollListenerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                scrollListenerBinding = null;
            }
            RecyclerView recyclerView3 = scrollListenerBinding.itemList;
            Object listener = this.endlessScrollListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
                listener = null;
            }
            recyclerView3.addOnScrollListener((EndlessScrollListener) listener);
            RefreshListBinding refreshListenerBinding = this.fragmentRecyclerviewBinding;
            if (refreshListenerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                refreshListenerBinding = null;
            }
            // Pull-to-refresh restarts from page 1 while keeping the current filters.
            refreshListenerBinding.refreshLayout.setOnRefreshListener(() -> refreshSchedules(this));
            // Loads at once when a date or QR filter is given, for schedule type 0, or on the
            // dashboard; otherwise loading waits for setMenuVisibility(true) or a pull to refresh.
            if (!Intrinsics.areEqual(this.dayCode, "") || !Intrinsics.areEqual(this.qrCode, "") || this.scheduleType == 0 || this.dashboard) {
                RefreshListBinding refreshingBinding = this.fragmentRecyclerviewBinding;
                if (refreshingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    refreshingBinding = null;
                }
                refreshingBinding.refreshLayout.setRefreshing(true);
                observeLoadingState();
                fetchSchedules();
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Restarts the list from page 1 with the current filters: shows the spinner, resets paging and
     * the load-more guard, deletes cached rows for this schedule type, gives the adapter an empty
     * list and asks the view model again. Unlike searchSchedules, it keeps "filterdata" and skips
     * the DAO call when the database or DAO is null.
     */
    private static final void refreshSchedules(ScheduleListFragment fragment) {
        try {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            RefreshListBinding refreshListBinding = fragment.fragmentRecyclerviewBinding;
            // Stays null unless the view model is set; if it is not set, the check below throws
            // before the cast is used.
            Object viewModel = null;
            if (refreshListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                refreshListBinding = null;
            }
            refreshListBinding.refreshLayout.setRefreshing(true);
            Object listener = fragment.endlessScrollListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
                listener = null;
            }
            EndlessScrollListener scrollListener = (EndlessScrollListener) listener;
            scrollListener.reset();
            fragment.page = 1;
            fragment.tableData.put("page", 1);
            fragment.requestBody.put("tabledata", fragment.tableData);
            fragment.isLoadingMore = false;
            TelranexDatabase.Companion companion = TelranexDatabase.Companion;
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            TelranexDatabase telranexDatabase = companion.getDatabase(requireContext);
            if (telranexDatabase != null) {
                TelranexDao dao = telranexDatabase.getDao();
                if (dao != null) {
                    // Deletes cached rows for the current schedule type, whereas searchSchedules
                    // passes 0.
                    dao.deleteAmc(fragment.scheduleType);
                }
            }
            ScheduleAdapter scheduleAdapter = fragment.scheduleAdapter;
            if (scheduleAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleAdapter");
                scheduleAdapter = null;
            }
            scheduleAdapter.updateSchedules(new ArrayList<>());
            MaintenanceViewModel maintenanceViewModel = fragment.scheduleViewModel;
            if (maintenanceViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
            } else {
                viewModel = maintenanceViewModel;
            }
            MaintenanceViewModel maintenanceViewModel2 = (MaintenanceViewModel) viewModel;
            Context requireContext2 = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            // The returned LiveData is not observed here, so results shown after a refresh come
            // only through an observer added earlier.
            maintenanceViewModel2.fetchSchedules(requireContext2, fragment.requestBody, fragment.searchType, fragment.scheduleType);
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onStatusChanged(int i, Object scheduleId) {
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");

        // The id must arrive as an Integer; it is widened to double because the DAO lookup takes a
        // double, so 42 becomes 42.0.
        double id = ((Integer) scheduleId).intValue();

        TelranexDatabase.Companion companion = TelranexDatabase.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        TelranexDatabase telranexDatabase = companion.getDatabase(requireContext);
        ScheduleModel item = null;
        if (telranexDatabase != null) {
            TelranexDao dao = telranexDatabase.getDao();
            if (dao != null) {
                item = dao.getScheduleById(id);
            }
        }
        // Fails if the database, the DAO or a row with this id is missing.
        Intrinsics.checkNotNull(item);
        // Set before the texts below are built, because each of them reads the appointment status.
        item.setAppointment_status(2);
        ScheduleDisplayHelper.Companion companion2 = ScheduleDisplayHelper.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        item.setAppointment_date_text(companion2.buildAppointmentDateText(requireActivity, item.getSchedule_appointment_required(), item.getAppointment_status(), item.getAppointment_date()));
        int schedule_status = item.getSchedule_status();
        int appointment_status = item.getAppointment_status();
        int schedule_appointment_required = item.getSchedule_appointment_required();
        int schedule_workorder_approval_required = item.getSchedule_workorder_approval_required();
        int work_order_status = item.getWork_order_status();
        FragmentActivity requireActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
        item.setSchedule_status_text(companion2.getScheduleStatusText(schedule_status, appointment_status, schedule_appointment_required, schedule_workorder_approval_required, work_order_status, requireActivity2));
        FragmentActivity requireActivity3 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
        item.setStatus_color_code_text(companion2.getStatusColorCode(requireActivity3, item.getSchedule_status(), item.getSchedule_appointment_required(), item.getSchedule_workorder_approval_required(), item.getAppointment_status(), item.getWork_order_status()));
        TelranexDatabase.Companion companion3 = TelranexDatabase.Companion;
        FragmentActivity requireActivity4 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
        TelranexDatabase telranexDatabase2 = companion3.getDatabase(requireActivity4);
        if (telranexDatabase2 != null) {
            TelranexDao dao2 = telranexDatabase2.getDao();
            if (dao2 != null) {
                dao2.updateAttachmentStatus(item.getId(), item.getAppointment_status(), item.getSchedule_status_text(), item.getStatus_color_code_text());
            }
        }

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            ScheduleAdapter scheduleAdapter = this.scheduleAdapter;
            if (scheduleAdapter != null) {
                Boolean valueOf = scheduleAdapter == null ? null : Boolean.valueOf(scheduleAdapter.getScheduleList().isEmpty());
                Intrinsics.checkNotNull(valueOf);
                if (!valueOf.booleanValue()) {
                    return;
                }
            }
            this.handler.removeCallbacks(this.refreshRunnable);
            // A fresh Handler is made on the calling thread, and the old one's pending reload has
            // just been cancelled.
            this.handler = new Handler();
            this.refreshRunnable = new Runnable() {
                @Override
                public final void run() {
                    ScheduleListFragment.reloadSchedules(ScheduleListFragment.this);
                }
            };
            this.handler.postDelayed(this.refreshRunnable, 250L);
        }
    }

    /**
     * Shows the spinner and starts a fetch with the current request; because it calls
     * getViewLifecycleOwner, it must run while the view exists, which onDestroyView ensures by
     * cancelling the delayed call.
     */
    private static final void reloadSchedules(ScheduleListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        RefreshListBinding refreshListBinding = fragment.fragmentRecyclerviewBinding;
        if (refreshListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
            refreshListBinding = null;
        }
        refreshListBinding.refreshLayout.setRefreshing(true);
        // Adds another loading observer and another result observer on each call.
        fragment.observeLoadingState();
        fragment.fetchSchedules();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type variable lets a checked exception pass without being declared;
        // callers write "throw rethrow(e)" so the compiler sees that the path ends.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Packs the five values under the keys onViewCreated reads; the three strings must be
         * non-null, and passing "" means "no filter" for each.
         */
        public final ScheduleListFragment newInstance(int scheduleType, String qrCode, String dayCode, String filterData, boolean dashboard) {
            Intrinsics.checkNotNullParameter(qrCode, "qrCode");
            Intrinsics.checkNotNullParameter(dayCode, "dayCode");
            Intrinsics.checkNotNullParameter(filterData, "filterData");
            ScheduleListFragment fragment = new ScheduleListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("schedule_type", scheduleType);
            bundle.putString("qr_code", qrCode);
            bundle.putString("day_code", dayCode);
            bundle.putBoolean("dashboard", dashboard);
            bundle.putString("filter_data", filterData);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
