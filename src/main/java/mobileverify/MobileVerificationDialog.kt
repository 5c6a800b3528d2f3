/*
 * Dialog that asks the server to send a one-time code to a mobile number and then checks the code
 * the user types. newInstance stores the number in the arguments, onCreateView puts it in the edit
 * field and routes the buttons to onClick, which posts requestOtp with request code 37 or
 * verifyOtp with request code 38 through ApiClient. The fragment itself is the UploadListener.
 * onResponse branches on those codes: a successful 38 saves the number with status 1 in
 * SessionPrefs and dismisses. Touch listeners across the layout hide the keyboard and relabel the
 * Get-OTP button, depending on whether the typed number matches the stored one.
 */
package mobileverify

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.assist.text.ApiEndpoints
import app.assist.text.Logger
import app.assist.text.SessionPrefs

import app.assist3.AssistUtils
import app.assist3.AssistUtils2

import app.network2.ApiClient
import app.network2.UploadListener

import com.symera.telranex.utils.views.ButtonFont
import com.symera.telranex.utils.views.EditTextFont
import com.symera.maplesupport.R

import org.json.JSONObject

/**
 * Dialog for Mobile Number Verification
 */
class MobileVerificationDialog: DialogFragment(), UploadListener, View.OnClickListener {

    // interface for listening
    interface DismissListener {
        /**
         * Implemented by the host activity and called from onDismiss after either a successful
         * verification or Cancel.
         */
        fun onDismissed(dialog: DialogInterface)
    }

    /**
     * These view references are public to read but set only in onCreateView, so they stay null
     * until the view exists.
     */
    var mobileNumberEdit: EditTextFont? = null
        private set
    var otpEdit: EditText? = null
        private set
    var getOtpButton: ButtonFont? = null
        private set
    private var verifyButton: ButtonFont? = null
    private var cancelButton: ButtonFont? = null
    private var outsideTouch: ConstraintLayout? = null
    /**
     * This starts as the number passed in the arguments and is replaced by the field's text on
     * each Verify click. That captured value is what a successful verification saves.
     */
    private var mobileNumber: String? = ""

    /**
     * Create a new instance of the dialog
     * @param mobileNumber - the mobile number to verify
     * @param verificationStatus - the current verification status
     * @return MobileVerificationDialog instance
     */
    companion object Factory {
        /**
         * This runs once, when the companion is first used, so vector resources are enabled before
         * any dialog inflates its layout.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * verificationStatus is stored in the arguments, but onCreateView reads it and discards
         * the value.
         */
        fun newInstance(mobileNumber: String?, verificationStatus: Int): MobileVerificationDialog {
            val dialog = MobileVerificationDialog()
            val args = Bundle()
            args.putString("mobile_num", mobileNumber)
            args.putInt("verification_status", verificationStatus)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Posts {"contactno": contactNo}, and request code 37 routes the reply to the first branch of
     * onResponse. If the fragment is detached, activity!! throws, and that exception is only
     * logged, so the user gets no feedback.
     */
    private fun requestOtp(contactNo: String){
        try {
            val contactNoObj = JSONObject()
            contactNoObj.put("contactno", contactNo)

            ApiClient.postJsonRequest(activity!!,
                ApiEndpoints.getInstance(false, activity).contactCheckUrl,
                contactNoObj, true , this, 37, "")
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Posts the number and the typed code together under request code 38; failures while building
     * the request are only logged, as in requestOtp.
     */
    private fun verifyOtp(contactNo: String,otpNumber: String){
        try {
            val postData = JSONObject()
            postData.put("contactno", contactNo)
            postData.put("mobile_otp", otpNumber)

            ApiClient.postJsonRequest(activity!!,
                ApiEndpoints.getInstance(false, activity).verifyOtpUrl,
                postData, true , this, 38, "")
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
    }

    /**
     * Nothing happens unless some view has focus. A visible cursor on the number field marks its
     * edit mode, set by its touch listener. Leaving that mode relabels the button by a
     * case-insensitive comparison with the saved contact number: an unchanged number gives
     * "ASSIST_GET_OTP", and a different one gives "ASSIST_SAVE_AND_GET_OTP".
     */
    fun hideKeyboard(activity: Activity?, view: View?) {
        if (activity!!.currentFocus == null) return

        if (otpEdit!!.isCursorVisible)
            otpEdit!!.setCursorVisible(false)

        if(mobileNumberEdit!!.isCursorVisible){
            mobileNumberEdit!!.setCursorVisible(false)

            getOtpButton!!.setText(AssistUtils.getLocalizedString(getActivity()!!,
                if(mobileNumberEdit!!.text.toString().equals(
                    SessionPrefs(activity).getContactNo(), true)) "ASSIST_GET_OTP" else "ASSIST_SAVE_AND_GET_OTP"))
        }

        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    /**
     * Walks the view tree recursively. Every non-EditText view, ViewGroups included, gets a
     * listener that hides the keyboard and returns false, so touches still reach click handling.
     * EditText instances are skipped, so they keep their own touch listeners.
     */
    fun attachTouchListeners(contentView: View?) {
        if (contentView !is EditText ) {
            contentView!!.setOnTouchListener { _, _ ->
                hideKeyboard(getActivity(), contentView)
                false
            }
        }

        if (contentView is ViewGroup) {
            val viewGroup = contentView
            for (i in 0 until viewGroup.childCount) {
                val innerView = viewGroup.getChildAt(i)
                attachTouchListeners(innerView)
            }
        }
    }

    /**
     * Network failures of both requests are dropped here, so the user sees no message.
     */
    override fun onError(reqCode: Int, error: Throwable) {
        // Do nothing
    }

    /**
     * Touching outside the dialog does not cancel it; only the buttons or a dismiss() call close
     * it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(getActivity()!!, R.style.DialogFragment)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Only an exactly empty string is rejected, so whitespace-only input is still sent to the
     * server.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.getOtpButton -> {
                val mobNo = mobileNumberEdit!!.text.toString()
                if (!mobNo.equals("", true)) {
                    requestOtp(mobNo)
                } else {
                    AssistUtils2.showToast(getActivity()!!, AssistUtils.getLocalizedString(getActivity()!!, "ASSIST_ENTER_MOBILE_NUMBER"))
                }
            }

            R.id.verifyButton -> {
                mobileNumber = mobileNumberEdit!!.text.toString()
                val verificationCode = otpEdit!!.text.toString()
                if (!verificationCode.equals("", true)) {
                    verifyOtp(mobileNumber!!, verificationCode)
                } else {
                    AssistUtils2.showToast(
                        getActivity()!!, AssistUtils.getLocalizedString(
                            getActivity()!!, "ASSIST_ENTER_VERIFICATION_CODE"))
                }
            }

            R.id.cancelButton -> {
                // The status is written before dismiss(), so it is already stored when onDismiss
                // notifies the host.
                SessionPrefs(getActivity()!!).setVerificationStatus(1)
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_mobile_verification, container, false)
        // Requires the arguments set by newInstance; a dialog created any other way throws here.
        val args = arguments!!
        mobileNumber = args.getString("mobile_num")
        args.getInt("verification_status")

        mobileNumberEdit = rootView.findViewById<View>(R.id.mobNoEditText) as EditTextFont
        otpEdit = rootView.findViewById<View>(R.id.enterVerificationCodeEditText) as EditText
        getOtpButton = rootView.findViewById<View>(R.id.getOtpButton) as ButtonFont
        verifyButton = rootView.findViewById<View>(R.id.verifyButton) as ButtonFont
        cancelButton = rootView.findViewById<View>(R.id.cancelButton) as ButtonFont
        outsideTouch = rootView.findViewById<View>(R.id.outsideTouch) as ConstraintLayout

        getOtpButton!!.setOnClickListener(this)
        verifyButton!!.setOnClickListener(this)
        cancelButton!!.setOnClickListener(this)

        // Initial state: the number is shown with a hidden cursor and a trailing edit icon, the
        // look that a successful code request restores.
        mobileNumberEdit!!.setText(mobileNumber)
        mobileNumberEdit!!.setCursorVisible(false)
        mobileNumberEdit!!.setClickable(true)
        otpEdit!!.setEnabled(true)

        mobileNumberEdit!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0)

        // Returning false lets the EditText still take focus and open the keyboard after the
        // cursor is shown.
        otpEdit!!.setOnTouchListener { _: View, _: MotionEvent ->
            otpEdit!!.setCursorVisible(true)
            false
        }

        // Touching the number field enters edit mode: it removes the icon, switches the label and
        // shows the cursor that hideKeyboard later checks.
        mobileNumberEdit!!.setOnTouchListener { _: View, _: MotionEvent ->
            mobileNumberEdit!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            getOtpButton!!.setText(AssistUtils.getLocalizedString(getActivity()!!, "ASSIST_SAVE_AND_GET_OTP"))
            mobileNumberEdit!!.setEnabled(true)
            mobileNumberEdit!!.setCursorVisible(true)
            false
        }

        // The listener overrides nothing, so tapping the drawable does nothing beyond the touch
        // listener above.
        mobileNumberEdit!!.setDrawableClickListener(object : EditTextFont.DrawableClickListener{

        })

        // Only views under outsideTouch get the keyboard-hiding listeners.
        attachTouchListeners(outsideTouch)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // call the dialog complete listener
        val activity = getActivity()
        // Hosts that do not implement DismissListener are not notified.
        if (activity is DismissListener)
            (activity as DismissListener).onDismissed(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so it can be resized to full width here.
        val dialog = this.dialog!!
        val window = dialog.window!!
        // This is set in onStart because
        // the dialog window exists by then.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A reply without a boolean "status" makes getBoolean throw, and the exception is only logged,
     * so no message is shown.
     */
    override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
        when (requestCode) {
            37 -> {
                try {
                    Logger.log("Check Contact No", "-->$newJsObj")
                    if (newJsObj.getBoolean("status")) {
                        AssistUtils2.showResponseMessage(getActivity()!!,newJsObj)

                        // After a successful code request, the number field returns to its initial
                        // look with the edit icon, a hidden cursor and the Get OTP label.
                        if (mobileNumberEdit!!.isEnabled) {
                            mobileNumberEdit!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0)
                            mobileNumberEdit!!.setEnabled(true)
                            mobileNumberEdit!!.setCursorVisible(false)
                            getOtpButton!!.setText(AssistUtils.getLocalizedString(getActivity()!!, "ASSIST_GET_OTP"))
                        }

                        otpEdit!!.setEnabled(true)
                    } else {
                        AssistUtils2.showErrorMessage(getActivity()!!,newJsObj)
                    }
                } catch (e: Exception) {
                    AssistUtils.logException(e)
                }
            }
            38 -> {
                try {
                    Logger.log("Verify OTP", "-->$newJsObj")
                    if (newJsObj.getBoolean("status")) {
                        AssistUtils2.showResponseMessage(getActivity()!!,newJsObj)

                        // Saves the number captured at the last Verify click, not the field's
                        // current text, then dismisses, which triggers onDismiss.
                        SessionPrefs(getActivity()!!).setContactNumber(mobileNumber!!, 1)
                        dismiss()
                    } else {
                        AssistUtils2.showErrorMessage(getActivity()!!,newJsObj)
                    }
                } catch (e: Exception) {
                    AssistUtils.logException(e)
                }
            }
        }
    }
}
