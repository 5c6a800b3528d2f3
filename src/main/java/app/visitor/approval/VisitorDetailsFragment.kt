/*
 * Collects a visitor's first name, last name, email, mobile number and company for an appointment
 * request, shown as a page inside VMAppointmentReqActivity. The form is bound through data
 * binding, given localized hints, and prefilled from SessionPrefs for every field except company.
 * When the page becomes visible, it takes over the host activity's submit button after a short
 * delay. A click while the activity is on step 0 validates that no field is empty and passes the
 * values to the activity as a JSONObject.
 */
package app.visitor.approval

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.assist.text.SessionPrefs
import app.assist3.AssistUtils
import app.databinding.ContactFormBaseBinding
import com.symera.telranex.feature.visitor_management.activity.VMAppointmentReqActivity
import com.symera.maplesupport.R
import org.json.JSONObject

class VisitorDetailsFragment : Fragment() {

    /**
     * Set only in onCreateView, so any use before that (or from a detached fragment) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vmAppointmentVisitorDetailsFragment: ContactFormBaseBinding

    /**
     * An instance method, so a caller needs an existing fragment to get a new one; the new
     * fragment gets an empty arguments Bundle and reads nothing from it.
     */
    fun newInstance(): VisitorDetailsFragment {
        val fragment = VisitorDetailsFragment()
        val args = Bundle()

        fragment.arguments = args

        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        vmAppointmentVisitorDetailsFragment = DataBindingUtil.inflate(inflater, R.layout.vm_appointment_request_visitor_details, container, false)
        return vmAppointmentVisitorDetailsFragment.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Hints come from localized string keys rather than layout resources, so each label
        // follows the language chosen through AssistUtils.
        vmAppointmentVisitorDetailsFragment.firstNameLayout.hint = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_FIRST_NAME")
        vmAppointmentVisitorDetailsFragment.lastNameLayout.hint = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_LAST_NAME")
        vmAppointmentVisitorDetailsFragment.emailLayout.hint = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_EMAIL_ID")
        vmAppointmentVisitorDetailsFragment.mobileLayout.hint = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_MOBILE_NUMBER")
        vmAppointmentVisitorDetailsFragment.companyLayout.hint = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_COMPANY_NAME")

        // Prefill the visitor's own details from the stored session
        vmAppointmentVisitorDetailsFragment.firstNameInput.setText(String.format(resources.getString(R.string.single_text), SessionPrefs(requireActivity()).getFirstName()))
        // Each value is passed through the single_text format resource before being placed in the
        // field.
        vmAppointmentVisitorDetailsFragment.lastNameInput.setText(String.format(resources.getString(R.string.single_text), SessionPrefs(requireActivity()).getLastName()))
        vmAppointmentVisitorDetailsFragment.emailInput.setText(String.format(resources.getString(R.string.single_text), SessionPrefs(requireActivity()).getUserEmail()))
        vmAppointmentVisitorDetailsFragment.mobileInput.setText(String.format(resources.getString(R.string.single_text), SessionPrefs(requireActivity()).getContactNo()))

        // Each field gets the same watcher shape: any edit clears the error that submitRequest put
        // on its layout, so a message disappears as soon as the user starts correcting that field.
        // The other two callbacks are intentionally empty.
        vmAppointmentVisitorDetailsFragment.firstNameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vmAppointmentVisitorDetailsFragment.firstNameLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        vmAppointmentVisitorDetailsFragment.lastNameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vmAppointmentVisitorDetailsFragment.lastNameLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        vmAppointmentVisitorDetailsFragment.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vmAppointmentVisitorDetailsFragment.emailLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        vmAppointmentVisitorDetailsFragment.mobileInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vmAppointmentVisitorDetailsFragment.mobileLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        vmAppointmentVisitorDetailsFragment.companyInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vmAppointmentVisitorDetailsFragment.companyLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)

        // The submit button belongs to the host activity; wire it up once this page is shown
        if (visible) {
            // The 200 ms delay runs the wiring after the page change. The activity check skips it
            // if the fragment has been detached in the meantime, because attachSubmitListener
            // casts the activity and would fail on null. Handler() posts to the current thread's
            // looper.
            Handler().postDelayed({
                if (activity != null) {
                    attachSubmitListener(this)
                }
            }, 200)
        }
    }

    companion object {
        /**
         * setOnClickListener replaces any earlier listener, so the button acts for whichever page
         * most recently became visible. The cast throws ClassCastException if the fragment is
         * hosted by any other activity type.
         */
        private fun attachSubmitListener(fragment: VisitorDetailsFragment) {
            val activity = fragment.activity as VMAppointmentReqActivity
            activity.binding.submitButton.setOnClickListener {
                onSubmitClicked(fragment, it)
            }
        }

        private fun onSubmitClicked(fragment: VisitorDetailsFragment, it: View) {
            val activity = fragment.activity as VMAppointmentReqActivity
            // Clicks are ignored unless the host is on step 0, so this page only submits while it
            // is the active step.
            if (activity.currentStep == 0) {
                fragment.submitRequest()
            }
        }
    }

    /**
     * Every field is checked without stopping at the first failure, so all empty fields show their
     * error at once. For example, an empty first name with the other fields filled sets only
     * firstNameLayout's error, leaves validated false, and sends nothing. A value made only of
     * spaces is not empty and passes.
     */
    private fun submitRequest() {
        var validated = true
        if (vmAppointmentVisitorDetailsFragment.firstNameInput.text.toString() == "") {
            vmAppointmentVisitorDetailsFragment.firstNameLayout.error = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_ENTER_FIRST_NAME")
            validated = false
        }
        if (vmAppointmentVisitorDetailsFragment.lastNameInput.text.toString() == "") {
            vmAppointmentVisitorDetailsFragment.lastNameLayout.error = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_ENTER_LAST_NAME")
            validated = false
        }
        if (vmAppointmentVisitorDetailsFragment.emailInput.text.toString() == "") {
            vmAppointmentVisitorDetailsFragment.emailLayout.error = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_ENTER_EMAIL")
            validated = false
        }
        if (vmAppointmentVisitorDetailsFragment.mobileInput.text.toString() == "") {
            vmAppointmentVisitorDetailsFragment.mobileLayout.error = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_ENTER_MOBILE_NUMBER")
            validated = false
        }
        if (vmAppointmentVisitorDetailsFragment.companyInput.text.toString() == "") {
            vmAppointmentVisitorDetailsFragment.companyLayout.error = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_ENTER_COMPANY_NAME")
            validated = false
        }

        if (validated) {
            // Keys match the names the activity's submitRequest receives. Each value is the
            // input's text as taken from the EditText.
            val details = JSONObject()
            details.put("company", vmAppointmentVisitorDetailsFragment.companyInput.text)
            details.put("email_id", vmAppointmentVisitorDetailsFragment.emailInput.text)
            details.put("first_name", vmAppointmentVisitorDetailsFragment.firstNameInput.text)
            details.put("last_name", vmAppointmentVisitorDetailsFragment.lastNameInput.text)
            details.put("mobile_no", vmAppointmentVisitorDetailsFragment.mobileInput.text)
            details.put("request_id", "")

            (activity as VMAppointmentReqActivity).submitRequest(details)
        }
    }

}
