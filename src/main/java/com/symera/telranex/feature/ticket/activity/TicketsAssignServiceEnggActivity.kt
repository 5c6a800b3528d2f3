/*
 * Shows the engineers who can take a ticket, lets the user tick them and sends either an
 * assignment or a reassignment request. onCreate reads the ticket from the json_data extra, builds
 * the shared requestJson and calls loadEngineers, whose observer passes each response to
 * parseEngineers and then showEngineers. Scrolling asks for further pages through the
 * EndlessScrollListener. The debounced search box either filters the loaded rows locally or
 * restarts paging from page one with search_data. Ticks are kept in selectedIds so they can be
 * restored on rebuilt rows, and the submit button turns them into a call to the assign or reassign
 * URL, after which the activity finishes with RESULT_OK.
 */
package com.symera.telranex.feature.ticket.activity

import app.assist3.AssistUtils2

import ticket.adapter.AssignEnggListAdapter
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.assist3.AssistUtils
import com.google.gson.GsonBuilder
import com.symera.telranex.feature.ticket.model.AssignEnggListModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R
import app.assist.text.ApiEndpoints
import app.network2.NullStringToEmptyAdapterFactory
import helper.RxSearchView
import androidx.core.text.HtmlCompat
import databinding.ActivityAssignServiceEnggTicketBinding
import app.appointment.EditDefectDialogFragment
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.EndlessScrollListener
import app.assist.ticket.MaintenanceViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit

class TicketsAssignServiceEnggActivity : BaseActivity(), View.OnClickListener,
    AssignEnggListAdapter.OnEngineerActionListener {

    private lateinit var binding: ActivityAssignServiceEnggTicketBinding
    /**
     * Holds the search-box subscription made in onCreateOptionsMenu; it is disposed in onDestroy.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var assignEnggAdapter: AssignEnggListAdapter
    private var layoutManager: LinearLayoutManager = LinearLayoutManager(this)

    /**
     * Typed as Any because JSONObject.get returns whatever the json_data value is; it is sent back
     * unchanged as "id" in every request.
     */
    private lateinit var ticketId: Any
    /**
     * Current engineer taken from json_data; the reassign request sends it as user_id beside the
     * newly picked engineer.
     */
    private lateinit var serviceEngineerId: Any
    private lateinit var ticketsViewModel: MaintenanceViewModel
    /**
     * Set once in onCreate. It makes onEngineerSelectionChanged keep a single tick and makes
     * submit go through reassignSelected.
     */
    private var isReassign: Boolean = false

    /**
     * Sent as "defect" with either submit; the edit dialog can replace it first.
     */
    var defectName: String = ""
    private var defectHeading: String = ""

    /**
     * Every row loaded so far across pages, plus one trailing empty row while a further page is
     * being fetched.
     */
    private var engineers: ArrayList<AssignEnggListModel> = arrayListOf()
    private var engineerSnapshot: ArrayList<AssignEnggListModel> = arrayListOf()
    /**
     * Shared request body. page and search_data are updated in place, so each later fetch carries
     * the latest page number and search text.
     */
    private val requestJson: JSONObject = JSONObject()

    /**
     * One-based page of the current listing; searchEngineers resets it to 1.
     */
    private var page: Int = 1
    /**
     * Size of the unsearched list. When it equals engineers.size everything is loaded, so search
     * runs locally instead of on the server.
     */
    private var totalCount: Int = 0
    /**
     * Total the server reports for the current listing, searched or not; paging stops once
     * engineers.size reaches it.
     */
    private var listTotal: Int = 0
    private var searchText: String = ""
    /**
     * True between requesting a further page and receiving it. It blocks duplicate page requests
     * and tells loadEngineers that a placeholder row must be removed.
     */
    private var isLoadingMore = false
    /**
     * Ids of ticked engineers, kept across searches and pages and used to restore select_status on
     * rows that are reloaded or refiltered.
     */
    private var selectedIds: JSONArray = JSONArray()

    private var isInstallationTicket: Boolean = false

    private lateinit var endlessScrollListener: EndlessScrollListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUseToolbar(true)
        setTitle(AssistUtils.getLocalizedString(this, "ASSIST_ASSIGN_SERVICE_ENGINEER"))
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_assign_service_engg_ticket
        )
        compositeDisposable = CompositeDisposable()

        ticketsViewModel = ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel::class.java)

        try {
            // The keys are read in this order, each from a fresh parse. The first missing or
            // mistyped key jumps to the catch, so the keys after it are left unread.
            ticketId = JSONObject(intent.getStringExtra("json_data") ?: "").get("id")
            serviceEngineerId =
                JSONObject(intent.getStringExtra("json_data") ?: "")["service_engg_id"]
            defectName = JSONObject(intent.getStringExtra("json_data") ?: "")
                .getString("defect_name")
            isInstallationTicket = JSONObject(intent.getStringExtra("json_data") ?: "")
                .getBoolean("installation_ticket")
            defectHeading = JSONObject(intent.getStringExtra("json_data") ?: "")
                .getString("defect_heading")
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }

        // Any service_engg_id other than the empty string makes this a reassignment.
        if (serviceEngineerId != "") {
            isReassign = true
        }


        // Installation tickets show a fixed localized label and no heading; other tickets show the
        // heading and the defect name.
        binding.toolbarContent.defectText.text = if (isInstallationTicket) {
            binding.toolbarContent.headingText.visibility = View.GONE
            AssistUtils.getLocalizedString(this, "ASSIST_INSTALLATION_TICKET")
        } else {
            binding.toolbarContent.headingText.text = defectHeading
            defectName
        }


        // The defect can be edited only on a first assignment of a non-installation ticket.
        binding.toolbarContent.editLayout.visibility =
            if (!isReassign && !isInstallationTicket) View.VISIBLE else View.GONE

        binding.listContent.recycler.layoutManager = layoutManager
        binding.cancelButton.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        binding.toolbarContent.editLayout.setOnClickListener(this)

        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(current_page: Int, totalItemsCount: Int) {
                // Example: total 1500 with count 1000. Page 1 gives 1000 rows, so scrolling asks
                // for page 2 and the placeholder makes 1001. The reply removes it and adds 500,
                // reaching 1500, so no more pages are requested.
                if (!isLoadingMore && listTotal != engineers.size) {
                    page += 1
                    requestJson.put("page", page)
                    // Empty item serves as the loading row until the next page arrives
                    engineers.add(AssignEnggListModel())
                    assignEnggAdapter.updateList(engineers)
                    ticketsViewModel.fetchTicketAssign(this@TicketsAssignServiceEnggActivity, requestJson)
                    isLoadingMore = true
                }
            }
        }
        binding.listContent.recycler.addOnScrollListener(endlessScrollListener)

        // The swipe-refresh spinner serves only as a loading indicator here; showEngineers stops
        // and disables it.
        binding.listContent.swipeRefresh.isRefreshing = true
        // Starts empty, and rows arrive through showEngineers; isReassign is handed to the adapter
        // with it.
        assignEnggAdapter = AssignEnggListAdapter(arrayListOf(), this, isReassign)
        binding.listContent.recycler.adapter = assignEnggAdapter

        requestJson.put("id", ticketId)
        requestJson.put("page", page)
        // Asks for up to 1000 rows per page with paging turned on.
        requestJson.put("count", 1000)
        requestJson.put("is_paginate", 1)

        loadEngineers()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu?.findItem(R.id.action_search)!!
        // Tints the search icon white.
        searchItem.icon!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchItem.actionView as SearchView

        // Keeps the search field expanded in the toolbar without taking focus at start.
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false)
        searchView.clearFocus()
        searchView.queryHint =
            HtmlCompat.fromHtml("<font color = #ffffff>" + AssistUtils.getLocalizedString(this, "ASSIST_SEARCH") + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Waits for a 500 ms pause in typing, drops a query equal to the previous one and delivers
        // the text on the main thread. An error in the inner observable becomes an empty query
        // instead of ending the stream.
        val disposable = RxSearchView.from(searchView)
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter { s -> isSearchInputValid(s) }
            .switchMap { s -> searchObservable(s).doOnError { }.onErrorReturn { "" } }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s -> onSearchTextChanged(s ?: "") }
        compositeDisposable.add(disposable)


        // Clears the search. Returning true tells SearchView the close was handled, so its default
        // clear-and-collapse does not run.
        searchView.setOnCloseListener {
            onSearchTextChanged("")
            true
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Example: with totalCount 40 and all 40 rows loaded, the rows are filtered in memory. With
     * 1000 of 1500 loaded, the server is asked instead. A server search that returns fewer rows
     * than totalCount also sends later searches to the server.
     */
    private fun onSearchTextChanged(text: String) {
        searchText = text
        if (totalCount == engineers.size) applyFilter(searchText) else searchEngineers(searchText)
    }

    /**
     * Emits the given text once and completes, so switchMap in the search chain gets one value per
     * query.
     */
    private fun searchObservable(text: String): Observable<String> = Observable.just(true).map { text }

    private fun isSearchInputValid(s: String): Boolean = s.isEmpty() || s.isNotEmpty()

    /**
     * Builds a new list, but its rows are the same objects as in engineers, so setting
     * select_status here also changes them there.
     */
    private fun filterEngineers(text: String): ArrayList<AssignEnggListModel> =
        arrayListOf<AssignEnggListModel>().apply {
            if (text.isEmpty()) {
                addAll(engineers)
            } else {
                engineers.forEach { engg ->
                    if (matchesSearch(engg.fname, engg.lname, text)) {
                        add(engg)
                    }
                }
            }
            if (selectedIds.length() > 0) {
                forEach { engg ->
                    engg.select_status = AssistUtils2.containsValue(engg.id, selectedIds)
                }
            }
        }

    /**
     * Matches on "first last" in lower case; callers must pass lower-cased text, as applyFilter
     * does.
     */
    private fun matchesSearch(fname: String, lname: String, text: String): Boolean =
        "${fname.lowercase(Locale.getDefault())} ${lname.lowercase(Locale.getDefault())}"
            .contains(text)

    private fun loadEngineers() {
        // This is the only observer of fetchTicketAssign results; the calls in onLoadMore and
        // searchEngineers ignore the returned value.
        ticketsViewModel.fetchTicketAssign(this, requestJson).observe(this) { response ->
            response?.let {
                // Drop the loading row added for the next page
                if (page > 1 && isLoadingMore) {
                    engineers.removeAt(engineers.size - 1)
                    isLoadingMore = false
                }
                parseEngineers(it)
            }
        }
    }

    /**
     * Expects users.params.total and users.list in the response. Any parse failure is logged and
     * showEngineers still runs, so the spinner stops.
     */
    private fun parseEngineers(response: JSONObject) {
        try {
            if (page == 1) {
                // Only the first page sets the total that paging compares against.
                listTotal = response.getJSONObject("users").getJSONObject("params")
                    .getInt("total")
            }
            // The full total is only taken from an unsearched first page. It therefore stays the full
            // count during searches and keeps deciding between local and server filtering.
            if (searchText.isEmpty() && page == 1) {
                totalCount = listTotal
            }
            // The rows are parsed with NullStringToEmptyAdapterFactory registered and appended to
            // those of earlier pages.
            val gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
            val engineerList: ArrayList<AssignEnggListModel> = gson.fromJson(
                response.getJSONObject("users").getJSONArray("list").toString(),
                AssignEnggListTypeToken().type
            )
            engineers.addAll(engineerList)
            showEngineers()
        } catch (e: Exception) {
            AssistUtils.logException(e)
            showEngineers()
        }
    }

    /**
     * Local search over the loaded rows, used only when every row is loaded.
     */
    fun applyFilter(searchText: String) {
        val text = searchText.lowercase(Locale.getDefault())
        assignEnggAdapter.updateList(filterEngineers(text))
    }

    /**
     * Called after each response. With rows, it re-applies ticks from selectedIds, refreshes the
     * adapter and shows the list and containerLayout. With none, it shows the empty view and hides
     * containerLayout.
     */
    fun showEngineers() {
        binding.listContent.swipeRefresh.isEnabled = false
        binding.listContent.swipeRefresh.isRefreshing = false

        if (engineers.isNotEmpty()) {

            if (selectedIds.length() > 0) {
                engineers.forEach { engg ->
                    engg.select_status = AssistUtils2.containsValue(engg.id, selectedIds)
                }
            }

            // Replaced with a copy of engineers each time rows are shown.
            engineerSnapshot.clear()
            engineerSnapshot.addAll(engineers)

            binding.listContent.recycler.visibility = View.VISIBLE
            binding.listContent.emptyView.visibility = View.GONE
            binding.containerLayout.visibility = View.VISIBLE

            assignEnggAdapter.updateList(engineers)

        } else {
            binding.listContent.recycler.visibility = View.GONE
            binding.listContent.emptyView.visibility = View.VISIBLE
            binding.containerLayout.visibility = View.GONE
        }
    }

    /**
     * Restarts the listing from page 1 with search_data set. When the reply comes back through
     * loadEngineers, page 1 updates listTotal, but with a non-empty searchText it leaves
     * totalCount alone.
     */
    fun searchEngineers(searchData: String) {
        binding.listContent.swipeRefresh.isEnabled = true
        binding.listContent.swipeRefresh.isRefreshing = true

        endlessScrollListener.reset()
        engineerSnapshot.clear()
        engineers.clear()
        assignEnggAdapter.updateList(arrayListOf<AssignEnggListModel>())

        binding.listContent.recycler.visibility = View.GONE

        page = 1
        requestJson.put("page", page)
        requestJson.put("search_data", searchData)
        // Cleared so that onLoadMore can request page 2 of the new listing.
        isLoadingMore = false

        ticketsViewModel.fetchTicketAssign(this, requestJson)
    }

    /**
     * In reassign mode a tick replaces any earlier one, so selectedIds holds at most one id; in
     * assign mode ticks add up. Unticking removes the id only when indexOfValue returns an Int.
     */
    override fun onEngineerSelectionChanged(assignEnggListModel: AssignEnggListModel) {

        if (assignEnggListModel.select_status) {
            if (isReassign) {
                selectedIds = JSONArray()
            }
            selectedIds.put(assignEnggListModel.id)
        } else {
            val index = AssistUtils2.indexOfValue(assignEnggListModel.id, selectedIds)
            if (index is Int) {
                selectedIds.remove(index)
            }
        }
    }

    override fun onEngineerItemClick(index: Int, v: View, assignEnggListModel: AssignEnggListModel) {
        when (v.id) {
            // Tapping the call label dials the engineer's contact_no.
            R.id.tv_label_call -> {

                AssistUtils.dialNumber(this, assignEnggListModel.contact_no)
            }
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.cl_edit_layout -> {

                // Opens the defect editor prefilled with defectName. Submitted text replaces
                // defectName and the toolbar text, and either request then sends it as "defect".
                val addSheet = EditDefectDialogFragment(object : EditDefectDialogFragment.DefectEditListener {
                    override fun onDefectSubmitted(reason: String) {
                        defectName = reason
                        binding.toolbarContent.defectText.text = defectName
                    }
                }).newInstance(defectName)
                addSheet.show(supportFragmentManager, "")
            }
            R.id.btn_cancel -> {
                finish()
            }
            // Submits an assignment or a reassignment, depending on isReassign.
            R.id.btn_update -> {
                if (isReassign) {
                    reassignSelected()
                } else {
                    assignSelected()
                }
            }
        }
    }

    /**
     * Whatever result arrives is shown by showResponseMessage, then the activity returns RESULT_OK
     * to its caller and closes.
     */
    private fun submitRequest(params: JSONObject, url: String) {
        ticketsViewModel.fetchByUrl(this, params, url).observe(this) { result ->
            AssistUtils2.showResponseMessage(this, result)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Sends every ticked id as the user_id array, or shows a toast when none is ticked.
     */
    private fun assignSelected() {
        val userIds = JSONArray()
        for (eng in engineers) {
            // The select_status of rows currently loaded in engineers is read here.
            if (eng.select_status) {
                userIds.put(eng.id)
            }
        }
        // Ids ticked earlier whose rows are not loaded now are added from selectedIds.
        for (i in 0 until selectedIds.length()) {
            val id = selectedIds.get(i)
            if (engineers.none { it.id == id }) {
                // Example: with selectedIds [5, 9] and only row 5 loaded and ticked, user_id
                // becomes [5, 9].
                userIds.put(id)
            }
        }
        if (userIds.length() > 0) {
            val url = ApiEndpoints.getInstance(false, this).assignUrl()
            val requestJson = JSONObject().apply {
                put("id", ticketId)
                put("user_id", userIds)
                put("comments", "")
                put("defect", defectName)
            }
            submitRequest(requestJson, url)
        } else {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"))
        }
    }

    /**
     * Takes the last ticked row among those loaded, and ""+ turns its id into a string. Unlike
     * assignSelected, it does not consult selectedIds.
     */
    private fun reassignSelected() {
        var engineerId = ""
        for (eng in engineers) {
            if (eng.select_status) {
                engineerId = ""+eng.id
            }
        }
        if (engineerId != "") {
            val url = ApiEndpoints.getInstance(false, this).reassignUrl()
            val requestJson = JSONObject().apply {
                put("id", ticketId)
                // user_id carries the current engineer and reassigned_user_id the new one.
                put("user_id", serviceEngineerId)
                put("reassigned_user_id", engineerId)
                put("defect", defectName)
            }
            submitRequest(requestJson, url)
        } else {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the search subscription so that it no longer calls back into this activity.
        compositeDisposable.dispose()
    }
}
