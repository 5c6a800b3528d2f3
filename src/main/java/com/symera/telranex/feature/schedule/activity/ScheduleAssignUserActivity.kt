/*
 * Assigns or reassigns one schedule task to a user chosen from a picker, with a required comment.
 * onCreate reads the current assignee id, the schedule id and the task id from the intent. Tapping
 * the assigned-to field starts ScheduleAssignUserSelectActivity with request code 22.
 * onActivityResult then stores the picked id in userId and shows a summary of that user. The
 * assign button checks that a user was picked and a comment typed before submitAssignment posts,
 * and the server reply finishes the activity with RESULT_OK.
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

import app.assist.text.ApiEndpoints
import databinding.ScheduleAssignUserLayoutBinding
import app.assist3.AssistUtils
import app.assist3.AssistUtils2

import com.symera.telranex.feature.schedule.model.AssignUserModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R

import telranex.viewmodel.MaintenanceViewModel as ScheduleViewModel

import org.json.JSONObject

class ScheduleAssignUserActivity : BaseActivity(), View.OnClickListener {
    private lateinit var scheduleAssignUserLayoutBinding: ScheduleAssignUserLayoutBinding
    private lateinit var scheduleViewModel: ScheduleViewModel
    /**
     * Id returned by the picker. 0 means nothing has been picked yet.
     */
    private var userId = 0
    /**
     * Current assignee taken from the intent. 0 selects the assign endpoint, and any other value
     * selects the reassign endpoint.
     */
    private var assignUserId = 0
    private lateinit var scheduleId: Any
    private var taskId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        setTitle(AssistUtils.getLocalizedString(this, "ASSIST_ASSIGN_USER"))
        scheduleAssignUserLayoutBinding = DataBindingUtil.setContentView(this, R.layout.schedule_assign_user_layout)
        assignUserId = intent.getIntExtra("assignUserId", 0)
        // Expects a JSON object string with an "id" key. The value keeps its JSON type for later
        // requests.
        scheduleId = JSONObject(intent.getStringExtra("schedule_id") ?: "{}").get("id")
        taskId = intent.getStringExtra("task_id") ?: ""
        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(ScheduleViewModel::class.java)
        // Adds a trailing down-arrow so the field reads as a selector.
        scheduleAssignUserLayoutBinding.tvAssignedTo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
        scheduleAssignUserLayoutBinding.btnAssign.setOnClickListener(this)
        scheduleAssignUserLayoutBinding.tvAssignedTo.setOnClickListener(this)
        setUpUI(scheduleAssignUserLayoutBinding.clParent)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_assigned_to -> {
                val i = Intent(this@ScheduleAssignUserActivity, ScheduleAssignUserSelectActivity::class.java)
                var json = JSONObject()
                json.put("id", scheduleId)
                i.putExtra("schedule_id", json.toString())
                i.putExtra("task_id", taskId)
                // assign_status is true only when the task has no current assignee.
                i.putExtra("assign_status", assignUserId == 0)
                startActivityForResult(i, 22)
            }
            R.id.btn_assign -> {
                // Checks run in order: a missing user first, then an empty comment. A comment of
                // only spaces is not "" and passes.
                if (userId == 0)
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_SELECT_USER"))

                else if (scheduleAssignUserLayoutBinding.inputField.text.toString() != "")
                    submitAssignment()

                else
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
            }
        }
    }

    private fun submitAssignment() {
        var json = JSONObject()
        json.put("scheduleID", scheduleId)
        json.put("taskID", taskId)
        json.put("comments", scheduleAssignUserLayoutBinding.inputField.text.toString())
        // With assignUserId 7 and userId 12, the body carries userID 7 and reassignedUserID 12 and
        // goes to reassignUserUrl. With assignUserId 0, it carries userID 12 and goes to
        // assignUserUrl.
        var url = if (assignUserId == 0) {
            json.put("userID", userId)
            ApiEndpoints.getInstance(false,this).assignUserUrl()
        } else {
            json.put("userID", assignUserId)
            json.put("reassignedUserID", userId)
            ApiEndpoints.getInstance(false,this).reassignUserUrl()
        }
        scheduleViewModel.postToUrl(this, json, url)
                .observe(this) { jsonModel ->
                    AssistUtils2.showToast(this, jsonModel.getJSONObject("response").getString("message"))
                    this.setResult(Activity.RESULT_OK, Intent())
                    this.finish()
                }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setUpUI(view: View) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {

            // Hides the keyboard on any touch outside a text field. Returning false keeps the
            // touch's normal handling.
            view.setOnTouchListener { v, event ->

                hideKeyboard(this)

                false

            }


        }


        //If a layout container, iterate over children and seed recursion.

        if (view is ViewGroup) {


            // Recurses into every child so nested views get the same listener.
            for (i in 0..view.childCount - 1) {

                val innerView = view.getChildAt(i)
                setUpUI(innerView)
            }


        }

    }



    /**
     * No-op when nothing is focused.
     */
    private fun hideKeyboard(activity: Activity) {
        val view: View? = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 22 is the request started from the assigned-to field.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            // A missing extra falls back to a default AssignUserModel instead of failing.
            var assignUserModel = data?.getParcelableExtra<AssignUserModel>("selected_user") ?: AssignUserModel()
            userId = assignUserModel.id
            // The arguments fill schedule_assign_user_concat in this order: full name, role,
            // ticket label, ticket count, schedule label, task count. They must match the order of
            // the string's placeholders.
            scheduleAssignUserLayoutBinding.tvAssignedTo.setText(String.format(resources.getString(R.string.schedule_assign_user_concat), assignUserModel.fname + " " + assignUserModel.lname,
                    assignUserModel.role_name,
                    AssistUtils.getLocalizedString(this, "ASSIST_TICKET"),
                    assignUserModel.ticketcount,
                    AssistUtils.getLocalizedString(this, "ASSIST_SCHEDULE"),
                    assignUserModel.taskcount))
        }
    }
}
