/*
 * Keeps public final references to the views of the ticket action panel, set once by the protected
 * constructor that a concrete binding calls. The superclass constructor runs first, then each
 * argument is stored by position. Several arguments are stored under field names that differ from
 * their parameter names, so callers must use the field names listed here. No data is bound in this
 * class.
 */
package app.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the ticket action panel (ticket_cust_actions_layout), supplied by a subclass: approval
 * labels and the buttons to assign an engineer, create a work order, mark fixed, close, pay, cancel
 * and reopen. Field names follow the ticket screen.
 */
public abstract class TicketCustActionsBinding extends ViewDataBinding {

    public final ConstraintLayout clTopLayout;
    /**
     * Comes from its own constructor argument and is separate from the _root handed to the
     * superclass, which is what getRoot returns.
     */
    public final ConstraintLayout root;
    public final ButtonFont txtAcceptTicket;
    public final ButtonFont txtCancelTicket;
    public final ButtonFont txtCloseTicket;
    public final ButtonFont txtCreateWorkorder;
    public final ButtonFont txtApproveTicket;
    public final ButtonFont txtPayNow;
    public final ButtonFont txtReopenTicket;
    public final TextViewFont txtWaitingForSparePartApproval;
    public final TextViewFont txtEstimationCancel;
    public final TextViewFont txtViewEstimation;

    /**
     * Seven ButtonFont parameters and three TextViewFont parameters are adjacent, so two of them
     * passed in the wrong order would compile and run with the views stored in the wrong fields.
     */
    protected TicketCustActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clTopLayout,
            ConstraintLayout root,
            ButtonFont txtAssignServiceEngineer,
            ButtonFont txtCancelTicket,
            ButtonFont txtCloseTicket,
            ButtonFont txtCreateWorkorder,
            ButtonFont txtFixed,
            ButtonFont txtPayNow,
            ButtonFont txtReopenTicket,
            TextViewFont txtWaitingForSparePartApproval,
            TextViewFont txtWorkOrderApproval,
            TextViewFont txtWorkOrderApprovalClick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTopLayout = clTopLayout;
        this.root = root;
        // txtAssignServiceEngineer is exposed as txtAcceptTicket.
        this.txtAcceptTicket = txtAssignServiceEngineer;
        this.txtCancelTicket = txtCancelTicket;
        this.txtCloseTicket = txtCloseTicket;
        this.txtCreateWorkorder = txtCreateWorkorder;
        // txtFixed is exposed as txtApproveTicket.
        this.txtApproveTicket = txtFixed;
        this.txtPayNow = txtPayNow;
        this.txtReopenTicket = txtReopenTicket;
        this.txtWaitingForSparePartApproval = txtWaitingForSparePartApproval;
        // txtWorkOrderApproval becomes txtEstimationCancel and txtWorkOrderApprovalClick becomes
        // txtViewEstimation.
        this.txtEstimationCancel = txtWorkOrderApproval;
        this.txtViewEstimation = txtWorkOrderApprovalClick;
    }
}
