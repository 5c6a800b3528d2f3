/*
 * Abstract binding base that exposes a root ConstraintLayout and two TextViewFont texts as final
 * public fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class TwoTextBindingBase extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;

    protected TwoTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount

            , ConstraintLayout layoutRoot
            , TextViewFont textFirst
            , TextViewFont textSecond
    ) {
        // The ViewDataBinding setup comes first, and then the three final fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }
}
