/*
 * Shows a dialog that asks for a reason to reopen an item and passes the typed comment, with the
 * list position it was opened for, to a ReopenListener. The position travels through the fragment
 * arguments: newInstance stores it under "list_position", and onCreateView reads it back before
 * wiring the buttons. A click on the confirm id is refused with a toast while the field is empty.
 * Otherwise the listener is found through resolveListener, called, and the dialog dismissed; the
 * cancel id only dismisses.
 */
package app.appointment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.ButtonPairBinding;

import com.symera.maplesupport.R;

public final class ReopenReasonDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Stays null when built through the no-argument constructor, which the framework uses when it
     * recreates the fragment, so resolveListener covers that case.
     */
    private final ReopenListener listener;
    private ButtonPairBinding cancelDialogBinding;
    private int listPosition;

    public ReopenReasonDialogFragment() {
        this(null);
    }

    public ReopenReasonDialogFragment(ReopenListener myDialogCloseListener) {
        listener = myDialogCloseListener;
    }

    /**
     * Checks in a fixed order: the constructor listener, then the parent fragment, then the host
     * activity. Returns null if none of them implements ReopenListener.
     */
    private ReopenListener resolveListener() {
        if (listener != null) return listener;
        if (getParentFragment() instanceof ReopenListener) return (ReopenListener) getParentFragment();
        if (getActivity() instanceof ReopenListener) return (ReopenListener) getActivity();
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    /**
     * Builds a new fragment rather than setting up this one, copying this instance's listener.
     */
    public final ReopenReasonDialogFragment newInstance(int listPosition) {
        ReopenReasonDialogFragment fragment = new ReopenReasonDialogFragment(listener);
        Bundle args = new Bundle();
        args.putInt("list_position", listPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        Integer id = null;
        if (view != null) {
            id = view.getId();
        }
        if (id == null || id != R.id.btn_yes) {
            if (id != null && id == R.id.btn_no) {
                Dialog dialog = getDialog();
                if (dialog != null) dialog.dismiss();
            }
        } else {
            // Only a completely empty field is refused, so a comment of spaces passes; the early
            // return keeps the dialog open for typing.
            if (String.valueOf(cancelDialogBinding.inputField.getText()).equals("")) {
                AssistUtils2.Companion.showToast(requireContext(), AssistUtils.Companion.getLocalizedString(requireContext(),"ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
                return;
            }
            ReopenListener target = resolveListener();
            // With no listener found, the comment is dropped but the dialog still closes.
            if (target != null) target.onReopenConfirm(String.valueOf(cancelDialogBinding.inputField.getText()), listPosition);
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.cancel_dialog, container, false);
        cancelDialogBinding = (ButtonPairBinding) binding;
        Bundle arguments = getArguments();
        // Falls back to 0 when the bundle has no "list_position" entry.
        listPosition = arguments.getInt("list_position", 0);
        cancelDialogBinding.messageText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REASON_TO_REOPEN"));
        cancelDialogBinding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_COMMENT"));
        cancelDialogBinding.positiveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(),"ASSIST_CANCEL"));
        cancelDialogBinding.negativeButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(),"ASSIST_REOPEN"));
        cancelDialogBinding.positiveButton.setOnClickListener(this);
        cancelDialogBinding.negativeButton.setOnClickListener(this);
        View view =  cancelDialogBinding.getRoot();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Stretches the dialog across the screen width while its height follows the content.
            if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface ReopenListener {
        void onReopenConfirm(String comment, int position);
    }
}
