/*
 * Binds the asset defect layout to AbstractAssetDefectBinding. A static table maps view IDs to
 * array slots, the public constructor has mapBindings fill a 15-slot array from the view tree, and
 * the private constructor casts the slots into the parent's fields and links the included heading
 * binding. dirtyFlags records whether a rebind is pending: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it and runs the heading's bindings, and hasPendingBindings
 * reports it together with the heading's own state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class AssetDefectBinding extends AbstractAssetDefectBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsByKey;
    private final CoordinatorLayout coordinatorRoot;
    private final AppBarLayout appBarLayout;
    private final ConstraintLayout contentRoot;
    private long dirtyFlags = -1L;

    static {
        // Slots 0 to 2 are the coordinator, app bar and content root read by the constructor, slot
        // 4 holds the included heading, and slots 3 and 5 to 14 come from the ID table below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        // The include lives inside the view in slot 2, and its binding lands in slot 4, which the
        // constructor casts to TextViewsBinding.
        includedLayouts.setIncludes(
                2, new String[]{"asset_heading_layout"}, new int[]{4}, new int[]{R.layout.asset_heading_layout});
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.tool_bar, 3);
        viewIdsByKey.put(R.id.cl_details, 5);
        viewIdsByKey.put(R.id.tvAutoCompl, 6);
        viewIdsByKey.put(R.id.exp_list, 7);
        viewIdsByKey.put(R.id.cl_bottom, 8);
        viewIdsByKey.put(R.id.lin_label_defect_not_found, 9);
        viewIdsByKey.put(R.id.txt_label_defect_not_found, 10);
        viewIdsByKey.put(R.id.txt_defect_not_found, 11);
        viewIdsByKey.put(R.id.ll_bottom, 12);
        viewIdsByKey.put(R.id.txt_issue_fixed, 13);
        viewIdsByKey.put(R.id.txt_issue_still_exist, 14);
    }

    public AssetDefectBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        15,
                        includedLayouts,
                        viewIdsByKey));
    }

    private AssetDefectBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the view with ID tvAutoCompl fills slot 6 and arrives in the parent as search,
        // becoming searchEdit; slot 9 becomes detailsLayout.
        super(
                bindingComponent,
                root,
                1,
                (ConstraintLayout) bindings[8],
                (NestedScrollView) bindings[5],
                (RecyclerView) bindings[7],
                (TextViewsBinding) bindings[4],
                (ConstraintLayout) bindings[9],
                (LinearLayout) bindings[12],
                (View) bindings[3],
                (EditText) bindings[6],
                (TextViewFont) bindings[11],
                (TextViewFont) bindings[13],
                (TextViewFont) bindings[14],
                (TextViewFont) bindings[10]);
        setContainedBinding(this.assetHeading);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        // Clears the tag mapBindings used to find this view.
        this.coordinatorRoot.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.contentRoot = (ConstraintLayout) bindings[2];
        this.contentRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(assetHeading);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (assetHeading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the starting value -1 and any earlier pending state. After
            // executeBindings resets it to 0, hasPendingBindings answers from the heading alone.
            this.dirtyFlags = 2;
        }
        assetHeading.invalidateAll();
        requestRebind();
    }
}
