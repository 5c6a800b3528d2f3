/*
 * Abstract data-binding base for a checkable row. After ViewDataBinding takes the binding
 * component, root and observed-field count, the constructor stores the check box, its
 * ConstraintLayout container and the font-styled label, so callers can read and fill them without
 * looking views up by id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class CheckableItemBinding extends ViewDataBinding {

    protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   android.widget.CheckBox checkBox, androidx.constraintlayout.widget.ConstraintLayout container,
                                   TextViewFont label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.label = label;
    }

    public final android.widget.CheckBox checkBox;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.symera.telranex.utils.views.TextViewFont label;

}
