/*
 * Shows a renewal request dialog with a title, two radio choices, a comment box and two buttons,
 * and passes the chosen option and the comment text to a callback. onCreateView inflates the
 * layout, fills each label from a localized key, routes both buttons to onClick and the radio
 * group to onRenewTypeChanged, then sets option to 1. onRenewTypeChanged keeps option in step with
 * the checked radio. onClick checks option and the comment box before it reports and dismisses.
 * The binding and option are shared state, so onCreateView must run before either handler fires.
 */
package app.appointment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.AbstractRenewChoiceBinding;

import com.symera.maplesupport.R;

import kotlin.jvm.internal.Intrinsics;

public final class AmcRenewOptionsDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the comment and option after a valid OK press. It is null after the no-argument
     * constructor, and then OK still dismisses but nothing is reported.
     */
    private final OnRenewOptionListener listener;

    /**
     * onClick refuses to submit while this is 0. onRenewTypeChanged sets it to 1 for the
     * without-changes radio and to 2 otherwise. It stays 0 from construction until onCreateView
     * sets it to 1.
     */
    private int option;
    /**
     * Set in onCreateView and read by onClick. Any access before inflation throws
     * UninitializedPropertyAccessException.
     */
    private AbstractRenewChoiceBinding amcRenewOptionsBinding;

    public interface OnRenewOptionListener {
        void onRenewRequested(String comments, int option);
    }

    /**
     * The fragment framework uses this constructor when it recreates the fragment, so a recreated
     * dialog has a null listener and reports no result.
     */
    public AmcRenewOptionsDialog() {
        this.listener = null;
    }

    /**
     * checkNotNullParameter rejects a null listener here with an exception.
     */
    public AmcRenewOptionsDialog(OnRenewOptionListener myDialogCloseListener) {
        Intrinsics.checkNotNullParameter(myDialogCloseListener, "myDialogCloseListener");
        this.listener = myDialogCloseListener;
    }

    /**
     * Maps the checked radio id to option. id_renew_without_changes gives 1, and any other id
     * gives 2, including the -1 that RadioGroup passes when its check is cleared.
     */
    private static final void onRenewTypeChanged(AmcRenewOptionsDialog dialog, RadioGroup radioGroup, int checkedId) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.setOption(checkedId == R.id.id_renew_without_changes ? 1 : 2);
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog on the host activity, themed with R.style.DialogFragment.
        // requireActivity throws if the fragment is not attached.
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    /**
     * Returns a new dialog that shares this instance's listener and has an empty argument bundle.
     * The receiver itself is not shown.
     */
    public final AmcRenewOptionsDialog newInstance() {
        AmcRenewOptionsDialog dialog = new AmcRenewOptionsDialog(this.listener);
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public final void setOption(int option) {
        this.option = option;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AbstractRenewChoiceBinding abstractRenewChoiceBinding;
        // A null view gives null here, which matches neither id test, so the method returns
        // without dismissing.
        Integer numValueOf = view == null ? null : Integer.valueOf(view.getId());
        if (numValueOf != null && numValueOf.intValue() == R.id.btn_ok) {
            // While option is 0, a localized ASSIST_SELECT_RENEW_OPTIONS toast is shown and the
            // dialog stays open.
            if (this.option == 0) {
                AssistUtils2.Companion companion = AssistUtils2.Companion;
                Context contextRequireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
                AssistUtils.Companion companion2 = AssistUtils.Companion;
                Context contextRequireContext2 = requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext()");
                companion.showToast(contextRequireContext, companion2.getLocalizedString(contextRequireContext2, "ASSIST_SELECT_RENEW_OPTIONS"));
                return;
            }
            AbstractRenewChoiceBinding commentsBinding = this.amcRenewOptionsBinding;
            if (commentsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
                commentsBinding = null;
            }
            // Only an exactly empty comment is refused. Text made only of spaces passes and is
            // sent as it is.
            if (Intrinsics.areEqual(String.valueOf(commentsBinding.editComments.getText()), "")) {
                AssistUtils2.Companion companion = AssistUtils2.Companion;
                Context contextRequireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
                AssistUtils.Companion companion2 = AssistUtils.Companion;
                Context contextRequireContext2 = requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext()");
                companion.showToast(contextRequireContext, companion2.getLocalizedString(contextRequireContext2, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
                return;
            }
            OnRenewOptionListener onRenewOptionListener = this.listener;
            AbstractRenewChoiceBinding submitBinding = this.amcRenewOptionsBinding;
            if (submitBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
                abstractRenewChoiceBinding = null;
            } else {
                abstractRenewChoiceBinding = submitBinding;
            }
            // The listener runs before dismiss(), so the dialog is still attached when it is
            // called.
            if (onRenewOptionListener != null) {
                onRenewOptionListener.onRenewRequested(String.valueOf(abstractRenewChoiceBinding.editComments.getText()), this.option);
            }
        } else {
            // Cancel skips the callback and falls through to dismiss(). Any other id returns and
            // leaves the dialog open.
            if (numValueOf == null || numValueOf.intValue() != R.id.btn_cancel) {
                return;
            }
        }
        // Reached only by an OK press that passes both checks, or by Cancel.
        dismiss();
    }

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to container, because the fragment framework adds the
        // returned root view itself.
        ViewDataBinding viewDataBindingD = DataBindingUtil.inflate(inflater, R.layout.amc_renew_options, container, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingD, "inflate(inflater, R.layo…ptions, container, false)");
        AbstractRenewChoiceBinding abstractRenewChoiceBinding = (AbstractRenewChoiceBinding) viewDataBindingD;
        this.amcRenewOptionsBinding = abstractRenewChoiceBinding;
        AbstractRenewChoiceBinding resolvedBinding = null;
        if (abstractRenewChoiceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            abstractRenewChoiceBinding = null;
        }
        Context context = getContext();
        // If the fragment has no context, this label and each following one get null text instead
        // of the localized string.
        abstractRenewChoiceBinding.textTitle.setText(context == null ? null : AssistUtils.Companion.getLocalizedString(context, "ASSIST_REQUEST_AMC_RENEWAL"));
        AbstractRenewChoiceBinding hintBinding = this.amcRenewOptionsBinding;
        if (hintBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            hintBinding = null;
        }
        Context context1 = getContext();
        hintBinding.editComments.setHint(context1 == null ? null : AssistUtils.Companion.getLocalizedString(context1, "ASSIST_COMMENTS"));
        AbstractRenewChoiceBinding cancelTextBinding = this.amcRenewOptionsBinding;
        if (cancelTextBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            cancelTextBinding = null;
        }
        Context context2 = getContext();
        cancelTextBinding.buttonCancel.setText(context2 == null ? null : AssistUtils.Companion.getLocalizedString(context2, "ASSIST_CANCEL"));
        AbstractRenewChoiceBinding okTextBinding = this.amcRenewOptionsBinding;
        if (okTextBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            okTextBinding = null;
        }
        Context context3 = getContext();
        okTextBinding.buttonOk.setText(context3 == null ? null : AssistUtils.Companion.getLocalizedString(context3, "ASSIST_OK"));
        AbstractRenewChoiceBinding withoutChangesBinding = this.amcRenewOptionsBinding;
        if (withoutChangesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            withoutChangesBinding = null;
        }
        Context context4 = getContext();
        withoutChangesBinding.radioWithoutChanges.setText(context4 == null ? null : AssistUtils.Companion.getLocalizedString(context4, "ASSIST_RENEW_WITHOUT_CHANGES"));
        AbstractRenewChoiceBinding withChangesBinding = this.amcRenewOptionsBinding;
        if (withChangesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            withChangesBinding = null;
        }
        Context context5 = getContext();
        withChangesBinding.radioWithChanges.setText(context5 == null ? null : AssistUtils.Companion.getLocalizedString(context5, "ASSIST_RENEW_WITH_CHANGES"));
        AbstractRenewChoiceBinding cancelClickBinding = this.amcRenewOptionsBinding;
        if (cancelClickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            cancelClickBinding = null;
        }
        // Both buttons share this fragment as their click listener, and onClick tells them apart
        // by view id.
        cancelClickBinding.buttonCancel.setOnClickListener(this);
        AbstractRenewChoiceBinding okClickBinding = this.amcRenewOptionsBinding;
        if (okClickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            okClickBinding = null;
        }
        okClickBinding.buttonOk.setOnClickListener(this);
        // Each view creation resets option to 1. OK therefore works without any radio change, and
        // a choice made in an earlier view is dropped.
        this.option = 1;
        AbstractRenewChoiceBinding radioGroupBinding = this.amcRenewOptionsBinding;
        if (radioGroupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
            radioGroupBinding = null;
        }
        // Only a change of the checked radio updates option. Tapping the radio that is already
        // checked does not call the listener.
        radioGroupBinding.radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onRenewTypeChanged(this, radioGroup, checkedId));
        AbstractRenewChoiceBinding rootBinding = this.amcRenewOptionsBinding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcRenewOptionsBinding");
        } else {
            resolvedBinding = rootBinding;
        }
        View viewN = resolvedBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(viewN, "amcRenewOptionsBinding.root");
        return viewN;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onStart() {
        super.onStart();
        Dialog dialogN = getDialog();
        if (dialogN == null) {
            return;
        }
        Window window = dialogN.getWindow();
        if (window == null) {
            return;
        }
        // Widens the dialog window to full screen width, with its height fitted to the content.
        // This runs in onStart because the Dialog and its window exist by then.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
