/*
 * Shows a modal dialog that asks for a free-text reason, with its title, hint and two button
 * labels chosen by an integer status passed in the fragment arguments. A caller builds the
 * instance to show with newInstance, which carries over the listener and stores the status.
 * onCreateView inflates the layout, reads the status into a field and wires both buttons to
 * onClick. A confirming click with non-empty text hands the status and text to the listener and
 * dismisses, the other handled id just dismisses, and onStart widens the window to full width
 * whenever the dialog starts.
 */
package app.appointment;

import android.app.Dialog;
import android.content.Context;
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

public final class CancelDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the status the dialog was opened with together with the entered text, once per
     * successful submit and just before the dialog dismisses itself.
     */
    public interface DialogCloseListener {
        void onReasonSubmitted(int status, String reason);
    }

    /**
     * Set only at construction and never stored in the arguments, so an instance recreated through
     * the no-argument constructor holds null here and a submit then only closes the dialog.
     */
    private final DialogCloseListener listener;

    /**
     * Copied from the "status" argument in onCreateView; onClick reports it back so the listener
     * can tell which action the reason belongs to.
     */
    private int status;

    /**
     * Assigned in onCreateView; onClick reads the input field through it, and the clicks it
     * handles come from buttons wired there.
     */
    private ButtonPairBinding binding;

    /**
     * Leaves the listener null; the framework uses a public no-argument constructor when it
     * recreates the fragment.
     */
    public CancelDialogFragment() {
        this(null);
    }

    public CancelDialogFragment(DialogCloseListener dialogCloseListener) {
        this.listener = dialogCloseListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Applies the app's DialogFragment style instead of the default dialog theme; the visible
        // content comes from onCreateView.
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    /**
     * Called on an existing instance as a factory: the new fragment shares this instance's
     * listener, and the status travels in the arguments bundle under "status" for onCreateView to
     * read.
     */
    public final CancelDialogFragment newInstance(int status) {
        CancelDialogFragment cancelDialogFragment = new CancelDialogFragment(this.listener);
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        cancelDialogFragment.setArguments(bundle);
        return cancelDialogFragment;
    }

    @Override
    public void onClick(View v) {
        // The id is boxed so that a null view falls through both branches and the click does
        // nothing.
        Integer num = null;
        if (v != null) {
            num = v.getId();
        }
        if (num == null || num != R.id.btn_yes) {
            // Any id other than the two handled ones is ignored.
            if (num != null && num == R.id.btn_no) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else if (String.valueOf(binding.inputField.getText()).equals("")) {
            // The text is compared without trimming, so an empty field shows this localized toast
            // and keeps the dialog open, while a field holding only spaces counts as a reason.
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            Context requireContext = requireContext();
            AssistUtils.Companion companion2 = AssistUtils.Companion;
            Context requireContext2 = requireContext();
            companion.showToast(requireContext, companion2.getLocalizedString(requireContext2, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
        } else {
            // With a non-empty reason, for example status 3 and text "late", the listener receives
            // (3, "late") and then the dialog closes; a null listener still lets it close.
            DialogCloseListener dialogCloseListener = this.listener;
            int i = this.status;
            if (dialogCloseListener != null) {
                dialogCloseListener.onReasonSubmitted(i, String.valueOf(binding.inputField.getText()));
            }
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the framework adds the returned root view
        // to the dialog.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.cancel_dialog, container, false);
        ButtonPairBinding buttonPairBinding = (ButtonPairBinding) viewDataBinding;
        this.binding = buttonPairBinding;

        Bundle arguments = getArguments();
        // A missing status reads as 0, which matches no case below and leaves the texts the layout
        // itself defines.
        int i = arguments.getInt("status", 0);
        this.status = i;

        // Title, hint and button texts depend on the action the dialog confirms
        switch (i) {
            // Each case looks up its texts by localization key; when the fragment has no context,
            // every text is set to null instead.
            case 1:
                binding.messageText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CANCEL_TICKET"));
                binding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_COMMENTS"));
                binding.positiveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_NO"));
                binding.negativeButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_YES"));
                break;
            // Statuses 2, 5 and 8 share one set of rejection texts.
            case 2:
            case 5:
            case 8:
                binding.messageText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REASON"));
                binding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REASON_TO_REJECT"));
                binding.positiveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CANCEL"));
                binding.negativeButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REJECT"));
                break;
            case 3:
                binding.messageText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REASON"));
                binding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_PLEASE_ENTER_THE_REASON_FOR_CANCEL_THE_SCHEDULE"));
                binding.positiveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CANCEL"));
                binding.negativeButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_OK"));
                break;
            case 4:
                binding.messageText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_PLEASE_ENTER_THE_REASON_FOR_REJECTING_TASK"));
                binding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_COMMENT"));
                binding.positiveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CANCEL"));
                binding.negativeButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REJECT"));
                break;
            case 6:
                binding.messageText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REASON_TO_REOPEN"));
                binding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_COMMENT"));
                binding.positiveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CANCEL"));
                binding.negativeButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REOPEN"));
                break;
            case 7:
                binding.messageText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_ACCEPT"));
                binding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_COMMENTS"));
                binding.positiveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_NO"));
                binding.negativeButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_YES"));
                break;
            // Texts match cases 2, 5 and 8 except for the OK label, and the positive button is
            // removed from the layout so only one button remains.
            case 9:
                // A reason is mandatory here: the dialog can only be closed by submitting
                setCancelable(false);
                Dialog dialog = getDialog();
                // getDialog can return null, in which case only the outside-touch setting is
                // skipped; setCancelable above still applies.
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                }
                binding.messageText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REASON"));
                binding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REASON_TO_REJECT"));
                binding.positiveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CANCEL"));
                binding.negativeButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_OK"));
                binding.positiveButton.setVisibility(View.GONE);
                break;
            case 10:
                binding.messageText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_DO_YOU_REALLY_WANT_TO_STOP_THIS_AMC"));
                binding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_COMMENTS"));
                binding.positiveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_NO"));
                binding.negativeButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_YES"));
                break;
            case 11:
                binding.messageText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CHECK_OUT"));
                binding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CHECKOUT_COMMENTS"));
                binding.positiveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CANCEL"));
                binding.negativeButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_SUBMIT"));
                break;
        }
        // Both buttons route to onClick, which dispatches on the clicked view's id.
        binding.positiveButton.setOnClickListener(this);
        binding.negativeButton.setOnClickListener(this);

        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onStart() {
        // Calling super first lets DialogFragment show the dialog before its window is resized
        // below.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        // Full width and a height that fits
        // the content. If the dialog or its window is null, the size stays as the theme sets it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
