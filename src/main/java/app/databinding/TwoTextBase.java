package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for two text views, fixed at construction.
 */
public abstract class TwoTextBase extends ViewDataBinding {

    /**
     * Both parameters are TextViewFont, so swapping them at the call site compiles but swaps the
     * fields.
     */
    protected TwoTextBase(Object bindingComponent, View root, int localFieldCount, com.symera.telranex.utils.views.TextViewFont tvLabel, com.symera.telranex.utils.views.TextViewFont tvSub) {
        super(bindingComponent, root, localFieldCount);
        this.tvLabel = tvLabel;
        this.subtitleText = tvSub;
    }

    public final com.symera.telranex.utils.views.TextViewFont tvLabel;
    public final com.symera.telranex.utils.views.TextViewFont subtitleText;

}
