/*
 * Shows the child schedules passed in the child_schedules extra and lets the search menu narrow
 * them. childSchedules keeps the full list, while the adapter receives either that list or a
 * filtered copy, so each search starts from every schedule. Tapping a row opens
 * ScheduleDetailsActivity with the row's id wrapped in a JSON string.
 */
package com.symera.telranex.feature.schedule.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.assist3.AssistUtils
import databinding.ActivityRecyclerViewBinding
import app.schedule.adapter.ChildScheduleAdapter
import com.symera.telranex.feature.schedule.model.ChildScheduleModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R
import search.OnSearchListener
import org.json.JSONObject
import java.util.Locale

class ViewChildScheduleActivity : BaseActivity(),ChildScheduleAdapter.ItemClickListener {
    private lateinit var binding: ActivityRecyclerViewBinding
    /**
     * Unfiltered master list, which filterSchedules reads but never changes.
     */
    private var childSchedules: java.util.ArrayList<ChildScheduleModel> = java.util.ArrayList()
    private lateinit var adapter: ChildScheduleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        title = AssistUtils.getLocalizedString(this, "ASSIST_VIEW_ALL_SCHEDULES")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view)
        binding.listInclude.listContent.layoutManager = LinearLayoutManager(this)

        childSchedules = intent.getParcelableArrayListExtra("child_schedules") ?: ArrayList()

        // The adapter starts empty and is filled through updateList, the same path that search
        // uses.
        adapter = ChildScheduleAdapter(ArrayList<ChildScheduleModel>(), this)
        binding.listInclude.listContent.adapter = adapter
        binding.listInclude.divider.isEnabled = false

        adapter.updateList(childSchedules)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AssistUtils.setupSearchMenu(menuInflater, menu, this, object : OnSearchListener {
            override fun onSearch(search: String) {
                filterSchedules(search)
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onItemClick(view: View, childScheduleModel: ChildScheduleModel) {
        val intent = Intent(this, ScheduleDetailsActivity::class.java)
        // The details screen gets the id in the same {"id": ...} shape that
        // ScheduleViewAssignUserActivity reads from its schedule_id extra.
        intent.putExtra("schedule_id", JSONObject().put("id", childScheduleModel.id).toString())
        startActivity(intent)
    }


    fun filterSchedules(query: String) {
        // Matching is a case-insensitive substring test, so the query "Pump" becomes "pump" and
        // matches a maintenance_name of "Main Pump Check".
        val searchText = query.lowercase(Locale.getDefault())
        val filteredList = ArrayList<ChildScheduleModel>()

        // An empty query restores the full list.
        if (searchText.isEmpty()) {
            filteredList.addAll(childSchedules)
        } else {
            for (schedule in childSchedules) {
                // A schedule matches when either its maintenance name or its reference id contains
                // the text.
                if (schedule.maintenance_name.lowercase(Locale.getDefault()).contains(searchText) ||
                    schedule.schedule_reference_id.lowercase(Locale.getDefault()).contains(searchText)
                ) {
                    filteredList.add(schedule)
                }
            }
        }

        adapter.updateList(filteredList)
    }

}
