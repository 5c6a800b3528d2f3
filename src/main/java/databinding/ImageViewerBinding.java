/*
 * Binds an image viewer screen laid out as a CoordinatorLayout root that holds an AppBarLayout,
 * which includes toolbar_layout, and a view pager. mapBindings fills four slots: the root, the app
 * bar, the toolbar's binding and the pager. The toolbar binding is registered as a contained
 * binding. invalidateAll(), hasPendingBindings() and executeBindings() each pass on to it, so the
 * toolbar is reset, checked and executed together with this binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.image_utils.ExtendedViewPager;
import com.symera.maplesupport.R;

import app.databinding.ViewPagerBinding;
import app.databinding.ToolbarLayoutBinding;

/**
 * DataBinding
 */
public class ImageViewerBinding extends ViewPagerBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new IncludedLayouts(4);
        // Index 1 is the AppBarLayout, so the include lives under the app bar rather than the
        // root, and its binding lands in slot 2.
        includes.setIncludes(1, new String[]{"toolbar_layout"}, new int[]{2}, new int[]{R.layout.toolbar_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_pager, 3);
    }

    private long mDirtyFlags = -1L;
    private final AppBarLayout appBarLayout;
    private final CoordinatorLayout coordinatorLayout;

    public ImageViewerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ImageViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included layout's binding rather than a view, hence the cast to
        // ToolbarLayoutBinding.
        super(bindingComponent, root, 1, (ToolbarLayoutBinding) bindings[2], (ExtendedViewPager) bindings[3]);
        // Slots 0 and 1 are kept here as private fields because the superclass receives only the
        // include binding and the pager.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        setContainedBinding(this.includeBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the toolbar binding's pending work within this same pass, after this binding's own
        // flags are cleared.
        ViewDataBinding.executeBindingsOn(this.includeBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L sets bit 1, where the bindings without an include use 1L. The included binding is
            // marked dirty before requestRebind().
            this.mDirtyFlags = 2L;
        }
        this.includeBinding.invalidateAll();
        requestRebind();
    }
}
