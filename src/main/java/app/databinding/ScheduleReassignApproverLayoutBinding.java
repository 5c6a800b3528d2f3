/*
 * Base binding for a reassign-approver form with a button, two edit fields and a divider view, all
 * as public final fields. Of the seven view arguments, the two ConstraintLayouts and the
 * LinearLayout are accepted but not stored. Those containers are therefore not exposed by this
 * type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScheduleReassignApproverLayoutBinding extends ViewDataBinding {

    public final com.symera.telranex.utils.views.ButtonFont button;
    public final com.symera.telranex.utils.views.EditTextFont editText1;
    public final android.view.View divider;
    public final com.symera.telranex.utils.views.EditTextFont editText2;

    protected ScheduleReassignApproverLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cl
        , com.symera.telranex.utils.views.ButtonFont button
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , com.symera.telranex.utils.views.EditTextFont editText1
        , android.widget.LinearLayout llEditText
        , android.view.View divider
        , com.symera.telranex.utils.views.EditTextFont editText2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.editText1 = editText1;
        this.divider = divider;
        this.editText2 = editText2;
    }

}
