/*
 * Lists the manuals of an asset passed in the intent, then opens or downloads the one that is
 * tapped. onCreate clears earlier manual rows, then loadManualAttachments turns each manual into
 * an attachment row and returns a live query on the attachment table. The observer sends each
 * result to the adapter, so the list updates whenever those rows change. onItemClick reads the
 * tapped row's state: a download in progress, no local copy, or a local copy to open.
 */
package com.symera.telranex.feature.common.activity

import app.adapter.AttachmentListAdapter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.AttachmentHelper
import app.attachment.AttachmentFiles
import com.symera.telranex.feature.asset.model.AssetManualsModel
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.utils.BaseActivity
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.maplesupport.R
import app.database.AttachmentDownloader
import databinding.ActivityRecyclerViewBinding
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

class AssetManualsActivity : BaseActivity(), AttachmentListAdapter.AttachmentClickListener {

    private lateinit var binding: ActivityRecyclerViewBinding
    private lateinit var assetManualsList: ArrayList<AssetManualsModel>
    private lateinit var assetInstalledDocAdapter: AttachmentListAdapter
    private var attachments: ArrayList<AttachmentsModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        setTitle(AssistUtils.getLocalizedString(this@AssetManualsActivity,"ASSIST_DOCUMENTS"))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view)
        // A missing extra becomes an empty list, so the empty view is shown instead of failing.
        assetManualsList = intent.getParcelableArrayListExtra("asset_manuals") ?: ArrayList<AssetManualsModel>()
        binding.includedList.listContent.layoutManager = LinearLayoutManager(this)
        // The list cannot be pulled to refresh, so the refresh indicator is turned off and
        // disabled.
        binding.includedList.divider.isRefreshing = false
        binding.includedList.divider.isEnabled = false
        binding.includedList.listContent.setHasFixedSize(true)
        if(assetManualsList.isEmpty()){
            binding.includedList.listContent.visibility=View.GONE
            binding.includedList.emptyView.visibility=View.VISIBLE
        }else{
            binding.includedList.listContent.visibility=View.VISIBLE
            binding.includedList.emptyView.visibility=View.GONE
            // The adapter starts empty and gets its rows only from the observer below.
            assetInstalledDocAdapter = AttachmentListAdapter(arrayListOf(), this@AssetManualsActivity)
            assetInstalledDocAdapter.setHasStableIds(true)
            binding.includedList.listContent.adapter = assetInstalledDocAdapter
            // The manuals rows of an earlier opening (attachment id 1, type 1) are dropped, so only these are listed.
            TelranexDatabase.getDatabase(this@AssetManualsActivity)?.getDao()?.deleteAttachments(1, 1)
            binding.includedList.listContent.addItemDecoration(
                StickyHeaderDecoration(
                    assetInstalledDocAdapter
                )
            )
            // Each emission is appended to attachments and also passed to the adapter. The cast
            // only works if the query's list is an ArrayList.
            loadManualAttachments(assetManualsList).observe(this@AssetManualsActivity) { attachm ->
                attachments.addAll(attachm)
                assetInstalledDocAdapter.updateList(attachm as ArrayList<AttachmentsModel>)
            }
        }
    }

    private fun loadManualAttachments(manuals: ArrayList<AssetManualsModel>): LiveData<List<AttachmentsModel>> {
        // Each manual needs a non-null id, file name, chosen path and attach type; if any is null,
        // the !! throws and the screen fails to open. The path comes from attachmentfilepath when
        // canRecordAudio is true, and from attachment_file_path otherwise.
        val rows = manuals.mapTo(ArrayList()) {
            AttachmentsModel(
                it.id!!,
                it.manual_file_name!!,
                (if (AttachmentHelper.actions.canRecordAudio(this)) it.attachmentfilepath else it.attachment_file_path)!!,
                it.attach_type!!,
                it.attachmenttype
            )
        }
        // The rows are handed to markLocalAttachments with type 1, the same type used for the
        // query and for getAttachmentFile.
        AttachmentFiles.companion.markLocalAttachments(this, rows, 1)
        // The returned LiveData covers rows keyed (1, 1), the same keys deleteAttachments clears
        // in onCreate. A null database or DAO throws here.
        return TelranexDatabase.getDatabase(this)?.getDao()
            ?.getAttachmentsLive(1, 1)!!
    }

    override fun onItemClick(view: View, assetInstalledDocModel: AttachmentsModel) {
        // Status 1 and 2 mean the file is still being downloaded
        if (assetInstalledDocModel.downloading_status == 1 || assetInstalledDocModel.downloading_status == 2) {
            AssistUtils2.showToast(
                this,
                AssistUtils.getLocalizedString(this, "ASSIST_DOWNLOADING")
            )
            return
        }


        // A path that dashIfEmpty turns into "--" counts as absent. So a row with no internal copy
        // but a remote file_path is downloaded, and a row with neither shows the invalid-format
        // toast.
        if (AssistUtils2.dashIfEmpty(assetInstalledDocModel.internal_storage_path) == "--") {
            if (AssistUtils2.dashIfEmpty(assetInstalledDocModel.file_path) != "--") {
                val path = assetInstalledDocModel.file_path!!
                val fileName = assetInstalledDocModel.files_name!!
                val fileType = assetInstalledDocModel.files_type!!
                // Named by the manual's id, the name markLocalAttachments looks for on reopening.
                val saveFile = AttachmentFiles.companion.getAttachmentFile(
                    this,
                    fileName,
                    assetInstalledDocModel.id,
                    1
                )
                // The returned map must hold "observer_id" and "storage_path". The casts below
                // throw if either is missing or has another type.
                val plan = AttachmentDownloader.companion.downloadAttachment(
                    this,
                    path,
                    saveFile.absolutePath,
                    assetInstalledDocModel.id
                )
                // The download's observer id and storage path are saved with status 1 on the row
                // matching this id, attachment id and type. Once saved, a second tap on the row
                // hits the downloading check above instead of starting another download.
                TelranexDatabase.getDatabase(this)?.getDao()?.updateCheckList(
                    plan["observer_id"] as Any,
                    plan["storage_path"] as String,
                    1,
                    assetInstalledDocModel.id,
                    assetInstalledDocModel.attachment_id,
                    assetInstalledDocModel.attachment_type
                )
            } else {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_INVALID_FILE_FORMAT"))
            }
        } else {
            // The local copy is opened, passing 0 and the row's upload date.
            AttachmentHelper.actions.openAttachment(this, assetInstalledDocModel.internal_storage_path, 0, assetInstalledDocModel.upload_date)
        }
    }
}
