/*
 * Renders each checklist entry as a numbered row whose answer controls depend on the adapter's
 * fixed item type: yes/no/N/A or free text, done/not done, a numeric measurement, or spare part
 * replaced/not replaced. onBindViewHolder copies one model into the row, then applies problem
 * status, raised-ID info, attachment labels and the read-only lock. The view holder's listeners
 * write user input straight back into the shared checkListModel list at the row's layout position.
 * The switch and radio-group listeners then call notifyItemChanged to rebind the row. The
 * bindingInProgress flag stops those two listeners from reacting to values set during binding.
 */
package app.fenritor

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.databinding.SwitchFormBinding
import com.symera.telranex.feature.task.model.CheckListModel
import com.symera.maplesupport.R

/**
 * itemType is one value for the whole list and selects which answer widgets every row uses.
 * editable applies to every row. The caller supplies checkListModel and reads back the answers and
 * comments written into it.
 */
class CheckListAdapter(
    val checkListModel: ArrayList<CheckListModel>,
    val itemType: Int,
    private var attachMode: Int,
    private val editable: Boolean,
    private val showTicketInfo: Boolean,
    private var onItemClickListener: OnItemClickListener,
    private var showProblemStatus: Boolean
) : RecyclerView.Adapter<CheckListAdapter.CheckListViewHolder>() {
    /**
     * Set in onCreateViewHolder. RecyclerView creates a holder before binding it, so
     * onBindViewHolder can rely on it for localized strings and resources.
     */
    private lateinit var context: Context
    /**
     * True only while onBindViewHolder runs. Setting isChecked or clearCheck during binding fires
     * the switch and radio-group listeners, which would otherwise write the model and call
     * notifyItemChanged, asking for another bind of the same row.
     */
    private var bindingInProgress = false

    override fun getItemCount() = checkListModel.size

    /**
     * Only ever disables widgets; it never re-enables them. It runs last in onBindViewHolder, so
     * it overrides the isEnabled = true that item types 1 and 3 set on edtSecond. Disabling a
     * RadioGroup does not cascade to its radio buttons, hence the loop.
     */
    private fun disableIfReadOnly(holder: CheckListViewHolder) {
        if (!editable) {
            holder.binding.edtSecond.isEnabled = false
            holder.binding.rgOptions.isEnabled = false
            holder.binding.switchActive.isEnabled = false
            holder.binding.edtFirst.isEnabled = false

            // Disable children individually
            val count = holder.binding.rgOptions.childCount
            for (i in 0 until count) {
                holder.binding.rgOptions.getChildAt(i).isEnabled = false
            }
        }
    }

    // Item type 5 is a spare part item
    private fun buildItemDescription(model: CheckListModel) = if (itemType == 5)
        /**
         * Example: id "12", name "Filter", qty "3" with empty category and sub category gives "12
         * -Filter - 3". A non-empty category appends its localized label, a colon and the value.
         */
        model.spareparts_id + " -" + model.spareparts_name + " - " + model.spare_qty +
                (if (model.category.equals("", true)) ""
                else AssistUtils.getLocalizedString(context, "ASSIST_CATEGORY") + ": " + model.category) +
                (if (model.sub_category.equals("", true)) ""
                else AssistUtils.getLocalizedString(context, "ASSIST_SUB_CATEGORY") + ": " + model.sub_category)
    else model.checklist_description ?: ""

    /**
     * Always shows the txtOne label, which is also the click target passed to the item listener.
     * Example: attachMode 4 gives the "add" text, attachMode 1 gives the "view" text.
     */
    private fun bindAttachments(holder: CheckListViewHolder, model: CheckListModel) {
        // Modes 2 and 4 allow adding attachments
        val key = when (attachMode) {
            2,
            4 -> "ASSIST_ADD_ATTACHMENTS"
            else -> "ASSIST_VIEW_ATTACHMENTS"
        }
        holder.binding.txtOne.text = AssistUtils.getLocalizedString(context, key)
        holder.binding.txtOne.visibility = View.VISIBLE
        // With attachments present, the icon replaces the N/A text. With none, the N/A text shows
        // and the icon is hidden.
        if (model.attachments.isNotEmpty()) {
            holder.binding.txtTwo.visibility = View.GONE
            holder.binding.imgIcon.visibility = View.VISIBLE
        } else {
            holder.binding.txtTwo.text = AssistUtils.getLocalizedString(context, "ASSIST_N_A")
            holder.binding.txtTwo.visibility = View.VISIBLE
            holder.binding.imgIcon.visibility = View.GONE
        }
    }

    /**
     * problem_status may hold the Int 1 or the Boolean true; either counts as a flagged problem.
     * For example 0, false or null leaves the switch unchecked.
     */
    private fun bindProblemStatus(holder: CheckListViewHolder, model: CheckListModel) {
        when (showProblemStatus) {
            true -> {
                holder.binding.clRoot.visibility = View.VISIBLE
                holder.binding.switchActive.isChecked =
                    model.problem_status == 1 || (model.problem_status is Boolean && model.problem_status as Boolean)
            }
            else -> holder.binding.clRoot.visibility = View.GONE
        }
        // Computed separately from showProblemStatus, so a flagged row shows the comment field
        // even when the switch row is hidden.
        val showComments =
            model.problem_status == 1 || (model.problem_status is Boolean && model.problem_status as Boolean)
        when (showComments) {
            true -> {
                holder.binding.edtFirst.visibility = View.VISIBLE
                // A stored "--", compared case-insensitively, is shown as an empty field. Any
                // other value is shown as it is.
                holder.binding.edtFirst.setText(
                    if (AssistUtils2.toSafeString(model.problem_comments).equals(
                            "--",
                            true
                        )
                    ) "" else model.problem_comments
                )
            }
            else -> holder.binding.edtFirst.visibility = View.GONE
        }
    }

    /**
     * A non-empty raised_id replaces the agree checkbox with a formatted line carrying that ID. An
     * empty one shows the checkbox instead.
     */
    private fun bindTicketInfo(holder: CheckListViewHolder, model: CheckListModel) {
        when (showTicketInfo) {
            true -> {
                if (model.raised_id != "") {
                    holder.binding.chkAgree.visibility = View.GONE
                    holder.binding.txtFour.visibility = View.VISIBLE
                    holder.binding.txtFour.text = String.format(
                        context.resources.getString(R.string.details_concat),
                        AssistUtils.getLocalizedString(context, "ASSIST_TICKET_RAISED"),
                        model.raised_id
                    )
                } else {
                    holder.binding.chkAgree.visibility = View.VISIBLE
                    holder.binding.txtFour.visibility = View.GONE
                }
            }
            // When the info is off, neither chkAgree nor txtFour is touched, and both keep
            // whatever visibility they already had.
            false -> {}
        }
    }

    /**
     * Order matters. The type-specific section runs first, then the shared helpers, and
     * disableIfReadOnly runs last so the read-only lock wins over any enabling done above.
     */
    override fun onBindViewHolder(holder: CheckListViewHolder, position: Int) {
        bindingInProgress = true

        val model = checkListModel[position]
        // The number shown is one-based, so position 0 is labelled 1.
        holder.binding.txtThree.text = String.format(
            context.resources.getString(R.string.integer_dot_string_concat),
            position + 1,
            buildItemDescription(model)
        )

        when (itemType) {
            // Yes / no / not applicable options, or a free-text answer
            1 -> {
                when (model.inspection_answer_type) {
                    // Free-text answer
                    2 -> {
                        holder.binding.llContainer.visibility = View.VISIBLE
                        holder.binding.rgOptions.visibility = View.GONE
                        holder.binding.edtSecond.visibility = View.VISIBLE
                        holder.binding.edtSecond.isEnabled = true
                        holder.binding.txtFive.visibility = View.GONE
                        holder.binding.edtSecond.inputType = InputType.TYPE_CLASS_TEXT
                        // An empty stored answer, compared ignoring case, clears the field rather
                        // than keeping text from a recycled row.
                        when (model.answers.equals("", true)) {
                            false -> holder.binding.edtSecond.setText(model.answers)
                            else -> holder.binding.edtSecond.setText("")
                        }
                    }
                    else -> {
                        holder.binding.llContainer.visibility = View.GONE
                        holder.binding.edtSecond.isEnabled = false
                        holder.binding.rgOptions.visibility = View.VISIBLE
                        holder.binding.radioTwo.visibility = View.VISIBLE
                        holder.binding.radioOne.text =
                            AssistUtils.getLocalizedString(context, "ASSIST_YES")
                        holder.binding.radioThree.text =
                            AssistUtils.getLocalizedString(context, "ASSIST_NO")
                        holder.binding.radioTwo.text =
                            AssistUtils.getLocalizedString(context, "ASSIST_N_A")
                        // Stored codes map as "0" to radioThree (No), "1" to radioOne (Yes) and
                        // "2" to radioTwo (N/A). Any other value, including null, clears the
                        // selection.
                        when (model.answers) {
                            "0" -> holder.binding.radioThree.isChecked = true
                            "1" -> holder.binding.radioOne.isChecked = true
                            "2" -> holder.binding.radioTwo.isChecked = true
                            else -> holder.binding.rgOptions.clearCheck()
                        }
                    }
                }
            }

            // Done / not done with a fixed parameter value
            2 -> {
                holder.binding.llContainer.visibility = View.VISIBLE
                holder.binding.rgOptions.visibility = View.VISIBLE
                holder.binding.radioOne.text = AssistUtils.getLocalizedString(context, "ASSIST_DONE")
                holder.binding.radioThree.text =
                    AssistUtils.getLocalizedString(context, "ASSIST_NOT_DONE")
                holder.binding.radioTwo.visibility = View.GONE
                holder.binding.edtSecond.isEnabled = false
                // The field shows parameter_min for reading only. Its text watcher skips item type
                // 2, so this value never overwrites answers.
                holder.binding.edtSecond.setText(model.parameter_min)
                holder.binding.txtFive.text = String.format(
                    context.resources.getString(R.string.single_text),
                    model.measurementtype
                )
                when (model.answers) {
                    "0" -> holder.binding.radioThree.isChecked = true
                    "1" -> holder.binding.radioOne.isChecked = true
                    else -> holder.binding.rgOptions.clearCheck()
                }
            }

            // Numeric measurement
            3 -> {
                holder.binding.llContainer.visibility = View.VISIBLE
                holder.binding.rgOptions.visibility = View.GONE
                holder.binding.edtSecond.isEnabled = true
                holder.binding.edtSecond.setText(model.answers)
                holder.binding.txtFive.text = String.format(
                    context.resources.getString(R.string.single_text),
                    model.measurementtype
                )
                // Allows digits with a decimal point, for example "12.5". The text watcher stores
                // the typed text as the answer.
                holder.binding.edtSecond.inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
            }

            // Spare part: replaced / not replaced
            5 -> {
                holder.binding.llContainer.visibility = View.GONE
                holder.binding.rgOptions.visibility = View.VISIBLE
                holder.binding.radioTwo.visibility = View.GONE
                // Type 5 hides radioTwo, so only "1" (replaced) and "0" (not replaced) select a
                // button.
                when (model.answers) {
                    "1" -> holder.binding.radioOne.isChecked = true
                    "0" -> holder.binding.radioThree.isChecked = true
                    else -> holder.binding.rgOptions.clearCheck()
                }
                holder.binding.radioOne.text = AssistUtils.getLocalizedString(context, "ASSIST_REPLACED")
                holder.binding.radioThree.text =
                    AssistUtils.getLocalizedString(context, "ASSIST_NOT_REPLACED")
            }
        }

        // These helpers run for every item type, after the section above has set the answer
        // widgets.
        bindProblemStatus(holder, model)
        bindTicketInfo(holder, model)
        bindAttachments(holder, model)
        disableIfReadOnly(holder)
        // Cleared only after every programmatic change, so later user taps reach the listeners
        // again.
        bindingInProgress = false
    }

    /**
     * Inflates the row layout through data binding as a SwitchFormBinding and hands the adapter's
     * click listener to the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListViewHolder {
        context = parent.context
        return CheckListViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.task_sheet_list_item, parent, false
            ), onItemClickListener
        )
    }

    interface OnItemClickListener {
        fun onItemClick(model: CheckListModel, position: Int, view: View)
    }

    /**
     * Inner class, so its listeners read the adapter's checkListModel and itemType directly.
     * Listeners are attached once in init and reused each time the holder is rebound to another
     * row.
     */
    inner class CheckListViewHolder(
        taskSheetListItemBinding: SwitchFormBinding,
        private val listener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(taskSheetListItemBinding.root),View.OnClickListener {
        val binding: SwitchFormBinding = taskSheetListItemBinding

        init {
            binding.let { itemBinding ->
                // Problem comments
                itemBinding.edtFirst.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        // Keeps the model's comment text in step with every edit, so the list
                        // always holds what the user typed.
                        checkListModel[layoutPosition].problem_comments = s.toString()
                    }
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                })

                // Typed answer; item type 2 shows a fixed value that is not saved
                itemBinding.edtSecond.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        // Item type 2 shows parameter_min here, and saving it would replace the
                        // done/not-done code in answers.
                        if (itemType != 2) {
                            checkListModel[layoutPosition].answers = s.toString()
                        }
                    }
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                })

                // Toggle flag
                itemBinding.switchActive.setOnCheckedChangeListener { button, checked ->
                    onProblemToggled(this@CheckListAdapter, this, button, checked)
                }

                // RadioGroup -> answers
                itemBinding.rgOptions.setOnCheckedChangeListener { group, id ->
                    onAnswerChanged(this@CheckListAdapter, this, group, id)
                }

                itemBinding.txtOne.setOnClickListener(this)
            }
        }
        /**
         * Stores 1 or 0 as an Int even if the model held a Boolean. The rebind then shows or hides
         * the comment field to match.
         */
        private fun onProblemToggled(
            adapter: CheckListAdapter,
            vh: CheckListViewHolder,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Ignores the change when the switch was set by onBindViewHolder rather than by the
            // user.
            if (adapter.bindingInProgress) return
            adapter.checkListModel[vh.layoutPosition].problem_status = if (isChecked) 1 else 0
            adapter.notifyItemChanged(vh.layoutPosition)
        }

        private fun onAnswerChanged(
            adapter: CheckListAdapter,
            vh: CheckListViewHolder,
            group: RadioGroup,
            checkedId: Int
        ) {
            if (adapter.bindingInProgress) return
            val models = adapter.checkListModel
            // Example: rb_done stores "1", rb_not_applicable stores "2", and any other id,
            // including -1 from clearCheck, stores "0".
            val value = when (checkedId) {
                R.id.rb_done                       -> "1"
                R.id.rb_not_applicable               -> "2"
                else -> "0"
            }
            models[vh.layoutPosition].answers = value
            // Rebinds the row so the stored code is drawn through the same mapping as
            // onBindViewHolder.
            adapter.notifyItemChanged(vh.layoutPosition)
        }

        /**
         * Registered only on txtOne, the attachments label, so v is that view along with the row's
         * current model and position.
         */
        override fun onClick(v: View) {
            listener.onItemClick(checkListModel[layoutPosition], layoutPosition, v)
        }
    }
}
