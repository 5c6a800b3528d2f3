package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * List screen binding with two buttons, a heading binding, an empty-state text, a list, a filter
 * spinner and two labels.
 */
public abstract class ListBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ButtonFont firstButton;
    public final ButtonFont secondButton;
    public final ConstraintLayout listLayout;
    public final WorkOrderHeadingBinding headingBinding;
    public final TextViewFont emptyText;
    public final RecyclerView itemList;
    public final Spinner filterSpinner;
    public final View divider;
    public final TextViewFont countText;
    public final TextViewFont statusText;

    // layoutAssetList is passed in but not kept
    protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout toolsParentLayout
        , ButtonFont buttonCallScheduled
        , ButtonFont buttonScan
        , ConstraintLayout layoutAssetList
        , ConstraintLayout llTimesheet
        , WorkOrderHeadingBinding includeListHeader
        , TextViewFont textNoDataFound
        , RecyclerView rvList
        , Spinner spinnerTimesheet
        , View timesheetListDivider
        , TextViewFont txtTimesheetCount
        , TextViewFont txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // rootLayout is toolsParentLayout and listLayout is llTimesheet. firstButton is
        // buttonCallScheduled and secondButton is buttonScan.
        this.rootLayout = toolsParentLayout;
        this.firstButton = buttonCallScheduled;
        this.secondButton = buttonScan;
        this.listLayout = llTimesheet;
        this.headingBinding = includeListHeader;
        this.emptyText = textNoDataFound;
        this.itemList = rvList;
        this.filterSpinner = spinnerTimesheet;
        this.divider = timesheetListDivider;
        // countText is txtTimesheetCount and statusText is txtTitle. Both are TextViewFont, so
        // their order in the call matters.
        this.countText = txtTimesheetCount;
        this.statusText = txtTitle;
    }

}
