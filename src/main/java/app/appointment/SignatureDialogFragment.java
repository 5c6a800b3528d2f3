/*
 * Shows a dialog with a signature pad and a comment field, and hands the drawn signature and the
 * comment to a SignatureListener on submit. onCreateView sets the localized texts and routes the
 * clear, cancel and save buttons to onClick, which branches on the clicked view's id. The clear id
 * empties the pad, the cancel id dismisses, and the confirm id submits and then dismisses. The
 * listener comes only from the constructor, so a fragment built with the no-argument constructor
 * submits nothing.
 */
package app.appointment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.assist3.AssistUtils;
import app.databinding.SignatureDialogBinding;

import com.symera.maplesupport.R;

public final class SignatureDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Not final and looked up nowhere else; when it is null, a submit just dismisses.
     */
    private SignatureListener listener;
    private SignatureDialogBinding signatureDialogBinding;

    public SignatureDialogFragment() {
    }

    public SignatureDialogFragment(SignatureListener myDialogCloseListener) {
        listener = myDialogCloseListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    /**
     * Returns a fresh fragment that carries this instance's listener and an empty arguments
     * bundle.
     */
    public final SignatureDialogFragment newInstance() {
        SignatureDialogFragment fragment = new SignatureDialogFragment(listener);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        Integer id = view == null ? null : view.getId();
        if (id == null || id != R.id.btn_yes) {
            if (id == null || id != R.id.clear_button) {
                if (id != null && id == R.id.btn_no) {
                    Dialog dialog = getDialog();
                    if (dialog != null) dialog.dismiss();
                }
            } else {
                signatureDialogBinding.includedToolbar.signaturePad.clear();
            }
        } else {
            // An untouched pad sends a null bitmap instead of a blank image, so receivers must
            // handle null. The comment is sent either way, even when empty.
            if (listener != null && signatureDialogBinding.includedToolbar.signaturePad.isEmpty() == false) {
                listener.onSignatureSubmit(signatureDialogBinding.includedToolbar.signaturePad.getSignatureBitmap(), String.valueOf(signatureDialogBinding.inputEdit.getText()));
            } else if (listener != null) {
                listener.onSignatureSubmit(null, String.valueOf(signatureDialogBinding.inputEdit.getText()));
            }
            // Dismisses even when no listener was set.
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.signature_dialog, container, false);
        signatureDialogBinding = (SignatureDialogBinding) binding;

        signatureDialogBinding.statusText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_APPROVE_TASK"));

        signatureDialogBinding.cancelButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_CANCEL"));

        signatureDialogBinding.saveButton.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_SUBMIT"));

        signatureDialogBinding.includedToolbar.titleText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_SIGNATURE"));

        // The clear button sits in the included toolbar layout together with the pad itself.
        signatureDialogBinding.includedToolbar.clearButton.setOnClickListener(this);
        signatureDialogBinding.cancelButton.setOnClickListener(this);
        signatureDialogBinding.saveButton.setOnClickListener(this);
        View view =  signatureDialogBinding.getRoot();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Full screen width and a height
            // sized to the content. This runs in onStart because the dialog and its window exist
            // by then.
            if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface SignatureListener {
        void onSignatureSubmit(Bitmap signature, String comment);
    }
}
