/*
 * Builds an AssetFragmentLayoutBinding for a coordinator-layout screen whose content area includes
 * a separate recycler-view layout. mapBindings fills a seven-slot array with the root, the app
 * bar, the content area, the toolbar, the included binding and two search views, and the private
 * constructor wires these into the base fields. Each pending check, invalidation and execution is
 * also forwarded to the included binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class SearchListBindingImpl extends AssetFragmentLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the view in slot 2 holds one include of fragment_recyclerview, whose
        // binding is stored in slot 4. Seven is the total number of slots.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(2
            , new String[] {"fragment_recyclerview"}
            , new int[] {4}
            , new int[] {R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.cl_search_layout, 5);
        sViewsWithIds.put(R.id.edt_search, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    private final AppBarLayout appBarLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public SearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1, where the other Impl bindings in this package pass 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[5]
            , (TextViewFont) bindings[6]
            , (FragmentRecyclerviewBinding) bindings[4]
            , (View) bindings[3]
            );
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        // Links the included binding to this one as its containing binding.
        setContainedBinding(includedRecyclerview);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flag is zero.
        if (includedRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 0x2 rather than the 0x1 used elsewhere, but within this class only zero versus
            // nonzero is ever tested.
            mDirtyFlags = 0x2L;
        }
        includedRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        // Runs the included binding's pending bindings right after this binding's own flag is
        // cleared.
        executeBindingsOn(includedRecyclerview);
    }
}
