/*
 * Shows a searchable bottom-sheet list of choices and reports the tapped choice back through
 * DialogCloseListener. In onViewCreated the request_code of the SelectModel passed under "list"
 * picks a source. That source is a fixed local list, session data, serial numbers passed in as
 * arguments, or a POST of the "searchdata" JSON to an endpoint. Network responses come back
 * through handleResponse, which uses the same request code to pick a parse method that fills items
 * (and for some codes a list of full models as well). refreshList then shows the result and copies
 * it into allItems. Typing in the search field filters allItems into items, and a tap either
 * toggles selection or builds a result Intent, calls the listener and dismisses the sheet.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SelectionAdapter
import app.asset.viewmodel.AssetViewModel
import app.assist.text.ApiEndpoints
import app.network2.NullStringToEmptyAdapterFactory
import app.assist.text.LookupKeys
import app.assist.text.SessionPrefs
import app.assist3.AssistUtils
import app.databinding.EditItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.telranex.feature.amc.model.AmcBasedCustomerModel
import com.symera.telranex.feature.amc.model.ServicesBasedAMCModel
import com.symera.telranex.feature.asset.model.SerialNoModel
import com.symera.telranex.feature.common.model.SelectModel
import com.symera.telranex.feature.ticket.model.PriorityModel
import com.symera.telranex.feature.ticket.model.ServiceCategoryModel
import com.symera.telranex.utils.views.ListDividerDecoration
import com.symera.maplesupport.R
import database.LookupLabels
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

/**
 * Implements SelectionAdapter.SelectionClickListener so the adapter's row taps arrive in
 * onItemClick2; all state below belongs to one sheet and is filled from onViewCreated onward.
 */
class SelectBottomSheet(private val myDialogCloseListener: DialogCloseListener?) :
    BottomSheetDialogFragment(), SelectionAdapter.SelectionClickListener {
    /**
     * With this no-argument constructor the listener is null, so the safe call in onItemClick2
     * skips reporting and a single selection only dismisses the sheet.
     */
    constructor() : this(null)

    private lateinit var selectBottomSheetLayoutBinding: EditItemBinding
    /**
     * Created in onViewCreated and used only by fetchData to post requests.
     */
    private lateinit var assetViewModel: AssetViewModel
    /**
     * Set per request code in onViewCreated or in loadSerialNumbersFromArgs before fetchData posts
     * to it.
     */
    private var endpointUrl = ""

    /**
     * Full service category models, kept next to their id/name rows in items.
     */
    private var serviceCategories = ArrayList<ServiceCategoryModel>()
    /**
     * The list the adapter currently shows; parse methods either replace it or append to it, and
     * filterList rebuilds it from allItems.
     */
    private var items = ArrayList<SelectModel>()

    private var priorities = ArrayList<PriorityModel>()

    private var serialNumbers = ArrayList<SerialNoModel>()
    /**
     * Source list for searching: refreshList appends items here, and filterList reads only from
     * this list.
     */
    private var allItems = ArrayList<SelectModel>()
    /**
     * Full models kept so that a tapped row in items can be mapped back to the richer object by
     * id.
     */
    private var amcCustomers = ArrayList<AmcBasedCustomerModel>()
    private var servicePackages = ArrayList<ServicesBasedAMCModel>()
    private lateinit var selectAdapter: SelectionAdapter
    /**
     * Request body taken from "searchdata" in the json_string argument; it stays an empty object
     * if that argument is missing or malformed.
     */
    private var searchData = JSONObject()
    /**
     * The SelectModel from the "list" argument; its request_code chooses the data source, the
     * parser and the extras returned on a tap.
     */
    private lateinit var model: SelectModel
    /**
     * Read from the "multiple_selection" argument; when true, taps toggle rows instead of closing
     * the sheet.
     */
    private var multipleSelection = false


    companion object {
        /**
         * Runs from the dialog's show listener and forces the sheet to STATE_EXPANDED, so the list
         * opens at full height rather than the peek height; design_bottom_sheet is the Material
         * library's container view inside BottomSheetDialog.
         */
        private fun expandBottomSheet(di: DialogInterface) {
            val dialog = di as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        /**
         * Routes network responses by request code to the parse method that reads the "response"
         * object. Codes without a branch leave items unchanged, and refreshList still runs, which
         * stops the spinner and shows either the list or the empty view.
         */
        private fun handleResponse(sheet: SelectBottomSheet, json: JSONObject) {
            when (sheet.model.request_code) {
                95 -> sheet.parseServiceCategories(json)
                97 -> sheet.parseCustomers(json)
                99 -> sheet.parseLocations(json)
                100 -> sheet.parseBuildings(json)
                101 -> sheet.parseFloors(json)
                102 -> sheet.parseDepartments(json)
                103 -> sheet.parseAmcCustomers(json)
                104 -> sheet.parseAmcServices(json)
                107 -> sheet.parseManufacturers(json)
                108 -> sheet.parseCategories(json)
                109 -> sheet.parseSubCategories(json)
                110 -> sheet.parseAssets(json)
                111 -> sheet.parseModels(json)
                112 -> sheet.parseSerialNumbers(json)
                114 -> sheet.parsePriorities(json)
                115 -> sheet.parseDefects(json)
            }
            sheet.refreshList()
        }

        /**
         * Bound to the layout's click listener, so a tap on that view closes the sheet without
         * reporting a selection.
         */
        private fun onCloseClick(sheet: SelectBottomSheet, view: View) {
            sheet.dismiss()
        }

        /**
         * Compares by id after casting both ids to Int. For example, ids 3 and 1 give a positive
         * result, so the entry with id 1 sorts first. A null model or a non-Int id makes the cast
         * throw.
         */
        private fun compareById(model: SelectModel?, model1: SelectModel?): Int {
            return (model?.id as Int).compareTo(model1?.id as Int)
        }
    }

    /**
     * Each parse method reads one named array from the "response" object and changes nothing when
     * that key is absent; a missing "response" object makes getJSONObject throw. Here Gson, with
     * NullStringToEmptyAdapterFactory registered, deserializes straight into SelectModel rows and
     * replaces items.
     */
    private fun parseLocations(json: JSONObject) {
        if (json.getJSONObject("response").has("location")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("location")
            items = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create().fromJson(jsonArray.toString(), LocationListToken().type)
        }
    }

    private fun parseManufacturers(json: JSONObject) {
        if (json.getJSONObject("response").has("manufacturer")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("manufacturer")
            items = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create().fromJson(jsonArray.toString(), ManufacturerListToken().type)
        }
    }

    /**
     * Keeps the full models in servicePackages and appends one id/name row per service to items
     * instead of replacing the list; findServicePackage later maps a tapped row back through
     * service_id.
     */
    private fun parseAmcServices(json: JSONObject) {
        if (json.getJSONObject("response").has("amc_services")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("amc_services")
            servicePackages = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create().fromJson(jsonArray.toString(), ServicesAmcListToken().type)
            for (models in servicePackages)
                items.add(SelectModel(models.service_id, models.service_name))
        }
    }

    /**
     * Deserializes the same array twice: once as SelectModel rows for display, and once as
     * SerialNoModel for findSerialNo, which matches on name.
     */
    private fun parseSerialNumbers(json: JSONObject) {
        if (json.getJSONObject("response").has("serialnumber")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("serialnumber")
            items = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create().fromJson(jsonArray.toString(), SerialNumberSelectListToken().type)
            serialNumbers = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create().fromJson(jsonArray.toString(), SerialNoListToken().type)

        }
    }

    /**
     * Keeps the full category models and appends one row per category to items, using
     * service_category_id and service_category_name.
     */
    private fun parseServiceCategories(json: JSONObject) {
        if (json.getJSONObject("response").has("service_category")) {
            val jsonArray =
                json.getJSONObject("response").getJSONArray("service_category")
            serviceCategories = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(
                    jsonArray.toString(),
                    ServiceCategoryListToken().type
                )
            for (models in serviceCategories) items.add(
                SelectModel(
                    models.service_category_id,
                    models.service_category_name
                )
            )
        }
    }

    /**
     * Turns each priority into a row made of ticket_priority_id and priority_label; the full
     * PriorityModel list stays in priorities.
     */
    private fun parsePriorities(json: JSONObject) {
        if (json.getJSONObject("response").has("priority")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("priority")
            priorities = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(
                    jsonArray.toString(),
                    PriorityListToken().type
                )
            for (models in priorities) items.add(
                SelectModel(
                    models.ticket_priority_id,
                    models.priority_label
                )
            )
        }
    }

    private fun parseSubCategories(json: JSONObject) {
        if (json.getJSONObject("response").has("sub_category")) {
            val jsonArray =
                json.getJSONObject("response").getJSONArray("sub_category")
            items = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(
                    jsonArray.toString(),
                    SubCategoryListToken().type
                )
        }
    }

    /**
     * Called once the list is ready, either from handleResponse or from a local loader. It turns
     * pull-to-refresh off completely, so the spinner started in onViewCreated disappears and
     * cannot be pulled again. A non-empty items list is appended to allItems before display; an
     * empty one shows emptyView instead.
     */
    private fun refreshList() {
        selectBottomSheetLayoutBinding.includedLayout.swipeRefreshLayout.isRefreshing = false
        selectBottomSheetLayoutBinding.includedLayout.swipeRefreshLayout.isEnabled = false
        if (items.isNotEmpty()) {
            allItems.addAll(items)
            selectBottomSheetLayoutBinding.includedLayout.recyclerView.visibility = View.VISIBLE
            selectBottomSheetLayoutBinding.includedLayout.emptyView.visibility = View.GONE
            selectAdapter.updateList(items)
        } else {
            selectBottomSheetLayoutBinding.includedLayout.recyclerView.visibility = View.GONE
            selectBottomSheetLayoutBinding.includedLayout.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Adds raised_from=true to the body when that argument flag is set, writing into the passed
     * object, which is searchData. The observer is bound to viewLifecycleOwner, so handleResponse
     * runs only while the view exists.
     */
    private fun fetchData(json: JSONObject, url: String) {
        if (arguments!!.getBoolean("raised_from", false)) json.put("raised_from", true)
        assetViewModel.postRequest(
            requireActivity(),
            json, url, false
        ).observe(viewLifecycleOwner
        ) { newJsObj: JSONObject ->
            handleResponse(this, newJsObj)
        }

    }


    /**
     * Scans servicePackages for the package whose service_id equals the tapped row's id; if
     * several match, the last one wins. If none match, reading the unassigned lateinit local
     * throws UninitializedPropertyAccessException.
     */
    private fun findServicePackage(index: Int): ServicesBasedAMCModel {
        lateinit var selected: ServicesBasedAMCModel
        for (models in servicePackages) {
            if (items[index].id == models.service_id) {
                selected = models
            }
        }
        return selected
    }

    /**
     * Finds the AMC customer whose customer_amc_id equals the tapped row's id, following the same
     * last-match and lateinit rules as findServicePackage.
     */
    private fun findAmcCustomer(index: Int): AmcBasedCustomerModel {
        lateinit var selected: AmcBasedCustomerModel
        for (models in amcCustomers) {
            if (items[index].id == models.customer_amc_id) {
                selected = models
            }
        }
        return selected
    }

    /**
     * Matches serial numbers by name rather than id, so of two entries with the same name the
     * later one is returned.
     */
    private fun findSerialNo(index: Int): SerialNoModel {
        lateinit var selected: SerialNoModel
        for (models in serialNumbers) {
            if (items[index].name == models.name) {
                selected = models
            }
        }
        return selected
    }

    /**
     * For admins, a list passed as "amc_based_serial_no" is shown directly and the method returns
     * before any request is made; otherwise admins use the admin serial number URL. Non-admins use
     * getSerialNumberUrl, and the response comes back as code 112 to parseSerialNumbers.
     */
    private fun loadSerialNumbersFromArgs() {
        endpointUrl = if (AssistUtils.isAdmin(requireActivity())) {
            if (arguments!!.containsKey("amc_based_serial_no")) {
                serialNumbers = arguments!!.getParcelableArrayList("amc_based_serial_no")!!
                for (models in serialNumbers) {
                    items.add(SelectModel(models.id, models.name))
                }
                refreshList()
                return
            }
            ApiEndpoints.getInstance(false, requireActivity()).getAdminSerialNumberUrl()
        } else {
            ApiEndpoints.getInstance(false, requireActivity()).getSerialNumberUrl()
        }
        fetchData(searchData, endpointUrl)
    }

    /**
     * Builds working conditions from local lookup labels with no network call; isBD is true only
     * when searchData holds asset_type equal to 1.
     */
    private fun loadWorkingConditions() {
        val isBD =
            if (searchData.has("asset_type")) searchData.get("asset_type") as Int == 1 else false
        items = LookupLabels.getWorkingCondition(
            requireActivity(), LookupKeys.LOOKUP_WORKING_CONDITION
        )
        // Defaults to 0 when the "is_running" argument is absent.
        val mAssetRunning = arguments!!.getInt("is_running", 0)
        val size = items.size - 1
        // The entry with id 2 is hidden for a running asset or an asset type other than 1
        for (i in 0..size) {
            if (
                (mAssetRunning == 2 && items[i].id == 2) ||
                (!isBD && items[i].id == 2)
            ) {
                items.removeAt(i)
                break
            }
        }
        refreshList()
    }

    private fun parseModels(json: JSONObject) {
        if (json.getJSONObject("response").has("model")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("model")
            items = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(jsonArray.toString(), ModelListToken().type)

        }
    }

    /**
     * TypeToken subclasses like this keep the generic type ArrayList<SelectModel> available at run
     * time, which fromJson needs because generics are erased.
     */
    class ModelListToken : TypeToken<ArrayList<SelectModel>>()
    private fun parseAssets(json: JSONObject) {
        if (json.getJSONObject("response").has("assets")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("assets")
            items = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(jsonArray.toString(), AssetListToken().type)
        }
    }

    class AssetListToken : TypeToken<ArrayList<SelectModel>>()
    private fun parseBuildings(json: JSONObject) {
        if (json.getJSONObject("response").has("building")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("building")
            items = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(jsonArray.toString(), BuildingListToken().type)
        }
    }

    class BuildingListToken : TypeToken<ArrayList<SelectModel>>()
    /**
     * Looks up the key exactly as spelled here, "categroy"; a response that uses any other key
     * leaves items unchanged.
     */
    private fun parseCategories(json: JSONObject) {
        if (json.getJSONObject("response").has("categroy")) {
            val jsonArray =
                json.getJSONObject("response").getJSONArray("categroy")
            items = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(
                    jsonArray.toString(),
                    CategoryListToken().type
                )
        }
    }

    class CategoryListToken : TypeToken<ArrayList<SelectModel>>()
    /**
     * Each row shows contract_number as its name and uses customer_amc_id as its id, which
     * findAmcCustomer later matches against.
     */
    private fun parseAmcCustomers(json: JSONObject) {
        if (json.getJSONObject("response").has("amc")) {
            val jsonArray =
                json.getJSONObject("response").getJSONArray("amc")
            amcCustomers = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(
                    jsonArray.toString(),
                    AmcCustomerListToken().type
                )
            for (models in amcCustomers) items.add(
                SelectModel(
                    models.customer_amc_id,
                    models.contract_number
                )
            )
        }
    }

    class AmcCustomerListToken : TypeToken<ArrayList<AmcBasedCustomerModel>>()
    private fun parseCustomers(json: JSONObject) {
        if (json.getJSONObject("response").has("customers")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("customers")
            items = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(jsonArray.toString(), CustomerListToken().type)
        }
    }

    class CustomerListToken : TypeToken<ArrayList<SelectModel>>()

    /**
     * After the server rows, a localized ASSIST_OTHERS entry with id 0 is appended, so it comes
     * last, and only when the defects key is present.
     */
    private fun parseDefects(json: JSONObject) {
        if (json.getJSONObject("response").has("defects")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("defects")
            items = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(
                    jsonArray.toString(),
                    DefectListToken().type
                )
            val mOthers = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_OTHERS")
            items.add(SelectModel(0, mOthers))
        }
    }

    private fun parseDepartments(json: JSONObject) {
        if (json.getJSONObject("response").has("department")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("department")
            items = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(
                    jsonArray.toString(),
                    DepartmentListToken().type
                )
        }
    }

    private fun parseFloors(json: JSONObject) {
        if (json.getJSONObject("response").has("floor")) {
            val jsonArray = json.getJSONObject("response").getJSONArray("floor")
            items = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(jsonArray.toString(), FloorListToken().type)
        }
    }

    /**
     * ServicesAmcListToken, SerialNoListToken, ServiceCategoryListToken, PriorityListToken and
     * AmcCustomerListToken deserialize into full model types; the rest produce SelectModel rows
     * directly.
     */
    class LocationListToken : TypeToken<ArrayList<SelectModel>>()
    class ManufacturerListToken : TypeToken<ArrayList<SelectModel>>()
    class ServicesAmcListToken : TypeToken<ArrayList<ServicesBasedAMCModel>>()
    class SerialNumberSelectListToken : TypeToken<ArrayList<SelectModel>>()


    class SerialNoListToken : TypeToken<ArrayList<SerialNoModel>>()
    class ServiceCategoryListToken : TypeToken<ArrayList<ServiceCategoryModel>>()
    class PriorityListToken : TypeToken<ArrayList<PriorityModel>>()
    class SubCategoryListToken : TypeToken<ArrayList<SelectModel>>()
    class DefectListToken : TypeToken<ArrayList<SelectModel>>()
    class DepartmentListToken : TypeToken<ArrayList<SelectModel>>()
    class FloorListToken : TypeToken<ArrayList<SelectModel>>()
    /**
     * In multiple-selection mode a tap only flips selected_status and keeps the sheet open.
     * Otherwise the row is returned under "selected_list", and for codes 103, 104 and 112 the
     * matching full model is added. The listener then gets the request code and the Intent, and
     * the sheet closes. The position indexes items, which after a search is the filtered list, so
     * the lookup uses the row actually shown.
     */
    override fun onItemClick2(position: Int, view: View) {
        if (multipleSelection) {
            items[position].selected_status = !items[position].selected_status
        } else {
            val data = Intent()
            data.putExtra("selected_list", items[position])
            when (model.request_code) {
                103 -> data.putExtra(
                    "amc_selected",
                    findAmcCustomer(position) as Parcelable
                )
                104 -> data.putExtra(
                    "service_package_selected",
                    findServicePackage(position) as Parcelable
                )
                112 -> data.putExtra(
                    "serial_no_list",
                    findSerialNo(position) as Parcelable
                )
            }
            myDialogCloseListener?.onSelected(model.request_code, data)
            dismiss()
        }
    }

    /**
     * Rebuilds items from allItems. A blank query restores every entry; otherwise an entry is kept
     * when its lowercased name contains the lowercased query, so "flo" keeps "Floor 1" and "Ground
     * Floor". A null name throws at the !!.
     */
    fun filterList(searchText: String) {
        val filterData = searchText.lowercase(Locale.getDefault())
        items.clear()
        if (filterData.isEmpty()) {
            items.addAll(allItems)
        } else {
            for (models in allItems) {
                val lowercaseSkill = models.name!!
                    .lowercase(Locale.getDefault())
                if (lowercaseSkill.contains(filterData)) {
                    items.add(models)
                }
            }
        }
        selectAdapter.updateList(items)
    }

    /**
     * Registers the show listener before returning the view, so the sheet expands as soon as the
     * dialog appears; every later view access goes through the binding inflated here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        dialog?.setOnShowListener { di: DialogInterface -> expandBottomSheet(di) }
        selectBottomSheetLayoutBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.select_bottomsheet_layout, container, false
        )
        return selectBottomSheetLayoutBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Read before the adapter is built, because SelectionAdapter receives this flag.
        multipleSelection = arguments!!.getBoolean("multiple_selection", false)
        // The "list" argument is required; if it is absent, the !! throws.
        model = arguments!!.getParcelable("list")!!
        assetViewModel = ViewModelProvider.NewInstanceFactory()
            .create(AssetViewModel::class.java)
        val mActivity = requireActivity()
        selectBottomSheetLayoutBinding.includedLayout.recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        // The adapter starts empty and is filled by refreshList.
        selectAdapter = SelectionAdapter(ArrayList(), this, multipleSelection)
        selectBottomSheetLayoutBinding.includedLayout.recyclerView.setAdapter(selectAdapter)
        // The spinner stays visible until refreshList turns it off.
        selectBottomSheetLayoutBinding.includedLayout.swipeRefreshLayout.setRefreshing(true)
        selectBottomSheetLayoutBinding.editText.hint =
            AssistUtils.getLocalizedString(requireActivity(), "ASSIST_SEARCH")
        selectBottomSheetLayoutBinding.includedLayout.recyclerView.addItemDecoration(
            ListDividerDecoration.ListDividerBuilder(mActivity)
                .setColor(
                    ContextCompat.getColor(
                        requireActivity(), R.color.dashboard_divider
                    )
                )
                .setSizeRes(R.dimen.divider_dp)
                .build()
        )
        selectBottomSheetLayoutBinding.layout.setOnClickListener { view1: View -> onCloseClick(this, view1) }
        // Each edit reruns filterList on the whole current text.
        selectBottomSheetLayoutBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                filterList(p0.toString())
            }

        })
        // A missing json_string, bad JSON or a missing searchdata key is logged here, and
        // searchData stays an empty object, so requests go out without search fields.
        try {
            val jsonString = arguments?.getString("json_string")
            val jsonObject = JSONObject(jsonString!!)
            searchData = jsonObject.getJSONObject("searchdata")
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
        // Each request code either sets an endpoint for fetchData or uses a local source whose
        // branch returns early, so no request is made; codes with no branch return without loading
        // anything.
        when (model.request_code) {
            // These codes take their endpoint from AssistUtils.getHeaderTitle; codes 107, 110 and
            // 111 likewise use getPrimaryLabel, getSecondaryLabel and getSubtitle.
            95, 99, 100, 101, 102, 108, 109 -> endpointUrl =
                AssistUtils.getHeaderTitle(requireActivity())

            97 -> endpointUrl =
                ApiEndpoints.getInstance(false, requireActivity()).getCustomersUrl()

            103 -> endpointUrl =
                ApiEndpoints.getInstance(false, requireActivity()).getAmcUrl()

            104 -> endpointUrl =
                ApiEndpoints.getInstance(false, requireActivity()).getAmcServicesUrl()

            107 -> endpointUrl = AssistUtils.getPrimaryLabel(requireActivity())
            110 -> endpointUrl = AssistUtils.getSecondaryLabel(requireActivity())
            114 -> endpointUrl =
                ApiEndpoints.getInstance(false, requireActivity()).getPriorityUrl()

            111 -> endpointUrl = AssistUtils.getSubtitle(requireActivity())
            115 -> endpointUrl =
                ApiEndpoints.getInstance(false, requireActivity()).getDefectsUrl()

            // Code 112 may still call fetchData inside its loader; code 113 never does.
            112 -> return loadSerialNumbersFromArgs()
            113 -> return loadWorkingConditions()

            // Two fixed localized choices with ids 1 and 2.
            96 -> {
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
                return refreshList()
            }

            // Two fixed localized choices, both given id 1, so a receiver can tell them apart only
            // by name.
            117 -> {
                items.add(
                    SelectModel(
                        1,
                        AssistUtils.getLocalizedString(requireActivity(), "ASSIST_SCHEDULE")
                    )
                )
                items.add(
                    SelectModel(
                        1,
                        AssistUtils.getLocalizedString(requireActivity(), "ASSIST_TICKET")
                    )
                )
                return refreshList()
            }

            // Asset types come from a JSON array stored in SessionPrefs; each entry needs
            // asset_type and asset_type_name, and the rows are sorted by id through compareById.
            // Malformed JSON is logged, and the method returns without calling refreshList.
            98 -> {
                try {
                    val session = SessionPrefs(requireActivity())
                    val assetTypeList = session.getAssetTypes()
                    val jsonArray = JSONArray(assetTypeList)
                    val items1 = jsonArray.length()
                    for (i in 0 until items1) {
                        val object1 = jsonArray.getJSONObject(i)
                        items.add(
                            SelectModel(
                                object1.getInt("asset_type"),
                                object1.getString("asset_type_name")
                            )
                        )
                    }
                    items.sortWith { model, model1 ->
                        compareById(
                            model,
                            model1
                        )
                    }
                    return refreshList()
                } catch (e: JSONException) {
                    AssistUtils.logException(e)
                    return
                }
            }

            else -> return
        }
        // Reached only through the branches above that set endpointUrl.
        fetchData(searchData, endpointUrl)
    }

    /**
     * Receives the request code from the "list" argument together with the result Intent, so one
     * listener can tell apart the results of sheets opened for different codes.
     */
    interface DialogCloseListener {
        fun onSelected(requestCode: Int, intent: Intent)
    }
}
