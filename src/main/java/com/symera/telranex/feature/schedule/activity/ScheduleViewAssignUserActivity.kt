/*
 * Lists the users of one scheduled task, taken from the selected_tasks parcelable and ordered by
 * task_sequence. They are shown through TaskUserAdapter together with the task type, the
 * parallel-approval flag and the reassign_approver extra. An edit tap opens
 * ScheduleReAssignApprovalTaskActivity with the chosen user and the incoming schedule and task
 * ids. When that screen returns RESULT_OK, this one passes RESULT_OK back and finishes.
 */
package com.symera.telranex.feature.schedule.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.assist3.AssistUtils
import databinding.ActivityRecyclerViewBinding
import app.schedule.adapter.TaskUserAdapter
import com.symera.telranex.feature.schedule.model.ScheduleTasksModel
import com.symera.telranex.feature.schedule.model.TaskUserModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R
import org.json.JSONObject

class ScheduleViewAssignUserActivity : BaseActivity(),  TaskUserAdapter.OnEditClickListener {
    lateinit var binding: ActivityRecyclerViewBinding
       override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        val scheduleTasksModel = intent.getParcelableExtra<ScheduleTasksModel>("selected_tasks") ?: ScheduleTasksModel()

        // Task type 4 gets the approvers title; every other type gets the users title.
        title = AssistUtils.getLocalizedString(
            this@ScheduleViewAssignUserActivity,
            if (scheduleTasksModel.task_type == 4) "ASSIST_ASSIGNED_APPROVERS" else "ASSIST_ASSIGNED_USERS",
        )

        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view)

        binding.listInclude.divider.isEnabled = false
        binding.listInclude.listContent.visibility = View.VISIBLE
        binding.listInclude.emptyView.visibility = View.GONE
        binding.listInclude.listContent.layoutManager = LinearLayoutManager(this)

        val reassignApprover = intent.getBooleanExtra("reassign_approver", false)

        val taskUsers = scheduleTasksModel.taskUsers

        // Sorts the model's own list in place, ascending by task_sequence, before the adapter sees
        // it.
        taskUsers.sortWith(Comparator { firstUser, secondUser ->
            compareTaskSequence(firstUser, secondUser)
        })

        val pendingTasksAdapter =
            TaskUserAdapter(taskUsers, scheduleTasksModel.task_type,scheduleTasksModel.is_parallel_approval, reassignApprover,this)
        binding.listInclude.listContent.adapter = pendingTasksAdapter
    }
    private fun compareTaskSequence(firstUser: TaskUserModel?, secondUser: TaskUserModel?): Int {
        return (firstUser?.task_sequence as Int).compareTo(secondUser?.task_sequence as Int)
    }

    override fun onEditClick(view: View, scheduleTasksModel: TaskUserModel) {
        val schedule = JSONObject(
            intent.getStringExtra("schedule_id") ?: "{}"
        )

        // schedule_id must be a JSON string with an id key, because get throws JSONException
        // otherwise, including for the "{}" fallback.
        val scheduleId = schedule.get("id")

        val taskIds = intent.getStringExtra("task_id") ?: ""

        // This local intent shadows the activity's intent, so the maintenance id below is read
        // through getIntent().
        val intent = Intent(this, ScheduleReAssignApprovalTaskActivity::class.java)
        intent.putExtra("selected_users", scheduleTasksModel)
        // Only the id is forwarded, rebuilt into a fresh JSON object.
        intent.putExtra("schedule_id", JSONObject().put("id", scheduleId).toString())
        intent.putExtra("task_id", taskIds)
        intent.putExtra("fk_preventive_maintenance_id", getIntent().getIntExtra("fk_preventive_maintenance_id", 0))
        startActivityForResult(intent, 153)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and non-OK results leave this screen open.
        if (requestCode == 153 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
