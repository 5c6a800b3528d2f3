/*
 * Base binding for a two-field edit form, holding the form container and its two edit fields as
 * final fields set once by the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class AbstractEditTextFormBinding extends ViewDataBinding {

    public final ConstraintLayout formLayout;
    public final EditTextFont edtAnswerType;
    public final EditTextFont edtItemName;

    protected AbstractEditTextFormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout clHeader,
            ConstraintLayout clBottom,
            ConstraintLayout clForm,
            EditTextFont edtFirst,
            EditTextFont edtSecond,
            TextViewFont txtFirst,
            TextViewFont txtSecond) {
        super(bindingComponent, root, localFieldCount);
        // formLayout is the third ConstraintLayout argument, clForm. edtAnswerType takes edtFirst
        // and edtItemName takes edtSecond, so argument order decides which field is which.
        this.formLayout = clForm;
        this.edtAnswerType = edtFirst;
        this.edtItemName = edtSecond;
    }
}
