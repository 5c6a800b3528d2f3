/*
 * Binds a screen with an app bar, two buttons and an included list layout, which it holds as the
 * child binding vRefresh. mapBindings fills eight slots from the root using the static include and
 * id tables. The private constructor passes six of them to the superclass and keeps slots 0 and 2.
 * No expressions are bound here, so invalidateAll and executeBindings only manage the dirty flag
 * and forward to vRefresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

/**
 * Binding whose layout embeds a second binding, vRefresh, and tracks it as a child.
 */
public class FilterSheetBindingImpl extends AppBarIncludeBase {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final CoordinatorLayout rootLayout;
    @androidx.annotation.NonNull
    private final ConstraintLayout bottomLayout;

    /**
     * Eight slots cover indices 0 to 7, the highest index either static table uses.
     */
    public FilterSheetBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The two ButtonFont arguments are slot 7 then slot 6, that is the id btn_apply before
     * btn_clear; passing them the other way still compiles but swaps the button the superclass
     * receives in each position.
     */
    private FilterSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[7]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[6]
            , (RefreshListBinding) bindings[4]
            , (android.view.View) bindings[3]
            );
        // appBar is assigned by the superclass from slot 1, which mapBindings found by its binding
        // tag, so that tag is cleared here.
        this.appBar.setTag(null);
        // Must follow super, which sets vRefresh; it links the child to this binding before
        // invalidateAll touches it.
        setContainedBinding(vRefresh);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work if this binding's flag is set or vRefresh still has any; the child is
     * queried outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (vRefresh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks this binding dirty, invalidates vRefresh, then requests one rebind so a single pass
     * refreshes both.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        vRefresh.invalidateAll();
        requestRebind();
    }

    /**
     * The flag is cleared before delegating, so an invalidation that arrives while the child runs
     * stays set for the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(vRefresh);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    static {
        // the recycler view layout is included at binding index 4 inside the view at index 2
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 2 is the parent; the layout name, index 4 and layout resource are matched by array
        // position.
        sIncludes.setIncludes(
            2, new String[] { "fragment_recyclerview"}
            , new int[] { 4}
            , new int[] { R.layout.fragment_recyclerview});
        // Only slots 3, 5, 6 and 7 are found by id; slots 0 to 2 are found by tag and slot 4 comes
        // through the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.btn_clear, 6);
        sViewsWithIds.put(R.id.btn_apply, 7);
    }
}
