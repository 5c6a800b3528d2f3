/*
 * Shows a bottom sheet form for adding a customer, checks the input, sends it as a JSON request
 * and reports the created customer back. onCreateView inflates the binding and makes the sheet
 * open fully expanded. onViewCreated creates the view model, fills in the localized texts and
 * wires the submit and close clicks. A submit that passes the checks puts the five fields into a
 * JSONObject and observes the result of the view model's fetchData call. onCustomerAddedResponse
 * then reads the reply, hands an Intent with the customer's name and id to the optional listener
 * and closes the sheet.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.databinding.BottomSheetAddNewCustomerBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.maplesupport.R

import java.util.regex.Matcher
import java.util.regex.Pattern

import org.json.JSONObject

import request.live.JsonRequestViewModel as CommonViewModel
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.StringUtils

class AddCustomerBottomSheet (val myDialogCloseListener: OnCustomerAddedListener?) : BottomSheetDialogFragment(),
    View.OnClickListener {
    /**
     * The no-argument constructor is the one the system uses when it recreates a fragment. In that
     * case the listener is null, so a successful add reaches no caller.
     */
    constructor() : this(null)

      /**
       * Set in onCreateView, so every later callback can use it; reading it before then throws
       * UninitializedPropertyAccessException.
       */
      private lateinit var bottomSheetAddNewCustomerBinding: BottomSheetAddNewCustomerBinding
   /**
    * Assigned in onViewCreated, so a submit click can only use it after the view exists.
    */
   lateinit var commonViewModel: CommonViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The show listener is registered before the dialog appears, so expandBottomSheet runs
        // each time the sheet is shown.
        dialog?.setOnShowListener { dialog: DialogInterface -> expandBottomSheet(dialog) }
        // Inflate the layout for this fragment
        bottomSheetAddNewCustomerBinding= DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_add_new_customer, container, false)
        return bottomSheetAddNewCustomerBinding.root
    }
    /**
     * Forces the sheet to the expanded state instead of its peek height. The cast and the !!
     * assume a BottomSheetDialog that holds the Material design_bottom_sheet container; anything
     * else throws here.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        val behaviour = BottomSheetBehavior.from<FrameLayout?>(d.findViewById<View?>(R.id.design_bottom_sheet)!! as FrameLayout)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // NewInstanceFactory.create builds a fresh instance that no ViewModelStore keeps, so it
        // does not outlive this fragment's view.
        commonViewModel = ViewModelProvider.NewInstanceFactory()
            .create(CommonViewModel::class.java)
        bottomSheetAddNewCustomerBinding.tvTitle.setText(AssistUtils.getLocalizedString(requireContext(),"ASSIST_ADD_CUSTOMER"))
        bottomSheetAddNewCustomerBinding.tilCustomerName.hint=AssistUtils.getLocalizedString(requireContext(),"ASSIST_CUSTOMER_NAME")
        bottomSheetAddNewCustomerBinding.tilFirstName.hint=AssistUtils.getLocalizedString(requireContext(),"ASSIST_FIRST_NAME")
        bottomSheetAddNewCustomerBinding.tilLastName.hint=AssistUtils.getLocalizedString(requireContext(),"ASSIST_LAST_NAME")
        bottomSheetAddNewCustomerBinding.tilContactEmail.hint=AssistUtils.getLocalizedString(requireContext(),"ASSIST_CONTACT_EMAIL")
        bottomSheetAddNewCustomerBinding.tilContactNumber.hint=AssistUtils.getLocalizedString(requireContext(),"ASSIST_CONTACT_NUMBER")
        bottomSheetAddNewCustomerBinding.btnSubmit.text=AssistUtils.getLocalizedString(requireContext(),"ASSIST_SUBMIT")
        bottomSheetAddNewCustomerBinding.btnSubmit.setOnClickListener(this)
        bottomSheetAddNewCustomerBinding.clCloseLayout.setOnClickListener(this)
    }
    /**
     * Customer name and contact number are required, while first and last name are sent as typed
     * without any check. Email is optional, but when it is not empty it must match the pattern
     * from StringUtils. The checks run in the order name, email, number, and the first one that
     * fails shows a single toast and stops.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                // Only a completely empty name is rejected; a name of spaces passes this check.
                if(bottomSheetAddNewCustomerBinding.etCustomerName.text.toString() == ""){
                    AssistUtils2.showToast(requireActivity(), AssistUtils.getLocalizedString(requireActivity(),"ASSIST_PLEASE_ENTER_CUSTOMER_NAME"));
                }else if(bottomSheetAddNewCustomerBinding.etContactEmail.text.toString() != ""){
                    val mailPattern: Pattern = StringUtils.getEmailPattern()
                    val emailStr = bottomSheetAddNewCustomerBinding.etContactEmail.text.toString()
                    // Only the trimmed email is matched. The value put into the request is the
                    // trimmed text as well.
                    val matcher: Matcher = mailPattern.matcher(emailStr.trim())
                    if(!matcher.matches()){
                        AssistUtils2.showToast(requireActivity(), AssistUtils.getLocalizedString(requireActivity(),"ASSIST_PLEASE_ENTER_VALID_CONTACT_EMAIL"));
                    }else if(bottomSheetAddNewCustomerBinding.etContactNumber.text.toString() == ""){
                        AssistUtils2.showToast(requireActivity(), AssistUtils.getLocalizedString(requireActivity(),"ASSIST_PLEASE_ENTER_YOUR_MOBILE_NUMBER"));
                    }else{
                        val jsonObject = JSONObject()
                        jsonObject.put("company_name",bottomSheetAddNewCustomerBinding.etCustomerName.text.toString())
                        jsonObject.put("firstname",bottomSheetAddNewCustomerBinding.etFirstName.text.toString())
                        jsonObject.put("lastname",bottomSheetAddNewCustomerBinding.etLastName.text.toString())
                        jsonObject.put("contact_email",emailStr.trim())
                        jsonObject.put("contact_number",bottomSheetAddNewCustomerBinding.etContactNumber.text.toString())
                        commonViewModel.fetchData(
                            requireActivity(), jsonObject
                        ).observe(viewLifecycleOwner) { response -> onCustomerAddedResponse(this,response) }
                    }
                }else if(bottomSheetAddNewCustomerBinding.etContactNumber.text.toString() == ""){
                    AssistUtils2.showToast(requireActivity(), AssistUtils.getLocalizedString(requireActivity(),"ASSIST_PLEASE_ENTER_YOUR_MOBILE_NUMBER"));
                }else{
                    val jsonObject = JSONObject()
                    jsonObject.put("company_name",bottomSheetAddNewCustomerBinding.etCustomerName.text.toString())
                    jsonObject.put("firstname",bottomSheetAddNewCustomerBinding.etFirstName.text.toString())
                    jsonObject.put("lastname",bottomSheetAddNewCustomerBinding.etLastName.text.toString())
                    // The email field is empty on this path, so contact_email is sent as an empty
                    // string.
                    jsonObject.put("contact_email",bottomSheetAddNewCustomerBinding.etContactEmail.text.toString())
                    jsonObject.put("contact_number",bottomSheetAddNewCustomerBinding.etContactNumber.text.toString())
                    commonViewModel.fetchData(
                        requireActivity(), jsonObject
                    ).observe(viewLifecycleOwner) { response -> onCustomerAddedResponse(this,response) }
                }
            }
            R.id.cl_close_layout -> {
                dismiss()
            }
        }
    }

    /**
     * The Intent carries the extras customer_name as a String and customer_id as an Int.
     */
    interface OnCustomerAddedListener{
        fun onCustomerAdded(intent: Intent)
    }

    /**
     * A null response is ignored: no toast is shown, the listener is not called and dismiss() is not
     * run. If "customer_name" or "customer_id" is missing, the message toast has already been
     * shown when getString or getInt throws. The listener and dismiss() are then skipped.
     */
    private fun onCustomerAddedResponse(sheet : AddCustomerBottomSheet,addCustomerDetails: JSONObject?) {
        if (addCustomerDetails == null) {
            return
        }
        try {
            // If "message" is missing, getString throws here before any toast, and the listener
            // and dismiss are skipped too.
            AssistUtils2.showToast(sheet.requireActivity(), addCustomerDetails.getString("message"));
            val intent = Intent().apply {
                putExtra("customer_name", addCustomerDetails.getString("customer_name"))
                putExtra("customer_id", addCustomerDetails.getInt("customer_id"))
            }
            sheet.myDialogCloseListener?.onCustomerAdded(intent)
            // The listener runs before dismiss, so it gets the result while the sheet is still
            // attached.
            sheet.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
