/*
 * Builds a ticket-creation form as a list of SelectModel rows, each identified by its
 * request_code, and shows them in rvFields through CreateTicketAdapter. onCreate wires the views
 * and calls loadCustomersAndLocations, whose response builds the first form. Tapping a row opens
 * MultipleSelectFilterDialog, and handlers such as applyAssetTypeSelection, handleSelectedResult,
 * handleServicePackageSelected and handleActivityResultData rebuild or patch selectModels, then
 * push it to the adapter. Server lookups go through requestSearchDetails, which routes customer,
 * asset and serial-number replies back into the rows. Whether etTaskTitle is visible decides the
 * submit path: hand the rows on as searchdata JSON to another screen, or post the ticket directly.
 */
package com.symera.telranex.feature.ticket.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.AbstractImageHeaderBinding
import app.databinding.CreateTicketLayoutBinding

import app.assist.text.ApiEndpoints
import app.network2.NullStringToEmptyAdapterFactory
import app.assist.text.SessionPrefs

import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.TicketHelper

import app.asset.viewmodel.AssetViewModel
import app.attachment.adapter.HorizontalAttachmentAdapter
import app.attachment.ui.AttachmentUploadDialog
import app.dialog.MultipleSelectFilterDialog

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.symera.telranex.feature.amc.model.AssetDetailsBasedOnServicePackage
import com.symera.telranex.feature.amc.model.ServicesBasedAMCModel
import com.symera.telranex.feature.asset.activity.RaiseTickets
import com.symera.telranex.feature.asset.activity.SelfDiagnosisActivity
import com.symera.telranex.feature.asset.model.SerialNoModel
import com.symera.telranex.feature.attachment.activity.AttachmentAddActivity
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity
import com.symera.telranex.feature.common.model.SelectModel
import app.assist.text.PermissionActivity
import com.symera.maplesupport.R

import ticket.adapter.CreateTicketAdapter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * NewCreateTicketActivityy
 *
 * Dynamic ticket creation screen that builds the form fields and the search filter/data JSON
 * used to raise or submit a ticket.
 */
class NewCreateTicketActivityy : PermissionActivity(), CreateTicketAdapter.OnItemClickListener,
    View.OnClickListener, HorizontalAttachmentAdapter.OnItemClickListener,
    AttachmentUploadDialog.DialogCloseListener {

    /**
     * Runs once, when the class is first initialised and before any instance exists, so AppCompat
     * can inflate vector drawables from resources for this screen.
     */
    companion object {
        init { AppCompatDelegate.setCompatVectorFromResourcesEnabled(true) }
    }

    private lateinit var createTicketLayoutBinding: CreateTicketLayoutBinding
    private lateinit var assetViewModel: AssetViewModel
    private lateinit var adapter: CreateTicketAdapter
    private lateinit var attachmentsHorizontalAdapter: HorizontalAttachmentAdapter

    /**
     * The form rows in display order; nearly every handler mutates this list or rebuilds it and
     * then calls adapter.updateItems. Several steps insert at fixed indexes (1 or 2) or read the
     * row at pos - 1, so row order is part of the contract.
     */
    private var selectModels = arrayListOf<SelectModel>()
    private var attachments = arrayListOf<AttachmentsModel>()
    /**
     * Filled from the customers and location arrays of the first response; a list of exactly one
     * entry makes buildFormFields preselect that entry in its row.
     */
    private var customerList = arrayListOf<SelectModel>()
    private var locationList = arrayListOf<SelectModel>()
    /**
     * Serial numbers returned with a service package's asset details; openSelectionDialog passes
     * them to the dialog as amc_based_serial_no when non-empty, and clear, scan and package reload
     * empty it.
     */
    private var serialNoList = arrayListOf<SerialNoModel>()
    /**
     * Null until a contract service is chosen; while set, submitTicket sends its ids and
     * buildSearchData embeds it as a JSON string. Changing customer, contract or clearing the form
     * resets it to null.
     */
    private var servicePackageModel: ServicesBasedAMCModel? = null
    /**
     * Assigned only by handleSerialNumberResponse and handleAssetInfo; buildSearchData (for a
     * request_code 15 row), fillFieldsFromSerial and loadAssetTypeName read it, so one of those
     * responses must arrive before they run.
     */
    private lateinit var serialNoModel: SerialNoModel

    /**
     * Shows the outcome in a bottom sheet; status true shows a tick with title and subtitle, false
     * shows a close icon with only the title.
     */
    private fun showSuccessDialog(title: String, subtitle: String, status: Boolean) {
        try {
            val dialogBinding = DataBindingUtil.inflate<AbstractImageHeaderBinding>(layoutInflater, R.layout.activity_create_ticket_success, null, false)
            val doubleDialog = BottomSheetDialog(this)
            doubleDialog.setContentView(dialogBinding.root)
            // The sheet can only be closed through txtTitle, which is labelled as the close
            // action, so the success path below always runs.
            doubleDialog.setCanceledOnTouchOutside(false)
            dialogBinding.txtTitle.text = AssistUtils.getLocalizedString(this, "ASSIST_CLOSE")
            // On success the subtitle argument, which submitTicket fills with the ticket id, goes
            // into the body text.
            if (status) {
                dialogBinding.imgIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_success_tick))
                dialogBinding.txtSubtitle.setText(title)
                dialogBinding.txtBody.setText(subtitle)
            } else {
                dialogBinding.imgIcon.setBackgroundResource(R.drawable.ic_close)
                dialogBinding.txtSubtitle.setText(title)
                dialogBinding.txtBody.visibility = View.GONE
            }
            // Closing a success sheet returns RESULT_OK to the caller and ends this screen;
            // closing a failure sheet leaves the form open for another try.
            dialogBinding.txtTitle.setOnClickListener {
                doubleDialog.dismiss()
                if (status) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            doubleDialog.show()
        } catch (e: Exception) {
            // Any failure while inflating or binding is only logged, so the user then sees no
            // dialog.
            AssistUtils.logException(e)
        }
    }

    /**
     * Parses the cached asset types, sorts them by numeric id and returns a clickable asset-type
     * row (request_code 2) preset to the lowest id. Example: cached ids 3 and 1 sort to [1, 3], so
     * the row starts with id 1 and its name. Returns null when the cache is empty or not valid
     * JSON.
     */
    private fun createAssetTypeModel(): SelectModel? {
        try {
            val getAssetTypes = JSONArray(SessionPrefs(this).getAssetTypes())
            val assetArrayList = ArrayList<SelectModel>()
            val getAssetTypesLength: Int = getAssetTypes.length()
            // The do-while body would call getJSONObject(0) even on an empty array, so the length
            // check guards the first pass.
            if (getAssetTypesLength > 0) {
                var getAssetTypesLengthVar = 0
                do {
                    val assetType: JSONObject = getAssetTypes.getJSONObject(getAssetTypesLengthVar)
                    assetArrayList.add(
                        SelectModel(
                            assetType.getInt("asset_type"),
                            assetType.getString("asset_type_name")
                        )
                    )
                    ++getAssetTypesLengthVar
                } while (getAssetTypesLengthVar < getAssetTypesLength)
            }
            assetArrayList.sortWith(object : Comparator<SelectModel?> {
                override fun compare(p0: SelectModel?, p1: SelectModel?): Int {
                    return (p0?.id as Int).compareTo(p1?.id as Int)
                }
            })
            // Checked after sorting so an empty cache yields no row instead of an index failure on
            // assetArrayList[0].
            if (assetArrayList.isEmpty()) return null
            return SelectModel(
                AssistUtils.getLocalizedString(this, "ASSIST_ASSET_TYPE"),
                AssistUtils.getLocalizedString(this, "ASSIST_SELECT_ASSET_TYPE"),
                assetArrayList[0].name,
                assetArrayList[0].id,
                AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_SELECT_ASSET_TYPE"),
                2, "", clickable = true
            )
        } catch (e: JSONException) {
            AssistUtils.logException(e)
            return null
        }
    }

    /**
     * Looks up the cached asset type whose id equals details.asset_type and returns it as a locked
     * row (clickable = false), since a service package fixes the asset. Returns null when no entry
     * matches or the cache fails to parse.
     */
    private fun createAssetTypeFromDetails(details: AssetDetailsBasedOnServicePackage): SelectModel? {
        try {
            val getAssetTypes = JSONArray(SessionPrefs(this).getAssetTypes())
            val getAssetTypesLength: Int = getAssetTypes.length()
            if (getAssetTypesLength > 0) {
                var getAssetTypesLengthVar = 0
                do {
                    val assetType: JSONObject = getAssetTypes.getJSONObject(getAssetTypesLengthVar)
                    // Returns on the first match, so a duplicate id later in the cache is never
                    // read.
                    if (assetType.getInt("asset_type") == details.asset_type) {
                        return SelectModel(
                            AssistUtils.getLocalizedString(this, "ASSIST_ASSET_TYPE"),
                            AssistUtils.getLocalizedString(this, "ASSIST_SELECT_ASSET_TYPE"),
                            assetType.getString("asset_type_name"),
                            assetType.getInt("asset_type"),
                            AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_SELECT_ASSET_TYPE"),
                            2, "", clickable = false
                        )
                    }
                    ++getAssetTypesLengthVar
                } while (getAssetTypesLengthVar < getAssetTypesLength)
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
        return null
    }

    /**
     * Appends the rows for a generic (non-asset) ticket: location, building, floor and department,
     * contract rows when the customer has contracts, and a required severity row. It then shows
     * title, comments and attachments, which switches the submit button to direct submission.
     */
    private fun addLocationFields(model: SelectModel) {
        selectModels.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_LOCATION"), "", "", "", 4, ""))
        selectModels.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_BUILDING"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_BUILDING"), "", "", "", 5, ""))
        selectModels.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_FLOOR"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_FLOOR"), "", "", "", 6, ""))
        selectModels.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_DEPARTMENT"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_DEPARTMENT"), "", "", "", 7, ""))
        // model.amc_count decides whether contract (8) and service (9) rows appear; see
        // createContractFields.
        selectModels.addAll(createContractFields(model.amc_count))
        selectModels.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_SEVERITY"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_TICKET_SEVERITY"), "", "", AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_SELECT_TICKET_SEVERITY"), 18, ""))
        createTicketLayoutBinding.etTaskTitle.visibility = View.VISIBLE
        createTicketLayoutBinding.etComments.visibility = View.VISIBLE
        createTicketLayoutBinding.clAttachments.visibility = View.VISIBLE
    }

    /**
     * A row counts as missing only when its id is 0 or "" and it carries a warning message; rows
     * built with an empty warning are optional. Example: building row (warning "", id "") is not
     * missing, while severity row (warning set, id "") is.
     */
    private fun isFieldEmpty(model: SelectModel): Boolean {
        return (model.id == 0 || model.id == "") && model.warning_msg != ""
    }

    /**
     * Walks the rows in display order and stops at the first required row left empty, showing one
     * toast.
     */
    private fun validateFields(): Boolean {
        for (selectModel in selectModels) {
            when (selectModel.request_code) {
                3 -> if (isFieldEmpty(selectModel)) {
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CUSTOMER"))
                    return false
                }
                // The location row is checked only for full-access users, matching
                // buildFormFields, which gives it a warning only for them.
                4 -> if (AssistUtils.hasFullAccess(this)) {
                    if (isFieldEmpty(selectModel)) {
                        AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_LOCATION"))
                        return false
                    }
                }
                else -> if (isFieldEmpty(selectModel)) {
                    AssistUtils2.showToast(this, selectModel.warning_msg)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Blank, selectable asset rows for manufacturer (10), category (11), asset (13), model (14)
     * and serial number (15); only the serial row has a warning and is therefore required.
     */
    private fun createAssetFields(): ArrayList<SelectModel> {
        val list = ArrayList<SelectModel>()
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_MANUFACTURER"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_MANUFACTURER"), "", "", "", 10, "", clickable = true))
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_CATEGORY"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CATEGORY"), "", "", "", 11, "", clickable = true))
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_ASSET_NAME"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_ASSET"), "", "", "", 13, "", clickable = true))
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_ASSET_MODEL"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_ASSET_MODEL"), "", "", "", 14, "", clickable = true))
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_SERIALNO"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_SERIAL_NO"), "", "", AssistUtils.getLocalizedString(this, "ASSIST_SELECT_SERIAL_NO"), 15, "", clickable = true))
        return list
    }

    /**
     * Same rows as createAssetFields, filled from a service package's asset and locked, except
     * serial number, which stays selectable and required because the package may cover several
     * serials.
     */
    private fun createFieldsFromAsset(details: AssetDetailsBasedOnServicePackage): ArrayList<SelectModel> {
        val list = ArrayList<SelectModel>()
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_MANUFACTURER"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_MANUFACTURER"), details.manufacturer_name, details.manufacturer, "", 10, "", clickable = false))
        // Category is left blank here; the details object supplies no category to fill it with.
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_CATEGORY"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CATEGORY"), "", "", "", 11, "", clickable = false))
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_ASSET_NAME"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_ASSET"), details.equipments_name, details.equipid, "", 13, "", clickable = false))
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_ASSET_MODEL"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_ASSET_MODEL"), details.equipment_model_name, details.equipments_model_id, "", 14, "", clickable = false))
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_SERIALNO"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_SERIAL_NO"), "", "", AssistUtils.getLocalizedString(this, "ASSIST_SELECT_SERIAL_NO"), 15, "", clickable = true))
        return list
    }

    /**
     * Turns the set rows into {"searchfilter": {...}} for the selection dialog and for
     * navigateToRaiseTicket. Example: a location row with id 12 and an asset-type row with id 3
     * give {"searchfilter":{"locationid":[12],"asset_type":3}}. Rows whose request_code is not
     * listed, such as 1, 9 or 18, add nothing.
     */
    private fun buildSearchFilter(): JSONObject {
        val searchFilter = JSONObject()
        for (selectModelSearchFilter in selectModels) {
            // An id counts as unset when it is integer 0, an empty string, a floating 0.0 or null,
            // so a numeric zero of either type is skipped.
            if (selectModelSearchFilter.id != 0 && selectModelSearchFilter.id != "" && selectModelSearchFilter.id != 0.0 && selectModelSearchFilter.id != null) {
                when (selectModelSearchFilter.request_code) {
                    0 -> searchFilter.put("service_category_id", selectModelSearchFilter.id)
                    2 -> searchFilter.put("asset_type", selectModelSearchFilter.id)
                    // The customer id is written twice, as one-element arrays under both
                    // customerid and customer_id.
                    3 -> {
                        val customerArray = JSONArray()
                        customerArray.put(selectModelSearchFilter.id)
                        searchFilter.put("customerid", customerArray)
                        val cusArray = JSONArray(); cusArray.put(selectModelSearchFilter.id)
                        searchFilter.put("customer_id", cusArray)
                    }
                    4 -> searchFilter.put("locationid", JSONArray().put(selectModelSearchFilter.id))
                    5 -> searchFilter.put("buildingid", JSONArray().put(selectModelSearchFilter.id))
                    6 -> searchFilter.put("floorid", JSONArray().put(selectModelSearchFilter.id))
                    7 -> searchFilter.put("departmentid", JSONArray().put(selectModelSearchFilter.id))
                    10 -> searchFilter.put("manufacturer", JSONArray().put(selectModelSearchFilter.id))
                    11 -> searchFilter.put("category", JSONArray().put(selectModelSearchFilter.id))
                    12 -> searchFilter.put("sub_category", selectModelSearchFilter.id)
                    13 -> searchFilter.put("asset", selectModelSearchFilter.id)
                    14 -> searchFilter.put("model", selectModelSearchFilter.id)
                    15 -> searchFilter.put("tracebility_id", selectModelSearchFilter.id)
                    8 -> searchFilter.put("customer_amc_id", selectModelSearchFilter.id)
                }
            }
        }
        // Always returns the wrapper object, even when no row is set, giving {"searchfilter":{}}.
        return JSONObject().put("searchfilter", searchFilter)
    }

    /**
     * Contract (8) and service (9) rows are added only for customer-actionable users whose
     * customer has at least one contract; both have no warning, so they stay optional. Their order
     * matters because openSelectionDialog treats the row before a service row as its contract.
     */
    private fun createContractFields(amcCount: Int): ArrayList<SelectModel> {
        val fields = ArrayList<SelectModel>()
        if (TicketHelper.isCustomerActionable(this)) {
            if (amcCount > 0) {
                fields.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CONTRACT"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CONTRACT"), "", "", "", 8, ""))
                fields.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_SERVICE_NAME"), AssistUtils.getLocalizedString(this, "ASSIST_SERVICE_NAME"), "", "", "", 9, ""))
            }
        }
        return fields
    }

    /**
     * Builds the full default form. With showServiceFields true and the feature enabled the order
     * is service category (0), service type (1), asset type (2), customer (3), location (4),
     * building, floor, department, optional contract rows, then the asset rows. With
     * showServiceFields false the caller has already kept rows 0, 1 and 2, so none of them is
     * built here.
     */
    private fun buildFormFields(amcCount: Int, showServiceFields: Boolean): ArrayList<SelectModel> {
        val list = ArrayList<SelectModel>()
        // Insert position for the asset-type row: 1 puts it right after service type, and it
        // becomes 2 when a service-category row comes first.
        var index = 1
        if (showServiceFields) {
            if (TicketHelper.isFeatureEnabled(this)){
                list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_SERVICE_CATEGORY"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_SERVICE_CATEGORY"), "", "", AssistUtils.getLocalizedString(this, "ASSIST_SELECT_SERVICE_CATEGORY"), 0, ""))
            }

            // Service type starts as the asset-based ticket with id 1, so the first form always
            // follows the asset path.
            list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_SERVICE_TYPE"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_SERVICE_TYPE"), AssistUtils.getLocalizedString(this, "ASSIST_ASSET_BASED_TICKET"), 1, AssistUtils.getLocalizedString(this, "ASSIST_SERVICE_TYPE"), 1, ""))
        }
        if (TicketHelper.isCustomerActionable(this)) {
            // With exactly one customer the row is preselected; with none or several it starts
            // blank and required.
            val selModel = if (customerList.size == 1) SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CUSTOMER"), customerList[0].name, customerList[0].id, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CUSTOMER"), 3, "")
            else SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CUSTOMER"), "", "", AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CUSTOMER"), 3, "")
            list.add(selModel)
        }
        if (TicketHelper.isCustomerOrLocationUser(this)) {
            // The warning holds the raw key only to mark the row as required; validateFields shows
            // its own localized text for request_code 4, so this value is never displayed.
            val warningMsg = if (AssistUtils.hasFullAccess(this)) "ASSIST_SELECT_LOCATION" else ""
            val selModel = if (locationList.size == 1) SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_LOCATION"), locationList[0].name, locationList[0].id, warningMsg, 4, "")
            else SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_LOCATION"), "", "", warningMsg, 4, "")
            list.add(selModel)
        }
        // Building, floor and department rows have no warning, so they stay optional.
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_BUILDING"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_BUILDING"), "", "", "", 5, ""))
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_FLOOR"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_FLOOR"), "", "", "", 6, ""))
        list.add(SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_DEPARTMENT"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_DEPARTMENT"), "", "", "", 7, ""))
        list.addAll(createContractFields(amcCount))
        // Asset type is inserted only after all rows are in place, because the insert index counts
        // from the top of the finished list. Example: feature enabled gives index 2, after
        // category and service type.
        if (showServiceFields) {
            if (TicketHelper.isFeatureEnabled(this)) index++
            createAssetTypeModel()?.let { list.add(index, it) }
        }
        list.addAll(createAssetFields())
        // Hiding the title box puts the submit button on the navigateToRaiseTicket path.
        createTicketLayoutBinding.etTaskTitle.visibility = View.GONE
        createTicketLayoutBinding.etComments.visibility = View.GONE
        createTicketLayoutBinding.clAttachments.visibility = View.GONE
        return list
    }

    /**
     * A single required severity row (request_code 18), used whenever a generic ticket is chosen.
     */
    private fun createSeverityFields() = arrayListOf(
        SelectModel(AssistUtils.getLocalizedString(this, "ASSIST_SEVERITY"), AssistUtils.getLocalizedString(this, "ASSIST_SELECT_TICKET_SEVERITY"), "", "", AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_SELECT_TICKET_SEVERITY"), 18, "")
    )

    /**
     * Builds {"searchdata": {...}} with ids and display names, passed as json_data to the next
     * screen. Unlike buildSearchFilter, building, floor and department are written as scalars
     * under *_id keys, and the asset goes under assets.
     */
    private fun buildSearchData(): JSONObject {
        val jsonObjectSearchData = JSONObject()
        for (selectModelSearchData in selectModels) {
            if (selectModelSearchData.id != 0 && selectModelSearchData.id != "") {
                when (selectModelSearchData.request_code) {
                    0 -> { jsonObjectSearchData.put("service_category_id", selectModelSearchData.id); jsonObjectSearchData.put("service_category_name", selectModelSearchData.name) }
                    2 -> { jsonObjectSearchData.put("asset_type", selectModelSearchData.id); jsonObjectSearchData.put("asset_type_name", selectModelSearchData.name) }
                    3 -> {
                        val customerIds = JSONArray(); customerIds.put(selectModelSearchData.id)
                        jsonObjectSearchData.put("customerid", customerIds)
                        jsonObjectSearchData.put("customer_name", selectModelSearchData.name)
                    }
                    4 -> { jsonObjectSearchData.put("locationid", JSONArray().put(selectModelSearchData.id)); jsonObjectSearchData.put("location_name", selectModelSearchData.name) }
                    5 -> { jsonObjectSearchData.put("building_id", selectModelSearchData.id); jsonObjectSearchData.put("building_name", selectModelSearchData.name) }
                    6 -> { jsonObjectSearchData.put("floor_id", selectModelSearchData.id); jsonObjectSearchData.put("floor_name", selectModelSearchData.name) }
                    7 -> { jsonObjectSearchData.put("department_id", selectModelSearchData.id); jsonObjectSearchData.put("department_name", selectModelSearchData.name) }
                    10 -> { val manufacturerIds = JSONArray(); manufacturerIds.put(selectModelSearchData.id); jsonObjectSearchData.put("manufacturer", manufacturerIds); jsonObjectSearchData.put("manufacturer_name", selectModelSearchData.name) }
                    13 -> { jsonObjectSearchData.put("assets", selectModelSearchData.id); jsonObjectSearchData.put("asset_name", selectModelSearchData.name) }
                    14 -> jsonObjectSearchData.put("model_name", selectModelSearchData.name)
                    // A serial-number row also copies model, is_movable and is_running from
                    // serialNoModel, so serialNoModel has to describe the selected serial.
                    15 -> {
                        jsonObjectSearchData.put("tracebility_id", selectModelSearchData.id)
                        jsonObjectSearchData.put("serial_name", selectModelSearchData.name)
                        jsonObjectSearchData.put("model", serialNoModel.fk_equipments_model_id)
                        jsonObjectSearchData.put("is_movable", serialNoModel.is_movable)
                        jsonObjectSearchData.put("is_running", serialNoModel.is_running)
                    }
                }
            }
        }
        // Stored as a string produced by Gson, or "" when no package is chosen, not as a nested
        // JSON object.
        jsonObjectSearchData.put("service_package_model", serializeServicePackage())
        jsonObjectSearchData.put("assign_to_me", createTicketLayoutBinding.cbAssignToMe.isChecked)

        // Example: a severity row is ignored here, while a customer row with id 5 adds
        // "customerid":[5] and its customer_name.
        return JSONObject().put("searchdata", jsonObjectSearchData)
    }

    /**
     * Loads the customer and location lists once at start and then builds the form. A key missing
     * from the reply leaves that list as it was, and refreshFormFields runs in either case.
     */
    private fun loadCustomersAndLocations() {
        val apiRequestJsonObject = JSONObject()
        apiRequestJsonObject.put("dependency_for", 6)
        // The requested_response array depends on full access, which decides what the reply
        // contains.
        apiRequestJsonObject.put("requested_response", JSONArray().put(if (AssistUtils.hasFullAccess(this)) 4 else 3))
        assetViewModel.postRequest(this, apiRequestJsonObject, ApiEndpoints.getInstance(false, this).getUrl(), true).observe(this, {
            if (it.getJSONObject("response").has("customers")){
                customerList = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(it.getJSONObject("response").getJSONArray("customers").toString(), object : TypeToken<ArrayList<SelectModel>>() {}.type)
            }
            if (it.getJSONObject("response").has("location")) {
                locationList = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(it.getJSONObject("response").getJSONArray("location").toString(), object : TypeToken<ArrayList<SelectModel>>() {}.type)
            }
            // The form is only built here, so until this reply arrives the field list stays empty.
            refreshFormFields()
        })
    }

    /**
     * Posts one lookup and routes the reply by requestCode to the matching handler. Arguments
     * equal to 0 or an empty barcode are left out, so a barcode scan sends only the barcode and a
     * serial lookup sends only trace_id.
     */
    private fun requestSearchDetails(customerId: Any?, traceabilityId: Any?, requestCode: Int, barcode: String) {
        val apiRequestJsonObject = JSONObject()
        if(barcode != "")apiRequestJsonObject.put("barcode", barcode)
        if(customerId != 0) apiRequestJsonObject.put("customer_id",  customerId)
        if(traceabilityId != 0) apiRequestJsonObject.put("trace_id",  traceabilityId)

        // requested_response always has exactly one element, the code that also picks the handler
        // below.
        apiRequestJsonObject.put("requested_response", JSONArray().put(requestCode))
        assetViewModel.postRequest(this, apiRequestJsonObject, ApiEndpoints.getInstance(false, this).getUrl(), true).observe(this, {
            // A null reply is ignored, leaving the form unchanged.
            if(it == null){
                return@observe
            }

            // 15: serial number lookup, 23: asset info, 24: customer info
            when(requestCode){
                24 -> handleCustomerInfo(it)
                23 -> handleAssetInfo(it)
                15 -> handleSerialNumberResponse(it)
            }
        })
    }

    /**
     * Serialises the chosen service package with the same Gson setup used for parsing, or returns
     * "" when none is chosen.
     */
    private fun serializeServicePackage(): String {
        servicePackageModel?.let {
            val serviceBasedAmcSerializeNulls: Gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
            return serviceBasedAmcSerializeNulls.toJson(it, object : TypeToken<ServicesBasedAMCModel>() {}.type)
        }
        return ""
    }

    /**
     * Rebuilds the whole form from defaults after the customer and location lists load.
     */
    private fun refreshFormFields() {
        // amc_count 0 leaves out contract rows until a customer's info, with its real amc_count,
        // arrives.
        selectModels = buildFormFields(0, true)
        adapter.updateItems(selectModels)

        // The assign-to-me checkbox is offered only to the technician role.
        if(AssistUtils.isTechnicianRole(this)) createTicketLayoutBinding.cbAssignToMe.visibility = View.VISIBLE
        else createTicketLayoutBinding.cbAssignToMe.visibility = View.GONE
        createTicketLayoutBinding.btnSubmit.visibility = View.VISIBLE
        // With exactly one customer its info is fetched at once, and handleCustomerInfo then
        // rebuilds the rows with that customer's contract count.
        if (customerList.size == 1) requestSearchDetails(customerList[0].id, 0, 24, "")
    }

    /**
     * Opens the single-selection dialog for row pos, passing the row, its request_code and the
     * current filter, and routes the chosen value to the handler for that request_code.
     */
    private fun openSelectionDialog(pos: Int) {
        try {
            // A service row (9) needs the contract row just above it; if that contract id is a
            // blank or dash string, the user is asked to pick a contract first and no dialog
            // opens.
            if (selectModels[pos].request_code == 9) {
                if (selectModels[pos - 1].id is String) {
                    if (selectModels[pos - 1].id == 0) {
                        AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CONTRACT"))
                        return
                    }
                    if (AssistUtils2.dashIfEmpty(selectModels[pos - 1].id as String) == "--") {
                        AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CONTRACT"))
                        return
                    }
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            AssistUtils.logException(e)
        }

        // The filter from buildSearchFilter lets the dialog limit choices by the rows already set.
        val b = Bundle()
        b.putBoolean("multiple_selection", false)
        b.putInt("dependency_for", 6)
        b.putInt("request_code", selectModels[pos].request_code)
        b.putString("apply_filter", buildSearchFilter().toString())
        b.putParcelable("list", selectModels[pos])
        // Only present after a service package has loaded its serial numbers.
        if(serialNoList.isNotEmpty())b.putParcelableArrayList("amc_based_serial_no",  serialNoList)

        val dialog = MultipleSelectFilterDialog(object : MultipleSelectFilterDialog.OnResultListener {
            override fun onResult(data: Intent) {
                val selectedList = data.getParcelableExtra<SelectModel>("selected_list")!!
                // Service type (1) rebuilds the form, customer (3) fetches customer info, location
                // (4) may rebuild the form, service (9) applies the package, and all other rows go
                // through handleActivityResultData.
                when (data.getIntExtra("request_code", 0)) {
                    1 -> applyAssetTypeSelection(selectedList)
                    3 -> requestSearchDetails(selectedList.id, 0,  24, "")
                    4 -> handleSelectedResult(selectedList, data.getIntExtra("request_code", 0), data)
                    9 -> handleServicePackageSelected(selectedList, data)
                    else -> handleActivityResultData(data.getIntExtra("request_code", 0), data)
                }
            }
        })
        dialog.arguments = b
        dialog.show(this.supportFragmentManager, "")
    }

    /**
     * Replaces serialNoModel with the asset details of the looked-up serial and copies them into
     * the form.
     */
    private fun handleAssetInfo(response: JSONObject) {
        serialNoModel = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(response.getJSONObject("response").getJSONObject("asset_info").toString(), object : TypeToken<SerialNoModel>() {}.type)
        fillFieldsFromSerial()
    }

    /**
     * Adds the set rows' ids to the direct-submission payload under flat keys and returns the same
     * object it was given.
     */
    private fun putFieldsIntoJson(json: JSONObject): JSONObject {
        for (selectModel in selectModels) {
            if (selectModel.id != 0 && selectModel.id != "") {
                when (selectModel.request_code) {
                    0 -> json.put("service_category_id", selectModel.id)
                    3 -> json.put("customer_id", selectModel.id)
                    4 -> json.put("location_id", selectModel.id)
                    5 -> json.put("building_id", selectModel.id)
                    6 -> json.put("floor_id", selectModel.id)
                    7 -> json.put("department_id", selectModel.id)
                    // The severity row is sent as priority.
                    18 -> json.put("priority", selectModel.id)
                }
            }
        }
        return json
    }

    /**
     * Applies a chosen customer: keeps rows 0, 1 and 2, drops any service package (contracts
     * belong to the customer), rebuilds the other rows for the current service type, then writes
     * the customer into its row.
     */
    private fun handleCustomerInfo(response: JSONObject) {
        val customerModel = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
            .fromJson<SelectModel>(
                response.getJSONObject("response").getJSONObject("customer_info").toString(),
                object : TypeToken<SelectModel>() {}.type
            )
        val selectModelListResult = buildSelectedListMap()
        // Reset because a package picked for a previous customer no longer applies.
        servicePackageModel = null
        selectModels.clear()
        @Suppress("UNCHECKED_CAST")
        selectModels.addAll(selectModelListResult["array_list"] as ArrayList<SelectModel>)
        // Service type 1 (asset based) rebuilds the default rows without service rows. Service
        // type 2, or no service-type row (0), takes the generic layout with title, comments and
        // severity.
        if (selectModelListResult["service_type"] == 1) {
            selectModels.addAll(buildFormFields(customerModel.amc_count, false))
            createTicketLayoutBinding.etTaskTitle.visibility = View.GONE
            createTicketLayoutBinding.etComments.visibility = View.GONE
            createTicketLayoutBinding.clAttachments.visibility = View.GONE
        } else {
            // In the generic layout the customer row is added here, before addLocationFields, so
            // it precedes location.
            selectModels.add(SelectModel(
                AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER"),
                AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CUSTOMER"),
                "", "", AssistUtils.getLocalizedString(this, "ASSIST_SELECT_CUSTOMER"), 3, ""
            ))
            addLocationFields(customerModel)
        }

        // Set the model when user changed the customer id
        for (selectModel in selectModels) {
            // Only the first customer row is updated, because of the break below.
            if(selectModel.request_code != 3) continue
            selectModels[selectModels.indexOf(selectModel)].id = customerModel.id
            selectModels[selectModels.indexOf(selectModel)].name = customerModel.name
            selectModels[selectModels.indexOf(selectModel)].customer_workorder_approval = customerModel.customer_workorder_approval

            // Assign-to-me is offered only when the customer does not require work-order approval
            // (value other than 1) and the user has the technician role.
            if(customerModel.customer_workorder_approval != 1 && AssistUtils.isTechnicianRole(this)) createTicketLayoutBinding.cbAssignToMe.visibility = View.VISIBLE
            else createTicketLayoutBinding.cbAssignToMe.visibility = View.GONE
            break
        }
        adapter.updateItems(selectModels)
    }

    /**
     * Handles a barcode lookup: takes the first matching serial and fetches its asset info by id.
     * An empty list shows a no-match toast, and a reply without the serialnumber key changes
     * nothing.
     */
    private fun handleSerialNumberResponse(response: JSONObject) {
        if(response.getJSONObject("response").has("serialnumber")){
            val jsonSerialNumber = response.getJSONObject("response").getJSONArray("serialnumber")
            if (jsonSerialNumber.length() > 0) {
                val arrayList: ArrayList<SerialNoModel> = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(jsonSerialNumber.toString(), object : TypeToken<ArrayList<SerialNoModel>>() {}.type)
                // Set before the follow-up request because handleAssetInfo replaces it when its
                // reply arrives.
                serialNoModel = arrayList[0]
                requestSearchDetails(0, serialNoModel.id, 23, "")
            } else {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_QR_CODE_DOES_NOT_MATCH"))
            }
        }
    }

    /**
     * Builds and posts the direct ticket from the title, comments, checkbox, package ids, form ids
     * and uploaded attachments, then shows the result sheet.
     */
    private fun submitTicket(attachmentsList: ArrayList<AttachmentsModel>) {
        val jsonObjectTicket = JSONObject()

        // The global service-engineer flag is sent only for full-access users who are assigned.
        if(AssistUtils.hasFullAccess(this) && AssistUtils.isAssigned(this))
            jsonObjectTicket.put("is_global_serviceengineer", if (SessionPrefs(this).isGlobalServiceEngineer()) 1 else 0)
        jsonObjectTicket.put("task_title", createTicketLayoutBinding.etTaskTitle.text.toString())
        jsonObjectTicket.put("comments", createTicketLayoutBinding.etComments.text.toString())
        jsonObjectTicket.put("assigntome", if (createTicketLayoutBinding.cbAssignToMe.isChecked) 1 else 0)
        // With no package the payload carries "is_service_based_on": 2. With a package,
        // is_service_based_on comes from the package and the default key changes to
        // customer_amc_id. Example: a package with customer_amc_id 40 adds "customer_amc_id": 40
        // and keeps its own is_service_based_on.
        var customerAmcId = 2
        var customerAmcIdKey = "is_service_based_on"
        servicePackageModel?.let {
            jsonObjectTicket.put("is_service_based_on", it.is_service_based_on)
            jsonObjectTicket.put("amc_service_id", it.amc_service_id)
            jsonObjectTicket.put("service_id", it.service_id)
            jsonObjectTicket.put("customer_amc_service_id", it.customer_amc_service_id)

            customerAmcId = it.customer_amc_id
            customerAmcIdKey = "customer_amc_id"
        }
        jsonObjectTicket.put(customerAmcIdKey, customerAmcId)
        putFieldsIntoJson(jsonObjectTicket)
        // Uses the already-uploaded models from AttachmentUploadDialog, or an empty list.
        jsonObjectTicket.put("attachments", TicketHelper.buildAttachmentsJson(attachmentsList, 1))
        assetViewModel.loadWorkOrderList(this, jsonObjectTicket).observe(this, {
            try {
                // A reply without message or ticketid falls into the catch and shows the generic
                // failure sheet.
                val message = it.getJSONObject("response").getString("message")
                val ticketId = it.getJSONObject("response").getString("ticketid")
                showSuccessDialog(message, ticketId, true)
            } catch (e: Exception) {
                AssistUtils.logException(e)
                showSuccessDialog(AssistUtils.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"), "", false)
            }
        })
    }

    /**
     * Collects the rows that survive a rebuild (service category 0, service type 1, asset type 2)
     * and reports the service type. service_type is 1 when the type row's id is 1, 2 when that row
     * has any other id, and 0 when there is no type row.
     */
    private fun buildSelectedListMap(): HashMap<String, Any> {
        val hashMap: HashMap<String, Any> = HashMap<String, Any>()
        val selectedList = ArrayList<SelectModel>()
        var serviceType = 0

        for (selectModel in selectModels) {
            if (selectModel.request_code == 0 || selectModel.request_code == 1 || selectModel.request_code == 2) {
                if (selectModel.request_code == 1) {
                    if (selectModel.id == 1) {
                        serviceType = 1
                    } else {
                        serviceType = 2
                    }
                }
                // The same row objects are added to a separate list, so callers can clear
                // selectModels and add these rows back without losing them.
                selectedList.add(selectModel)
            }
        }

        hashMap["array_list"] = selectedList
        hashMap["service_type"] = serviceType
        return hashMap
    }

    /**
     * Copies the looked-up serial's customer, location and asset data into the matching rows.
     * updateFieldValue leaves a row unchanged when the serial's value reduces to "--".
     */
    private fun fillFieldsFromSerial() {
        for (selectModel in selectModels) {
            when (selectModel.request_code) {
                2 -> loadAssetTypeName(selectModels.indexOf(selectModel))

                3 -> {
                    // A serial with no customer leaves the customer row and the checkbox as they
                    // are.
                    if (AssistUtils2.valueOrDash(serialNoModel.fk_customers_id) == "--") continue

                    // The same approval rule as handleCustomerInfo: approval 1 hides assign-to-me;
                    // otherwise only technicians see it.
                    if(serialNoModel.customer_workorder_approval == 1)
                        createTicketLayoutBinding.cbAssignToMe.visibility = View.GONE
                    else if(AssistUtils.isTechnicianRole(this))
                        createTicketLayoutBinding.cbAssignToMe.visibility = View.VISIBLE

                    updateFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_customers_id, serialNoModel.customer_name)
                }

                4 -> updateFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_customers_locations_id, serialNoModel.location_name)
                5 -> updateFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_building_id, serialNoModel.building_name)
                6 -> updateFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_floor_id, serialNoModel.floor_name)
                7 -> updateFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_department_id, serialNoModel.department_name)
                10 -> updateFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_manufacturer_id, serialNoModel.manufacturer_name)
                11 -> updateFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_category_id, serialNoModel.category_name)
                13 -> updateFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_equipments_id, serialNoModel.equipments_name)
                14 -> updateFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_equipments_model_id, serialNoModel.equipment_model_name)
                15 -> updateFieldValue(selectModels.indexOf(selectModel), serialNoModel.id, serialNoModel.name)
            }
        }
    }

    /**
     * Loads the asset covered by the chosen service package and adds locked asset rows. The caller
     * must set servicePackageModel first, because it is dereferenced with !!.
     */
    private fun loadAssetDetailsFromPackage() {
        createTicketLayoutBinding.etTaskTitle.visibility = View.GONE
        createTicketLayoutBinding.etComments.visibility = View.GONE
        createTicketLayoutBinding.clAttachments.visibility = View.GONE
        // Old serials are cleared at once, so the dialog gets no stale list while the request is
        // pending.
        serialNoList.clear()

        val apiRequestJsonObject = JSONObject()
        apiRequestJsonObject.put("customer_amc_service_id", servicePackageModel!!.customer_amc_service_id)
        apiRequestJsonObject.put("model_id", servicePackageModel!!.model_id)
        assetViewModel.loadAssetSchedule(this, apiRequestJsonObject).observe(this, Observer { it: JSONObject? ->
            if (it.let { it == null } == true) return@Observer
            try {
                val assetDetails = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson<AssetDetailsBasedOnServicePackage>(it!!.getJSONObject("asset_info").toString(), object : TypeToken<AssetDetailsBasedOnServicePackage>() {}.type)

                // Inserted right after service type: index 2 when a service-category row is
                // present, 1 otherwise. A null asset-type row throws here, before any row is
                // added, and the catch below logs it.
                selectModels.add(if (TicketHelper.isFeatureEnabled(this)) 2 else 1, createAssetTypeFromDetails(assetDetails)!!)
                selectModels.addAll(createFieldsFromAsset(assetDetails))
                adapter.updateItems(selectModels)

                // The local serialNoList shadows the field, so the field is assigned through this.
                if (it.has("serialnumber")) {
                    val serialNoList = it.getJSONArray("serialnumber")
                    this.serialNoList = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(serialNoList.toString(), object : TypeToken<ArrayList<SerialNoModel>>() {}.type)
                }
            } catch (e: Exception) {
                AssistUtils.logException(e)
            }
        })
    }

    /**
     * Shows the attachment strip only when there is something in it, and refreshes its adapter
     * only in that case.
     */
    private fun updateAttachmentsView() {
        val hasAttachments = attachments.isNotEmpty()
        createTicketLayoutBinding.rvAttachments.visibility = if (hasAttachments) View.VISIBLE else View.GONE
        if (hasAttachments) attachmentsHorizontalAdapter.updateAttachments(attachments)
    }

    /**
     * Handles a chosen location (4). For full-access users the form is rebuilt like
     * handleCustomerInfo does, using the location's amc_count, and the location is then written
     * back. Other users only get the value stored.
     */
    private fun handleSelectedResult(selectModel: SelectModel, requestCode: Int, data: Intent) {
        if (AssistUtils.hasFullAccess(this)) {
            val selectedListMap = buildSelectedListMap()
            selectModels.clear()
            @Suppress("UNCHECKED_CAST")
            selectModels.addAll(selectedListMap["array_list"] as ArrayList<SelectModel>)
            // Every row other than 0, 1 and 2 is rebuilt from defaults before the location is
            // written back, so selections in those rows are reset.
            if (selectedListMap["service_type"] == 1) {
                selectModels.addAll(buildFormFields(selectModel.amc_count, false))
                createTicketLayoutBinding.etTaskTitle.visibility = View.GONE
                createTicketLayoutBinding.etComments.visibility = View.GONE
                createTicketLayoutBinding.clAttachments.visibility = View.GONE
            } else {
                addLocationFields(selectModel)
            }
            for (selectModelSel in selectModels) {
                if (selectModelSel.request_code == 4) {
                    selectModels[selectModels.indexOf(selectModelSel)].id = selectModel.id
                    selectModels[selectModels.indexOf(selectModelSel)].name = selectModel.name
                    break
                }
            }
            adapter.updateItems(selectModels)
        } else {
            // Stores the location and blanks later rows, as for any other field.
            handleActivityResultData(requestCode, data)
        }
    }

    /**
     * Applies a chosen contract service: stores the package, keeps only rows 0, 1 and 3 to 9,
     * locks service type to the package's kind and records the service in row 9. It then either
     * loads the package's asset or switches to the generic layout.
     */
    private fun handleServicePackageSelected(selectModel: SelectModel, data: Intent) {
        servicePackageModel = data.getParcelableExtra<ServicesBasedAMCModel>("service_package_selected")!!
        val selectModelListSp = ArrayList<SelectModel>()
        // Drops asset type (2), asset rows (10 to 15) and severity (18), which are rebuilt for the
        // package below.
        for (selectModel2 in selectModels) {
            if (selectModel2.request_code != 0 && selectModel2.request_code != 1 && selectModel2.request_code != 3 && selectModel2.request_code != 4 && selectModel2.request_code != 5
                && selectModel2.request_code != 6 && selectModel2.request_code != 7 && selectModel2.request_code != 8 && selectModel2.request_code != 9) continue

            // Service type follows the package: is_service_based_on 1 sets the asset-based type
            // (id 1), anything else the generic type (id 2). The row is then locked against edits.
            if (selectModel2.request_code == 1) {
                if (servicePackageModel!!.is_service_based_on == 1) {
                    selectModel2.id = 1
                    selectModel2.name = AssistUtils.getLocalizedString(this, "ASSIST_ASSET_BASED_TICKET")
                } else {
                    selectModel2.id = 2
                    selectModel2.name = AssistUtils.getLocalizedString(this, "ASSIST_GENERIC_TICKET")
                }
                selectModel2.clickable = false
            } else if (selectModel2.request_code == 9) {
                selectModel2.id = selectModel.id
                selectModel2.name = selectModel.name
            }
            selectModelListSp.add(selectModel2)
        }
        selectModels.clear()
        selectModels.addAll(selectModelListSp)
        // The asset path fills its rows asynchronously, so the adapter refreshes only when
        // loadAssetDetailsFromPackage gets its reply.
        if (servicePackageModel!!.is_service_based_on == 1) {
            loadAssetDetailsFromPackage()
        } else {
            // Generic package: title, comments and attachments become visible, and submit then
            // posts directly.
            createTicketLayoutBinding.etTaskTitle.visibility = View.VISIBLE
            createTicketLayoutBinding.etComments.visibility = View.VISIBLE
            createTicketLayoutBinding.clAttachments.visibility = View.VISIBLE
            selectModels.addAll(createSeverityFields())
            adapter.updateItems(selectModels)
        }
    }

    /**
     * Validates the rows and passes them on as searchdata JSON. Self-diagnosis is opened only when
     * it is enabled in prefs and the chosen asset type is active; otherwise RaiseTickets opens
     * with self_diagnosis false.
     */
    private fun navigateToRaiseTicket() {
        if (!validateFields()) return
        var hasAssetType = false
        // hasAssetType stays false when no asset-type row is set, so self-diagnosis is skipped.
        if (buildSearchFilter().getJSONObject("searchfilter").has("asset_type")) {
            hasAssetType = AssistUtils.isActiveStatus(buildSearchFilter().getJSONObject("searchfilter").get("asset_type") as Int)
        }
        val selfDiagIntent = if (SessionPrefs(this).isSelfDiagnosisEnabled() && hasAssetType) {
            Intent(this, SelfDiagnosisActivity::class.java).putExtra("json_data", buildSearchData().toString())
        } else {
            val rt = Intent(this, RaiseTickets::class.java)
            rt.putExtra("json_data", buildSearchData().toString())
            rt.putExtra("self_diagnosis", false)
            rt
        }
        // Launched with 508; onActivityResult passes RESULT_OK for 508 back to this screen's
        // caller and closes it.
        startActivityForResult(selfDiagIntent, 508)
    }

    /**
     * Direct-submission path: row validation first, then title, then comments, each stopping with
     * its own toast.
     */
    private fun submitTicketIfValid() {
        if (!validateFields()) return
        if (createTicketLayoutBinding.etTaskTitle.text.toString() == "") {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_TASK_TITLE"))
            return
        }
        if (createTicketLayoutBinding.etComments.text.toString() == "") {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
            return
        }
        if (attachments.isNotEmpty()) {
            // Attachments are uploaded first; the dialog calls onAttachmentsReady, which submits
            // with the uploaded models.
            AttachmentUploadDialog(this).newInstance(1001, "", attachments).show(supportFragmentManager, "")
        } else {
            submitTicket(ArrayList())
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Callbacks
    // ---------------------------------------------------------------------------------------------
    override fun onAttachmentsReady(requestCode: Int, imagePath: String, attachmentModel: ArrayList<AttachmentsModel>) {
        // Only the uploaded models are used; requestCode and imagePath are ignored.
        submitTicket(attachmentModel)
    }

    /**
     * One override serves the listeners of both adapters, so view.id tells them apart: the close
     * icon belongs to an attachment at pos, any other view to form row pos.
     */
    override fun onItemClick(pos: Int, view: View) {
        if (view.id == R.id.ic_close) {
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setMessage(AssistUtils.getLocalizedString(this, "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_FILE"))
            alertDialogBuilder.setPositiveButton(AssistUtils.getLocalizedString(this, "ASSIST_YES")) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
                // pos indexes attachments here, not selectModels.
                attachments.removeAt(pos)
                // Called before updateAttachmentsView because that method skips the adapter once
                // the list is empty; without this call the last removed file would stay shown.
                attachmentsHorizontalAdapter.updateAttachments(attachments)
                updateAttachmentsView()
            }
            alertDialogBuilder.setNegativeButton(AssistUtils.getLocalizedString(this, "ASSIST_NO")) { dialog: DialogInterface, _: Int -> dialog.cancel() }
            alertDialogBuilder.show()
        } else {
            // Locked rows (clickable = false), such as those filled from a service package, ignore
            // taps.
            if (selectModels[pos].clickable) openSelectionDialog(pos)
        }
    }

    /**
     * Applies a result by request code. 506 adds attachments, 508 closes with RESULT_OK, and any
     * other code writes the selection into the row with that request_code and blanks every row
     * with a higher code.
     */
    fun handleActivityResultData(requestCode: Int, data: Intent) {
        when (requestCode) {
            506 -> {
                val addedAttachments = data.getParcelableArrayListExtra<AttachmentsModel>("attachments")
                attachments.addAll(addedAttachments!!)
                updateAttachmentsView()
            }
            508 -> {
                setResult(RESULT_OK)
                finish()
            }
            else -> {
                // Every other code expects a SelectModel under selected_list; the !! means the
                // sender must always provide it.
                val selectModelActivity = data.getParcelableExtra<SelectModel>("selected_list")!!
                for (i in 0 until selectModels.size) {
                    // Rows are treated as dependent on lower codes. Example: picking a building
                    // (5) blanks floor (6), department (7), contract rows, asset rows and severity
                    // (18), but keeps rows 0 to 4.
                    if (selectModels[i].request_code == requestCode) {
                        selectModels[i].id = selectModelActivity.id
                        selectModels[i].name = selectModelActivity.name
                        // A serial (15) also fetches its asset info, a service (9) stores its
                        // package, and a new contract (8) drops the old package.
                        when(requestCode) {
                            15 -> requestSearchDetails(0, selectModelActivity.id,  23, "")
                            9 -> servicePackageModel = data.getParcelableExtra<ServicesBasedAMCModel>("service_package_selected")!!
                            8 -> servicePackageModel = null
                        }
                    } else if (requestCode != 0 && selectModels[i].request_code > requestCode && selectModels[i].request_code != 31) {
                        selectModels[i].id = ""
                        selectModels[i].name = ""
                    }
                }
                adapter.updateItems(selectModels)
            }
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled screens leave the form untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The ticket was raised on the next screen, so this screen closes with the same
            // result.
            if (requestCode == 508) {
                setResult(RESULT_OK)
                finish()
                return
            }
            if (requestCode == 506) {
                @Suppress("UNCHECKED_CAST")
                attachments.addAll(data?.getParcelableArrayListExtra<AttachmentsModel>("attachments")!!)
                updateAttachmentsView()
                return
            }
            // A scan from QRCodeSearchActivity starts a serial lookup by barcode, with no customer
            // or trace id.
            if (requestCode == 513) {
                // Cleared so the dialog does not offer serials from a previous package after the
                // scan.
                serialNoList.clear()
                requestSearchDetails(0, 0, 15, data?.getStringExtra("scanned_text")!!)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The title box is shown only in the generic layouts, so its visibility decides
            // between handing the rows on (hidden) and posting directly (visible).
            R.id.btn_submit -> {
                if (createTicketLayoutBinding.etTaskTitle.visibility != View.VISIBLE){
                     navigateToRaiseTicket()
                }
                else if(createTicketLayoutBinding.etTaskTitle.visibility == View.VISIBLE){
                    submitTicketIfValid()
                }
            }

            // Opens the attachment picker with the current list; its result comes back under 506.
            R.id.cl_attachments -> {
                val intent = Intent(this, AttachmentAddActivity::class.java)
                intent.putExtra("attachment_view_type", 3)
                intent.putExtra("attachments", attachments)
                startActivityForResult(intent, 506)
            }
        }
    }

    /**
     * Sets up the binding, view model, both lists and the hidden generic-only fields, then starts
     * the first network load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        setTitle(AssistUtils.getLocalizedString(this, "ASSIST_CREATE_TICKET"))
        createTicketLayoutBinding = DataBindingUtil.setContentView(this, R.layout.new_create_ticket_layout)
        // The view model is created directly by the factory and held only in this field.
        assetViewModel = ViewModelProvider.NewInstanceFactory().create(AssetViewModel::class.java)

        createTicketLayoutBinding.rvFields.layoutManager = LinearLayoutManager(this)
        createTicketLayoutBinding.rvFields.isNestedScrollingEnabled = false
        // The adapter starts empty; rows appear when loadCustomersAndLocations replies.
        adapter = CreateTicketAdapter(ArrayList(), this)
        createTicketLayoutBinding.rvFields.adapter = adapter

        createTicketLayoutBinding.etCustomDefect.hint = AssistUtils.getLocalizedString(this, "ASSIST_CUSTOM_DEFECT")
        // The custom-defect field starts hidden.
        createTicketLayoutBinding.etCustomDefect.visibility = View.GONE

        createTicketLayoutBinding.etTaskTitle.hint = AssistUtils.getLocalizedString(this, "ASSIST_TASK_TITLE")
        createTicketLayoutBinding.etTaskTitle.visibility = View.GONE

        // Attachment mode 1 allows audio attachments as well
        createTicketLayoutBinding.tvAttachmentsMax.text = AssistUtils.getLocalizedString(this, if (SessionPrefs(this).getAttachmentMode() == 1) "ASSIST_ATTACHMENTS_MAX_AUDIO" else "ASSIST_ATTACHMENTS_MAX")
        // Clicks on the attachment area reach onClick, which launches AttachmentAddActivity.
        createTicketLayoutBinding.clAttachments.setOnClickListener(this)

        createTicketLayoutBinding.rvAttachments.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        attachmentsHorizontalAdapter = HorizontalAttachmentAdapter(ArrayList(), this)
        createTicketLayoutBinding.rvAttachments.adapter = attachmentsHorizontalAdapter
        // Comments and attachments start hidden along with the title, so the first submit takes
        // the navigateToRaiseTicket path.
        createTicketLayoutBinding.clAttachments.visibility = View.GONE
        createTicketLayoutBinding.etComments.visibility = View.GONE

        createTicketLayoutBinding.btnSubmit.text = AssistUtils.getLocalizedString(this, "ASSIST_CREATE_TICKET")
        createTicketLayoutBinding.btnSubmit.setOnClickListener(this)

        // Runs last because its reply calls adapter.updateItems, which needs the adapter created
        // above.
        loadCustomersAndLocations()
    }

    /**
     * Adds the clear and barcode-scan menu actions, handled through the toolbar's item listener.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_createticket, menu)
        menu.findItem(R.id.menu_clear).title = AssistUtils.getLocalizedString(this, "ASSIST_CLEAR")
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_clear) {
                // Only users who are both technician and admin have the checkbox hidden on clear.
                if(AssistUtils.isTechnicianRole(this) && AssistUtils.isAdmin(this)) {
                    createTicketLayoutBinding.cbAssignToMe.visibility = View.GONE
                }
                // Clear drops attachments, serials and the package, then rebuilds the default
                // rows.
                attachments.clear()
                attachmentsHorizontalAdapter.notifyDataSetChanged()
                createTicketLayoutBinding.rvAttachments.visibility = View.GONE
                serialNoList.clear()
                servicePackageModel = null
                // amc_count 0 removes contract rows, and buildFormFields hides title, comments and
                // attachments again, returning submit to the navigateToRaiseTicket path.
                selectModels = buildFormFields(0, true)
                adapter.updateItems(selectModels)
            } else if (item.itemId == R.id.menu_barcode_scanner) {
                val intent = Intent(this, QRCodeSearchActivity::class.java)
                intent.putExtra("search_type", 13)
                startActivityForResult(intent, 513)
            }
            // Returning false marks the item as not consumed by this listener.
            false
        }
        return true
    }

   /**
    * Writes a value into row position unless valueOrDash reduces the id to "--", so blank serial
    * data never clears an existing choice. The adapter is refreshed in both cases.
    */
   private fun updateFieldValue(position: Int, id: Any?, name: String?) {
       if(AssistUtils2.valueOrDash(id) != "--") {
           selectModels[position].id = id
           selectModels[position].name = name
       }
       adapter.updateItems(selectModels)
    }

    /**
     * Sets the asset-type row at position from serialNoModel.asset_type and takes its display name
     * from the cached asset types.
     */
    private fun loadAssetTypeName(position: Int) {
        val jsonAssetType = JSONArray(SessionPrefs(this).getAssetTypes())
        val getAssetTypesLength = jsonAssetType.length()
        if (getAssetTypesLength > 0) {
            var rowCount = 0
            do {
                val assetType = jsonAssetType.getJSONObject(rowCount)
                // The id is written on every pass, so it is set even when no cached entry matches;
                // the name then keeps its previous value.
                selectModels[position].id = serialNoModel.asset_type
                // Example: serial asset_type 4 with a cached entry of id 4 takes that entry's name
                // and stops searching.
                if (assetType.getInt("asset_type") == serialNoModel.asset_type) {
                    selectModels[position].name = assetType.getString("asset_type_name")
                    break
                }
                ++rowCount
            } while (rowCount < getAssetTypesLength)
        }
        // Refreshes even when the cache is empty and the row is unchanged.
        adapter.updateItems(selectModels)
    }

    /**
     * Handles a choice in the service-type row (1): keeps rows 0, 1 and 3 to 9, stores the choice,
     * then appends either the asset rows (id 1) or the severity row (any other id).
     */
    fun applyAssetTypeSelection(selectedList: SelectModel) {
        val selectModelListAt = ArrayList<SelectModel>()
        for (selectModelToUpdate in selectModels) {
            // Drops the asset-type row, asset rows and severity, which are re-added below for the
            // chosen type.
            if (selectModelToUpdate.request_code != 0 && selectModelToUpdate.request_code != 3 && selectModelToUpdate.request_code != 4 && selectModelToUpdate.request_code != 5 && selectModelToUpdate.request_code != 6 && selectModelToUpdate.request_code != 7
                && selectModelToUpdate.request_code != 8 && selectModelToUpdate.request_code != 9 && selectModelToUpdate.request_code != 1
            ) continue
            if (selectModelToUpdate.request_code == 1) {
                selectModelToUpdate.id = selectedList.id
                selectModelToUpdate.name = selectedList.name
            }
            selectModelListAt.add(selectModelToUpdate)
        }
        selectModels.clear()
        selectModels.addAll(selectModelListAt)
        // Example: feature enabled and id 2 leaves [0, 1, 3, 4, 5, 6, 7, (8, 9), 18] with title
        // and comments visible, so submit posts directly.
        val fields: ArrayList<SelectModel> = if (selectedList.id == 1) {
            createTicketLayoutBinding.etTaskTitle.visibility = View.GONE
            createTicketLayoutBinding.etComments.visibility = View.GONE
            createTicketLayoutBinding.clAttachments.visibility = View.GONE
            // The asset-type row goes right after service type: position 2 when a service-category
            // row precedes it, 1 otherwise.
            val position = if (TicketHelper.isFeatureEnabled(this)){
                2
            } else 1
            // When there are no cached asset types, no asset-type row is added and the asset rows
            // follow service type directly.
            createAssetTypeModel()?.let { selectModels.add(position, it) }
            createAssetFields()
        } else {
            createTicketLayoutBinding.etTaskTitle.visibility = View.VISIBLE
            createTicketLayoutBinding.etComments.visibility = View.VISIBLE
            createTicketLayoutBinding.clAttachments.visibility = View.VISIBLE
            createSeverityFields()
        }
        // New rows go after the kept ones, so location and contract rows stay above the asset or
        // severity rows.
        selectModels.addAll(fields)
        adapter.updateItems(selectModels)
    }
}
