package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base binding for a form layout. A subclass supplies the views, and each public field then points
 * at that same view for the life of the binding.
 */
public abstract class OtpFormBinding extends ViewDataBinding {

    public final ButtonFont btnAssign;
    public final ConstraintLayout clParent;
    public final EditTextFont inputField;
    public final View divider;
    public final TextViewFont tvAssignedTo;

    protected OtpFormBinding(Object bindingComponent, View view,
            int localFieldCount, ConstraintLayout bottomNavContainer,
            ButtonFont submitButton, ConstraintLayout formContainer,
            EditTextFont inputField, View divider, TextViewFont titleText,
            TextViewFont fragmentTitle, TextViewFont morePayments) {
        super(bindingComponent, view, localFieldCount);
        this.btnAssign = submitButton;
        // container holds the argument named formContainer, not bottomNavContainer. Both are
        // ConstraintLayout, so passing them in the wrong order still compiles.
        this.clParent = formContainer;
        this.inputField = inputField;
        this.divider = divider;
        this.tvAssignedTo = titleText;
    }

}
