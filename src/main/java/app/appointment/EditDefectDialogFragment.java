/*
 * Shows a dialog where an existing defect name can be edited and submitted again. newInstance
 * copies the listener into a new fragment and stores the current name under "defect_name";
 * onCreateView inflates the form, sets localized title, hint and button labels and prefills the
 * field with that name. onClick rejects a name that is blank after trimming with a toast and
 * otherwise passes the field text to the listener and dismisses, while the other handled id only
 * dismisses. onStart stretches the window to full width.
 */
package app.appointment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.InputFormBinding;

import com.symera.maplesupport.R;

import kotlin.text.StringsKt;

public final class EditDefectDialogFragment extends DialogFragment implements View.OnClickListener {
    public interface DefectEditListener {
        void onDefectSubmitted(String defect);
    }

    /**
     * Not saved in the arguments, so a recreated instance has a null listener and a submit then
     * only dismisses.
     */
    private final DefectEditListener listener;
    private InputFormBinding binding;

    public EditDefectDialogFragment() {
        this(null);
    }

    public EditDefectDialogFragment(DefectEditListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    /**
     * A null defectName is stored as is and later shown as an empty field.
     */
    public final EditDefectDialogFragment newInstance(String defectName) {
        EditDefectDialogFragment fragment = new EditDefectDialogFragment(this.listener);
        Bundle bundle = new Bundle();
        bundle.putString("defect_name", defectName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        Integer num = null;
        if (v != null) {
            num = Integer.valueOf(v.getId());
        }

        if (num == null || num != R.id.btn_yes) {
            if (num != null && num == R.id.btn_no) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else {
            // Trimming is used only for the emptiness test: "  " shows the toast, but " pump " is
            // passed to the listener untrimmed as " pump ".
            String defect = StringsKt.trim(String.valueOf(binding.editLetter.getText())).toString();
            if (defect.equals("")) {
                AssistUtils2.Companion companion = AssistUtils2.Companion;
                Context requireContext = requireContext();
                AssistUtils.Companion companion2 = AssistUtils.Companion;
                Context requireContext2 = requireContext();
                companion.showToast(requireContext, companion2.getLocalizedString(requireContext2, "ASSIST_PLEASE_ENTER_THE_DEFECT"));
            } else {
                DefectEditListener defectEditListener = this.listener;
                if (defectEditListener != null) {
                    defectEditListener.onDefectSubmitted(String.valueOf(binding.editLetter.getText()));
                }
                dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_edit_defect, container, false);
        InputFormBinding inputFormBinding = (InputFormBinding) viewDataBinding;
        this.binding = inputFormBinding;
        inputFormBinding.textView24.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_EDIT_DEFECT"));
        // Uses requireActivity rather than getContext, so unlike the other texts this one has no
        // null fallback.
        binding.inputLetterLayout.setHint(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_DEFECT"));
        EditText editText = binding.editLetter;
        Bundle arguments = getArguments();
        // Defaults to an empty field when there are no arguments or the stored name is missing.
        String defectName = "";
        if (arguments != null) {
            String string = arguments.getString("defect_name");

            if (string != null) {
                defectName = string;
            }
        }
        editText.setText(defectName);
        binding.btnLeftOption.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CANCEL"));
        binding.btnRightOption.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_SUBMIT"));
        // Both option buttons call onClick, which decides by the view id.
        binding.btnLeftOption.setOnClickListener(this);
        binding.btnRightOption.setOnClickListener(this);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        // Runs after super.onStart has shown the dialog: full width with height wrapping the
        // content, skipped when there is no dialog or window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
