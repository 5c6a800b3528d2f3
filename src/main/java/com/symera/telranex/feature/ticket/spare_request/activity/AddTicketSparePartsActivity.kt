/*
 * Lets a user pick a spare part for a ticket, enter its quantity and unit cost, and return it to
 * the calling screen. The launching intent sets the mode: with "flag" true it edits a passed-in
 * TicketSpareModel; otherwise it starts empty and can reuse values from "added_spare_list". A part
 * comes either from a filtered selection dialog, once an owner type is chosen into filterBy, or
 * from a QR scan whose matches are shown in a bottom sheet; both paths end in fillSpareFields.
 * Text watchers keep the total current, and onClick validates the form, copies it into
 * selectedSpareModel and finishes with it in "spare_bean".
 */
package com.symera.telranex.feature.ticket.spare_request.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.assist.text.ApiEndpoints
import app.network2.NullStringToEmptyAdapterFactory
import app.assist.ticket.TicketAssistViewModel
import app.databinding.RegistrationFormBinding
import app.dialog.MultipleSelectFilterDialog
import app.dialog.SparePartsSelectDialog
import app.dialog.SpareQrScanSheet
import app.image.ImageUtil
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.TicketHelper
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity
import com.symera.telranex.feature.common.model.SelectModel
import com.symera.telranex.feature.ticket.model.SETicketsModel
import com.symera.telranex.feature.ticket.model.SparePartsModel
import com.symera.telranex.feature.ticket.model.TicketSpareModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements View.OnClickListener so both form buttons share onClick, which tells them apart by
 * view id only when not editing.
 */
class AddTicketSparePartsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Ticket view model, used only to post the scanned QR code for this ticket in
     * onActivityResult.
     */
    lateinit var seTicketsViewModel: TicketAssistViewModel
    private lateinit var activityAddSparePartsBinding: RegistrationFormBinding
    /**
     * Parts matched by the latest QR scan; cleared and refilled on each non-empty response and
     * handed to the scan sheet.
     */
    private val sparePartsList = ArrayList<SparePartsModel>()
    /**
     * Ticket decoded from the "json_object" extra; its id goes to the parts dialog and to the QR
     * lookup.
     */
    private lateinit var bean: SETicketsModel
    /**
     * True when the caller passes "flag"; locks the filter and part fields and shows a single
     * update button.
     */
    private var editMode: Boolean = false
    /**
     * Spare being edited, read only in edit mode; onClick rebuilds selectedSpareModel from it.
     */
    private lateinit var spareSelected: TicketSpareModel
    /**
     * The part that becomes the result; set by the selection dialog, the scan sheet, or onClick in
     * edit mode.
     */
    private lateinit var selectedSpareModel: SparePartsModel
    private var equipmentSparePartsJson = JSONArray()
    /**
     * Spares the caller already added, read only when not editing, so picking the same spare_id
     * again restores its earlier quantity and costs.
     */
    private var addedSpareList = ArrayList<TicketSpareModel>()
    /**
     * Owner type the part is taken from; -1 means none chosen yet. The QR scan maps 0 general
     * stock, 1 customer, 2 location, 3 department, 4 technician, and fillSpareFields prices 0
     * differently from the rest.
     */
    private var filterBy: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        title = AssistUtils.getLocalizedString(this, "ASSIST_ADD_SPARE_PARTS")

        activityAddSparePartsBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_spare_parts)
        seTicketsViewModel = ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel::class.java)

        editMode = intent.getBooleanExtra("flag", false)
        try {
            val ticketString = intent.getStringExtra("json_object")
            // Gson with NullStringToEmptyAdapterFactory turns the "json_object" extra into the
            // ticket model; a parse exception is only logged.
            bean = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
                .fromJson(ticketString, object : TypeToken<SETicketsModel>() {}.type)
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
        bean.approval_required
        activityAddSparePartsBinding.btnCancel.setOnClickListener(this)
        activityAddSparePartsBinding.btnSubmit.setOnClickListener(this)

        // The binding's fields are reused with other meanings: the hints show name as filter by,
        // email as quantity, remarks as unit cost, address as total cost and phone as the spare
        // part.
        activityAddSparePartsBinding.layoutName.hint = AssistUtils.getLocalizedString(this, "ASSIST_FILTER_BY")
        activityAddSparePartsBinding.layoutEmail.hint = AssistUtils.getLocalizedString(this, "ASSIST_QUANTITY")
        activityAddSparePartsBinding.layoutRemarks.hint = AssistUtils.getLocalizedString(this, "ASSIST_UNIT_COST")
        activityAddSparePartsBinding.layoutAddress.hint = AssistUtils.getLocalizedString(this, "ASSIST_COST_ESTIMATION")
        activityAddSparePartsBinding.layoutPhone.hint = AssistUtils.getLocalizedString(this, "ASSIST_SELECT_SPARE_PARTS")

        // Runs before the text watchers below are attached, so filling stored edit values here
        // does not trigger updateTotalCost and the saved total stays as given.
        initFields()
        // Quantity changes recompute the total; text set from code fires this too.
        activityAddSparePartsBinding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                updateTotalCost()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Unit cost changes recompute the total the same way.
        activityAddSparePartsBinding.inputRemarks.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                updateTotalCost()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Opening the part list is blocked while editing and until a filter-by option is chosen,
        // since the dialog is filtered by it.
        activityAddSparePartsBinding.inputPhone.setOnClickListener { v: View? ->
            if (!this@AddTicketSparePartsActivity.editMode) {
                if (filterBy == -1) {
                    AssistUtils2.showToast(
                        this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_SELECT_FILTER_BY_OPTIONS")
                    )
                } else {
                    showFilterDialog()
                }
            }
        }

        activityAddSparePartsBinding.inputName.setOnClickListener { v: View? ->
            if (!editMode) {
                // Single-choice owner type picker; request code 32 is passed to the dialog as is.
                val bundle = Bundle()
                bundle.putBoolean("multiple_selection", false)
                bundle.putInt("request_code", 32)
                val multipleSelectFilterDialog =
                    MultipleSelectFilterDialog(object : MultipleSelectFilterDialog.OnResultListener {
                        override fun onResult(data: Intent) {
                            val modelSelected =
                                data.getParcelableExtra<SelectModel>("selected_list")
                                    ?: SelectModel()

                            // The chosen option's id becomes filterBy, which the part dialog and
                            // the pricing in fillSpareFields then use.
                            filterBy = modelSelected.id as Int
                            activityAddSparePartsBinding.inputName.setText(modelSelected.name ?: "")
                        }
                    })
                multipleSelectFilterDialog.arguments = bundle
                multipleSelectFilterDialog.show(
                    supportFragmentManager,
                    ""
                )
            }
        }
    }

    /**
     * Opens the spare parts dialog for this ticket filtered by filterBy; the part it returns in
     * "selected_list" becomes selectedSpareModel and fills the form.
     */
    private fun showFilterDialog() {
        val bundle = Bundle()
        bundle.putInt("ticket_id", bean.id)
        bundle.putInt("filter_by", filterBy)
        val sparePartsSelectionDialog = SparePartsSelectDialog(object : SparePartsSelectDialog.DialogCloseListener {
            override fun onDialogClosed(data: Intent) {
                selectedSpareModel =
                    data.getParcelableExtra<SparePartsModel>("selected_list")!!
                fillSpareFields(selectedSpareModel)
            }
        })
        sparePartsSelectionDialog.arguments = bundle
        sparePartsSelectionDialog.show(supportFragmentManager, "")
    }

    /**
     * Sets up the form for the mode. Editing shows the stored part, image, costs and owner label,
     * relabels the cancel button as update and hides submit; adding loads the caller's list and
     * shows both buttons as request and replace.
     */
    private fun initFields() {
        if (editMode) {
            selectedPos = intent.getIntExtra("selected_pos", 0)
            spareSelected =
                intent.getParcelableExtra("spare_selected") ?: TicketSpareModel()
            filterBy = spareSelected.consume ?: -1
            activityAddSparePartsBinding.inputName.setText(TicketHelper.getOwnerTypeLabel(this, filterBy))
            activityAddSparePartsBinding.btnCancel.visibility = View.VISIBLE
            activityAddSparePartsBinding.btnSubmit.visibility = View.GONE
            activityAddSparePartsBinding.btnCancel.text = AssistUtils.getLocalizedString(this, "ASSIST_UPDATE")
            activityAddSparePartsBinding.inputPhone.setText(spareSelected.spare_parts_name)
            val baseUrl = ApiEndpoints.getInstance(false, this).getBaseUrl()
            // The image path from the model is appended to the API base URL.
            val imageUrl = baseUrl + spareSelected.equipment_spareparts_image
            ImageUtil.loadImage(this, imageUrl, activityAddSparePartsBinding.imgPhoto)
            activityAddSparePartsBinding.inputRemarks.setText(spareSelected.unit_cost)
            activityAddSparePartsBinding.inputEmail.setText(spareSelected.qty)
            activityAddSparePartsBinding.inputAddress.setText(spareSelected.total_cost)
        } else {
            addedSpareList =
                intent.getParcelableArrayListExtra("added_spare_list") ?: ArrayList()
            activityAddSparePartsBinding.btnCancel.visibility = View.VISIBLE
            activityAddSparePartsBinding.btnSubmit.visibility = View.VISIBLE
            activityAddSparePartsBinding.btnCancel.text = AssistUtils.getLocalizedString(this, "ASSIST_REQUEST")
            activityAddSparePartsBinding.btnSubmit.text = AssistUtils.getLocalizedString(this, "ASSIST_REPLACE")
        }
    }

    /**
     * Index of the edited entry in the caller's list, read from "selected_pos" and echoed back in
     * the result so the caller can tell which entry it is.
     */
    private var selectedPos = 0

    /**
     * Shows the chosen part's name and image, then its costs. A spare_id already in addedSpareList
     * restores that entry's values; otherwise the unit cost depends on filterBy and quantity and
     * total start at 0.
     */
    private fun fillSpareFields(sparePartsModel: SparePartsModel) {
        activityAddSparePartsBinding.inputPhone.setText(sparePartsModel.spareparts_name)
        val baseUrl =
            ApiEndpoints.getInstance(false, this).getBaseUrl()
        val imageUrl = baseUrl + sparePartsModel.equipment_spareparts_image
        ImageUtil.loadImage(this, imageUrl, activityAddSparePartsBinding.imgPhoto)

        // Reuse the values of a spare part that was already added to the list
        var pos = -1
        if (addedSpareList.isNotEmpty()) {
            // The loop does not stop at a match, so a later entry with the same spare_id wins.
            for (model in addedSpareList) {
                if (model.spare_id == sparePartsModel.spare_id) {
                    pos = addedSpareList.indexOf(model)
                }
            }
        }
        var cost: String? = null
        if (pos != -1) {
            cost = addedSpareList[pos].unit_cost
            // Unit cost and quantity go in first; each set fires updateTotalCost, and the stored
            // total is then written over that result.
            activityAddSparePartsBinding.inputRemarks.setText(cost)
            activityAddSparePartsBinding.inputEmail.setText(addedSpareList[pos].qty)
            activityAddSparePartsBinding.inputAddress.setText(addedSpareList[pos].total_cost)
        } else {
            // For general stock (0) the location price is used unless dashIfEmpty turns it into
            // "--", in which case the part's own price is used; every other owner type uses
            // location_price.
            if (filterBy == 0) {
                cost = if (AssistUtils2.dashIfEmpty(sparePartsModel.location_spareparts_price)
                    != "--"
                ) sparePartsModel.location_spareparts_price else sparePartsModel.spareparts_price
            } else {
                cost = sparePartsModel.location_price
            }
            activityAddSparePartsBinding.inputRemarks.setText(cost)
            // Quantity 0 makes the watcher compute a total of "0.0", which the next line replaces
            // with the plain "0".
            activityAddSparePartsBinding.inputEmail.setText("0")
            activityAddSparePartsBinding.inputAddress.setText("0")
        }
    }

    /**
     * The scan menu is only inflated when adding; its item starts the QR search screen with search
     * type 18 under request code 54, and the listener returns false.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!editMode) {
            toolbar.inflateMenu(R.menu.scan_spare_menu)
            toolbar.setOnMenuItemClickListener { item: MenuItem ->
                if (item.itemId == R.id.scan_qr) {
                    startActivityForResult(
                        Intent(
                            this@AddTicketSparePartsActivity,
                            QRCodeSearchActivity::class.java
                        ).putExtra(
                            "search_type",
                            18
                        ),
                        54
                    )
                }
                false
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 54: result of the QR code scan started from the menu
        if (resultCode == RESULT_OK && requestCode == 54) {
            // A missing intent or extra leaves the code empty, and it is still sent with the
            // ticket id.
            var qrCode = ""
            if (data != null) qrCode = data.getStringExtra("scanned_text") ?: ""
            val jsonObject = JSONObject()
                .put("id", bean.id)
                .put("qr_code", qrCode)
            // The ticket action call returns an observable result; the response is read for an
            // "equipment_spareparts" array of matching parts.
            seTicketsViewModel.postTicketAction(
                this,
                jsonObject,
                true
            )
                .observe(this) { jsonObject: JSONObject ->
                    equipmentSparePartsJson =
                        jsonObject.getJSONArray("equipment_spareparts")
                    if (equipmentSparePartsJson.length() > 0) {
                        sparePartsList.clear()
                        val sparePartsModelList =
                            GsonBuilder()
                                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                .create()
                                .fromJson<ArrayList<SparePartsModel>>(
                                    equipmentSparePartsJson.toString(),
                                    object : TypeToken<ArrayList<SparePartsModel>>() {}.type
                                )
                        sparePartsList.addAll(sparePartsModelList)
                        // The consume type follows the first assigned owner: customer, location, department, technician, else general stock
                        for (model in sparePartsList) {
                            var consumeName: String? = null
                            // Branches are checked in order, so a part with a customer id counts
                            // as customer even if other owner ids are filled too.
                            if (AssistUtils2.valueOrDash(model.fk_customers_id)
                                != "--"
                            ) {
                                model.consume = 1
                                consumeName = "ASSIST_CUSTOMER"
                            } else if (AssistUtils2.valueOrDash(model.fk_customers_locations_id)
                                != "--"
                            ) {
                                model.consume = 2
                                consumeName = "ASSIST_LOCATION"
                            } else if (AssistUtils2.valueOrDash(model.fk_department_id)
                                != "--"
                            ) {
                                model.consume = 3
                                consumeName = "ASSIST_DEPARTMENT"
                            } else if (AssistUtils2.valueOrDash(model.fk_users_id)
                                != "--"
                            ) {
                                model.consume = 4
                                consumeName = "ASSIST_TECHNICIAN"
                            } else {
                                model.consume = 0
                                consumeName = "ASSIST_GENERAL_STOCK"
                            }

                            // The label is localized per part so the sheet and the filter field
                            // can show it.
                            model.consume_name = AssistUtils.getLocalizedString(this, consumeName)

                        }
                        // Picking a scanned part sets filterBy from its consume and fills the
                        // filter field before fillSpareFields, so the pricing branch there sees
                        // the new owner type.
                        SpareQrScanSheet(object : SpareQrScanSheet.SparePartSelectListener {
                            override fun onSparePartSelected(spare: SparePartsModel) {
                                selectedSpareModel = spare
                                filterBy = selectedSpareModel.consume ?: -1
                                activityAddSparePartsBinding.inputName.setText(selectedSpareModel.consume_name)
                                fillSpareFields(selectedSpareModel)
                            }
                        }).withSpareParts(sparePartsList)
                            .show(supportFragmentManager, "")
                    } else {
                        // An empty array means no part matched the scanned code.
                        AssistUtils2.showToast(
                            this,
                            AssistUtils.getLocalizedString(this, "ASSIST_QR_CODE_DOES_NOT_MATCH")
                        )
                    }
                }
        }
    }

    /**
     * Multiplies the parsed unit cost and quantity and writes the Double text into the total
     * field; for example unit cost "12.5" and quantity "4" give "50.0". The total field has no
     * watcher, so this does not loop.
     */
    fun updateTotalCost() {
        val unitCost = AssistUtils2
            .parseDoubleOrZero(activityAddSparePartsBinding.inputRemarks.text.toString())

        val qty = AssistUtils2
            .parseDoubleOrZero(activityAddSparePartsBinding.inputEmail.text.toString())

        val total = unitCost * qty
        activityAddSparePartsBinding.inputAddress.setText(total.toString())
    }

    /**
     * Handles both buttons. In edit mode the result is rebuilt from spareSelected, keeping its
     * ids, image, consume and categories. The form then needs a part name, a unit cost (checked
     * while the cancel button is visible) and a quantity; the first missing one shows a toast and
     * stops.
     */
    override fun onClick(v: View?) {
        if (editMode) {
            selectedSpareModel = SparePartsModel(
                id = spareSelected.id,
                spare_id = spareSelected.spare_id,
                spareparts_name = spareSelected.spare_parts_name,
                equipment_spareparts_image = spareSelected.equipment_spareparts_image,
                consume = spareSelected.consume,
                category = spareSelected.category,
                sub_category = spareSelected.sub_category
            )
        }
        if (activityAddSparePartsBinding.inputPhone.text.toString().equals(
                "",
                true
            )
        ) {
            AssistUtils2.showToast(
                this,
                AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_SPAREPART")
            )
            return
        } else if (activityAddSparePartsBinding.btnCancel.visibility == View.VISIBLE && activityAddSparePartsBinding.inputRemarks.length() == 0) {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_VALID_COST"))
                return
        }
        else if (activityAddSparePartsBinding.inputEmail.length() == 0) {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_VALID_QUANTITY"))
            return
        }


        // Form values overwrite the model: quantity as a parsed number, unit cost and total as the
        // text shown, consume as the current filterBy.
        selectedSpareModel.quantitiy = AssistUtils2
            .parseDoubleOrZero(activityAddSparePartsBinding.inputEmail.text.toString())

        selectedSpareModel.spareparts_price = activityAddSparePartsBinding.inputRemarks.text.toString()
        selectedSpareModel.total_cost = activityAddSparePartsBinding.inputAddress.text.toString()
        selectedSpareModel.consume = filterBy
        // Request type keeps the stored status when editing; otherwise the clicked button's id
        // picks 1 for btn_replace or 2 for btn_request.
        if (editMode) {
            selectedSpareModel.request_type = spareSelected.spareparts_request_status
            intent.putExtra("selected_pos", selectedPos)
        } else if (v?.id ==R.id.btn_replace) {
            selectedSpareModel.request_type = 1
        } else if (v?.id ==R.id.btn_request) {
            selectedSpareModel.request_type = 2
        }
        // The result is the launching intent itself, so it carries the incoming extras plus
        // "spare_bean" and, when editing, "selected_pos".
        val data = intent
        data.putExtra("spare_bean", selectedSpareModel)
        setResult(RESULT_OK, data)
        finish()
    }
}
