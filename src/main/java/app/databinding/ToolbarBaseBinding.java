/*
 * Abstract binding base for a collapsing-toolbar screen: it stores the app bar, collapsing layout,
 * toolbar, an image, two RecyclerViews, four text views, an included TicketCustActionsBinding and
 * a divider view, all but toolbar under field names that differ from their parameters. The info
 * layout and the FrameLayout divider are accepted and dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsetoolbar;
    public final AppCompatImageView txtOverDue;
    public final RecyclerView recyclerview;
    public final RecyclerView listDetails;
    public final TextViewFont ticketId;
    public final TicketCustActionsBinding actionButtons;
    public final View bottomLayout;
    public final Toolbar toolbar;
    public final TextViewFont txtProblem;
    public final TextViewFont barView;
    public final TextViewFont txtTicketStatus;

    // clInfo and viewDepartmentDivider are passed in but not kept
    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ConstraintLayout clInfo
        , CollapsingToolbarLayout collapsing
        , AppCompatImageView imgTool
        , RecyclerView rvCategory
        , RecyclerView rvDepartment
        , TextViewFont txtAssetType
        , TicketCustActionsBinding clActions
        , View toolbarDivider
        , Toolbar toolbar
        , TextViewFont txtDesc
        , TextViewFont txtModelNo
        , TextViewFont txtToolName
        , FrameLayout viewDepartmentDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // appBarLayout takes appBar and collapsetoolbar takes collapsing.
        this.appBarLayout = appBar;
        this.collapsetoolbar = collapsing;
        // txtOverDue is an AppCompatImageView holding the view passed as imgTool, so it must be
        // handled as an image, not as text.
        this.txtOverDue = imgTool;
        // recyclerview is rvCategory and listDetails is rvDepartment.
        this.recyclerview = rvCategory;
        this.listDetails = rvDepartment;
        // ticketId is txtAssetType, txtProblem is txtDesc, barView is txtModelNo and
        // txtTicketStatus is txtToolName.
        this.ticketId = txtAssetType;
        this.actionButtons = clActions;
        // bottomLayout is the view passed as toolbarDivider, and actionButtons is the included
        // clActions binding.
        this.bottomLayout = toolbarDivider;
        this.toolbar = toolbar;
        this.txtProblem = txtDesc;
        this.barView = txtModelNo;
        this.txtTicketStatus = txtToolName;
    }

}
