/*
 * A bottom-sheet picker that fills one list of SelectModel rows and reports the user's choice to
 * OnResultListener as an Intent. The rows come either from local lookups and session preferences
 * or from a paged lookup endpoint. onViewCreated reads request_code, multiple_selection and the
 * apply_filter JSON from the arguments. A when on the request code then picks a loader that either
 * fills items directly or sets lookupUrl; a non-empty lookupUrl starts fetchPage, whose replies
 * pass through handleResponse to one parser per code and then to updateListView. items holds
 * everything loaded, filteredItems holds what the adapter shows, and selectedValues collects
 * chosen ids in multi-select mode, while debounced search text is filtered locally or sent to the
 * server.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SelectionAdapter
import app.assist.text.ApiEndpoints
import app.network2.NullStringToEmptyAdapterFactory
import app.assist.text.LookupKeys
import app.assist.text.SessionPrefs
import app.assist.text.AttachmentUtils
import app.assist3.AssistUtils2
import app.assist3.AssistUtils
import app.databinding.ContactFormBinding
import app.form.model.SerializableIdLabel
import database.LookupLabels
import request.live.JsonRequestViewModel
import io.reactivex.schedulers.Schedulers
import unnamed.EndlessScrollListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.telranex.feature.amc.model.AmcBasedCustomerModel
import com.symera.telranex.feature.amc.model.ServicesBasedAMCModel
import com.symera.telranex.feature.common.model.SelectModel
import com.symera.telranex.feature.ticket.model.PriorityModel
import com.symera.telranex.feature.ticket.model.ServiceCategoryModel
import com.symera.telranex.feature.ticket.model.ServicePackageModel
import com.symera.maplesupport.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Row taps arrive through SelectionAdapter's callback and button taps through onClick. Every
 * result path calls myDialogCloseListener with a safe call, so with a null listener the dialog
 * still dismisses but no result is delivered.
 */
class MultipleSelectFilterDialog(val myDialogCloseListener: OnResultListener?) : BottomSheetDialogFragment(),
    SelectionAdapter.SelectionClickListener, View.OnClickListener {
    /**
     * The framework re-creates fragments through a no-argument constructor; an instance built this
     * way has a null listener, so its onResult calls are skipped.
     */
    constructor() : this(null)

    private lateinit var binding: ContactFormBinding
    /**
     * Ids chosen so far in multi-select mode. The per-code loaders seed it from searchFilter
     * through getJsonArrayOrEmpty, syncSelectedItem keeps it in step with taps, and
     * applyFilterResult serializes it as json_data for every request code except 1, 2 and 8.
     */
    private var selectedValues = JSONArray()


    /**
     * Request body for lookup calls, taken from the searchfilter object of the apply_filter
     * argument. fetchPage, search and onLoadMore write dependency_for, requested_response,
     * is_paginate, count, page and search_data into it in place, so every later request reuses
     * those keys.
     */
    private var searchFilter = JSONObject()
    /**
     * An empty value means the list is built locally and no paging happens; onViewCreated tests
     * this after the request-code switch.
     */
    private var lookupUrl = ""
    /**
     * Every row loaded so far across pages. While another page is loading, its last element is an
     * empty SelectModel placeholder that handleResponse removes before parsing.
     */
    private var items: ArrayList<SelectModel> = ArrayList()
    /**
     * The rows the adapter currently shows. It holds the same SelectModel objects as items, so
     * flipping selected_status on one is seen in both, and adapter positions index into this list.
     */
    private var filteredItems: ArrayList<SelectModel> = ArrayList()
    /**
     * Raw models from the latest request-code 8 reply, kept so that a single-select tap can return
     * the full model. Each reply replaces this list instead of appending to it, and the same holds
     * for servicesBasedAmc with code 9.
     */
    private var amcCustomers:ArrayList<AmcBasedCustomerModel> = ArrayList()
    private var servicesBasedAmc:ArrayList<ServicesBasedAMCModel> = ArrayList()
    private var layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
    /**
     * Server-reported record count, read only from page-1 replies with no search text. Comparing
     * it with items.size decides both whether search runs locally and whether onLoadMore requests
     * another page.
     */
    private var totalCount = 0
    private var page = 1
    /**
     * True from the load-more request until its reply arrives; it blocks further page requests and
     * tells handleResponse to drop the placeholder row.
     */
    private var isLoading = false
    /**
     * Selects the data source, the parser and the shape of the result. Codes 1, 2 and 8 behave as
     * single-choice even when multiple_selection is set.
     */
    private var requestCode = 0
    private var searchText = ""
    private var multipleSelection = false
    private lateinit var commonViewModel: JsonRequestViewModel
    private lateinit var multipleSelectAdapter: SelectionAdapter
    private var endlessScrollListener: EndlessScrollListener? = null
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * In multi-select mode a tap flips the row's flag, mirrors it into items and selectedValues
     * through syncSelectedItem, and redraws that row; for codes 1, 2 and 8 every other row is then
     * cleared so at most one stays selected. In single-select mode the tapped row is returned at
     * once as selected_list, with the full model added for codes 8 and 9, and the dialog
     * dismisses. Any exception is logged and no result is sent.
     */
    override fun onItemClick2(position: Int, view: View) {
        try {
            if (multipleSelection) {
                if (filteredItems.isNotEmpty()) {
                    filteredItems[position].selected_status = !filteredItems[position].selected_status
                    syncSelectedItem(position)
                } else
                    filteredItems[position].selected_status = !filteredItems[position].selected_status
                multipleSelectAdapter.notifyItemChanged(position)
                if (requestCode == 1 || requestCode == 2 || requestCode == 8) {
                    clearOtherSelections(position)
                }
            } else {
                val intent = Intent()
                intent.putExtra("selected_list", filteredItems[position])
                // If no loaded model has the tapped id, reading the unassigned local inside
                // getSelectedAmcCustomer throws; the catch below logs it and the dialog stays
                // open.
                if (requestCode == 8)
                    intent.putExtra("amc_selected", getSelectedAmcCustomer(position))
                else if (requestCode == 9)
                    intent.putExtra("service_package_selected", getSelectedServicesAmc(position))
                intent.putExtra(
                    "request_code",
                    requestCode
                )
                myDialogCloseListener?.onResult(intent)
                dismiss()
            }
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Keeps only the tapped row selected. filteredItems is cleared by position, but items is
     * cleared by identity against the tapped object, because both lists share objects and the
     * positions differ once a search has narrowed the view. Example: with items A, B and C and a
     * search showing only C at position 0, tapping C clears A and B in items while C keeps its new
     * flag.
     */
    private fun clearOtherSelections(selectedPosition: Int) {
        if (!filteredItems.isNullOrEmpty()) {
            for (i in filteredItems.indices) {
                if (i != selectedPosition) {
                    filteredItems[i].selected_status = false
                }
            }
        }
        if (!items.isNullOrEmpty()) {
            for (i in items.indices) {
                if (items[i] !== filteredItems[selectedPosition]) {
                    items[i].selected_status = false
                }
            }
        }
        multipleSelectAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Adding a new entry is wired only for request code 3. The child sheet's result is
            // forwarded as selected_list built from the new id and name, and this dialog then
            // closes; a missing customer_id extra becomes 0.
            R.id.txt_add_new -> {
                if (requestCode == 3) {
                    val bundle = Bundle()
                    val addCustomerBottomSheet = AddCustomerBottomSheet(object : AddCustomerBottomSheet.OnCustomerAddedListener {
                        override fun onCustomerAdded(data: Intent) {
                            val customer = SelectModel(data.getIntExtra("customer_id", 0), data.getStringExtra("customer_name"))
                            val intent = Intent()
                            intent.putExtra(
                                "selected_list", customer)
                            intent.putExtra(
                                "request_code", requestCode
                            )
                            myDialogCloseListener?.onResult(intent)
                            dismiss()
                        }
                    })
                    addCustomerBottomSheet.arguments = bundle
                    addCustomerBottomSheet.show(childFragmentManager,"")
                }
            }

            R.id.btn_apply -> {
                applyFilterResult()
            }

            R.id.btn_clear -> {
                showClearFilterDialog()
            }
        }
    }

    /**
     * For codes 1, 2 and 8, json_data carries the bare id of the selected row, as an Int or a
     * String, instead of an array. If several rows are flagged, the last one in filteredItems
     * wins, and if none is flagged json_data is absent. Every other code sends selectedValues as a
     * JSON array string. Only rows shown in filteredItems are scanned for those three codes.
     */
    private fun applyFilterResult() {
        val intent = Intent()
        if (requestCode != 1 && requestCode != 2 && requestCode != 8) {
            intent.putExtra("json_data", selectedValues.toString())
        } else {
            for (i in filteredItems) {
                if (i.selected_status) {
                    if (i.id is Int)
                        intent.putExtra("json_data", i.id as Int)
                    else intent.putExtra("json_data", i.id as String)
                }
            }
        }
        intent.putExtra("request_code", requestCode)
        myDialogCloseListener?.onResult(intent)
        dismiss()
    }

    /**
     * Only the Yes button sends a result: an empty JSON array as json_data, a count of 0 and the
     * request code, after which both dialogs close. No leaves the selection untouched, and
     * setCanceledOnTouchOutside(false) stops an outside tap from closing the prompt.
     */
    private fun showClearFilterDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
        builder.setMessage(AssistUtils.getLocalizedString(requireActivity(), "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_CLEAR_APPLIED_FILTER"))
        builder.setPositiveButton(
            AssistUtils.getLocalizedString(requireActivity(), "ASSIST_YES")
        ) { dialog, _ ->
            dialog.cancel()
            val intent = Intent()
            intent.putExtra("request_code", requestCode)
            intent.putExtra("json_data", JSONArray().toString())
            intent.putExtra("count", 0)
            myDialogCloseListener?.onResult(intent)
            dismiss()
        }
        builder.setNegativeButton(
            AssistUtils.getLocalizedString(requireActivity(), "ASSIST_NO")
        ) { dialog, _ ->
            dialog.cancel()
        }
        val alert11 = builder.create()
        alert11.setCanceledOnTouchOutside(false)
        alert11.show()
    }

    /**
     * Adds the paging keys to searchFilter and observes the view model's reply through
     * viewLifecycleOwner, so replies are no longer delivered once the view is destroyed. Each page
     * asks for up to 1000 records, requested_response is a one-element array holding the request
     * code, and dependency_for is copied only when that argument key exists.
     */
    private fun fetchPage(url: String) {
        val dependencyExists = (arguments?.containsKey("dependency_for") == true)
        if (dependencyExists) searchFilter.put("dependency_for", arguments?.getInt("dependency_for", 0))
        searchFilter.put("requested_response", JSONArray().put(requestCode))
        searchFilter.put("is_paginate", 1)
        searchFilter.put("count", 1000)
        searchFilter.put("page", page)
        commonViewModel.fetchData(requireActivity(), searchFilter, url, false)
            .observe(viewLifecycleOwner) { reply: JSONObject? -> handleResponse(reply) }
    }
    /**
     * Null replies are ignored. When a load-more page arrives (page above 1 with isLoading set),
     * the placeholder appended by onLoadMore is removed first, so the parser appends real rows
     * directly after the earlier ones. The request code then picks the parser; a code with no
     * branch here leaves the reply unused.
     */
    private fun handleResponse(reply: JSONObject?) {
        if (reply == null) return
        if (page > 1 && isLoading) {
            items.removeAt(items.size - 1)
            isLoading = false
        }
        when (requestCode) {
            3 -> parseCustomers(reply)
            4 -> parseLocations(reply)
            5 -> parseBuildings(reply)
            6 -> parseFloors(reply)
            7 -> parseDepartments(reply)
            9 -> {
                parseAmcServices(reply)
            }
            8 -> {
                parseAmcCustomers(reply)
            }
            0 -> parseServiceCategories(reply)
            10 -> parseManufacturers(reply)
            11 -> parseCategories(reply)
            12 -> parseSubCategories(reply)
            13 -> parseAssets(reply)
            14 -> parseModels(reply)
            15 -> parseSerialNumbers(reply)
            21 -> parseServicePackages(reply)
            17 -> parseUsers(reply)
            18 -> parsePriorities(reply)
            19 -> parseDefects(reply)
        }
    }

    /**
     * Called from the debounced text stream. When every record is already loaded, matching is a
     * case-insensitive substring test on name in the default locale, and multi-select flags are
     * reapplied from selectedValues. Otherwise the query goes to the server through search.
     * Example: with totalCount 1200 and 1000 rows held, typing goes to the server; with 40 of 40
     * held, the rows are filtered in place. An empty query matches every name.
     */
    private fun filterItemsBySearch(query: String) {
        searchText = query
        //If all data is loaded then search locally
        if (totalCount == items.size) {
            filteredItems = ArrayList<SelectModel>()
            for (i in 0 until items.size) {
                if (items[i].name!!.lowercase(Locale.getDefault())
                        .contains(searchText.lowercase(Locale.getDefault()))
                ) {
                    filteredItems.add(items[i])
                }
            }

            // Codes 1, 2 and 8 rely on the flags already set on the shared objects and ignore
            // selectedValues.
            if (multipleSelection && requestCode != 2 && requestCode != 1 && requestCode != 8) {
                if (selectedValues.length() > 0)
                    applySelectedStatus(filteredItems, selectedValues)
            }

            //Now assign filteredItems to adapter and handle views accordingly
            if (filteredItems.isNotEmpty()) {
                binding.layoutList.recyclerView.visibility = View.VISIBLE
                binding.layoutList.layoutNoData.visibility = View.GONE
                multipleSelectAdapter.updateList(filteredItems)
            } else {
                binding.layoutList.recyclerView.visibility = View.GONE
                binding.layoutList.layoutNoData.visibility = View.VISIBLE
            }
        } else search(searchText)
    }

    /**
     * Sets each row's flag from whether its id is in selectedValues, so rows absent from the array
     * are cleared as well. A failure partway through leaves the earlier rows updated and is only
     * logged.
     */
    private fun applySelectedStatus(items: ArrayList<SelectModel>, selectedValues: JSONArray) {
        try {
            for (i in items) {
                i.selected_status = AssistUtils2.containsValue(i.id, selectedValues)
            }
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
    }

    //we are actually doing a side by side change of filteredItems list item and in such case we also need to take care of full list item from items ArrayList
    private fun syncSelectedItem(position: Int) {
        // Ids are compared within the tapped row's type, for Int, Double and String ids, and ids
        // of any other type never match. Each match copies the new flag into items and adds or
        // removes the id in selectedValues.
        for (i in items) {
            val matches = when (i.id) {
                is Int -> i.id == filteredItems[position].id as Int
                is Double -> i.id == filteredItems[position].id as Double
                is String -> i.id == filteredItems[position].id as String
                else -> false
            }
            if (matches) {
                items[items.indexOf(i)].selected_status = filteredItems[position].selected_status
                updateSelectedValue(items[items.indexOf(i)].id, position)
            }
        }
    }

    /**
     * Starts a server search from page 1. The scroll listener, both lists and the adapter are
     * reset and the spinner is shown, then the request goes out with search_data set. Unless the
     * query is empty, the parsers leave totalCount at its unfiltered value for this reply, because
     * searchText is already set.
     */
    fun search(searchData: String) {
        binding.layoutList.swipeRefresh.isRefreshing = true
        binding.layoutList.recyclerView.visibility = View.GONE
        // endlessScrollListener is assigned in onViewCreated before the text stream can call this
        // method.
        endlessScrollListener!!.reset()
        filteredItems.clear()
        items.clear()
        multipleSelectAdapter.updateList(ArrayList())
        page = 1
        searchFilter.put("page", 1)
        searchFilter.put("search_data", searchData)
        isLoading = false
        commonViewModel.fetchData(requireActivity(), searchFilter, lookupUrl, false)
    }

    /**
     * Wraps the query in a one-item Observable so that switchMap in onViewCreated can switch to
     * the latest query; the onErrorReturn applied there turns a failure into an empty query.
     */
    private fun searchObservable(query: String): Observable<String> {
        return Observable.just(true)
            .map { query }
    }

    /**
     * Walks the view tree depth-first and gives every view except EditText fields a touch listener
     * that hides the keyboard, so a tap anywhere outside the search field dismisses it. Container
     * views get the listener as well as their children.
     */
    private fun touchers(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                onTouchHideKeyboard(
                    this@MultipleSelectFilterDialog,
                    view,
                    v,
                    event
                )
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                touchers(innerView)
            }
        }
    }

    /**
     * Always returns false, so the touch is not consumed and the view still handles its own clicks
     * and scrolls. The context comes from the touched view and the window token from the view that
     * owns the listener.
     */
    private fun onTouchHideKeyboard(
        aFragmentToConfigureTouchListenerOn: MultipleSelectFilterDialog,
        targetView: View,
        viewInScrollableContent: View?,
        event: MotionEvent
    ): Boolean {
        aFragmentToConfigureTouchListenerOn.hideKeyboard(viewInScrollableContent?.context, targetView)
        return false
    }

    /**
     * A null context makes the cast throw; the exception is logged and the keyboard stays up.
     */
    private fun hideKeyboard(context: Context?, view: View) {
        try {
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Multi-select mode uses the asset-status lookup, with selections from working_in_problem.
     * Single-select mode uses the working-condition lookup and drops the row with id 2 when
     * is_running is 2 or when asset_type in searchFilter is not 1. The break means that at most
     * one row is removed, and it also stops the loop from indexing past the shortened list.
     * Neither branch sets lookupUrl, so the list is always local.
     */
    private fun loadWorkingConditionOptions() {
        if (multipleSelection) {
            selectedValues = getJsonArrayOrEmpty("working_in_problem")
            items = LookupLabels.getLookupList(requireActivity(), LookupKeys.LOOKUP_TICKET_ASSET_STATUS)
            return
        }
        val isServicePackageActive =
            searchFilter.has("asset_type") && (searchFilter["asset_type"] as Int) == 1
        items = LookupLabels.getLookupList(requireActivity(), LookupKeys.LOOKUP_WORKING_CONDITION)
        val selectedMode = arguments!!.getInt("is_running", 0)
        for (index in 0 until items.size) {
            val invalidForService = selectedMode == 2 && items[index].id == 2
            val invalidForPackage = !isServicePackageActive && items[index].id == 2
            if (invalidForService || invalidForPackage) {
                items.removeAt(index)
                break
            }
        }
    }

    /**
     * Rows come from the asset-type JSON held in SessionPrefs. In multi-select mode the row whose
     * asset_type equals searchFilter's asset_type is preselected and a JSON error is logged here.
     * In single-select mode a JSON error propagates to the catch in onViewCreated, keeping any
     * rows added before it.
     */
    private fun loadAssetTypes() {
        if (multipleSelection) {
            val selectedType = AssistUtils2.getJsonValue(searchFilter, "asset_type") as Int
            try {
                val json = SessionPrefs(requireActivity()).getAssetTypes()
                val jsonArray = JSONArray(json)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    items.add(
                        SelectModel(
                            jsonObject.getInt("asset_type"),
                            jsonObject.getString("asset_type_name"),
                            selectedType == jsonObject.getInt("asset_type")
                        )
                    )
                }
            } catch (e: JSONException) {
                AssistUtils.logException(e)
            }
        } else {
            val json = SessionPrefs(requireActivity()).getAssetTypes()
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                items.add(SelectModel(jsonObject.getInt("asset_type"), jsonObject.getString("asset_type_name")))
            }
        }
    }

    /**
     * In multi-select mode rows are built locally from SessionPrefs, with localized names and the
     * entry matching contract_type preselected. In single-select mode only lookupUrl is set, and
     * the reply for request code 8 is parsed by parseAmcCustomers.
     */
    private fun loadContractTypes() {
        if (multipleSelection) {
            val selectedType = AssistUtils2.getJsonValue(searchFilter, "contract_type") as Int
            try {
                val json = SessionPrefs(requireActivity()).getContractTypes()
                val jsonArray = JSONArray(json)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    items.add(
                        SelectModel(
                            jsonObject.getInt("id"),
                            AssistUtils.getLocalizedString(
                                requireActivity(),
                                jsonObject.getString("name")
                            ),
                            selectedType == jsonObject.getInt("id")
                        )
                    )
                }
            } catch (e: JSONException) {
                AssistUtils.logException(e)
            }
        } else lookupUrl = ApiEndpoints.getInstance(false, requireActivity()).getLookupUrl()
    }

    /**
     * Copies the status lookup into rows. A row is preselected only when its id is an Int equal to
     * selectedStatus, and selectedValues comes from the status key in multi-select mode.
     */
    private fun loadStatuses() {
        selectedValues = getJsonArrayOrEmpty("status")
        val selectedStatus = id
        val lookupList = LookupLabels.getLookupList(context, LookupKeys.LOOKUP_STATUS)
        for (j in lookupList.indices) {
            val selectedStatusId = lookupList[j].id
            items.add(
                SelectModel(
                    lookupList[j].id as Any,
                    lookupList[j].name,
                    selectedStatusId is Int && selectedStatus == selectedStatusId
                )
            )
        }
    }
    /**
     * Rewrites searchFilter for the lookup call: contract_type is removed and replaced by
     * is_request, with 1 mapping to 1, both 2 and 3 to 2, 4 to 3, and any other value to 0.
     * Example: contract_type 3 sends is_request 2. The reply for code 21 is parsed by
     * parseServicePackages.
     */
    private fun loadAmcContracts() {
        selectedValues = getJsonArrayOrEmpty("amc_id")
        val amcFilterType = AssistUtils2.getJsonValue(searchFilter, "contract_type") as Int
        searchFilter.remove("contract_type")
        when(amcFilterType){
            1 -> {
                searchFilter.put("is_request",1)
            }
            2->{
                searchFilter.put("is_request",2)
            }
            3->{
                searchFilter.put("is_request",2)
            }
            4->{
                searchFilter.put("is_request",3)
            }
            else->{
                searchFilter.put("is_request",0)
            }
        }
        lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
    }
    /**
     * Builds rows from the managed-by list in SessionPrefs, with localized names, and preselects
     * the entry whose id equals managed_by. lookupUrl stays empty, so the list is local.
     */
    private fun loadManagedBy(){
        val selectedStatus = AssistUtils2.getJsonIntValue(searchFilter,"managed_by") as Int
        try {
            val json = SessionPrefs(requireActivity()).getManagedByList()
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                items.add(
                    SelectModel(
                        jsonObject.getInt("id"),
                        AssistUtils.getLocalizedString(requireActivity(), jsonObject.getString("name")),
                        selectedStatus == jsonObject.getInt("id")
                    )
                )
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Multi-select mode reads ticket types from SessionPrefs and preselects the one equal to
     * ticket_type. Single-select mode offers two fixed rows with ids 1 and 2.
     */
    private fun loadTicketTypes() {
        if (multipleSelection) {
            val selectedTicketType = AssistUtils2.getJsonValue(searchFilter, "ticket_type") as Int
            try {
                val json = SessionPrefs(requireActivity()).getTicketTypes()
                val jsonArray = JSONArray(json)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    items.add(
                        SelectModel(
                            jsonObject.getInt("id"),
                            AssistUtils.getLocalizedString(requireActivity(), jsonObject.getString("name")),
                            selectedTicketType == jsonObject.getInt("id")
                        )
                    )
                }
            } catch (e: JSONException) {
                AssistUtils.logException(e)
            }
        } else {
            items.add(
                SelectModel(
                    1,
                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_ASSET_BASED_TICKET")
                )
            )
            items.add(
                SelectModel(
                    2,
                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_GENERIC_TICKET")
                )
            )
        }
    }

    //Util methods
    private fun getJsonArrayOrEmpty(key: String): JSONArray =
        if (multipleSelection) AssistUtils2.getJsonValue(searchFilter, key) as JSONArray else JSONArray()

    /**
     * Runs after each parsed page and after local loading. It stops and disables pull-to-refresh,
     * reapplies selections from selectedValues except for codes 1, 2 and 8, and resets
     * filteredItems to every loaded row. It then shows the list, or the empty view when nothing
     * was loaded. The adapter receives items itself, while filteredItems is a separate list
     * holding the same rows.
     */
    private fun updateListView() {
        binding.layoutList.swipeRefresh.isRefreshing = false
        binding.layoutList.swipeRefresh.isEnabled = false
        if (items.isNotEmpty()) {
            if (multipleSelection && requestCode != 2 && requestCode != 1 && requestCode != 8) {
                if (selectedValues.length() > 0)
                    applySelectedStatus(items, selectedValues)
            }
            filteredItems.clear()
            filteredItems.addAll(items)
            binding.layoutList.recyclerView.visibility = View.VISIBLE
            binding.layoutList.layoutNoData.visibility = View.GONE
            multipleSelectAdapter.updateList(items)
        } else {
            binding.layoutList.recyclerView.visibility = View.GONE
            binding.layoutList.layoutNoData.visibility = View.VISIBLE
        }
    }

    /**
     * A selected id is appended to selectedValues without checking for an existing copy. A
     * deselected one is removed at the index AssistUtils2.indexOfValue returns, and nothing is
     * removed when that result is not an Int.
     */
    private fun updateSelectedValue(selectedValue: Any?, position: Int) {
        if (filteredItems[position].selected_status)
            selectedValues.put(selectedValue)
        else {
            val index = AssistUtils2.indexOfValue(selectedValue, selectedValues)
            if (index is Int) selectedValues.remove(index)
        }
    }

    /**
     * Turns each lookup entry into an unselected row, using its id and its label passed through
     * getLocalizedString.
     */
    private fun toSelectModels(items: ArrayList<SerializableIdLabel>): ArrayList<SelectModel> {
            return items.map {
                SelectModel(it.id, AssistUtils.getLocalizedString(this.requireActivity(), it.label), false)
            } as ArrayList<SelectModel>
    }

    /**
     * The show listener is set before the sheet appears, so expandBottomSheet runs on the first
     * display.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (dialog != null) {
            dialog!!.setOnShowListener { dialog1: DialogInterface -> expandBottomSheet(dialog1) }
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.multiple_select_filter_bottomsheet__layout, container, false)
        return binding.root
    }

    /**
     * Finds the sheet container by the material library's id and forces it fully expanded, so the
     * list opens at full height rather than at the peek height.
     */
    private fun expandBottomSheet(dialog: DialogInterface) {
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 when request_code is absent; the !! throws only when there are no
        // arguments at all.
        requestCode = arguments?.getInt("request_code")!!
        // A missing multiple_selection key yields false; true is used only when arguments is null.
        multipleSelection = arguments?.getBoolean("multiple_selection") ?: true
        // Calling the factory directly builds a new view model on each call instead of one kept in
        // a ViewModelStore.
        commonViewModel = ViewModelProvider.NewInstanceFactory().create(JsonRequestViewModel::class.java)
        try {
            // A malformed apply_filter string is logged, and searchFilter keeps its initial empty
            // JSONObject.
            val searchFilterData = arguments?.getString("apply_filter") ?: "{}"
            val filterJson = JSONObject(searchFilterData)
            searchFilter = if (filterJson.has("searchfilter")) filterJson.getJSONObject("searchfilter") else JSONObject()
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
        binding.layoutList.recyclerView.layoutManager = layoutManager
        binding.btnApply.text = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_APPLY")
        binding.btnApply.isSelected = true
        binding.btnClear.text = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_CLEAR")
        binding.btnApply.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)
        binding.txtAddNew.setOnClickListener(this)
        binding.edtSearch.hint = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_SEARCH")
        // Apply and Clear appear only in multi-select mode; in single-select mode a row tap
        // returns at once.
        if (multipleSelection) {
            binding.layoutButtons.visibility = View.VISIBLE
        } else {
            binding.layoutButtons.visibility = View.GONE
        }
        binding.btnClose.setOnClickListener { dismiss() }
        // Requests the next page only when no page is in flight and fewer rows than totalCount are
        // held. The empty SelectModel appended here serves as the loading row, and handleResponse
        // removes it before the new page is parsed.
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int, totalItemsCount: Int) {
                if (!isLoading && totalCount != items.size) {
                    page++
                    searchFilter.put("page", page)
                    //Add load more item
                    items.add(SelectModel())
                    multipleSelectAdapter.updateList(items)
                    commonViewModel.fetchData(requireActivity(), searchFilter, lookupUrl, false)
                    isLoading = true
                }
            }
        }
        compositeDisposable = CompositeDisposable()
        // Search text is debounced by 500 ms, switched to the latest value, deduplicated, and
        // delivered on the main thread, where filterItemsBySearch updates views. The subscription
        // is held in compositeDisposable until onDestroy clears it.
        val observableDisposable = AttachmentUtils.textChanges(binding.edtSearch)
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter { t -> t.isEmpty() || t.isNotEmpty() }
            .switchMap { t -> searchObservable(t).doOnError { }.onErrorReturn { "" } }//Empty string if an error occurred
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s -> filterItemsBySearch(s ?: "") }
        compositeDisposable.add(observableDisposable)
        // Reset before the switch, so that a code which builds its list locally leaves it empty
        // and skips paging.
        lookupUrl = ""
        try {
            when (requestCode) {
                11 -> {
                    selectedValues = getJsonArrayOrEmpty("category")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                // The add-customer link appears only when AssistUtils.isAllowed passes and
                // dependency_for is present and equal to 6.
                3 -> {
                    selectedValues = getJsonArrayOrEmpty("customerid")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                    val permission = AssistUtils.isAllowed(requireContext())
                    val containsDepId = arguments?.containsKey("dependency_for") == true
                    val depId = arguments?.getInt("dependency_for", 0) ?: 0
                    if (permission && containsDepId && (depId == 6)) {
                        binding.txtAddNew.visibility = View.VISIBLE
                        binding.txtAddNew.text = AssistUtils.getLocalizedString(
                            requireContext(),
                            "ASSIST_ADD_NEW_CUSTOMER"
                        )
                    } else binding.txtAddNew.visibility = View.GONE
                }

                4 -> {
                    selectedValues = getJsonArrayOrEmpty("locationid")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                5 -> {
                    selectedValues = getJsonArrayOrEmpty("buildingid")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                6 -> {
                    selectedValues = getJsonArrayOrEmpty("floorid")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                7 -> {
                    selectedValues = getJsonArrayOrEmpty("departmentid")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                0 -> {
                    selectedValues = getJsonArrayOrEmpty("service_category")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                12 -> {
                    selectedValues = getJsonArrayOrEmpty("sub_category")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                10 -> {
                    selectedValues = getJsonArrayOrEmpty("manufacturer")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                13 -> {
                    selectedValues = getJsonArrayOrEmpty("asset")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                14 -> {
                    selectedValues = getJsonArrayOrEmpty("model")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                15 -> {
                    selectedValues = getJsonArrayOrEmpty("serialnumber")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                // Codes 27 to 29 build unselected rows from local lookups and read selectedValues
                // through getJsonIntValue, whatever the selection mode.
                27 -> {
                    selectedValues = AssistUtils2.getJsonIntValue(searchFilter, "schedule_status") as JSONArray
                    val items = LookupLabels.getLookUpList(requireActivity(), LookupKeys.LOOKUP_SCHEDULE_STATUS)
                    this.items = toSelectModels(items)
                }

                28 -> {
                    selectedValues = AssistUtils2.getJsonIntValue(searchFilter, "task_status") as JSONArray
                    val items = LookupLabels.getLookUpList(requireActivity(), LookupKeys.LOOKUP_TASK_STATUS)
                    this.items = toSelectModels(items)
                }

                29 -> {
                    selectedValues = AssistUtils2.getJsonIntValue(searchFilter, "priority") as JSONArray
                    val items = LookupLabels.getLookUpList(requireActivity(), LookupKeys.LOOKUP_PRIORITY_STATUS)
                    this.items = toSelectModels(items)
                }

                1 -> loadTicketTypes()

                8 -> loadContractTypes()

                17 -> {
                    selectedValues = getJsonArrayOrEmpty("users")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                // Code 19 uses a separate URL, and its reply is parsed by parseDefects without
                // pagination metadata.
                19 -> lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getDefectsUrl()
                26 -> loadStatuses()

                // Code 9 seeds no selection; its reply is parsed by parseAmcServices.
                9->{
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }

                21 -> loadAmcContracts()

                30->{
                    loadManagedBy()
                }
                32->loadAssignees()

                25->loadWorkingConditionOptions()

                2->loadAssetTypes()

                18 -> {
                    selectedValues = getJsonArrayOrEmpty("priority")
                    lookupUrl = ApiEndpoints.getInstance(false,requireActivity()).getLookupUrl()
                }
                else->{

                }
            }
        } catch (e: Exception) {
            // Any loader failure is logged, and the dialog continues with whatever rows were built
            // before it.
            AssistUtils.logException(e)
        }
        // The adapter starts empty and is filled by updateListView or filterItemsBySearch.
        multipleSelectAdapter = SelectionAdapter(ArrayList(), this, multipleSelection)
        binding.layoutList.recyclerView.adapter = multipleSelectAdapter
        touchers(binding.layoutParent)
        // Network-backed lists get endless scrolling and the spinner. Local lists take their full
        // size as totalCount, so search always filters them in place.
        if (lookupUrl != "") {
            binding.layoutList.recyclerView.addOnScrollListener(endlessScrollListener!!)
            binding.layoutList.swipeRefresh.isRefreshing = true
            fetchPage(lookupUrl)
        } else {
            totalCount = items.size
            updateListView()
        }
    }

    /**
     * Offers fixed assignee kinds with localized labels: ids 0, 2, 3 and 4 with full access, and
     * ids 0, 1 and 4 otherwise.
     */
    private fun loadAssignees(){
        if(AssistUtils.hasFullAccess(requireActivity())){
            items.add(
                SelectModel(
                    0,
                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_GENERAL_STOCK")
                )
            )
            items.add(
                SelectModel(
                    2,
                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_LOCATION")
                )
            )
            items.add(
                SelectModel(
                    3,
                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_DEPARTMENT")
                )
            )
            items.add(
                SelectModel(
                    4,
                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_TECHNICIAN")
                )
            )
        }else{
            items.add(
                SelectModel(
                    0,
                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_GENERAL_STOCK")
                )
            )
            items.add(
                SelectModel(
                    1,
                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_CUSTOMER")
                )
            )
            items.add(
                SelectModel(
                    4,
                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_TECHNICIAN")
                )
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the search-text subscription; the view-model replies were observed with
        // viewLifecycleOwner and need no cleanup here.
        compositeDisposable.clear()
    }

    /**
     * Returns the last entry of servicesBasedAmc whose service_id equals the tapped row's id. Only
     * the latest page is held there, and if nothing matches, reading the unassigned local throws
     * into the caller's catch.
     */
    private fun getSelectedServicesAmc(position: Int): ServicesBasedAMCModel {
        lateinit var selected: ServicesBasedAMCModel
        for (i in servicesBasedAmc) {
            if (filteredItems[position].id == i.service_id) selected = i
        }
        return selected
    }

    /**
     * Returns the last entry of amcCustomers whose customer_amc_id equals the tapped row's id. The
     * no-match case behaves as in getSelectedServicesAmc.
     */
    private fun getSelectedAmcCustomer(position: Int): AmcBasedCustomerModel {
        lateinit var selected: AmcBasedCustomerModel
        for (i in amcCustomers) {
            if (filteredItems[position].id == i.customer_amc_id) selected = i
        }
        return selected
    }

    /**
     * Reads the page under the amc key and appends one row per package, using amc_id as the id and
     * contract_name as the name. Like every paged parser here, it ignores a reply without its key,
     * which leaves the spinner running.
     */
    private fun parseServicePackages(reply:JSONObject){
        if (reply.getJSONObject("response").has("amc")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("amc").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("amc").getJSONArray("list")
            val servicePackage: ArrayList<ServicePackageModel> = GsonBuilder().registerTypeAdapterFactory(
                NullStringToEmptyAdapterFactory()).create().fromJson(
                array.toString(), ServicePackageListToken().type
            )
            servicePackage.forEach {
               items.add(
                   SelectModel(
                       it.amc_id,
                       it.contract_name,21
                   )
               )
            }
            updateListView()
        }
    }


    /**
     * Takes totalCount from response.model.params.total on an unfiltered first page and appends
     * the list entries directly as rows.
     */
    private fun parseModels(reply: JSONObject) {
        if (reply.getJSONObject("response").has("model")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("model").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("model").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), SelectModelListToken().type)
            )
            updateListView()
        }
    }

    /**
     * Keeps this reply's raw models in servicesBasedAmc for getSelectedServicesAmc and appends one
     * row per service, using service_id and service_name.
     */
    private fun parseAmcServices(reply: JSONObject) {
        if (reply.getJSONObject("response").has("amc_services")) {
            if (page == 1 && searchText == "") totalCount = reply.getJSONObject("response").getJSONObject("amc_services").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("amc_services").getJSONArray("list")
            servicesBasedAmc = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(
                array.toString(), ServicesBasedAmcListToken().type
            )
            servicesBasedAmc.forEach {
                items.add(SelectModel(it.service_id,it.service_name))
            }
            updateListView()
        }
    }
    /**
     * Same flow as parseModels, reading the users key.
     */
    private fun parseUsers(reply: JSONObject) {
        if (reply.getJSONObject("response").has("users")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("users").getJSONObject("params")
                    .getInt("total")
            val json = reply.getJSONObject("response").getJSONObject("users")
            val array = json.getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), UserListToken().type)
            )
            updateListView()
        }
    }

    /**
     * Same flow as parseModels, reading the sub_category key.
     */
    private fun parseSubCategories(reply:JSONObject){
        if (reply.getJSONObject("response").has("sub_category")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("sub_category").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("sub_category").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), SubCategoryListToken().type))
            updateListView()
        }
    }

    /**
     * Same flow as parseModels, reading the customers key; these rows can also be extended by the
     * add-customer sheet, which returns without reloading.
     */
    private fun parseCustomers(reply: JSONObject) {
        if (reply.getJSONObject("response").has("customers")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("customers").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("customers").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), CustomerListToken().type)
            )
            updateListView()
        }
    }
    /**
     * Replaces amcCustomers with this page's models and appends rows made from customer_amc_id and
     * contract_number, so row ids line up with getSelectedAmcCustomer.
     */
    private fun parseAmcCustomers(reply:JSONObject){
        if (reply.getJSONObject("response").has("amc")) {
            if (page == 1 && searchText == "") totalCount = reply.getJSONObject("response").getJSONObject("amc").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("amc").getJSONArray("list")
            this.amcCustomers = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(
                array.toString(), AmcCustomerListToken().type
            )
            amcCustomers.forEach {
                items.add(SelectModel(it.customer_amc_id,it.contract_number))
            }
            updateListView()
        }
    }

    /**
     * Defects arrive as a plain array without params. After the rows, an extra row with id 0 and
     * the ASSIST_OTHERS label is appended, and totalCount is set to the row count, so search over
     * defects is always local.
     */
    private fun parseDefects(reply: JSONObject) {
        if (reply.getJSONObject("response").has("defects")) {
            val array = reply.getJSONObject("response").getJSONArray("defects")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), DefectListToken().type)
            )
            items.add(
                SelectModel(
                    0,
                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_OTHERS")
                )
            ) // include "others" option
            totalCount = items.size
            updateListView()
        }
    }

    /**
     * Same flow as parseModels, reading the department key.
     */
    private fun parseDepartments(reply: JSONObject) {
        if (reply.getJSONObject("response").has("department")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("department").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("department").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), DepartmentListToken().type)
            )
            updateListView()
        }
    }

    /**
     * As in the other parsers, totalCount is taken only from page-1 responses without search
     * text.
     */
    private fun parseFloors(reply: JSONObject) {
        if (reply.getJSONObject("response").has("floor")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("floor").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("floor").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), FloorListToken().type)
            )
            updateListView()
        }
    }

    /**
     * Same flow as parseModels, reading the location key.
     */
    private fun parseLocations(reply: JSONObject) {
        if (reply.getJSONObject("response").has("location")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("location").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("location").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), LocationListToken().type)
            )
            updateListView()
        }
    }

    /**
     * Same flow as parseModels, reading the manufacturer key.
     */
    private fun parseManufacturers(reply: JSONObject) {
        if (reply.getJSONObject("response").has("manufacturer")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("manufacturer").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("manufacturer").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), ManufacturerListToken().type)
            )
            updateListView()
        }
    }

    /**
     * Same flow as parseModels, reading the building key.
     */
    private fun parseBuildings(reply: JSONObject) {
        if (reply.getJSONObject("response").has("building")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("building").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("building").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), BuildingListToken().type)
            )
            updateListView()
        }
    }

    /**
     * The reply key must match categroy exactly as written here, or the page is ignored.
     */
    private fun parseCategories(reply: JSONObject) {
        if (reply.getJSONObject("response").has("categroy")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("categroy").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("categroy").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), CategoryListToken().type)
            )
            updateListView()
        }
    }

    /**
     * Same flow as parseModels, reading the assets key.
     */
    private fun parseAssets(reply: JSONObject) {
        if (reply.getJSONObject("response").has("assets")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("assets").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("assets").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), AssetListToken().type)
            )
            updateListView()
        }
    }

    /**
     * Same flow as parseModels, reading the serialnumber key.
     */
    private fun parseSerialNumbers(reply: JSONObject) {
        if (reply.getJSONObject("response").has("serialnumber")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("serialnumber").getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("serialnumber").getJSONArray("list")
            this.items.addAll(
                GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(array.toString(), SerialNumberListToken().type)
            )
            updateListView()
        }
    }

    /**
     * Maps each service category's id and name into a row, with the extra constructor argument
     * shown, before refreshing the list.
     */
    private fun parseServiceCategories(reply: JSONObject) {
        if (reply.getJSONObject("response").has("service_category")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("service_category")
                    .getJSONObject("params")
                    .getInt("total")
            val array = reply.getJSONObject("response").getJSONObject("service_category").getJSONArray("list")
            val selectList: ArrayList<ServiceCategoryModel> = GsonBuilder().registerTypeAdapterFactory(
                NullStringToEmptyAdapterFactory()
            ).create()
                .fromJson(array.toString(), ServiceCategoryListToken().type)
            selectList.forEach {
                items.add(
                    SelectModel(
                        it.service_category_id,
                        it.service_category_name, 95
                    )
                )
            }
            updateListView()
        }
    }

    /**
     * Maps each priority's ticket_priority_id and priority_label into a row; its totalCount
     * handling matches the other paged parsers.
     */
    private fun parsePriorities(reply: JSONObject) {
        if (reply.getJSONObject("response").has("ticket_priority")) {
            if (page == 1 && searchText == "") totalCount =
                reply.getJSONObject("response").getJSONObject("ticket_priority")
                    .getJSONObject("params")
                    .getInt("total")
            val jsonArray = reply.getJSONObject("response").getJSONObject("ticket_priority")
                .getJSONArray("list") ?: JSONArray()
            val priorityList: ArrayList<PriorityModel> = GsonBuilder().registerTypeAdapterFactory(
                NullStringToEmptyAdapterFactory()
            ).create()
                .fromJson(jsonArray.toString(), PriorityListToken().type)
            priorityList.forEach {
                items.add(
                    SelectModel(
                        it.ticket_priority_id,
                        it.priority_label, 114
                    )
                )
            }
            updateListView()
        }
    }

    /**
     * Each token subclass captures a concrete generic list type so that Gson's fromJson can build
     * a typed ArrayList. Several tokens share the SelectModel element type and differ only in
     * name.
     */
    private class DefectListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class ServicesBasedAmcListToken : TypeToken<ArrayList<ServicesBasedAMCModel?>?>()
    private class ServicePackageListToken : TypeToken<ArrayList<ServicePackageModel?>?>()
    private class SelectModelListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class CategoryListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class SubCategoryListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class BuildingListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class CustomerListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class AmcCustomerListToken:TypeToken<ArrayList<AmcBasedCustomerModel?>?>()
    private class FloorListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class SerialNumberListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class ServiceCategoryListToken : TypeToken<ArrayList<ServiceCategoryModel?>?>()
    private class ManufacturerListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class AssetListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class LocationListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class UserListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class DepartmentListToken : TypeToken<ArrayList<SelectModel?>?>()
    private class PriorityListToken : TypeToken<ArrayList<PriorityModel?>?>()
    /**
     * Receives every result Intent. request_code is always present, and selected_list, json_data,
     * count, amc_selected or service_package_selected are added depending on which path produced
     * the result.
     */
    interface OnResultListener {
        fun onResult(data: Intent)
    }
}
