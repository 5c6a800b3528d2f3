/*
 * Abstract binding base for a list screen that stores the views its subclass passes in: a layout
 * with two buttons, a group container, a spinner, an included WorkOrderHeadingBinding header, a
 * RecyclerView with a divider and three text views. Only the layoutAssetList argument is dropped,
 * and every other argument is kept under a field name that differs from its parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class ListBaseBinding extends ViewDataBinding {

    public final ConstraintLayout actionButtons;
    public final ButtonFont primaryButton;
    public final ButtonFont secondaryButton;
    public final ConstraintLayout groupContainer;
    public final WorkOrderHeadingBinding headerBinding;
    public final TextViewFont conveyanceLabel;
    public final RecyclerView itemsRecycler;
    public final Spinner groupSpinner;
    public final View divider;
    public final TextViewFont tvTotalAmount;
    public final TextViewFont emptyState;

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
        // actionButtons is toolsParentLayout and groupContainer is llTimesheet. primaryButton is
        // buttonCallScheduled and secondaryButton is buttonScan.
        this.actionButtons = toolsParentLayout;
        this.primaryButton = buttonCallScheduled;
        this.secondaryButton = buttonScan;
        this.groupContainer = llTimesheet;
        // headerBinding is the included heading binding; WorkorderHeadingLayoutBindingImpl is one
        // subclass of its type.
        this.headerBinding = includeListHeader;
        // conveyanceLabel holds the view passed as textNoDataFound.
        this.conveyanceLabel = textNoDataFound;
        this.itemsRecycler = rvList;
        // groupSpinner is spinnerTimesheet and divider is timesheetListDivider.
        this.groupSpinner = spinnerTimesheet;
        this.divider = timesheetListDivider;
        // tvTotalAmount is txtTimesheetCount and emptyState is txtTitle. Both are TextViewFont, so
        // their order in the call matters.
        this.tvTotalAmount = txtTimesheetCount;
        this.emptyState = txtTitle;
    }

}
