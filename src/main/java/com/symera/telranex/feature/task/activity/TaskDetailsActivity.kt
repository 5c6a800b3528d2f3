/*
 * Shows one task's details and drives what the user can do with it: accept or approve, reject,
 * check in and check out, plus links to check lists, manuals, comments, payment, schedules and
 * work orders. The task arrives either as a parcelled TaskModel, which is bound at once and then
 * refreshed from the server (or from the local database when check-in is enabled and the device is
 * offline), or as a JSON id string that must be fetched before anything is bound. loadTaskDetails
 * replaces taskModel and the shared lists, and the add methods append rows to detailsList before
 * pushing it to the adapter. Button clicks pass through dispatchActionCode, which may first show
 * an attendance dialog, into chains of dialogs and network calls; most chains end in
 * updateTaskStatus. Many handlers check taskModel.isInitialized, because the parcel read can throw
 * and leave it unset.
 */
package com.symera.telranex.feature.task.activity

import app.adapter.DetailsAdapter
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.appbar.AppBarStateListener
import app.databinding.HomeLayoutBase
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.telranex.feature.asset.model.AssetManualsModel
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.feature.common.activity.AssetManualsActivity
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity
import com.symera.telranex.feature.common.model.DetailsModel
import com.symera.telranex.feature.common.model.TrackingDetailModel
import com.symera.telranex.feature.payment.PaymentActivity
import com.symera.telranex.feature.schedule.activity.ScheduleCommentsActivity
import com.symera.telranex.feature.schedule.activity.ViewChildScheduleActivity
import com.symera.telranex.feature.schedule.model.ChildScheduleModel
import com.symera.telranex.feature.task.model.CheckListModel
import com.symera.telranex.feature.task.model.RejectPreviousTaskModel
import com.symera.telranex.feature.task.model.TaskModel
import com.symera.telranex.feature.workorder.activity.WorkOrderActivity
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.telranex.utils.location.LocationUpdateListener
import com.symera.maplesupport.R
import app.appointment.AttendanceUpdateDialog
import app.appointment.CancelDialogFragment
import app.appointment.RejectTaskDialog
import app.appointment.SignatureDialogFragment
import app.attachment.AttachmentFiles
import app.assist3.AssistAssetHelper
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.ScheduleDisplayHelper
import app.assist3.TaskHelper
import java.io.File
import java.util.Calendar
import java.util.Date
import database.LookupLabels
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.picker.DateSelectionListener
import app.picker.TimeSelectionListener
import app.network2.NullStringToEmptyAdapterFactory
import app.assist.text.LookupKeys
import app.assist.text.NetworkChecker
import app.assist.text.SessionPrefs
import app.attachment.ui.AttachmentUploadDialog
import app.assist2.AssistTaskViewModel

/**
 * Implements the adapter, date picker, time picker and dialog listener interfaces, so the cancel,
 * reject, signature and attendance dialogs and the pickers all report back into methods of this
 * activity rather than through return values.
 */
class TaskDetailsActivity : LocationUpdateListener(), DetailsAdapter.OnItemClickListener, View.OnClickListener,
    DateSelectionListener, TimeSelectionListener, CancelDialogFragment.DialogCloseListener,
    RejectTaskDialog.RejectDialogCloseListener, SignatureDialogFragment.SignatureListener,
    AttendanceUpdateDialog.DialogCloseListener {

    /**
     * Created once in onCreate. Every call on it returns LiveData that is observed with this
     * activity as lifecycle owner, so responses are delivered only while the activity is started
     * and observers are dropped when it is destroyed.
     */
    private lateinit var taskViewModel: AssistTaskViewModel
    private lateinit var taskDetailLayoutBinding: HomeLayoutBase
    /**
     * Left unset if reading the intent parcel throws; otherwise it starts as the parcelled copy.
     * Each successful loadTaskDetails replaces it with the server copy, and responses to status,
     * check-in and check-out calls then change its fields in place.
     */
    private lateinit var taskModel: TaskModel

    private lateinit var taskDetailAdapter: DetailsAdapter
    /**
     * Rows shown in the recycler view. The add methods only append to it and never clear it, and
     * updateItems is called after a batch of appends to push the whole list to the adapter.
     */
    private val detailsList = ArrayList<DetailsModel>()
    /**
     * Stays null until a details response carries a tracking_detail object; addAddressDetails adds
     * nothing while it is null.
     */
    private var trackingDetailModel: TrackingDetailModel? = null
    private var childScheduleList = ArrayList<ChildScheduleModel>()
    /**
     * Filled from the details response, from the local database when offline, or from the result
     * of the check list screen, and passed as the check_list extra to TaskViewCheckListActivity.
     */
    private var checkLists = ArrayList<CheckListModel>()
    private var assetManuals = ArrayList<AssetManualsModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskDetailLayoutBinding = DataBindingUtil.setContentView(this, R.layout.task_detail_layout)
        try {
            // A missing extra gives null here and is replaced by a default TaskModel; only an
            // exception thrown by the read leaves taskModel uninitialized.
            taskModel = intent.getParcelableExtra<TaskModel>("task_list") ?: TaskModel()
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }

        // Calling create on the factory directly builds a fresh view model rather than taking one
        // from the activity's ViewModelStore, so it is not kept across a configuration change.
        taskViewModel = ViewModelProvider.NewInstanceFactory().create(AssistTaskViewModel::class.java)
        taskDetailLayoutBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // All of these views share this activity as their listener; onClick tells them apart by
        // view id.
        taskDetailLayoutBinding.tvLabe3.setOnClickListener(this)
        taskDetailLayoutBinding.tvLabe3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ticket_ascent_12dp, 0, 0, 0)
        taskDetailLayoutBinding.btnAnnounce.setOnClickListener(this)
        taskDetailLayoutBinding.btnExpense.setOnClickListener(this)
        taskDetailLayoutBinding.tvLabel.setOnClickListener(this)
        taskDetailLayoutBinding.tvLabel2.setOnClickListener(this)
        taskDetailLayoutBinding.tvCharges.setOnClickListener(this)
        taskDetailLayoutBinding.tvBalance.setOnClickListener(this)
        taskDetailLayoutBinding.fab.setOnClickListener(this)
        // Hidden until refreshActionButtons shows it for a status that TaskHelper reports as
        // editable.
        taskDetailLayoutBinding.fab.hide()
        // Only the text is set here; whether tvBalance is visible is decided later in
        // updateWorkOrderVisibility for status 5.
        taskDetailLayoutBinding.tvBalance.setText(AssistUtils.getLocalizedString(this, "ASSIST_MAKE_PAYMENT"))
        setupToolbar()
        // Starts empty; rows arrive only when bindTaskDetails or one of the other add methods
        // calls updateItems.
        taskDetailAdapter = DetailsAdapter(ArrayList(), this)
        taskDetailLayoutBinding.recyclerView.adapter = taskDetailAdapter

        // A parcelled task with a nonzero users_schedule_id can be shown immediately from the
        // parcel. Otherwise the task is known only by the task_id extra and is fetched first, in
        // which case loadTaskDetails with type 2 does the binding.
        if (this::taskModel.isInitialized && taskModel.users_schedule_id != 0) {
            // Built before the branch below but used only by the online path; it carries the three
            // ids the details call needs.
            val taskRequest = JSONObject()
            taskRequest.put("users_schedule_id", taskModel.users_schedule_id)
            taskRequest.put("id", taskModel.id)
            taskRequest.put("task_users_id", taskModel.task_users_id)
            // Binds from the parcel before any network reply so the screen is filled at once; the
            // type 1 reload that follows does not bind again.
            bindTaskDetails()
            if (SessionPrefs(this).isCheckInEnabled && !NetworkChecker(this).isConnected()) {
                // Offline: show the cached task and its check lists from the local database
                refreshActionButtons()
                addWorkEstimationDetails()
                val taskDao = TelranexDatabase.getDatabase(this)?.getDao()
                // If the database or its dao is null, onCreate returns here with the cached rows
                // already shown and checkLists left empty.
                val checkListArray = taskDao?.getCheckListsByObject(taskModel.users_schedule_id, taskModel.task_users_id, taskModel.tab_type) ?: return
                checkLists.addAll(checkListArray)
            } else {
                // Type 1 tells loadTaskDetails the base rows are already in detailsList, so it
                // adds only the address, the action buttons and the work estimation rows.
                loadTaskDetails(1, taskRequest)
            }
        } else {
            val id = intent.getStringExtra("task_id")
            // A missing task_id becomes an empty JSON object; a value that is not valid JSON makes
            // the JSONObject constructor throw a JSONException here.
            loadTaskDetails(2, JSONObject(id ?: "{}"))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (this::taskModel.isInitialized) {
            // The menu is inflated only after a task model exists; invalidateOptionsMenu at the
            // end of loadTaskDetails calls this again so the visibility below follows the loaded
            // values.
            menuInflater.inflate(R.menu.menu_tasks_details, menu)
            menu?.findItem(R.id.menu_manuals)?.setVisible(true)
            menu?.findItem(R.id.menu_check_list)?.setVisible(TaskHelper.actions.isNotCancelled(taskModel.task_type))
            // The task manuals item appears only when dashIfEmpty of attachment_file_path is not
            // the dash placeholder, the same test the click handler uses.
            menu?.findItem(R.id.menu_task_manuals)?.setVisible(AssistUtils2.dashIfEmpty(taskModel.attachment_file_path) != "--")
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_check_list -> {
                if (!this::taskModel.isInitialized) return false
                // Both branches open a check list screen read-only (edit_type false) with request
                // code 13. The flagged schedule type goes to the asset tracking screen with a
                // small id JSON and the serialized model; the other goes to the plain screen with
                // the serialized model and the current checkLists.
                if (ScheduleDisplayHelper.isFlagSet(taskModel.schedule_system_type)) {
                    val quickCheckRequest = JSONObject()
                    quickCheckRequest.put("id", taskModel.users_schedule_id)
                    quickCheckRequest.put("taskid", taskModel.id)
                    val intent = Intent(this, AssetTrackingCheckListActivity::class.java)
                    intent.putExtra("json_data", quickCheckRequest.toString())
                    intent.putExtra("edit_type", false)
                    intent.putExtra("model_data", serializeTaskModel())
                    intent.putExtra("attachment_add_options", TaskHelper.actions.isStatusActive(taskModel.task_status))
                    intent.putExtra("task_type", taskModel.task_type)
                    intent.putExtra("task_status", taskModel.task_status)
                    startActivityForResult(intent, 13)
                } else {
                    val intent = Intent(this, TaskViewCheckListActivity::class.java)
                    intent.putExtra("json_data", serializeTaskModel())
                    intent.putExtra("check_list", checkLists)
                    intent.putExtra("edit_type", false)
                    intent.putExtra("attachment_add_options", TaskHelper.actions.isStatusActive(taskModel.task_status))
                    intent.putExtra("task_type", taskModel.task_type)
                    intent.putExtra("task_status", taskModel.task_status)
                    startActivityForResult(intent, 13)
                }
            }
            R.id.menu_manuals -> {
                val intent = Intent(this, AssetManualsActivity::class.java)
                // This list is empty until a details response has been parsed, for example in the
                // offline path of onCreate.
                intent.putExtra("asset_manuals", assetManuals)
                startActivity(intent)
            }
            R.id.menu_task_manuals -> {
                if (!this::taskModel.isInitialized) return false
                // Opening needs both the stored path and the file name to be present; if either
                // one is the dash placeholder, only a toast is shown.
                if (AssistUtils2.dashIfEmpty(taskModel.attachment_file_path) != "--" &&
                    AssistUtils2.dashIfEmpty(taskModel.attach_file_name) != "--"
                ) {
                    AttachmentFiles.companion.openAttachment(
                        this, taskModel.id, taskModel.attach_file_name ?: "",
                        taskModel.attachment_file_path ?: "", 7
                    )
                } else {
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_INVALID_FILE_FORMAT"))
                }
            }
        }
        // Returns false for every item, including the ones handled above; super is not called.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the request-1000 flow are passed to every
        // attached fragment only when the result is not OK.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request 13 is the check list screen. When it reports uploaded attachments, only
                // checkLists is refreshed and the activity stays open. Otherwise the returned
                // status, 0 when the extra is absent, is stored locally and the activity closes.
                13 -> {
                    if (data!!.getBooleanExtra("attachments_uploaded", false)) {
                        checkLists = data.getParcelableArrayListExtra("check_list") ?: ArrayList()
                    } else {
                        taskModel.task_status = data.getIntExtra("task_status", 0)
                        TelranexDatabase.getDatabase(this)?.getDao()?.updateTaskStatus(
                            taskModel.id,
                            taskModel.users_schedule_id,
                            taskModel.task_status,
                            TaskHelper.actions.getStatusLabel(this, taskModel.task_status),
                            TaskHelper.actions.getTaskColor(this, taskModel.task_status)
                        )
                        finish()
                    }
                }
                // Request 56 is the QR scan started by startQrCodeScan. Check in continues only
                // when the scanned text equals the task's qrcode; because Kotlin compares nullable
                // strings with equals, a null scan matches only a null qrcode.
                56 -> {
                    val qrCode: String? = data?.getStringExtra("scanned_text")
                    if (qrCode == taskModel.qrcode) {
                        proceedToCheckIn()
                    } else {
                        AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_QR_CODE_DOES_NOT_MATCH"))
                    }
                }
            }
        } else if (requestCode == 1000) {
            supportFragmentManager.fragments.forEach { fragment ->
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Same two targets as the menu check list item, but opened in edit mode, and
            // problem_identified_options is true only when valueOrDash of visitorId gives the dash
            // placeholder. Results also return as request 13.
            R.id.txt_start_schedule -> {
                if (!this::taskModel.isInitialized) return
                if (ScheduleDisplayHelper.isFlagSet(taskModel.schedule_system_type)) {
                    val quickCheckRequest = JSONObject()
                    quickCheckRequest.put("id", taskModel.users_schedule_id)
                    quickCheckRequest.put("taskid", taskModel.id)
                    val intent = Intent(this, AssetTrackingCheckListActivity::class.java)
                    intent.putExtra("json_data", quickCheckRequest.toString())
                    intent.putExtra("edit_type", true)
                    intent.putExtra("model_data", serializeTaskModel())
                    intent.putExtra("attachment_add_options", TaskHelper.actions.isStatusActive(taskModel.task_status))
                    intent.putExtra("problem_identified_options", AssistUtils2.valueOrDash(taskModel.visitorId) == "--")
                    intent.putExtra("task_type", taskModel.task_type)
                    intent.putExtra("task_status", taskModel.task_status)
                    startActivityForResult(intent, 13)
                } else {
                    val intent = Intent(this, TaskViewCheckListActivity::class.java)
                    intent.putExtra("json_data", serializeTaskModel())
                    intent.putExtra("check_list", checkLists)
                    intent.putExtra("attachment_add_options", TaskHelper.actions.isStatusActive(taskModel.task_status))
                    intent.putExtra("problem_identified_options", AssistUtils2.valueOrDash(taskModel.visitorId) == "--")
                    intent.putExtra("edit_type", true)
                    intent.putExtra("task_type", taskModel.task_type)
                    intent.putExtra("task_status", taskModel.task_status)
                    startActivityForResult(intent, 13)
                }
            }
            R.id.btn_check_in -> {
                if (!this::taskModel.isInitialized) return
                // A user already checked in on another task is stopped here before any dialog, and
                // the message carries that task's id, for example a checkedTaskID of 57 gives the
                // localized text followed by " (57)".
                if (taskModel.checkedinanothertask == 1) {
                    AssistUtils2.showToast(
                        this,
                        StringBuilder().append(
                            AssistUtils.getLocalizedString(this, "ASSIST_ALREADY_YOU_HAVE_CHECKEDIN_IN_ANOTHER_TASK")
                        ).append(" (").append(taskModel.checkedTaskID).append(')').toString()
                    )
                    return
                }
                // Goes through dispatchActionCode so a pending setup can first show the attendance
                // dialog.
                dispatchActionCode(103)
            }
            R.id.txt_pay_now -> {
                // The payment screen gets only customer_id and a fixed payment_for value.
                if (this::taskModel.isInitialized) openPayment()
            }
            // No isInitialized test is needed at this point because dispatchActionCode returns
            // early when taskModel is unset.
            R.id.btn_check_out -> dispatchActionCode(104)
            // openSchedule performs its own isInitialized check.
            R.id.txt_view_all_tasks -> openSchedule()
            R.id.fab_comments -> {
                if (!this::taskModel.isInitialized) return
                // The comments screen receives a JSON string with the schedule id, name, reference
                // id and date, all read from the current taskModel.
                val commentIntent = Intent(this, ScheduleCommentsActivity::class.java)
                val commentRequest = JSONObject()
                commentRequest.put("id", taskModel.users_schedule_id)
                commentRequest.put("maintenance_name", taskModel.maintenance_name)
                commentRequest.put("schedule_reference_id", taskModel.schedule_reference_id)
                commentRequest.put("schedule_date", taskModel.schedule_date)
                commentIntent.putExtra("json_object", commentRequest.toString())
                startActivity(commentIntent)
            }
            R.id.btn_reject -> dispatchActionCode(102)
            R.id.btn_accept -> dispatchActionCode(101)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(taskDetailLayoutBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(AssistUtils.getLocalizedString(this, "ASSIST_TASK_DETAILS"))
        // The localized title is set on the collapsing toolbar only when it is fully collapsed,
        // and both titles are cleared when it is fully expanded; intermediate states keep whatever
        // title was last set.
        taskDetailLayoutBinding.app.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.AppBarState) {
                if (state == AppBarStateListener.AppBarState.COLLAPSED) {
                    taskDetailLayoutBinding.ctl.title = AssistUtils.getLocalizedString(
                        this@TaskDetailsActivity,
                        "ASSIST_TASK_DETAILS"
                    )
                } else if (state == AppBarStateListener.AppBarState.EXPANDED) {
                    taskDetailLayoutBinding.ctl.setTitle("")
                    taskDetailLayoutBinding.toolbar.setTitle("")
                }
            }

            // Offset changes are ignored; only the state transitions handled above change the
            // titles.
            override fun onOffsetChanged(state: AppBarStateListener.AppBarState, f: Float) {}
        })
    }

    /**
     * Parses the details reply into taskModel and the shared lists, then adds rows according to
     * type: 2 binds the base rows first, 1 assumes onCreate already did. Steps run in order inside
     * one try, so if one parse throws, the values assigned before it keep their new contents, the
     * later ones keep their old ones, and no rows or menu refresh follow.
     */
    private fun loadTaskDetails(type: Int, request: JSONObject) {
        taskViewModel.fetchDetailsById(this, request).observe(this) { response ->
            if (response != null) {
                try {
                    val apiResponse = response.getJSONObject("response")
                    // The same Gson setup is used here, in fetchPreviousTasks and in
                    // serializeTaskModel, so the model is read and written with one set of
                    // adapters.
                    val gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    // Replaces the whole model with the server copy, so any value that came only
                    // from the parcel is discarded.
                    taskModel = gson.fromJson(
                        apiResponse.toString(),
                        object : TypeToken<TaskModel?>() {}.type
                    )
                    // Only an object value is taken; a missing, null or differently typed
                    // tracking_detail leaves the previous trackingDetailModel in place.
                    if (apiResponse.has("tracking_detail") && apiResponse.get("tracking_detail") is JSONObject) {
                        trackingDetailModel = gson.fromJson(
                            apiResponse.getJSONObject("tracking_detail").toString(), object :
                            TypeToken<TrackingDetailModel?>() {}.type
                        )
                    }
                    // A missing or null child list keeps the previous childScheduleList, which
                    // openSchedule passes on to ViewChildScheduleActivity.
                    if (apiResponse.has("child_Schedule_list") && !apiResponse.isNull("child_Schedule_list")) {
                        childScheduleList = gson.fromJson(
                            apiResponse.getJSONArray("child_Schedule_list").toString(), object :
                            TypeToken<ArrayList<ChildScheduleModel>?>() {}.type
                        )
                    }
                    // Unlike the child list, checkLists is always replaced, with an empty list
                    // when neither checklist key is present.
                    checkLists = gson.fromJson(getChecklistArray(apiResponse).toString(), object : TypeToken<ArrayList<CheckListModel>?>(
                    ) {}.type)
                    assetManuals = AssistAssetHelper.helper.parseManuals(apiResponse)
                    // Any type other than 1 or 2 would still refresh the models and the menu but
                    // add no rows.
                    when (type) {
                        1, 2 -> {
                            if (type == 2) {
                                bindTaskDetails()
                            }
                            addAddressDetails()
                            refreshActionButtons()
                            addWorkEstimationDetails()
                        }
                    }
                    invalidateOptionsMenu()
                } catch (e: Exception) {
                    AssistUtils.logException(e)
                }
            }
        }
    }

    /**
     * checklist_list wins over spareparts when both keys exist. If the chosen key holds something
     * other than an array, getJSONArray throws a JSONException, which the catch in loadTaskDetails
     * logs.
     */
    @Throws(JSONException::class)
    private fun getChecklistArray(tasksJSON: JSONObject): JSONArray {
        return if (tasksJSON.has("checklist_list")) {
            tasksJSON.getJSONArray("checklist_list")
        } else if (tasksJSON.has("spareparts")) {
            tasksJSON.getJSONArray("spareparts")
        } else {
            JSONArray()
        }
    }

    /**
     * Appends the asset section only when valueOrDash of visitorId gives the dash placeholder and
     * the schedule type flag is not set, then always appends the schedule, visitor and task
     * sections, and finally pushes the list. It appends without clearing, and the two callers,
     * onCreate and a type 2 load, never both run for the same screen.
     */
    private fun bindTaskDetails() {
        taskDetailLayoutBinding.tvLabe.setText(TaskHelper.actions.getStatusLabel(this, taskModel.task_status))
        taskDetailLayoutBinding.tvLabe2.setText(taskModel.checklist_name)
        taskDetailLayoutBinding.tvApplications.setVisibility(View.GONE)
        if (TaskHelper.actions.isNewStatus(taskModel.schedule_overdue)) {
            taskDetailLayoutBinding.imageView7.visibility = View.VISIBLE
        } else {
            taskDetailLayoutBinding.imageView7.visibility = View.GONE
        }
        taskDetailLayoutBinding.tvLabe.setText(TaskHelper.actions.getStatusLabel(this, taskModel.task_status))
        if (AssistUtils2.valueOrDash(taskModel.visitorId) == "--" && !ScheduleDisplayHelper.isFlagSet(taskModel.schedule_system_type)) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_ASSET_DETAILS"),
                    AssistUtils.getLocalizedString(this, "ASSIST_ASSET_DETAILS"), true, false
                )
            )
            addEquipmentDetail()
            addEquipmentModelDetail()
            addSerialNumberDetail()
            addAssetNumberDetail()
            addCapacityRatingDetail()
            addCriticalityDetail()
            addCustomerDetail()
            addLocationDetail()
            addBuildingDetail()
            addFloorDetail()
            addDepartmentDetail()
            addContractDetails()
        }
        addScheduleDetails()
        addVisitorDetails()
        addTaskDetails()
        taskDetailAdapter.updateItems(detailsList)
    }

    /**
     * Allowed when the task is parallel (is_parallel_approval 1) or its turn has come
     * (current_sequence equals task_sequence), schedule_type is 1, 2 or 3, and task_type is not 4.
     * Example: a sequential task with task_sequence 2 and current_sequence 1 gives false whatever
     * its schedule type.
     */
    private fun canCheckIn(): Boolean {
        if ((taskModel.is_parallel_approval == 1 || taskModel.current_sequence == taskModel.task_sequence) && (taskModel.schedule_type == 1 || taskModel.schedule_type == 3 || taskModel.schedule_type == 2)) {
            return taskModel.task_type != 4
        }
        return false
    }

    /**
     * A nonzero value means checked in: check-out becomes the enabled, highlighted side and the
     * check-in time row is shown. Zero reverses both buttons and hides the time row and clApp3.
     * When the value is nonzero, checkin_time must be non-null, because it is dereferenced with !!
     * for the time text.
     */
    private fun updateCheckButtons(alreadyCheckedIn: Int) {
        if (alreadyCheckedIn != 0) {
            AssistUtils.enableButton(taskDetailLayoutBinding.tvLabel2)
            AssistUtils.disableButton(taskDetailLayoutBinding.tvLabel, 0.5f)
            taskDetailLayoutBinding.clApp3.setVisibility(View.VISIBLE)
            taskDetailLayoutBinding.tvLabel.setBackgroundResource(0)
            taskDetailLayoutBinding.tvLabel2.setBackgroundResource(R.drawable.new_switch_bg_gradient)
            taskDetailLayoutBinding.tvLabel.setSelected(false)
            taskDetailLayoutBinding.tvLabel2.setSelected(true)
            taskDetailLayoutBinding.tvAssociationName.visibility = View.VISIBLE
            taskDetailLayoutBinding.tvAssociationName.setText(
                String.format(
                    resources.getString(R.string.details_concat),
                    AssistUtils.getLocalizedString(this, "ASSIST_CHECKIN_TIME"),
                    AssistUtils2.convertDateFormat(
                        taskModel.checkin_time!!,
                        "yyyy-MM-dd HH:mm:ss",
                        "dd-MMM-yyyy HH:mm:ss"
                    )
                )
            )
            return
        }
        AssistUtils.enableButton(taskDetailLayoutBinding.tvLabel)
        AssistUtils.disableButton(taskDetailLayoutBinding.tvLabel2, 0.5f)
        taskDetailLayoutBinding.tvLabel.setBackgroundResource(R.drawable.new_switch_bg_gradient)
        taskDetailLayoutBinding.tvLabel2.setBackgroundResource(0)
        taskDetailLayoutBinding.tvLabel.setSelected(true)
        taskDetailLayoutBinding.tvLabel2.setSelected(false)
        taskDetailLayoutBinding.tvAssociationName.visibility = View.GONE
        taskDetailLayoutBinding.clApp3.setVisibility(View.GONE)
    }

    /**
     * Every successful accept, reject, approval and check-in reply ends here. The status is set in
     * memory, mirrored to the local database with its label and colour, and the header and buttons
     * are redrawn; the rows already in detailsList are not rebuilt.
     */
    private fun updateTaskStatus(status: Int) {
        taskModel.task_status = status
        TelranexDatabase.getDatabase(this)?.getDao()?.updateTaskStatus(
            taskModel.id, taskModel.users_schedule_id, taskModel.task_status,
            TaskHelper.actions.getStatusLabel(this, taskModel.task_status),
            TaskHelper.actions.getTaskColor(this, taskModel.task_status)
        )
        refreshActionButtons()
    }

    /**
     * Hides every action group first, then shows at most one group chosen by task_status. Status 1
     * shows accept and reject, or approve and reject for type 4 tasks only when TaskHelper says it
     * is their turn. Statuses 2 and 4 show check in and check out when canCheckIn allows. Status 5
     * may show the work order row, and 6 and 9 hide tvLabe3. Any other status leaves all groups
     * hidden.
     */
    private fun refreshActionButtons() {
        taskDetailLayoutBinding.tvLabe.setText(TaskHelper.actions.getStatusLabel(this, taskModel.task_status))
        taskDetailLayoutBinding.rlTop.visibility = View.GONE
        taskDetailLayoutBinding.clApp.visibility = View.GONE
        taskDetailLayoutBinding.clApp2.visibility = View.GONE
        taskDetailLayoutBinding.clApp3.visibility = View.GONE
        taskDetailLayoutBinding.tvAssociationName.visibility = View.GONE
        taskDetailLayoutBinding.tvAssociationName2.visibility = View.GONE
        if (TaskHelper.actions.isEditableStatus(taskModel.task_status)) {
            taskDetailLayoutBinding.fab.show()
        } else {
            taskDetailLayoutBinding.fab.hide()
        }
        when (taskModel.task_status) {
            1 -> {
                if (taskModel.task_type == 4) {
                    if (TaskHelper.actions.isEligibleForAction(
                            taskModel.task_sequence,
                            taskModel.current_sequence, taskModel.is_parallel_approval,
                            taskModel.approvalnow
                        )
                    ) {
                        taskDetailLayoutBinding.rlTop.visibility = View.VISIBLE
                        taskDetailLayoutBinding.clApp.visibility = View.VISIBLE
                        taskDetailLayoutBinding.btnAnnounce.text = AssistUtils.getLocalizedString(this, "ASSIST_APPROVE")
                        taskDetailLayoutBinding.btnExpense.text = AssistUtils.getLocalizedString(this, "ASSIST_REJECT")
                    }
                } else {
                    taskDetailLayoutBinding.rlTop.visibility = View.VISIBLE
                    taskDetailLayoutBinding.clApp.visibility = View.VISIBLE
                    taskDetailLayoutBinding.btnAnnounce.text = AssistUtils.getLocalizedString(this, "ASSIST_ACCEPT")
                    taskDetailLayoutBinding.btnExpense.text = AssistUtils.getLocalizedString(this, "ASSIST_REJECT")
                }
            }
            2, 4 -> {
                if (canCheckIn()) {
                    taskDetailLayoutBinding.rlTop.visibility = View.VISIBLE
                    taskDetailLayoutBinding.clApp2.visibility = View.VISIBLE
                    taskDetailLayoutBinding.tvLabel.text = AssistUtils.getLocalizedString(this, "ASSIST_CHECK_IN")
                    taskDetailLayoutBinding.tvLabel2.text = AssistUtils.getLocalizedString(this, "ASSIST_CHECK_OUT")

                    // Only user type 1 sees the estimated finish time; for others the estimate
                    // line is kept hidden.
                    if (SessionPrefs(this).userType == 1) {
                        showEstimatedTime(taskModel.expected_finish_time)
                    } else {
                        taskDetailLayoutBinding.tvAssociationName2.setVisibility(View.GONE)
                    }
                    updateCheckInState()
                }
            }
            5 -> updateWorkOrderVisibility()
            6, 9 -> taskDetailLayoutBinding.tvLabe3.setVisibility(View.GONE)
        }
    }

    /**
     * Being checked in on another task disables both check buttons and shows that task's id;
     * otherwise the buttons follow isAlreadyCheckedIn through updateCheckButtons.
     */
    private fun updateCheckInState() {
        if (taskModel.checkedinanothertask == 1) {
            taskDetailLayoutBinding.tvAssociationName.visibility = View.VISIBLE
            taskDetailLayoutBinding.tvAssociationName.text = String.format(
                resources.getString(R.string.check_in_string_concat),
                AssistUtils.getLocalizedString(
                    this,
                    "ASSIST_ALREADY_YOU_HAVE_CHECKEDIN_IN_ANOTHER_TASK"
                ),
                taskModel.checkedTaskID
            )
            AssistUtils.disableButton(taskDetailLayoutBinding.tvLabel, 0.5f)
            AssistUtils.disableButton(taskDetailLayoutBinding.tvLabel2, 0.5f)
            return
        }
        updateCheckButtons(taskModel.isAlreadyCheckedIn)
    }

    /**
     * Expects text split by colons with at least two parts. The estimate is shown only when the
     * hours or the minutes part is not "00": "01:30:00" shows 01 and 30, while "00:00:45" stays
     * hidden because seconds are ignored. A present value without a colon makes time[1] throw.
     */
    private fun showEstimatedTime(estimate: String?) {
        if (AssistUtils2.dashIfEmpty(estimate) != "--") {
            val time: Array<String> = estimate!!.split(":").toTypedArray()
            if (time[0] != "00" || time[1] != "00") {
                taskDetailLayoutBinding.tvAssociationName2.visibility = View.VISIBLE
                taskDetailLayoutBinding.tvAssociationName2.text = String.format(
                    resources.getString(R.string.estimate_time_string_concat),
                    AssistUtils.getLocalizedString(this, "ASSIST_TENTATIVE_TIME_TO_COMPLETE"), time[0], time[1]
                )
                return
            }
        }
        taskDetailLayoutBinding.tvAssociationName2.visibility = View.GONE
    }

    /**
     * Runs for the check-in button. When checkout_comments from an earlier check out exist, they
     * are shown in a dialog that cannot be dismissed by touch or back and must be confirmed before
     * requestCheckIn runs; with no comments, check in continues at once.
     */
    private fun confirmCheckOut() {
        if (AssistUtils2.dashIfEmpty(taskModel.checkout_comments) == "--") {
            requestCheckIn()
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle(AssistUtils.getLocalizedString(this, "ASSIST_CHECKOUT_COMMENTS"))
        builder.setMessage(taskModel.checkout_comments)
        builder.setPositiveButton(AssistUtils.getLocalizedString(this, "ASSIST_PROCEED")) { dialog, which ->
            dialog!!.cancel()
            requestCheckIn()
        }
        builder.setNegativeButton(AssistUtils.getLocalizedString(this, "ASSIST_CANCEL")) { dialog, which -> dialog!!.cancel() }
        val checkInDialog = builder.create()
        checkInDialog.setCancelable(false)
        checkInDialog.setCanceledOnTouchOutside(false)
        checkInDialog.show()
    }

    /**
     * With a valid token and a network connection, the location mapping and distance checks run
     * first. Otherwise both are skipped and the flow goes straight to the QR step.
     */
    private fun requestCheckIn() {
        if (AssistUtils.isTokenValid(this) && NetworkChecker(this).isConnected()) {
            requestLocationMapping()
        } else {
            startQrCodeScan()
        }
    }

    // 101 accept/approve, 102 reject, 103 check in, 104 check out
    private fun handleActionCode(actionCode: Int) {
        when (actionCode) {
            101 -> handleAcceptTask()
            102 -> handleRejectAction()
            103 -> confirmCheckOut()
            104 -> showCheckOutReasonDialog()
        }
    }

    /**
     * A QR match is required only when shouldShowSyncBanner holds for is_service_based_on,
     * visitorId is the dash placeholder and the schedule type flag is not set. The scan result
     * comes back as request 56; in every other case check in continues at once.
     */
    private fun startQrCodeScan() {
        if (AssistUtils.shouldShowSyncBanner(this, taskModel.is_service_based_on) && AssistUtils2.valueOrDash(taskModel.visitorId) == "--" && !ScheduleDisplayHelper.isFlagSet(taskModel.schedule_system_type)) {
            val intent = Intent(this, QRCodeSearchActivity::class.java)
            intent.putExtra("search_type", 4)
            startActivityForResult(intent, 56)
            return
        }
        proceedToCheckIn()
    }

    /**
     * When TaskHelper reports the reason dialog as visible, check out waits for a reason that
     * returns through onReasonSubmitted with action 11; otherwise it is submitted with an empty
     * comment.
     */
    private fun showCheckOutReasonDialog() {
        if (TaskHelper.actions.isAlwaysVisible()) {
            CancelDialogFragment(this).newInstance(11).show(supportFragmentManager, "")
        } else {
            submitCheckOut("")
        }
    }

    /**
     * User type 1 must supply an expected finish time before checking in; other user types check
     * in directly.
     */
    private fun proceedToCheckIn() {
        if (SessionPrefs(this).userType == 1) {
            ensureFinishTimeThenCheckIn()
        } else {
            submitCheckIn()
        }
    }

    /**
     * A stored time other than "00:00:00" is normalised to HH:mm:00, for example "1:5" becomes
     * "01:05:00", and a parse failure is logged while the original string is still sent. An empty
     * value or "00:00:00" opens the duration picker instead, and onTimeSet completes the check in.
     */
    private fun ensureFinishTimeThenCheckIn() {
        if (AssistUtils2.dashIfEmpty(taskModel.expected_finish_time) != "--" && taskModel.expected_finish_time != "00:00:00") {
            try {
                val time: Array<String> = taskModel.expected_finish_time!!.split(":").toTypedArray()
                val hours: Int = time[0].toInt()
                val minutes: Int = time[1].toInt()
                taskModel.expected_finish_time = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":00"
            } catch (e: Exception) {
                AssistUtils.logException(e)
            }
            submitCheckIn()
        } else {
            AssistUtils2.showDurationPicker(supportFragmentManager, this, this, 2)
        }
    }

    /**
     * Reads the mapped coordinates from the mapping reply. When both are zero the distance check
     * is skipped and the flow moves on to the QR step; otherwise the device position must pass
     * AssistUtils.isWithinRange. A missing key makes getString throw, and that case shows the same
     * dialog as an unmapped location.
     */
    private fun verifyLocation(request: JSONObject) {
        try {
            val taskLatitude = AssistUtils2.parseDoubleOrZero(request.getString("current_lattitude"))
            val taskLongitude = AssistUtils2.parseDoubleOrZero(request.getString("current_longitude"))
            if (!(taskLatitude == 0.0 && taskLongitude == 0.0) &&
                !AssistUtils.isWithinRange(LatLng(taskLatitude, taskLongitude), LatLng(getLatitude(), getLongitude()))
            ) {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_REACH_ASSET_LOCATION_TO_CONTINUE"))
            } else {
                startQrCodeScan()
            }
        } catch (e: Exception) {
            showLocationNotMappedDialog()
        }
    }

    /**
     * Single entry point for the four action codes. While setup is pending, the attendance dialog
     * is shown first, and onDialogClosed replays the same code only when that dialog reports both
     * positive and updated.
     */
    private fun dispatchActionCode(actionCode: Int) {
        if (!this::taskModel.isInitialized) return
        if (AssistUtils.isPendingSetup(this)) {
            AttendanceUpdateDialog(this).newInstance(actionCode).show(supportFragmentManager, "")
        } else {
            handleActionCode(actionCode)
        }
    }

    /**
     * Type 4 tasks need a signature, which returns through onSignatureSubmit. Managers choose a
     * tentative date through onDateSelected, and everyone else accepts with the existing
     * schedule_date.
     */
    private fun handleAcceptTask() {
        if (taskModel.task_type == 4) {
            SignatureDialogFragment(this).newInstance().show(supportFragmentManager, "")
        } else if (AssistUtils.isManager(this)) {
            AssistUtils2.showTentativeDatePicker(this, this)
        } else {
            submitTentativeDate(taskModel.schedule_date)
        }
    }

    /**
     * Type 4 tasks fetch earlier tasks so the user can pick one in RejectTaskDialog; other tasks
     * ask for a reason with action 4, which reaches submitRejectReason through onReasonSubmitted.
     */
    private fun handleRejectAction() {
        if (taskModel.task_type == 4) {
            fetchPreviousTasks()
        } else {
            CancelDialogFragment(this).newInstance(4).show(supportFragmentManager, "")
        }
    }

    private fun openSchedule() {
        if (!this::taskModel.isInitialized) return
        // When is_parent_schedule is 0, the child schedules already parsed from the details reply
        // are passed along; otherwise the list screen receives only the schedule id and loads the
        // tasks itself.
        val intent = if (taskModel.is_parent_schedule == 0) {
            Intent(this, ViewChildScheduleActivity::class.java).apply {
                putExtra("child_schedules", childScheduleList)
            }
        } else {
            Intent(this, ScheduleViewTasksListActivity::class.java).apply {
                putExtra("schedule_id", JSONObject().put("id", taskModel.users_schedule_id).toString())
            }
        }
        startActivity(intent)
    }

    private fun openPayment() {
        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtra("payment_for", 1)
        intent.putExtra("customer_id", taskModel.customer_id)
        startActivity(intent)
    }

    /**
     * Saves the bitmap as a timestamped JPEG and hands it to the upload dialog. The task is
     * submitted only when that dialog reports ready attachments, and then with whatever list it
     * returns rather than the local one built here.
     */
    private fun uploadSignature(bitmap: Bitmap, comments: String) {
        val signatureList = ArrayList<AttachmentsModel>()
        val fileName = "SIGN_" + System.currentTimeMillis() + ".jpg"
        val file = AssistUtils2.getExternalFile(this, fileName).getAbsolutePath()
        signatureList.add(createSignatureAttachment(bitmap, file!!))
        AttachmentUploadDialog(object : AttachmentUploadDialog.DialogCloseListener {
            override fun onAttachmentsReady(requestCode: Int, imagePath: String, attachmentModel: ArrayList<AttachmentsModel>) {
                submitTaskWithSignature(comments, attachmentModel)
            }
        }).newInstance(1002, "", signatureList).show(
            supportFragmentManager,
            ""
        )
    }

    /**
     * When saveBitmapAsJpeg returns null, the path becomes empty and the size is read from File of
     * that empty path. The display name gets its own timestamp, separate from the saved file name.
     */
    private fun createSignatureAttachment(bitmap: Bitmap, filePath: String): AttachmentsModel {
        val imagePath: String = AssistUtils2.saveBitmapAsJpeg(bitmap, filePath) ?: ""
        val file = File(imagePath)
        return AttachmentsModel(
            file.absolutePath,
            "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg",
            "image/jpeg.sign",
            "" + AssistUtils2.getFileSizeMb(file),
            AssistUtils2.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")
        )
    }

    /**
     * Sends the accept request with the chosen date. The toast text is the server message used as
     * a localization key, and the returned task_status drives updateTaskStatus.
     */
    private fun submitTentativeDate(tentativeDate: String) {
        val request = JSONObject()
        request.put("scheduleID", taskModel.users_schedule_id)
        request.put("taskID", taskModel.id)
        request.put("tentative_date_time", tentativeDate)
        try {
            taskViewModel.acceptTask(this, request, taskModel).observe(this) { response ->
                if (response != null) {
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, response.getString("message")))
                    updateTaskStatus(response.getInt("task_status"))
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Sends the position, the attendance ids from SessionPrefs, and the address and expected
     * finish time when present. On success it stores the check-in time, tracking id and total
     * time, and sets isAlreadyCheckedIn to the returned checkinID, so a nonzero id marks the task
     * as checked in before the status refresh redraws the buttons.
     */
    private fun submitCheckIn() {
        val request = JSONObject()
        request.put("scheduleID", taskModel.users_schedule_id)
        request.put("taskID", taskModel.id)
        request.put("check_lat", getLatitude())
        request.put("check_long", getLongitude())
        request.put("users_attendance_id", SessionPrefs(this).getAttendanceId())
        request.put("users_attendance_log_id", SessionPrefs(this).getAttendanceLogId())
        request.put("module_type", 1)
        request.put("work_order", taskModel.schedule_reference_id)
        request.put("is_same_location", 0)
        if (getAddress() != "") {
            request.put("user_address", getAddress())
        }
        // A null time also passes this test, and org.json's put then removes the key instead of
        // storing a null value.
        if (taskModel.expected_finish_time != "") {
            request.put("expected_finish_time", taskModel.expected_finish_time)
        }
        request.put("location_disable", if (isLocationDisabled()) 1 else 0)
        try {
            taskViewModel.checkIn(this, request, taskModel).observe(this) { response ->
                if (response != null) {
                    taskModel.checkin_time = response.getString("checkinTime")
                    taskModel.trackingID = response.getInt("trackingID")
                    taskModel.total_time = response.getString("total_time")
                    taskModel.isAlreadyCheckedIn = response.getInt("checkinID")
                    updateTaskStatus(response.getInt("task_status"))
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, response.getString("message")))
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Uses the trackingID saved by the last check in. On success it marks the task as not checked
     * in and redraws only the check buttons, not the status, and stores the comments so the next
     * check in shows them in confirmCheckOut.
     */
    private fun submitCheckOut(comments: String) {
        val request = JSONObject()
        request.put("scheduleID", taskModel.users_schedule_id)
        request.put("taskID", taskModel.id)
        request.put("task_user_id", taskModel.task_users_id)
        request.put("check_lat", getLatitude())
        request.put("check_long", getLongitude())
        request.put("trackingID", taskModel.trackingID)
        request.put("checkout_comments", comments)
        request.put("location_disable", if (isLocationDisabled()) 1 else 0)

        try {
            taskViewModel.checkOut(this, request, taskModel).observe(this) { response ->
                if (response != null) {
                    taskModel.isAlreadyCheckedIn = 0
                    updateCheckButtons(taskModel.isAlreadyCheckedIn)
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, response.getString("message")))
                    taskModel.checkout_comments = comments
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Reached through onReasonSubmitted for any action other than 11; the reply's task_status is
     * applied through updateTaskStatus.
     */
    private fun submitRejectReason(reason: String) {
        val request = JSONObject()
        request.put("scheduleID", taskModel.users_schedule_id)
        request.put("taskID", taskModel.id)
        request.put("reason", reason)
        try {
            taskViewModel.rejectTask(this, request, taskModel).observe(this) { response ->
                if (response != null) {
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, response.getString("message")))
                    updateTaskStatus(response.getInt("task_status"))
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Completes the type 4 approval. The comments and signature keys are sent only when present,
     * and the signature value is the files_location of the first attachment. Unlike the accept
     * flow, the reply message is shown as given instead of being looked up as a localization key.
     */
    private fun submitTaskWithSignature(comments: String, list: ArrayList<AttachmentsModel>) {
        val request = JSONObject()
        request.put("scheduleID", taskModel.users_schedule_id)
        request.put("taskID", taskModel.id)
        if (comments != "") {
            request.put("comments", comments)
        }
        if (!list.isEmpty()) {
            request.put("user_signature", list.get(0).files_location)
        }
        try {
            taskViewModel.fetchTaskDetails(this, request).observe(this) { response: JSONObject? ->
                if (response != null) {
                    AssistUtils2.showToast(this, response.getString("message"))
                    updateTaskStatus(response.getInt("task_status"))
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Only a click on the cl_report view reacts. It opens the work order screen with the schedule
     * id and the current work order and task statuses, using request code 505.
     */
    override fun onItemClick(position: Int, view: View) {
        if (view.id == R.id.cl_report) {
            val request = JSONObject()
            request.put("id", taskModel.users_schedule_id)
            request.put("work_order_status", taskModel.work_order_status)
            request.put("task_status", taskModel.task_status)
            startActivityForResult(
                Intent(this, WorkOrderActivity::class.java).putExtra("work_order_type", 1).putExtra(
                    "json_object",
                    request.toString()
                ), 505
            )
        }
    }

    override fun onDateSelected(date: Date) {
        // The picked date is sent with a zone offset in the same pattern used for signature
        // timestamps.
        submitTentativeDate(AssistUtils2.formatDate(date, "yyyy-MM-dd HH:mm:ssZ"))
    }

    /**
     * Reply from RejectTaskDialog for type 4 tasks. rejectType is 1 only when rejectId equals the
     * String "0", because the comparison is against a string; any other id, or a non-String value,
     * gives 0.
     */
    override fun onConfirmed(reason: String, rejectId: Any) {
        val rejectRequest = JSONObject()
        rejectRequest.put("scheduleID", taskModel.users_schedule_id)
        rejectRequest.put("taskID", taskModel.id)
        rejectRequest.put("reason", reason)
        rejectRequest.put("skipTaskID", rejectId)
        rejectRequest.put("rejectType", if (rejectId == "0") 1 else 0)
        try {
            taskViewModel.fetchTaskStatus(this, rejectRequest).observe(this) { response ->
                if (response != null) {
                    AssistUtils2.showToast(this, response.getString("message"))
                    updateTaskStatus(response.getInt("task_status"))
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * A null bitmap skips the upload and sends comments with an empty attachment list, so no
     * signature key is added.
     */
    override fun onSignatureSubmit(bitmap: Bitmap?, comments: String) {
        if (bitmap != null) {
            uploadSignature(bitmap, comments)
        } else {
            submitTaskWithSignature(comments, ArrayList())
        }
    }

    /**
     * Action 11 comes from the check-out reason dialog; any other id, such as 4 from
     * handleRejectAction, is treated as a reject reason.
     */
    override fun onReasonSubmitted(actionId: Int, reason: String) {
        if (actionId == 11) {
            submitCheckOut(reason)
        } else {
            submitRejectReason(reason)
        }
    }

    /**
     * Loads the earlier tasks the rejection can go back to and shows them in RejectTaskDialog,
     * which answers through onConfirmed.
     */
    private fun fetchPreviousTasks() {
        val request = JSONObject()
        request.put("scheduleID", taskModel.users_schedule_id)
        request.put("taskID", taskModel.id)
        try {
            taskViewModel.fetchPreviousDetails(this, request).observe(this) { array ->
                if (array != null) {
                    val gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    val rejectTaskList: ArrayList<RejectPreviousTaskModel> = gson.fromJson(
                        array.toString(), object :
                        TypeToken<ArrayList<RejectPreviousTaskModel?>?>() {}.type
                    )
                    // Removes at most the first entry whose id is "0". The break right after the
                    // removal stops the loop before the list is iterated again, so iterating a
                    // modified ArrayList never raises a ConcurrentModificationException.
                    for (task in rejectTaskList) {
                        if (task.id == "0") {
                            rejectTaskList.remove(task)
                            break
                        }
                    }
                    RejectTaskDialog(this).newInstance(rejectTaskList).show(supportFragmentManager, "")
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Intermediate picker changes are ignored; only the final onTimeSet matters.
     */
    override fun onTimeChanged(hour: Int, minute: Int, timeType: Int) {}

    /**
     * Formats the picked duration as HH:mm:00, for example 2 and 5 give "02:05:00", and finishes
     * the check in that ensureFinishTimeThenCheckIn deferred. The timeType argument is not
     * inspected.
     */
    override fun onTimeSet(hour: Int, minute: Int, timeType: Int) {
        taskModel.expected_finish_time = (
            String.format("%02d", hour) + ":" + String.format(
                "%02d",
                minute
            ) + ":00"
        )
        submitCheckIn()
    }

    /**
     * Any reply that contains the mapped_to_location key, whatever its value, is treated as
     * unmapped. Otherwise the reply itself carries the coordinates that verifyLocation reads.
     */
    private fun requestLocationMapping() {
        val request = JSONObject()
        request.put("id", taskModel.users_schedule_id)
        request.put("tracking_for", 2)
        try {
            taskViewModel.mapLocation(this, request).observe(this) { response ->
                if (response != null) {
                    if (response.has("mapped_to_location")) {
                        showLocationNotMappedDialog()
                    } else {
                        verifyLocation(response)
                    }
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Users with full access get the generic message and others get the customer-specific one; the
     * only button just closes the dialog.
     */
    private fun showLocationNotMappedDialog() {
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        dialogBuilder.setMessage(
            AssistUtils.getLocalizedString(
                this,
                if (AssistUtils.hasFullAccess(this)) "ASSIST_LOCATION_IS_NOT_MAPPED" else "ASSIST_LOCATION_IS_NOT_MAPPED_FOR_THIS_CUSTOMER"
            )
        )
        dialogBuilder.setPositiveButton(
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_OK"
            )
        ) { dialog, _ -> dialog.cancel() }
        dialogBuilder.show()
    }

    /**
     * Called by the attendance dialog that dispatchActionCode opened. A negative or non-updated
     * close drops the action.
     */
    override fun onDialogClosed(isPositive: Boolean, isUpdated: Boolean, actionCode: Int) {
        if (isPositive && isUpdated) {
            handleActionCode(actionCode)
        }
    }

    /**
     * Used for the json_data and model_data extras, so the check list screens receive the current
     * in-memory model, including status changes not yet reloaded.
     */
    private fun serializeTaskModel(): String {
        val gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
        return gson.toJson(taskModel, object : TypeToken<TaskModel?>() {}.type)
    }

    /**
     * Added only when schedule_workorder_approval_required is 1. It appends a header, the work
     * order status resolved through the lookup labels, and the view-estimation row, then pushes
     * the list itself, because it also runs outside bindTaskDetails.
     */
    private fun addWorkEstimationDetails() {
        if (taskModel.schedule_workorder_approval_required == 1) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_WORK_ESTIMATION"),
                    AssistUtils.getLocalizedString(this, "ASSIST_WORK_ESTIMATION"), true, false
                )
            )
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_WORK_ESTIMATION_STATUS"),
                    LookupLabels.getLookUpLabel(this, LookupKeys.workOrderStatusKey(), taskModel.work_order_status.toString()),
                    false, false
                )
            )
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_VIEW_WORK_ESTIMATION"), AssistUtils.getLocalizedString(
                        this,
                        "ASSIST_VIEW_WORK_ESTIMATION"
                    ), false, true
                )
            )
            taskDetailAdapter.updateItems(detailsList)
        }
    }

    /**
     * Contract rows appear only when getWarrantyLabel returns something other than the dash
     * placeholder. Both dates are converted from yyyy-MM-dd to dd-MMM-yyyy.
     */
    private fun addContractDetails() {
        val contractType: String = AssistUtils.getWarrantyLabel(this, taskModel.maintenance_based_on)
        if (contractType != "--") {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_CONTRACT_TYPE"),
                    contractType, false, false
                )
            )
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_CONTRACT_NAME"),
                    taskModel.contract_name, false, false
                )
            )
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_START_DATE"), AssistUtils2.convertDateFormat(
                        taskModel.contract_start_date,
                        "yyyy-MM-dd", "dd-MMM-yyyy"
                    ), false, false
                )
            )
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_END_DATE"), AssistUtils2.convertDateFormat(
                        taskModel.contract_end_date,
                        "yyyy-MM-dd", "dd-MMM-yyyy"
                    ), false, false
                )
            )
        }
    }

    /**
     * The same asset_type and field index decide both whether the row appears and which
     * localization key labels it.
     */
    private fun addEquipmentDetail() {
        if (AssistUtils.isFieldRequired(this, taskModel.asset_type, 4)) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(
                        this, AssistUtils.getAssetFieldKey(this, taskModel.asset_type, 4)
                    ), taskModel.equipments_name, false, false
                )
            )
        }
    }

    private fun addEquipmentModelDetail() {
        if (AssistUtils.isFieldRequired(this, taskModel.asset_type, 5)) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(
                        this, AssistUtils.getAssetFieldKey(this, taskModel.asset_type, 5)
                    ), taskModel.equipment_model_name, false, false
                )
            )
        }
    }

    /**
     * Added unconditionally, unlike the neighbouring rows, so an empty serial number still gets a
     * row.
     */
    private fun addSerialNumberDetail() {
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_SERIAL_NUMBER"),
                taskModel.serialnumber, false, false
            )
        )
    }

    /**
     * The dash test here ignores case, as in the other optional rows.
     */
    private fun addAssetNumberDetail() {
        if (!AssistUtils2.dashIfEmpty(
                taskModel.asset_reference_number
            ).equals("--", true)
        ) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_ASSET_NUMBER"), taskModel.asset_reference_number,
                    false, false
                )
            )
        }
    }

    private fun addCapacityRatingDetail() {
        if (!AssistUtils2.dashIfEmpty(
                taskModel.capacity_rating
            ).equals("--", true)
        ) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_CAPACITY_RATING"),
                    taskModel.capacity_rating, false, false
                )
            )
        }
    }

    /**
     * Customer name is shown only to admins and only when it is present.
     */
    private fun addCustomerDetail() {
        if (AssistUtils.isAdmin(this) && !AssistUtils2.dashIfEmpty(
                taskModel.customer_name
            ).equals("--", true)
        ) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER_NAME"),
                    taskModel.customer_name, false, false
                )
            )
        }
    }

    private fun addBuildingDetail() {
        if (!AssistUtils2.dashIfEmpty(
                taskModel.building_name
            ).equals("--", true)
        ) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_BUILDING"),
                    taskModel.building_name, false, false
                )
            )
        }
    }

    private fun addFloorDetail() {
        if (!AssistUtils2.dashIfEmpty(taskModel.floor_name).equals("--", true)) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_FLOOR"),
                    taskModel.floor_name, false, false
                )
            )
        }
    }

    private fun addDepartmentDetail() {
        if (!AssistUtils2.dashIfEmpty(
                taskModel.department_name
            ).equals("--", true)
        ) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_DEPARTMENT"),
                    taskModel.department_name, false, false
                )
            )
        }
    }

    /**
     * location_name is preferred and current_equipment_location is the fallback; both need
     * hasFullAccess, so users without it see no location row.
     */
    private fun addLocationDetail() {
        if (!AssistUtils2.dashIfEmpty(taskModel.location_name).equals("--", true) &&
            AssistUtils.hasFullAccess(this)
        ) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"),
                    taskModel.location_name, false, false
                )
            )
        } else if (!AssistUtils2.dashIfEmpty(
                taskModel.current_equipment_location
            ).equals("--", true) &&
            AssistUtils.hasFullAccess(this)
        ) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"),
                    taskModel.current_equipment_location!!, false, false
                )
            )
        }
    }

    /**
     * Needs a tracking detail with at least one of the two address lines present. The lines are
     * joined with one space, and the header row uses an empty value with the section flag set.
     */
    private fun addAddressDetails() {
        if (trackingDetailModel != null && (AssistUtils2.dashIfEmpty(trackingDetailModel!!.address_one) != "--" || AssistUtils2.dashIfEmpty(
                trackingDetailModel!!.address_two
            ) != "--")
        ) {
            val address: String = trackingDetailModel!!.address_one + ' ' + trackingDetailModel!!.address_two
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_ADDRESS_DETAILS"),
                    "", true, false
                )
            )
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_ADDRESS"),
                    address, false, false
                )
            )
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_ZIPCODE"),
                    trackingDetailModel!!.zipcode, false, false
                )
            )
            taskDetailAdapter.updateItems(detailsList)
        }
    }

    /**
     * Always appended, so every bound task shows its schedule name, reference id and severity
     * label.
     */
    private fun addScheduleDetails() {
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_SCHEDULE_DETAILS"),
                AssistUtils.getLocalizedString(this, "ASSIST_SCHEDULE_DETAILS"), true, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_SCHEDULE_NAME"),
                taskModel.maintenance_name, false, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_SCHEDULE_ID"),
                taskModel.schedule_reference_id, false, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_SEVERITY"), LookupLabels.getLookUpLabel(
                    this, LookupKeys.severityKey(),
                    taskModel.maintenance_priority.toString()
                ), false, false
            )
        )
    }

    /**
     * Always appended. Type, mode, sequence and status are all derived from taskModel, with the
     * mode chosen by is_parallel_approval being 1 or not.
     */
    private fun addTaskDetails() {
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_TASK_DETAILS"),
                AssistUtils.getLocalizedString(this, "ASSIST_TASK_DETAILS"), true, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_SCHEDULE_DATE"), AssistUtils2.convertDateFormat(
                    taskModel.schedule_date,
                    "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"
                ), false, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_TASK_NAME"),
                taskModel.checklist_name, false, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_TASK_TYPE"), LookupLabels.getLookUpLabel(
                    this, LookupKeys.taskTypeKey(),
                    taskModel.task_type.toString()
                ), false, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_TASK_MODE"), AssistUtils.getLocalizedString(
                    this,
                    if (taskModel.is_parallel_approval == 1) "ASSIST_PARALLEL" else "ASSIST_SEQUENTIAL"
                ), false, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_TASK_SEQUENCE"),
                taskModel.task_sequence.toString(), false, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_TASK_STATUS"), LookupLabels.getLookUpLabel(
                    this, LookupKeys.taskStatusKey(),
                    taskModel.task_status.toString()
                ), false, false
            )
        )
    }

    /**
     * visitorId and temperature are checked inside one try, so a formatting failure skips the
     * temperature row after the visitor row is already added. The mask status check sits outside
     * the try and still runs.
     */
    private fun addVisitorDetails() {
        try {
            if (AssistUtils2.valueOrDash(taskModel.visitorId) != "--") {
                detailsList.add(
                    DetailsModel(
                        AssistUtils.getLocalizedString(this, "ASSIST_VISITOR_ID"),
                        "" + taskModel.visitorId, false, false
                    )
                )
            }
            // Temperature is shown with two decimals through String.format and the default locale.
            if (AssistUtils2.valueOrDash(taskModel.temperature) != "--") {
                detailsList.add(
                    DetailsModel(
                        AssistUtils.getLocalizedString(this, "ASSIST_TEMPERATURE"),
                        String.format("%.2f", taskModel.temperature), false, false
                    )
                )
            }
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
        if (AssistUtils2.valueOrDash(taskModel.maskStatus) != "--") {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_MASK"),
                    "" + taskModel.maskStatus, false, false
                )
            )
        }
    }

    private fun addCriticalityDetail() {
        if (!AssistUtils2.dashIfEmpty(
                taskModel.criticality
            ).equals("--", true)
        ) {
            detailsList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_CRITICALITY"),
                    taskModel.criticality, false, false
                )
            )
        }
    }

    /**
     * For status 5, rlTop and tvBalance are shown or hidden together according to canManageTask,
     * which uses the status, the contract basis and the approval flag.
     */
    private fun updateWorkOrderVisibility() {
        val visibility =
            if (TaskHelper.actions.canManageTask(
                    this,
                    taskModel.task_status,
                    taskModel.maintenance_based_on,
                    taskModel.schedule_workorder_approval_required
                )
            ) View.VISIBLE else View.GONE
        taskDetailLayoutBinding.rlTop.visibility = visibility
        taskDetailLayoutBinding.tvBalance.visibility = visibility
    }
}
