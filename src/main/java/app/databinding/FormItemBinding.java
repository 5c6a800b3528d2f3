/*
 * Abstract data-binding base for a form row: a ConstraintLayout holding a font-styled button and
 * edit text, a plain view and the nested binding of an included layout, all kept as public final
 * fields after ViewDataBinding takes the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FormItemBinding extends ViewDataBinding {

    protected FormItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout container,
            com.symera.telranex.utils.views.ButtonFont editButton,
            com.symera.telranex.utils.views.EditTextFont editText,
            RefreshListBinding includedButtons,
            android.view.View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // The editButton argument is exposed as button.
        this.button = editButton;
        this.editText = editText;
        this.includedButtons = includedButtons;
        this.view = view;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.symera.telranex.utils.views.ButtonFont button;

    public final com.symera.telranex.utils.views.EditTextFont editText;

    public final RefreshListBinding includedButtons;

    public final android.view.View view;

}
