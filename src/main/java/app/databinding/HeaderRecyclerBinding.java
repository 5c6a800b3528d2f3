/*
 * Connects a layout to its superclass fields and keeps two nested bindings in step with it. The
 * layout is a coordinator root with an app bar and a content area that holds two included layouts.
 * The public constructor has mapBindings fill six slots, and the private constructor casts them to
 * their types. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under a
 * lock and pass each call to includedHeader and then includedButtons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;

public class HeaderRecyclerBinding extends IncludeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final AppBarLayout mboundView1;
    @NonNull
    private final ConstraintLayout mboundView2;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit inside slot 2, the ConstraintLayout. header_details_view fills slot 4,
        // cast to FiveTextBase, and fragment_recyclerview fills slot 5, cast to
        // RefreshListBinding.
        sIncludes.setIncludes(2, new String[] {"header_details_view", "fragment_recyclerview"},
                new int[] {4, 5},
                new int[] {R.layout.header_details_view, R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        // tool_bar is the only plain id here. It fills slot 3 and reaches the superclass as a bare
        // View.
        sViewsWithIds.put(R.id.tool_bar, 3);
    }

    public HeaderRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HeaderRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (FiveTextBase) bindings[4], (RefreshListBinding) bindings[5], (View) bindings[3]);
        this.setContainedBinding(this.includedHeader);
        // Both nested bindings are registered, so their rebind requests are routed through this
        // outer binding.
        this.setContainedBinding(this.includedButtons);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        includedHeader.invalidateAll();
        includedButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flag is checked first. The nested bindings are then asked in order,
        // and a true from includedHeader returns before includedButtons is asked.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedButtons);
    }
    // non-zero while a rebind is pending; starts with every bit set
    private long mDirtyFlags = 0xffffffffffffffffL;
}
