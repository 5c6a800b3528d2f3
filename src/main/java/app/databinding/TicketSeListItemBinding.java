/*
 * Stores, as public final fields, the views a row binding passes to the protected constructor. The
 * superclass receives the binding component, root and observed field count first. The eighteen
 * view arguments are then copied by position, many under a field name unlike the parameter's, so
 * the id list above is how a field is matched to its layout view. Nothing is bound or changed
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.symera.telranex.utils.views.TextViewFont;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of a service engineer row of a ticket (ticket_se_list_item), supplied by
 * TicketSeListItemBindingImpl. Fields ServiceEnggAdapter uses keep its names; the others follow their ids.
 * The row's actions carry the ids TicketsViewActivity tells its clicks apart by: iv_call
 * (imageProfile), txt_track_loc (teamText), txt_issue_fixed (acceptButton), txt_reopen
 * (rejectButton), txt_spare_received (badgeView) and txt_reassign (reassignButton).
 */
public abstract class TicketSeListItemBinding extends ViewDataBinding {

    /**
     * Holds the AppCompatImageView from the ivCall argument, while circleImage holds the
     * CircleImageView from ivImage.
     */
    public final AppCompatImageView imageProfile;
    public final CircleImageView circleImage;
    public final LinearLayout llAction;
    public final RelativeLayout llTicketStatus;
    public final RelativeLayout topLayout;
    public final TextViewFont estimateText;
    public final TextViewFont tvLabelColon;
    public final TextViewFont tvLabelStatus;
    public final TextViewFont nameText;
    public final TextViewFont statusText;
    public final TextViewFont detailsText;
    public final TextViewFont trialText;
    public final TextViewFont txtClose;
    public final TextViewFont acceptButton;
    public final TextViewFont reassignButton;
    public final TextViewFont rejectButton;
    public final TextViewFont badgeView;
    public final TextViewFont teamText;

    /**
     * Thirteen TextViewFont parameters run in a row from tvDurationToFix to txtTrackLoc, and the
     * two RelativeLayouts are adjacent too. Any two of them passed in the wrong order still
     * compile and run, with each view stored in the other's field.
     */
    protected TicketSeListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppCompatImageView ivCall, CircleImageView ivImage, LinearLayout llAction,
            RelativeLayout llTicketStatus, RelativeLayout topLayout, TextViewFont tvDurationToFix,
            TextViewFont tvLabelColon, TextViewFont tvLabelStatus, TextViewFont tvName,
            TextViewFont tvStatus, TextViewFont tvTimeArrival, TextViewFont tvTrailPeriod,
            TextViewFont txtClose, TextViewFont txtIssueFixed, TextViewFont txtReassign,
            TextViewFont txtReopen, TextViewFont txtSpareReceived, TextViewFont txtTrackLoc) {
        super(bindingComponent, root, localFieldCount);
        this.imageProfile = ivCall;
        this.circleImage = ivImage;
        this.llAction = llAction;
        this.llTicketStatus = llTicketStatus;
        this.topLayout = topLayout;
        // tvDurationToFix is exposed as estimateText.
        this.estimateText = tvDurationToFix;
        this.tvLabelColon = tvLabelColon;
        this.tvLabelStatus = tvLabelStatus;
        // tvName becomes nameText and tvStatus becomes statusText.
        this.nameText = tvName;
        this.statusText = tvStatus;
        // tvTimeArrival becomes detailsText and tvTrailPeriod becomes trialText.
        this.detailsText = tvTimeArrival;
        this.trialText = tvTrailPeriod;
        this.txtClose = txtClose;
        this.acceptButton = txtIssueFixed;
        // txtReassign is stored as reassignButton, so this field matches the txt_reassign id named
        // above.
        this.reassignButton = txtReassign;
        this.rejectButton = txtReopen;
        this.badgeView = txtSpareReceived;
        this.teamText = txtTrackLoc;
    }
}
