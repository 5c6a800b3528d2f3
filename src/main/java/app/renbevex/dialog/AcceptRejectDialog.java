/*
 * A dialog that asks for a comment before accepting or rejecting a site inspection. Callers build
 * it with newInstance, which stores the button label, header text and model in the arguments;
 * onCreateView reads them back, fills the layout and wires both buttons to onClick. Pressing the
 * action button with a non-blank comment passes the trimmed comment, the label and the model to
 * DialogCloseListener.submit and closes the dialog; cancel just closes it.
 */
package app.renbevex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.assist3.AssistUtils2;
import app.databinding.ButtonEditBinding;

import com.symera.telranex.feature.renbevex.model.SiteInsModel;
import com.symera.maplesupport.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AcceptRejectDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Read from the arguments, shown on the action button, and passed back to submit as its
     * acceptReject argument.
     */
    private String acceptRejectButton;
    public ButtonEditBinding layoutBinding;
    public SiteInsModel model;
    /**
     * Null when the no-argument constructor is used; onClick then skips submit.
     */
    private DialogCloseListener dialogCloseListener;
    private String headerText;

    public interface DialogCloseListener {
        void submit(String data, String acceptReject, SiteInsModel sModel);
    }

    public AcceptRejectDialog() {
        // Android uses the public no-argument constructor when it recreates a fragment, so a
        // recreated dialog has no listener and closes without reporting.
        dialogCloseListener = null;
    }

    /**
     * constructor
     *
     * @param myDialogCloseListener callback listener
     */
    public AcceptRejectDialog(DialogCloseListener myDialogCloseListener) {
        super();
        Intrinsics.checkNotNullParameter(myDialogCloseListener, "myDialogCloseListener");
        dialogCloseListener = myDialogCloseListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog with the app's R.style.DialogFragment theme.
        return new Dialog(requireActivity(),R.style.DialogFragment);
    }


    public final ButtonEditBinding getLayoutBinding() {
        // Throws through the uninitialized-property check if read before onCreateView sets the
        // binding.
        final ButtonEditBinding de1Binding = layoutBinding;
        if (de1Binding != null) {
            return de1Binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            return null;
        }
    }

    public final SiteInsModel getModel() {
        // Throws through the uninitialized-property check if read before onCreateView restores the
        // model from the arguments.
        final SiteInsModel siteInsModel = model;
        if (siteInsModel != null) {
            return siteInsModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            return null;
        }
    }

    /**
     * Creates a new dialog with this dialog's listener and the given arguments.
     *
     * @param accept_reject_button text of the accept/reject button
     * @param Header_text          header text
     * @param model                the site inspection
     * @return the new dialog
     */
    public final AcceptRejectDialog newInstance(String accept_reject_button, String Header_text, SiteInsModel model) {
        Intrinsics.checkNotNullParameter(accept_reject_button, "accept_reject_button");
        Intrinsics.checkNotNullParameter(Header_text, "Header_text");
        Intrinsics.checkNotNullParameter(model,"model");
        // The new dialog gets this dialog's listener, so submit is reached only when this method
        // is called on a dialog built with the listener constructor.
        final AcceptRejectDialog fragment = new AcceptRejectDialog(dialogCloseListener);
        final Bundle args = new Bundle();
        args.putString("accept_reject_button", accept_reject_button);
        args.putString("Header_text", Header_text);
        // The cast requires SiteInsModel to be Parcelable; onCreateView reads it back under the
        // same "model" key.
        args.putParcelable("model", (Parcelable) model);
        fragment.setArguments(args);
        return fragment;
    }

    public final void setLayoutBinding(ButtonEditBinding de1Binding) {
        Intrinsics.checkNotNullParameter(de1Binding, "<set-?>");
        layoutBinding = de1Binding;
    }


    /**
     * Setter for model variable
     * @param siteInsModel
     */
    public final void setModel(SiteInsModel siteInsModel) {
        Intrinsics.checkNotNullParameter(siteInsModel, "<set-?>");
        model = siteInsModel;
    }

    /**
     * Accept/reject submits the trimmed comment (if any) and dismisses; cancel only dismisses.
     */
    @Override
    public void onClick(View v) {
        // Example: a comment of "  ok  " is submitted as "ok", while a comment of only spaces
        // shows the please-enter-comments toast and leaves the dialog open. A null view or any
        // other id returns without dismissing.
        final Integer valueOf;
        if (v == null) {
            valueOf = null;
        } else {
            valueOf = v.getId();
        }
        if (valueOf == null || valueOf != R.id.btn_accept_reject) {
            if (valueOf == null || valueOf != R.id.btn_cancel) {
                return;
            }
        } else {
            if (Intrinsics.areEqual(
                    StringsKt.trim(String.valueOf(
                            getLayoutBinding().mailidTwo.getText())).toString(), "")) {
                final Context context = this.getContext();
                // Without a context no toast can be shown, so the click is dropped and the dialog
                // stays open.
                if (context == null) {
                    return;
                }
                AssistUtils2.Companion.showToast(context, context.getResources().getString(R.string.message_pls_enter_your_comments));
                return;
            }
            if (this.dialogCloseListener != null) {
                this.dialogCloseListener.submit(StringsKt.trim(String.valueOf(getLayoutBinding().mailidTwo.getText())).toString(), acceptRejectButton,getModel());
            }
        }
        // Reached after a submit, including one skipped for a null listener, or for cancel.
        this.dismiss();
    }

    /**
     * @param inflater This inflater is used for inflate R.layout.siteins_accept_reject.
     * @return the root of the binding
     */

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.siteins_accept_reject, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo…reject, container, false)");
        setLayoutBinding((ButtonEditBinding) inflate);
        // Every argument is required: a missing label, header or model fails the null checks, so
        // the dialog must come from newInstance.
        String string = getArguments().getString("accept_reject_button");
        Intrinsics.checkNotNull(string);
        Intrinsics.checkNotNullExpressionValue(string, "arguments!!.getString(\"accept_reject_button\")!!");
        this.acceptRejectButton = string;
        String string2 = getArguments().getString("Header_text");
        Intrinsics.checkNotNull(string2);
        Intrinsics.checkNotNullExpressionValue(string2, "arguments!!.getString(\"Header_text\")!!");
        this.headerText = string2;

        Intrinsics.checkNotNull(getArguments());
        Parcelable parcelable = getArguments().getParcelable("model");
        Intrinsics.checkNotNull(parcelable);
        Intrinsics.checkNotNullExpressionValue(parcelable, "arguments!!.getParcelable(\"model\")!!");
        setModel((SiteInsModel) parcelable);

        getLayoutBinding().tvAlternateMobile.setText(this.headerText);
        getLayoutBinding().buttonOne.setText(this.acceptRejectButton);
        // The second button always shows the localized cancel text, whatever the arguments hold.
        getLayoutBinding().buttonTwo.setText(requireActivity().getResources().getString(R.string.cancel));

        // Both buttons share onClick, which tells them apart by view id.
        layoutBinding.buttonOne.setOnClickListener(this);
        layoutBinding.buttonTwo.setOnClickListener(this);

        // The root of the binding instance is always returned in the return  statement of this method
        return layoutBinding.getRoot();
    }

    @Override
    public void onDismiss(final DialogInterface p0) {
        Intrinsics.checkNotNullParameter(p0, "dialog");
        super.onDismiss(p0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog fill the screen width while its height follows its content; with no
        // dialog or window nothing changes.
        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // This is set in onStart,
                // once the dialog window exists.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        }
    }

}
