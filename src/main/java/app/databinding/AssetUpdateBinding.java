/*
 * Binds a screen layout with a toolbar, a scrolling form, two lists, attachments and bottom
 * buttons, and nests the binding of an included heading layout. The public constructor has the
 * library fill a 16-slot array in which slot 4 holds the included layout's binding rather than a
 * view. The private constructor passes the slots to the parent and registers that nested binding.
 * From then on, invalidateAll, hasPendingBindings and executeBindings each act on this binding's
 * flag and then on the nested one, so the included layout is handled in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class AssetUpdateBinding extends RaiseTicketsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 16 is the slot count, matching the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include inside the view at slot 2 (the inner ConstraintLayout) is bound at slot 4
        // with the given layout. mapBindings therefore puts a binding object there, which is cast
        // to TextViewsBinding below.
        sIncludes.setIncludes(2,
                new String[] {"asset_heading_layout"},
                new int[] {4},
                new int[] {R.layout.asset_heading_layout});
        // Slots 0 to 2 (coordinator, app bar, inner layout) have no ids here and are found by tag.
        // Slots 3 and 5 to 15 come from ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.cl_details, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
        sViewsWithIds.put(R.id.edt_others, 7);
        sViewsWithIds.put(R.id.edt_comments, 8);
        sViewsWithIds.put(R.id.rv_attachments, 9);
        sViewsWithIds.put(R.id.cl_attachments, 10);
        sViewsWithIds.put(R.id.tv_attachment, 11);
        sViewsWithIds.put(R.id.cb_assign_to_me, 12);
        sViewsWithIds.put(R.id.cl_bottom, 13);
        sViewsWithIds.put(R.id.btn_cancel, 14);
        sViewsWithIds.put(R.id.btn_submit, 15);
    }
    // views
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;

    public AssetUpdateBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AssetUpdateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and the included binding is that field.
        // Arguments follow the parent's parameter order, so slot 14 (btn_cancel) comes first.
        super(bindingComponent, root, 1
            , (com.symera.telranex.utils.views.ButtonFont) bindings[14]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[15]
            , (android.widget.CheckBox) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.symera.telranex.utils.views.EditTextFont) bindings[8]
            , (com.symera.telranex.utils.views.EditTextFont) bindings[7]
            , (app.databinding.TextViewsBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[3]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[11]
            );
        // Registers the included binding, spinner, as contained so that its rebind requests go
        // through this binding.
        setContainedBinding(spinner);
        // The three tagged container views are kept as private fields, and each tag is cleared
        // once read.
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is left for the one observed field, so the rebind-everything bit is 0x2.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so a full rebind here also covers the
        // included layout's views.
        spinner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flag is zero.
        if (spinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's bind pass inside this one, after this binding's flag is
        // cleared.
        ViewDataBinding.executeBindingsOn(this.spinner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
