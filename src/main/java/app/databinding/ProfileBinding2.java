/*
 * Abstract data-binding base for a profile card: a header container, a main container, a circular
 * profile image and text views for name, email, phone, role, status and working status. The
 * constructor hands the binding component, root and local field count to ViewDataBinding. It then
 * keeps the main container, the name, email, phone, role and status text views and a plain view as
 * public final fields for callers to fill.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding2 extends ViewDataBinding {

    /**
     * Arguments are positional and several share the TextViewFont type, so a subclass must pass
     * them in exactly this order or values land in the wrong fields without any compile error.
     */
    protected ProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                              androidx.constraintlayout.widget.ConstraintLayout containerHeader,
                              androidx.constraintlayout.widget.ConstraintLayout container,
                              de.hdodenhof.circleimageview.CircleImageView imgProfile,
                              com.symera.telranex.utils.views.TextViewFont valueEmail,
                              com.symera.telranex.utils.views.TextViewFont valueName,
                              com.symera.telranex.utils.views.TextViewFont textThird,
                              com.symera.telranex.utils.views.TextViewFont valuePhone,
                              com.symera.telranex.utils.views.TextViewFont valueRole,
                              com.symera.telranex.utils.views.TextViewFont valueWorkingStatus,
                              com.symera.telranex.utils.views.TextViewFont valueStatus, android.view.View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.valueEmail = valueEmail;
        this.valueName = valueName;
        this.valuePhone = valuePhone;
        this.valueRole = valueRole;
        this.valueStatus = valueStatus;
        this.view = view;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.symera.telranex.utils.views.TextViewFont valueEmail;

    public final com.symera.telranex.utils.views.TextViewFont valueName;

    public final com.symera.telranex.utils.views.TextViewFont valuePhone;

    public final com.symera.telranex.utils.views.TextViewFont valueRole;

    public final com.symera.telranex.utils.views.TextViewFont valueStatus;

    public final android.view.View view;

}
