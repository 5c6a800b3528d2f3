/*
 * Shows a paged, pull-to-refresh list of appointments of one type in a RecyclerView, and opens
 * detail, reschedule or confirmation screens when an item is tapped. The type comes from the
 * arguments set by Companion.newInstance. onViewCreated builds the request JSON, adapter, scroll
 * listener and refresh listener, but starts no fetch. Loading begins when setMenuVisibility(true)
 * finds no items and posts reloadDelayed, which resets to page 1 and calls loadSchedules and
 * observeLoadState. Their LiveData observers fill the adapter or show the empty text. Scrolling,
 * pull-to-refresh and status changes all change the same pageParams object inside requestJson
 * before each fetchAppointments call.
 */
package appointment.ui;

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

import app.appointment.AppointmentConfirmationDialog;
import app.databinding.RefreshListBinding;
import app.database.TelranexDao;
import adapter.AppointmentAdapter;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import com.symera.telranex.feature.appointment.activity.AppointmentRescheduleActivity;
import com.symera.telranex.feature.appointment.model.AppointmentModel;
import com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import telranex.viewmodel.MaintenanceViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EndlessScrollListener;

/**
 * Implements the adapter's item listener and the confirmation dialog's status listener, so item
 * taps arrive in onItemAction and status changes in onStatusChanged.
 */
public final class AppointmentListFragment extends Fragment implements AppointmentAdapter.OnAppointmentItemListener,
        AppointmentConfirmationDialog.OnAppointmentStatusListener {
    /**
     * Static holder for the newInstance factory.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Value of the "appointment_type" argument. It is sent as appointment_status in the request
     * and picks which cached rows deleteAppointment removes.
     */
    private int appointmentType;
    /**
     * Request body for every fetchAppointments call. Its "tabledata" entry is the pageParams
     * object itself, so later puts into pageParams already show here, and each re-put of
     * "tabledata" stores that same object again.
     */
    private JSONObject requestJson = new JSONObject();
    /**
     * Page number, starting at 1. Refresh, status change and reloadDelayed set it back to 1, and
     * each onLoadMore raises it by one.
     */
    private int page = 1;
    private AppointmentAdapter appointmentAdapter;
    private MaintenanceViewModel scheduleViewModel;
    /**
     * Set once a next-page request has been sent. A non-empty result with page above 1 clears it,
     * as do refresh and status change. While it is set, onLoadMore sends nothing.
     */
    private boolean loadingMore;
    /**
     * setMenuVisibility replaces this with a new Handler each time it schedules a reload.
     * onDestroyView removes pendingRunnable from whichever handler is current, which is the one
     * the runnable was posted to.
     */
    private Handler handler = new Handler();
    private JSONObject pageParams = new JSONObject();
    /**
     * The last posted delayed reload. It starts as an empty lambda, so removing it before anything
     * has been posted does nothing.
     */
    private Runnable pendingRunnable = () -> {};
    /**
     * The LiveData most recently returned through loadSchedules. It is kept so its observers can
     * be detached before the next fetch.
     */
    private LiveData appointmentsData;
    private RefreshListBinding binding;
    /**
     * The EndlessScrollListener created in onViewCreated. Because it is typed as Object, every use
     * casts it, and a use before onViewCreated throws UninitializedPropertyAccessException.
     */
    private Object endlessScrollListener;

    // Accessors used by the endless scroll listener.
    public static final int getAppointmentType(AppointmentListFragment fragment) {
        return fragment.appointmentType;
    }

    public static final JSONObject getRequestJson(AppointmentListFragment fragment) {
        return fragment.requestJson;
    }

    public static final int getPage(AppointmentListFragment fragment) {
        return fragment.page;
    }

    public static final MaintenanceViewModel getScheduleViewModel(AppointmentListFragment fragment) {
        return fragment.scheduleViewModel;
    }

    public static final JSONObject getPageParams(AppointmentListFragment fragment) {
        return fragment.pageParams;
    }

    public static final boolean isLoadingMore(AppointmentListFragment fragment) {
        return fragment.loadingMore;
    }

    public static final void setLoadingMore(AppointmentListFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
    }

    public static final void setPage(AppointmentListFragment fragment, int page) {
        fragment.page = page;
    }

    /**
     * Fetches with the current requestJson and sends each emitted list to onSchedulesLoaded. The
     * observer is bound to the view lifecycle, so it stops when the view is destroyed. Nothing
     * happens while the fragment has no context.
     */
    private final void loadSchedules() {
        Context context = this.getContext();
        if (context != null) {
            MaintenanceViewModel viewModel = this.scheduleViewModel;
            if (viewModel == null) {
                // Kotlin's Intrinsics call throws UninitializedPropertyAccessException here, so
                // the assignment after it never runs. The same guard pattern protects every
                // late-set field in this class.
                Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                viewModel = null;
            }
            // Each fetch returns a new live query, so the previous one's observer is removed first.
            if (this.appointmentsData != null) {
                this.appointmentsData.removeObservers(this.getViewLifecycleOwner());
            }
            LiveData data = viewModel.fetchAppointments(context, this.requestJson, "", this.appointmentType);
            this.appointmentsData = data;
            if (data != null) {
                data.observe(this.getViewLifecycleOwner(), ((Observer<List>) list -> this.onSchedulesLoaded(this, list)));
            }
        }
    }

    /**
     * Handles each list emitted by the observed query. A non-empty list goes to adapter.setItems,
     * the RecyclerView is shown, the empty text is hidden and the spinner stops. An empty list
     * changes nothing here, which leaves the empty state to onLoadStateChanged.
     */
    private static final void onSchedulesLoaded(AppointmentListFragment fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        try {
            if (false) {
                throw (JSONException) null;
            }
            Intrinsics.checkNotNullExpressionValue(list, "responseList");
            if (!list.isEmpty()) {
                // Clears the load-more guard only for a non-empty page after the first. For
                // example, when page 2 arrives, the next scroll can request page 3.
                if (fragment.page > 1 && fragment.loadingMore) {
                    fragment.loadingMore = false;
                }
                AppointmentAdapter adapter = fragment.appointmentAdapter;
                RefreshListBinding b = null;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appointmentAdapter");
                    adapter = null;
                }

                // The emitted list is cast to ArrayList, so the query must emit an ArrayList or
                // this cast throws.
                adapter.setItems((ArrayList)list);
                b = fragment.binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    b = null;
                }

                // The list is shown and the empty text
                // hidden.
                b.itemList.setVisibility(View.VISIBLE);
                b = fragment.binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    b = null;
                }

                b.emptyText.setVisibility(View.GONE);
                b = fragment.binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    b = null;
                }

                // The spinner is only turned off if it is currently on.
                if (b.refreshLayout.isRefreshing()) {
                    b = fragment.binding;
                    if (b == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                        b = null;
                    }

                    b.refreshLayout.setRefreshing(false);
                }
            }
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }

    }

    /**
     * Subscribes onLoadStateChanged to the view model's loading flag. It first removes this view's
     * earlier loading observers, so calling it on every reload does not stack duplicate observers.
     */
    private final void observeLoadState() {
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();

        MaintenanceViewModel viewModel = this.scheduleViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
            viewModel = null;
        }

        viewModel.getLoading().removeObservers(viewLifecycleOwner);
        viewModel.getLoading().observe(viewLifecycleOwner, (b) -> this.onLoadStateChanged(this, b));
    }

    /**
     * When loading ends on page 1 and the adapter has no items, this stops the spinner, hides the
     * list and shows the empty text. While loading, or on later pages, nothing changes, so an
     * empty next page keeps the rows already shown.
     */
    private static final void onLoadStateChanged(AppointmentListFragment fragment, Boolean b) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (!b && fragment.page == 1) {
            AppointmentAdapter adapter = fragment.appointmentAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appointmentAdapter");
                adapter = null;
            }

            if (adapter.getItems().isEmpty()) {
                RefreshListBinding b1 = fragment.binding;
                if (b1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    b1 = null;
                }

                b1.refreshLayout.setRefreshing(false);
                b1 = fragment.binding;
                if (b1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    b1 = null;
                }

                b1.itemList.setVisibility(View.GONE);
                b1 = fragment.binding;
                if (b1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                    b1 = null;
                }

                b1.emptyText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Pull-to-refresh handler. The order is: spinner on, scroll listener reset, page 1,
     * deleteAppointment, adapter emptied, then a fresh request. The LiveData returned by that
     * request is not observed here.
     */
    private static final void onRefresh(AppointmentListFragment fragment) {
        // The try wraps JSONObject.put, whose checked JSONException rethrow passes on unchanged.
        try {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            RefreshListBinding b = fragment.binding;

            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                b= null;
            }

            MaintenanceViewModel viewModel = null;

            b.refreshLayout.setRefreshing(true);

            Object listener = fragment.endlessScrollListener;

            if (listener == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");

                listener = kotlin.Unit.INSTANCE;
            }

            ((EndlessScrollListener)listener).reset();
            fragment.page = 1;

            // pageParams is the object already stored under "tabledata", so this sets the outgoing
            // page to 1.
            fragment.pageParams.put("page", 1);
            fragment.requestJson.put("tabledata", fragment.pageParams);
            // Clearing the guard lets the next scroll load page 2 again.
            fragment.loadingMore = false;
            TelranexDatabase.Companion companion = TelranexDatabase.Companion;
            Context context = fragment.requireContext();

            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

            TelranexDatabase database = companion.getDatabase(context);

            if (database != null) {
                TelranexDao dao = database.getDao();

                if (dao != null) {
                    // Removes cached rows for this appointment type only. onStatusChanged instead
                    // clears every cached appointment.
                    dao.deleteAppointment(fragment.appointmentType);
                }
            }

            AppointmentAdapter adapter = fragment.appointmentAdapter;

            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appointmentAdapter");
                adapter = null;
            }

            ArrayList items = new ArrayList();

            adapter.setItems(items);

            viewModel = fragment.scheduleViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                viewModel = null;
            }

            Context loadContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(loadContext, "requireContext()");

            viewModel.fetchAppointments(loadContext, fragment.requestJson, "", fragment.appointmentType);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static final void noOp() {}

    /**
     * Run by the runnable that setMenuVisibility posts. It sets page 1 in the request, resets the
     * scroll listener and turns the spinner on. Unlike onRefresh, it neither deletes cached rows
     * nor empties the adapter, and it does observe the new query.
     */
    private static final void reloadDelayed(AppointmentListFragment fragment) {
        try {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            fragment.page = 1;
            fragment.pageParams.put("page", 1);
            fragment.requestJson.put("tabledata", fragment.pageParams);
            Object listener = fragment.endlessScrollListener;

            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
                listener = kotlin.Unit.INSTANCE;
            }

            ((EndlessScrollListener)listener).reset();
            RefreshListBinding b = fragment.binding;

            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                b = null;
            }

            b.refreshLayout.setRefreshing(true);
            // The page must already be set to 1, because loadSchedules reads requestJson when it
            // calls fetchAppointments. observeLoadState comes after, so the empty-state check runs
            // for this page-1 load.
            fragment.loadSchedules();
            fragment.observeLoadState();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Inflates fragment_recyclerview through data binding without attaching it to the container,
     * because the fragment manager attaches the returned root. Every other method reads the
     * binding stored here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layo\u2026erview, container, false)");
        this.binding = (RefreshListBinding)inflated;
        RefreshListBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
            b = null;
        }

        View root = b.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "fragmentRecyclerviewBinding.root");
        return root;
    }

    /**
     * Cancels a reload still waiting in the handler, so reloadDelayed cannot run after the view is
     * gone. If it did run, its getViewLifecycleOwner call would fail on a fragment without a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Runnable runnable = this.pendingRunnable;
        Handler currentHandler = this.handler;
        currentHandler.removeCallbacks(runnable);
    }

    /**
     * Prepares state for a new view: reads the type, deletes cached rows for that type, creates
     * the view model, configures the RecyclerView, builds the request, and wires the scroll and
     * refresh listeners. No fetch starts here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, savedInstanceState);
            Bundle arguments = this.getArguments();
            Integer appointmentTypeArg;

            if (arguments == null) {
                appointmentTypeArg = null;
            } else {
                // A missing key yields 0. Missing arguments leave null, which the checkNotNull
                // below rejects with an exception.
                appointmentTypeArg = arguments.getInt("appointment_type", 0);
            }

            Intrinsics.checkNotNull(appointmentTypeArg);
            this.appointmentType = appointmentTypeArg;
            TelranexDatabase.Companion companion = TelranexDatabase.Companion;
            Context context = this.requireContext();

            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

            TelranexDatabase database = companion.getDatabase(context);

            if (database != null) {
                TelranexDao dao = database.getDao();

                if (dao != null) {
                    dao.deleteAppointment(this.appointmentType);
                }
            }

            // NewInstanceFactory only constructs a MaintenanceViewModel and does not keep it in a
            // ViewModelStore. Each view creation therefore gets a fresh instance that does not
            // survive configuration changes.
            ViewModel createdViewModel = (new ViewModelProvider.NewInstanceFactory()).create(MaintenanceViewModel.class);
            Intrinsics.checkNotNullExpressionValue(createdViewModel, "NewInstanceFactory().cre\u2026uleViewModel::class.java)");
            this.scheduleViewModel = (MaintenanceViewModel)createdViewModel;
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
            RefreshListBinding viewBinding = this.binding;

            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                viewBinding = null;
            }

            viewBinding.itemList.setLayoutManager(layoutManager);
            viewBinding = this.binding;

            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                viewBinding = null;
            }

            viewBinding.itemList.setHasFixedSize(true);
            // After these puts, the request is {"tabledata": {"appointment_status": type, "count":
            // 10, "page": page}}, that is, 10 rows per page, and page is 1 on first creation.
            this.pageParams.put("appointment_status", this.appointmentType);
            this.pageParams.put("count", 10);
            this.pageParams.put("page", this.page);
            this.requestJson.put("tabledata", this.pageParams);

            ArrayList items = new ArrayList();

            // The adapter starts empty and reports item taps to onItemAction on this fragment.
            this.appointmentAdapter = new AppointmentAdapter(items, this);

            viewBinding = this.binding;
            RefreshListBinding refreshBinding = null;

            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                viewBinding = null;
            }

            RecyclerView itemList2 = viewBinding.itemList;
            AppointmentAdapter appointmentAdapter = this.appointmentAdapter;

            if (appointmentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appointmentAdapter");
                appointmentAdapter = null;
            }

            itemList2.setAdapter(appointmentAdapter);

            // Subclassed here so onLoadMore can move to the next page. The static accessors above
            // give it the fragment's private fields.
            this.endlessScrollListener = new EndlessScrollListener(layoutManager) {

                @Override
                public void onLoadMore(int a, int b)
                {
                    try {
                        // Skips while a next-page request is outstanding. The page is bumped
                        // before the request, so going from page 1 sends "page":2. The flag is set
                        // only after fetchAppointments returns.
                        if (!AppointmentListFragment.isLoadingMore(AppointmentListFragment.this)) {
                            AppointmentListFragment.setPage(AppointmentListFragment.this, AppointmentListFragment.getPage(AppointmentListFragment.this) + 1);
                            AppointmentListFragment.getPageParams(AppointmentListFragment.this).put("page", AppointmentListFragment.getPage(AppointmentListFragment.this));
                            AppointmentListFragment.getRequestJson(AppointmentListFragment.this).put("tabledata", AppointmentListFragment.getPageParams(AppointmentListFragment.this));
                            MaintenanceViewModel viewModel = AppointmentListFragment.getScheduleViewModel(AppointmentListFragment.this);

                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                                viewModel = null;
                            }

                            Context loadContext = AppointmentListFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(loadContext, "requireContext()");
                            viewModel.fetchAppointments(loadContext, AppointmentListFragment.getRequestJson(AppointmentListFragment.this), "", AppointmentListFragment.getAppointmentType(AppointmentListFragment.this));
                            AppointmentListFragment.setLoadingMore(AppointmentListFragment.this, true);
                        }
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }

                // Rethrows a checked exception without declaring it.
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };

            viewBinding = this.binding;

            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                viewBinding = null;
            }

            itemList2 = viewBinding.itemList;
            Object listener = this.endlessScrollListener;

            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
                listener = kotlin.Unit.INSTANCE;
            }

            itemList2.addOnScrollListener((EndlessScrollListener)listener);
            refreshBinding = this.binding;

            if (refreshBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
                refreshBinding = null;
            }

            // Pull-to-refresh goes to onRefresh, which reloads page 1 with the adapter emptied.
            refreshBinding.refreshLayout.setOnRefreshListener(() -> {
                this.onRefresh(this);
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Dispatches by the tapped view's id. The card opens ScheduleDetailsActivity, either
     * reschedule view opens AppointmentRescheduleActivity, and the confirm text shows
     * AppointmentConfirmationDialog. Any other id does nothing.
     */
    @Override
    public void onItemAction(AppointmentModel appointmentModel, View view) throws JSONException {
        Intrinsics.checkNotNullParameter(appointmentModel, "appointmentModel");
        Intrinsics.checkNotNullParameter(view, "p0");
        int id = view.getId();

        switch(id) {
            case R.id.cv_parent:
                Intent intent1 = new Intent(this.getActivity(), ScheduleDetailsActivity.class);
                // The schedule reference is sent as a JSON string of the form {"id": ref}, not as
                // a bare value.
                intent1.putExtra("schedule_id", (new JSONObject()).put("id", appointmentModel.getScheduleref()).toString());
                this.startActivity(intent1);
                break;
            case R.id.layout_reschedule:
            case R.id.txt_reschedule:
                Intent intent2 = new Intent(this.getActivity(), AppointmentRescheduleActivity.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", appointmentModel.getScheduleref());
                jsonObject.put("appointment_status", appointmentModel.getAppointment_status());
                jsonObject.put("appointment_type", 1);
                jsonObject.put("appointment_from", 2);
                // Converts the model's date from dd/MM/yyyy to yyyy-MM-dd before sending it.
                jsonObject.put("appointment_date", AssistUtils2.Companion.formatDate(appointmentModel.getAppointment_date(), "dd/MM/yyyy", "yyyy-MM-dd"));
                intent2.putExtra("schedule_details", jsonObject.toString());
                FragmentActivity fragmentActivity = this.getActivity();

                if (fragmentActivity != null) {
                    // The host activity starts it, so the result with request code 10001 is
                    // delivered to the activity's onActivityResult, not to this fragment. Nothing
                    // starts if the fragment has no activity.
                    fragmentActivity.startActivityForResult(intent2, 10001);
                }

                break;
            case R.id.txt_confirm:
                Bundle bundle2 = new Bundle();
                bundle2.putString("schedule_id", (new JSONObject()).put("id", appointmentModel.getScheduleref()).toString());
                bundle2.putInt("appointment_type", 1);
                bundle2.putInt("appointment_from", 2);
                bundle2.putString("appointment_date", AssistUtils2.Companion.formatDate(appointmentModel.getAppointment_date(), "dd/MM/yyyy", "yyyy-MM-dd"));
                bundle2.putString("schedule_ref_id", appointmentModel.getSchedule_reference_id());
                (new AppointmentConfirmationDialog(this))
                        .newInstance(bundle2)
                        .show(this.getChildFragmentManager(), "");
                // This fragment is passed to the dialog as its OnAppointmentStatusListener. The
                // dialog is shown through the child fragment manager with an empty tag.
                break;
        }

    }

    /**
     * Reloads page 1 after a status change. It clears every cached appointment, not just this
     * type, then turns the spinner on and resets the scroll listener, page and load-more guard. It
     * then empties the adapter and sends a new request. The LiveData that request returns is not
     * observed here.
     */
    @Override
    public void onStatusChanged(int newStatus, Object scheduleId) throws JSONException {

        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        TelranexDatabase.Companion companion = TelranexDatabase.Companion;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        TelranexDatabase database = companion.getDatabase(context);

        if (database != null) {
            TelranexDao dao = database.getDao();

            if (dao != null ) {
                dao.clearAppointments();
            }
        }

        RefreshListBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRecyclerviewBinding");
            b = null;
        }

        b.refreshLayout.setRefreshing(true);
        Object listener = this.endlessScrollListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
            listener = kotlin.Unit.INSTANCE;
        }

        ((EndlessScrollListener)listener).reset();
        this.page = 1;
        this.pageParams.put("page", 1);
        this.requestJson.put("tabledata", this.pageParams);
        this.loadingMore = false;
        AppointmentAdapter adapter = this.appointmentAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appointmentAdapter");
            adapter = null;
        }

        ArrayList local = new ArrayList<>();

        adapter.setItems(local);
        MaintenanceViewModel vm = this.scheduleViewModel;

        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
            vm = null;
        }
        
        Context localContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(localContext, "requireContext()");
        vm.fetchAppointments(localContext, this.requestJson, "", this.appointmentType);
    }

    /**
     * When the fragment becomes visible and the adapter is missing or empty, this schedules
     * reloadDelayed 250 ms later. Becoming hidden does nothing.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            AppointmentAdapter adapter = this.appointmentAdapter;
            // Reload only when the adapter is missing or has no items.
            checkAdapter: {
                // Three cases. With an adapter that has items, control falls to the second check
                // and returns. With an empty adapter, it breaks out and schedules a reload. With
                // no adapter, this block is skipped, the second check fails, and a reload is
                // scheduled as well.
                if (adapter != null) {
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appointmentAdapter");
                        adapter = null;
                    }

                    if (adapter.getItems().isEmpty()) {
                        break checkAdapter;
                    }
                }

                if (this.appointmentAdapter != null) {
                    return;
                }
            }

            // Cancels any reload still pending, so becoming visible twice within 250 ms runs
            // reloadDelayed only once.
            this.handler.removeCallbacks(this.pendingRunnable);
            // The no-argument Handler posts to the Looper of the calling thread.
            Handler handler1 = new Handler();
            this.handler = handler1;
            Runnable local = this.pendingRunnable = () -> {
               this.reloadDelayed(this);
            };
            this.handler.postDelayed(local, 250L);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the type under "appointment_type", the key onViewCreated reads back.
         */
        public final AppointmentListFragment newInstance(int appointmentType) {
            AppointmentListFragment fragment = new AppointmentListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("appointment_type", appointmentType);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
