/*
 * Shows a bottom sheet of customer support contacts and opens an external app for the one tapped.
 * onCreateView inflates the layout and arranges for the sheet to expand on show. onViewCreated
 * fills a SelectImageAdapter with the options, and taps return through onImageClick, which
 * dispatches on the option id: 2 opens a mail composer to the stored support email, and 1 opens a
 * chat link built from the stored contact number.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SelectImageAdapter
import app.assist.text.SessionPrefs
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.databinding.MediaBaseBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.telranex.feature.common.model.SelectImageModel
import com.symera.maplesupport.R
import java.net.URLEncoder

class CustomerSupportDialog (private val dialogCloseListener: SupportCloseListener?):BottomSheetDialogFragment(),SelectImageAdapter.SelectImageClickListener,View.OnClickListener
{
    // Fragments need a public no-argument constructor so the system can recreate them; an instance
    // built this way has a null listener.
    constructor() : this(null)

    private lateinit var binding: MediaBaseBinding
    private lateinit var customerSupportAdapter: SelectImageAdapter

    interface SupportCloseListener{}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // The sheet container exists only once the dialog is shown, so expansion waits for the
        // show listener. DialogFragment builds the dialog before inflating the view, so it already
        // exists here.
        dialog?.setOnShowListener {dialogInterface ->
            expandBottomSheet(dialogInterface)
        }
        binding= DataBindingUtil.inflate(inflater,R.layout.customer_support_layout,container,false)

        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        val customerSupportList=ArrayList<SelectImageModel>()

        // The numeric id is the key onImageClick switches on, and 2 selects the mail branch.
        customerSupportList.add(SelectImageModel(2, AssistUtils.getLocalizedString(requireActivity(),"ASSIST_MAIL"), ContextCompat.getDrawable(requireContext(), R.drawable.ic_email_icon)))

        binding.title.text= AssistUtils.getLocalizedString(requireActivity(),"ASSIST_CUSTOMER_SUPPORT")
        binding.includedLayout.recyclerView.layoutManager= LinearLayoutManager(requireActivity())
        customerSupportAdapter= SelectImageAdapter(customerSupportList,this)
        binding.includedLayout.recyclerView.adapter=customerSupportAdapter

        // The options are fixed in code, so the refresh spinner is stopped and the pull gesture
        // disabled.
        binding.includedLayout.swipeRefresh.isRefreshing=false
        binding.includedLayout.swipeRefresh.isEnabled=false

        binding.closeLayout.setOnClickListener(this)
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // design_bottom_sheet is the container id inside Material's BottomSheetDialog, and the
        // non-null assertion throws if it is absent. STATE_EXPANDED opens the sheet at full height
        // rather than peek height.
        val bottomSheet: FrameLayout =
            (dialogInterface as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)!!
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onImageClick(selectImageModel: SelectImageModel, view: View)
    {
        when(selectImageModel.id)
        {
            1->{
                openWhatsApp()
            }
            2->{
                // ACTION_VIEW on a mailto URI lets any mail client take it, addressed to the
                // support email held in SessionPrefs.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + SessionPrefs(requireActivity()).getSupportEmail()))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Support Team")
                intent.putExtra(Intent.EXTRA_TEXT, "")

                try {
                    startActivity(intent)
                }
                catch (e: ActivityNotFoundException) {
                    // When no app handles the intent the error is only logged and the user sees
                    // nothing.
                    AssistUtils.logException(e)
                }
            }
        }
    }

    private fun openWhatsApp()
    {
        val packageManager: PackageManager =requireActivity().packageManager
        val intent = Intent(Intent.ACTION_VIEW)

        val msgText: String=""

        try {
            // The stored number gets a leading plus sign, and the message is URL-encoded as UTF-8
            // for the query string.
            val url = "https://api.whatsapp.com/send?phone=" + "+" + SessionPrefs(requireActivity()).getContactNo() + "&text=" + URLEncoder.encode(msgText, "UTF-8")
            intent.setPackage("com.whatsapp")
            intent.setData(Uri.parse(url))
            // setPackage limits resolution to one app, so resolveActivity returns null when it is
            // not installed and the toast branch runs.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
            else
            {
                AssistUtils2.showToast(requireActivity(), AssistUtils.getLocalizedString(requireActivity(),"ASSIST_WHATSAPP_NOT_INSTALLED"))
            }
        }
        catch (e: Exception) {
            // Any other failure gets the same toast plus a log entry.
            AssistUtils2.showToast(requireActivity(), AssistUtils.getLocalizedString(requireActivity(),"ASSIST_WHATSAPP_NOT_INSTALLED"))
            AssistUtils.logException(e)
        }
    }

    override fun onClick(p0: View?)
    {
        // A null view gives a null id, which matches no branch.
        when(p0?.id)
        {
            R.id.cl_close_layout->{
                dismiss()
            }
        }
    }
}
