/*
 * Exposes a two-button prompt with an input field and a message text as final fields. The
 * protected constructor forwards the binding arguments to ViewDataBinding, then stores the views
 * under names that differ from its parameter names.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class ButtonPairBinding extends ViewDataBinding {
    @NonNull
    public final ButtonFont negativeButton;
    @NonNull
    public final ButtonFont positiveButton;
    @NonNull
    public final EditTextFont inputField;

    protected ButtonPairBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ButtonFont btnSave, @NonNull ButtonFont btnSkip, @NonNull EditTextFont editOtpCode
        , @NonNull TextViewFont textView21) {
        super(_bindingComponent, _root, _localFieldCount);
        // The dialogs label negativeButton with their action (Yes, Reject, OK) and positiveButton
        // with No/Cancel, and act on btn_yes: negativeButton is btn_yes, positiveButton btn_no.
        this.negativeButton = btnSkip;
        // positiveButton takes the btnSave argument and negativeButton takes btnSkip, so swapping
        // those two arguments swaps which field each button ends up in.
        this.positiveButton = btnSave;
        this.inputField = editOtpCode;
        this.messageText = textView21;
    }

    @NonNull
    public final TextViewFont messageText;
}
