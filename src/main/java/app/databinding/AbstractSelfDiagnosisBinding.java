/*
 * Stores the eleven views of the self-diagnosis form, each in the final field of the same name,
 * and makes data binding treat the layout as having nothing to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * The views of the self-diagnosis ticket form that SelfDiagnosisBinding passes up, in its order.
 * The form has no variables and observes no fields.
 */
public abstract class AbstractSelfDiagnosisBinding extends ViewDataBinding {

    public final ButtonFont btnSubmit;
    public final CheckBox cbAssignToMe;
    public final ConstraintLayout clAttachments;
    /**
     * clDetails is a NestedScrollView despite its cl prefix; clAttachments is the only
     * ConstraintLayout.
     */
    public final NestedScrollView clDetails;
    public final EditTextFont edtComments;
    public final EditTextFont edtOthers;
    public final EditTextFont edtTaskTitle;
    public final RecyclerView rvAttachments;
    public final RecyclerView rvContent;
    public final View toolBar;
    public final TextViewFont tvAttachment;

    /**
     * Three EditTextFont and two RecyclerView parameters share a type, so swapping two of them in
     * a subclass compiles but wires the wrong views.
     */
    protected AbstractSelfDiagnosisBinding(Object bindingComponent, View root, int localFieldCount,
            ButtonFont btnSubmit, CheckBox cbAssignToMe, ConstraintLayout clAttachments, NestedScrollView clDetails,
            EditTextFont edtComments, EditTextFont edtOthers, EditTextFont edtTaskTitle, RecyclerView rvAttachments,
            RecyclerView rvContent, View toolBar, TextViewFont tvAttachment) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.cbAssignToMe = cbAssignToMe;
        this.clAttachments = clAttachments;
        this.clDetails = clDetails;
        this.edtComments = edtComments;
        this.edtOthers = edtOthers;
        this.edtTaskTitle = edtTaskTitle;
        this.rvAttachments = rvAttachments;
        this.rvContent = rvContent;
        this.toolBar = toolBar;
        this.tvAttachment = tvAttachment;
    }

    /**
     * Returning false for every id tells data binding the variable is not used here, so any
     * variable set on this binding is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Returning false means no observed change ever marks the binding dirty, so it never rebinds
     * on its own.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
