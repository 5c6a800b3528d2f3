/*
 * Shows the problem items of one schedule checklist so a ticket can be raised, reading its setup
 * from the json_data extra. onCreate picks one of two paths by asset_auditing_schedule:
 * MaintenanceViewModel loads either plain checklists, which are filtered to problem items and
 * shown through CheckListAdapter, or asset checklists, which are shown through
 * AssetTrackListAdapter. Both load callbacks stop the refresh spinner and switch between the list
 * and the empty view. Attachment taps from either adapter come back here and open
 * AttachmentsTabActivity with the item's attachments and a JSON of schedule keys.
 */
package com.symera.telranex.feature.schedule.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.fenritor.AssetTrackListAdapter
import app.fenritor.CheckListAdapter
import app.assist.text.LookupKeys
import app.assist3.AssistUtils
import app.databinding.ContainerBinding
import com.symera.telranex.feature.attachment.activity.AttachmentsTabActivity
import com.symera.telranex.feature.task.model.AssetCheckListModel
import com.symera.telranex.feature.task.model.CheckListModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R
import database.LookupLabels
import telranex.viewmodel.MaintenanceViewModel
import org.json.JSONObject

class ScheduleRaiseTicketActivity : BaseActivity(), CheckListAdapter.OnItemClickListener,AssetTrackListAdapter.OnHeaderClickListener {
    private lateinit var binding: ContainerBinding

    private lateinit var scheduleViewModel: MaintenanceViewModel

    /**
     * Parsed json_data extra, kept so onItemClick can copy the schedule ids from it later.
     */
    private var jsonData = JSONObject()
    private var taskType: Int = 0
    private  var assetAuditingSchedule:Boolean =false

      /**
       * Problem items kept by onChecklistsLoaded; both the adapter and hasUnraisedItems read this
       * list.
       */
      private var checkLists = ArrayList<CheckListModel>()
      /**
       * Asset checklists in adapter order, so onHeaderItemClick can look an entry up by its header
       * position.
       */
      private var assetCheckLists = ArrayList<AssetCheckListModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        title = AssistUtils.getLocalizedString(this, "ASSIST_RAISE_TICKET")
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_task_raise_tickets)

        jsonData =
            JSONObject(intent.getStringExtra("json_data") ?: "{}")

        // The json_data extra must carry asset_auditing_schedule, task_type and checklist_name,
        // because org.json's typed getters throw JSONException when a key is missing, including on
        // the "{}" fallback.
        assetAuditingSchedule =jsonData.getBoolean("asset_auditing_schedule")
        taskType = jsonData.getInt("task_type")

        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel::class.java)

        binding.headerInclude.listContent.text = jsonData.getString("checklist_name")
        // The header shows the lookup label for the task type, looked up with taskType as a
        // string.
        binding.headerInclude.divider.text = LookupLabels.getLookUpLabel(
            this,
            LookupKeys.getLookupKey(),
            taskType.toString(),
        )

        // The spinner is cleared only in the load callbacks.
        binding.listInclude.divider.isRefreshing = true
        binding.listInclude.listContent.layoutManager = LinearLayoutManager(this)

        // Exactly one loader runs, and the flag also decides which adapter is used and which click
        // callback fires.
        if(assetAuditingSchedule) loadAssetChecklists(jsonData)
        else loadCheckLists(jsonData)
    }

    private fun filterProblemItems(checklists: ArrayList<CheckListModel>): ArrayList<CheckListModel> {
        val problemItems = ArrayList<CheckListModel>()

        // problem_status may be either the number 1 or a boolean true
        for (item in checklists) {
            // For problem_status values 1, true, 0 and false, only the first two items are kept;
            // any other number or type is dropped.
            if (item.problem_status == 1 || (item.problem_status is Boolean && item.problem_status as Boolean)) {
                problemItems.add(item)
            }
        }

        return problemItems
    }

    private fun loadCheckLists(detailsJson: JSONObject) {
        scheduleViewModel.loadCheckLists(this, detailsJson).observe(this){ checklists ->
                onChecklistsLoaded(checklists)
        }
    }

    /**
     * An empty result and a result with no problem items both end on the empty view; only a list
     * with problem items reaches the adapter.
     */
    private fun onChecklistsLoaded(checklists: ArrayList<CheckListModel>) {
        if (checklists.isNotEmpty()) {
            binding.listInclude.divider.isRefreshing = false
            binding.listInclude.divider.isEnabled = false

            val problemItems = filterProblemItems(checklists)
            checkLists.addAll(problemItems)

            if (checkLists.isNotEmpty()) {
                val adapter = CheckListAdapter(checkLists, taskType, 0, false,true, this,true)

                binding.listInclude.listContent.adapter = adapter
                binding.listInclude.listContent.visibility = View.VISIBLE
                binding.listInclude.emptyView.visibility = View.GONE

                // The root layout is shown only while at least one kept item has an empty
                // raised_id.
                if (hasUnraisedItems()) {
                    binding.rootLayout.visibility = View.VISIBLE
                } else {
                    binding.rootLayout.visibility = View.GONE
                }
            } else {
                binding.listInclude.listContent.visibility = View.GONE
                binding.listInclude.emptyView.visibility = View.VISIBLE
            }
        } else {
            binding.listInclude.divider.isRefreshing = false
            binding.listInclude.divider.isEnabled = false
            binding.listInclude.listContent.visibility = View.GONE
            binding.listInclude.emptyView.visibility = View.VISIBLE
        }
    }

    private fun loadAssetChecklists(detailsJson: JSONObject) {
        scheduleViewModel.loadAssetChecklists(this, detailsJson).observe(this) { checklists ->
            onAssetChecklistsLoaded(checklists)
        }
    }

    private fun onAssetChecklistsLoaded(checklists: ArrayList<AssetCheckListModel>) {
        if (checklists.isNotEmpty()) {
            binding.listInclude.divider.isRefreshing = false
            binding.listInclude.divider.isEnabled = false

            assetCheckLists.addAll(checklists)

            // The adapter gets the callback's list while clicks index assetCheckLists, so both
            // must keep the same order.
            val adapter = AssetTrackListAdapter(checklists, this, 0, false,  true,true)

            binding.listInclude.listContent.adapter = adapter

            binding.listInclude.listContent.visibility = View.VISIBLE
            binding.listInclude.emptyView.visibility = View.GONE

            // The asset path always hides the root layout, unlike the checklist path, which checks
            // hasUnraisedItems.
            binding.rootLayout.visibility = View.GONE

        } else {
            binding.listInclude.divider.isRefreshing = false
            binding.listInclude.divider.isEnabled = false
            binding.listInclude.listContent.visibility = View.GONE
            binding.listInclude.emptyView.visibility = View.VISIBLE
        }
    }

    private fun hasUnraisedItems(): Boolean {
        return checkLists.any { it.raised_id == "" }
    }

    override fun onItemClick(checkListModel: CheckListModel, position: Int, view: View) {
        if (view.id == R.id.tv_attachment) {
            val detailsJson = JSONObject()
            // Each schedule key is copied only when json_data has it, and is renamed to an fk_
            // key.
            if (jsonData.has("users_schedule_id")) {
                detailsJson.put(
                    "fk_users_schedule_id",
                    jsonData.get("users_schedule_id")
                )
            }

            if (jsonData.has("id")) {
                detailsJson.put(
                    "fk_schedule_checklist_answers_id",
                    jsonData.get("id")
                )
            }

            detailsJson.put(
                "fk_schedule_check_list_item_master_id",
                checkListModel.fk_schedule_check_list_item_master_id
            )

            // Task type 5 also sends the item's spare-part id, its quantity and its equipment
            // spare-part id.
            if (taskType == 5) {
                detailsJson.put("fk_schedule_spare_parts_id", checkListModel.id)
                detailsJson.put("spare_qty", checkListModel.spare_qty)
                detailsJson.put(
                    "fk_equipment_spareparts_id",
                    checkListModel.fk_equipment_spareparts_id
                )
            }

            detailsJson.put("status", 0)

            val intent = Intent(this, AttachmentsTabActivity::class.java)
            intent.putExtra(
                "attachments",
                checkListModel.attachments
            )
            intent.putExtra(
                "task_type",
                taskType
            )
            // Adding attachments is turned off; the view type is 1 here and 5 for asset items.
            intent.putExtra("attachment_add_options", false)
            intent.putExtra("json_object", detailsJson.toString())
            intent.putExtra("attachment_view_type", 1)
            startActivityForResult(intent, 506)

        }
    }

    override fun onHeaderItemClick(headerPos: Int, childPos: Int, view: View) {
        if (view.id == R.id.tv_attachment) {
            // No schedule keys are added on this path, so an empty JSON object is sent.
            val detailsJson = JSONObject()

            val intent = Intent(this, AttachmentsTabActivity::class.java)
            // A missing tracebilityTrack or child entry falls back to an empty attachment list,
            // but headerPos must lie within assetCheckLists.
            intent.putExtra("attachments",  assetCheckLists[headerPos].tracebilityTrack?.get(childPos)?.attachments ?: arrayListOf<com.symera.telranex.feature.attachment.model.TaskAttachmentModel>())
            intent.putExtra("task_type", taskType)
            intent.putExtra("attachment_add_options", false)
            intent.putExtra("json_object", detailsJson.toString())
            intent.putExtra("attachment_view_type", 5)
            startActivityForResult(intent, 506)
        }
    }
}
