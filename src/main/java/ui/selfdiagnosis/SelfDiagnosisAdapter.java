/*
 * Shows self-diagnosis form sections in a RecyclerView, each row with a question and either
 * radio-button options or an answer area. The mode field, set through setMode and read on each
 * bind, picks how rows look: 0 renders options that cannot be clicked, and any other value uses
 * the progressive layout with clickable options. Items whose name is mcq, in any letter case, get
 * radio buttons built by addOptions. Other items show either the hint as answer text or the plain
 * answer view.
 */
package ui.selfdiagnosis;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import app.form.model.FormSection;
import app.form.model.OptionItem;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

public class SelfDiagnosisAdapter extends RecyclerView.Adapter<SelfDiagnosisAdapter.SelfDiagnosisViewHolder> {
    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Stays 0 until setMode is called.
     */
    private int mode;
    private List<FormSection> items;

    static {
        // Lets vector drawables be loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static class SelfDiagnosisViewHolder extends RecyclerView.ViewHolder {
        TextViewFont question, answerText, answer;
        RadioGroup options;
        public SelfDiagnosisViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tv_question);
            answerText = itemView.findViewById(R.id.tv_answer_text);
            answer = itemView.findViewById(R.id.tv_answer);
            options = itemView.findViewById(R.id.options);
            // The icon is set once per holder, because the answer view is reused for every item
            // bound to this holder.
            answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_self_diag_ans, 0);
        }
    }

    public SelfDiagnosisAdapter(Activity activity, List<FormSection> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public SelfDiagnosisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.self_diagnosis_list_item_progressive, parent, false);
        return new SelfDiagnosisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelfDiagnosisViewHolder holder, int position) {

        FormSection item = items.get(position);
        // The question text comes from the section's code field.
        holder.question.setText(item.getCode());
        //0 for simple, and 1 for progressive
        if (mode == 0) {
            if (item.getName().equalsIgnoreCase("mcq")) {
                holder.answer.setVisibility(View.GONE);
                holder.answerText.setVisibility(View.GONE);
                holder.options.setVisibility(View.VISIBLE);
                addOptions(holder, true, item);
                // With a null hint, every button already in the group is unchecked.
                if (item.getHint() == null) {
                    for (int i = 0; i < holder.options.getChildCount(); i++) {
                        AppCompatRadioButton button = (AppCompatRadioButton) holder.options.getChildAt(i);
                        button.setChecked(false);
                    }
                }
                // The buttons were added with clickable set to false above, and the group itself
                // is disabled as well.
                holder.options.setEnabled(false);
            } else {
                bindSimpleItem(holder, item);
            }
        } else {
            bindProgressiveItem(holder, item);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();

    }

    /**
     * Takes effect on the next bind; rows already on screen keep their look until they are
     * rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * In progressive mode, mcq items get clickable options and all other items show the hint as
     * their answer text.
     */
    private void bindProgressiveItem(SelfDiagnosisViewHolder holder, FormSection item) {
        if (item.getName().equalsIgnoreCase("mcq")) {
            addOptions(holder, false, item);
            holder.answer.setVisibility(View.GONE);
            holder.answerText.setVisibility(View.GONE);
            holder.options.setVisibility(View.VISIBLE);

        } else {
            holder.answerText.setText(item.getHint());
            holder.answer.setVisibility(View.GONE);
            holder.answerText.setVisibility(View.VISIBLE);
            holder.options.setVisibility(View.GONE);
        }
    }

    /**
     * Used in mode 0 for items not named mcq: required items show the hint as text, and the others
     * show the answer view with its icon.
     */
    private void bindSimpleItem(SelfDiagnosisViewHolder holder, FormSection item) {
        holder.options.setVisibility(View.GONE);
        if (item.isRequired()) {
            holder.answer.setVisibility(View.GONE);
            holder.answerText.setVisibility(View.VISIBLE);
            holder.answerText.setText(item.getHint());
        } else {
            holder.answer.setVisibility(View.VISIBLE);
            holder.answerText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one radio button per option, but only when the group is empty; if the group already
     * has children, nothing is added or rechecked.
     */
    public void addOptions(SelfDiagnosisViewHolder holder, Boolean clickable, FormSection item) {
        ArrayList<OptionItem> optionItemList = item.getOptions();

        // Options are only added once per view
        if (holder.options.getChildCount() == 0) {
            for (int i = 0; i < optionItemList.size(); i++) {
                OptionItem optionItem = optionItemList.get(i);
                AppCompatRadioButton button = new AppCompatRadioButton(activity);
                button.setText(optionItem.getLabel());

                // An option starts checked when its id, turned into a string, equals the hint
                // ignoring case; for example, id 3 with hint "3" checks that button.
                button.setChecked(String.valueOf(optionItemList.get(i).getId())
                        .equalsIgnoreCase(item.getHint()));

                button.setClickable(clickable);
                // The tag holds the option id, so a checked button can be traced back to its
                // option.
                button.setTag(optionItem.getId());
                holder.options.addView(button);
            }
        }
    }
}
