/*
 * Gathers one photo and any number of ID proof images for the appointment request, then uploads
 * them on the activity's Next. Both add buttons launch an image pick. onActivityResult saves the
 * picked image as a JPEG file and wraps it as AttachmentsModel. A proof is appended to the list
 * the pager shows, while a photo replaces the single one kept. Whenever this page becomes visible
 * it takes the shared Next button, whose handler acts only on step 1 with a photo present.
 */
package app.visitor.approval

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.AttachmentHelper
import app.attachment.ui.AttachmentUploadDialog
import app.databinding.AttachmentBinding
import app.image.ImageUtil
import app.tools.AttachmentPagerAdapter
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.feature.visitor_management.activity.VMAppointmentReqActivity
import com.symera.maplesupport.R
import java.util.ArrayList
import java.util.Calendar

/**
 * Page 1 of the appointment request flow: the visitor's photo and ID proofs, picked from the
 * gallery. From step 1 the activity's Next button uploads them and hands the uploaded paths to
 * VMAppointmentReqActivity.submitAttachments (the photo as document type 2, proofs as 1).
 */
class ProofDetailsFragment : Fragment(), AttachmentPagerAdapter.OnItemClickListener,
    AttachmentUploadDialog.DialogCloseListener {
    lateinit var binding: AttachmentBinding
    /**
     * Handed to the adapter when the view is made. Every add or remove here is followed by
     * notifyDataSetChanged so the pager redraws.
     */
    private val proofs = ArrayList<AttachmentsModel>()
    /**
     * Only one photo is kept, so a second pick replaces the first. It stays null until picked, and
     * Next refuses while it is null.
     */
    private var photo: AttachmentsModel? = null
    private lateinit var proofAdapter: AttachmentPagerAdapter

    fun newInstance(): ProofDetailsFragment {
        val fragment = ProofDetailsFragment()
        fragment.arguments = Bundle()
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.vm_appointment_request_proof_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // txt_id_proof / btn_add_proof and txt_photo / btn_add_photo, under the binding's names.
        binding.textNext.text = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_ID_PROOF")
        binding.textPrev.text = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_PHOTO")
        binding.btnPrev.text = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_ADD_PROOF")
        binding.btnNext.text = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_ADD_PHOTO")
        proofAdapter = AttachmentPagerAdapter(requireActivity(), proofs, this)
        binding.pager.adapter = proofAdapter
        // btnPrev picks a proof and btnNext a photo; the request code carries the choice to
        // onActivityResult.
        binding.btnPrev.setOnClickListener { pickImage(REQUEST_PROOF) }
        binding.btnNext.setOnClickListener { pickImage(REQUEST_PHOTO) }
    }

    private fun pickImage(requestCode: Int) {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns without change when no intent came back or the code is not one of this page's
        // two.
        if (data == null || (requestCode != REQUEST_PROOF && requestCode != REQUEST_PHOTO)) return
        // If the bitmap cannot be read or saved, the pick is dropped without a message.
        val bitmap = AttachmentHelper.actions.readBitmapFromIntent(requireActivity(), data) ?: return
        val path = AttachmentHelper.actions.saveBitmapToFile(requireActivity(), bitmap) ?: return
        // Named from the current millisecond count, for example IMG123456789.jpg.
        val name = "IMG" + Calendar.getInstance().timeInMillis + ".jpg"
        if (requestCode == REQUEST_PROOF) {
            proofs.add(AttachmentsModel(path, name, "image/jpeg", 1))
            proofAdapter.notifyDataSetChanged()
        } else {
            photo = AttachmentsModel(path, name, "image/jpeg", 2)
            ImageUtil.loadImage(requireActivity(), path, binding.includedNav.imageLeft)
        }
    }

    /** Tapping a proof removes it. */
    override fun onItemClick(position: Int, view: View) {
        // Later proofs shift down one position, so the adapter is told to rebind.
        proofs.removeAt(position)
        proofAdapter.notifyDataSetChanged()
    }

    private fun onNextClicked() {
        val activity = activity as VMAppointmentReqActivity
        // Does nothing unless the activity reports step 1.
        if (activity.currentStep != 1) return
        if (photo == null) {
            AssistUtils2.showToast(activity, AssistUtils.getLocalizedString(activity, "ASSIST_PLEASE_ADD_PHOTO"))
            return
        }
        // The photo comes first, then the proofs in pick order: a photo and two proofs give three
        // files, with the photo at index 0.
        val files = ArrayList<AttachmentsModel>()
        files.add(photo!!)
        files.addAll(proofs)
        AttachmentUploadDialog(this).newInstance(1002, "", files).show(childFragmentManager, "")
    }

    /**
     * position and attachTitle are not used; only the uploaded files go on to the activity.
     */
    override fun onAttachmentsReady(position: Int, attachTitle: String, files: ArrayList<AttachmentsModel>) {
        (activity as VMAppointmentReqActivity).submitAttachments(files)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Handler() binds to the calling thread's looper. The as? cast makes the posted block a
        // no-op once the fragment has no VMAppointmentReqActivity.
        if (menuVisible) {
            // As the other pages: the page shown last owns the activity's shared Next button.
            Handler().postDelayed({
                (activity as? VMAppointmentReqActivity)?.binding?.btnNext?.setOnClickListener { onNextClicked() }
            }, 200)
        }
    }

    companion object {
        private const val REQUEST_PHOTO = 1
        private const val REQUEST_PROOF = 2
    }
}
