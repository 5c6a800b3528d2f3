/*
 * Shows a list of contract or document records in a RecyclerView, each with an optional insurance
 * policy section, and lets the user edit fields, pick dates, pick attachments and download or open
 * files. onBindViewHolder copies a DocumentModel into the row's views, then branches on
 * verification_status: statuses 0, 1, 3 and 4 get editable policy fields and date pickers, and all
 * other statuses are read-only. Each ViewHolder wires its click and text listeners once, and those
 * handlers write back into the same list entries that binding reads, then report through the two
 * listener interfaces. DownloadTask also mutates those entries by row index and calls
 * notifyItemChanged, so the list is state shared between the UI handlers and running downloads.
 * Both listener fields are lateinit, so the setters must be called before any tap, pick or edit
 * reaches them.
 */
package app.contracts.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.assist.text.LookupKeys
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.AttachmentHelper
import app.assist3.FileTypes
import app.attachment.AttachmentFiles
import com.dmitrymalkovich.android.ProgressFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.symera.telranex.feature.contract_management.model.DocumentModel
import com.symera.telranex.utils.views.EditTextFont
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import database.LookupLabels
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * viewMode 2 or 3 hides the start and end date fields and switches hints to document wording, and
 * viewMode 1 suppresses the expiry date field and label. The list is edited in place by the text
 * watchers, the date picker and download tasks.
 */
class DocumentListAdapter(private val activity: Activity, private var list: ArrayList<DocumentModel>, private val viewMode: Int) : RecyclerView.Adapter<DocumentListAdapter.ViewHolder>() {
    /**
     * Created once from the activity and reused for every row inflated in onCreateViewHolder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Reading this before setItemClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    /**
     * Read by date picks, text edits and onClick, so setDateChangeListener must run before any of
     * those events.
     */
    private lateinit var onDateChangeListenerr: OnDateChangeListener

    companion object {
        /**
         * Runs once when the adapter class is first initialized, before any row is inflated, so
         * AppCompat can load vector drawables referenced by resource id in the icons set below.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Stores the given list itself, not a copy, and rebinds every row. A DownloadTask reads the
     * list property on each callback, so a task still running after this call writes into the new
     * list at its stored position.
     */
    fun setList(list: ArrayList<DocumentModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every visibility and enabled state is set on both branches because holders are recycled, and
     * a row would otherwise keep the state of the model it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val documentModel = list[position]

        // Document-style view modes have no start or end date, so those layouts are hidden and the
        // type and name hints use document wording.
        if (viewMode == 2 || viewMode == 3) {
            holder.contractStartLayout.visibility = View.GONE
            holder.contractEndLayout.visibility = View.GONE
            holder.contractTypeLayout.hint = AssistUtils.getLocalizedString(activity, "ASSIST_DOCUMENT_TYPE")
            holder.contractNameLayout.hint = AssistUtils.getLocalizedString(activity, "ASSIST_DOCUMENT_NAME")
        } else {
            holder.contractTypeLayout.hint = AssistUtils.getLocalizedString(activity, "ASSIST_CONTRACT_TYPE")
            holder.contractNameLayout.hint = AssistUtils.getLocalizedString(activity, "ASSIST_CONTRACT_NAME")
        }

        holder.contractNameLabel.setText(documentModel.contract_name)
        holder.contractTypeLabel.setText(documentModel.contracttype)
        // Stored dates are yyyy-MM-dd and shown as dd-MMM-yyyy, so the month number becomes an
        // abbreviated month name.
        holder.contractStartDate.setText(AssistUtils2.convertDateFormat(documentModel.contract_start_date, "yyyy-MM-dd", "dd-MMM-yyyy"))
        val txtcontract = documentModel.contract_end_date
        holder.contractEndDate.setText(AssistUtils2.convertDateFormat(txtcontract, "yyyy-MM-dd", "dd-MMM-yyyy"))
        holder.policyName.setText(documentModel.policy_number)
        holder.policyProducer.setText(documentModel.policy_producer)
        holder.producerNo.setText(documentModel.policy_producer_phone_number)
        val verificationStatusKey = documentModel.verification_status

        // The status label is looked up with the integer status turned into a string key.
        holder.statusMessage.text = LookupLabels.getLookUpLabel( activity, LookupKeys.verificationStatusKey(), verificationStatusKey.toString())
        // Text for every field is filled first, and the status branch below only decides which
        // parts are visible or editable.
        bindContractDocument(documentModel , holder)
        bindPolicyEffective(documentModel , holder)
        bindPolicyExpiry(documentModel , holder)
        bindPolicyDocument(documentModel , holder)
        bindStatusColor(documentModel , holder)

        // The same four statuses also gate the date and attachment taps in ViewHolder.onClick, so
        // both places must change together.
        if(verificationStatusKey == 0 || verificationStatusKey == 3 || verificationStatusKey == 4 || verificationStatusKey == 1){
            holder.policyDocument.visibility = View.VISIBLE
            holder.uploadedDocument.visibility = View.VISIBLE
            holder.policyName.isEnabled = true
            holder.policyProducer.isEnabled = true
            holder.producerNo.isEnabled = true
            // The policy button starts hidden and is shown again only if a policy document exists.
            holder.policyProgressFab.visibility = View.GONE
            // The trim predicate drops spaces and control characters, so a whitespace-only name
            // counts as no document and hides the contract button.
            var hasCNText: Boolean = documentModel.contract_document.trim { it <= ' ' }.isNotEmpty()
            if(hasCNText){
                holder.progressFab.visibility = View.VISIBLE
                bindDownloadButton(documentModel.isContractDownlading , documentModel.contractDocprogress ,holder.fabDownload , holder.progressDownload ,  documentModel.contract_absolute_path)
            }

            else
                holder.progressFab.visibility = View.GONE
            var hasPDText: Boolean = documentModel.policy_document.trim { it <= ' ' }.isNotEmpty()
            if(hasPDText){
                holder.policyProgressFab.visibility = View.VISIBLE
                bindDownloadButton(documentModel.isPolicyDownlading , documentModel.policyDocprogress ,holder.fabPolicyDownload , holder.policyProgressDownload ,  documentModel.policy_absolute_path)
            }

            else
                holder.policyProgressFab.visibility = View.GONE

            // Decides on its own whether the editable expiry field or the read-only label is
            // shown.
            bindContractExpiry(documentModel , holder)

        } else{
            // Read-only statuses never show the editable expiry field. Only the text label below
            // can appear.
            holder.docExpiryDate.visibility = View.GONE
            holder.docExpiryLayout.visibility = View.GONE

            // The label needs both a required expiry date and a view mode other than 1, the same
            // test bindContractExpiry uses for the editable field.
            if(documentModel.isReqExpiryDate == 1 && viewMode != 1){
                holder.docExpiryLabel.visibility = View.VISIBLE
                // details_concat is filled with the localized caption first and the formatted date
                // second.
                holder.docExpiryLabel.setText(String.format(activity.resources.getString(R.string.details_concat), AssistUtils.getLocalizedString(activity, "ASSIST_DOCUMENT_EXPIRY_DATE") , AssistUtils2.convertDateFormat(documentModel.contract_end_date, "yyyy-MM-dd", "dd-MMM-yyyy")))
            } else {
                holder.docExpiryLabel.visibility = View.GONE
            }
            // Policy text fields are disabled so the text watchers only see edits in editable
            // statuses.
            holder.policyName.isEnabled = false
            holder.policyProducer.isEnabled = false
            holder.producerNo.isEnabled = false
            // These may hide the download buttons for status 5 rows, but the buttons are still
            // bound below so a shown button has the correct icon.
            updateContractVisibility(documentModel , holder)
            updatePolicyVisibility(documentModel , holder)
            bindDownloadButton(documentModel.isContractDownlading , documentModel.contractDocprogress ,holder.fabDownload , holder.progressDownload ,  documentModel.contract_absolute_path)
            bindDownloadButton(documentModel.isPolicyDownlading , documentModel.policyDocprogress ,holder.fabPolicyDownload , holder.policyProgressDownload ,  documentModel.policy_absolute_path)


        }

        // Runs last so the whole policy section is hidden when the model does not include a
        // policy, whatever the status branch set inside it.
        bindPolicyVisibility(documentModel , holder)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only to resolve layout params.
        val itemView = inflater.inflate(R.layout.document_list_item, parent, false)
        return ViewHolder(itemView)
    }

    fun setDateChangeListener(onDateChangeListener: OnDateChangeListener) {
        this.onDateChangeListenerr = onDateChangeListener
    }

    fun setItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * A value that dashIfEmpty turns into "--" leaves the field empty instead of being passed to
     * the date converter.
     */
    private fun bindPolicyEffective(documentModel: DocumentModel, holder: ViewHolder) {
        holder.insuranceEffectiveOn.setText(
                if ((AssistUtils2.dashIfEmpty(documentModel.policy_effective_date) != "--"))
                    AssistUtils2.convertDateFormat(documentModel.policy_effective_date, "yyyy-MM-dd", "dd-MMM-yyyy")
                else ""
        )
    }

    private fun bindPolicyExpiry(documentModel: DocumentModel, holder: ViewHolder) {
        holder.insuranceExpiryOn.setText(
                    if ((AssistUtils2.dashIfEmpty(documentModel.policy_expiry_date) != "--"))
                        AssistUtils2.convertDateFormat(documentModel.policy_expiry_date, "yyyy-MM-dd", "dd-MMM-yyyy")
                    else ""
        )
    }

    /**
     * Shows the part of the stored policy document string after its first slash, or an empty field
     * when there is none.
     */
    private fun bindPolicyDocument(documentModel: DocumentModel, holder: ViewHolder) {
        //When response did not have document, displaying empty string
        holder.policyDocument.setText(
                if ((AssistUtils2.dashIfEmpty(documentModel.policy_document) != "--"))
                    getFileName(documentModel.policy_document)
                else ""
        )
    }

    /**
     * is_policy_include must be exactly 1 to show the section. Any other value hides it.
     */
    private fun bindPolicyVisibility(documentModel: DocumentModel, holder: ViewHolder) {
        if(documentModel.is_policy_include == 1){
            holder.policyLayout.visibility = View.VISIBLE
        } else {
            holder.policyLayout.visibility = View.GONE
        }
    }
    /**
     * When the first argument is false the download icon is set, then replaced by the view icon
     * with progress reset to 0 if a local path exists. When it is true the cancel icon and the
     * stored progress are shown.
     */
    private fun bindDownloadButton(documentModel: Boolean, docprogress: Int, docDownload: FloatingActionButton , progressDownload: ProgressBar , absPath: String){
        if (!documentModel) {
            docDownload.setImageResource(R.drawable.ic_file_download_black_24dp)
            if(AssistUtils2.dashIfEmpty(absPath) != "--"){
                docDownload.setImageResource(R.drawable.ic_manual_view)
                progressDownload.progress = 0
            }
        }else{
            docDownload.setImageResource(R.drawable.ic_cancel_download)
            progressDownload.progress = docprogress
        }
    }

    /**
     * Only status 5 with an exactly empty contract document hides the field and its button. A
     * whitespace-only name still shows them.
     */
    private fun updateContractVisibility(documentModel: DocumentModel, holder: ViewHolder) {
        if(documentModel.verification_status == 5 && documentModel.contract_document == ""){
            holder.progressFab.visibility = View.GONE
            holder.uploadedDocument.visibility = View.GONE
        } else{
            holder.uploadedDocument.visibility = View.VISIBLE
            holder.progressFab.visibility = View.VISIBLE
        }
    }

    /**
     * Same rule as the contract check, applied to the policy document and its button.
     */
    private fun updatePolicyVisibility(documentModel: DocumentModel, holder: ViewHolder) {
        if(documentModel.verification_status == 5 && documentModel.policy_document == ""){
            holder.policyProgressFab.visibility = View.GONE
            holder.policyDocument.visibility = View.GONE
        } else{
            holder.policyProgressFab.visibility = View.VISIBLE
            holder.policyDocument.visibility = View.VISIBLE
        }
    }

    /**
     * The contract button id selects the contract fields, and every other button falls through to
     * the policy fields. The next two helpers use the same split.
     */
    private fun getAbsolutePathFor(button: FloatingActionButton, model: DocumentModel): String {
        return if (button.id == R.id.fab_download) model.contract_absolute_path
        else model.policy_absolute_path
    }

    private fun getDocumentFor(button: FloatingActionButton, model: DocumentModel): String {
        return if (button.id == R.id.fab_download) model.contract_document
        else model.policy_document
    }

    private fun isDownloadingFor(button: FloatingActionButton, model: DocumentModel): Boolean {
        return if (button.id == R.id.fab_download) model.isContractDownlading
        else model.isPolicyDownlading
    }

    /**
     * Picks the contract or policy document path by button and keeps the text after its first
     * slash as the local file name.
     */
    private fun getFileNameFor(button: FloatingActionButton, documentModel: DocumentModel): String {
        val path: String
        val range: String
        if(button.id == R.id.fab_download) {

            path = documentModel.contract_document_path
            range = documentModel.contract_document_path
        }else{
            path = documentModel.policy_document_path
            range = documentModel.policy_document_path
        }
        // With no slash indexOf gives -1, so the start is 0 and the whole path is kept.
        val startIndex = range.indexOf("/") + 1
        val endIndex = path.length
        return path.substring(startIndex, endIndex)
    }

    /**
     * Slices at the first slash only: "a/b/c.pdf" gives "b/c.pdf", and "c.pdf" comes back
     * unchanged.
     */
    private fun getFileName(string: String): String {
        val startIndex = string.indexOf("/") + 1
        val endIndex = string.length
        return string.substring(startIndex, endIndex)
    }

    /**
     * type is 1 for the contract document field and 2 for the policy document field.
     */
    interface OnItemClickListener {
        fun onItemClicked(position: Int , type: Int)
    }

    /**
     * Fired after a date pick and after a policy text edit that changes the model, with the
     * adapter position of the row.
     */
    interface OnDateChangeListener {
        fun onDateChanged(position: Int)
    }

    /**
     * An empty local absolute path means the file has not been fetched yet, so a tap starts a
     * download, or only shows a toast while one is already running. A non-empty path opens the
     * local file once no download is running. A download sets that path as soon as it reports progress.
     */
    private fun startDownload(position: Int, button: FloatingActionButton) {
        // The model, path and flag are read at tap time, so a tap during a download sees the flag
        // that onPreExecute set.
        val documentModel = list[position]
        val path = getAbsolutePathFor(button, documentModel)
        val isDownloading = isDownloadingFor(button, documentModel)
        if (isDownloading || AssistUtils2.dashIfEmpty(path) == "--") {
            if (isDownloading) {
                AssistUtils2.showToast(activity, AssistUtils.getLocalizedString(activity, "ASSIST_DOWNLOADING"))
            } else {
                // The local file name comes from the remote document path, so two documents whose
                // paths end the same map to the same local file.
                val outputFile = AttachmentFiles.companion.getAttachmentFile(activity, getFileNameFor(button, documentModel), 0, 6)

                val queue = LinkedBlockingQueue<Runnable>(80)
                val executor = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, queue)


                // Type 1 marks a contract download and 2 a policy download, and DownloadTask uses
                // it to choose which model fields to update.
                val downloadTask = DownloadTask(activity, outputFile, position, if (button.id == R.id.fab_download) 1 else 2)
                // The document string is passed as the URL. AsyncTask.execute runs tasks one after
                // another, so a second download waits for the first to finish.
                downloadTask.execute(getDocumentFor(button, documentModel))
            }
        } else {
            // Opens the file already saved at the recorded local path.
            AttachmentHelper.actions.openAttachment(activity, path, 0, "")
        }
    }

    /**
     * A status with no colour entry leaves the background unchanged, so a recycled row keeps its
     * previous colour. Color.parseColor throws on a malformed colour string.
     */
    private fun bindStatusColor(documentModel: DocumentModel , holder: ViewHolder) {
        FileTypes.statusColors().get(documentModel.verification_status)?.let { color ->
            (Color.parseColor(color)).also { holder.statusMessage.setBackgroundColor(it) }
        }
    }

    private fun bindContractDocument(documentModel: DocumentModel, holder: ViewHolder) {
        //When response did not have document, displaying empty string
        holder.uploadedDocument.setText(
                if ((AssistUtils2.dashIfEmpty(documentModel.contract_document) != "--"))
                    getFileName(documentModel.contract_document)
                else ""
        )
    }
    /**
     * The dialog opens on today's date. Today is also the earliest selectable date, except for the
     * policy expiry field.
     */
    private fun showDatePicker(field : EditTextFont, position: Int) {
        val documentModel = list[position]
        var calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // The callback captures the model and position from this call, so the pick is written to
        // that model even if the row is rebound while the dialog is open.
        val datePickerDialog = DatePickerDialog.newInstance(
                { datePicker, year, monthOfYear, dayOfMonth ->  onDatePicked(field, documentModel, position, datePicker, year, monthOfYear, dayOfMonth) },
                year,
                month,
                day)

        // The policy expiry date cannot be picked until an effective date exists, and that date
        // becomes the earliest allowed expiry.
        if (field.id == R.id.edt_insurance_expiry_on) {
            if (AssistUtils2.dashIfEmpty(documentModel.policy_effective_date) == "--") {
                AssistUtils2.showToast(activity, AssistUtils.getLocalizedString(activity, "ASSIST_PLEASE_SELECT_THE_INSURANCE_EFFECTIVE_DATE") )
                return
            } else {
                calendar = Calendar.getInstance()
                val dtString = documentModel.policy_effective_date
                // The stored effective date must split into exactly three dash-separated parts:
                // year, month and day.
                val dt = dtString.split("-").toTypedArray()
                if(dt.size != 3){
                    AssistUtils2.showToast(activity, AssistUtils.getLocalizedString(activity,"ASSIST_PLEASE_SELECT_THE_INSURANCE_EFFECTIVE_DATE") )
                    return
                }
                calendar.set(Calendar.YEAR, dt[0].toInt())
                // Calendar months are zero-based, so a stored month of "07" becomes 6.
                calendar.set(Calendar.MONTH, dt[1].toInt() - 1)
                calendar.set(Calendar.DAY_OF_MONTH, dt[2].toInt())
            }
        }
        // For the expiry field this is the parsed effective date, and for every other field it is
        // today.
        datePickerDialog.setMinDate(calendar)


        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        datePickerDialog.show((activity as FragmentActivity).supportFragmentManager, "DatePickerDialog")
    }
    private fun onDatePicked(field: EditTextFont, documentModel: DocumentModel, position: Int, datePicker: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picker's month is zero-based, so month 0 becomes "01", and day 5 is padded to "05",
        // building a yyyy-MM-dd string.
        val monthOfYears = String.format("%02d", monthOfYear + 1)
        val dayOfMon = String.format("%02d", dayOfMonth)
        field.setText(AssistUtils2.convertDateFormat("$year-$monthOfYears-$dayOfMon", "yyyy-MM-dd", "dd-MMM-yyyy"))

        // The effective date field writes policy_effective_date, the document expiry field writes
        // both expiry_date and contract_end_date, and every other field writes policy_expiry_date.
        if (field.id === R.id.txt_insurance_effective_on) {
            documentModel.policy_effective_date = year.toString() + "-" + monthOfYears + "-" + dayOfMon
        } else if(field.id === R.id.doc_expiry_date) {
            documentModel.expiry_date = year.toString() + "-" + monthOfYears + "-" + dayOfMon
            documentModel.contract_end_date = year.toString() + "-" + monthOfYears + "-" + dayOfMon
        }
        else {
            documentModel.policy_expiry_date = year.toString() + "-" + monthOfYears + "-" + dayOfMon
        }
        // Reported for every pick, even when the picked date equals the stored one.
        onDateChangeListenerr.onDateChanged(position)
    }

    /**
     * The editable expiry field and the label both show contract_end_date and are shown or hidden
     * together.
     */
    private fun bindContractExpiry(documentModel: DocumentModel , holder: ViewHolder){
        val intExpiry = documentModel.isReqExpiryDate
        if ((intExpiry == 1) && (viewMode != 1)) {
             holder.docExpiryDate.visibility = View.VISIBLE
             holder.docExpiryLayout.visibility = View.VISIBLE
             holder.docExpiryDate.setText(AssistUtils2.convertDateFormat(documentModel.contract_end_date, "yyyy-MM-dd", "dd-MMM-yyyy"))
            holder.docExpiryLabel.setText(String.format(activity.resources.getString(R.string.details_concat), AssistUtils.getLocalizedString(activity, "ASSIST_DOCUMENT_EXPIRY_DATE") , AssistUtils2.convertDateFormat(documentModel.contract_end_date, "yyyy-MM-dd", "dd-MMM-yyyy")))
            holder.docExpiryLabel.visibility = View.VISIBLE
        }
        else {
            holder.docExpiryLayout.visibility = View.GONE
            holder.docExpiryDate.visibility = View.GONE
            holder.docExpiryLabel.visibility = View.GONE
        }
    }

    /**
     * Finds each view once when the holder is created. A view whose type differs from its cast
     * fails then, not during binding.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val contractEndLayout = itemView.findViewById<View>(R.id.ll_contract_end_date) as TextInputLayout
        val docExpiryDate = itemView.findViewById<View>(R.id.doc_expiry_date) as EditTextFont
        val docExpiryLayout = itemView.findViewById<View>(R.id.til_doc_expiry_date) as TextInputLayout
        val docExpiryLabel = itemView.findViewById<View>(R.id.label_document_expiry_date) as TextViewFont
        val policyProgressFab = itemView.findViewById<View>(R.id.policyProgressFAB) as ProgressFloatingActionButton
        val progressFab = itemView.findViewById<View>(R.id.progressFloatingActionButton) as ProgressFloatingActionButton
        val contractTypeLayout = itemView.findViewById<View>(R.id.til_contract_type) as TextInputLayout
        val contractNameLayout = itemView.findViewById<View>(R.id.til_contract_name) as TextInputLayout
        val contractStartLayout = itemView.findViewById<View>(R.id.ll_contract_start_date) as TextInputLayout
        val contractStartDate = itemView.findViewById<View>(R.id.txt_contract_start_date) as EditTextFont
        val contractEndDate = itemView.findViewById<View>(R.id.txt_contract_end_date) as EditTextFont
        val uploadedDocument = itemView.findViewById<View>(R.id.edt_uploaded_document) as EditTextFont

        val contractNameLabel = itemView.findViewById<View>(R.id.txt_label_contract_name) as EditTextFont
        val contractTypeLabel = itemView.findViewById<View>(R.id.txt_label_contract_type) as EditTextFont

        val policyLayout = itemView.findViewById<View>(R.id.policy_layout) as LinearLayout
        val policyName = itemView.findViewById<View>(R.id.edt_policy_name) as EditTextFont
        val policyProducer = itemView.findViewById<View>(R.id.edt_policy_producer) as EditTextFont
        val producerNo = itemView.findViewById<View>(R.id.edt_producer_no) as EditTextFont
        val insuranceEffectiveOn = itemView.findViewById<View>(R.id.txt_insurance_effective_on) as EditTextFont
        val insuranceExpiryOn = itemView.findViewById<View>(R.id.edt_insurance_expiry_on) as EditTextFont
        val policyDocument = itemView.findViewById<View>(R.id.edt_policy_document) as EditTextFont
        val statusMessage = itemView.findViewById<View>(R.id.status_message) as TextViewFont
        val progressDownload = itemView.findViewById<View>(R.id.progress_download) as ProgressBar
        val fabDownload = itemView.findViewById<View>(R.id.fab_download) as FloatingActionButton
        val policyProgressDownload = itemView.findViewById<View>(R.id.policy_progress_download) as ProgressBar
        val fabPolicyDownload = itemView.findViewById<View>(R.id.fab_policy_download) as FloatingActionButton

        /**
         * Watchers and click listeners are attached once per holder, not per bind, so they read
         * layoutPosition when the event happens instead of a stale bind-time position.
         */
        init {
            policyName.bindWatcher(fieldType = 1)
            policyProducer.bindWatcher(fieldType = 2)
            producerNo.bindWatcher(fieldType = 3)
            fabDownload.setOnClickListener(this)
            fabPolicyDownload.setOnClickListener(this)
            uploadedDocument.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_attachments,0)
            docExpiryDate.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_calender,0)
            insuranceEffectiveOn.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_calender,0)
            insuranceExpiryOn.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_calender,0)
            policyDocument.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_attachments,0)
            policyDocument.setOnClickListener(this)
            uploadedDocument.setOnClickListener(this)
            insuranceEffectiveOn.setOnClickListener(this)
            insuranceExpiryOn.setOnClickListener(this)
            docExpiryDate.setOnClickListener(this)
        }

        /**
         * fieldType 1 writes policy_number, 2 writes policy_producer and any other value writes
         * producer_contact_no.
         */
        private fun EditTextFont.bindWatcher(fieldType: Int) {
            addTextChangedListener(FieldTextWatcher(this@DocumentListAdapter, this@ViewHolder, fieldType))
        }

        /**
         * The attachment and insurance date taps act only in statuses 0, 1, 3 and 4. The download
         * buttons and the document expiry field respond in every status.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.edt_insurance_expiry_on -> if (list[layoutPosition].verification_status == 0
                        || list[layoutPosition].verification_status == 3
                        || list[layoutPosition].verification_status == 4
                        || list[layoutPosition].verification_status == 1)
                    showDatePicker(insuranceExpiryOn, layoutPosition)
                R.id.txt_insurance_effective_on -> if (list[layoutPosition].verification_status == 0
                        || list[layoutPosition].verification_status == 3
                        || list[layoutPosition].verification_status == 4
                        || list[layoutPosition].verification_status == 1)
                    showDatePicker(insuranceEffectiveOn, layoutPosition)
                R.id.edt_policy_document -> if (list[layoutPosition].verification_status == 0
                        || list[layoutPosition].verification_status == 3
                        || list[layoutPosition].verification_status == 4
                        || list[layoutPosition].verification_status == 1)
                    onItemClickListener.onItemClicked(layoutPosition , 2)

                R.id.edt_uploaded_document -> if (list[layoutPosition].verification_status == 0
                        || list[layoutPosition].verification_status == 3
                        || list[layoutPosition].verification_status == 4
                        || list[layoutPosition].verification_status == 1)
                    onItemClickListener.onItemClicked(layoutPosition , 1)
                R.id.fab_download -> {
                    startDownload(layoutPosition, fabDownload)
                }
                R.id.fab_policy_download -> {
                    startDownload(layoutPosition, fabPolicyDownload)
                }
                // The document expiry field has no status check here, because the status branch in
                // onBindViewHolder already controls when it is visible.
                R.id.doc_expiry_date ->  showDatePicker(docExpiryDate, layoutPosition)
            }
        }

        /**
         * Copies typed policy text into the row's model while the policy section is included.
         */
        inner class FieldTextWatcher(private val outerAdapter: DocumentListAdapter, private val holder: ViewHolder, private val fieldType: Int) : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable) {}

            /**
             * TextWatcher also fires when onBindViewHolder calls setText, so binding writes the
             * bound text back into the model field chosen by fieldType.
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val item = outerAdapter.list[holder.layoutPosition]
                // Nothing is stored or reported for rows without a policy section.
                if (item.is_policy_include == 1) {
                    // true when the stored value already equals the typed text
                    val hasChanged = when (fieldType) {
                        1 -> {
                            val hasChanged = item.policy_number == s.toString()
                            item.policy_number = s.toString()
                            hasChanged
                        }
                        2 -> {
                            val hasChanged = item.policy_producer == s.toString()
                            item.policy_producer = s.toString()
                            hasChanged
                        }
                        else -> {
                            val hasChanged = item.producer_contact_no == s.toString()
                            item.producer_contact_no = s.toString()
                            hasChanged
                        }
                    }
                    // The listener runs only when the typed text differed from the value stored
                    // before this edit, so rebinding identical text reports nothing.
                    if (!hasChanged) {
                        outerAdapter.onDateChangeListenerr.onDateChanged(holder.layoutPosition)
                    }
                }
            }
        }
    }

    /**
     * Works on list[position] as captured at start, so the row index must still point to the same
     * model when callbacks arrive. onPreExecute sets the downloading flag before any bytes move.
     * Every progress tick records the absolute path and rebinds the row. onPostExecute clears the
     * flag only while the context is still reachable and clears the recorded path when the
     * returned string is not the file name.
     */
    private inner class DownloadTask(context: Context, private var outputFile: File, val position: Int, val type: Int) : AsyncTask<String, String, String>() {

        /**
         * Held weakly so the task does not keep the context reachable by itself. onPostExecute
         * checks it before touching the list.
         */
        private var contextRef: WeakReference<Context> = WeakReference(context)

        /**
         * Runs on the main thread. The percent strings in values are not read here; each tick only
         * records the local path and the downloading flag, then rebinds the row.
         */
        override fun onProgressUpdate(vararg values: String) {
            super.onProgressUpdate(*values)
            if(type == 1){
                list[position].contract_absolute_path = outputFile.absolutePath
                list[position].isContractDownlading = true
            } else {
                list[position].policy_absolute_path = outputFile.absolutePath
                list[position].isPolicyDownlading = true
            }
            notifyItemChanged(position)
        }

        /**
         * Runs on the main thread before doInBackground, so the row shows the cancel icon and a
         * second tap only shows the toast.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            if(type == 1){
                list[position].isContractDownlading = true

            } else {
                list[position].isPolicyDownlading = true

            }
            notifyItemChanged(position)
        }

        override fun onPostExecute(result: String) {
            if (contextRef.get() != null) {
                // Do nothing if the context has been GCed.
                val failed = result != outputFile.absoluteFile.name
                if(type == 1){
                    list[position].isContractDownlading = false
                    if (failed) list[position].contract_absolute_path = ""
                } else {
                    list[position].isPolicyDownlading = false
                    if (failed) list[position].policy_absolute_path = ""
                }
                notifyItemChanged(position)
            }
        }

        /**
         * Runs on a worker thread. fUrl[0] is the remote document string passed to execute, and
         * the bytes are written to outputFile.
         */
        override fun doInBackground(vararg fUrl: String ): String {
            var count: Int
            var conection: URLConnection? = null
            var input: BufferedInputStream? = null
            var output: FileOutputStream? = null
            try {
                val url = URL(fUrl[0])
                conection = url.openConnection()

                conection.connect()
                // The total size comes from the response headers and is used only to compute the
                // percent published below.
                val lenghtOfFile = conection.contentLength
                // Buffered with 8192 bytes and read in 1024-byte chunks until read returns -1 at
                // end of stream.
                input = BufferedInputStream(url.openStream(), 8192)
                output = FileOutputStream(outputFile)
                val data = ByteArray(1024)
                var total: Long = 0
                count = input.read(data)
                while (count != -1) {
                    total = total + count.toLong()
                    // The percent is cumulative: after 4096 bytes of a 16384-byte file it is 4096
                    // * 100 / 16384 = 25, published as "25".
                    val progress = "" + (total * 100 / lenghtOfFile).toInt()
                    publishProgress(progress)
                    output.write(data, 0, count)

                    count = input.read(data)
                }
                output.flush()
                output.close()
                input.close()
                // The file name is the success marker that onPostExecute compares against.
                return outputFile.absoluteFile.name
            } catch (e: Exception) {
                AssistUtils.logException(e)
                // Any exception is logged and this string returned, which onPostExecute treats as
                // a failure.
                return "Something went wrong"
            } finally {
                // Closing again here covers the exception path. runCatching ignores errors from
                // streams already closed, and only HTTP connections are disconnected.
                runCatching { output?.close() }
                runCatching { input?.close() }
                (conection as? HttpURLConnection)?.disconnect()
            }
        }
    }
}
