/*
 * Lets a user fill in a site inspection held in a SiteInsDetailModel, attach a photo and a PDF,
 * fill asset ids, and post the result to one of two endpoints. onCreate reads the model and an
 * optional status from the intent, prefills the comment field and any existing attachments, and
 * builds the asset list only when is_service_based_on is 1. Clicks go through onClick to the
 * camera or pickers, whose results return in onActivityResult and set imagePath or pdfPath;
 * DocumentCopyTask copies a picked PDF off the main thread. Save and submit set siteStatus, and
 * validateAndSubmit checks the form, optionally uploads local files through
 * AttachmentUploadDialog, then submitInspection posts the JSON from buildRequestJson and finishes
 * with a result intent.
 */
package com.symera.telranex.feature.renbevex.activity

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.renbevex.adapter.SiteInsAssetAdapter
import app.assist.text.ApiEndpoints
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.AttachmentHelper
import app.assist3.FileTypes
import app.attachment.ui.AttachmentUploadDialog
import app.databinding.DialogBinding
import app.image.FilePathResolver
import app.image.ImageUtil
import com.bumptech.glide.Glide
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.feature.renbevex.model.SiteInsAssetModel
import com.symera.telranex.feature.renbevex.model.SiteInsDetailModel
import com.symera.telranex.utils.image_utils.ViewPagerImageActivity
import com.symera.telranex.utils.location.LocationUpdateListener
import com.symera.telranex.utils.pdf_library.PDFViewActivity
import com.symera.maplesupport.R
import org.json.JSONArray
import org.json.JSONObject
import app.renbevex.viewmodel.SiteInsViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URI
import java.util.Calendar

/**
 * Acts as the click listener for every wired view, and as the DialogCloseListener through which
 * AttachmentUploadDialog hands back uploaded attachments via onAttachmentsReady.
 */
class RenbeVexStartActivity : LocationUpdateListener(), View.OnClickListener, AttachmentUploadDialog.DialogCloseListener {
    private lateinit var siteInsSaveAssetAdapter: SiteInsAssetAdapter
    private lateinit var siteInsDetailModel: SiteInsDetailModel
    private lateinit var layoutBinding: DialogBinding
    private lateinit var siteInsViewModel: SiteInsViewModel
    /**
     * Photo paths added so far; only the image remove button clears it, and showImagePicker
     * refuses to open once it holds two or more entries.
     */
    private var imagePaths: ArrayList<String> = ArrayList()
    /**
     * Local document copies added by DocumentCopyTask; only the document remove button clears it,
     * and pickDocument stops at two or more entries.
     */
    private var documentPaths: ArrayList<String> = ArrayList()
    /**
     * Current document path, either the model's existing value set in onCreate or a local copy set
     * by DocumentCopyTask; an empty string means no document.
     */
    private var pdfPath: String = ""
    /**
     * Current photo path; launchCamera sets it before the camera starts so handleCameraResult can
     * find the written file, and the remove button resets it to empty.
     */
    private var imagePath: String = ""
    /**
     * Starts at 0 unless the intent carries site_inspection_status. btn_save sets 4 and btn_submit
     * sets 2, but a value of 3 is kept by submit and makes save just finish; it selects the
     * endpoint in submitInspection and is returned as site_status.
     */
    private var siteStatus = 0


/**
 * A null bitmap shows a toast and changes no state; a failed save changes no state either.
 * Otherwise the saved copy's path is recorded, previewed, and made the current imagePath.
 */
private fun handleCapturedBitmap(captured: Bitmap?) {
    if (captured == null) {
        AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"))
        return
    }
    val savedFile = AttachmentHelper.actions.saveBitmapToFile(this, captured) ?: return
    val destination = File(savedFile)
    imagePaths.add(destination.absolutePath)
    showImagePreview(destination.absolutePath)
    imagePath = destination.absolutePath
}
    /**
     * Builds a bottom sheet from a full-width, bottom-gravity Dialog; title and configure fill the
     * two text rows, and status decides what the rows do.
     */
    private fun showAttachmentOptions(title: String, configure: String, status: String) {
    val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_dialogue, null)
    val txtTitle = sheetView.findViewById<TextView>(R.id.txt_dia_title)!!
    val txtConfig = sheetView.findViewById<TextView>(R.id.txt_dia_select_photo)!!
    val txtChoose = sheetView.findViewById<TextView>(R.id.txt_dia_choose)!!
    val txtCancel = sheetView.findViewById<TextView>(R.id.txt_dia_cancel)!!
    txtTitle.text = title
    txtConfig.text = configure
    val mBottomSheetDialog = Dialog(this, R.style.MaterialDialogSheet)
    mBottomSheetDialog.setContentView(sheetView)
    mBottomSheetDialog.setCancelable(true)
    mBottomSheetDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    mBottomSheetDialog.window!!.setGravity(Gravity.BOTTOM)
    mBottomSheetDialog.show()
    // When AssistUtils.isRegistered returns true the choose row is hidden, so only the camera row
    // remains.
    if (AssistUtils.isRegistered(this)) txtChoose.visibility = View.GONE
    // Only the "image" status starts an action; for any other status both rows just dismiss the
    // sheet.
    txtConfig.setOnClickListener { if (status == "image") launchCamera(); mBottomSheetDialog.dismiss() }
    txtChoose.setOnClickListener { if (status == "image") AttachmentHelper.actions.pickImage(this); mBottomSheetDialog.dismiss() }
    txtCancel.setOnClickListener { mBottomSheetDialog.dismiss() }
}
/**
 * imagePath is set to the new file before capture because the camera writes into that file through
 * the URI, and handleCameraResult reads imagePath after the result returns.
 */
private fun launchCamera() {
    val helper = AttachmentHelper.actions
    val mediaFile = helper.createImageFile(this)
    imagePath = mediaFile.absolutePath
    helper.captureImage(this, helper.getMediaUri(this, mediaFile))
}
/**
 * The picker opens while documentPaths holds zero or one entry; at size 2 the check size > 1 is
 * true and only the limit toast shows.
 */
private fun pickDocument() { if (documentPaths.size > 1) AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_MAXIMUM_LIMIT_REACHED")) else AttachmentHelper.actions.pickDocument(this) }
private fun onImageClick() {
    // Footer visibility, not imagePath alone, decides whether the image opens. The remove button
    // hides the footer and clears imagePath.
    if (imagePath != "" && layoutBinding.footerLayout.visibility == View.VISIBLE) {
        val imageList = ArrayList<String>().apply { add(imagePath) }
        startActivity(Intent(this, ViewPagerImageActivity::class.java).putStringArrayListExtra("image_list", imageList))
        return
    }
    showImagePicker()
}
/**
 * Same limit as documents, counted on imagePaths: with two or more entries only the toast shows,
 * otherwise the sheet opens in "image" mode.
 */
private fun showImagePicker() { if (imagePaths.size > 1) AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_MAXIMUM_LIMIT_REACHED")) else showAttachmentOptions(AssistUtils.getLocalizedString(this, "ASSIST_ADD_PHOTO"), AssistUtils.getLocalizedString(this, "ASSIST_TAKE_PHOTO"), "image") }
private fun onDocumentClick() {
    // Same rule as images: a hidden header sends the click to the document picker.
    if (pdfPath != "" && layoutBinding.headerLayout.visibility == View.VISIBLE) {
        startActivity(Intent(this, PDFViewActivity::class.java).putExtra("path", pdfPath))
        return
    }
    pickDocument()
}
/**
 * Checks run in order: a blank description, then no attachments at all, each ending in a toast. A
 * filled form runs buildRequestJson once as a dry check and then either uploads local files or
 * submits directly.
 */
private fun validateAndSubmit() {
    val message = when {
        layoutBinding.searchField.text.toString().trim().isEmpty() -> "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"
        imagePaths.isEmpty() && documentPaths.isEmpty() -> "ASSIST_PLEASE_ADD_ANY_ATTACHMENTS"
        layoutBinding.searchField.text.toString().trim().isNotEmpty() -> {
            // An empty JSONObject means a rule in buildRequestJson failed and its toast has
            // already been shown, so nothing is submitted.
            if (buildRequestJson(ArrayList()).length() == 0) return
            val attachments = ArrayList<AttachmentsModel>()
            // Only a non-empty path not starting with http is queued for upload, so existing
            // values loaded in onCreate that begin with http are not sent again; the name is built
            // from the current time in milliseconds.
            if (!imagePath.startsWith("http") && AssistUtils2.dashIfEmpty(imagePath) != "--") attachments.add(AttachmentsModel(imagePath, "IMG" + Calendar.getInstance().timeInMillis + ".jpg", "image/jpeg", "" + AssistUtils2.getFileSizeMb(File(imagePath)), AssistUtils2.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")))
            if (!pdfPath.startsWith("http") && AssistUtils2.dashIfEmpty(pdfPath) != "--") {
                // The extension runs from the first dot to the end, so "/files/report.pdf" gives
                // ".pdf" and a name like "DOC1700000000000.pdf".
                val extension = pdfPath.substring(pdfPath.indexOf("."))
                attachments.add(AttachmentsModel(pdfPath, "DOC" + Calendar.getInstance().timeInMillis + extension, "application/document", "" + AssistUtils2.getFileSizeMb(File(pdfPath)), AssistUtils2.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")))
            }
            // With local files the upload dialog runs and onAttachmentsReady later calls
            // submitInspection with its list; with none, the empty list makes addAttachmentsToJson
            // reuse the model's stored attachment fields.
            if (attachments.isNotEmpty()) AttachmentUploadDialog(this).newInstance(1004, "", attachments).show(supportFragmentManager, "") else submitInspection(ArrayList())
            return
        }
        else -> "ASSIST_PLEASE_ENTER_DESCRIPTION"
    }
    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, message))
}
/**
 * Skips assets whose asset_id is empty, so blank rows added by the add-asset button are not sent;
 * the !! operators throw if an asset or its id is null.
 */
private fun buildAssetArray(): JSONArray = JSONArray().also { arr ->
    siteInsDetailModel.asset.forEach { if (it!!.asset_id!!.isNotEmpty()) arr.put(JSONObject().put("asset_id", it!!.asset_id)) }
}
/**
 * A null intent is ignored; otherwise the bitmap read from it goes through the same
 * save-and-preview path as a camera capture.
 */
private fun handleGalleryResult(data: Intent?) { data?.let { handleCapturedBitmap(AttachmentHelper.actions.readBitmapFromIntent(this, it)) } }
/**
 * Returns an empty JSONObject after showing a toast when a rule fails: no_of_service is 0, an
 * asset-based service has no_of_asset 0, a task has an empty per_frequency_price, or a non-asset
 * service has a task with no_of_qty 0. Callers treat length() == 0 as failure.
 */
private fun buildRequestJson(attachments: ArrayList<AttachmentsModel>): JSONObject {
    if (siteInsDetailModel.no_of_service == 0) {
        AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_FREQUENCY"))
        return JSONObject()
    }
    if (siteInsDetailModel.is_service_based_on == 1 && siteInsDetailModel.no_of_asset == 0) {
        AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_ASSET"))
        return JSONObject()
    }

    val requestJson = JSONObject()
    requestJson.put("customer_amc_service_site_id", siteInsDetailModel.customer_amc_service_site_id)
    requestJson.put("customer_amc_service_id", siteInsDetailModel.customer_amc_service_id)
    requestJson.put("customer_amc_id", siteInsDetailModel.customer_amc_id)
    // A model_id of "--" is sent as 0; any other value is sent unchanged.
    requestJson.put("model_id", if (siteInsDetailModel.model_id != "--") siteInsDetailModel.model_id else 0)
    requestJson.put("fk_customer_amc_service_users_id", siteInsDetailModel.fk_customer_amc_service_users_id)
    requestJson.put("comments", layoutBinding.searchField.text.toString())
    requestJson.put("price_per_service", siteInsDetailModel.price_per_service)
    requestJson.put("no_of_service", siteInsDetailModel.no_of_service)
    requestJson.put("no_of_asset", siteInsDetailModel.no_of_asset)
    requestJson.put("service_total_price", siteInsDetailModel.service_total_price)
    requestJson.put("customer_amc_type", siteInsDetailModel.customer_amc_type)
    requestJson.put("request_number", siteInsDetailModel.request_number)
    requestJson.put("requested_date", siteInsDetailModel.requested_date)
    requestJson.put("contract_number", siteInsDetailModel.contract_number)
    requestJson.put("customer_contract_duration", siteInsDetailModel.customer_contract_duration)
    requestJson.put("customer_contract_interval", siteInsDetailModel.customer_contract_interval)
    requestJson.put("customer_amc_status", siteInsDetailModel.customer_amc_status)
    requestJson.put("contract_name", siteInsDetailModel.contract_name)
    requestJson.put("fk_customers_id", siteInsDetailModel.fk_customers_id)
    requestJson.put("cusotomer_name", siteInsDetailModel.cusotomer_name)
    requestJson.put("fk_customers_locations_id", siteInsDetailModel.fk_customers_locations_id)
    requestJson.put("location_name", siteInsDetailModel.location_name)
    requestJson.put("service_id", siteInsDetailModel.service_id)
    requestJson.put("service_name", siteInsDetailModel.service_name)
    requestJson.put("service_priority", siteInsDetailModel.service_priority)
    requestJson.put("is_service_based_on", siteInsDetailModel.is_service_based_on)
    requestJson.put("amc_service_id", siteInsDetailModel.amc_service_id)
    requestJson.put("customer_amc_service_status", siteInsDetailModel.customer_amc_service_status)
    requestJson.put("is_assigned", siteInsDetailModel.is_assigned)
    requestJson.put("is_assigned_site_inspection", siteInsDetailModel.is_assigned_site_inspection)
    requestJson.put("amc_id", siteInsDetailModel.amc_id)
    requestJson.put("is_service_scheduled", siteInsDetailModel.is_service_scheduled)
    requestJson.put("tracking_id", siteInsDetailModel.sitetrackingId)
    requestJson.put("checkin_time", siteInsDetailModel.checkin_time)
    requestJson.put("checkout_time", siteInsDetailModel.checkout_time)
    requestJson.put("fk_customer_amc_service_site_users_id", siteInsDetailModel.fk_customer_amc_service_site_users_id)
    requestJson.put("expected_finish_time", siteInsDetailModel.expected_finish_time)
    requestJson.put("checkedin_reference_number", siteInsDetailModel.checkedin_reference_number)
    requestJson.put("asset", buildAssetArray())
    // Called before the task loop, so attachment keys are written even when a later task check
    // makes the method return an empty object.
    addAttachmentsToJson(requestJson, attachments)
    val tasksArray = JSONArray()
    siteInsDetailModel.service_task.forEach { task ->
        val taskObj = JSONObject()
        taskObj.put("customer_amc_service_users_task_id", task.customer_amc_service_users_task_id)
        taskObj.put("uom_id", task.uom_id)
        taskObj.put("service_task_type", task.service_task_type)
        taskObj.put("service_task_sequence", task.service_task_sequence)
        taskObj.put("per_frequency", task.per_frequency)
        // A failing task stops the whole build, discarding the fields already put into
        // requestJson.
        if (task.per_frequency_price == "") {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_FILL_PRICE_PER_QUANTITY"))
            return JSONObject()
        }
        taskObj.put("per_frequency_price", task.per_frequency_price)
        // The quantity check applies only when is_service_based_on is not 1, so asset-based
        // services may send a quantity of 0.
        if (siteInsDetailModel.is_service_based_on != 1) {
            if (task.no_of_qty == 0) {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_QUANTITY"))
                return JSONObject()
            }
        }
        taskObj.put("no_of_qty", task.no_of_qty)
        taskObj.put("no_of_frequency", task.no_of_frequency)
        taskObj.put("service_task_total_price", task.service_task_total_price)
        taskObj.put("customer_amc_service_task_id", task.customer_amc_service_task_id)
        taskObj.put("customer_amc_service_id", task.customer_amc_service_id)
        taskObj.put("amc_service_task_id", task.amc_service_task_id)
        taskObj.put("amc_service_id", task.amc_service_id)
        taskObj.put("service_task_id", task.service_task_id)
        taskObj.put("service_id", task.service_id)
        taskObj.put("service_task_name", task.service_task_name)
        taskObj.put("service_task_assign_to", task.service_task_assign_to)
        taskObj.put("service_task_sla_duration", task.service_task_sla_duration)
        taskObj.put("service_task_sla_interval", task.service_task_sla_interval)
        taskObj.put("uom_name", task.uom_name)

        val itemsArray = JSONArray()
        task.service_task_items.forEach { item ->
            val itemObj = JSONObject()
            itemObj.put("customer_amc_service_task_users_items_id", item.customer_amc_service_task_users_items_id)
            itemObj.put("customer_amc_service_task_items_id", item.customer_amc_service_task_items_id)
            itemObj.put("customer_amc_service_task_id", item.customer_amc_service_task_id)
            itemObj.put("amc_service_task_items_id", item.amc_service_task_items_id)
            itemObj.put("amc_service_task_id", item.amc_service_task_id)
            itemObj.put("service_task_items_id", item.service_task_items_id)
            itemObj.put("service_task_type", item.service_task_type)
            itemObj.put("service_task_item", item.service_task_item)
            itemObj.put("service_task_item_answer_type", item.service_task_item_answer_type)
            itemObj.put("service_task_item_uom", item.service_task_item_uom)
            itemObj.put("service_task_item_measurement_type", item.service_task_item_measurement_type)
            itemObj.put("service_task_item_parameter_min", item.service_task_item_parameter_min)
            itemObj.put("service_task_item_parameter_max", item.service_task_item_parameter_max)
            itemObj.put("service_task_item_parameter_value", item.service_task_item_parameter_value)
            itemObj.put("service_task_item_is_notify", item.service_task_item_is_notify)
            itemObj.put("service_task_item_parameter_notification_message", item.service_task_item_parameter_notification_message)
            itemObj.put("service_task_item_is_ticket", item.service_task_item_is_ticket)
            itemObj.put("service_task_item_parameter_ticket_message", item.service_task_item_parameter_ticket_message)
            itemObj.put("service_task_id", item.service_task_id)
            itemObj.put("customer_amc_service_task_spareparts_id", item.customer_amc_service_task_spareparts_id)
            itemObj.put("amc_service_task_spareparts_id", item.amc_service_task_spareparts_id)
            itemObj.put("service_task_spare_qty", item.service_task_spare_qty)
            itemObj.put("company_id", item.company_id)
            itemObj.put("service_task_spareparts_id", item.service_task_spareparts_id)
            itemObj.put("equipment_spareparts_id", item.equipment_spareparts_id)
            itemObj.put("spareparts_name", item.spareparts_name)
            itemObj.put("spareparts_id", item.spareparts_id)
            itemObj.put("spareparts_price", item.spareparts_price)
            itemObj.put("manufacturer", item.manufacturer)
            itemsArray.put(itemObj)
        }
        taskObj.put("service_task_items", itemsArray)
        tasksArray.put(taskObj)
    }
    requestJson.put("service_task", tasksArray)
    // The same search field text is sent as both comments and description.
    requestJson.put("description", layoutBinding.searchField.text.toString())
    requestJson.put("site_status", siteStatus)
    return requestJson
}
/**
 * Each attachment writes the img or pdf keys by its files_type; a later attachment of the same
 * type overwrites an earlier one, and a type absent from a non-empty list leaves its keys unset.
 * Other files_type values are ignored.
 */
private fun addAttachmentsToJson(requestJson: JSONObject, attachments: ArrayList<AttachmentsModel>): JSONObject {
    if (attachments.isNotEmpty()) {
        attachments.forEach {
            when (it.files_type) {
                "image/jpeg" -> {
                    requestJson.put("inspection_img_document", it.files_location)
                    val detail = JSONObject()
                    detail.put("files_name", it.files_name)
                    detail.put("is_local", true)
                    detail.put("media_type", "image/jpeg")
                    detail.put("file_type", 1)
                    detail.put("file_size", it.files_size)
                    requestJson.put("inspection_img_details_info", detail)
                }
                "application/document" -> {
                    requestJson.put("inspection_pdf_document", it.files_location)
                    val detail = JSONObject()
                    detail.put("files_name", it.files_name)
                    detail.put("is_local", true)
                    detail.put("media_type", it.files_type)
                    detail.put("file_type", 4)
                    detail.put("file_size", it.files_size)
                    requestJson.put("inspection_pdf_details_info", detail)
                }
            }
        }
    } else {
        // With no attachments, the four attachment fields are copied unchanged from the model so a
        // resubmission keeps what the model already holds.
        requestJson.put("inspection_pdf_document", siteInsDetailModel.inspection_pdf_document)
        requestJson.put("inspection_pdf_details_info", siteInsDetailModel.inspection_pdf_details_info)
        requestJson.put("inspection_img_document", siteInsDetailModel.inspection_img_document)
        requestJson.put("inspection_img_details_info", siteInsDetailModel.inspection_img_details_info)
    }
    return requestJson
}
/**
 * Invoked when AttachmentUploadDialog closes; the list it passes, not the local paths, goes into
 * the request.
 */
override fun onAttachmentsReady(resultCode: Int, imagePath: String, attachmentModel: ArrayList<AttachmentsModel>) { submitInspection(attachmentModel) }
/**
 * The camera's own file path is recorded first; handleCapturedBitmap then saves the loaded
 * thumbnail as a further file and makes that copy the current imagePath.
 */
private fun handleCameraResult() {
    imagePaths.add(imagePath)
    handleCapturedBitmap(AttachmentHelper.actions.loadThumbnail(this, imagePath))
}
/**
 * buildRequestJson is run again here, now with the uploaded attachments. siteStatus 3 posts to
 * getRenbeVexUrl and every other value to getSaveInspectionUrl.
 */
private fun submitInspection(attachments: ArrayList<AttachmentsModel>) {
    val requestJson = buildRequestJson(attachments)
    val url = if (siteStatus == 3) ApiEndpoints.getInstance(false, this).getRenbeVexUrl()
    else ApiEndpoints.getInstance(false, this).getSaveInspectionUrl()
    siteInsViewModel.postInspection(this, requestJson, url).observe(this) { responseJSON ->
        if (responseJSON != null && responseJSON.getBoolean("status")) {
            val response = responseJSON.getJSONObject("response")
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, response.getString("message")))
            val intent = Intent()
            intent.putExtra("site_status", siteStatus)
            intent.putExtra("customer_amc_service_site_id", siteInsDetailModel.customer_amc_service_site_id)
            setResult(RESULT_OK, intent); finish()
        }
    }
}
@Suppress("DEPRECATION")
private fun showImagePreview(imagePath: String) {
    Glide.with(baseContext).load(Uri.fromFile(File(imagePath))).thumbnail(0.5f).into(layoutBinding.iconView)
    layoutBinding.footerLayout.visibility = View.VISIBLE
}
/**
 * For "image" the path is loaded with Glide; any other status only sets countText to title.
 */
private fun showAttachmentPreview(path: String, status: String, title: String) { if (status == "image") Glide.with(this).load(path).into(layoutBinding.iconView) else layoutBinding.countText.text = title }
/**
 * Making the header visible lets onDocumentClick open the PDF viewer for pdfPath.
 */
private fun showDocumentName(filePath: String) { layoutBinding.countText.text = AssistUtils2.getFileNameFromPath(filePath); layoutBinding.headerLayout.visibility = View.VISIBLE }
/**
 * Request code 3 goes to handleCameraResult, 4 to handleGalleryResult, 6 to the document copy, and
 * 8 to the scanned asset prompt; each needs RESULT_OK, and any other result is ignored.
 */
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when {
        resultCode == RESULT_OK && requestCode == 3 -> handleCameraResult()
        requestCode == 4 && resultCode == RESULT_OK -> handleGalleryResult(data)
        resultCode == RESULT_OK && requestCode == 6 -> {
            data?.data?.let {
                try {
                    val sourceFile = File(FilePathResolver.resolvePath(this, it))
                    // Only a file whose MIME type equals the PDF type is copied; anything else
                    // shows a toast, and return leaves onActivityResult because let is inline.
                    if (FileTypes.getPdfMimeType() != ImageUtil.getMimeType(Uri.fromFile(sourceFile), this)) {
                        AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_INVALID_FILE_FORMAT"))
                        return
                    }
                    // The copy runs on a background thread; a failure to resolve the path or start
                    // the task is only logged.
                    DocumentCopyTask(this, it, sourceFile, requestCode).execute()
                } catch (e: Exception) { AssistUtils.logException(e) }
            }
        }
        requestCode == 8 && resultCode == RESULT_OK -> {
            val scannedText = data?.getStringExtra("scanned_text")
            // position defaults to 0 and picks which asset row receives the scanned id.
            val position = data!!.getIntExtra("position", 0)
            val builder = AlertDialog.Builder(this).apply {
                setMessage(AssistUtils.getLocalizedString(this@RenbeVexStartActivity, "ASSIST_DO_YOU_WANT_TO_ADD_THIS_ASSET") + ": $scannedText")
                // Accepting writes the scanned text into that asset and refreshes the list; the
                // adapter is created in onCreate only when is_service_based_on is 1.
                setPositiveButton(AssistUtils.getLocalizedString(this@RenbeVexStartActivity, "ASSIST_OK")) { dialogInterface, _ -> siteInsDetailModel.asset[position]!!.asset_id = scannedText; siteInsSaveAssetAdapter.notifyDataSetChanged(); dialogInterface.dismiss() }
                setNegativeButton(AssistUtils.getLocalizedString(this@RenbeVexStartActivity, "ASSIST_CANCEL")) { dialogInterface, _ -> dialogInterface.dismiss() }
            }
            // setCancelable(false) forces the user to choose OK or Cancel.
            builder.create().apply { setCancelable(false); show() }
        }
    }
}
/**
 * Being an inner class, it writes imagePaths-style state (documentPaths, pdfPath) and views of the
 * outer activity directly in onPostExecute, while doInBackground reaches the activity through
 * activityRef.
 */
inner class DocumentCopyTask(activity: RenbeVexStartActivity, private var documentUri: Uri, private var file: File, requestCode: Int) : AsyncTask<String, File, File>() {
    private val activityRef: WeakReference<RenbeVexStartActivity> = WeakReference(activity)
    private var copyFailed = false
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: String): File {
        // Throws if the activity has already been collected before the background work starts.
        val activity = activityRef.get()!!
        // The copy keeps the source file's name inside the directory returned by getExternalFile.
        val fileTo = AssistUtils2.getExternalFile(activity, file.name)
        val inputData: InputStream?
        try {
            inputData = activity.contentResolver?.openInputStream(documentUri)
            // Read the whole stream; available() may report fewer bytes than the document holds
            val array = inputData!!.use { it.readBytes() }
            try {
                fileTo.createNewFile()
                val fileOutputStream = FileOutputStream(fileTo)
                fileOutputStream.use { it.write(array) }
            } catch (e: IOException) {
                copyFailed = true
                AssistUtils.logException(e)
            }
        } catch (e: IOException) {
            copyFailed = true
            AssistUtils.logException(e)
        }
        // The destination is returned even after a failure; onPostExecute reads copyFailed to
        // decide whether to use it.
        return fileTo
    }
    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: File?) {
        super.onPostExecute(result)
        val activity = activityRef.get()
        // On failure only a toast shows and no path or view changes.
        if (copyFailed) { AssistUtils2.showToast(this@RenbeVexStartActivity, AssistUtils.getLocalizedString(this@RenbeVexStartActivity, "ASSIST_SOMETHING_WENT_WRONG")); return }
        // A successful copy is counted toward the document limit, shown by name, and becomes the
        // current pdfPath.
        documentPaths.add(result!!.absolutePath)
        showDocumentName(result.absolutePath)
        pdfPath = result.absolutePath
    }
    override fun onPreExecute() { super.onPreExecute() }
}
/**
 * The home button finishes; true is returned for every item, so no item is passed on to the
 * superclass.
 */
override fun onOptionsItemSelected(item: MenuItem): Boolean { if (item.itemId == android.R.id.home) finish(); return true }
override fun onClick(v: View?) {
    when (v?.id) {
        R.id.iv_upload -> onImageClick()
        R.id.tv_doc_upload -> onDocumentClick()
        R.id.tv_add_assets -> {
            // A blank asset row is added only while the list is shorter than no_of_asset; e.g.
            // with no_of_asset 3 and 3 rows the limit toast shows instead.
            if (siteInsDetailModel.asset.size < siteInsDetailModel.no_of_asset) {
                val assetList = ArrayList<SiteInsAssetModel>()
                assetList.add(SiteInsAssetModel(""))
                siteInsSaveAssetAdapter.addAssets(assetList)
            } else AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_ALREADY_MAXIMUM_NO_OF_ASSETS_ADDED"))
        }
        // Clears every photo path and hides the footer, so the next image click opens the picker.
        R.id.btn_image_remvoe -> { imagePaths.clear(); imagePath = ""; layoutBinding.iconView.setImageResource(R.drawable.camera_image); layoutBinding.footerLayout.visibility = View.GONE }
        // Clears the document state and hides the header, so the next document click opens the
        // picker.
        R.id.btn_doc_remvoe -> { documentPaths.clear(); pdfPath = ""; layoutBinding.countText.text = AssistUtils.getLocalizedString(this, "ASSIST_TAP_TO_ADD_DOCUMENTS"); layoutBinding.headerLayout.visibility = View.GONE }
        // With siteStatus 3 save closes without submitting; otherwise it submits with status 4.
        R.id.btn_save -> { if (siteStatus == 3) { finish() } else { siteStatus = 4; validateAndSubmit() } }
        // Submit sends status 2, unless the activity opened with 3, which is kept.
        R.id.btn_submit -> { siteStatus = if (siteStatus == 3) 3 else 2; validateAndSubmit() }
    }
}
/**
 * Reads the model and status, requests storage and camera permissions, prefills fields and
 * attachments, and sets up the asset list; it must finish before any click since the handlers use
 * layoutBinding and siteInsDetailModel.
 */
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setUseToolbar(true)
    title = AssistUtils.getLocalizedString(this, "ASSIST_SITE_INSPECTION")
    layoutBinding = DataBindingUtil.setContentView(this, R.layout.renbevex_save)
    // A missing extra gives a default SiteInsDetailModel instead of null.
    siteInsDetailModel = intent.getParcelableExtra<SiteInsDetailModel>("siteInsDetailModel") ?: SiteInsDetailModel()
    if (intent.hasExtra("site_inspection_status")) siteStatus = intent.getIntExtra("site_inspection_status", 0)
    createPermissionRequest(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)).start()
    // Created straight from NewInstanceFactory rather than through a ViewModelProvider store, so
    // each onCreate gets a new instance.
    siteInsViewModel = ViewModelProvider.NewInstanceFactory().create(SiteInsViewModel::class.java)
    // The stored comment is prefilled unless dashIfEmpty turns it into "--", in which case the
    // field is cleared.
    if (AssistUtils2.dashIfEmpty(siteInsDetailModel.comments) != "--") layoutBinding.searchField.setText(siteInsDetailModel.comments) else layoutBinding.searchField.setText("")
    layoutBinding.subtitleText.text = String.format(resources.getString(R.string.details_int_concat), AssistUtils.getLocalizedString(this, "ASSIST_NUMBER_OF_ASSETS"), siteInsDetailModel.no_of_asset)
    layoutBinding.titleText.text = AssistUtils.getLocalizedString(this, "ASSIST_ADD")
    layoutBinding.titleText.setOnClickListener(this)
    layoutBinding.confirmButton.setOnClickListener(this)
    layoutBinding.cancelButton.setOnClickListener(this)
    layoutBinding.iconView.setOnClickListener(this)
    layoutBinding.countText.setOnClickListener(this)
    layoutBinding.headerLayout.setOnClickListener(this)
    layoutBinding.footerLayout.setOnClickListener(this)
    // Both document URL fields are required to be non-null here; an empty value means no existing
    // attachment.
    imagePath = siteInsDetailModel.inspection_img_document_url!!
    pdfPath = siteInsDetailModel.inspection_pdf_document_url!!
    if (imagePath != "") { showAttachmentPreview(imagePath, "image", ""); imagePaths.add(imagePath); layoutBinding.footerLayout.visibility = View.VISIBLE } else layoutBinding.footerLayout.visibility = View.GONE
    // The existing document is shown by the file name taken from its URI path and made visible, so
    // a click opens the viewer.
    if (pdfPath != "") { showAttachmentPreview(pdfPath, "pdf", File(URI(pdfPath).path).name); imagePaths.add(pdfPath); layoutBinding.headerLayout.visibility = View.VISIBLE } else layoutBinding.headerLayout.visibility = View.GONE
    // Only asset-based services get the asset list and its add button; for others the title,
    // subtitle and list are hidden.
    if (siteInsDetailModel.is_service_based_on == 1) {
        layoutBinding.itemList.isNestedScrollingEnabled = true
        layoutBinding.itemList.layoutManager = LinearLayoutManager(this)
        layoutBinding.itemList.setHasFixedSize(true)
        siteInsSaveAssetAdapter = SiteInsAssetAdapter(siteInsDetailModel.asset, this)
        layoutBinding.itemList.adapter = siteInsSaveAssetAdapter
    } else {
        layoutBinding.titleText.visibility = View.GONE
        layoutBinding.subtitleText.visibility = View.GONE
        layoutBinding.itemList.visibility = View.GONE
    }
    // With siteStatus 3 the confirm button reads Cancel.
    if (siteStatus == 3) layoutBinding.confirmButton.text = AssistUtils.getLocalizedString(this, "ASSIST_CANCEL")
}
}
