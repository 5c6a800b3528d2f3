/*
 * Abstract data-binding base for a button row. The constructor passes the binding component, root
 * and local field count to ViewDataBinding, then keeps the container, a font-styled button and the
 * nested binding of an included layout in public final fields that subclasses and callers read
 * directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {

    protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               androidx.constraintlayout.widget.ConstraintLayout container,
                               com.symera.telranex.utils.views.ButtonFont editButton,
                               RefreshListBinding includedButtons
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // The argument named editButton is what callers reach through the button field.
        this.button = editButton;
        this.includedButtons = includedButtons;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.symera.telranex.utils.views.ButtonFont button;

    public final RefreshListBinding includedButtons;

}
