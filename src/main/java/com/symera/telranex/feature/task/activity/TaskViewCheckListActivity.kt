/*
 * Shows a task's checklist items in a list and takes the user through two pages: the list, then a
 * summary with problem count, status, optional downtime, OTP and signature. After that page the
 * answers are posted through AssistTaskViewModel.markFixed. onCreate reads the checklist, task
 * type, status and task JSON from the launching intent, or fetches the checklist when none was
 * passed. The submit click calls showSummary while the list is visible and validateAndSubmit once
 * the summary is shown, so showSummary always runs first. A drawn signature becomes a JPEG
 * attachment that is uploaded through AttachmentUploadDialog when online or stored in Room when
 * offline, and both routes end in submitCompletion. Per-item attachments are edited in
 * AttachmentsTabActivity under request code 506 and written back into checkList at
 * selectedPosition.
 */
package com.symera.telranex.feature.task.activity

import app.assist3.AssistUtils2

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.fenritor.CheckListAdapter
import app.assist.text.Logger
import app.assist.text.NetworkChecker
import app.assist2.AssistTaskViewModel
import app.assist3.AssistUtils
import app.assist3.TaskHelper
import app.attachment.ui.AttachmentUploadDialog
import databinding.ActivityViewCheckListBinding
import com.symera.telranex.feature.attachment.activity.AttachmentsTabActivity
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.feature.attachment.model.TaskAttachmentModel
import com.symera.telranex.feature.task.model.CheckListModel
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.telranex.utils.location.LocationUpdateListener
import com.symera.maplesupport.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * Gets location updates from its LocationUpdateListener base (latitude, longitude and
 * isLocationSettingsResolved are read when submitting), row clicks from CheckListAdapter, button
 * clicks, and the signature upload result from AttachmentUploadDialog.
 */
class TaskViewCheckListActivity : LocationUpdateListener(), CheckListAdapter.OnItemClickListener, View.OnClickListener, AttachmentUploadDialog.DialogCloseListener {
    /**
     * Read from the intent in onCreate with default false and passed on to AttachmentsTabActivity
     * as attachment_add_options.
     */
    private var attachmentAddOptions: Boolean = false
    /**
     * When true, setupAdapter shows layoutRoot with Next/Previous labels; when false, layoutRoot
     * is hidden.
     */
    private var editType: Boolean = false
    private var problemIdentifiedOptions: Boolean = false
    /**
     * Holds the signature attachment. validateAndSubmit fills it, the clear button empties it, and
     * validateAndSubmit compares signPath against it by identity.
     */
    private var attachments: ArrayList<AttachmentsModel> = arrayListOf()
    private var checkList: ArrayList<CheckListModel> = arrayListOf()
    /**
     * Task record parsed from json_data. Keys such as id, users_schedule_id, downtime and is_otp
     * are read from it with get/getInt, mostly without a has() check.
     */
    private var taskJson: JSONObject = JSONObject()
    private var taskType = 0
    private var taskStatus = 0
    /**
     * Row whose attachments screen was last opened; onActivityResult writes the returned
     * attachments to this index.
     */
    private var selectedPosition = 0
    private lateinit var binding: ActivityViewCheckListBinding
    private lateinit var taskViewModel: AssistTaskViewModel
    private lateinit var taskSheetItemAdapter: CheckListAdapter
    /**
     * Set only by a non-null verifyOtp response. It gates validateAndSubmit and stops resendOtp
     * once true.
     */
    private var otpVerified = false

    /**
     * all() is also true for an empty checklist. An item counts as unanswered when dashIfEmpty
     * maps its answers to "--".
     */
    private fun allAnswersFilled(): Boolean = checkList.all {
        AssistUtils2.dashIfEmpty(it.answers) != "--"
    }

    private fun loadCheckList(taskData: JSONObject) {
        // Only a non-empty result stops the spinner started in onCreate and builds the adapter; an
        // empty result leaves the spinner running. Items are appended to checkList, which is empty
        // when this is called from onCreate.
        taskViewModel.fetchCheckList(this, taskData).observe(this) {
            if (it.isNotEmpty()) {
                binding.includedToolbar.swipeRefresh.isRefreshing = false
                binding.includedToolbar.swipeRefresh.isEnabled = false
                checkList.addAll(it)
                setupAdapter()
            }
        }
    }

    /**
     * Requests the computed downtime (type 2) and splits the returned value on ':' into the two
     * fields. For example, "03:15" gives hours "03" and minutes "15".
     */
    private fun fetchDowntimeCalculation() {
        val jsonObject = JSONObject()
        jsonObject.put("id", taskJson.get("id"))
        jsonObject.put("type", 2)
        jsonObject.put("users_schedule_id", taskJson.get("users_schedule_id"))
        taskViewModel.fetchTaskInfo(this, jsonObject).observe(this) {
            if (it != null) {
                val calculatedDowntime = it.getString("downtimecalculation")
                val hours = calculatedDowntime.split(":")[0].trim()
                val mins = calculatedDowntime.split(":")[1].trim()
                binding.includedItem.edtDownTimeHours.setText(hours)
                binding.includedItem.edtDownTimeMins.setText(mins)
            }
        }
    }

    /**
     * A problem is an item with problem_status 1. A null or blank problem_comments makes it count
     * here, and showSummary will not proceed while this count is non-zero.
     */
    private fun countProblemsWithoutComments(): Int =
        checkList.count { it.problem_status == 1 && (it.problem_comments == null || it.problem_comments.equals("", ignoreCase = true)) }

    private fun countProblems(): Int = checkList.count { it.problem_status == 1 }

    // 4 = unanswered items remain, 8 = problems identified, 5 = all clear
    private fun computeTaskStatus(): Int = when {
        // Checked in this order, so unanswered items take precedence over problems. Three items
        // with one blank answer and one problem give 4; all answered with one problem give 8; all
        // answered with none give 5.
        !allAnswersFilled() -> 4
        countProblems() > 0 -> 8
        else -> 5
    }

    /**
     * Builds a new adapter from the current checkList each time it is called.
     */
    private fun setupAdapter() {
        taskSheetItemAdapter = CheckListAdapter(checkList, taskType, taskStatus, editType, false, this, problemIdentifiedOptions)
        binding.includedToolbar.recyclerView.adapter = taskSheetItemAdapter
        // In edit mode the task JSON is parsed again from the same json_data extra, and the
        // Previous button stays hidden while the list page is shown.
        if (editType) {
            taskJson = JSONObject(intent.getStringExtra("json_data") ?: "{}")
            binding.layoutRoot.visibility = View.VISIBLE
            binding.buttonTwo.text = AssistUtils.getLocalizedString(this, "ASSIST_NEXT")
            binding.buttonOne.text = AssistUtils.getLocalizedString(this, "ASSIST_PREVIOUS")
            binding.buttonOne.visibility = View.GONE
        } else binding.layoutRoot.visibility = View.GONE
    }

    /**
     * Runs on the summary page. The checks go in order: OTP, then downtime, then signature. Each
     * failing check shows a toast and returns without submitting.
     */
    private fun validateAndSubmit() {
        // The OTP panel is visible only when showSummary found is_otp == 1 and permission granted.
        // An empty code, a length other than 6, or 6 characters not yet verified each block
        // submission.
        if (binding.includedItem.otpLayout.visibility == View.VISIBLE) {
            if (binding.includedItem.otpInput.text.toString() == "") {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_OTP_TO_VERIFY"))
                return
            } else if (binding.includedItem.otpInput.length() != 6) {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_VALID_OTP"))
                return
            } else if (binding.includedItem.otpInput.length() == 6 && !otpVerified) {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_VERIFY_OTP_TO_CONTINUE"))
                return
            }
        }
        // Hours and minutes are both required only when the task's downtime flag is 1.
        if (taskJson.getInt("downtime") == 1) if (binding.includedItem.edtDownTimeHours.text.toString() == "" || binding.includedItem.edtDownTimeMins.text.toString() == "") {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_FILL_DOWNTIME_DETAILS"))
            return
        }
        // signPath is the attachments list itself when the pad has strokes, and a new empty list
        // when the pad is blank. So the identity test below holds only for a drawn signature not
        // yet saved. A blank pad submits without a signature, and an already saved signature
        // submits attachments directly.
        val signPath = if (!binding.includedItem.signatureContainer.signaturePad.isEmpty) attachments else arrayListOf()
        // A drawn signature that has not been saved yet is stored first, then uploaded or kept offline
        if (attachments.isEmpty() && signPath === attachments) {
            val bitmap = binding.includedItem.signatureContainer.signaturePad.signatureBitmap
            attachments.add(
                createSignatureAttachment(
                    bitmap,
                    AssistUtils2.getExternalFile(this, "SIGN_${System.currentTimeMillis()}.jpg").absolutePath
                )
            )
            // Online, the dialog uploads with request code 1002 and calls onAttachmentsReady,
            // which submits. Offline, saveAttachments stores the row and submits. Returning
            // afterwards keeps submitCompletion from running a second time here.
            if (NetworkChecker(this).isConnected()) {
                val attachmentUploadDialog = AttachmentUploadDialog(this).newInstance(1002, "", attachments)
                attachmentUploadDialog.show(supportFragmentManager, "")
            } else {
                saveAttachments(attachments)
            }
            return
        }
        submitCompletion(signPath)
    }

    /**
     * Asks fetchRecord for a new OTP for this schedule and shows the returned message through
     * getLocalizedString.
     */
    private fun resendOtp() {
        val jsonObject = JSONObject()
        jsonObject.put("schedule_id", taskJson.get("users_schedule_id"))
        try {
            taskViewModel.fetchRecord(this, jsonObject).observe(this) {
                if (it != null) {
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, it.getString("message").toString()))
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Writes the bitmap as a JPEG at path and wraps the saved file in a model. Its files_type
     * "image/jpeg.sign" is the same type that saveAttachments assigns.
     */
    private fun createSignatureAttachment(bitmap: Bitmap, path: String): AttachmentsModel {
        val savedPath = AssistUtils2.saveBitmapAsJpeg(bitmap, path)
        val file = File(savedPath ?: "")
        return AttachmentsModel(
            file.absolutePath,
            "IMG${Calendar.getInstance().timeInMillis}.jpg",
            "image/jpeg.sign",
            AssistUtils2.getFileSizeMb(file).toString(),
            AssistUtils2.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")
        )
    }

    /**
     * Builds the completion payload from taskJson, the summary fields, the current location and
     * every checklist item, then posts it with markFixed. signPath supplies user_signature from
     * its first entry when it is not empty.
     */
    private fun submitCompletion(signPath: ArrayList<AttachmentsModel>) {
        val jsonObj = JSONObject()
        jsonObj.put("check_lat", latitude)
        jsonObj.put("check_long", longitude)
        jsonObj.put("trackingID", taskJson.getString("trackingID"))
        jsonObj.put("id", taskJson.get("id"))
        // Computed from the answers at submit time, and computed again for the result intent
        // below.
        jsonObj.put("task_status", computeTaskStatus())
        jsonObj.put("schedule_status", taskJson.get("schedule_status"))
        jsonObj.put("task_type", taskType)
        jsonObj.put("users_schedule_id", taskJson.get("users_schedule_id"))
        jsonObj.put("completed_comments", binding.includedItem.completedComments.text.toString())
        jsonObj.put("task_sequence", taskJson.get("task_sequence"))
        jsonObj.put("tab_type", taskJson.get("tab_type"))
        jsonObj.put("task_users_id", taskJson.get("task_users_id"))
        // The fields are joined as typed, with no padding: hours "2" and minutes "30" give "2:30".
        // Tasks without downtime send "00:00".
        val downtime = if (taskJson.getInt("downtime") == 1) "${binding.includedItem.edtDownTimeHours.text}:${binding.includedItem.edtDownTimeMins.text}" else "00:00"
        jsonObj.put("downtime", downtime)
        if (signPath.isNotEmpty()) jsonObj.put("user_signature", signPath[0].files_location)
        val checkListArray = JSONArray()
        checkList.forEach { item ->
            val itemJson = JSONObject().apply {
                put("problem_status", item.problem_status)
                put("problem_comments", item.problem_comments)
                put("checklist_type", item.checklist_type)
                put("answers", item.answers)
                // For task type 5 the item id is sent as fk_schedule_spare_parts_id, along with
                // quantity and equipment part id. Other types send only the item master id.
                if (taskType == 5) {
                    put("fk_schedule_spare_parts_id", item.id)
                    put("spare_qty", item.spare_qty)
                    put("fk_equipment_spareparts_id", item.fk_equipment_spareparts_id)
                    put("fk_schedule_check_list_item_master_id", item.fk_schedule_check_list_item_master_id)
                } else put("fk_schedule_check_list_item_master_id", item.fk_schedule_check_list_item_master_id)
            }
            checkListArray.put(itemJson)
        }
        // The key taks_list is used as it stands; renaming it changes the request body.
        jsonObj.put("taks_list", checkListArray)
        jsonObj.put("location_disable", if (isLocationSettingsResolved()) 1 else 0)
        // Only a non-null response finishes the screen. The result carries attachments_uploaded
        // false and the status code, replacing any result set earlier by onActivityResult.
        taskViewModel.markFixed(this, jsonObj).observe(this) { response ->
            if (response != null) {
                AssistUtils2.showToast(this, response.getString("message"))
                val returnIntent = Intent().apply {
                    putExtra("attachments_uploaded", false)
                    putExtra("task_status", computeTaskStatus())
                }
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    /**
     * Switches from the list page to the summary page, but only after every problem item has a
     * comment.
     */
    private fun showSummary() {
        if (countProblemsWithoutComments() != 0) {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_DESCRIPTION_FOR_PROBLEM_CHECK_POINTS"))
            return
        }
        binding.buttonTwo.text = AssistUtils.getLocalizedString(this, "ASSIST_SUBMIT")
        binding.includedItem.root.visibility = View.VISIBLE
        binding.includedToolbar.recyclerView.visibility = View.GONE
        binding.buttonOne.visibility = View.VISIBLE
        // details_concat is filled with a localized label and a value: here the problem count, and
        // below the status label for computeTaskStatus.
        binding.includedItem.problemsIdentifiedText.text =
            String.format(
                resources.getString(R.string.details_concat),
                AssistUtils.getLocalizedString(this, "ASSIST_PROBLEMS_IDENTIFIED"),
                countProblems()
            )
        binding.includedItem.taskStatusText.text =
            String.format(
                resources.getString(R.string.details_concat),
                AssistUtils.getLocalizedString(this, "ASSIST_TASK_STATUS"),
                TaskHelper.actions.getStatusLabel(this, computeTaskStatus())
            )
        if (taskJson.getInt("downtime") == 1) {
            binding.includedItem.downtimeLabel.visibility = View.VISIBLE
            binding.includedItem.downtimeFieldsLayout.visibility = View.VISIBLE
            // When offline, no server value is fetched and the fields keep whatever they hold.
            if (NetworkChecker(this).isConnected()) fetchDowntimeCalculation()
            AssistUtils.setDowntimeFieldsEnabled(this, binding.includedItem.edtDownTimeHours, binding.includedItem.edtDownTimeMins)
        } else {
            binding.includedItem.downtimeLabel.visibility = View.GONE
            binding.includedItem.downtimeFieldsLayout.visibility = View.GONE
        }
        // If OTP is not required or isPermissionGranted returns false, the panel stays hidden and
        // validateAndSubmit skips the OTP checks.
        if ((taskJson.getInt("is_otp") == 1) && AssistUtils.isPermissionGranted(this@TaskViewCheckListActivity)) binding.includedItem.otpLayout.visibility = View.VISIBLE
        else binding.includedItem.otpLayout.visibility = View.GONE
    }

    /**
     * Called by the text watcher at 6 characters. A non-null response from fetchAssetData marks
     * the code verified, disables the input and relabels the resend button; nothing resets
     * otpVerified afterwards.
     */
    private fun verifyOtp() {
        val jsonObject = JSONObject()
        jsonObject.put("schedule_id", taskJson.get("users_schedule_id"))
        jsonObject.put("otp_code", binding.includedItem.otpInput.text.toString())
        try {
            taskViewModel.fetchAssetData(this, jsonObject).observe(this) {
                if (it != null) {
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, it.getString("message").toString()))
                    binding.includedItem.resendOtpButton.text = AssistUtils.getLocalizedString(this, "ASSIST_VERIFIED")
                    binding.includedItem.resendOtpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified, 0, 0, 0)
                    binding.includedItem.otpInput.isEnabled = false
                    otpVerified = true
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Called by AttachmentUploadDialog after the signature upload; the returned list becomes
     * signPath for submission.
     */
    override fun onAttachmentsReady(requestCode: Int, imagePath: String, attachmentModel: ArrayList<AttachmentsModel>) {
        submitCompletion(attachmentModel)
    }

    /**
     * Only the row's attachment view is handled. Schedule and checklist ids are copied from
     * taskJson only when present, so missing keys are left out rather than sent.
     */
    override fun onItemClick(checkListModel: CheckListModel, position: Int, view: View) {
        when (view.id) {
            R.id.tv_attachment -> {
                selectedPosition = position
                val itemJson = JSONObject()
                itemJson.put("task_user_id", checkListModel.task_user_id)
                itemJson.put("tab_type", checkListModel.tab_type)
                if (taskJson.has("users_schedule_id")) itemJson.put("fk_users_schedule_id", taskJson.get("users_schedule_id"))
                if (taskJson.has("id")) itemJson.put("fk_schedule_checklist_answers_id", taskJson.get("id"))
                if (taskJson.has("fk_schedule_check_list_master_id")) itemJson.put("fk_schedule_check_list_master_id", taskJson.get("fk_schedule_check_list_master_id"))
                itemJson.put("fk_schedule_check_list_item_master_id", checkListModel.fk_schedule_check_list_item_master_id)
                if (taskType == 5) {
                    itemJson.put("fk_schedule_spare_parts_id", checkListModel.id)
                    itemJson.put("spare_qty", checkListModel.spare_qty)
                    itemJson.put("fk_equipment_spareparts_id", checkListModel.fk_equipment_spareparts_id)
                }
                itemJson.put("status", taskStatus)
                val intent = Intent(this, AttachmentsTabActivity::class.java)
                intent.putExtra("attachments", checkListModel.attachments)
                intent.putExtra("task_type", taskType)
                intent.putExtra("attachment_add_options", attachmentAddOptions)
                intent.putExtra("json_object", itemJson.toString())
                intent.putExtra("attachment_view_type", 1)
                // Request code 506 is matched in onActivityResult, which relies on the
                // selectedPosition set above.
                startActivityForResult(intent, 506)
            }
        }
    }

    /**
     * Tags each signature row with schedule, task user and tab ids from taskJson before the Room
     * insert. A JSON error is logged, and the insert and submit still run. Submission uses the
     * attachments field, which is the same list when called from validateAndSubmit.
     */
    fun saveAttachments(attachmentList: ArrayList<AttachmentsModel>) {
        try {
            attachmentList.forEach {
                it.user_schedule_id = taskJson.getInt("users_schedule_id")
                it.task_user_id = taskJson.getInt("task_users_id")
                it.tab_type = taskJson.getInt("tab_type")
                it.files_type = "image/jpeg.sign"
            }
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
        TelranexDatabase.getDatabase(this)?.getDao()?.insertAttachments(attachmentList)
        submitCompletion(attachments)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Online, the item's attachments are replaced by the returned list. Offline, they are
        // appended and the updated item is stored with insertCheckList.
        if (resultCode == RESULT_OK && requestCode == 506) {
            if (NetworkChecker(this).isConnected()) checkList[selectedPosition].attachments = toTaskAttachments(intent!!.getParcelableArrayListExtra<AttachmentsModel>("attachments"))
            else {
                Logger.log("Attachments", "Before" + checkList[selectedPosition].attachments)
                checkList[selectedPosition].attachments.addAll(toTaskAttachments(intent!!.getParcelableArrayListExtra<AttachmentsModel>("attachments")))
                Logger.log("Attachments", "Add" + checkList[selectedPosition].attachments)
                TelranexDatabase.getDatabase(this)?.getDao()?.insertCheckList(checkList[selectedPosition])
            }
            taskSheetItemAdapter.notifyItemChanged(selectedPosition)
            // The result is set without finishing, so leaving now returns the whole checklist with
            // attachments_uploaded true. A later submit overwrites this result.
            val returnIntent = Intent().apply {
                putExtra("attachments_uploaded", true)
                putExtra("check_list", checkList)
            }
            setResult(RESULT_OK, returnIntent)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                // The list's visibility shows which page is current.
                if (binding.includedToolbar.recyclerView.visibility == View.VISIBLE) showSummary()
                else validateAndSubmit()
            }

            // Returns from the summary to the list without clearing the summary fields.
            R.id.btn_prev -> {
                binding.buttonTwo.text = AssistUtils.getLocalizedString(this, "ASSIST_NEXT")
                binding.buttonOne.visibility = View.GONE
                binding.includedToolbar.recyclerView.visibility = View.VISIBLE
                binding.includedItem.root.visibility = View.GONE
            }

            // Clearing the list as well as the pad makes the next submit save a new signature
            // instead of reusing the earlier one.
            R.id.clear_button -> {
                attachments.clear()
                binding.includedItem.signatureContainer.signaturePad.clear()
            }

            R.id.btn_resend -> {
                // Ignored once the OTP is verified.
                if (!otpVerified) resendOtp()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        title = AssistUtils.getLocalizedString(this, "ASSIST_VIEW_TASK_ITEMS")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_check_list)
        // The factory's create() builds a new instance directly, so it is not taken from or kept
        // in the activity's ViewModelStore.
        taskViewModel = ViewModelProvider.NewInstanceFactory().create(AssistTaskViewModel::class.java)
        checkList = intent.getParcelableArrayListExtra<CheckListModel>("check_list") ?: arrayListOf()
        taskType = intent.getIntExtra("task_type", 0)
        taskStatus = intent.getIntExtra("task_status", 0)
        taskJson = JSONObject(intent.getStringExtra("json_data") ?: "{}")
        editType = intent.getBooleanExtra("edit_type", false)
        attachmentAddOptions = intent.getBooleanExtra("attachment_add_options", false)
        // Unlike the other flags, problem_identified_options defaults to true.
        problemIdentifiedOptions = intent.getBooleanExtra("problem_identified_options", true)
        binding.includedToolbar.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.buttonTwo.setOnClickListener(this)
        binding.buttonOne.setOnClickListener(this)
        binding.includedItem.signatureContainer.signatureLabel.text = AssistUtils.getLocalizedString(this, "ASSIST_SIGNATURE")
        binding.includedItem.signatureContainer.clearSignatureButton.setOnClickListener(this)
        // With no checklist in the intent, it is fetched with the task JSON and the refresh
        // spinner shows until it arrives. Otherwise refresh is disabled and the adapter is built
        // at once.
        if (checkList.isEmpty()) {
            binding.includedToolbar.swipeRefresh.isRefreshing = true
            loadCheckList(taskJson)
        } else {
            binding.includedToolbar.swipeRefresh.isEnabled = false
            setupAdapter()
        }
        binding.includedItem.otpLayout.visibility = View.GONE
        binding.includedItem.otpTitle.text = AssistUtils.getLocalizedString(this, "ASSIST_VERIFY_OTP")
        binding.includedItem.resendOtpButton.text = AssistUtils.getLocalizedString(this, "ASSIST_RESEND_OTP")
        binding.includedItem.resendOtpButton.setOnClickListener(this)
        binding.includedItem.otpInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // A complete 6-digit code is verified right away
                override fun afterTextChanged(s: Editable?) {
                    // Runs after every edit that leaves exactly 6 characters, so retyping back to
                    // 6 calls verifyOtp again.
                    if (binding.includedItem.otpInput.text.toString().length == 6) {
                        verifyOtp()
                    }
                }
            }
        )
    }

    /**
     * The attachments screen returns AttachmentsModel rows; a checklist item keeps them as
     * TaskAttachmentModel (the item_files_* fields AttachmentsTabActivity read them from).
     */
    private fun toTaskAttachments(list: ArrayList<AttachmentsModel>?): ArrayList<TaskAttachmentModel> {
        val result = ArrayList<TaskAttachmentModel>()
        // A null list gives an empty result. Arguments follow the TaskAttachmentModel constructor
        // order.
        list?.forEach {
            result.add(TaskAttachmentModel(it.files_name, it.files_location, it.files_type, it.thumb_image, it.file_duration, it.files_size, it.upload_date, it.is_before))
        }
        return result
    }
}
