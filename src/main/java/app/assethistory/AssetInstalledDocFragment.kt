/*
 * Shows the attachment documents of the equipment passed as the "equip_model" parcelable extra of
 * the hosting activity's intent, in a list with sticky headers. onViewCreated sets up the list and
 * deletes the stored type-2 attachment rows for that equipment. It then starts a load, but only
 * when the page is visible and nothing is loaded yet; otherwise setMenuVisibility starts it once
 * the page becomes visible. The load runs loadDocuments and observeDocuments together: the
 * attachments LiveData feeds onDocumentsLoaded, and the loading LiveData feeds updateLoadingState,
 * which ends the spinner and shows the empty text. Clicks either open the remote file, start a
 * download and record it in the database, or open the local copy.
 */
package app.assethistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import app.asset.adapter.AttachmentAdapter
import app.asset.viewmodel.AssetViewModel
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.AttachmentHelper
import app.attachment.AttachmentFiles
import app.database.AttachmentDownloader
import app.databinding.FragmentRecyclerviewBinding
import com.symera.telranex.feature.asset.model.AssetEquipmentModel
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.maplesupport.R
import org.json.JSONObject

class AssetInstalledDocFragment : Fragment(), AttachmentAdapter.OnAttachmentClickListener {
    private lateinit var fragmentRecyclerviewBinding: FragmentRecyclerviewBinding
    private lateinit var assetInstalledDocAdapter: AttachmentAdapter

    private lateinit var assetViewModel: AssetViewModel
    /**
     * Request body sent with every load; each call to loadDocuments puts "id" again, overwriting
     * the previous value.
     */
    private val requestJson = JSONObject()
    /**
     * Everything loaded so far, appended to by onDocumentsLoaded; while it is empty, a load may be
     * started and the empty text can appear.
     */
    private val documents = ArrayList<AttachmentsModel>()
    /**
     * Observes through viewLifecycleOwner, so the observer is dropped when the view is destroyed.
     */
    private fun observeDocuments() {
        assetViewModel.observeLoading().observe(viewLifecycleOwner) { loading ->
            updateLoadingState(loading)
        }
    }

    /**
     * Acts only once loading reports false. For example, if the first load returns an empty list,
     * onDocumentsLoaded changes nothing, and this method stops the spinner, disables
     * pull-to-refresh, hides the list and shows the empty text.
     */
    private fun updateLoadingState(loading: Boolean) {
        if (!loading) {
            if (fragmentRecyclerviewBinding.refreshLayout.isRefreshing) {
                fragmentRecyclerviewBinding.refreshLayout.isRefreshing = false
                fragmentRecyclerviewBinding.refreshLayout.isEnabled = false
            }
            if (documents.isEmpty()) {
                fragmentRecyclerviewBinding.refreshLayout.isRefreshing = false
                fragmentRecyclerviewBinding.itemList.visibility = View.GONE
                fragmentRecyclerviewBinding.emptyText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Needs the activity intent to carry "equip_model"; without it the !! throws before any
     * request is made.
     */
    private fun loadDocuments() {
        val assetEquipmentModel =
            activity?.intent?.getParcelableExtra<AssetEquipmentModel>("equip_model")
        requestJson.put("id", assetEquipmentModel?.fk_equipment_traceability_id)
        assetViewModel.loadAttachments(
            requireActivity(),
            requestJson,
            assetEquipmentModel!!.fk_equipment_traceability_id
        ).observe(viewLifecycleOwner) { list ->
            onDocumentsLoaded(list)
        }
    }

    /**
     * A null list throws at the !!, and an empty list leaves the views alone so updateLoadingState
     * can show the empty state. The cast requires the delivered list to be an ArrayList instance.
     */
    private fun onDocumentsLoaded(list: List<AttachmentsModel>?) {
        if (list!!.isNotEmpty()) {
            documents.addAll(list)
            assetInstalledDocAdapter.updateList(list as ArrayList<AttachmentsModel>)
            fragmentRecyclerviewBinding.itemList.visibility = View.VISIBLE
            fragmentRecyclerviewBinding.emptyText.visibility = View.GONE
            fragmentRecyclerviewBinding.refreshLayout.isRefreshing = false
        }
    }

    companion object {
        /**
         * Arguments stay empty because the equipment is read from the activity intent, not from
         * the bundle.
         */
        fun newInstance(): AssetInstalledDocFragment {
            val fragment = AssetInstalledDocFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Dispatches on the id of the tapped view; ids other than the two handled here do nothing.
     */
    override fun onAttachmentClick(view: View, assetInstalledDocModel: AttachmentsModel) {
        when (view.id) {
            R.id.cl_image_parent -> AttachmentHelper.actions.openAttachment(
                requireActivity(),
                assetInstalledDocModel.files_location,
                1, assetInstalledDocModel.upload_date
            )

            R.id.cl_layout -> {
                // Statuses 1 and 2 only get the localized ASSIST_DOWNLOADING toast, so no second
                // download starts.
                if (assetInstalledDocModel.downloading_status == 1 || assetInstalledDocModel.downloading_status == 2) {
                    AssistUtils2.showToast(
                        requireActivity(),
                        AssistUtils.getLocalizedString(requireActivity(), "ASSIST_DOWNLOADING")
                    )
                } else if (AssistUtils2.dashIfEmpty(
                        assetInstalledDocModel.internal_storage_path
                    ) == "--"
                ) {
                    // No local copy yet: start the download and store its state
                    val filePath: String?
                    if (AttachmentHelper.actions.canRecordAudio(requireActivity()))
                        // The source URL depends on canRecordAudio: file_path when it returns
                        // true, files_location otherwise; the !! at the download call throws if
                        // the chosen one is null.
                        filePath = assetInstalledDocModel.file_path
                    else filePath = assetInstalledDocModel.files_location
                    // Local target file built from files_name, which must be non-null, and id,
                    // with "" used when id is null.
                    val outFile: String = AttachmentFiles.companion.getAttachmentFile(
                        requireContext(), assetInstalledDocModel.files_name!!,
                        assetInstalledDocModel.id ?: "", 2
                    ).absolutePath
                    val downloader: HashMap<String, Any> =
                        AttachmentDownloader.companion.downloadAttachment(
                            requireActivity(),
                            filePath!!, outFile, assetInstalledDocModel.id
                        )
                    // Stores the observer id and storage path returned by the downloader together
                    // with status 1; if getDatabase or getDao returns null, the safe calls skip
                    // the write.
                    TelranexDatabase.getDatabase(requireActivity())?.getDao()?.updateCheckList(
                        downloader["observer_id"] as Any,
                        downloader["storage_path"] as String,
                        1,
                        assetInstalledDocModel.id,
                        assetInstalledDocModel.attachment_id,
                        assetInstalledDocModel.attachment_type
                    )
                } else {
                    // Opens the downloaded copy with mode 0, where the image tap above opens the
                    // remote location with mode 1.
                    AttachmentHelper.actions.openAttachment(
                        requireActivity(),
                        assetInstalledDocModel.internal_storage_path,
                        0, assetInstalledDocModel.upload_date
                    )
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentRecyclerviewBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_recyclerview, container, false
        )
        return fragmentRecyclerviewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerviewBinding.itemList.layoutManager = LinearLayoutManager(activity)
        // If nothing has loaded yet, the spinner stays on until the first load reports loading = false.
        fragmentRecyclerviewBinding.refreshLayout.isRefreshing = documents.isEmpty()
        fragmentRecyclerviewBinding.refreshLayout.isEnabled = documents.isEmpty()
        fragmentRecyclerviewBinding.itemList.setHasFixedSize(true)
        // NewInstanceFactory builds a fresh AssetViewModel on every view creation instead of one
        // kept across configuration changes.
        assetViewModel = ViewModelProvider.NewInstanceFactory().create(AssetViewModel::class.java)
        // Drops this equipment's stored rows (type 2, see AssetViewModel.loadAttachments) before they are written again.
        TelranexDatabase.getDatabase(requireActivity())?.getDao()?.deleteAttachments(
            activity?.intent?.getParcelableExtra<AssetEquipmentModel>("equip_model")?.fk_equipment_traceability_id ?: 0, 2
        )
        // The adapter gets a copy, so its later updateList calls do not change documents.
        val list = ArrayList<AttachmentsModel>(documents)
        assetInstalledDocAdapter = AttachmentAdapter(list, this)
        assetInstalledDocAdapter.setHasStableIds(true)
        fragmentRecyclerviewBinding.itemList.adapter = assetInstalledDocAdapter
        // StickyHeaderDecoration takes its header views from the adapter, so AttachmentAdapter
        // must also serve as its header adapter.
        fragmentRecyclerviewBinding.itemList.addItemDecoration(
            StickyHeaderDecoration(
                assetInstalledDocAdapter
            )
        )
        // The load starts here only for the visible page; otherwise setMenuVisibility starts it
        // when the page is shown.
        if (isMenuVisible && documents.isEmpty()) {
            loadDocuments()
            observeDocuments()
        }
    }

    /**
     * The view != null check matters because loadDocuments observes with viewLifecycleOwner, which
     * throws before the view exists.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && view != null) {
            if (documents.isEmpty()) {
                loadDocuments()
                observeDocuments()
            }
        }
    }

}
