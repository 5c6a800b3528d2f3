/*
 * Loads and shows the work log list for a schedule. onCreate parses the "json_data" extra into
 * workLogData, creates a MaintenanceViewModel, binds the shared recycler view layout and starts
 * the refresh spinner as a loading indicator, then calls loadWorkLogs. loadWorkLogs sends
 * workLogData unchanged as the request and observes the result. onWorkLogsLoaded stops the
 * spinner, disables pull-to-refresh and installs a new WorkLogAdapter over the returned list.
 */
package com.symera.telranex.feature.schedule.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.schedule.adapter.WorkLogAdapter;
import app.assist3.AssistUtils;
import databinding.ActivityRecyclerViewBinding;
import telranex.viewmodel.MaintenanceViewModel;

import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ScheduleWorkLogActivity extends BaseActivity {
    private MaintenanceViewModel scheduleViewModel;
    private ActivityRecyclerViewBinding activityRecyclerViewBinding;
    /**
     * Request body for the load; becomes "{}" when the extra is missing.
     */
    private JSONObject workLogData = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setUseToolbar(true);
            setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_WORK_LOG"));
            String stringExtra = getIntent().getStringExtra("json_data");
            if (stringExtra == null) {
                stringExtra = "{}";
            }
            this.workLogData = new JSONObject(stringExtra);
            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
            this.scheduleViewModel = (MaintenanceViewModel) viewModel;
            ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);
            ActivityRecyclerViewBinding binding = (ActivityRecyclerViewBinding) contentView;
            this.activityRecyclerViewBinding = binding;
            ActivityRecyclerViewBinding listBinding = null;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
                binding = null;
            }
            // The spinner runs from the start, so the screen shows loading until the first
            // non-null result arrives.
            binding.listContent.refreshLayout.setRefreshing(true);
            ActivityRecyclerViewBinding currentBinding = this.activityRecyclerViewBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            } else {
                listBinding = currentBinding;
            }
            listBinding.listContent.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Called after the layout manager is set, so the list can lay out as soon as an
            // adapter is attached.
            loadWorkLogs();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void loadWorkLogs() {
        MaintenanceViewModel viewModel = this.scheduleViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
            viewModel = null;
        }
        ScheduleWorkLogActivity activity = this;
        // The observer is bound to this activity's lifecycle and receives results only while it is
        // at least started.
        viewModel.loadWorkLogs(this, this.workLogData).observe(this, response -> onWorkLogsLoaded(activity, response));
    }

    private static final void onWorkLogsLoaded(ScheduleWorkLogActivity activity, ArrayList response) {
        // A null result returns before touching any view, so the spinner keeps turning and the
        // list stays as it was.
        if (response == null) {
            return;
        }
        ActivityRecyclerViewBinding refreshBinding = activity.activityRecyclerViewBinding;
        ActivityRecyclerViewBinding visibilityBinding = null;
        if (refreshBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            refreshBinding = null;
        }
        // Disabling the refresh layout turns off pull-to-refresh, so the list is loaded only once
        // per onCreate.
        refreshBinding.listContent.refreshLayout.setEnabled(false);
        ActivityRecyclerViewBinding refreshingBinding = activity.activityRecyclerViewBinding;
        if (refreshingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            refreshingBinding = null;
        }
        refreshingBinding.listContent.refreshLayout.setRefreshing(false);
        // Each non-null emission builds a fresh adapter over the response, replacing any earlier
        // one; an empty list still shows an empty RecyclerView.
        WorkLogAdapter adapter = new WorkLogAdapter(response);
        ActivityRecyclerViewBinding adapterBinding = activity.activityRecyclerViewBinding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            adapterBinding = null;
        }
        adapterBinding.listContent.recyclerView.setAdapter(adapter);
        ActivityRecyclerViewBinding currentBinding = activity.activityRecyclerViewBinding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
        } else {
            visibilityBinding = currentBinding;
        }
        visibilityBinding.listContent.recyclerView.setVisibility(View.VISIBLE);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
