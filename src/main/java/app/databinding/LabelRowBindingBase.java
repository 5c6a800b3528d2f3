/*
 * Abstract binding base with the same two fields as LabelBindingBase: a root ConstraintLayout and
 * a TextViewFont label.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class LabelRowBindingBase extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;
    public final TextViewFont textLabel;

    protected LabelRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount

            , ConstraintLayout layoutRoot
            , TextViewFont textLabel
            ) {
        // The ViewDataBinding setup runs first, and then the two final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.textLabel = textLabel;
    }
}
