/*
 * Collects the closing details for a ticket being marked fixed or fixed on trial, posts them, and
 * returns the server's ticket status to the caller. onCreate parses the ticket from the intent's
 * JSON extra and sets up the form. The submit click asks for storage permissions, then
 * validateAndSubmit checks the fields and either opens the rating dialog (whose onRatingSubmit
 * calls submitTicket) or calls submitTicket directly. submitTicket sends unsent files and the
 * drawn signature through AttachmentUploadDialog, whose onAttachmentsReady posts the update; when
 * offline it stores them in the local database; otherwise it posts at once. The attachments list,
 * customerSignaturePath, ratings, serviceComments and otpVerified are shared across these steps.
 */
package com.symera.telranex.feature.ticket.activity.attend

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.assist.text.PermissionActivity
import app.network2.NullStringToEmptyAdapterFactory
import app.assist.text.NetworkChecker
import app.assist.text.SessionPrefs
import app.appointment.TechRatingDialogFragment
import app.assist.ticket.TicketAssistViewModel
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.TicketHelper
import app.attachment.adapter.HorizontalAttachmentAdapter
import app.attachment.ui.AttachmentUploadDialog
import app.databinding.FilterFormBinding
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.telranex.feature.attachment.activity.AttachmentAddActivity
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.feature.ticket.model.SETicketsModel
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.telranex.utils.location.LocationUpdateListener
import com.symera.maplesupport.R
import listeners.PermissionCallback
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Calendar

/**
 * Receives its own clicks, the rating result, the upload result and attachment item clicks.
 * latitude, longitude and isLocationSettingsResolved are read in postTicketUpdate but not declared
 * here, so they come from the LocationUpdateListener base class.
 */
class TicketFixedActivity : LocationUpdateListener(),View.OnClickListener, TechRatingDialogFragment.RatingListener,
    AttachmentUploadDialog.DialogCloseListener,
    HorizontalAttachmentAdapter.OnItemClickListener {
    private lateinit var ticketFixedLayoutBinding: FilterFormBinding
    private lateinit var techTicketViewModel: TicketAssistViewModel
    /**
     * Parsed once in onCreate; every request this screen sends uses its id.
     */
    private lateinit var techTicketModel: SETicketsModel
    /**
     * The screen's own list of attachments; the adapter is refreshed from it. An entry whose
     * files_location maps to "--" through dashIfEmpty counts as not yet uploaded.
     */
    private var attachments: ArrayList<AttachmentsModel> = ArrayList<AttachmentsModel>()
    private lateinit var attachmentsHorizontalAdapter: HorizontalAttachmentAdapter
    /**
     * Set by onRatingSubmit, or reset to empty in validateAndSubmit when no rating is required.
     */
    private var serviceComments = ""
    private var ratings: Double = 0.0
    /**
     * Empty means the drawn signature has not been uploaded. onAttachmentsReady fills it with the
     * uploaded location, and the clear button empties it so the next submit uploads the pad again.
     */
    private var customerSignaturePath: String= ""
    /**
     * Read from the intent in onCreate; it selects the title, shows the trial fields, and changes
     * the posted ticket_status from 12 to 11.
     */
    private var fixedOnTrial: Boolean = false
    /**
     * Set only when verifyOtp gets a non-null response; it blocks resending and lets
     * validateAndSubmit pass the OTP check.
     */
    private var otpVerified: Boolean = false

    /**
     * Only a click on the close icon does anything, and the item is removed only after the user
     * confirms.
     */
    override fun onItemClick(position: Int, view: View) {
        if (view.id == R.id.ic_close) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(AssistUtils.getLocalizedString(this,"ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_FILE"))
            builder.setPositiveButton(AssistUtils.getLocalizedString(this,"ASSIST_YES"), DialogInterface.OnClickListener { dialog, which ->
                dialog.cancel()
                // Removes by adapter position, which matches an index in attachments because the
                // adapter is only ever given this list.
                attachments.removeAt(position)
                attachmentsHorizontalAdapter.updateAttachments(attachments)
                // Hides the strip once the last attachment has been removed.
                updateAttachmentsView()
            })
            builder.setNegativeButton(
                AssistUtils.getLocalizedString(this,"ASSIST_NO"),
                DialogInterface.OnClickListener { dialog, which -> dialog.cancel()
                })
            builder.show()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cl_attachments -> {
                val intent =
                    Intent(this@TicketFixedActivity, AttachmentAddActivity::class.java)
                // Request code 506 must match the check in onActivityResult, or the returned files
                // are ignored.
                intent.putExtra("attachment_view_type", 3)
                intent.putExtra("attachments", attachments)
                startActivityForResult(intent, 506)
            }
            R.id.clear_button -> {
                // Clearing the path as well as the pad means a signature drawn later is treated as
                // unsent again.
                customerSignaturePath = ""
                ticketFixedLayoutBinding.signaturePad.signatureView.clear()
            }
            R.id.btn_submit -> {
                // The request is kept in a field. validateAndSubmit runs only on grant; on denial
                // the user sees a toast and nothing is submitted.
                permissionRequest =
                    createPermissionRequest(
                        arrayOf(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    )
                permissionRequest?.setCallback(object : PermissionCallback {
                        override fun onGranted() {
                            validateAndSubmit()
                        }

                        override fun onDenied() {
                            AssistUtils2.showToast(
                                this@TicketFixedActivity,
                                AssistUtils.getLocalizedString(
                                    this@TicketFixedActivity,
                                    "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"
                                )
                            )
                        }
                    })?.start()
            }
            R.id.btn_resend -> {
                // Once the OTP is verified, further resend clicks are ignored.
                if (!otpVerified)
                    resendOtp()
            }
        }
    }

    private var permissionRequest: PermissionActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view must be set before any binding field is touched, and the ticket must be
        // parsed before the fields that show it are filled.
        super.onCreate(savedInstanceState)
        showBackButton(true)

        // Defaults to a plain fix when the extra is absent.
        fixedOnTrial = intent.getBooleanExtra("fixed_on_trial", false)
        setTitle(if(fixedOnTrial) AssistUtils.getLocalizedString(this,"ASSIST_FIXED_ON_TRIAL") else AssistUtils.getLocalizedString(this,"ASSIST_FIXED"))
            // NewInstanceFactory builds a fresh view model that is not kept in this activity's
            // ViewModelStore.
            techTicketViewModel = ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel::class.java)
        ticketFixedLayoutBinding = DataBindingUtil.setContentView(
            this@TicketFixedActivity,
            R.layout.tech_ticket_fixed_layout
        )
        val json_object = intent.getStringExtra("json_object") ?: ""
        val gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
        techTicketModel = gson.fromJson<SETicketsModel>(json_object, object : TypeToken<SETicketsModel>() {}.type)
        // External tickets show their defect; all other types show the equipment name.
        val defect = if (TicketHelper.isExternalTicket(techTicketModel.ticket_type)) techTicketModel.defect else techTicketModel.equipments_name
    ticketFixedLayoutBinding.toolbar.defectText.text = defect
        // The label key depends on whether audioAttachmentsEnabled is 1.
        ticketFixedLayoutBinding.labelText.text = AssistUtils.getLocalizedString(this,
            if (SessionPrefs(this).audioAttachmentsEnabled == 1)
                "ASSIST_ATTACHMENTS_MAX_AUDIO"
            else
                "ASSIST_ATTACHMENTS_MAX"
        )
        ticketFixedLayoutBinding.toolbar.ticketIdLabel.text = AssistUtils.getLocalizedString(this,"ASSIST_TICKET_ID")
        ticketFixedLayoutBinding.toolbar.ticketIdText.text = techTicketModel.ticket_id
        ticketFixedLayoutBinding.toolbar.raisedDateLabel.text = AssistUtils.getLocalizedString(this,"ASSIST_RAISED_DATE")
        // Reformats assigned_date from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy HH:mm:ss" for
        // display.
        ticketFixedLayoutBinding.toolbar.raisedDateText.text = AssistUtils2.convertDateFormat(
            techTicketModel.assigned_date,
            "yyyy-MM-dd HH:mm:ss",
            "dd-MMM-yyyy HH:mm:ss"
        )
            // modelField starts with the defect text; validateAndSubmit requires it to be
            // non-empty, and postTicketUpdate sends it as ticket_problems.
            ticketFixedLayoutBinding.modelField.setText(techTicketModel.defect)
            ticketFixedLayoutBinding.filterLayout.setOnClickListener(this)
        ticketFixedLayoutBinding.signaturePad.signatureLabel.text = AssistUtils.getLocalizedString(this,"ASSIST_SIGNATURE")
        ticketFixedLayoutBinding.signaturePad.clearButton.setOnClickListener(this)
        ticketFixedLayoutBinding.clearButton.text = AssistUtils.getLocalizedString(this,"ASSIST_SUBMIT")
        ticketFixedLayoutBinding.clearButton.setOnClickListener(this)
        // Hidden by default. Its visibility later decides whether validateAndSubmit enforces the
        // OTP checks.
        ticketFixedLayoutBinding.sortLayout.visibility = View.GONE
        ticketFixedLayoutBinding.hintText.text = AssistUtils.getLocalizedString(this,"ASSIST_VERIFY_OTP")
        ticketFixedLayoutBinding.applyButton.text = AssistUtils.getLocalizedString(this,"ASSIST_RESEND_OTP")
        ticketFixedLayoutBinding.applyButton.setOnClickListener(this)

                    ticketFixedLayoutBinding.listView.layoutManager = LinearLayoutManager(
                        this,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

            // Starts empty; updateAttachmentsView gives it the real list.
            attachmentsHorizontalAdapter =
                HorizontalAttachmentAdapter(
                    ArrayList<AttachmentsModel>(),
                    this
                )

        ticketFixedLayoutBinding.listView.adapter = attachmentsHorizontalAdapter

        if(fixedOnTrial){
            ticketFixedLayoutBinding.toLayout.visibility=View.VISIBLE
            ticketFixedLayoutBinding.titleText.visibility=View.VISIBLE
            ticketFixedLayoutBinding.statusSpinner.setBackgroundResource(R.drawable.textview_normal_bg)
            ticketFixedLayoutBinding.statusSpinner.setArrowColor(Color.parseColor("#808080"))
            ticketFixedLayoutBinding.statusSpinner.setTextColor(Color.parseColor("#808080"))
            // postTicketUpdate sends selectedIndex + 1 as the duration type, so "Hours" is sent as
            // "1" and "Days" as "2".
            ticketFixedLayoutBinding.statusSpinner.setItems(arrayOf("Hours","Days"))
        }else{
            ticketFixedLayoutBinding.toLayout.visibility=View.GONE
            ticketFixedLayoutBinding.titleText.visibility=View.GONE
        }

        // Downtime fields appear only when the ticket's downtime flag is 1, and are then prefilled
        // from the server.
        if (techTicketModel.downtime == 1){
            ticketFixedLayoutBinding.valueText.visibility=View.VISIBLE
            ticketFixedLayoutBinding.fromLayout.visibility=View.VISIBLE
            AssistUtils.setDowntimeFieldsEnabled(
            this,
            ticketFixedLayoutBinding.edtDownTimeHours,
            ticketFixedLayoutBinding.edtDownTimeMins
        )
            fetchDowntimeCalculation()
        }else{
            ticketFixedLayoutBinding.valueText.visibility=View.GONE
            ticketFixedLayoutBinding.fromLayout.visibility=View.GONE
        }

        // The OTP section appears only when the ticket has is_otp set to 1 and
        // AssistUtils.isPermissionGranted returns true.
        if (techTicketModel.is_otp==1 &&
            AssistUtils.isPermissionGranted(this)) {
            ticketFixedLayoutBinding.sortLayout.visibility = View.VISIBLE
        }else{
            ticketFixedLayoutBinding.sortLayout.visibility = View.GONE
        }

        // A complete 6-digit OTP is verified right away
        ticketFixedLayoutBinding.serialField.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // Each edit that leaves exactly six characters starts a new verification
                    // request. Disabling the field in verifyOtp stops any further requests.
                    override fun afterTextChanged(s: Editable?) {
                        if (ticketFixedLayoutBinding.serialField.text.toString().length==6){
                            verifyOtp()
                        }
                    }
                })
    }

    /**
     * Requests the ticket detail with type 1 and splits its "downtimecalculation" value on ":"
     * into the hours and minutes fields. For example, "03:45" fills "03" and "45".
     */
    private fun fetchDowntimeCalculation() {
        var request = JSONObject()
        request.put("id", techTicketModel.id)
        request.put("type", 1)
        techTicketViewModel.fetchTicketDetail(this, request).observe(this) { response ->
            if (response != null) {
                val downtime = response.getString("downtimecalculation")
                ticketFixedLayoutBinding.edtDownTimeHours.setText(downtime.split(":")[0].trim())
                // The value must contain a colon; without one, index 1 is out of range.
                ticketFixedLayoutBinding.edtDownTimeMins.setText(downtime.split(":")[1].trim())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 506 is used. Returned files are appended, so
        // several visits to the add screen add up, and duplicates are not filtered.
        if (RESULT_OK == resultCode && requestCode == 506) {
            val attachmentsModels = data?.let {
                data.getParcelableArrayListExtra<AttachmentsModel>(
                    "attachments"
                )
            }
            // Process the attachmentsModels list
            if (attachmentsModels != null)
                attachments.addAll(attachmentsModels)
            updateAttachmentsView()
        }
    }

    /**
     * Chooses one of four paths. With no attachments and a blank pad, it posts with an empty list.
     * When something is unsent and the device is online, it opens the upload dialog and the post
     * happens in onAttachmentsReady. When something is unsent and the device is offline, it saves
     * the unsent items locally and posts with an empty list. When everything is already uploaded,
     * it posts the current attachments.
     */
    private fun submitTicket() {
                if (!(attachments.isEmpty() && ticketFixedLayoutBinding.signaturePad.signatureView.isEmpty)) {
                    // Files not yet uploaded and an unsent signature are uploaded first, or stored for later sync when offline
                    if (hasPendingUploads() || (customerSignaturePath == "" && !ticketFixedLayoutBinding.signaturePad.signatureView.isEmpty)) {

                        // Contains only attachments with no uploaded location, plus a newly saved
                        // signature image when the pad is drawn but not yet uploaded.
                        var attachmentsList : java.util.ArrayList<AttachmentsModel>  = collectPendingAttachments()

                        if (NetworkChecker(this).isConnected()) {
                            // Request id 1001 is passed to the dialog; its result returns through
                            // onAttachmentsReady.
                            AttachmentUploadDialog(this).newInstance(1001, "",attachmentsList)
                                .show(supportFragmentManager, "")

                        } else {
                            // The items are the same objects held in attachments, so stamping them
                            // with ticket details also changes the entries in that list.
                            var attachmentModels = attachTicketDetails(attachmentsList)
                            val attachmentsDatabase =
                                TelranexDatabase.getDatabase(this)
                            attachmentsDatabase?.dao?.insertAttachments(attachmentModels)
                            // The offline path posts a count of 0, because count is taken from the
                            // list passed here.
                            postTicketUpdate(ratings, serviceComments, ArrayList())
                        }}
                        else{
                        postTicketUpdate(ratings, serviceComments, attachments)
                    } }
                else {
                    postTicketUpdate(ratings, serviceComments, ArrayList())
                }
    }
    private fun updateAttachmentsView() {
        // Shows the horizontal strip only when it has something to show.
        if (attachments.isNotEmpty()) {
            ticketFixedLayoutBinding.listView.visibility = View.VISIBLE
            attachmentsHorizontalAdapter.updateAttachments(attachments)
        } else {
            ticketFixedLayoutBinding.listView.visibility = View.GONE
        }
    }

    private fun hasPendingUploads(): Boolean {
        // Returns true when at least one attachment's files_location maps to "--".
        return attachments.isNotEmpty() && attachments.any { AssistUtils2.dashIfEmpty(it.files_location) == "--" }
    }

    private fun collectPendingAttachments(): ArrayList<AttachmentsModel> {
        val attachList: java.util.ArrayList<AttachmentsModel> = ArrayList<AttachmentsModel>()
        for (attachment in attachments) if (AssistUtils2.dashIfEmpty(attachment.files_location) == "--") attachList.add(
            attachment
        )
        // Uses the same unsent-signature test as submitTicket, so the two must change together.
        // The file is named SIGN_ followed by the current time in milliseconds and ".jpg".
        if (customerSignaturePath == "" && !ticketFixedLayoutBinding.signaturePad.signatureView.isEmpty) {
            val signatureBitmap: Bitmap =
                ticketFixedLayoutBinding.signaturePad.signatureView.signatureBitmap
            attachList.add(
                createSignatureAttachment(
                    signatureBitmap,
                    "SIGN_" + System.currentTimeMillis() + ".jpg"
                )
            )
        }
        return attachList
    }

    /**
     * Saves the bitmap as a JPEG under the external file path and wraps it as an attachment. If
     * the save returns null, the model points at File(""). The type "image/jpeg.sign" is how
     * onAttachmentsReady recognises the signature after upload.
     */
    private fun createSignatureAttachment(
        bmp: Bitmap,
        fileName: String
    ): AttachmentsModel {
        val file = File(AssistUtils2.saveBitmapAsJpeg(bmp,AssistUtils2.getExternalFile(this,fileName).absolutePath) ?: "")
        return AttachmentsModel(
            file.absolutePath,
            "IMG" + Calendar.getInstance().timeInMillis + ".jpg",
            "image/jpeg.sign",
            AssistUtils2.getFileSizeMb(file).toString() + "",
            AssistUtils2.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")
        )
    }
    /**
     * Stamps each item with the ticket id, engineer id and ticket type, and returns the same list.
     */
    private fun attachTicketDetails(attachments: ArrayList<AttachmentsModel>) : ArrayList<AttachmentsModel>{
        for (attahment in attachments){
            attahment.ticket_id = techTicketModel.id
            attahment.ticket_enginner_id = techTicketModel.ticket_engineer_id
            attahment.ticket_type = techTicketModel.ticket_type
        }
        return attachments
    }

    /**
     * Records the uploaded signature location first. When the returned list differs in size from
     * attachments, uploaded locations and thumbnails are copied onto the matching attachments by
     * internal_storage_path, and the full list is posted. For example, 3 attachments with 1
     * returned means 3 are posted. When the sizes are equal, the returned list is posted as it is.
     */
    override fun onAttachmentsReady(
        check: Int,
        imagePath: String,
        attachmentModel: ArrayList<AttachmentsModel>
    ) {
        for (attach in attachmentModel) {
            if (attach.files_type == "image/jpeg.sign") {
                customerSignaturePath = attach.files_location ?: ""
            }
        }
        val uploadAttachments =
            if (attachments.size != attachmentModel.size) {
                for (attach in attachments) {
                    for (model in attachmentModel) {
                        if (attach.internal_storage_path == model.internal_storage_path) {
                            attach.files_location = model.files_location
                            attach.thumb_image_file_location =
                                model.thumb_image_file_location
                        }
                    }
                }
                attachments
            } else {
                attachmentModel
            }
        // Uses the rating and comments stored before the upload started.
        postTicketUpdate(ratings, serviceComments, uploadAttachments)
    }

    private fun postTicketUpdate(
        rating: Any,
        comments: String,
        attachToUpload: ArrayList<AttachmentsModel>
    ) {
        val requestParams = JSONObject()
        // Sent as 12, or as 11 when the ticket is fixed on trial.
        var ticket_status = 12
        if (fixedOnTrial){
            requestParams.put("trial_period_duration", ticketFixedLayoutBinding.departmentField.getText().toString())
            requestParams.put("trial_period_duration_type", (ticketFixedLayoutBinding.statusSpinner.selectedIndex+1).toString())
            ticket_status = 11
        }
        requestParams.put("ticket_status", ticket_status.toString())
        if (SessionPrefs(this).ratingRequired ==1) {
            // The cast expects a Double, which is what the ratings field holds. Any value that is
            // not positive is sent as 0.0.
            if (rating as Double > 0)
                requestParams.put("ratings_for_customer", rating)
            else
                requestParams.put("ratings_for_customer", 0.0)
            // Comments are sent only when the session requires a rating.
            requestParams.put("serviceenginner_comments", comments)
        }
        requestParams.put("id", techTicketModel.id)
        requestParams.put("check_lat", latitude.toString())
        requestParams.put("check_long", longitude.toString())
        requestParams.put("checkin_id", techTicketModel.isAlreadyCheckedIn)
        requestParams.put("completion_notes", ticketFixedLayoutBinding.nameField.getText().toString())
        requestParams.put("ticket_problems", ticketFixedLayoutBinding.modelField.getText().toString())
        requestParams.put("ticket_rootcase", ticketFixedLayoutBinding.dateField.getText().toString())
        requestParams.put("ticket_solution", ticketFixedLayoutBinding.remarksField.getText().toString())
        if (techTicketModel.downtime == 1) {
            // Joins the two fields with a colon; for example, "2" and "30" become "2:30".
            requestParams.put("downtime", "${ticketFixedLayoutBinding.edtDownTimeHours.text}:${ticketFixedLayoutBinding.edtDownTimeMins.text}")
        }

        // count comes from the list argument, while the attachments JSON below is built from the
        // activity's attachments list.
        requestParams.put("count", attachToUpload.size)
        val json = TicketHelper.buildAttachmentsJson(attachments, 0)
        if (customerSignaturePath != "")
        // The signature is included only after an upload has set its location.
        json.put("customer_signature", customerSignaturePath)
        requestParams.put("attachments", json)
        // Sends 1 when isLocationSettingsResolved is true, otherwise 0.
        requestParams.put("location_disable", if (isLocationSettingsResolved) 1 else 0)

        try {
            techTicketViewModel.fixTicket(this,requestParams,techTicketModel).observe(this) {
                            // Only a non-null response shows the server message, returns the
                            // ticket_status and closes the screen; a null response leaves the
                            // screen open.
                            if (it != null) {
                                val message = it.getString("message")
                                AssistUtils2.showToast(
                                    this,
                                    AssistUtils.getLocalizedString(this,message)
                                )
                                val resultIntent = Intent()
                                resultIntent.putExtra("ticket_status",it.getInt("ticket_status"))
                                // The caller receives the
                                // ticket_status returned by the server.
                                setResult(RESULT_OK, resultIntent)
                                finish()
                            }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }

    /**
     * The rating result comes back through onRatingSubmit.
     */
    private fun showRatingDialog() {
        TechRatingDialogFragment(this).newInstance().show(
            supportFragmentManager, ""
        )
    }

    override fun onRatingSubmit(ratings: Any, reason: String) {
        // Stores the rating and reason so that postTicketUpdate can send them after any upload,
        // then starts the submit.
        this.ratings = (ratings as Double)
        this.serviceComments = reason
        submitTicket()
    }

    /**
     * Sends only the ticket id; the response is used only to show its message.
     */
    private fun resendOtp() {
        val request = JSONObject()
        request.put("ticket_id", techTicketModel.id)
        try {
            techTicketViewModel.fetchTicketInfo(this,request).observe(this) { response ->
                if (response != null) {
                    val message = response.getString("message")
                    AssistUtils2.showToast(
                        this,
                        AssistUtils.getLocalizedString(this,message)
                    )
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }
    /**
     * Checks downtime, then the OTP, then the trial duration, then modelField. The first check
     * that fails shows a toast and stops the submit.
     */
    private fun validateAndSubmit() {
        if (techTicketModel.downtime == 1) {
            if (ticketFixedLayoutBinding.edtDownTimeHours.text.toString() == "" || ticketFixedLayoutBinding.edtDownTimeMins.text.toString() == "") {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this,"ASSIST_PLEASE_FILL_DOWNTIME_DETAILS"))
                return
            }
        }
        if (ticketFixedLayoutBinding.sortLayout.visibility == View.VISIBLE) {
            if (ticketFixedLayoutBinding.serialField.text.toString() == "") {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this,"ASSIST_PLEASE_ENTER_OTP_TO_VERIFY"))
                return
            }
            // Exactly six characters are required; for example, a five-character entry is rejected
            // as invalid.
            if (ticketFixedLayoutBinding.serialField.length() == 6) {
            } else {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this,"ASSIST_PLEASE_ENTER_VALID_OTP"))
                return
            }
            // A six-character OTP that has not been verified yet still blocks the submit.
            if (ticketFixedLayoutBinding.serialField.length() == 6 && !otpVerified) {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this,"ASSIST_PLEASE_VERIFY_OTP_TO_CONTINUE"))
                return
            }
        }
        if (fixedOnTrial) {
            if (ticketFixedLayoutBinding.departmentField.getText().toString() == "") {
                AssistUtils2.showToast(
                    this, AssistUtils.getLocalizedString(this,"ASSIST_PLEASE_FILL_ALL_THE_FIELDS")
                )
                return
            }
        }
        if (ticketFixedLayoutBinding.modelField.getText().toString() != "") {
            if (SessionPrefs(this).ratingRequired == 1) {
                showRatingDialog()
            } else {
                // Resetting the values keeps an earlier rating or comment from being sent when no
                // rating is needed.
                ratings = 0.0
                serviceComments = ""
                submitTicket()
            }
        } else {
            AssistUtils2.showToast(
                this, AssistUtils.getLocalizedString(this,"ASSIST_PLEASE_FILL_ALL_THE_FIELDS")
            )
        }
    }

    /**
     * Any non-null response is taken as success: it marks the OTP verified, changes the button to
     * the verified state and locks the field.
     */
    private fun verifyOtp() {
        val request = JSONObject()
        request.put("ticket_id", techTicketModel.id)
        request.put("otp_code", ticketFixedLayoutBinding.serialField.text.toString())
        try {
            techTicketViewModel.fetchTicketStatusUpdate( this@TicketFixedActivity,request).observe(this) { response ->
                if (response != null) {
                        val message = response.getString("message")
                        AssistUtils2.showToast(
                            this,AssistUtils.getLocalizedString(this,message)
                        )
                    ticketFixedLayoutBinding.applyButton.text = AssistUtils.getLocalizedString(this,"ASSIST_VERIFIED")
                    ticketFixedLayoutBinding.applyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified, 0, 0, 0)
                    // Locking the field stops further edits, and so stops the six-character
                    // watcher from sending more requests.
                    ticketFixedLayoutBinding.serialField.isEnabled = false
                    otpVerified=true
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
    }
}
