/*
 * Collects one payment against a pending request and posts it through PaymentViewModel. The user
 * picks a type of request, which sets moduleTypeId, then a reference from PaymentSelectSheet,
 * which loads pendingPaymentModel and shows its paid and balance amounts. The payment-type and
 * payment-mode radio buttons are built from session JSON; checking them shows or hides the
 * due-date and cheque/transaction fields and locks or unlocks the amount. Submit runs the
 * reference, type/mode, date and amount checks in that order. It then builds a JSON body whose
 * optional keys follow the current visibility of their views, and on any server response shows its
 * message and clears the form.
 */
package com.symera.telranex.feature.payment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.assist.text.SessionPrefs
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.databinding.FormBinding
import app.dialog.SelectBottomSheet
import com.symera.telranex.feature.common.model.SelectModel
import payment.dialog.PaymentSelectSheet
import com.symera.telranex.feature.payment.model.PendingPaymentModel
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R
import payment.viewmodel.PaymentViewModel
import org.json.JSONArray
import org.json.JSONObject
import app.picker.TimeSelectionListener

/**
 * Serves as the click listener for its own views and as the date picker callback, so onClick and
 * onDateSet both receive events from this one instance.
 */
class PaymentActivity : BaseActivity(), View.OnClickListener, TimeSelectionListener {

    private lateinit var activityPaymentScreenBinding: FormBinding
    private lateinit var paymentViewModel: PaymentViewModel

    /**
     * Read from the launching intent (0 if absent) and passed to the reference sheet as
     * customer_id.
     */
    private var customerId = 0
    /**
     * Id chosen in the type-of-request sheet; stays 0 until one is picked, and is sent both as
     * payment_for to the reference sheet and as module_type_id on submit.
     */
    private var moduleTypeId = 0
    /**
     * Together with modeOfPayment, holds the checked radio button id, which is an id value from
     * the session JSON; 0 means nothing chosen, which validateTypeAndMode rejects.
     */
    private var typeOfPayment = 0
    private var modeOfPayment = 0
    /**
     * Stored as dd/MM/yyyy by onDateSet; an empty string means not picked, which validateDates
     * rejects while the matching picker is visible.
     */
    private var paymentDate = ""
    private var paymentDueDate = ""
    /**
     * Set in onClick just before the picker opens, so onDateSet knows whether the result is the
     * payment date or the due date.
     */
    private var dateTarget = ""

    /**
     * Set only when a reference is chosen in PaymentSelectSheet; onTypeChanged and the submit
     * branch check isInitialized before reading it.
     */
    private lateinit var pendingPaymentModel: PendingPaymentModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUseToolbar(true)
        setTitle(AssistUtils.getLocalizedString(this, "ASSIST_PAYMENT"))

        activityPaymentScreenBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_payment_screen
        )

        customerId = intent.getIntExtra("customer_id", 0)
        // Calling create on NewInstanceFactory builds a fresh view model directly, not through the
        // activity's ViewModelStore.
        paymentViewModel = ViewModelProvider.NewInstanceFactory().create(PaymentViewModel::class.java)

        initUI()
        setupListeners()
    }

    private fun initUI() {

        activityPaymentScreenBinding.apply {

            textFont17.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_TYPE_OF_REQUEST")
            textFont14.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_SELECT_TYPE_OF_REQUEST")

            textFont9.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_REFERENCE_ID")
            textFont13.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_SELECT_REFERENCE_ID")

            textFont16.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_TYPE_OF_PAYMENT")
            textFont6.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_MODE_OF_PAYMENT")

            textFont7.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_PAID_AMOUNT")
            textFont4.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_BALANCE")

            textFont3.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_AMOUNT")
            textFont5.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_DATE_OF_PAYMENT")
            textFont10.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_REMARKS")
            textFont8.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_PAYMENT_DUE_DATE")

            buttonFont.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_PAID")

            // Both optional sections start hidden, because true maps to GONE in each helper; they
            // only appear once a type or mode selects them.
            setDueDateVisibility(true)
            setCheckNoVisibility(true)

            // Each radio button takes its JSON entry's id as its view id, so the values reaching
            // onTypeChanged and onModeChanged are those ids. A parse failure is logged and skips
            // every button after it, including all modes if the types array fails.
            try {
                val paymentTypes = JSONArray(SessionPrefs(this@PaymentActivity).getPaymentTypes())
                for (i in 0 until paymentTypes.length()) {
                    val paymentType = paymentTypes.getJSONObject(i)
                    val rb = RadioButton(this@PaymentActivity)
                    rb.id = paymentType.getInt("id")
                    rb.text = AssistUtils.getLocalizedString(this@PaymentActivity, paymentType.getString("name"))
                    radioGroup2.addView(rb)
                }
                radioGroup2.orientation = LinearLayout.HORIZONTAL

                val paymentModes = JSONArray(SessionPrefs(this@PaymentActivity).getPaymentModes())
                for (i in 0 until paymentModes.length()) {
                    val paymentMode = paymentModes.getJSONObject(i)
                    val rb = RadioButton(this@PaymentActivity)
                    rb.id = paymentMode.getInt("id")
                    rb.text = AssistUtils.getLocalizedString(this@PaymentActivity, paymentMode.getString("name"))
                    radioGroup1.addView(rb)
                }

            } catch (e: Exception) {
                AssistUtils.logException(e)
            }

            textFont12.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0)
            textFont11.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0)

            rootLayout.visibility = View.VISIBLE
        }
    }

    private fun setupListeners() {

        activityPaymentScreenBinding.buttonFont.setOnClickListener(this)
        activityPaymentScreenBinding.textFont14.setOnClickListener(this)
        activityPaymentScreenBinding.textFont13.setOnClickListener(this)
        activityPaymentScreenBinding.textFont11.setOnClickListener(this)
        activityPaymentScreenBinding.textFont12.setOnClickListener(this)

        activityPaymentScreenBinding.radioGroup2.setOnCheckedChangeListener { _, id -> onTypeChanged(id) }
        activityPaymentScreenBinding.radioGroup1.setOnCheckedChangeListener { _, id -> onModeChanged(id) }

        // The amount stays read-only until onTypeChanged or a chosen reference enables it.
        activityPaymentScreenBinding.editFont1.isEnabled = false

        // Resets the entered amount when it exceeds the pending balance.
        activityPaymentScreenBinding.editFont1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                try {
                    val refId = activityPaymentScreenBinding.textFont13.text.toString()
                    if (!this@PaymentActivity::pendingPaymentModel.isInitialized &&
                        refId != AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_SELECT_REFERENCE_ID")
                    ) return

                    // Both values go through parseDoubleOrZero. With a balance of "500" and "650"
                    // typed, 650 > 500, so the field is reset to "0.0". That reset re-enters this
                    // watcher and passes unless the balance is negative, and validateAmount later
                    // refuses "0.0" like an empty field.
                    val balance = AssistUtils2.parseDoubleOrZero(pendingPaymentModel.balance_amount)
                    val enteredAmount = AssistUtils2.parseDoubleOrZero(activityPaymentScreenBinding.editFont1.text.toString())

                    if (enteredAmount > balance) {
                        activityPaymentScreenBinding.editFont1.setText("0.0")
                        AssistUtils2.showToast(this@PaymentActivity, AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_AMOUNT_LIMIT_IS_EXCEDEED"))
                    }

                } catch (e: Exception) {
                    AssistUtils.logException(e)
                }
            }
        })
    }

    private fun onTypeChanged(type: Int) {

        // The id is stored before any check, so a type-2 pick that is refused below still leaves
        // typeOfPayment at 2.
        typeOfPayment = type

        // Type 1 shows the due-date fields and opens the amount for free entry, clearing whatever
        // was there.
        if (type == 1) {
            setDueDateVisibility(false)
            activityPaymentScreenBinding.editFont1.setText("")
            activityPaymentScreenBinding.editFont1.isEnabled = true
            return
        }

        // Any other id, including -1 from clearCheck in resetForm, only updates typeOfPayment and
        // leaves the views as they are.
        if (type != 2) return

        val refId = activityPaymentScreenBinding.textFont13.text.toString()

        // Type 2 pays the whole balance, so it needs a reference. A label still showing the select
        // hint counts as none chosen, which matters after resetForm because pendingPaymentModel
        // stays initialized.
        if (!this::pendingPaymentModel.isInitialized ||
            refId == AssistUtils.getLocalizedString(this, "ASSIST_SELECT_REFERENCE_ID")
        ) {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_REFERENCE_ID"))
            return
        }

        // Fills the amount with the balance and locks it; the due date is hidden again, so it is
        // neither validated nor sent.
        activityPaymentScreenBinding.editFont1.setText(pendingPaymentModel.balance_amount)
        activityPaymentScreenBinding.editFont1.isEnabled = false
        setDueDateVisibility(true)
    }

    private fun onModeChanged(mode: Int) {
        modeOfPayment = mode
        // Mode 1 hides the extra field; modes 2 and 3 relabel the same field as cheque number or
        // transaction id and show it, so submit then sends trans_check_no. Other ids, such as -1
        // after clearCheck, change nothing.
        when (mode) {
            1 -> setCheckNoVisibility(true)
            2 -> {
                activityPaymentScreenBinding.textFont15.text = AssistUtils.getLocalizedString(this, "ASSIST_CHEQUE_NUMBER")
                setCheckNoVisibility(false)
            }
            3 -> {
                activityPaymentScreenBinding.textFont15.text = AssistUtils.getLocalizedString(this, "ASSIST_TRANSACTION_ID")
                setCheckNoVisibility(false)
            }
        }
    }

    /**
     * Returns the choices and inputs to their empty state after a submit response.
     * pendingPaymentModel, moduleTypeId and the views' visibility are left as they are, so later
     * reference checks rely on the label text.
     */
    private fun resetForm() {
        activityPaymentScreenBinding.apply {
            textFont13.text = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_SELECT_REFERENCE_ID")
            // clearCheck fires the change listeners with -1, which sets typeOfPayment and
            // modeOfPayment to -1. The assignments at the end must come after it so both read 0
            // again; otherwise validateTypeAndMode would accept the -1 values.
            radioGroup2.clearCheck()
            radioGroup1.clearCheck()

            textFont2.text = ""
            textFont1.text = ""
            textFont12.text = ""
            textFont11.text = ""

            editFont1.setText("")
            editFont2.setText("")
            editFont3.setText("")
        }

        typeOfPayment = 0
        modeOfPayment = 0
        paymentDate = ""
        paymentDueDate = ""
    }

    /**
     * true hides the due-date label and picker (GONE) and false shows them; validateDates and
     * buildAndSubmitPayment key on the picker's visibility.
     */
    private fun setDueDateVisibility(typeIsPercentage: Boolean) {
        val visibility = if (typeIsPercentage) View.GONE else View.VISIBLE
        activityPaymentScreenBinding.textFont8.visibility = visibility
        activityPaymentScreenBinding.textFont11.visibility = visibility
    }

    /**
     * true hides the cheque/transaction label and input; buildAndSubmitPayment sends
     * trans_check_no only while the input is visible.
     */
    private fun setCheckNoVisibility(hide: Boolean) {
        val visibility = if (hide) View.GONE else View.VISIBLE
        activityPaymentScreenBinding.textFont15.visibility = visibility
        activityPaymentScreenBinding.editFont3.visibility = visibility
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.tv_select_payment_date -> {
                dateTarget = "payment_date"
                // Both date views open the same picker; the dateTarget set just before decides
                // which field onDateSet fills.
                AssistUtils2.showDatePicker(null, null, this, this)
            }

            R.id.tv_select_due_date -> {
                dateTarget = "due_date"
                AssistUtils2.showDatePicker(null, null, this, this)
            }

            R.id.tv_select_ref_id -> {
                // The chosen pending payment becomes the basis for submit, and its request number
                // replaces the hint in the reference label. If type 2 is already checked, the
                // amount is locked to the balance; otherwise it is opened for entry.
                val ps = PaymentSelectSheet(object : PaymentSelectSheet.OnPaymentSelectedListener {
                    override fun onPaymentSelected(pendingPaymentModel: PendingPaymentModel) {
                        this@PaymentActivity.pendingPaymentModel = pendingPaymentModel

                        activityPaymentScreenBinding.textFont13.text = pendingPaymentModel.request_number
                        activityPaymentScreenBinding.textFont2.text = pendingPaymentModel.paid_amount
                        activityPaymentScreenBinding.textFont1.text = pendingPaymentModel.balance_amount

                        if (typeOfPayment == 2) {
                            activityPaymentScreenBinding.editFont1.isEnabled = false
                            activityPaymentScreenBinding.editFont1.setText(pendingPaymentModel.balance_amount)
                        } else {
                            activityPaymentScreenBinding.editFont1.isEnabled = true
                        }
                    }
                })

                // The sheet receives the customer and the current moduleTypeId, which is 0 until a
                // type of request has been picked.
                ps.arguments = Bundle().apply {
                    putInt("customer_id", customerId)
                    putInt("payment_for", moduleTypeId)
                }

                ps.show(supportFragmentManager, "")
            }

            R.id.tv_select_type_of_request -> {
                // request_code 117 travels inside the SelectModel; the onSelected handler below
                // does not look at the code it gets back.
                val bundle = Bundle().apply {
                    putBoolean("raised_from", true)
                    putString("json_string", JSONObject().toString())
                    putParcelable("list", SelectModel(
                        type = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_TYPE_OF_REQUEST"),
                        hint = AssistUtils.getLocalizedString(this@PaymentActivity, "ASSIST_SELECT_TYPE_OF_REQUEST"),
                        name = "",
                        id = "",
                        warning_msg = "",
                        request_code = 117,
                        jsonObject = ""
                    ))
                }

                val sheet = SelectBottomSheet(object : SelectBottomSheet.DialogCloseListener {
                    override fun onSelected(requestCode: Int, data: Intent) {
                        // The picked model's id is cast to Int; a missing extra or a failed cast
                        // is logged and leaves moduleTypeId unchanged.
                        try {
                            val selected = data.getParcelableExtra<SelectModel>("selected_list")!!
                            moduleTypeId = selected.id as Int
                        } catch (e: Exception) {
                            AssistUtils.logException(e)
                        }
                    }
                })

                sheet.arguments = bundle
                sheet.show(supportFragmentManager, "")
            }

            R.id.btn_submit -> {
                // Checks run in a fixed order, and the first failure shows its toast and stops:
                // reference, then type and mode, then dates, then amount and remarks.
                val refText = activityPaymentScreenBinding.textFont13.text.toString()

                if (!this::pendingPaymentModel.isInitialized ||
                    refText == AssistUtils.getLocalizedString(this, "ASSIST_SELECT_REFERENCE_ID")
                ) {
                    AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_REFERENCE_ID"))
                    return
                }

                if (!validateTypeAndMode()) return
                if (!validateDates()) return
                if (!validateAmount()) return

                buildAndSubmitPayment()
            }
        }
    }

    private fun buildAndSubmitPayment() {
        // The amount key carries the reference's paid_amount from the model, while the figure in
        // the amount field goes out as paid_total_amount below.
        val json = JSONObject().apply {
            put("invoice_id", pendingPaymentModel.invoice_id)
            put("request_number", pendingPaymentModel.request_number)
            put("amount", pendingPaymentModel.paid_amount)
            put("module_type_id", moduleTypeId)
            put("type_of_payment", typeOfPayment)
            put("mode_of_payment", modeOfPayment)
            put("payment_remarks", activityPaymentScreenBinding.editFont2.text.toString())
        }

        // Only a VISIBLE view adds its key, so GONE or INVISIBLE drop it. Nothing here changes the
        // payment-date picker's visibility, so its key depends only on the layout.
        if (activityPaymentScreenBinding.textFont12.visibility == View.VISIBLE) json.put("paymentdate", paymentDate)
        if (activityPaymentScreenBinding.textFont11.visibility == View.VISIBLE) json.put("paymentduedate", paymentDueDate)
        if (activityPaymentScreenBinding.editFont3.visibility == View.VISIBLE)
            json.put("trans_check_no", activityPaymentScreenBinding.editFont3.text.toString())

        json.put("paid_total_amount", activityPaymentScreenBinding.editFont1.text.toString())
        submitPayment(json)
    }

    private fun submitPayment(json: JSONObject) {
        // Any response shows the server's response.message and then clears the form; a failed
        // post (null) says so and keeps the form.
        paymentViewModel.submit(this, json).observe(this) { result ->
            if (result == null) {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"))
                return@observe
            }
            AssistUtils2.showToast(this, result.getJSONObject("response").getString("message"))
            resetForm()
        }
    }

    /**
     * Reports the first missing choice only, so an unset type hides a missing mode until the type
     * is chosen.
     */
    private fun validateTypeAndMode(): Boolean {
        return when {
            typeOfPayment == 0 -> {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_TYPE_OF_PAYMENT"))
                false
            }
            modeOfPayment == 0 -> {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_MODE_OF_PAYMENT"))
                false
            }
            else -> true
        }
    }

    /**
     * A date is required only while its picker is visible, which matches when
     * buildAndSubmitPayment includes it.
     */
    private fun validateDates(): Boolean {
        return when {
            activityPaymentScreenBinding.textFont12.visibility == View.VISIBLE && paymentDate == "" -> {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_DATE_OF_PAYMENT"))
                false
            }
            activityPaymentScreenBinding.textFont11.visibility == View.VISIBLE && paymentDueDate == "" -> {
                AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_SELECT_PAYMENT_DUE_DATE"))
                false
            }
            else -> true
        }
    }

    private fun validateAmount(): Boolean {
        val paidAmount = activityPaymentScreenBinding.editFont1.text.toString()

        // Rejects an empty field and the exact string "0.0" that the text watcher writes after an
        // over-balance entry.
        if (paidAmount == "" || paidAmount == "0.0") {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_ENTER_AMOUNT"))
            return false
        }

        // Remarks are mandatory: a "--" from valueOrDash for the remarks field blocks submit.
        if (AssistUtils2.valueOrDash(activityPaymentScreenBinding.editFont2) == "--") {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_COMMENT"))
            return false
        }

        return true
    }

    // Stores the picked date for the field that opened the picker and shows it formatted.
    override fun onDateSet(year: Int, month: Int, day: Int) {
        when (dateTarget) {
            "payment_date" -> {
                // month is zero-based, hence month + 1: day 5 with month index 2 stores "05/03/"
                // plus the year, while the label gets the same date converted from yyyy-MM-dd to
                // dd-MMM-yyyy. Any other dateTarget, such as the initial empty string, is ignored.
                paymentDate = "${"%02d".format(day)}/${"%02d".format(month + 1)}/${year}"
                activityPaymentScreenBinding.textFont12.text = AssistUtils2.convertDateFormat("$year-${"%02d".format(month + 1)}-${"%02d".format(day)}", "yyyy-MM-dd", "dd-MMM-yyyy")
            }
            "due_date" -> {
                paymentDueDate = "${"%02d".format(day)}/${"%02d".format(month + 1)}/${year}"
                activityPaymentScreenBinding.textFont11.text = AssistUtils2.convertDateFormat("$year-${"%02d".format(month + 1)}-${"%02d".format(day)}", "yyyy-MM-dd", "dd-MMM-yyyy")
            }
        }
    }

    /**
     * Nothing in this activity opens a time picker, so this TimeSelectionListener callback does
     * nothing.
     */
    override fun onTimeSet(hour: Int, minute: Int, second: Int) {}
}
