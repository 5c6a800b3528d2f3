/*
 * A full-width dialog collects a new meter reading and hands it back through DialogCloseListener.
 * The caller gets a configured copy from newInstance, which packs the previous value, measuring
 * type and list position into arguments. onCreateView unpacks these and labels the views from
 * localized strings. Update checks the entered text, and for measuring type 1 the value must
 * exceed the previous reading. On success it passes the raw text and position to the listener and
 * then dismisses.
 */
package app.appointment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.databinding.MeterReadingDialogBinding
import com.symera.maplesupport.R
import org.json.JSONException

class MeterReadingDialog(private val listener: DialogCloseListener?) : DialogFragment(),
    View.OnClickListener {
    /**
     * Used when the framework recreates the fragment; the listener is then null, so submitted
     * readings reach no one.
     */
    constructor() : this(null)

    private var previousValue = 0.0
    private var measuringType = 0
    private var position = 0
    private lateinit var binding: MeterReadingDialogBinding

    /**
     * Builds a fresh dialog sharing this instance's listener rather than changing this one, so the
     * listener must be set on the instance it is called on.
     */
    fun newInstance(value: Double, measuringType: Int, position: Int): MeterReadingDialog {
        val meterReadingDialog = MeterReadingDialog(this.listener)
        val args = Bundle()
        args.putDouble("prev_meter_value", value)
        args.putInt("measuring_type", measuringType)
        args.putInt("position", position)
        meterReadingDialog.arguments = args
        return meterReadingDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.DialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.meter_reading_dialog,
            container,
            false
        )
        // Arguments are required here; a dialog built without newInstance has no bundle and the
        // non-null assertions throw.
        previousValue = arguments?.getDouble("prev_meter_value")!!
        measuringType = arguments?.getInt("measuring_type", 0)!!
        position = arguments?.getInt("position", 0)!!

        // The previous value is appended as a Double, so 120 shows as "120.0".
        binding.timeText.text =
            context?.let {
                AssistUtils.getLocalizedString(it, "ASSIST_PREVIOUS_READING") + ": " +
                        previousValue
            }
        binding.dateText.text =
            context?.let { AssistUtils.getLocalizedString(it, "ASSIST_CURRENT_READING") + "" }

        binding.btnCancel.text = context?.let { AssistUtils.getLocalizedString(it, "ASSIST_CANCEL") }
        binding.btnUpdate.text = context?.let { AssistUtils.getLocalizedString(it, "ASSIST_UPDATE") }

        binding.btnCancel.setOnClickListener(this)
        binding.btnUpdate.setOnClickListener(this)
        return binding.root
    }

    /**
     * The window exists only once the dialog has started, so the width is forced to match the
     * parent here rather than in onCreateDialog.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    /**
     * Hides the soft keyboard only while something in the activity holds focus, using this
     * fragment's own window token.
     */
    private fun hideKeyboard() {
        if (requireActivity().currentFocus != null) {
            val inputMethodManager = requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_update -> {
                try {
                    // An empty field shows a toast and keeps the dialog open.
                    if (binding.commentsEdit.length() > 0) {
                        // Only measuring type 1 parses the text; e.g. with a previous reading of
                        // 120.5, "120.5" is rejected and "121" passes. Other types pass the text
                        // on without parsing.
                        if (this.measuringType == 1 && !(binding.commentsEdit.text.toString()
                                .toDouble() > previousValue)
                        ) {
                            AssistUtils2.showToast(
                                requireActivity(),
                                AssistUtils.getLocalizedString(requireActivity(), "ASSIST_PLEASE_ENTER_GREATER_THAN_PREVIOUS_VALUE")
                            )
                            return
                        }


                        // Keyboard is hidden before the listener runs and before dismiss, while
                        // the view still exists.
                        hideKeyboard()
                        listener?.onReadingSubmitted(
                            binding.commentsEdit.text.toString(),
                            position
                        )
                        dismiss()
                    } else AssistUtils2.showToast(
                        requireActivity(),
                        AssistUtils.getLocalizedString(requireActivity(), "ASSIST_PLEASE_ENTER_THE_METER_READING_VALUE")
                    )
                } catch (e: Exception) {
                    // Catches NumberFormatException from parsing and any exception thrown by the
                    // listener, and leaves the dialog open with an "invalid" toast.
                    AssistUtils2.showToast(
                        requireActivity(),
                        AssistUtils.getLocalizedString(requireActivity(), "ASSIST_INVALID")
                    )
                }
            }

            // Cancel closes without calling the listener.
            R.id.btn_cancel -> dialog?.dismiss()
        }
    }

    /**
     * The callback may throw JSONException, which onClick's catch turns into a toast.
     */
    interface DialogCloseListener {
        @Throws(JSONException::class)
        fun onReadingSubmitted(reading: String?, position: Int)
    }
}
