package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

import app.databinding.SignatureBinding;

/**
 * The signature_pad_view layout's binding as the including layouts name it: the pad, its clear
 * button and its title, under the names their callers use.
 */
public abstract class SignaturePadBinding extends SignatureBinding {

    @NonNull
    public final SignaturePad signatureView;

    @NonNull
    public final ButtonFont clearButton;

    @NonNull
    public final ButtonFont clearSignatureButton;

    @NonNull
    public final TextViewFont tvSignatureTitle;

    protected SignaturePadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont btnClear, RelativeLayout rlSignature, SignaturePad signaturePad
        , TextViewFont txtSignHint) {
        super(_bindingComponent, _root, _localFieldCount, btnClear, rlSignature, signaturePad, txtSignHint);
        this.signatureView = signaturePad;
        this.clearButton = btnClear;
        this.clearSignatureButton = btnClear;
        this.tvSignatureTitle = txtSignHint;
    }
}
