/*
 * Shows the reading history of one monitoring point, one page at a time. onCreate takes a
 * MonitoringModel from the "list" extra, or an empty one if it is absent, builds a JSON request
 * from page, a count of 10, the "history" source and a filter on two equipment ids, and fills the
 * header with localized label and value lines. It then sets up the list, endless scrolling and
 * pull-to-refresh. loadMeters is the only place that observes what the view model returns, and
 * every list that observer receives goes through onMetersLoaded, which appends it to meterList and
 * the adapter. Scrolling near the end advances currentPage, adds a placeholder row and requests
 * the next page, while refresh returns to page 1 with an empty list. The loading flag and
 * currentPage, shared by these callbacks, stop overlapping page requests and tell onMetersLoaded
 * when to drop the placeholder.
 */
package com.symera.telranex.feature.monitoring.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.SectionBinding;
import app.assist.text.LookupKeys;
import app.assist3.AssistUtils;
import app.resourceids.ViewIds;
import adapters.MeterReadingHistoryAdapter;
import feature.monitoring.viewmodel.MonitoringViewModel;
import database.LookupLabels;
import kotlin.collections.CollectionsKt;
import unnamed.EndlessScrollListener;

import com.symera.telranex.feature.monitoring.model.MonitoringMeterListModel;
import com.symera.telranex.feature.monitoring.model.MonitoringModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class MonitoringDetailActivity extends BaseActivity implements MeterReadingHistoryAdapter.OnHistoryClickListener {
    private MonitoringViewModel monitoringViewModel;
    /**
     * Rows loaded so far across all pages, plus one trailing placeholder while the next page is
     * pending.
     */
    private ArrayList<MonitoringMeterListModel> meterList = new ArrayList<>();
    public MonitoringModel bean;
    public MeterReadingHistoryAdapter monitoringReadingAdapter;
    /**
     * True from an onLoadMore request until onMetersLoaded removes the placeholder; while set,
     * further onLoadMore calls do nothing.
     */
    private boolean loading;
    private SectionBinding monitoringReadingDetailsLayoutBinding;
    /**
     * One object mutated in place; its "page" is rewritten on paging and refresh, and the same
     * instance is passed to every loadMeterList call.
     */
    private JSONObject requestParams = new JSONObject();
    /**
     * Starts at 1 and is kept equal to the "page" value in requestParams.
     */
    private int currentPage = 1;

    public static final MonitoringViewModel getMonitoringViewModel(MonitoringDetailActivity activity) {
        return activity.monitoringViewModel;
    }

    @Override
    public void onItemClick(int position, View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
    }

    /**
     * Throws if bean was never set; onCreate sets it before any read.
     */
    public final MonitoringModel getBean() {
        MonitoringModel monitoringModel = bean;
        if (monitoringModel != null) {
            return monitoringModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bean");
        throw null;
    }

    public final JSONObject getRequestParams() {
        return requestParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // JSONObject.put declares the checked JSONException, so the whole body is wrapped and any
        // failure is rethrown unchanged through sneakyThrow.
        try {
            super.onCreate(savedInstanceState);

            ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.monitoring_reading_details_layout);
            Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.l…g_reading_details_layout)");
            monitoringReadingDetailsLayoutBinding = (SectionBinding) binding;

            // Initialize ViewModel
            ViewModelProvider.NewInstanceFactory newInstanceFactory = new ViewModelProvider.NewInstanceFactory();
            // NewInstanceFactory builds a new view model on each call and does not keep it in a
            // ViewModelStore, so each onCreate gets a fresh one.
            ViewModel viewModel = newInstanceFactory.create(MonitoringViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre…ingViewModel::class.java)");
            monitoringViewModel = (MonitoringViewModel) viewModel;

            // Set up toolbar
            Toolbar toolbarHis = monitoringReadingDetailsLayoutBinding.dividerView.findViewById(ViewIds.toolbar);
            toolbarHis.setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_METER_READING_HISTORY"));

            setSupportActionBar(monitoringReadingDetailsLayoutBinding.dividerView.findViewById(ViewIds.toolbar));
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }

            // Get monitoring bean from intent
            MonitoringModel passedModel = getIntent().getParcelableExtra("list");
            // A missing extra yields an empty model instead of null, so the getBean calls below do
            // not throw.
            if (passedModel == null) {
                passedModel = new MonitoringModel();
            }
            setBean(passedModel);

            // DEFINE YOUR REQUEST PARAMS
            getRequestParams().put("page", currentPage);
            getRequestParams().put("count", 10);
            getRequestParams().put("from", "history");
            JSONObject filter = new JSONObject();
            filter.put("fk_equipment_traceability_id", getBean().getFk_equipment_traceability_id());
            filter.put("fk_equipment_traceability_monitoring_points_id", getBean().getFk_equipment_traceability_monitoring_points_id());
            getRequestParams().put("filter", (Object) filter);

            // Set up the visitor header with monitoring details
            monitoringReadingDetailsLayoutBinding.includedVisitorHeader.detailText1.setText(getBean().getEquipments_name());

            // Every header line passes a localized label and a value to this details_concat
            // format.
            String con = getResources().getString(R.string.details_concat);
            String serialNumbertext = AssistUtils.Companion.getLocalizedString(this, "ASSIST_SERIAL_NUMBER");

            String localizedString = String.format(con, serialNumbertext, getBean().getSerialnumber());
            Intrinsics.checkNotNullExpressionValue(localizedString, "java.lang.String.format(format, *args)");
            monitoringReadingDetailsLayoutBinding.includedVisitorHeader.detailText6.setText(localizedString);

            // models
            String modelName = AssistUtils.Companion.getLocalizedString(this, "ASSIST_MODEL_NAME");

            String localizedStringModel = String.format(con, modelName, getBean().getEquipment_model_name());
            Intrinsics.checkNotNullExpressionValue(localizedStringModel, "java.lang.String.format(format, *args)");
            monitoringReadingDetailsLayoutBinding.includedVisitorHeader.emailText.setText(localizedStringModel);

            // monitoring point name
            String monitoringPoint = AssistUtils.Companion.getLocalizedString(this, "ASSIST_MONITORING_POINT_NAME");

            String localizedStringMonitoringPoint = String.format(con, monitoringPoint, getBean().getMonitoring_points_name());
            Intrinsics.checkNotNullExpressionValue(localizedStringMonitoringPoint, "java.lang.String.format(format, *args)");
            monitoringReadingDetailsLayoutBinding.includedVisitorHeader.detailText5.setText(localizedStringMonitoringPoint);

            // Measuring type
            Object[] measuringTypeArgs = new Object[2];
            measuringTypeArgs[0] = AssistUtils.Companion.getLocalizedString(this, "ASSIST_MEASURING_TYPE");
            // The measuring type number is turned into a string and looked up as a display label
            // under the measuring-type key.
            measuringTypeArgs[1] = LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getMeasuringTypeKey(), String.valueOf(getBean().getMeasuring_type()));

            // The array is passed as the varargs, the same as giving the label and value
            // separately.
            String localizedStringMeasuringType = String.format(con, measuringTypeArgs);
            Intrinsics.checkNotNullExpressionValue(localizedStringMeasuringType, "java.lang.String.format(format, *args)");
            monitoringReadingDetailsLayoutBinding.includedVisitorHeader.detailText4.setText(localizedStringMeasuringType);

            // frequency
            String localizedStringFrequency = String.format(con, AssistUtils.Companion.getLocalizedString(this, "ASSIST_FREQUENCY"), LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getFrequencyKey(), String.valueOf(getBean().getFrequency())));
            Intrinsics.checkNotNullExpressionValue(localizedStringFrequency, "java.lang.String.format(format, *args)");
            monitoringReadingDetailsLayoutBinding.includedVisitorHeader.detailText3.setText(localizedStringFrequency);

            // duration
            Object[] durationArgs = new Object[2];
            durationArgs[0] = AssistUtils.Companion.getLocalizedString(this, "ASSIST_DURATION");
            // Duration is shown as its raw number, with no lookup.
            durationArgs[1] = String.valueOf(getBean().getDuration());
            String localizedStringDuration = String.format(con, durationArgs);
            Intrinsics.checkNotNullExpressionValue(localizedStringDuration, "java.lang.String.format(format, *args)");
            monitoringReadingDetailsLayoutBinding.includedVisitorHeader.detailText2.setText(localizedStringDuration);
            // The header is the monitoring list's row (ProfileDetailBase), its lines placed as
            // MonitoringListAdapter places them; the divider and the reading date/history lines
            // are always hidden on this screen.
            monitoringReadingDetailsLayoutBinding.includedVisitorHeader.vDiv.setVisibility(View.GONE);
            monitoringReadingDetailsLayoutBinding.includedVisitorHeader.detailText7.setVisibility(View.GONE);
            monitoringReadingDetailsLayoutBinding.includedVisitorHeader.detailText8.setVisibility(View.GONE);

            // Set up RecyclerView
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            monitoringReadingDetailsLayoutBinding.includedToolbar.recyclerView.setLayoutManager(linearLayoutManager);
            monitoringReadingDetailsLayoutBinding.includedToolbar.recyclerView.setHasFixedSize(true);

            // Initialize adapter with empty list
            setMonitoringReadingAdapter(new MeterReadingHistoryAdapter(new ArrayList<>(), this));
            monitoringReadingDetailsLayoutBinding.includedToolbar.recyclerView.setAdapter(getMonitoringReadingAdapter());

            // Set up scroll listener for pagination
            final EndlessScrollListener endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    try {
                        // Example: with page 1's 10 rows shown, reaching the end sets page 2,
                        // appends a placeholder (11 rows), requests page 2 and sets loading, so
                        // further scroll events are ignored until that page arrives.
                        if (!isLoading()) {
                            setCurrentPage(getCurrentPage() + 1);
                            getRequestParams().put("page", getCurrentPage());
                            // Placeholder item shown while the next page loads
                            getMeterList().add(new MonitoringMeterListModel());
                            getMonitoringReadingAdapter().updateList(getMeterList());
                            // The returned value is discarded here; results appear only through
                            // the observer that loadMeters registers.
                            monitoringViewModel.loadMeterList(MonitoringDetailActivity.this, getRequestParams());
                            setLoading(true);
                        }
                    } catch (Throwable throwable) {
                        // Rethrows a JSONException from put without wrapping it.
                        throw sneakyThrow(throwable);
                    }
                }
            };

            monitoringReadingDetailsLayoutBinding.includedToolbar.recyclerView.addOnScrollListener(endlessScrollListener);

            // Set up refresh listener
            monitoringReadingDetailsLayoutBinding.includedToolbar.swipeRefreshLayout.setRefreshing(true);
            monitoringReadingDetailsLayoutBinding.includedToolbar.swipeRefreshLayout.setOnRefreshListener(() -> onRefresh(MonitoringDetailActivity.this, endlessScrollListener));

            // Load meter data
            loadMeters();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void loadMeters() {
        MonitoringDetailActivity activity = MonitoringDetailActivity.this;
        // The observer is tied to this activity's lifecycle, so lists are delivered only while it
        // is active.
        monitoringViewModel.loadMeterList(this, getRequestParams()).observe(this, (list) -> {
            onMetersLoaded(activity, list);
        });
    }

    public final ArrayList<MonitoringMeterListModel> getMeterList() {
        return meterList;
    }

    public final MeterReadingHistoryAdapter getMonitoringReadingAdapter() {
        MeterReadingHistoryAdapter meterReadingHistoryAdapter = monitoringReadingAdapter;
        if (meterReadingHistoryAdapter != null) {
            return meterReadingHistoryAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("monitoringReadingAdapter");
        throw null;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final void setBean(MonitoringModel monitoringModel) {
        Intrinsics.checkNotNullParameter(monitoringModel, "<set-?>");
        bean = monitoringModel;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setMonitoringReadingAdapter(MeterReadingHistoryAdapter meterReadingHistoryAdapter) {
        Intrinsics.checkNotNullParameter(meterReadingHistoryAdapter, "<set-?>");
        monitoringReadingAdapter = meterReadingHistoryAdapter;
    }

    public final void setCurrentPage(int page) {
        currentPage = page;
    }

    private static final void onMetersLoaded(MonitoringDetailActivity activity, ArrayList<MonitoringMeterListModel> arrayList) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null emission is ignored, leaving the spinner and the list as they are.
        if (arrayList == null) {
            return;
        }
        if (activity.monitoringReadingDetailsLayoutBinding.includedToolbar.swipeRefreshLayout.isRefreshing()) {
            activity.monitoringReadingDetailsLayoutBinding.includedToolbar.swipeRefreshLayout.setRefreshing(false);
        }
        // Drop the loading placeholder added for the next page
        if (activity.getCurrentPage() > 1 && activity.isLoading()) {
            activity.getMeterList().remove(activity.getMeterList().size() - 1);
            activity.setLoading(false);
        }

        // The adapter gets a new concatenated list before meterList itself is extended; running
        // addAll first would make the adapter show the new rows twice.
        List calculateDiff = CollectionsKt.<MonitoringMeterListModel>plus(activity.getMeterList(), (Iterable<MonitoringMeterListModel>) arrayList);
        activity.getMonitoringReadingAdapter().updateList((ArrayList) calculateDiff);
        activity.getMeterList().addAll(arrayList);
        // Decides from the merged list, so a refresh that returns no rows shows the empty view
        // instead.
        if (!activity.getMeterList().isEmpty()) {
            activity.monitoringReadingDetailsLayoutBinding.includedToolbar.recyclerView.setVisibility(View.VISIBLE);
            activity.monitoringReadingDetailsLayoutBinding.includedToolbar.emptyView.setVisibility(View.GONE);
            return;
        }
        activity.monitoringReadingDetailsLayoutBinding.includedToolbar.recyclerView.setVisibility(View.GONE);
        activity.monitoringReadingDetailsLayoutBinding.includedToolbar.emptyView.setVisibility(View.VISIBLE);
    }

    private static final void onRefresh(MonitoringDetailActivity activity, final EndlessScrollListener endlessScrollListener) {
        try {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(endlessScrollListener, "$endlessScrollListener");
            activity.monitoringReadingDetailsLayoutBinding.includedToolbar.swipeRefreshLayout.setRefreshing(true);
            endlessScrollListener.reset();
            activity.setCurrentPage(1);
            activity.getRequestParams().put("page", activity.getCurrentPage());
            // Clearing loading lets onLoadMore request pages again after the refresh.
            activity.setLoading(false);
            // The old rows are removed from both meterList and the adapter while page 1 reloads.
            activity.getMeterList().clear();
            activity.getMonitoringReadingAdapter().updateList(activity.getMeterList());
            activity.monitoringViewModel.loadMeterList(activity, activity.getRequestParams());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown. The
        // declared return value is never produced; it only lets callers write throw
        // sneakyThrow(...) so the compiler treats that path as ended.
        throw (T) thrown;
    }
}
