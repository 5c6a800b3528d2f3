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

/**
 * Binding for a collapsing header with two lists, an included actions binding and several text
 * views.
 */
public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AppCompatImageView headerImage;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final TextViewFont headerTitle;
    public final TicketCustActionsBinding actionsBinding;
    public final View toolbarDivider;
    public final Toolbar toolbar;
    public final TextViewFont subtitleText;
    public final TextViewFont footerText;
    public final TextViewFont badgeText;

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
        this.appBarLayout = appBar;
        this.collapsingToolbar = collapsing;
        this.headerImage = imgTool;
        // firstList is rvCategory and secondList is rvDepartment.
        this.firstList = rvCategory;
        this.secondList = rvDepartment;
        // headerTitle is txtAssetType, subtitleText is txtDesc, footerText is txtModelNo and
        // badgeText is txtToolName.
        this.headerTitle = txtAssetType;
        this.actionsBinding = clActions;
        this.toolbarDivider = toolbarDivider;
        this.toolbar = toolbar;
        this.subtitleText = txtDesc;
        this.footerText = txtModelNo;
        this.badgeText = txtToolName;
    }

}
