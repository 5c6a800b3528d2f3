/*
 * Holds the views of a ticket creation form in public final fields, each set once from a subclass
 * constructor: two lists, three text inputs, an attachments container with its limit text, a
 * checkbox and a submit button. It declares no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for the create ticket form: the list of ticket fields, title, custom defect and comment
 * inputs, the attachments area and list, assign-to-me and submit.
 */
public abstract class CreateTicketLayoutBinding extends ViewDataBinding {

    public final ButtonFont btnSubmit;
    public final CheckBox cbAssignToMe;
    public final ConstraintLayout clAttachments;
    public final EditTextFont etComments;
    public final EditTextFont etCustomDefect;
    public final EditTextFont etTaskTitle;
    public final RecyclerView rvAttachments;
    public final RecyclerView rvFields;
    public final TextViewFont tvAttachmentsMax;

    /**
     * The parameter order differs from the field declaration order above. The assignments go by
     * name, so their order does not matter, but the argument order does. The three EditTextFonts
     * and the two RecyclerViews share types, so a swap among them compiles and exposes the wrong
     * view.
     */
    protected CreateTicketLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvFields
        , EditTextFont etTaskTitle
        , EditTextFont etCustomDefect
        , EditTextFont etComments
        , ConstraintLayout clAttachments
        , TextViewFont tvAttachmentsMax
        , RecyclerView rvAttachments
        , CheckBox cbAssignToMe
        , ButtonFont btnSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.cbAssignToMe = cbAssignToMe;
        this.clAttachments = clAttachments;
        this.etComments = etComments;
        this.etCustomDefect = etCustomDefect;
        this.etTaskTitle = etTaskTitle;
        this.rvAttachments = rvAttachments;
        this.rvFields = rvFields;
        this.tvAttachmentsMax = tvAttachmentsMax;
    }

}
