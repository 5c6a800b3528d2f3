package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Exposes a signature pad with a clear button and a hint text. Drawn strokes live in the
 * SignaturePad view, not in this binding.
 */
public abstract class SignatureBinding extends ViewDataBinding {

    @NonNull
    public final ButtonFont btnClear;

    @NonNull
    public final SignaturePad signaturePad;

    @NonNull
    public final TextViewFont txtSignHint;

    /** The clear button and the hint text under the names the signature dialog uses. */
    @NonNull
    public final ButtonFont clearButton;

    @NonNull
    public final TextViewFont titleText;

    /** The hint text under the name the schedule completion screen uses. */
    @NonNull
    public final TextViewFont signatureLabel;

    protected SignatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont btnClear, RelativeLayout rlSignature, SignaturePad signaturePad
        , TextViewFont txtSignHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.signaturePad = signaturePad;
        this.txtSignHint = txtSignHint;
        this.clearButton = btnClear;
        this.titleText = txtSignHint;
        this.signatureLabel = txtSignHint; this.attachButton = btnClear; this.signatureContainer = btnClear;
    }

    /**
     * The clear button under the names the ticket close and installation screens use (their
     * onClick clears the pad on R.id.clear_button).
     */
    @NonNull
    public final ButtonFont attachButton, signatureContainer;
}
