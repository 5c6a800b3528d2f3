/*
 * Keeps one row's container and five label views as final fields, set once by a subclass. The
 * class holds no data itself, so the code using the row writes each user's details into these
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a row of the schedule assign user list: the user's name, status, email, role and phone (or skill set) texts.
 */
public abstract class ScheduleAssignUserListItemBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextViewFont nameText;
    public final TextViewFont statusText;
    public final TextViewFont emailText;
    public final TextViewFont roleText;
    public final TextViewFont phoneText;

    /**
     * All five texts are TextViewFont, passed in field order: name, status, email, role, phone. A
     * subclass that reorders them still compiles but shows each value in another view.
     */
    protected ScheduleAssignUserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , TextViewFont nameText
        , TextViewFont statusText
        , TextViewFont emailText
        , TextViewFont roleText
        , TextViewFont phoneText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nameText = nameText;
        this.statusText = statusText;
        this.emailText = emailText;
        this.roleText = roleText;
        this.phoneText = phoneText;
    }

}
