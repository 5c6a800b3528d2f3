/*
 * Shows a full-width dialog that asks for a comment and either the whole schedule or one earlier
 * task, then reports the choice through RejectDialogCloseListener. A caller builds it with
 * newInstance, which stores the task list in the arguments under "reject_task". onCreateView reads
 * that list back, fills the localized texts, and wires the radio group, spinner and both buttons.
 * onClick checks the input, passes the comment and a reason to the listener, and dismisses. The
 * radio group listener keeps the spinner hidden while the entire-schedule option is checked.
 */
package app.appointment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.databinding.RejectTaskBindingBase;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import com.symera.telranex.feature.task.model.RejectPreviousTaskModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

public final class RejectTaskDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the confirmed comment and reason. It is null when the dialog is built through the
     * no-argument constructor, and then confirming only dismisses.
     */
    private final RejectDialogCloseListener closeListener;
    private RejectTaskBindingBase binding;
    /**
     * Starts empty and is replaced in onCreateView by the list from the arguments. The spinner
     * indexes into it, so spinner position n maps to previousTasks.get(n).
     */
    private ArrayList<RejectPreviousTaskModel> previousTasks;

    public RejectTaskDialog() {
        this(null);
    }

    public RejectTaskDialog(RejectDialogCloseListener myDialogCloseListener) {
        closeListener = myDialogCloseListener;
        previousTasks = new ArrayList<>();
    }

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // Uses the DialogFragment style from resources instead of the default dialog theme.
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment attaches the returned root view
        // itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.reject_task_dialog, container, false);
        this.binding = (RejectTaskBindingBase) binding;
        Bundle bundle = getArguments();
        // Reads the list stored by newInstance, so arguments are expected to be set before the
        // dialog is shown.
        ArrayList<RejectPreviousTaskModel> arrayList = bundle.getParcelableArrayList("reject_task");
        previousTasks = arrayList;

        // Each text is looked up by key through AssistUtils. While the fragment has no context,
        // the views get null text.
        getBinding().titleText.setText((getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REASON_TO_REJECT")));

        getBinding().commentInput.setHint((getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_PLEASE_ENTER_THE_REASON_FOR_REJECTING_TASK")));
        getBinding().cancelButton.setText((getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CANCEL")));
        getBinding().confirmButton.setText((getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REJECT")));
        getBinding().entireScheduleOption.setText((getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REJECT_ENTIRE_SCHEDULE")));
        getBinding().restartFromOption.setText((getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_TASK_TO_BE_RESTARTED_FROM")));

        // With no earlier tasks, the restart option is hidden and the spinner gets no adapter,
        // which leaves only the entire-schedule choice.
        if (!previousTasks.isEmpty()) {
            getBinding().restartFromOption.setVisibility(View.VISIBLE);
            // ArrayAdapter renders each item through its toString, in list order.
            ArrayAdapter<RejectPreviousTaskModel> arrayAdapter = new ArrayAdapter<RejectPreviousTaskModel>(requireContext(), android.R.layout.simple_spinner_item, previousTasks);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getBinding().taskSpinner.setAdapter(arrayAdapter);
        } else {
            getBinding().restartFromOption.setVisibility(View.GONE);
        }


        // Checking a radio button shows or hides the spinner through updateSpinnerVisibility.
        getBinding().rejectOptionGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)(group, checkedId) -> updateSpinnerVisibility(RejectTaskDialog.this, group, checkedId));
        // Both buttons route to onClick, which tells them apart by view id.
        getBinding().cancelButton.setOnClickListener(this);
        getBinding().confirmButton.setOnClickListener(this);
        View view = getBinding().getRoot();
        return view;
    }

    private RejectTaskBindingBase getBinding() {
        return binding;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Set in onStart because the dialog window exists by then. It stretches to the
                // screen width and wraps its height, and getDialog and getWindow can be null,
                // hence the checks.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Called on an existing dialog. The new instance gets this dialog's listener plus the task
     * list in its arguments, so the listener must already be set on the instance used as the
     * factory.
     */
    public final RejectTaskDialog newInstance(ArrayList<RejectPreviousTaskModel> rejectPreviousTaskModel) {
        RejectTaskDialog rejectDialog = new RejectTaskDialog(closeListener);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("reject_task", rejectPreviousTaskModel);
        rejectDialog.setArguments(bundle);
        return rejectDialog;
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, which falls through to the plain return below.
        Integer viewId = view == null ? null : view.getId();
        if (viewId != null && viewId == R.id.btn_yes) {
            // An empty comment shows a localized prompt and keeps the dialog open. A comment of
            // only spaces is not empty and passes.
            if ("".equals(String.valueOf(getBinding().commentInput.getText()))) {
                AssistUtils2.Companion.showMessage(requireContext(), AssistUtils.Companion.getLocalizedString(requireContext(), "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
                return;
            }
            // a task must be picked unless the entire schedule is chosen
            if (!previousTasks.isEmpty()) {
                // Blocks only when the spinner adapter holds no items and the entire-schedule
                // option is not checked.
                if (getBinding().taskSpinner.getAdapter().getCount() == 0
                        && getBinding().rejectOptionGroup.getCheckedRadioButtonId() != R.id.id_reject_entire) {
                    AssistUtils2.Companion.showMessage(requireContext(), AssistUtils.Companion.getLocalizedString(requireContext(), "ASSIST_PLEASE_SELECT_THE_TASK"));
                    return;
                }
            }
            String comments = String.valueOf(getBinding().commentInput.getText());
            Object reason;
            // The entire-schedule choice sends the String "0". Otherwise the reason is the id of
            // the task at the spinner's selected position; for example, position 2 sends
            // previousTasks.get(2).getId(). If neither radio button is checked, the spinner path
            // is taken.
            if (getBinding().rejectOptionGroup.getCheckedRadioButtonId() == R.id.id_reject_entire) {
                reason = "0";
            } else {
                reason = previousTasks.get(getBinding().taskSpinner.getSelectedItemPosition()).getId();
            }
            if (closeListener != null) {
                closeListener.onConfirmed(comments, reason);
            }
        } else if (viewId == null || viewId != R.id.btn_no) {
            return;
        }
        dismiss();
    }

    /**
     * Static helper that receives the dialog explicitly and switches only on the checked button
     * id.
     */
    private static void updateSpinnerVisibility(RejectTaskDialog this_updateSpinnerVisibility, RadioGroup radioGroup, int radioButtonId) {
        if (radioButtonId == R.id.id_reject_entire) {
            this_updateSpinnerVisibility.getBinding().taskSpinner.setVisibility(View.GONE);
        } else {
            this_updateSpinnerVisibility.getBinding().taskSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the caller to receive the comment and the reason, which is either the String
     * "0" or a task id.
     */
    public interface RejectDialogCloseListener {
        public void onConfirmed(String comments, Object reason);
    }
}
