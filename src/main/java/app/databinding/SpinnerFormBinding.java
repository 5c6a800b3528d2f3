/*
 * Abstract data-binding base for a form row combining a font-styled button, an edit text, a
 * spinner, a text view, a plain view and the nested binding of an included layout. Each is held in
 * a public final field, set once in the constructor after ViewDataBinding takes the binding
 * bookkeeping.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;

public abstract class SpinnerFormBinding extends ViewDataBinding {
    public final EditTextFont editText;

    protected SpinnerFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 androidx.constraintlayout.widget.ConstraintLayout container,
                                 com.symera.telranex.utils.views.ButtonFont editButton, EditTextFont editText,
                                 FiveTextBase includedButtons,
                                 com.jaredrummler.materialspinner.MaterialSpinner spinner, android.view.View view,
                                 com.symera.telranex.utils.views.TextViewFont textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The editButton argument is exposed as button.
        this.button = editButton;
        this.editText = editText;
        this.includedButtons = includedButtons;
        this.spinner = spinner;
        this.view = view;
        this.textView = textView;
    }

    public final com.symera.telranex.utils.views.ButtonFont button;

    public final FiveTextBase includedButtons;

    public final com.jaredrummler.materialspinner.MaterialSpinner spinner;

    public final android.view.View view;

    public final com.symera.telranex.utils.views.TextViewFont textView;

}
