package com.symera.telranex.feature.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.ActivityRecyclerViewBinding;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.schedule.activity.ScheduleViewAssignUserActivity;
import com.symera.telranex.feature.schedule.activity.ViewChildScheduleActivity;
import com.symera.telranex.feature.schedule.model.ChildScheduleModel;
import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.feature.schedule.model.ScheduleTasksModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import app.network2.NullStringToEmptyAdapterFactory;

import app.schedule.adapter.ScheduleTaskAdapter;

import telranex.viewmodel.MaintenanceViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.assist3.AssistUtils;
import app.assist3.ScheduleDisplayHelper;

/**
 * Shows the tasks of one schedule, loaded once from the server; the list cannot be pulled to
 * refresh.
 */
public final class ScheduleViewTasksListActivity extends BaseActivity implements ScheduleTaskAdapter.OnItemClickListener {
    private ScheduleTaskAdapter scheduleTaskAdapter;
    private ActivityRecyclerViewBinding binding;
    private ScheduleModel scheduleModel;
    private MaintenanceViewModel scheduleViewModel;

    private ArrayList<ChildScheduleModel> childScheduleList = new ArrayList<>();

    private void loadSchedule(JSONObject scheduleDetail) {
        // A null response changes nothing, so the list stays empty and the spinner started in
        // onCreate keeps running.
        scheduleViewModel.fetchFlagged(this, scheduleDetail, false).observe(this, jsonObject -> {
            try {
                if (jsonObject != null) {
                    var jsonResponse = jsonObject.getJSONObject("response");
                    var objSchedule = jsonResponse.getJSONObject("schedule");
                    var scheduleTasksArray = objSchedule.getJSONArray("schedule_list");
                    var gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                    scheduleModel = gson.fromJson(objSchedule.toString(), new TypeToken<ScheduleModel>() {
                    }.getType());
                    // The parsed model is replaced by the result of bindScheduleModel, and later
                    // clicks read this bound copy.
                    scheduleModel = ScheduleDisplayHelper.companion.bindScheduleModel(this, scheduleModel, 0);
                    // The key must match with this exact casing; when it is absent, the list
                    // already held (empty at first) is kept.
                    if (objSchedule.has("child_Schedule_list")) {
                        var childSchedule = objSchedule.getJSONArray("child_Schedule_list");
                        childScheduleList = gson.fromJson(childSchedule.toString(), new TypeToken<ArrayList<ChildScheduleModel>>() {
                        }.getType());
                    }
                    ArrayList<ScheduleTasksModel> scheduleTasksList = gson.fromJson(scheduleTasksArray.toString(), new TypeToken<ArrayList<ScheduleTasksModel>>() {
                    }.getType());
                    // With no tasks no adapter is attached, yet the spinner below is still
                    // stopped.
                    if (!scheduleTasksList.isEmpty()) {
                        for (var tasksModel : scheduleTasksList) {
                            tasksModel.setPartiallyCompleted(ScheduleDisplayHelper.companion.hasFinishedTask(tasksModel.getTaskUsers()));
                        }
                        scheduleTaskAdapter = new ScheduleTaskAdapter(scheduleTasksList, scheduleModel, this);
                        binding.recyclerLayout.recyclerView.setAdapter(scheduleTaskAdapter);
                    }
                    binding.recyclerLayout.swipeRefreshLayout.setRefreshing(false);
                    // Swipe is turned off after the single load, so the user cannot start the
                    // spinner again.
                    binding.recyclerLayout.swipeRefreshLayout.setEnabled(false);

                }
            } catch (Exception ex) {
                // A missing response, schedule or schedule_list key surfaces here as an unchecked
                // JSONException.
                throw sneakyThrow(ex);
            }
        });

    }

    @Override
    public void onItemClick(View view, ScheduleTasksModel scheduleTasksModel) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.txt_view_assigned:
                intent = new Intent(this, ScheduleViewAssignUserActivity.class);
                intent.putExtra("selected_tasks", scheduleTasksModel);
                break;

            case R.id.txt_view_check_list:
                // A value of 0 opens the child schedule list; any other value opens the checklist
                // for the clicked task.
                if (scheduleModel.is_parent_schedule() == 0) {
                    intent = new Intent(this, ViewChildScheduleActivity.class);
                    intent.putExtra("child_schedules", childScheduleList);
                    break;

                } else {
                    var json = new JSONObject();
                    try {
                        json.put("id", this.scheduleModel.getId());
                        json.put("taskid", scheduleTasksModel.getId());
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                    var intentCheckList = new Intent(this, TaskViewCheckListActivity.class);
                    intentCheckList.putExtra("json_data", json.toString());
                    intentCheckList.putExtra("check_list", new ArrayList<>());
                    intentCheckList.putExtra("task_type", scheduleTasksModel.getTask_type());
                    intentCheckList.putExtra("edit_type", false);
                    startActivity(intentCheckList);
                    // This branch starts its own activity and returns, so the shared startActivity
                    // below never gets a null intent.
                    return;

                }

            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VIEW_ALL_TASKS"));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);
        // Created straight from the factory, so it is not held in the activity's ViewModelStore
        // and a recreated activity gets a new one.
        scheduleViewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
        binding.recyclerLayout.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        try {
            // The schedule_id extra holds a JSON object string. When it is absent, an empty object
            // is sent, and malformed text is rethrown unchecked.
            loadSchedule(new JSONObject(getIntent().getStringExtra("schedule_id") != null ? getIntent().getStringExtra("schedule_id") : "{}"));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

    }

    // Rethrows a checked exception without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
