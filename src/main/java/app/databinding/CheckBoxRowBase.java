/*
 * Abstract binding base for a check box row. It forwards the binding component, root view and
 * observed-field count to ViewDataBinding and exposes the surrounding constraint layout as a
 * public field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxRowBase extends ViewDataBinding {

    protected CheckBoxRowBase(Object bindingComponent, View root, int localFieldCount, android.widget.CheckBox checkBox, androidx.constraintlayout.widget.ConstraintLayout clCheckBox, com.symera.telranex.utils.views.TextViewFont tvCheckBoxTxt) {
        super(bindingComponent, root, localFieldCount);
        this.clCheckBox = clCheckBox;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout clCheckBox;

}
