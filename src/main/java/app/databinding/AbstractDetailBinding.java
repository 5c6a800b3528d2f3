/*
 * Stores the thirty-nine views of the technician details screen that a subclass passes in and adds
 * no behaviour. Each field is assigned once, from the constructor parameter of the same name.
 * Fields and parameters both run in alphabetical order, so the two lists line up one for one, from
 * appBar to viewLineTop. The field types do not always follow the name prefixes, so check the
 * declared type before calling widget-specific methods.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the technician's ticket details screen (ticket_technician_view_details), supplied by a
 * subclass: the collapsing header with the ticket id, defect and status, the detail lists and the
 * action buttons.
 */
public abstract class AbstractDetailBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    /**
     * btnAccept and btnReject are ButtonFont, while btnCheckIn and btnCheckOut are TextViewFont;
     * the btn prefix does not fix the type.
     */
    public final ButtonFont btnAccept;
    public final TextViewFont btnCheckIn;
    public final TextViewFont btnCheckOut;
    public final ButtonFont btnReject;
    public final ConstraintLayout clAcceptLayout;
    public final ConstraintLayout clCheckInViewLayout;
    public final ConstraintLayout clCompletionOptions;
    public final ConstraintLayout clFixed;
    public final ConstraintLayout clFixedOnTrial;
    public final ConstraintLayout clReqForSupport;
    public final ConstraintLayout clReqSpare;
    public final ConstraintLayout clTicketHeader;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView ivFixed;
    public final ImageView ivFixedOnTrial;
    /**
     * ivOverdue is the only AppCompatImageView; the other four image fields are plain ImageView.
     */
    public final AppCompatImageView ivOverdue;
    public final ImageView ivReqForSupport;
    public final ImageView ivSpareParts;
    public final RecyclerView recyclerDetails;
    public final TextViewFont tctTid;
    public final ConstraintLayout ticketActions;
    public final ConstraintLayout ticketCompletionOptions;
    /**
     * ticketMenu is typed only as View, so any widget-specific call needs a cast to the class the
     * layout actually holds.
     */
    public final View ticketMenu;
    public final Toolbar toolbar;
    public final TextViewFont tvAlreadyCheckIn;
    public final TextViewFont tvTentativeDuration;
    public final TextViewFont txtDefectType;
    public final TextViewFont txtFixed;
    public final TextViewFont txtFixedOnTrial;
    /**
     * txtPayNow is a ButtonFont despite its txt prefix; every other txt field is a TextViewFont.
     */
    public final ButtonFont txtPayNow;
    public final TextViewFont txtReassign;
    public final TextViewFont txtReqForSupport;
    public final TextViewFont txtSpareParts;
    public final TextViewFont txtSpareReassign;
    public final TextViewFont txtStatus;
    public final FrameLayout viewContainer;
    public final View viewLineBottom;
    public final View viewLineTop;

    /**
     * Parameters follow the fields in the same alphabetical order. Thirteen of them are
     * TextViewFont and ten are ConstraintLayout, so a subclass that passes two same-typed views in
     * swapped places still compiles but wires them to the wrong fields.
     */
    protected AbstractDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar,
            ButtonFont btnAccept,
            TextViewFont btnCheckIn,
            TextViewFont btnCheckOut,
            ButtonFont btnReject,
            ConstraintLayout clAcceptLayout,
            ConstraintLayout clCheckInViewLayout,
            ConstraintLayout clCompletionOptions,
            ConstraintLayout clFixed,
            ConstraintLayout clFixedOnTrial,
            ConstraintLayout clReqForSupport,
            ConstraintLayout clReqSpare,
            ConstraintLayout clTicketHeader,
            CollapsingToolbarLayout collapsingToolbar,
            ImageView ivFixed,
            ImageView ivFixedOnTrial,
            AppCompatImageView ivOverdue,
            ImageView ivReqForSupport,
            ImageView ivSpareParts,
            RecyclerView recyclerDetails,
            TextViewFont tctTid,
            ConstraintLayout ticketActions,
            ConstraintLayout ticketCompletionOptions,
            View ticketMenu,
            Toolbar toolbar,
            TextViewFont tvAlreadyCheckIn,
            TextViewFont tvTentativeDuration,
            TextViewFont txtDefectType,
            TextViewFont txtFixed,
            TextViewFont txtFixedOnTrial,
            ButtonFont txtPayNow,
            TextViewFont txtReassign,
            TextViewFont txtReqForSupport,
            TextViewFont txtSpareParts,
            TextViewFont txtSpareReassign,
            TextViewFont txtStatus,
            FrameLayout viewContainer,
            View viewLineBottom,
            View viewLineTop) {
        // The three data binding arguments go to ViewDataBinding unchanged before any view is
        // stored. Because the fields are final, each one must be assigned exactly once in this
        // constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnAccept = btnAccept;
        this.btnCheckIn = btnCheckIn;
        this.btnCheckOut = btnCheckOut;
        this.btnReject = btnReject;
        this.clAcceptLayout = clAcceptLayout;
        this.clCheckInViewLayout = clCheckInViewLayout;
        this.clCompletionOptions = clCompletionOptions;
        this.clFixed = clFixed;
        this.clFixedOnTrial = clFixedOnTrial;
        this.clReqForSupport = clReqForSupport;
        this.clReqSpare = clReqSpare;
        this.clTicketHeader = clTicketHeader;
        this.collapsingToolbar = collapsingToolbar;
        this.ivFixed = ivFixed;
        this.ivFixedOnTrial = ivFixedOnTrial;
        this.ivOverdue = ivOverdue;
        this.ivReqForSupport = ivReqForSupport;
        this.ivSpareParts = ivSpareParts;
        this.recyclerDetails = recyclerDetails;
        this.tctTid = tctTid;
        this.ticketActions = ticketActions;
        this.ticketCompletionOptions = ticketCompletionOptions;
        this.ticketMenu = ticketMenu;
        this.toolbar = toolbar;
        this.tvAlreadyCheckIn = tvAlreadyCheckIn;
        this.tvTentativeDuration = tvTentativeDuration;
        this.txtDefectType = txtDefectType;
        this.txtFixed = txtFixed;
        this.txtFixedOnTrial = txtFixedOnTrial;
        this.txtPayNow = txtPayNow;
        this.txtReassign = txtReassign;
        this.txtReqForSupport = txtReqForSupport;
        this.txtSpareParts = txtSpareParts;
        this.txtSpareReassign = txtSpareReassign;
        this.txtStatus = txtStatus;
        this.viewContainer = viewContainer;
        this.viewLineBottom = viewLineBottom;
        this.viewLineTop = viewLineTop;
    }
}
