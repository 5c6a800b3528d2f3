/*
 * Lets the user pick one approver for each row of a schedule task, then submits those choices.
 * onCreate reads the task, the schedule id and the task id from the intent. loadApprovers then
 * fetches the rows and showApprovers binds them. Tapping a row opens
 * ScheduleAssignUserSelectActivity with request code 22, and onActivityResult writes the chosen
 * user into the shared approverUsers list that the adapter also displays. The assign button
 * submits only once every row has a nonzero userID, and the server reply finishes the activity
 * with RESULT_OK.
 */
package com.symera.telranex.feature.schedule.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.schedule.adapter.ApproverAdapter
import app.assist.text.ApiEndpoints
import databinding.ScheduleAssignApproverLayoutBinding
import app.assist3.AssistUtils
import app.assist3.AssistUtils2

import com.symera.telranex.feature.schedule.model.ApproverUserModel
import com.symera.telranex.feature.schedule.model.RolesUserModel
import com.symera.telranex.feature.schedule.model.ScheduleTasksModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R

import telranex.viewmodel.MaintenanceViewModel as ScheduleViewModel

import org.json.JSONArray
import org.json.JSONObject

class ScheduleAssignApprovalTaskActivity : BaseActivity(), View.OnClickListener, ApproverAdapter.ItemClickListener {
    private lateinit var scheduleAssignUserLayoutBinding: ScheduleAssignApproverLayoutBinding
    private lateinit var scheduleViewModel: ScheduleViewModel
    private lateinit var assignApproveUserAdapter: ApproverAdapter
    /**
     * Holds the "id" value exactly as JSONObject.get returned it, whether number or string, so it
     * goes back into requests with the same JSON type.
     */
    private lateinit var scheduleId: Any
    private var taskId = ""
    private lateinit var scheduleTasksModel:ScheduleTasksModel
    /**
     * Becomes the same list object the adapter shows once loaded. Rows whose userID is still 0
     * have no approver picked yet.
     */
    private var approverUsers: ArrayList<ApproverUserModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        setTitle(AssistUtils.getLocalizedString(this, "ASSIST_ASSIGN_APPROVER"))
        scheduleAssignUserLayoutBinding = DataBindingUtil.setContentView(this, R.layout.schedule_assign_approver_layout)
        // Falls back to an empty ScheduleTasksModel when the extra is missing. Its task_type and
        // is_parallel_approval are later handed to the adapter.
        scheduleTasksModel = intent.getParcelableExtra<ScheduleTasksModel>("selected_tasks") ?: ScheduleTasksModel()
        // The extra must be a JSON object string with an "id" key. With the "{}" fallback,
        // JSONObject.get finds no such key and throws JSONException.
        scheduleId = JSONObject(intent.getStringExtra("schedule_id") ?: "{}").get("id")
        taskId = intent.getStringExtra("task_id") ?: ""
        // Calling the factory directly builds a new view model that is not kept in this activity's
        // ViewModelStore.
        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(ScheduleViewModel::class.java)
        scheduleAssignUserLayoutBinding.includedToolbar.listLayout.recyclerView.layoutManager = LinearLayoutManager(this)
        scheduleAssignUserLayoutBinding.btnAssign.setOnClickListener(this)
        // The spinner keeps running and the button stays hidden until showApprovers gets a
        // non-empty list. An empty result leaves both unchanged.
        scheduleAssignUserLayoutBinding.includedToolbar.listLayout.swipeRefresh.isRefreshing = true
        scheduleAssignUserLayoutBinding.btnAssign.visibility =View.GONE
        setUpUI(scheduleAssignUserLayoutBinding.clParent)
        loadApprovers()
    }

    private fun loadApprovers() {
        val jsonObject = JSONObject()
        jsonObject.put("scheduleID", scheduleId)
        jsonObject.put("taskID", taskId)
        scheduleViewModel.loadApprovers(this, jsonObject)
                .observe(this) { jsonModel ->
                    showApprovers(jsonModel)
                }
    }

    private fun showApprovers(jsonModel: ArrayList<ApproverUserModel>) {
        if (jsonModel.isNotEmpty()) {
            scheduleAssignUserLayoutBinding.includedToolbar.listLayout.swipeRefresh.isRefreshing = false
            scheduleAssignUserLayoutBinding.includedToolbar.listLayout.swipeRefresh.isEnabled= false
            scheduleAssignUserLayoutBinding.btnAssign.visibility =View.VISIBLE
            // The adapter receives this same list, so row edits made in onActivityResult show up
            // after notifyDataSetChanged.
            approverUsers = jsonModel
            assignApproveUserAdapter = ApproverAdapter(jsonModel, scheduleTasksModel.task_type, scheduleTasksModel.is_parallel_approval, this)
            scheduleAssignUserLayoutBinding.includedToolbar.listLayout.recyclerView.adapter = assignApproveUserAdapter
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_assign -> {
                // Any row still at userID 0 stops the submit with a toast, so nothing is sent
                // until every approver is chosen.
                for (item in approverUsers) {
                    if (item.userID == 0) {
                        AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_SELECT_USER"))
                        return
                    }
                }
                submitAssignment()

            }

        }
    }

    private fun submitAssignment() {
        // Builds a body such as {"scheduleID":3,"taskID":"9","users":[{"user":5,"comment":"ok"}]},
        // with one users entry per row in list order.
        var json = JSONObject()
        json.put("scheduleID", scheduleId)
        json.put("taskID", taskId)
        var jsUserArr = JSONArray()
        for (item in approverUsers) {
            var jsuserObj = JSONObject()
            jsuserObj.put("user", item.userID)
            jsuserObj.put("comment", item.comments)
            jsUserArr.put(jsuserObj)
        }
        json.put("users", jsUserArr)
        scheduleViewModel.postToUrl(this, json, ApiEndpoints.getInstance(false,this).assignApproverUrl())
                .observe(this) { jsonModel ->
                    AssistUtils2.showToast(this, jsonModel.getJSONObject("response").getString("message"))
                    this.setResult(Activity.RESULT_OK, Intent())
                    this.finish()
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 22 matches the one used in onItemClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            var assignUserModel = data?.getParcelableExtra<RolesUserModel>("selected_user")!!
            // The row index is read back from the result. If it is absent it defaults to 0, and
            // the first row gets updated.
            val position = data.getIntExtra("position", 0)
            approverUsers[position].userName = assignUserModel.username
            approverUsers[position].userID = assignUserModel.id
            assignApproveUserAdapter.notifyDataSetChanged()
        }
    }

    override fun onItemClick(position: Int, view: View) {
        // Passes the row position so the picked user can be written back to that row. The picker
        // also gets assign_approval and that row's own rolesuserslist.
        var i = Intent(this@ScheduleAssignApprovalTaskActivity, ScheduleAssignUserSelectActivity::class.java)
        i.putExtra("position", position)
        i.putExtra("assign_approval", true)
        // Rewraps the id as {"id": ...}, the same shape onCreate parses.
        i.putExtra("schedule_id", JSONObject().put("id", scheduleId).toString())
        i.putExtra("task_id", taskId)
        i.putExtra("roles_user_list", approverUsers[position].rolesuserslist)
        startActivityForResult(i, 22)
    }

    /**
     * Does nothing when no view currently has focus.
     */
    private fun hideKeyboard(activity: Activity) {
        val view: View? = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Walks the view tree recursively and gives every non-EditText view a touch listener that
     * hides the soft keyboard. setOnTouchListener replaces any listener those views already had.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpUI(view: View) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {

            view.setOnTouchListener { v, event ->

                hideKeyboard(this)

                // Returning false leaves the touch unconsumed, so clicks and scrolling still work.
                false

            }


        }


        //If a layout container, iterate over children and seed recursion.

        if (view is ViewGroup) {


            // For a ViewGroup with no children the range 0..-1 is empty, and the recursion stops.
            for (i in 0..view.childCount - 1) {

                val innerView = view.getChildAt(i)
                setUpUI(innerView)
            }


        }

    }

}
