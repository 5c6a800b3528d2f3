/*
 * Lets the user change the quantity and unit cost of one spare part, shows the resulting total,
 * and returns the edited values to the caller as an activity result. It reuses a registration-form
 * binding, so the name, phone, email, remarks and address inputs hold the owner type label, part
 * name, quantity, unit cost and total, and their hints are replaced to match. Two text watchers
 * keep the total in step with quantity and cost, and the button click checks both before returning
 * them.
 */
package com.symera.telranex.feature.ticket.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.symera.telranex.feature.ticket.model.SparePartsModell
import com.symera.telranex.utils.BaseActivity
import com.symera.maplesupport.R
import app.databinding.RegistrationFormBinding
import app.image.ImageUtil
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.TicketHelper

class EditSATicketSparePartsActivity : BaseActivity(), View.OnClickListener {
    private lateinit var spareSelected: SparePartsModell
    /**
     * Index of the part in the caller's list, 0 when the extra is missing; it is sent back
     * unchanged as the "position" extra.
     */
    private var position = 0
    private lateinit var activityAddSparePartsBinding: RegistrationFormBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isUseToolbar = true
        title = AssistUtils.getLocalizedString(
            this,
            "ASSIST_EDIT_SPARE_PARTS"
        )
        activityAddSparePartsBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_add_spare_parts
        )
        position = intent.getIntExtra("selected_pos", 0)
        // Falls back to a new empty model when the extra is missing.
        spareSelected = intent.getParcelableExtra<SparePartsModell>("spare_selected") ?: SparePartsModell()
        // Submit is hidden; the cancel button, relabeled as update below, is the only action and
        // runs the checks in onClick.
        activityAddSparePartsBinding.btnSubmit.visibility = View.GONE
        activityAddSparePartsBinding.btnCancel.visibility = View.VISIBLE
        activityAddSparePartsBinding.btnCancel.setOnClickListener(this)

        activityAddSparePartsBinding.layoutName.hint = AssistUtils.getLocalizedString(
            this,
            "ASSIST_FILTER_BY"
        )
        activityAddSparePartsBinding.layoutEmail.hint = AssistUtils.getLocalizedString(
            this,
            "ASSIST_QUANTITY"
        )
        activityAddSparePartsBinding.layoutRemarks.hint = AssistUtils.getLocalizedString(
            this,
            "ASSIST_UNIT_COST"
        )
        activityAddSparePartsBinding.layoutAddress.hint = AssistUtils.getLocalizedString(
            this,
            "ASSIST_COST_ESTIMATION"
        )
        activityAddSparePartsBinding.layoutPhone.hint = AssistUtils.getLocalizedString(
            this,
            "ASSIST_SELECT_SPARE_PARTS"
        )
        activityAddSparePartsBinding.inputName.setText(TicketHelper.getOwnerTypeLabel(
            this,
            spareSelected.consume
        ))
        activityAddSparePartsBinding.btnCancel.text = AssistUtils.getLocalizedString(
            this,
            "ASSIST_UPDATE"
        )
        // Each watcher passes its own new text and the other field's current text, so editing
        // either field recomputes the total.
        activityAddSparePartsBinding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                recalculateTotal(
                    "" + charSequence,
                    activityAddSparePartsBinding.inputRemarks.text.toString()
                )
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        activityAddSparePartsBinding.inputRemarks.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                recalculateTotal(
                    activityAddSparePartsBinding.inputEmail.text.toString(),
                    "" + charSequence
                )
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        ImageUtil.loadImage(this, spareSelected.equipment_spareparts_image, activityAddSparePartsBinding.imgPhoto)
        activityAddSparePartsBinding.inputPhone.setText(spareSelected.spareparts_name)
        // %.0f drops the fraction with half-up rounding, so 3.0 shows as "3" and 2.5 as "3"; since
        // cost is still empty here, the watcher sets the total to "0".
        activityAddSparePartsBinding.inputEmail.setText(String.format(
            "%.0f",
            spareSelected.requested_quantity
        ))
        // Setting cost last fires its watcher while the quantity is already filled, so the screen
        // opens showing quantity times cost.
        activityAddSparePartsBinding.inputRemarks.setText(String.format(
            resources.getString(R.string.double_string_concat),
            spareSelected.per_unit_cost
        ))
    }

    /**
     * Multiplies only when both strings are non-empty; for example "4" and "2.5" give 10.0,
     * formatted through the double_string_concat resource. If either is empty the total is set to
     * "0".
     */
    private fun recalculateTotal(quantity: String, unitCost: String) {
        if (unitCost.isNotEmpty() && quantity.isNotEmpty()) {
            val totalCost = AssistUtils2.parseDoubleOrZero(quantity) * AssistUtils2.parseDoubleOrZero(unitCost)
            activityAddSparePartsBinding.inputAddress.setText(String.format(
                resources.getString(R.string.double_string_concat), totalCost))
        } else activityAddSparePartsBinding.inputAddress.setText("0")
    }

    override fun onClick(v: View?) {
        // Checks run in order and stop at the first failure: the quantity must be an integer above
        // 0, so "0", "2.5" or "abc" all give the quantity message; then the cost must be non-empty
        // and above 0.
        val message = if (activityAddSparePartsBinding.inputEmail.text.toString().trim() == "") {
            "ASSIST_ENTER_THE_QUANTITY"
        } else if ((activityAddSparePartsBinding.inputEmail.text.toString().trim().toIntOrNull() ?: 0) <= 0) {
            "ASSIST_ENTER_THE_QUANTITY"
        } else if (activityAddSparePartsBinding.inputRemarks.text.toString().trim() == "") {
            "ASSIST_ENTER_THE_COST"
        } else if (activityAddSparePartsBinding.inputRemarks.text.toString().trim().toDouble() <= 0) {
            "ASSIST_ENTER_THE_COST"
        } else {
            // Values go back as trimmed strings on the activity's own intent, which is returned
            // with RESULT_OK.
            intent.putExtra(
                "qty",
                activityAddSparePartsBinding.inputEmail.text.toString().trim()
            )
            intent.putExtra(
                "price",
                activityAddSparePartsBinding.inputRemarks.text.toString().trim()
            )
            intent.putExtra(
                "total",
                activityAddSparePartsBinding.inputAddress.text.toString().trim()
            )
            // The position travels as a String, not an Int.
            intent.putExtra("position", position.toString().trim())
            setResult(RESULT_OK, intent)
            finish()
            // Returning here skips the toast, which is shown only when a check fails.
            return
        }
        AssistUtils2.showToast(
            this,
            AssistUtils.getLocalizedString(this, message)
        )
    }
}
