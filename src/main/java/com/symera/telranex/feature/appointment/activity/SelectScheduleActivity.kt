/*
 * Lets the user pick a schedule from a searchable list and hands it back to the calling screen as
 * a result. onCreate sets up the list, starts the refresh indicator and calls loadSchedules, which
 * asks the view model for schedules and observes the answer. showSchedules then fills the kept
 * schedules list and the adapter, or shows the empty view. Text from the search menu goes to
 * filterSchedules, and tapping a row ends the screen with that schedule.
 */
package com.symera.telranex.feature.appointment.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.IncludedListBinding

import com.symera.telranex.feature.appointment.model.AllScheduleModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R

import app.schedule.adapter2.ScheduleListAdapter

import telranex.viewmodel.MaintenanceViewModel

import app.assist3.AssistUtils

import search.OnSearchListener

import org.json.JSONObject

import java.util.Locale

class SelectScheduleActivity : BaseActivity(), ScheduleListAdapter.OnItemClickListener {

    private lateinit var scheduleViewModel: MaintenanceViewModel
    private lateinit var activityRecyclerViewBinding: IncludedListBinding
    private lateinit var selectScheduleAdapter: ScheduleListAdapter
    /**
     * Every schedule received so far. filterSchedules searches this list rather than the adapter's
     * current items, so clearing a search can restore the full set.
     */
    private val schedules = ArrayList<AllScheduleModel>()

    private fun loadSchedules() {
        val jsonObject = JSONObject()
        jsonObject.put("detailsfor", "schedule")

        // Each result the view model emits is passed to showSchedules while this activity is
        // active.
        scheduleViewModel.loadAllSchedules(this, jsonObject).observe(this) {
            showSchedules(this, it)
        }
    }

    private fun showSchedules(activity: SelectScheduleActivity, list: ArrayList<AllScheduleModel>) {
        val binding = activity.activityRecyclerViewBinding
        if (list.isNotEmpty()) {
            // The indicator switched on in onCreate is stopped and disabled once data arrives, so
            // it cannot be pulled to refresh again.
            if (binding.listContent.divider.isRefreshing) {
                binding.listContent.divider.isRefreshing = false
                binding.listContent.divider.isEnabled = false
            }
            activity.schedules.addAll(list)

            // The adapter gets only the received list, while schedules keeps everything for later
            // filtering.
            activity.selectScheduleAdapter.updateSchedules(list)

            binding.listContent.recyclerView.visibility = View.VISIBLE
            binding.listContent.emptyView.visibility = View.GONE
        } else {
            binding.listContent.recyclerView.visibility = View.GONE
            binding.listContent.emptyView.visibility = View.VISIBLE
        }
    }

    override fun onItemClick(scheduleModel: AllScheduleModel, view: View) {
        // The schedule travels as a Parcelable extra under "selected_schedule", so the caller must
        // read it with that key.
        val resultIntent = Intent().apply { putExtra("selected_schedule", scheduleModel) }
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    fun filterSchedules(searchText: String) {
        // Both sides are lowercased with the default locale, so matching ignores case: "ab"
        // matches the reference "SCH-AB1".
        val searchTextLower = searchText.lowercase(Locale.getDefault())
        val filteredSchedules = ArrayList<AllScheduleModel>()

        // An empty query shows the full stored list again.
        if (searchTextLower.isEmpty()) {
            filteredSchedules.addAll(schedules) // Show all schedules when search text is empty
        } else {
            for (schedule in schedules) {
                // Check if schedule reference ID or maintenance name matches the search text
                if (schedule.schedule_reference_id.lowercase(Locale.getDefault()).contains(
                        searchTextLower
                    ) || schedule.maintenance_name.lowercase(Locale.getDefault()).contains(
                        searchTextLower
                    )
                ) {
                    filteredSchedules.add(schedule)
                }
            }
        }

        // Update the adapter with the filtered list
        selectScheduleAdapter.updateSchedules(filteredSchedules)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUseToolbar(true)
        title = AssistUtils.getLocalizedString(this, "ASSIST_SELECT_SCHEDULE")

        // The factory is called directly, which builds a fresh MaintenanceViewModel for each
        // onCreate.
        scheduleViewModel =
            ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel::class.java)
        activityRecyclerViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view)
        activityRecyclerViewBinding.listContent.recyclerView.layoutManager = LinearLayoutManager(this)
        // The indicator stays on until the first non-empty result reaches showSchedules.
        activityRecyclerViewBinding.listContent.divider.isRefreshing = true

        // The adapter starts empty and is filled later by showSchedules and filterSchedules.
        selectScheduleAdapter = ScheduleListAdapter(ArrayList(), this)
        activityRecyclerViewBinding.listContent.recyclerView.adapter = selectScheduleAdapter
        loadSchedules()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AssistUtils.setupSearchMenu(
            menuInflater,
            menu,
            this@SelectScheduleActivity,
            object : OnSearchListener {
                override fun onSearch(search: String) {
                    filterSchedules(search)
                }
            })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

}
