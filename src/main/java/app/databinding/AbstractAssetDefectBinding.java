/*
 * Holds the views of the asset defect screen as public final fields, filled once by the protected
 * constructor from views a subclass has already resolved out of the inflated layout. Screens then
 * reach the asset list, the included heading binding, the toolbar, the search box and the two
 * not-found texts through these fields instead of looking views up.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class AbstractAssetDefectBinding extends ViewDataBinding {

    public final RecyclerView assetList;
    public final TextViewsBinding assetHeading;
    public final ConstraintLayout detailsLayout;
    public final View toolBar;
    public final EditText searchEdit;
    public final TextViewFont txtDefectNotFound;
    public final TextViewFont txtLabelDefectNotFound;

    /**
     * Every field keeps exactly the object it was given, so a null argument stays null for the
     * life of the binding.
     */
    protected AbstractAssetDefectBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout clBottom,
            NestedScrollView clDetails,
            RecyclerView expList,
            TextViewsBinding assetHeading,
            ConstraintLayout linLabelDefectNotFound,
            LinearLayout llBottom,
            View toolBar,
            EditText search,
            TextViewFont txtDefectNotFound,
            TextViewFont txtIssueFixed,
            TextViewFont txtIssueStillExist,
            TextViewFont txtLabelDefectNotFound) {
        super(bindingComponent, root, localFieldCount);
        this.assetList = expList;
        this.assetHeading = assetHeading;
        // detailsLayout is filled from the linLabelDefectNotFound argument.
        this.detailsLayout = linLabelDefectNotFound;
        this.toolBar = toolBar;
        this.searchEdit = search;
        this.txtDefectNotFound = txtDefectNotFound;
        this.txtLabelDefectNotFound = txtLabelDefectNotFound;
    }
}
