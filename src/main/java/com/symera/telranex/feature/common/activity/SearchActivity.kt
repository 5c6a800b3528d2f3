/*
 * Hosts one searchable list screen, chosen by the integer extra search_type, and feeds text typed
 * into edSearch to that screen's search method. onCreate picks a fragment and a fragmentTag
 * string, places the fragment in fl_search_layout, then subscribes to the edit box's text changes.
 * Both the subscriber and the clear handler switch on fragmentTag to cast currentFragment and call
 * its search method, so the tag set at creation must match the strings in those branches. Results
 * that come back OK are passed on to the attached fragments.
 */
package com.symera.telranex.feature.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import amc.ui.AmcListFragment as AmcFragment
import app.assethistory.AssetListFragment as AssetFragment
import app.monitoring.list.MonitoringListFragment as MonitoringFragment
import schedule.list.ScheduleListFragment as ScheduleFragment
import app.renbevex.ui.SiteInsListFragment as SiteInsFragment
import spare.stock.FragmentFactoryW as TelmeVioListFragment
import app.task.list.TaskListFragment as TaskFragment
import app.ticket.fragment.TicketsListFragment as SupportTicketsFragment
import app.ticket.fragment.TicketListFragment as TicketAttendFragment
import com.symera.telranex.utils.BaseActivity
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.maplesupport.R
import app.databinding.SearchBarBinding as SearchLayoutBinding
import app.assist3.TaskHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.assist.text.AttachmentUtils
import java.util.concurrent.TimeUnit

class SearchActivity : BaseActivity() {

    /**
     * Assigned first in onCreate, before any listener or subscriber that reads it is set up.
     */
    private lateinit var searchLayoutBinding: SearchLayoutBinding
    /**
     * Value of the search_type extra, 0 when absent; only 1 to 11 and 14 to 17 pick a fragment in
     * onCreate.
     */
    private var searchType = 0
    /**
     * Readable from outside but set only in onCreate; both dispatch blocks cast it to the class
     * implied by fragmentTag, so a mismatched pair throws ClassCastException.
     */
    var currentFragment: Fragment? = null
        private set
    /**
     * Preset query from the search_text extra, with a null value turned into "". The preset types
     * show it in a locked edSearch and also hand it to the fragment's factory.
     */
    private var searchText = ""
    /**
     * Dispatch key for both when blocks in onCreate; an unmatched tag makes either block do
     * nothing.
     */
    var fragmentTag = ""
        private set

    /**
     * Forwards only RESULT_OK results; cancelled or failed results stop at the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            // Every fragment the manager holds gets the result, not only currentFragment.
            supportFragmentManager.fragments.forEach { fragment ->

                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The Disposable returned by subscribe at the end of onCreate is not kept, which this lint
     * suppression allows.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchLayoutBinding = DataBindingUtil.setContentView<SearchLayoutBinding>(this, R.layout.search_layout)
        // llSecond closes the screen.
        searchLayoutBinding.llSecond.setOnClickListener {
            finish()
        }
        // llFirst starts hidden; when visible and tapped, it empties edSearch and resets the
        // current fragment.
        searchLayoutBinding.llFirst.visibility = View.GONE
        searchLayoutBinding.llFirst.setOnClickListener {
            searchLayoutBinding.edSearch.setText("")
            // Each branch repeats the pre-step its fragment got in onCreate, the same dao delete
            // or clearTasksForUser call, then runs that fragment's search with an empty query.
            // SiteInsFragment and the preset tags have no branch here, so for them only the text
            // is cleared.
            when(fragmentTag){
                "AssetFragment" ->{
                    (currentFragment as AssetFragment).searchAssets("")
                }
                "AmcFragment" ->{
                    // getDatabase or its dao may be null; the safe calls then skip the delete, and
                    // the search still runs.
                    TelranexDatabase.getDatabase(this)?.dao?.deleteAmc(0)
                    (currentFragment as AmcFragment).search("")
                }
                "TaskFragment" ->{
                    TaskHelper.actions.clearTasksForUser(this,0)
                    (currentFragment as TaskFragment).searchTasks("")
                }
                "PreventiveFragment", "ScheduleFragment" ->{
                    TelranexDatabase.getDatabase(this)?.dao?.deleteSchedule(0)
                    (currentFragment as ScheduleFragment).searchSchedules("")
                }
                "TechTicketFragment" ->{
                    // Matches the deleteSchedule call made for search type 5, which creates this
                    // fragment; keep the two in step.
                    TelranexDatabase.getDatabase(this)?.dao?.deleteSchedule(0)
                    (currentFragment as TicketAttendFragment).searchTickets("")
                }
                "MonitoringFragment" ->{
                    (currentFragment as MonitoringFragment).search("")
                }
                "TicketFragment" ->{
                    TelranexDatabase.getDatabase(this)?.dao?.deleteVisitor(0)
                    (currentFragment as SupportTicketsFragment).searchTickets("")
                }
                "TelmeVioListFragment" ->{
                    (currentFragment as TelmeVioListFragment).search("")
                }
                else ->{

                }
            }
        }
        // Defaults to 0, which matches no branch below.
        searchType = intent.getIntExtra("search_type", 0)
        if (intent.hasExtra("search_text")) {
            searchText = intent.getStringExtra("search_text") ?: ""
        }
        // Each branch sets currentFragment and fragmentTag together. Types 8, 9 and 14 to 17 also
        // fill edSearch with searchText and disable it, so their query is fixed to what the
        // factory received.
        when (searchType) {
            1 -> {
                // These fragments are Java classes: their static field Companion is read through a typed
                // value, since Kotlin takes "X.Companion" before a call for the nested class.
                val assetFragmentFactory: AssetFragment.Companion = AssetFragment.Companion
                currentFragment = assetFragmentFactory.newInstance(true, "")
                fragmentTag = "AssetFragment"
            }
            2 ->{
                TelranexDatabase.getDatabase(this)?.dao?.deleteSchedule(0)
                currentFragment = ScheduleFragment.newInstance(0, "", "", "", false)
                fragmentTag = "ScheduleFragment"
            }
            3 -> {
                TaskHelper.actions.clearTasksForUser(this,0)
                currentFragment = TaskFragment.newInstance(0, "", "", false,"")
                fragmentTag = "TaskFragment"
            }
            4 -> {
                TelranexDatabase.getDatabase(this)?.dao?.deleteVisitor(0)
                val supportTicketsFragmentFactory: SupportTicketsFragment.Companion = SupportTicketsFragment.Companion
                currentFragment = supportTicketsFragmentFactory.newInstance(0, 0, "", "", false,"")
                fragmentTag = "TicketFragment"
            }
            5 -> {
                TelranexDatabase.getDatabase(this)?.dao?.deleteSchedule(0)
                currentFragment = TicketAttendFragment.companion.newInstance(0, "",  "", false,"")
                fragmentTag = "TechTicketFragment"
            }
            6 -> {
                val monitoringFragmentFactory: MonitoringFragment.Companion = MonitoringFragment.Companion
                currentFragment = monitoringFragmentFactory.newInstance(true)
                fragmentTag = "MonitoringFragment"
            }
            7 -> {
                currentFragment = TelmeVioListFragment().newInstance(true,"")
                fragmentTag = "TelmeVioListFragment"
            }
            14 -> {
                searchLayoutBinding.edSearch.setText(searchText)
                searchLayoutBinding.edSearch.isEnabled = false
                searchLayoutBinding.edSearch.isClickable = false
                currentFragment = TelmeVioListFragment().newInstance(true,searchText)
                // The preset tags ValsaZaQrFragment, TaskQrFragment and AssetQrFragment match no
                // branch in either dispatch block, so these fragments see only the text given to
                // newInstance.
                fragmentTag = "ValsaZaQrFragment"
            }
            15 -> {
                searchLayoutBinding.edSearch.setText(searchText)
                searchLayoutBinding.edSearch.isEnabled = false
                searchLayoutBinding.edSearch.isClickable = false
                currentFragment = ScheduleFragment.newInstance(0, searchText, "", "", false)
                fragmentTag = "ValsaZaQrFragment"
            }
            9 -> {
                TaskHelper.actions.clearTasksForUser(this,0)
                searchLayoutBinding.edSearch.setText(searchText)
                searchLayoutBinding.edSearch.isEnabled = false
                searchLayoutBinding.edSearch.isClickable = false
                currentFragment = TaskFragment.newInstance(0, searchText, "", false,"")
                fragmentTag = "TaskQrFragment"
            }
            16 -> {
                TelranexDatabase.getDatabase(this)?.dao?.deleteSchedule(0)
                searchLayoutBinding.edSearch.setText(searchText)
                searchLayoutBinding.edSearch.isEnabled = false
                searchLayoutBinding.edSearch.isClickable = false
                currentFragment = TicketAttendFragment.companion.newInstance(0, searchText, "", false,"")
                fragmentTag = "TaskQrFragment"
            }
            17 -> {
                TelranexDatabase.getDatabase(this)?.dao?.deleteVisitor(0)
                searchLayoutBinding.edSearch.setText(searchText)
                searchLayoutBinding.edSearch.isEnabled = false
                searchLayoutBinding.edSearch.isClickable = false
                val supportTicketsFragmentFactory: SupportTicketsFragment.Companion = SupportTicketsFragment.Companion
                currentFragment = supportTicketsFragmentFactory.newInstance(0, 0, "", "", false,searchText)
                fragmentTag = "TaskQrFragment"
            }
            8 -> {
                searchLayoutBinding.edSearch.setText(searchText)
                searchLayoutBinding.edSearch.isEnabled = false
                searchLayoutBinding.edSearch.isClickable = false
                val assetFragmentFactory: AssetFragment.Companion = AssetFragment.Companion
                currentFragment = assetFragmentFactory.newInstance(true, searchText)
                fragmentTag = "AssetQrFragment"
            }
            10 -> {

                // No pre-step here, although the clear handler runs deleteAmc(0) before searching
                // this fragment.
                currentFragment = AmcFragment.companion.newInstance(0)
                fragmentTag = "AmcFragment"
            }
            11 -> {

                val siteInsFragmentFactory: SiteInsFragment.Companion = SiteInsFragment.Companion
                currentFragment = siteInsFragmentFactory.newInstance(0)
                fragmentTag = "SiteInsFragment"
            }
        }
        // search_type must be one of the handled values, or currentFragment is still null here and
        // the !! throws. The fragment replaces whatever fl_search_layout held.
        supportFragmentManager.beginTransaction().replace(R.id.fl_search_layout, currentFragment!!).commit()

        //Search
        val activity = this
        // The chain waits until edSearch has been unchanged for 500 ms and then passes the latest
        // text, so typing p, u, m, p quickly gives one search for pump. switchMap drops the
        // pending inner result when newer text arrives, and errors become "". distinctUntilChanged
        // skips a settled text equal to the last one, so editing pump to pumps and back within 500
        // ms triggers no new search. debounce runs on RxJava's computation scheduler, so
        // observeOn(mainThread) is what lets the subscriber touch fragments.
        AttachmentUtils.textChanges(searchLayoutBinding.edSearch)
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter { text -> text.isEmpty() || text.isNotEmpty() }
            .switchMap { query -> buildSearchObservable(query).doOnError { }.onErrorReturn { "" } }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query ->
                when(fragmentTag) {
                "ScheduleFragment" ->{
                    (currentFragment as ScheduleFragment).searchSchedules(query)
                }
                "AssetFragment" ->{
                    (currentFragment as AssetFragment).searchAssets(query)
                }
                "TaskFragment" ->{
                    (currentFragment as TaskFragment).searchTasks(query)
                }
                "TelmeVioListFragment" -> {
                    (currentFragment as TelmeVioListFragment).search(query)
                }
                "TicketFragment" -> {
                    (currentFragment as SupportTicketsFragment).searchTickets(query)
                }
                "MonitoringFragment" -> {
                    (currentFragment as MonitoringFragment).search(query)
                }
                "TechTicketFragment" -> {
                    (currentFragment as TicketAttendFragment).searchTickets(query)
                }
                "AmcFragment" ->{
                    (currentFragment as AmcFragment).search(query)
                }
                "SiteInsFragment" ->{
                    (currentFragment as SiteInsFragment).search(query)
                }
            }
        }
    }

    /**
     * Wraps the query in a one-item Observable so switchMap has an inner stream it can replace. It
     * emits the query unchanged.
     */
    private fun buildSearchObservable(query: String) =
        Observable.just(true)
            .map {
                query
            }

}
