/*
 * Abstract base binding for a row pairing a check box with a text label inside a constraint
 * layout, filled by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxRowBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout rowContainer;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont labelText;
    /**
     * cloneCommon becomes rowContainer and txtCommon becomes labelText; the check box is the first
     * view argument.
     */
    protected CheckBoxRowBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox checkbox
            , ConstraintLayout cloneCommon
            , com.symera.telranex.utils.views.TextViewFont txtCommon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkbox;
        this.rowContainer = cloneCommon;
        this.labelText = txtCommon;
    }

}
