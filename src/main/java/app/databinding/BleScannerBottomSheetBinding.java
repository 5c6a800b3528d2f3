/*
 * Base binding for a scanner bottom sheet. It exposes a container, a ripple view, a stop button
 * and two text views as public final fields. Subclasses pass six views in a fixed order, and the
 * leading image view is accepted but not kept.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the BLE scanner sheet; rippleBackground is a view from the com.skyfishjy
 * RippleBackground library.
 */
public abstract class BleScannerBottomSheetBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final com.skyfishjy.library.RippleBackground rippleBackground;
    public final com.symera.telranex.utils.views.ButtonFont stopButton;
    public final com.symera.telranex.utils.views.TextViewFont textView1;
    public final com.symera.telranex.utils.views.TextViewFont textView2;
    protected BleScannerBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , com.skyfishjy.library.RippleBackground rippleBackground
        , com.symera.telranex.utils.views.ButtonFont button
        , com.symera.telranex.utils.views.TextViewFont textView1
        , com.symera.telranex.utils.views.TextViewFont textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.rippleBackground = rippleBackground;
        // The argument named button is published only as stopButton, so callers must use that name
        // to reach it.
        this.stopButton = button;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

}
