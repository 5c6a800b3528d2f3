/*
 * Presents one question's answers in one of two forms, chosen by qType. For type "2" there is one
 * numeric text field, whose hint is the first option's title; edits are reported through
 * onAnswerChanged. For any other type there is one radio row per option; a tap is reported through
 * onOptionSelected. The adapter never changes a model's checked state itself, so a new choice
 * appears only after the caller updates the models and calls updateList.
 */
package ui.selfdiagnosis

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.form.model.FormNode

/**
 * The answers of one self-diagnosis question. A question of type "2" takes a typed (numeric)
 * answer in one text field; any other type lists its options as radio rows. Choices and typed text
 * go to the listener.
 */
class OptionAdapter(private var options: List<FormNode>, private val qType: String, private val listener: OptionSelectedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OptionSelectedListener {
        fun onOptionSelected(i: Int, qType: String, model: FormNode)
        fun onAnswerChanged(pos: Int, answer: String, model: FormNode)
    }

    private class OptionHolder(val radio: RadioButton) : RecyclerView.ViewHolder(radio)
    private class AnswerHolder(val edit: EditText) : RecyclerView.ViewHolder(edit)

    private val isTyped: Boolean get() = qType == "2"

    /**
     * In typed mode the count is at most one. For example, three options give one field bound to
     * options[0], and no options give nothing.
     */
    override fun getItemCount(): Int = if (isTyped) (if (options.isEmpty()) 0 else 1) else options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return if (isTyped) {
            AnswerHolder(EditText(parent.context).apply {
                layoutParams = params
                // A number keyboard that also allows a decimal point.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            })
        } else OptionHolder(RadioButton(parent.context).apply { layoutParams = params })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = options[position]
        if (holder is AnswerHolder) {
            holder.edit.hint = model.title
            (holder.edit.tag as? TextWatcher)?.let { holder.edit.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    listener.onAnswerChanged(holder.adapterPosition, s.toString(), model)
                }
            }
            holder.edit.addTextChangedListener(watcher)
            holder.edit.tag = watcher
        } else if (holder is OptionHolder) {
            holder.radio.text = model.title
            // Checked state comes only from the model. A click does not tick the row here, so the
            // listener must update the models and call updateList for the new choice to show.
            holder.radio.isChecked = model.isChecked
            holder.radio.setOnClickListener {
                val pos = holder.adapterPosition
                // The option is looked up at click time by the current adapter position, not taken
                // from the bind-time model.
                if (pos != RecyclerView.NO_POSITION) listener.onOptionSelected(pos, qType, options[pos])
            }
        }
    }

    fun updateList(newOptions: List<FormNode>) {
        // The whole list is redrawn; in typed mode the item count can change between 0 and 1.
        options = newOptions
        notifyDataSetChanged()
    }
}
