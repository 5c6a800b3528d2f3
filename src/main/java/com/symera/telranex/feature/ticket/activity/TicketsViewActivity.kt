/*
 * Shows one maintenance ticket by loading its details through MaintenanceViewModel, parsing them
 * with Gson into a TicketsModel, an engineer list, spare parts and attachments, and rendering them
 * as a details list, an engineer list and a set of action buttons that depend on the ticket's
 * status. ticketsModel is the shared state most methods read. It comes from the launching intent
 * or the server reply, and result callbacks change it in place, write the new status to the Room
 * database and call updateActionButtons to redraw. Engineer actions arrive through
 * ServiceEnggAdapter clicks and dialogs report back through the listener interfaces. Screens
 * opened for a result report back by request code in onActivityResult.
 */
package com.symera.telranex.feature.ticket.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DetailsAdapter
import app.appointment.CancelDialogFragment
import app.appointment.ReopenReasonDialogFragment
import app.assist.ticket.MaintenanceViewModel
import app.network2.NullStringToEmptyAdapterFactory
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.AttachmentHelper
import app.assist3.TicketHelper
import app.databinding.ToolbarBaseBinding
import app.resourceids.ViewIds
import app.appbar.AppBarStateListener
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.GsonBuilder
import com.symera.telranex.feature.attachment.activity.AttachmentInstallationDocumentActivity
import com.symera.telranex.feature.attachment.activity.AttachmentsViewActivity
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.feature.common.model.DetailsModel
import com.symera.telranex.feature.common.model.TrackingDetailModel
import com.symera.telranex.feature.ticket.model.CommentsModel
import com.symera.telranex.feature.ticket.model.ServiceEnggModel
import com.symera.telranex.feature.ticket.model.SparePartsModell
import com.symera.telranex.feature.ticket.model.TicketsModel
import com.symera.telranex.feature.workorder.activity.WorkOrderActivity
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.telranex.utils.pdf_library.PDFViewActivity
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R
import org.json.JSONException
import org.json.JSONObject
import ticket.adapter.ServiceEnggAdapter

/**
 * Acts as its own click handler for the bottom bar and the action buttons, and as the callback
 * target for the engineer list, the details list and both reason dialogs, so user input funnels
 * into onClick, onItemClick, onReasonSubmitted and onReopenConfirm.
 */
class TicketsViewActivity : AppCompatActivity(),View.OnClickListener,
    ServiceEnggAdapter.ItemClickListener, DetailsAdapter.OnItemClickListener,
    CancelDialogFragment.DialogCloseListener, ReopenReasonDialogFragment.ReopenListener {

    /**
     * Binding for the ticket_view_details layout, set first in onCreate; every other method
     * reaches views through it, including bottom bar views found by ViewIds lookup.
     */
    private lateinit var activityViewTicketsBinding: ToolbarBaseBinding
    /**
     * The ticket being shown. It is set from the intent in onCreate, replaced on every successful
     * server load and mutated in place by the status setters; methods that can run before a load
     * guard it with isInitialized.
     */
    private lateinit var ticketsModel: TicketsModel
    /**
     * Only assigned when the server reply carries tracking_detail as an object, so
     * addTrackingDetails checks isInitialized before reading it.
     */
    private lateinit var trackingDetailModel: TrackingDetailModel
    /**
     * Adapter for listDetails; created in onCreate before any load so populateDetails,
     * addTrackingDetails and addReportsSection can call updateItems on it.
     */
    private lateinit var detailsAdapter: DetailsAdapter
    /**
     * Built by updateAssignList only for a non-empty engineer list, so code that notifies it must
     * either come from an engineer row click or check the list first, as setAllEngineersStatus
     * does.
     */
    private lateinit var assignServiceEnggAdapter: ServiceEnggAdapter
    private val adapterList = ArrayList<DetailsModel>()
    /**
     * Engineers on the ticket, parsed from the first accordionData entry. Row positions from
     * ServiceEnggAdapter index into it, and local status changes write to its elements before
     * notifying the adapter.
     */
    private var serviceEnggList: ArrayList<ServiceEnggModel> = ArrayList()
    /**
     * Attachments parsed from the ticket reply, or replaced by the list the attachments screen
     * returns with request 507; sent back to that screen on the next open.
     */
    private var attachmentsList: ArrayList<AttachmentsModel> = ArrayList()
    /**
     * Spare parts parsed from sparePartsDetails, passed unchanged to the spare parts screen.
     */
    private var sparePartsModell: ArrayList<SparePartsModell> = ArrayList()
    /**
     * Created in onCreate; each fetch or submit call returns an observable that is watched with
     * this activity as lifecycle owner.
     */
    private lateinit var ticketsViewModel: MaintenanceViewModel
    /**
     * Rows for the details adapter. populateDetails replaces it with a new list, while
     * addTrackingDetails and addReportsSection append to it, so they must run after
     * populateDetails or their rows are lost. onItemClick reads it by adapter position for report
     * rows.
     */
    private var detailsList  = ArrayList<DetailsModel>()

    /* contract details for tickets*/
    private fun addContractDetails() {
        // A "--" label means no contract information, and then the whole block of four rows is
        // skipped rather than showing empty values.
        val contractStatusText = AssistUtils.getContractLabel(this, ticketsModel.is_under_amc)
        if (contractStatusText == "--") return

        detailsList.add(
            DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_CONTRACT_TYPE"), contractStatusText, false, false)
        )

        detailsList.add(
            DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_CONTRACT_NAME"), ticketsModel.contract_name, false, false)
        )

        // Stored contract dates come as yyyy-MM-dd and are shown as dd-MMM-yyyy through
        // convertDateFormat, for both start and end.
        detailsList.add(
            DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_START_DATE"),  AssistUtils2.convertDateFormat(ticketsModel.contract_start_date, "yyyy-MM-dd", "dd-MMM-yyyy"), false, false)
        )

        detailsList.add(
            DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_END_DATE"),  AssistUtils2.convertDateFormat(ticketsModel.contract_end_date, "yyyy-MM-dd", "dd-MMM-yyyy"), false, false)
        )
    }
    /*criticality for the selected ticket*/
    private fun addCriticality() {
        // The dashed value is only used for the check; the row itself shows the raw criticality.
        // The other add methods below follow the same pattern.
        val criticality = AssistUtils2.dashIfEmpty(ticketsModel.criticality)
        if (!criticality.equals("--", true)) {
            detailsList.add(
                DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_CRITICALITY"), ticketsModel.criticality, false, false)
            )
        }
    }
    /*customer name  for the selected ticket*/
    private fun addCustomerName() {
        // The customer name row is only added when AssistUtils.isAdmin reports an admin user.
        if (AssistUtils.isAdmin(this)) {
            detailsList.add(
                DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER_NAME"), ticketsModel.customer_name, false, false)
            )
        }
    }
    /*department details for the selected ticket*/
    private fun addDepartment() {
        val department = AssistUtils2.dashIfEmpty(ticketsModel.department_name)
        if (!department.equals("--", true)) {
            detailsList.add(
                DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_DEPARTMENT"), ticketsModel.department_name, false, false)
            )
        }
    }
    /*floor details for the selected ticket
    */
    private fun addFloor() {
        val floor = AssistUtils2.dashIfEmpty(ticketsModel.floor_name)
        if (!floor.equals("--", true)) {
            detailsList.add(
                DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_FLOOR"), ticketsModel.floor_name, false, false)
            )
        }
    }
    /*Location details for the selected ticket*/
    private fun addLocation() {
        val location = AssistUtils2.dashIfEmpty(ticketsModel.location_name)
        if (!location.equals("--", true)) {
            detailsList.add(
                DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"), ticketsModel.location_name, false, false)
            )
        }
    }
    /**
     * Asset manufacturer details for the selected ticket
     */
    private fun addManufacturer() {
        val manufacturer = AssistUtils2.dashIfEmpty(ticketsModel.manufacturer_name)
        // Needs two conditions: a manufacturer that is not empty and AssistUtils reporting asset
        // field 1 as visible for this asset type. The label key comes from getAssetFieldKey with
        // the same type and index, so the check and the label stay paired.
        if (!manufacturer.equals("--", true) && AssistUtils.isAssetFieldVisible(this, ticketsModel.asset_type, 1)) {
            detailsList.add(
                DetailsModel(AssistUtils.getLocalizedString(this, AssistUtils.getAssetFieldKey(this, ticketsModel.asset_type, 1)), ticketsModel.manufacturer_name, false, false)
            )
        }
    }
    /*
    * Serial number of the asset for the selected tickets
    * */
    private fun addSerialNumber() {
        // Unlike most rows, the serial number is added with no empty check, so it appears even
        // when the value is empty.
        detailsList.add(
            DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_SERIAL_NUMBER"), ticketsModel.serialnumber, false, false)
        )
    }
    /**
     * Report section for completed tickets with the breakdown service report
     */
    private fun addReportsSection() {
        // Only tickets with ticket_status 4 get a reports block; for any other status this returns
        // before touching the adapter.
        if (ticketsModel.ticket_status != 4) return

        val reportsModelList = ArrayList<DetailsModel>()

        // Heading row: title and value carry the same localized text and the third argument is
        // true, matching the other section headings in this file.
        reportsModelList.add(
            DetailsModel(
                AssistUtils.getLocalizedString(this, "ASSIST_REPORTS"),
                AssistUtils.getLocalizedString(this, "ASSIST_REPORTS"), true, false
            )
        )

        // completed_document holds the path that onItemClick later hands to PDFViewActivity. The
        // row is built with the fourth argument true, unlike the plain detail rows.
        val bookingFile = AssistUtils2.dashIfEmpty(ticketsModel.completed_document)
        if (!bookingFile.equals("--")) {
            reportsModelList.add(
                DetailsModel(
                    AssistUtils.getLocalizedString(this, "ASSIST_BREAKDOWN_SERVICE_REPORT"),
                    ticketsModel.completed_document, false, true
                )
            )
        }

        // The heading is only kept when at least one report row follows it. Example: an empty
        // completed_document leaves a list of size 1, so nothing is appended and no bare Reports
        // heading appears.
        if (reportsModelList.size > 1) {
            detailsList.addAll(reportsModelList)
        }

        // Pushes the list even when nothing was appended, so tracking rows added just before in
        // the same load are shown too.
        detailsAdapter.updateItems(detailsList)
    }

    /**
     * True when every engineer that is not replaced has status 12 or higher
     */
    private fun allEngineersDone(): Boolean {
        // Replaced engineers are ignored. Example: [(replaced 0, status 12), (replaced 1, status
        // 4)] gives true; adding (replaced 0, status 10) gives false. An empty list gives true,
        // since all on an empty collection is true.
        return serviceEnggList.all {
            it.replaced_status == 1 || it.service_engineer_ticket_status >= 12
        }
    }

    /**
     * Checks isInitialized first because the parcel read in onCreate may throw and leave
     * ticketsModel unset; after that any id other than the empty string counts. onCreate uses this
     * to choose between load actions 1 and 2.
     */
    private val hasTicketId: Boolean
        get() = ::ticketsModel.isInitialized && ticketsModel.id != ""

    private fun ticketToJson(): String {
        // Same Gson setup as the parsing in loadTicketDetails, so the JSON sent to other screens
        // uses the same adapter factory as the data read from the server.
        val gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
        // The anonymous TypeToken subclass hands Gson the full declared type.
        return gson.toJson(ticketsModel, object : com.google.gson.reflect.TypeToken<TicketsModel>() {}.type)
    }

    /**
     * Load ticket details for tickets
     */
    private fun loadTicketDetails(action: Int, jsonObject: JSONObject) {
        // Catches JSON errors raised while building and registering the request; parse errors
        // inside the callback go to the inner catch. Either way the engineer bar and list are
        // hidden.
        try {
            // action picks what is redrawn once the reply arrives: 1 when populateDetails already
            // ran from the intent's model, 2 when nothing was shown yet, 3 for a refresh after the
            // assign or spare parts screens.
            ticketsViewModel.fetchList(this@TicketsViewActivity, jsonObject)
                .observe(this@TicketsViewActivity) { response ->
                    response?.let {
                        // A null response skips this whole block and leaves the screen as it was.
                        try {
                        // This local shadows the parameter of the same name. The ticket lives
                        // under response.ticketDetails, and a missing key throws JSONException
                        // into the inner catch.
                        val jsonObject = response.getJSONObject("response").getJSONObject("ticketDetails")

                        val gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                        // ticketsModel is replaced here, before the optional sections are read, so
                        // a later failure leaves the new model next to the old lists.
                        ticketsModel = gson.fromJson(jsonObject.toString(), object : com.google.gson.reflect.TypeToken<TicketsModel>() {}.type)

                        // Checked for being a JSONObject as well as present, so a null or other
                        // value leaves trackingDetailModel as it was.
                        if (jsonObject.has("tracking_detail") && jsonObject.get("tracking_detail") is JSONObject) {
                            val trackingObj = jsonObject.getJSONObject("tracking_detail")
                            trackingDetailModel = gson.fromJson(trackingObj.toString(), object : com.google.gson.reflect.TypeToken<TrackingDetailModel>() {}.type)
                        }

                        if (jsonObject.has("accordionData")) {
                            // Only the first accordionData entry is read; its serviceEnginners
                            // array becomes the whole engineer list.
                            val accordionData = jsonObject.getJSONArray("accordionData").getJSONObject(0)
                            val engineersList = accordionData.getJSONArray("serviceEnginners")
                            // TypeToken subclasses keep generic arguments such as
                            // ArrayList<ServiceEnggModel> at runtime, which plain class literals
                            // lose to erasure.
                            serviceEnggList = gson.fromJson(engineersList.toString(), object : com.google.gson.reflect.TypeToken<ArrayList<ServiceEnggModel>>() {}.type)
                        } else {
                            // Without accordionData the engineer section is hidden, and
                            // serviceEnggList keeps whatever it held before.
                            activityViewTicketsBinding.barView.visibility = View.GONE
                            activityViewTicketsBinding.recyclerview.visibility = View.GONE
                        }

                        if (jsonObject.has("sparePartsDetails")) {
                            val sparePartsJsonArray = jsonObject.getJSONArray("sparePartsDetails")
                            sparePartsModell = gson.fromJson(sparePartsJsonArray.toString(), object : com.google.gson.reflect.TypeToken<ArrayList<SparePartsModell>>() {}.type)
                        }

                        // comments and attachments are read without a has check, unlike the
                        // sections above, so a reply lacking either throws into the inner catch
                        // after the model and lists above are already updated.
                        val commentsJsonArray = jsonObject.getJSONArray("comments")
                        val commentsList: ArrayList<CommentsModel> = gson.fromJson(commentsJsonArray.toString(), object : com.google.gson.reflect.TypeToken<ArrayList<CommentsModel>>() {}.type)

                        val attachmentsJsonArray = jsonObject.getJSONArray("attachments")
                        // Attachments are parsed through AttachmentHelper rather than Gson.
                        attachmentsList = AttachmentHelper.actions.parseAttachments(attachmentsJsonArray)

                        // Any other action value parses the data but redraws nothing.
                        when (action) {
                            // Action 1: details were already built from the intent model, so only
                            // buttons, problem text and engineers are refreshed, then tracking and
                            // report rows are appended.
                            1 -> {
                                updateActionButtons()
                                updateProblemText()
                                updateAssignList()
                                addTrackingDetails()
                                addReportsSection()
                            }
                            // Action 2: first load without a model, so populateDetails builds the
                            // list before the append steps add to it.
                            2 -> {
                                populateDetails()
                                updateActionButtons()
                                updateAssignList()
                                addTrackingDetails()
                                addReportsSection()
                            }
                            // Action 3: after returning from another screen the details list is
                            // left alone; the defect text is recomputed and saved locally.
                            3 -> {
                                updateActionButtons()
                                updateAssignList()
                                updateProblemText()
                                saveDefectType()
                            }
                        }
                        } catch (ex: JSONException) {
                            AssistUtils.logException(ex)
                            activityViewTicketsBinding.barView.visibility = View.GONE
                            activityViewTicketsBinding.recyclerview.visibility = View.GONE
                        }
                    }
                }
        } catch (ex: JSONException) {
            AssistUtils.logException(ex)
            activityViewTicketsBinding.barView.visibility = View.GONE
            activityViewTicketsBinding.recyclerview.visibility = View.GONE
        }
    }

    /**
     * Showing tickets details on detail screen for tickets
     */
    private fun populateDetails() {
        // Header fields come first; updateOverdueIcon reads ticket_overdue and ticket_status to
        // show or hide the overdue marker.
        activityViewTicketsBinding.ticketId.text = ticketsModel.ticket_id
        updateProblemText()
        updateOverdueIcon()

        // A new list rather than clear(), so any rows appended earlier by addTrackingDetails or
        // addReportsSection are dropped from what is shown next.
        detailsList = ArrayList()
        detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_TICKET_DETAILS"), AssistUtils.getLocalizedString(this, "ASSIST_TICKET_DETAILS"), true, false))

        // The defect row is left out for installation tickets, as judged by TicketHelper from
        // working_in_problem.
        if (!TicketHelper.isInstallationTicket(ticketsModel.working_in_problem)) {
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_DEFECT"), ticketsModel.defect, false, false))
        }

        detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_TICKET_ID"), ticketsModel.ticket_id, false, false))

        // schedule_reference_id is shown only when TicketHelper.isCorrectiveTicket accepts
        // is_schedule_ticket.
        if (TicketHelper.isCorrectiveTicket(ticketsModel.is_schedule_ticket)) {
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_SCHEDULE_ID"), ticketsModel.schedule_reference_id, false, false))
        }

        // The raised date is rebuilt from two conversions of ticket_date: the dd-MMM-yyyy form is
        // split on "-" into day, month and year, then joined with spaces and followed by the hh:mm
        // a time, giving the shape "dd MMM yyyy hh:mm a". The indexing needs three parts, so the
        // converted date must contain two dashes.
        val ticketDate = AssistUtils2.convertDateFormat(ticketsModel.ticket_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy")
        val ticketDateSplit = ticketDate.split("-")
        val ticketTime = AssistUtils2.convertDateFormat(ticketsModel.ticket_date, "yyyy-MM-dd HH:mm:ss", "hh:mm a")
        // Each part is trimmed of spaces and control characters, meaning anything at or below ' ',
        // before joining.
        val ticketRaisedDate = "${ticketDateSplit[0].trim { it <= ' ' }} ${ticketDateSplit[1].trim { it <= ' ' }} ${ticketDateSplit[2].trim { it <= ' ' }} $ticketTime"
        detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_RAISED_DATE"), ticketRaisedDate, false, false))

        // Service category is shown only when set; severity, added after it, has no empty check.
        val categoryName = AssistUtils2.dashIfEmpty(ticketsModel.service_category_name)
        if (!categoryName.equals("--")) {
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_SERVICE_CATEGORY"), ticketsModel.service_category_name, false, false))
        }

        detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_SEVERITY"), ticketsModel.priority_label, false, false))

        val taskItem = AssistUtils2.dashIfEmpty(ticketsModel.task_item)
        if (!taskItem.equals("--")) {
            // parameter_type 3 shows a min-max range, any other type only parameter_min, and both
            // add a second line with parameter_answer. Example for type 3 with min 10 and max 20:
            // "<range of> '<task_item>' <should be> '<type label>' 10-20", newline, "<alert value
            // shown as> '<answer>' ".
            if (ticketsModel.parameter_type == 3) {
                val parameterValue = StringBuilder().append(AssistUtils.getLocalizedString(this, "ASSIST_RANGE_OF")).append(" '").append(ticketsModel.task_item).append("' ").append(AssistUtils.getLocalizedString(this, "ASSIST_SHOULD_BE")).append(" '").append(TicketHelper.getParameterTypeLabel(this, ticketsModel.parameter_type)).append("' ").append(ticketsModel.parameter_min).append("-").append(ticketsModel.parameter_max).append("\n").append(AssistUtils.getLocalizedString(this, "ASSIST_ALERT_VALUE_SHOWN_AS")).append(" '").append(ticketsModel.parameter_answer).append("' ").toString()
                // The whole sentence goes into the title with an empty value, and these are the
                // only rows built with a fifth argument of true.
                detailsList.add(DetailsModel(parameterValue, "", false, false, true))
            } else {
                val parameterValue = StringBuilder().append(AssistUtils.getLocalizedString(this, "ASSIST_RANGE_OF")).append(" '").append(ticketsModel.task_item).append("' ").append(AssistUtils.getLocalizedString(this, "ASSIST_SHOULD_BE")).append(" '").append(TicketHelper.getParameterTypeLabel(this, ticketsModel.parameter_type)).append("' ").append(ticketsModel.parameter_min).append("\n").append(AssistUtils.getLocalizedString(this, "ASSIST_ALERT_VALUE_SHOWN_AS")).append(" '").append(ticketsModel.parameter_answer).append("' ").toString()
                detailsList.add(DetailsModel(parameterValue, "", false, false, true))
            }
        }

        // Asset rows are skipped for tickets TicketHelper treats as external; the order of the add
        // calls is the display order.
        if (!TicketHelper.isExternalTicket(ticketsModel.ticket_type)) {
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_ASSET_DETAILS"), AssistUtils.getLocalizedString(this, "ASSIST_ASSET_DETAILS"), true, false))
            addEquipmentName()
            addEquipmentModel()
            addSerialNumber()
            addAssetNumber()
            addCapacityRating()
            addCriticality()
            addManufacturer()
            addCategory()
            addContractDetails()
        }

        // Users with full access get a Location heading, others a Customer heading; the same rows
        // follow either way, with customer name still limited to admins.
        if (AssistUtils.hasFullAccess(this)) detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_LOCATION_DETAILS"), AssistUtils.getLocalizedString(this, "ASSIST_LOCATION_DETAILS"), true, false))
        else detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER_DETAILS"), AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER_DETAILS"), true, false))

        addCustomerName()
        addLocation()
        addBuilding()
        addFloor()
        addDepartment()

        // raised_by has no empty check; contract number and service name follow and are added only
        // when set.
        detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_RAISED_BY"), ticketsModel.raisedby, false, false))
        addContractNumberAndService()
        // Hands the rebuilt list to the adapter; rows appended later need their own updateItems
        // call, which the append steps make.
        detailsAdapter.updateItems(detailsList)
    }

    /**
     * Sends the reason via fetchAssignments. On reply it shows response.response.message, sets
     * status 5, which also writes to the database and redraws buttons, and closes the screen.
     */
    private fun submitReopen(jsonObj: JSONObject) {
        ticketsViewModel.fetchAssignments(this@TicketsViewActivity, jsonObj)
            .observe(this@TicketsViewActivity) { response ->
                AssistUtils2.showToast(this@TicketsViewActivity, response.getJSONObject("response").getString("message"))

                setTicketStatus(5)
                finish()
            }
    }

    /**
     * After submit, set all engineers to status 4 and the ticket status to 2
     */
    private fun submitSpareRequest(jsonObj: JSONObject) {
        // Sends the comments via fetchWorkLog; the reply message sits under response.response,
        // unlike the engineer actions below, which read message at the top level.
        ticketsViewModel.fetchWorkLog(this@TicketsViewActivity, jsonObj)
            .observe(this@TicketsViewActivity) { response ->
                AssistUtils2.showToast(this@TicketsViewActivity, response.getJSONObject("response").getString("message"))

                // Engineer statuses are set before the ticket status, so updateActionButtons, run
                // inside setTicketStatus, already sees status 4 engineers when it evaluates the
                // status 2 branch.
                setAllEngineersStatus(4)

                setTicketStatus(2)
            }
    }

    /**
     * Mark the engineer's issue as fixed (status 12).
     * When all engineers are done the ticket status is set to 6.
     */
    private fun markIssueFixed(position: Int) {
        // Request body: the ticket id plus the id of the engineer at the clicked row.
        val jsonObj = JSONObject()
        jsonObj.put("id", ticketsModel.id)
        jsonObj.put("serviceengineerID", serviceEnggList[position].id)

        // Sent through fetchSchedule; the reply's top-level message is shown, then the row is
        // updated locally without reloading the ticket.
        ticketsViewModel.fetchSchedule(this@TicketsViewActivity, jsonObj)
            .observe(this@TicketsViewActivity) { response ->
                AssistUtils2.showToast(this@TicketsViewActivity, response.getString("message"))

                // Status 12 meets the threshold allEngineersDone checks, so marking the last
                // unreplaced engineer here moves the ticket to status 6.
                serviceEnggList[position].service_engineer_ticket_status = 12
                assignServiceEnggAdapter.notifyItemChanged(position)

                if (allEngineersDone()) {
                    setTicketStatus(6)
                    updateActionButtons()
                }
            }
    }

    /**
     * Helper to create spannable menu title with icon
     */
    private fun buildMenuTitle(drawable: Drawable, title: String): CharSequence {
        // ImageSpan sizes itself from the drawable's bounds, so without setBounds the icon would
        // take no space.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // Four spaces prefix the title; the span covers the first one with the icon and the other
        // three separate it from the text. Example: "Comments" becomes the icon, three spaces and
        // "Comments".
        return SpannableString("    $title").apply {
            setSpan(ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Called from onReopenConfirm with the text typed in ReopenReasonDialogFragment; position
     * indexes serviceEnggList.
     */
    private fun submitComment(comment: String, position: Int) {
        val jsonObj = JSONObject()
        jsonObj.put("id", ticketsModel.id)
        jsonObj.put("comments", comment)
        jsonObj.put("serviceengineerID", serviceEnggList[position].id)

        // Sent through fetchReports; on reply the engineer at that row is set to status 4 locally.
        ticketsViewModel.fetchReports(this@TicketsViewActivity, jsonObj)
            .observe(this@TicketsViewActivity) { response ->
                AssistUtils2.showToast(this@TicketsViewActivity, response.getString("message"))

                serviceEnggList[position].service_engineer_ticket_status = 4
                // Refreshes the whole list, unlike markIssueFixed, which refreshes only the
                // changed row.
                assignServiceEnggAdapter.notifyDataSetChanged()
            }
    }

    /**
     * Show cancel/reopen dialog
     */
    private fun showReopenDialog(detected_from: Int) {
        // Both the cancel button (1) and the reopen button (6) land here; these match the types
        // onReasonSubmitted handles. Ignored until a ticket model exists.
        if (::ticketsModel.isInitialized) {
            CancelDialogFragment(this).newInstance(detected_from).show(supportFragmentManager, "")
        }
    }

    private fun openSpareParts() {
        if (::ticketsModel.isInitialized) {
            // Request 511: on success onActivityResult reloads the ticket with action 3. The
            // ticket goes as Gson JSON, together with the spare list and whether TicketHelper
            // finds a completed engineer.
            startActivityForResult(Intent(this, SparePartsAckForTicket::class.java)
                .putExtra("json_data", ticketToJson())
                .putExtra("dispatched", TicketHelper.hasCompletedEngineer(this, serviceEnggList))
                .putExtra("list", sparePartsModell), 511)
        }
    }

    /**
     * Update assigned tech list based on ticket
     */
    private fun updateAssignList() {
        // Each call builds a new adapter over the current list, so after a reload the previous one
        // is dropped. An empty list hides both the bar and the list and leaves any earlier adapter
        // in place.
        if (serviceEnggList.isNotEmpty()) {
            assignServiceEnggAdapter = ServiceEnggAdapter(serviceEnggList, ticketsModel.fk_users_id, this)
            activityViewTicketsBinding.recyclerview.adapter = assignServiceEnggAdapter
            activityViewTicketsBinding.barView.visibility = View.VISIBLE
            activityViewTicketsBinding.recyclerview.visibility = View.VISIBLE
        } else {
            activityViewTicketsBinding.barView.visibility = View.GONE
            activityViewTicketsBinding.recyclerview.visibility = View.GONE
        }
    }

    /**
     * Show spare approval/dispatch text with a link to the spare parts screen
     */
    private fun showSpareApprovalText() {
        // The wording depends on whether TicketHelper reports a pending engineer action (approval
        // text) or not (dispatch text).
        activityViewTicketsBinding.actionButtons.txtWaitingForSparePartApproval.visibility = View.VISIBLE
        // LinkMovementMethod routes taps to the ClickableSpan; without it the link text would not
        // respond.
        activityViewTicketsBinding.actionButtons.txtWaitingForSparePartApproval.movementMethod = LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE makes the stored text a Spannable, which the cast below relies on.
        activityViewTicketsBinding.actionButtons.txtWaitingForSparePartApproval.setText(
            resources.getString(
                if (TicketHelper.hasPendingEngineerAction(this, serviceEnggList)) R.string.waiting_for_spare_approval
                else R.string.waiting_for_spare_dispatch
            ), TextView.BufferType.SPANNABLE)

        val spannableText = activityViewTicketsBinding.actionButtons.txtWaitingForSparePartApproval.text as Spannable
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openSpareParts()
            }
            // linkColor is set before calling super, because ClickableSpan.updateDrawState paints
            // the text with ds.linkColor and underlines it.
            override fun updateDrawState(ds: TextPaint) {
                ds.linkColor = ContextCompat.getColor(this@TicketsViewActivity, R.color.colorAccent)
                super.updateDrawState(ds)
            }
        }
        // The clickable range is the last 15 characters of the displayed text, whichever of the
        // two strings was set; changing either string changes which characters are linked.
        val start = activityViewTicketsBinding.actionButtons.txtWaitingForSparePartApproval.length() - 15
        spannableText.setSpan(clickableSpan, start, activityViewTicketsBinding.actionButtons.txtWaitingForSparePartApproval.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun setupToolbar() {
        // The action bar title is set here, while the collapsing toolbar title is driven by the
        // scroll state below.
        setSupportActionBar(activityViewTicketsBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = AssistUtils.getLocalizedString(this, "ASSIST_VIEW_TICKET")
        activityViewTicketsBinding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onOffsetChanged(state: AppBarState, progress: Float) {
            }

            // Collapsed shows the localized title on the collapsing toolbar; expanded clears both
            // titles; intermediate states keep whatever was last set.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
                when (state) {
                    AppBarStateListener.AppBarState.COLLAPSED -> activityViewTicketsBinding.collapsetoolbar.title = AssistUtils.getLocalizedString(this@TicketsViewActivity, "ASSIST_VIEW_TICKET")
                    AppBarStateListener.AppBarState.EXPANDED -> {
                        activityViewTicketsBinding.collapsetoolbar.title = ""
                        activityViewTicketsBinding.toolbar.title = ""
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Update approval button visibility
     */
    private fun updateApprovalButton() {
        // Each update helper from here on only ever sets its view VISIBLE; hiding relies on the
        // reset at the start of updateActionButtons, which is the only caller.
        if (TicketHelper.isTicketActionAllowed(this, ticketsModel.ticket_status, ticketsModel.work_order_status, ticketsModel.workorder_approved)) {
            activityViewTicketsBinding.actionButtons.txtApproveTicket.visibility = View.VISIBLE
        }
    }

    /**
     * Update accept ticket button visibility
     */
    private fun updateEngineerButtons() {
        // A true result from shouldAutoAssignEngineer shows txtAcceptTicket; the engineer list is
        // part of the check.
        if (TicketHelper.shouldAutoAssignEngineer(this, serviceEnggList, ticketsModel.ticket_status, ticketsModel.work_order_status, ticketsModel.workorder_approved)) {
            activityViewTicketsBinding.actionButtons.txtAcceptTicket.visibility = View.VISIBLE
        }
    }

    /**
     * Update Close ticket button visibility
     */
    private fun updateAssignButton() {
        // Shows txtCloseTicket when isAcceptableTicket passes; this check, unlike the others, also
        // receives fk_users_id and the engineer list.
        if (TicketHelper.isAcceptableTicket(this, ticketsModel.fk_users_id, ticketsModel.ticket_status, ticketsModel.work_order_status, serviceEnggList, ticketsModel.workorder_approved)) {
            activityViewTicketsBinding.actionButtons.txtCloseTicket.visibility = View.VISIBLE
        }
    }

    /**
     * Update cancel button visibility
     */
    private fun updateCancelButton() {
        // canCloseTicket controls txtCancelTicket from status, work order status and approval.
        if (TicketHelper.canCloseTicket(this,ticketsModel.ticket_status, ticketsModel.work_order_status,ticketsModel.workorder_approved)) {
            activityViewTicketsBinding.actionButtons.txtCancelTicket.visibility = View.VISIBLE
        }
    }

    /**
     * Update problem text
     */
    private fun updateProblemText() {
        // Same text that saveDefectType stores, built from problem type, ticket type, defect and
        // schedule flag.
        activityViewTicketsBinding.txtProblem.text = TicketHelper.buildDefectText(this, ticketsModel.working_in_problem, ticketsModel.ticket_type, ticketsModel.defect, ticketsModel.is_schedule_ticket)
    }

    private fun updateOverdueIcon() {
        // Shown only when TicketHelper.isNewAndActive accepts the overdue flag and status;
        // otherwise set to GONE, so a redraw also clears it.
        activityViewTicketsBinding.txtOverDue.visibility = if (TicketHelper.isNewAndActive(ticketsModel.ticket_overdue, ticketsModel.ticket_status)) View.VISIBLE else View.GONE
    }

    /**
     * Show the more menu with work log, self diagnosis and comments
     */
    private fun showPopupMenu() {
        // The menu is built fresh on each tap, so its entries follow the current state.
        if (::ticketsModel.isInitialized) {
            val popup = PopupMenu(this, activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvMore))
            val menu = popup.menu
            // The work log entry appears only while the bottom work log tab is hidden, so the work
            // log stays reachable from one place or the other.
            if (activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorklog)!!.visibility == View.GONE) {
                menu.add(0, 1, 1, buildMenuTitle(ContextCompat.getDrawable(this, R.drawable.ic_worklog_grey)!!, AssistUtils.getLocalizedString(this, "ASSIST_WORK_LOG")))
            }
            if (TicketHelper.canSubmitTicketStatus(this, ticketsModel.asset_type, ticketsModel.ticket_type)) {
                menu.add(0, 2, 2, buildMenuTitle(ContextCompat.getDrawable(this, R.drawable.ic_view_self_diag_grey)!!, AssistUtils.getLocalizedString(this, "ASSIST_SELF_DIAGNOSIS")))
            }
            // Comments is always offered. Item ids and order share the values 1, 2 and 4, which
            // the click handler below switches on.
            menu.add(0, 4, 4, buildMenuTitle(ContextCompat.getDrawable(this, R.drawable.ic_comment_grey)!!, AssistUtils.getLocalizedString(this, "ASSIST_COMMENTS")))

            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    1 -> startActivity(Intent(this, TicketWorkLogActivity::class.java).putExtra("json_object", JSONObject().put("id", ticketsModel.id).toString()))
                    // Self diagnosis receives ticket fields as JSON, with created_date sent under
                    // assigned_date.
                    2 -> startActivity(Intent(this, TicketViewSelfDiagnosis::class.java).putExtra("json_data", JSONObject().put("id", ticketsModel.id).put("defect", ticketsModel.defect).put("equipments_name", ticketsModel.equipments_name).put("ticket_id", ticketsModel.ticket_id).put("assigned_date", ticketsModel.created_date).put("ticket_type", ticketsModel.ticket_type).toString()))
                    // For external tickets the defect text is sent as the equipment name.
                    4 -> startActivity(Intent(this, TicketsCommentActivity::class.java).putExtra("json_object", JSONObject().put("id", ticketsModel.id).put("defect", ticketsModel.defect).put("equip_name", if (TicketHelper.isExternalTicket(ticketsModel.ticket_type)) ticketsModel.defect else ticketsModel.equipments_name).put("equip_model_name", ticketsModel.equipment_model_name).put("ticket_id", ticketsModel.ticket_id).put("ticket_date", ticketsModel.created_date).put("ticket_status", ticketsModel.ticket_status).put("fk_users_id", ticketsModel.fk_users_id).put("ticket_type", ticketsModel.ticket_type).toString()))
                }
                false
            }
            popup.show()
        }
    }

    /**
     * Update reopen button visibility
     */
    private fun updateReopenButton() {
        // canReopenTicket decides txtReopenTicket from the ticket status alone.
        if (TicketHelper.canReopenTicket(this, ticketsModel.ticket_status)) {
            activityViewTicketsBinding.actionButtons.txtReopenTicket.visibility = View.VISIBLE
        }
    }

    /**
     * Update Create work-order in ticket
     */
    private fun updateWorkOrderButton() {
        // txtCreateWorkorder is shown when isSelfAssignable passes; every status branch that shows
        // buttons calls this.
        if (TicketHelper.isSelfAssignable(this, ticketsModel.ticket_status, ticketsModel.work_order_status,ticketsModel.workorder_approved)) {
            activityViewTicketsBinding.actionButtons.txtCreateWorkorder.visibility = View.VISIBLE
        }
    }

    /**
     * Update estimation button
     */
    private fun updateEstimationButtons() {
        // This helper also hides its own views in the else branch, since the reset in
        // updateActionButtons does not include them.
        if (TicketHelper.canCancelRequest(this, ticketsModel.ticket_status, ticketsModel.work_order_status)) {
            activityViewTicketsBinding.actionButtons.txtEstimationCancel.visibility = View.VISIBLE
            activityViewTicketsBinding.actionButtons.txtViewEstimation.visibility = View.VISIBLE
            activityViewTicketsBinding.actionButtons.txtEstimationCancel.text = AssistUtils.getLocalizedString(this, "ASSIST_WORK_ESTIMATION_IS_WAITING_FOR_PRE_APPROVAL")
            activityViewTicketsBinding.actionButtons.txtViewEstimation.movementMethod = LinkMovementMethod.getInstance()
            // The whole text is the link here, from 0 to its length, and tapping it opens the work
            // order screen.
            activityViewTicketsBinding.actionButtons.txtViewEstimation.setText(AssistUtils.getLocalizedString(this, "ASSIST_VIEW_WORK_ESTIMATION"), TextView.BufferType.SPANNABLE)
            val spannableText = activityViewTicketsBinding.actionButtons.txtViewEstimation.text as Spannable
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) { openWorkOrder() }
                override fun updateDrawState(ds: TextPaint) { ds.linkColor = ContextCompat.getColor(this@TicketsViewActivity, R.color.colorAccent); super.updateDrawState(ds) }
            }
            spannableText.setSpan(clickableSpan, 0, activityViewTicketsBinding.actionButtons.txtViewEstimation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            activityViewTicketsBinding.actionButtons.txtEstimationCancel.visibility = View.GONE
            activityViewTicketsBinding.actionButtons.txtViewEstimation.visibility = View.GONE
        }
    }

    /**
     * Mark the spare as received and set the engineer status to 10
     */
    private fun markSpareReceived(position: Int) {
        // Reports the spare as received for the engineer at that row through submitSpareReceived,
        // then sets that engineer to status 10 locally.
        val jsonObj = JSONObject()
        jsonObj.put("id", ticketsModel.id)
        jsonObj.put("serviceengineerID", serviceEnggList[position].id)

        ticketsViewModel.submitSpareReceived(this@TicketsViewActivity, jsonObj)
            .observe(this@TicketsViewActivity) { response ->
                AssistUtils2.showToast(this@TicketsViewActivity, response.getString("message"))

                serviceEnggList[position].service_engineer_ticket_status = 10
                assignServiceEnggAdapter.notifyDataSetChanged()
            }
    }

    /**
     * Contract number and service name details
     */
    private fun addContractNumberAndService() {
        // The two rows are independent: either can appear without the other.
        if (!AssistUtils2.dashIfEmpty(ticketsModel.contract_number).equals("--", true)) {
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_CONTRACT_NUMBER"), ticketsModel.contract_number, false, false))
        }
        if (!AssistUtils2.dashIfEmpty(ticketsModel.service_name).equals("--", true)) {
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_SERVICE_NAME"), ticketsModel.service_name, false, false))
        }
    }

    /**
     * Building row, added only when building_name is set.
     */
    private fun addBuilding() { if (!AssistUtils2.dashIfEmpty(ticketsModel.building_name).equals("--", true)) detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_BUILDING"), ticketsModel.building_name, false, false)) }
    /**
     * Capacity rating row, with the same empty check.
     */
    private fun addCapacityRating() { if (!AssistUtils2.dashIfEmpty(ticketsModel.capacity_rating).equals("--", true)) detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_CAPACITY_RATING"), ticketsModel.capacity_rating, false, false)) }
    /**
     * Category row gated on asset field 2 like the manufacturer row, but with no empty check on
     * category_name.
     */
    private fun addCategory() { if (AssistUtils.isAssetFieldVisible(this, ticketsModel.asset_type, 2)) detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, AssistUtils.getAssetFieldKey(this, ticketsModel.asset_type, 2)), ticketsModel.category_name, false, false)) }
    private fun addTrackingDetails() {
        // Returns without rows when the reply had no tracking_detail object.
        if (!::trackingDetailModel.isInitialized) return
        val tracking = trackingDetailModel
        // Movable assets show the current location. Fixed assets show the two address lines joined
        // by a space plus the zipcode, and nothing at all when both lines are empty. Example:
        // address_one "A" and address_two "B" give the address value "A B".
        if (TicketHelper.isMovable(ticketsModel.is_movable)) {
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_ADDRESS_DETAILS"), "", true, false))
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_ADDRESS"), tracking.current_location, false, false))
        } else {
            if (AssistUtils2.dashIfEmpty(tracking.address_one).equals("--") && AssistUtils2.dashIfEmpty(tracking.address_two).equals("--")) return
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_ADDRESS_DETAILS"), "", true, false))
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_ADDRESS"), "${tracking.address_one} ${tracking.address_two}", false, false))
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_ZIPCODE"), tracking.zipcode, false, false))
        }
        // Only reached when rows were added, so the adapter sees the new address block.
        detailsAdapter.updateItems(detailsList)
    }

    /**
     * Set status to all engineers
     */
    private fun setAllEngineersStatus(status: Int) {
        // The guard also keeps notifyDataSetChanged off the lateinit adapter, which
        // updateAssignList only creates for a non-empty list.
        if (serviceEnggList.isNotEmpty())
        {
            serviceEnggList.forEach{it.service_engineer_ticket_status = status}
            assignServiceEnggAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Equipment model row, gated on asset field 5.
     */
    private fun addEquipmentModel() { if (AssistUtils.isAssetFieldVisible(this, ticketsModel.asset_type, 5)) detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, AssistUtils.getAssetFieldKey(this, ticketsModel.asset_type, 5)), ticketsModel.equipment_model_name, false, false)) }

    /**
     * Set ticket status
     */
    private fun setTicketStatus(status: Int) {
        // Status text and color are recomputed from the new status together with the work order
        // fields, stored on the model, and written to the local database row for this ticket.
        ticketsModel.ticket_status = status
        ticketsModel.status_value_text = TicketHelper.getStatusValueText(this, ticketsModel.ticket_status, ticketsModel.work_order_status, ticketsModel.workorder_approved)
        ticketsModel.ticket_status_color_text = TicketHelper.getTicketStatusColorHex(this, ticketsModel.ticket_status, ticketsModel.workorder_approved, ticketsModel.work_order_status)
        // id is a string here and is converted with toInt, so it must be numeric; the write is
        // skipped when getDatabase or its dao is null.
        TelranexDatabase.getDatabase(this)?.dao?.let { it.updateScheduleDetails(ticketsModel.id.toInt(), ticketsModel.ticket_status, ticketsModel.status_value_text, ticketsModel.ticket_status_color_text) }
        // Redraws the status label and buttons for the new status.
        updateActionButtons()
    }

    /**
     * Equipment name row, gated on asset field 4.
     */
    private fun addEquipmentName() { if (AssistUtils.isAssetFieldVisible(this, ticketsModel.asset_type, 4)) detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, AssistUtils.getAssetFieldKey(this, ticketsModel.asset_type, 4)), ticketsModel.equipments_name, false, false)) }

    /**
     * Set ticket work order status
     */
    private fun setWorkOrderStatus(status: Int) {
        // Same recompute, store and database write as setTicketStatus, but triggered by a work
        // order status change; ticket_status itself is left unchanged.
        ticketsModel.work_order_status = status
        ticketsModel.status_value_text = TicketHelper.getStatusValueText(this, ticketsModel.ticket_status, ticketsModel.work_order_status, ticketsModel.workorder_approved)
        ticketsModel.ticket_status_color_text = TicketHelper.getTicketStatusColorHex(this, ticketsModel.ticket_status, ticketsModel.workorder_approved, ticketsModel.work_order_status)
        TelranexDatabase.getDatabase(this)?.dao?.let { it.updateScheduleDetails(ticketsModel.id.toInt(), ticketsModel.ticket_status, ticketsModel.status_value_text, ticketsModel.ticket_status_color_text) }
        updateActionButtons()
    }

    /**
     * Add asset number details
     */
    private fun addAssetNumber() {
        if (!AssistUtils2.dashIfEmpty(ticketsModel.asset_reference_number).equals("--", true)) {
            detailsList.add(DetailsModel(AssistUtils.getLocalizedString(this, "ASSIST_ASSET_NUMBER"), ticketsModel.asset_reference_number, false, false))
        }
    }

    /**
     * Update ticket status & action buttons based on status
     */
    private fun updateActionButtons() {
        // Every button is hidden first because the helpers below only make views visible; without
        // this reset a button from the previous status would stay on screen.
        activityViewTicketsBinding.actionButtons.txtCreateWorkorder.visibility = View.GONE
        activityViewTicketsBinding.actionButtons.txtAcceptTicket.visibility = View.GONE
        activityViewTicketsBinding.actionButtons.txtCloseTicket.visibility = View.GONE
        activityViewTicketsBinding.actionButtons.txtApproveTicket.visibility = View.GONE
        activityViewTicketsBinding.actionButtons.txtCancelTicket.visibility = View.GONE
        activityViewTicketsBinding.actionButtons.txtReopenTicket.visibility = View.GONE
        activityViewTicketsBinding.actionButtons.txtWaitingForSparePartApproval.visibility = View.GONE

        // isLocalOrUnassigned picks which bottom tab is shown: the work log when it passes,
        // otherwise the work order tab plus the estimation notice.
        if (TicketHelper.isLocalOrUnassigned(this, ticketsModel.workorder_approved)) {
            activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorkOrder)!!.visibility = View.GONE
            activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorklog)!!.visibility = View.VISIBLE
        } else {
            updateEstimationButtons()
            activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorkOrder)!!.visibility = View.VISIBLE
            activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorklog)!!.visibility = View.GONE
        }
        // The spare parts tab is shown for every status.
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvReqSpare)!!.visibility = View.VISIBLE
        // The status label uses the same helper setTicketStatus uses, fed the current fields.
        activityViewTicketsBinding.txtTicketStatus.text = TicketHelper.getStatusValueText(this, ticketsModel.ticket_status, ticketsModel.work_order_status, ticketsModel.workorder_approved)
        val color = TicketHelper.getTicketStatusColorHex(this, ticketsModel.ticket_status, ticketsModel.workorder_approved, ticketsModel.work_order_status)
        // "--" means no color is known. Color.parseColor would throw on it, so the previous text
        // color is kept. Any other value parseColor rejects is logged and the color is kept too.
        if (color != "--") {
            try {
                activityViewTicketsBinding.txtTicketStatus.setTextColor(Color.parseColor(color))
            } catch (e: Exception) {
                AssistUtils.logException(e)
            }
        }

        // Only statuses 1, 2, 3 and 6 get action buttons; any other status leaves all seven
        // hidden.
        when (ticketsModel.ticket_status) {
            1 -> {
                updateWorkOrderButton()
                updateEngineerButtons()
                updateAssignButton()
            }
            2 -> {
                updateWorkOrderButton()
                updateAssignButton()
                // The spare notice is shown when TicketHelper finds any engineer with a pending
                // action or a completed state.
                if (TicketHelper.hasPendingEngineerAction(this, serviceEnggList) || TicketHelper.hasCompletedEngineer(this, serviceEnggList)) {
                    showSpareApprovalText()
                } else {
                    activityViewTicketsBinding.actionButtons.txtWaitingForSparePartApproval.visibility = View.GONE
                }
            }
            3 -> {
                updateWorkOrderButton()
                updateCancelButton()
                updateReopenButton()
                // Replaces the listener set in onCreate, so from here a tap on the cancel button
                // opens the close screen with request 510 instead of reaching onClick.
                activityViewTicketsBinding.actionButtons.txtCancelTicket.setOnClickListener { openCloseTicketForResult() }
            }
            6 -> {
                updateWorkOrderButton()
                updateApprovalButton()
                updateReopenButton()
                // In the same way the approve button opens the close screen, with request 509.
                activityViewTicketsBinding.actionButtons.txtApproveTicket.setOnClickListener { openCloseTicket() }
            }
        }
    }

    /**
     * Dialog result: type 1 sends the reason, type 6 sends the comments
     */
    override fun onReasonSubmitted(type: Int, reason: String) {
        // Building the JSON can throw JSONException; it is logged and nothing is sent.
        try {
            when (type) {
                // Type 1 sends id and reason to submitReopen; type 6 sends the same id under the
                // key ticket_id, with the text as comments, to submitSpareRequest.
                1 -> submitReopen(JSONObject().put("id", ticketsModel.id).put("reason", reason))
                6 -> submitSpareRequest(JSONObject().put("ticket_id", ticketsModel.id).put("comments", reason))
            }
        } catch (ex: JSONException) {
            AssistUtils.logException(ex)
        }
    }

    /**
     * The position is passed through to submitComment, which uses it as an index into
     * serviceEnggList.
     */
    override fun onReopenConfirm(reason: String, position: Int) {
        submitComment(reason, position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                505 -> {
                    // Request 505 from openWorkOrder: data must be non-null here, missing extras
                    // default to 0, and setWorkOrderStatus then stores and redraws.
                    ticketsModel.workorder_id = data!!.getIntExtra("work_order_id", 0)
                    ticketsModel.work_order_status = data.getIntExtra("work_order_status", 0)
                    setWorkOrderStatus(ticketsModel.work_order_status)
                }
                // Request 507 from the attachments screen: the returned list replaces the current
                // one, or an empty list does if the extra is absent.
                507 -> attachmentsList = data?.getParcelableArrayListExtra("attachments") ?: ArrayList()
                // Request 510 from openCloseTicketForResult sets engineers to 14 and the ticket to
                // 4; request 509 from openCloseTicket sets the ticket to 3 and engineers to 13.
                510 -> {
                    setAllEngineersStatus(14)
                    setTicketStatus(4)
                }
                509 -> {
                    setTicketStatus(3)
                    setAllEngineersStatus(13)
                }
                // Request 1 comes from the assign engineer screen and 511 from spare parts; both
                // refetch the ticket with action 3.
                1, 511 -> loadTicketDetails(3, JSONObject().put("id", ticketsModel.id))
            }
        }
    }

    /**
     * Same screen and extras as openCloseTicketForResult; only the request code differs, and that
     * code decides which statuses onActivityResult applies.
     */
    private fun openCloseTicket() {
        startActivityForResult(Intent(this, TicketCloseActivity::class.java).putExtra("json_object", ticketToJson()), 509)
    }

    /**
     * Not private; reached from the estimation link span and from the work order buttons in
     * onClick. Ignored until the ticket model exists.
     */
    fun openWorkOrder() {
        if (::ticketsModel.isInitialized)
            startActivityForResult(Intent(this, WorkOrderActivity::class.java).putExtra("work_order_type", 2).putExtra("json_object", JSONObject().put("id", ticketsModel.id).put("work_order_status", ticketsModel.work_order_status).toString()), 505)
    }

    private fun openCloseTicketForResult() {
        startActivityForResult(Intent(this, TicketCloseActivity::class.java).putExtra("json_object", ticketToJson()), 510)
    }

    private fun saveDefectType() {
        // Stores the computed defect text on the model and writes it with the defect to the local
        // database through updateAttachmentInfo, then redraws buttons.
        ticketsModel.defect_type_text = TicketHelper.buildDefectText(this, ticketsModel.working_in_problem, ticketsModel.ticket_type, ticketsModel.defect, ticketsModel.is_schedule_ticket)
        TelranexDatabase.getDatabase(this)?.dao?.updateAttachmentInfo(ticketsModel.id, ticketsModel.defect, ticketsModel.defect_type_text)
        updateActionButtons()
    }

    override fun onItemClick(detected_by: Int, mBase: View?) {
        // detected_by is a row position: for engineer actions it indexes serviceEnggList, for
        // cl_report it indexes detailsList, so both lists must match what their adapters last
        // displayed.
        when (mBase?.id) {
            R.id.iv_call -> AssistUtils.dialNumber(this, serviceEnggList[detected_by].contact_no)
            R.id.txt_spare_received -> markSpareReceived(detected_by)
            // Request 1, so a successful return refetches the ticket. This passes the clicked
            // engineer's id, where onClick passes an empty service_engg_id.
            R.id.txt_reassign -> startActivityForResult(Intent(this, TicketsAssignServiceEnggActivity::class.java).putExtra("json_data", JSONObject().put("id", ticketsModel.id).put("service_engg_id", serviceEnggList[detected_by].id).put("installation_ticket", TicketHelper.isInstallationTicket(ticketsModel.working_in_problem)).put("defect_name", ticketsModel.defect).put("defect_heading", TicketHelper.getTicketTypeLabel(this, ticketsModel.working_in_problem, ticketsModel.ticket_type, ticketsModel.is_schedule_ticket)).toString()), 1)
            R.id.txt_track_loc -> startActivity(Intent(this, SELocTrackActivity::class.java).putExtra("json_data", JSONObject().put("id", ticketsModel.id).put("service_engg_id", serviceEnggList[detected_by].id).toString()))
            R.id.txt_issue_fixed -> markIssueFixed(detected_by)
            R.id.txt_reopen -> ReopenReasonDialogFragment(this).newInstance(detected_by).show(supportFragmentManager, "")
            // is_from is 3 when the row title equals the breakdown report label, ignoring case,
            // and 2 otherwise; the row value is the file path.
            R.id.cl_report -> startActivity(Intent(this, PDFViewActivity::class.java).putExtra("is_from", if (detailsList[detected_by].title.equals(AssistUtils.getLocalizedString(this, "ASSIST_BREAKDOWN_SERVICE_REPORT"), true)) 3 else 2).putExtra("path", detailsList[detected_by].value))
        }
    }

    override fun onClick(view: View?) {
        // Most branches check isInitialized because the bottom bar is live before any ticket data
        // has been set.
        when (view?.id) {
            R.id.txt_worklog -> if (::ticketsModel.isInitialized) startActivity(Intent(this, TicketWorkLogActivity::class.java).putExtra("json_object", JSONObject().put("id", ticketsModel.id).toString()))
            R.id.txt_assign_service_engineer -> if (::ticketsModel.isInitialized) startActivityForResult(Intent(this, TicketsAssignServiceEnggActivity::class.java).putExtra("json_data", JSONObject().put("id", ticketsModel.id).put("service_engg_id", "").put("installation_ticket", TicketHelper.isInstallationTicket(ticketsModel.working_in_problem)).put("defect_name", ticketsModel.defect).put("defect_heading", TicketHelper.getTicketTypeLabel(this, ticketsModel.working_in_problem, ticketsModel.ticket_type, ticketsModel.is_schedule_ticket)).toString()), 1)
            R.id.txt_create_workorder, R.id.txt_work_order -> openWorkOrder()
            R.id.txt_cancel_ticket -> showReopenDialog(1)
            R.id.txt_reopen_ticket -> showReopenDialog(6)
            R.id.tv_req_spare -> openSpareParts()
            R.id.tv_attachments -> {
                if (::ticketsModel.isInitialized) {
                    // Installation tickets outside statuses 1 and 2 open the installation document
                    // screen without a result; all others open the attachments screen for request
                    // 507, with add_options taken from isNotFinalStatus.
                    if (TicketHelper.isInstallationTicket(ticketsModel.working_in_problem) && ticketsModel.ticket_status != 1 && ticketsModel.ticket_status != 2) {
                        startActivity(Intent(this, AttachmentInstallationDocumentActivity::class.java).putExtra("json_object", JSONObject().put("id", ticketsModel.id).toString()).putExtra("attachment_view_type", 2))
                    } else {
                        startActivityForResult(Intent(this, AttachmentsViewActivity::class.java).putExtra("attachments", attachmentsList).putExtra("json_object", JSONObject().put("id", ticketsModel.id).put("add_options", TicketHelper.isNotFinalStatus(ticketsModel.ticket_status)).toString()).putExtra("attachment_view_type", 2), 507)
                    }
                }
            }
            R.id.tv_more -> showPopupMenu()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before anything else, since every following step reaches views
        // through it.
        activityViewTicketsBinding = DataBindingUtil.setContentView(this, R.layout.ticket_view_details)

        // Initialize bottom nav bar views and listeners after view is bound
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvAttachments)!!.text = AssistUtils.getLocalizedString(this, "ASSIST_ATTACHMENTS")
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorklog)!!.text = AssistUtils.getLocalizedString(this, "ASSIST_WORK_LOG")
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorkOrder)!!.text = AssistUtils.getLocalizedString(this, "ASSIST_WORK_ESTIMATION")
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvReqSpare)!!.text = AssistUtils.getLocalizedString(this, "ASSIST_SPARE_PARTS")
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvMore)!!.text = AssistUtils.getLocalizedString(this, "ASSIST_MORE")
        activityViewTicketsBinding.actionButtons.txtCreateWorkorder.text = AssistUtils.getLocalizedString(this, "ASSIST_CREATE_WORK_ESTIMATION")
        activityViewTicketsBinding.actionButtons.txtReopenTicket.text = AssistUtils.getLocalizedString(this, "ASSIST_REOPEN")

        // All bottom tabs and action buttons route to onClick; updateActionButtons later overrides
        // the cancel and approve buttons for statuses 3 and 6.
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvAttachments)!!.setOnClickListener(this)
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorkOrder)!!.setOnClickListener(this)
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorklog)!!.setOnClickListener(this)
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvReqSpare)!!.setOnClickListener(this)
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvMore)!!.setOnClickListener(this)
        activityViewTicketsBinding.actionButtons.txtCloseTicket.setOnClickListener(this)
        activityViewTicketsBinding.actionButtons.txtAcceptTicket.setOnClickListener(this)
        activityViewTicketsBinding.actionButtons.txtCreateWorkorder.setOnClickListener(this)
        activityViewTicketsBinding.actionButtons.txtApproveTicket.setOnClickListener(this)
        activityViewTicketsBinding.actionButtons.txtCancelTicket.setOnClickListener(this)
        activityViewTicketsBinding.actionButtons.txtReopenTicket.setOnClickListener(this)

        // Set initial drawables programmatically
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorkOrder)!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_workorder, 0, 0)
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.txtWorklog)!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_worklog_white, 0, 0)
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvAttachments)!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_attachment_white, 0, 0)
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvReqSpare)!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_spare_approval, 0, 0)
        activityViewTicketsBinding.bottomLayout.findViewById<TextViewFont>(ViewIds.tvMore)!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_white, 0, 0)

        // Both lists use vertical linear layouts with nested scrolling enabled.
        activityViewTicketsBinding.recyclerview.layoutManager = LinearLayoutManager(this)
        activityViewTicketsBinding.listDetails.layoutManager = LinearLayoutManager(this)
        activityViewTicketsBinding.recyclerview.isNestedScrollingEnabled = true
        activityViewTicketsBinding.listDetails.isNestedScrollingEnabled = true
        // Created directly by the factory rather than through a provider tied to this activity, so
        // it is not held in the activity's ViewModelStore.
        ticketsViewModel = ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel::class.java)
        setupToolbar()
        // The adapter starts empty and must exist before any load, since populateDetails and the
        // load callback call updateItems on it.
        detailsAdapter = DetailsAdapter(ArrayList(), this)
        activityViewTicketsBinding.listDetails.adapter = detailsAdapter
        try {
            // A missing extra gives a fresh TicketsModel; a failing read is logged and leaves
            // ticketsModel uninitialized, which hasTicketId then treats as no id.
            ticketsModel = intent.getParcelableExtra("ticket_bean") ?: TicketsModel()
        }
        catch (ex: Exception) { AssistUtils.logException(ex) }
        // With an id, the details are drawn straight away from the intent model, and load action 1
        // refreshes the buttons and appends tracking and report rows.
        if (hasTicketId) {
            loadTicketDetails(1, JSONObject().put("id", ticketsModel.id))
            populateDetails()
        }
        else {
            // Without an id, the ticket_id extra is parsed as the whole request JSON, "{}" when
            // absent, and action 2 builds everything from the reply.
            loadTicketDetails(2, JSONObject(intent.getStringExtra("ticket_id") ?: "{}"))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen; other items get the default handling.
        return if (item.itemId == android.R.id.home) { finish(); true } else super.onOptionsItemSelected(item)
    }
}
