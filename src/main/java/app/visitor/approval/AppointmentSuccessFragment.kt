package app.visitor.approval

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.assist3.AssistUtils
import app.databinding.SuccessDialogBinding
import com.symera.telranex.feature.visitor_management.activity.VMAppointmentReqActivity
import com.symera.maplesupport.R

/**
 * The last page of the appointment request flow, shown once the request is submitted: the success
 * message and a close button that returns to the visitor lists (RESULT_OK, so they reload); the
 * activity's next button, labelled OK here, does the same.
 */
class AppointmentSuccessFragment : Fragment() {
    lateinit var binding: SuccessDialogBinding

    fun newInstance(): AppointmentSuccessFragment {
        val fragment = AppointmentSuccessFragment()
        fragment.arguments = Bundle()
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.vm_appointment_request_success, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = binding.root
        root.findViewById<android.widget.TextView>(R.id.tv_success_msg)!!.text =
            AssistUtils.getLocalizedString(requireActivity(), "ASSIST_APPOINTMENT_REQUEST_SUBMITTED_SUCCESSFULLY")
        val close = root.findViewById<android.widget.TextView>(R.id.tv_close)!!
        close.text = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_CLOSE")
        close.setOnClickListener { close() }
    }

    private fun close() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Take over the activity's shared next button, labelled OK on this page, as close does
            Handler().postDelayed({
                (activity as? VMAppointmentReqActivity)?.binding?.btnNext?.setOnClickListener { close() }
            }, 200)
        }
    }
}
