/*
 * Shows a terms-and-conditions page with a localized description and an agreement checkbox inside
 * VMAppointmentReqActivity, which steps through several pages. When the page becomes visible, it
 * waits 200 ms and then installs its own click listener on the activity's shared next button. A
 * click calls the activity's submitFinal only when the activity's currentStep is 4 and the
 * checkbox is ticked. In every other case the click does nothing and shows no message.
 */
package app.visitor.approval

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.assist3.AssistUtils
import app.databinding.AbstractCheckableItemBinding
import com.symera.telranex.feature.visitor_management.activity.VMAppointmentReqActivity
import com.symera.maplesupport.R

class TermsConditionFragment : Fragment() {
    /**
     * Assigned in onCreateView, so reading it before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vmAppointmentRequestTermsConditionBinding: AbstractCheckableItemBinding


    /**
     * With as? and ?. the listener is simply not attached when the host is another activity or its
     * binding or button is null.
     */
    private fun attachNextListener() {
        (activity as? VMAppointmentReqActivity)?.binding?.btnNext?.setOnClickListener { v: View -> onNextClicked(v) }
    }

    fun newInstance(): TermsConditionFragment {
        val fragment = TermsConditionFragment()

        val args = Bundle()
        fragment.arguments = args
        return fragment
    }

    private fun onNextClicked(view: View) {
        if ((activity as VMAppointmentReqActivity).currentStep == 4) {
            if (vmAppointmentRequestTermsConditionBinding.checkBox.isChecked) {
                (activity as VMAppointmentReqActivity).submitFinal()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vmAppointmentRequestTermsConditionBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.vm_appointment_request_terms_condition,
            container,
            false
        )
        return vmAppointmentRequestTermsConditionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vmAppointmentRequestTermsConditionBinding.labelText.text = AssistUtils.getLocalizedString(
            requireActivity(),
            "ASSIST_APPOINTMENT_TC_DESC"
        )

        vmAppointmentRequestTermsConditionBinding.checkBox.text = AssistUtils.getLocalizedString(
            requireActivity(),
            "ASSIST_I_AGREE_TERMS_AND_CONDITION"
        )
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Take over the activity's shared next button once this page is shown
            Handler().postDelayed({
                // setOnClickListener replaces any earlier listener, so whichever page attaches
                // last decides what the shared button does.
                attachNextListener()
            }, 200)
        }
    }

}
