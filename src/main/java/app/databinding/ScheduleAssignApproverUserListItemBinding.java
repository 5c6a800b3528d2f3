package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a row of the schedule approver user list: the approver's role name, user name, email and role texts, and the phone text that shows the email id.
 */
public abstract class ScheduleAssignApproverUserListItemBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextViewFont nameText;
    public final TextViewFont statusText;
    public final TextViewFont emailText;
    public final TextViewFont roleText;
    public final TextViewFont phoneText;

    protected ScheduleAssignApproverUserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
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
