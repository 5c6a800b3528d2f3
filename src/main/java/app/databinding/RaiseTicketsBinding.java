/*
 * Collects the views of the raise-ticket screen as final fields for the code that drives the form.
 * A subclass supplies them in one constructor call, and this class adds no behaviour. Most fields
 * are widgets, but spinner is the binding of an included layout, so its own views are reached
 * through that object.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Exposes the raise-ticket form: the asset heading (included binding), the content and attachment
 * lists, comment fields, the assign-to-me box and the cancel/submit bar.
 */
public abstract class RaiseTicketsBinding extends ViewDataBinding {

    @NonNull
    public final ButtonFont btnCancel;

    @NonNull
    public final ButtonFont btnSubmit;

    @NonNull
    public final CheckBox cbAssignToMe;

    @NonNull
    public final ConstraintLayout clAttachments;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final NestedScrollView clDetails;

    @NonNull
    public final EditTextFont edtComments;

    @NonNull
    public final EditTextFont edtOthers;

    /**
     * Not a View itself, so view calls go to the views it exposes.
     */
    @NonNull
    public final TextViewsBinding spinner;

    @NonNull
    public final RecyclerView rvAttachments;

    @NonNull
    public final RecyclerView rvContent;

    /**
     * Typed as a plain View, so toolbar-specific calls need a cast.
     */
    @NonNull
    public final View toolBar;

    @NonNull
    public final TextViewFont tvAttachment;

    /**
     * Parameters follow field order. Cancel comes before submit, comments before others and
     * attachments before content. Each pair shares one type, so a swapped pair compiles and
     * silently crosses the two views.
     */
    protected RaiseTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont btnCancel, ButtonFont btnSubmit, CheckBox cbAssignToMe
        , ConstraintLayout clAttachments, ConstraintLayout clBottom, NestedScrollView clDetails
        , EditTextFont edtComments, EditTextFont edtOthers, TextViewsBinding spinner
        , RecyclerView rvAttachments, RecyclerView rvContent, View toolBar, TextViewFont tvAttachment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.cbAssignToMe = cbAssignToMe;
        this.clAttachments = clAttachments;
        this.clBottom = clBottom;
        this.clDetails = clDetails;
        this.edtComments = edtComments;
        this.edtOthers = edtOthers;
        this.spinner = spinner;
        this.rvAttachments = rvAttachments;
        this.rvContent = rvContent;
        this.toolBar = toolBar;
        this.tvAttachment = tvAttachment;
    }
}
