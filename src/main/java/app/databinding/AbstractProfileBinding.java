/*
 * Stores the nineteen views of one engineer row that a subclass passes in, each in the final field
 * of the same name, and adds no behaviour. Fields and parameters run in the same alphabetical
 * order, from chkEngineer to viewLineBottom.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.symera.telranex.utils.views.TextViewFont;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of an engineer row in the ticket assign list (ticket_assign_user_list_item):
 * selection box, photo, name, skill set, team, ticket and schedule counts and availability, supplied
 * by a subclass.
 */
public abstract class AbstractProfileBinding extends ViewDataBinding {

    /**
     * The selection box is a plain CheckBox, while every id, tv and txt field here is a
     * TextViewFont.
     */
    public final CheckBox chkEngineer;
    public final ConstraintLayout clBottomLayout;
    public final ConstraintLayout clCount;
    public final ConstraintLayout clTopLayout;
    public final ConstraintLayout clUserInfo;
    public final TextViewFont idEngineer;
    public final TextViewFont idSkillset;
    public final TextViewFont idTeam;
    /**
     * A CircleImageView from the circleimageview library, which draws its image clipped to a
     * circle.
     */
    public final CircleImageView ivProfileImage;
    public final TextViewFont tvLabelCall;
    public final TextViewFont tvTentativeTime;
    public final TextViewFont tvUserStatus;
    public final TextViewFont txtScheduleCount;
    public final TextViewFont txtScheduleLabel;
    public final TextViewFont txtTicketCount;
    public final TextViewFont txtTktLabel;
    /**
     * vAvailableIndication, viewLine and viewLineBottom are typed only as View, so colour and
     * visibility changes go through the plain View API.
     */
    public final View vAvailableIndication;
    public final View viewLine;
    public final View viewLineBottom;

    /**
     * Eleven parameters are TextViewFont and four are ConstraintLayout. A subclass that passes two
     * of them in swapped order still compiles but wires the wrong views.
     */
    protected AbstractProfileBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox chkEngineer,
            ConstraintLayout clBottomLayout,
            ConstraintLayout clCount,
            ConstraintLayout clTopLayout,
            ConstraintLayout clUserInfo,
            TextViewFont idEngineer,
            TextViewFont idSkillset,
            TextViewFont idTeam,
            CircleImageView ivProfileImage,
            TextViewFont tvLabelCall,
            TextViewFont tvTentativeTime,
            TextViewFont tvUserStatus,
            TextViewFont txtScheduleCount,
            TextViewFont txtScheduleLabel,
            TextViewFont txtTicketCount,
            TextViewFont txtTktLabel,
            View vAvailableIndication,
            View viewLine,
            View viewLineBottom) {
        super(bindingComponent, root, localFieldCount);
        this.chkEngineer = chkEngineer;
        this.clBottomLayout = clBottomLayout;
        this.clCount = clCount;
        this.clTopLayout = clTopLayout;
        this.clUserInfo = clUserInfo;
        this.idEngineer = idEngineer;
        this.idSkillset = idSkillset;
        this.idTeam = idTeam;
        this.ivProfileImage = ivProfileImage;
        this.tvLabelCall = tvLabelCall;
        this.tvTentativeTime = tvTentativeTime;
        this.tvUserStatus = tvUserStatus;
        this.txtScheduleCount = txtScheduleCount;
        this.txtScheduleLabel = txtScheduleLabel;
        this.txtTicketCount = txtTicketCount;
        this.txtTktLabel = txtTktLabel;
        this.vAvailableIndication = vAvailableIndication;
        this.viewLine = viewLine;
        this.viewLineBottom = viewLineBottom;
    }
}
