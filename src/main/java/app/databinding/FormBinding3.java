/*
 * Abstract data-binding base for a form screen with an edit text, an included toolbar layout and a
 * divider, which it keeps as public final fields once ViewDataBinding has taken the binding
 * component, root and local field count. Subclasses also pass the buttons, container, recycler
 * view and text views, in the declared order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FormBinding3 extends ViewDataBinding {
    public final android.view.View divider;

    protected FormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                           com.symera.telranex.utils.views.ButtonFont btnCancel, com.symera.telranex.utils.views.ButtonFont btnClose,
                           androidx.constraintlayout.widget.ConstraintLayout container,
                           com.symera.telranex.utils.views.EditTextFont editText, SignatureBinding includedToolbar,
                           androidx.recyclerview.widget.RecyclerView recyclerOptions, android.view.View divider,
                           com.symera.telranex.utils.views.TextViewFont textFour, com.symera.telranex.utils.views.TextViewFont textOne,
                           com.symera.telranex.utils.views.TextViewFont textThree, com.symera.telranex.utils.views.TextViewFont textTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.includedToolbar = includedToolbar;
        this.divider = divider;
    }

    public final com.symera.telranex.utils.views.EditTextFont editText;

    /**
     * Nested binding of the included toolbar, through which that layout's own views are reached.
     */
    public final SignatureBinding includedToolbar;

}
