/*
 * Lets the user pick an assignee for a schedule task and returns the choice to the caller as an
 * activity result. In approval mode the candidates are role users passed in the intent and are
 * only filtered locally. Otherwise users are fetched page by page from one of three endpoints
 * chosen by the intent flags. The shared requestParams object is changed by the first load, by
 * endless scrolling and by search reloads. Responses reach parseUserList through the result
 * observed in requestUserList. Debounced SearchView text either filters the loaded users or
 * triggers a server search, and a row click finishes the activity with RESULT_OK.
 */
package com.symera.telranex.feature.schedule.activity

import app.schedule.adapter.ScheduleUserAdapter
import android.app.SearchManager
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.symera.telranex.feature.schedule.model.AssignUserModel
import com.symera.telranex.feature.schedule.model.RolesUserModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R
import app.assist3.AssistUtils
import databinding.ActivityRecyclerViewBinding
import app.assist.text.ApiEndpoints
import app.network2.NullStringToEmptyAdapterFactory
import helper.RxSearchView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.EndlessScrollListener
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import telranex.viewmodel.MaintenanceViewModel as ScheduleViewModel

/**
 * Row clicks arrive from ScheduleUserAdapter through onApproverClick and onAssignUserClick, and
 * each one finishes the activity with the chosen model as its result.
 */
class ScheduleAssignUserSelectActivity : BaseActivity(), ScheduleUserAdapter.OnItemClickListener {

    private lateinit var activityRecyclerViewBinding: ActivityRecyclerViewBinding
    private lateinit var scheduleViewModel: ScheduleViewModel
    /**
     * Holds the raw "id" value from the schedule_id JSON in whatever type the JSON gives, and is
     * sent unchanged as scheduleID.
     */
    private lateinit var scheduleId: Any
    /**
     * Read from the intent and echoed back only in the approver result, so the caller can tell
     * which slot was filled.
     */
    private var position = 0
    /**
     * The server total from an unsearched first page; onSearchTextChanged compares it with
     * assignUserList.size.
     */
    private var totalUsers = 0
    /**
     * The total of the current list, which may be a searched one, and is refreshed on every first
     * page; endless scrolling stops once the loaded size equals it.
     */
    private var listTotal = 0
    /**
     * True from a load-more request until its response is handled; while true, the last entry of
     * assignUserList is the placeholder row.
     */
    private var loadingMore = false
    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var assignUserAdapter: ScheduleUserAdapter
    private lateinit var compositeDisposable: CompositeDisposable
    private val rolesUserList = ArrayList<RolesUserModel>()
    private val assignUserList = ArrayList<AssignUserModel>()
    private val filteredAssignUserList = ArrayList<AssignUserModel>()
    /**
     * These three defaults are always overwritten in onCreate, where a missing extra reads as
     * false.
     */
    private var assignApproval = true
    private var assignStatus = true
    private var assignReApproval = true
    private var taskId = ""
    private var currentPage = 1
    /**
     * Chosen once in onCreate; other classes can read it but only this class can set it.
     */
    var apiUrl: String = ""
        private set
    /**
     * One JSON object is reused for every request, so keys stay between calls: page is
     * overwritten, but search_data stays once a search reload has set it.
     */
    val requestParams = JSONObject()
    private var searchText = ""
    /**
     * Shared by the RecyclerView and the EndlessScrollListener, which works out the scroll
     * position from it.
     */
    private val layoutManager = LinearLayoutManager(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        setTitle(AssistUtils.getLocalizedString(this, "ASSIST_ASSIGN_USER"))
        position = intent.getIntExtra("position", 0)
        assignStatus = intent.getBooleanExtra("assign_status", false)
        assignApproval = intent.getBooleanExtra("assign_approval", false)
        assignReApproval = intent.getBooleanExtra("assign_re_approval", false)
        val scheduleData = intent.getStringExtra("schedule_id")
        // If the extra is absent, the fallback "{}" has no id key, so get throws JSONException.
        scheduleId = JSONObject(scheduleData ?: "{}").get("id")
        taskId = intent.getStringExtra("task_id") ?: ""
        // Re-approval wins over status, which wins over approval; for example, assign_status and
        // assign_re_approval both true selects reApprovalUrl.
        apiUrl = if (assignReApproval) {
            ApiEndpoints.getInstance(false, this).reApprovalUrl
        } else if (assignStatus) {
            ApiEndpoints.getInstance(false, this).statusUrl
        } else {
            ApiEndpoints.getInstance(false, this).approvalUrl
        }
        // NewInstanceFactory builds a fresh instance that is not stored in the activity's
        // ViewModelStore, so it is not kept across recreation.
        scheduleViewModel =
            ViewModelProvider.NewInstanceFactory().create(ScheduleViewModel::class.java)
        activityRecyclerViewBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_recycler_view)
        compositeDisposable = CompositeDisposable()
        val listContent = activityRecyclerViewBinding.listContent
        listContent.recyclerView.layoutManager = layoutManager
        assignUserAdapter = ScheduleUserAdapter(ArrayList(), ArrayList(), this, assignApproval)
        listContent.recyclerView.adapter = assignUserAdapter
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int
            ) {
                // Fetch only when no page is in flight and the loaded count has not reached the
                // server total of the current list; loadingMore blocks repeated scroll callbacks
                // from requesting the same page twice.
                if (!loadingMore && listTotal != assignUserList.size) {
                    // The page is bumped before the request, so requestUserList sees currentPage >
                    // 1 when the response comes back.
                    currentPage++
                    requestParams.put("page", currentPage)
                    // empty row shown as a loading placeholder until the next page arrives
                    assignUserList.add(AssignUserModel())
                    assignUserAdapter.setUserList(assignUserList)
                    scheduleViewModel.postUrlAndStore(
                        this@ScheduleAssignUserSelectActivity,
                        requestParams,
                        apiUrl
                    )
                    // Set after the placeholder is added, which lets the observer in
                    // requestUserList know that a placeholder must be removed.
                    loadingMore = true
                }
            }
        }
        listContent.recyclerView.addOnScrollListener(endlessScrollListener)
        // Approval mode makes no network call; swipe refresh is disabled and the list comes only
        // from the intent.
        if (assignApproval) {
            listContent.swipeRefresh.isEnabled = false
            val rolesUserData = intent.getParcelableArrayListExtra<RolesUserModel>("roles_user_list")
                ?: ArrayList()
            rolesUserList.addAll(rolesUserData)
            assignUserAdapter.setApproverUserList(rolesUserData)
        } else {
            // The first load asks for page 1 with pagination on and a count of 1000 per page.
            listContent.swipeRefresh.isRefreshing = true
            requestParams.put("page", currentPage)
            requestParams.put("is_paginate", 1)
            requestParams.put("count", 1000)
            requestUserList()
        }
    }

    /**
     * An empty query returns a copy of every role user; otherwise a user matches on username or
     * role_name, using a query that applyFilter has already lowercased, so "an" matches username
     * "Dana".
     */
    private fun filterRoles(query: String): ArrayList<RolesUserModel> {
        val arrayList = ArrayList<RolesUserModel>()
        if (query.isEmpty()) {
            arrayList.addAll(rolesUserList)
        } else {
            for (rolesUserModel in rolesUserList) {
                if (matchesSearch(rolesUserModel.username, rolesUserModel.role_name, query)) {
                    arrayList.add(rolesUserModel)
                }
            }
        }
        return arrayList
    }

    /**
     * Same rule for loaded users, matched on fname or lname; an empty query copies assignUserList.
     */
    private fun filterAssignUsers(query: String): ArrayList<AssignUserModel> {
        val arrayList = ArrayList<AssignUserModel>()
        if (query.isEmpty()) {
            arrayList.addAll(assignUserList)
        } else {
            for (assignUserModel in assignUserList) {
                if (matchesSearch(assignUserModel.fname, assignUserModel.lname, query)) {
                    arrayList.add(assignUserModel)
                }
            }
        }
        return arrayList
    }

    /**
     * Adds the schedule and task ids to the shared params; re-approval also sends user_type and
     * role_id, each 0 when missing. Null responses are ignored.
     */
    private fun requestUserList() {
        requestParams.put("scheduleID", scheduleId)
        requestParams.put("taskID", taskId)
        if (assignReApproval) {
            requestParams.put("user_type", intent.getIntExtra("user_type", 0))
            requestParams.put("role_id", intent.getIntExtra("role_id", 0))
        }
        scheduleViewModel.postUrlAndStore(this, requestParams, apiUrl)
            .observe(this) { response: JSONObject? ->
                response?.let {
                    // drop the loading placeholder added for the next page
                    if (currentPage > 1 && loadingMore) {
                        assignUserList.removeAt(assignUserList.size - 1)
                        loadingMore = false
                    }
                    parseUserList(it)
                }
            }
    }

    /**
     * Reads usersList.params.total and usersList.list. On any exception it logs the error and
     * still updates visibility, so the refresh spinner stops. Example: an unsearched first page
     * with total 250 sets both listTotal and totalUsers to 250.
     */
    private fun parseUserList(response: JSONObject) {
        try {
            if (currentPage == 1) {
                listTotal = response.getJSONObject("usersList").getJSONObject("params").getInt("total")
            }
            // The full total is taken only from an unsearched first page, so it stays the full user
            // count; onSearchTextChanged compares it with the loaded size to choose local or
            // server search.
            if (searchText.equals("") && currentPage == 1) {
                totalUsers = listTotal
            }
            // Gson is built with NullStringToEmptyAdapterFactory, and the TypeToken subclass keeps
            // the generic element type for the list.
            val users = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                .fromJson<ArrayList<AssignUserModel>>(
                    response.getJSONObject("usersList").getJSONArray("list").toString(),
                    AssignUserListTypeToken().type
                )
            // New users are appended, so each later page extends the list instead of replacing it.
            assignUserList.addAll(users)
            filteredAssignUserList.clear()
            filteredAssignUserList.addAll(assignUserList)
            updateListVisibility()
        } catch (e: Exception) {
            AssistUtils.logException(e)
            updateListVisibility()
        }
    }

    private fun isSearchValid(query: String): Boolean {
        return query.isEmpty() || query.length > 0
    }

    /**
     * Errors in the inner observable become an empty query, so the outer search stream keeps
     * running.
     */
    private fun searchUsers(query: String): Observable<String> {
        return createSearchObservable(query).doOnError(::ignoreError)
            .onErrorReturn(::emptyOnError)
    }

    private fun createSearchObservable(query: String): Observable<String> {
        return Observable.just(true).map { query }
    }

    private fun ignoreError(throwable: Throwable) {}

    private fun emptyOnError(throwable: Throwable): String {
        return ""
    }

    /**
     * A null query is treated as empty, which shows the full list.
     */
    private fun onSearchNext(query: String?) {
        onSearchTextChanged(query ?: "")
    }

    /**
     * Closing the search resets the list; returning true tells SearchView that this listener has
     * handled the close.
     */
    private fun onSearchClosed(): Boolean {
        onSearchTextChanged("")
        return true
    }

    /**
     * Example: totalUsers 250 with 40 loaded triggers a server reload, while 250 loaded filters
     * locally. In approval mode both values are 0, so role filtering is always local.
     */
    private fun onSearchTextChanged(searchData: String) {
        searchText = searchData
        // filter locally once every user is loaded, otherwise search on the server
        if (totalUsers == assignUserList.size) {
            applyFilter(searchData)
        } else {
            reloadWithSearch(searchText)
        }
    }

    /**
     * Resets paging to page 1 and clears both lists and the adapter before sending search_data.
     * Because currentPage is 1, the next parse refreshes listTotal, but it refreshes totalUsers
     * only when the search text is empty.
     */
    fun reloadWithSearch(searchData: String) {
        val listContent = activityRecyclerViewBinding.listContent
        listContent.swipeRefresh.isEnabled = true
        listContent.swipeRefresh.isRefreshing = true
        endlessScrollListener.reset()
        filteredAssignUserList.clear()
        assignUserList.clear()
        assignUserAdapter.setUserList(ArrayList())
        listContent.recyclerView.visibility = View.GONE
        currentPage = 1
        requestParams.put("page", 1)
        requestParams.put("search_data", searchData)
        loadingMore = false
        scheduleViewModel.postUrlAndStore(this, requestParams, apiUrl)
    }

    /**
     * Only the names are lowercased here, with the default locale, so callers must pass a query
     * that is already lowercase.
     */
    private fun matchesSearch(
        firstName: String,
        lastName: String,
        query: String
    ): Boolean {
        return firstName.lowercase(Locale.getDefault()).contains(query) ||
                lastName.lowercase(Locale.getDefault()).contains(query)
    }

    /**
     * Lowercases the query once, then filters the role list in approval mode or the loaded users
     * otherwise.
     */
    fun applyFilter(query: String) {
        val normalizedQuery = query.lowercase(Locale.getDefault())
        if (assignApproval) {
            assignUserAdapter.setApproverUserList(filterRoles(normalizedQuery))
        } else {
            assignUserAdapter.setUserList(filterAssignUsers(normalizedQuery))
        }
    }

    /**
     * Shows the empty view when nothing is loaded. Swipe refresh is always stopped and disabled
     * afterwards, so pull-to-refresh never stays active after a load.
     */
    fun updateListVisibility() {
        val listContent = activityRecyclerViewBinding.listContent
        if (assignUserList.isNotEmpty()) {
            assignUserAdapter.setUserList(assignUserList)
            listContent.recyclerView.visibility = View.VISIBLE
            listContent.emptyView.visibility = View.GONE
        } else {
            listContent.recyclerView.visibility = View.GONE
            listContent.emptyView.visibility = View.VISIBLE
        }
        listContent.swipeRefresh.isRefreshing = false
        listContent.swipeRefresh.isEnabled = false
    }

    /**
     * Unlike onAssignUserClick, this result also carries position.
     */
    override fun onApproverClick(view: View, rolesUserModel: RolesUserModel) {
        val resultIntent = Intent()
        resultIntent.putExtra("selected_user", rolesUserModel)
        resultIntent.putExtra("position", position)
        setResult(RESULT_OK, resultIntent)
        finish()
    }


    override fun onAssignUserClick(view: View, assignUserModel: AssignUserModel) {
        val resultIntent = Intent()
        resultIntent.putExtra("selected_user", assignUserModel)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        // The !! throws if the menu is null or the search item is missing.
        val item = menu?.findItem(R.id.action_search)!!
        item.icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val searchView = item.actionView as SearchView
        // The view starts expanded but unfocused, so the keyboard does not open on entry.
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false)
        searchView.clearFocus()
        // The hint is wrapped in HTML so that it is drawn in white.
        val searchText =
            "<font color = " + "#ffffff" + ">" + AssistUtils.getLocalizedString(
                this,
                "ASSIST_SEARCH"
            ) + "</font>"
        searchView.queryHint = HtmlCompat.fromHtml(searchText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Typing "ann" quickly gives one emission after a 500 ms pause; switchMap drops a pending
        // inner result when a newer query arrives, distinctUntilChanged skips a repeated query,
        // and results are delivered on the main thread.
        val disposable = RxSearchView.from(searchView)
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter(::isSearchValid)
            .switchMap(::searchUsers)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSearchNext)
        // Cleared in onDestroy so the subscription does not outlive the activity.
        compositeDisposable.add(disposable)
        searchView.setOnCloseListener(::onSearchClosed)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    /**
     * An anonymous-style subclass captures ArrayList<AssignUserModel> as a runtime Type for Gson.
     */
    class AssignUserListTypeToken : TypeToken<ArrayList<AssignUserModel>>()

}
