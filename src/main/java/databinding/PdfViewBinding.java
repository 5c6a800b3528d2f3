/*
 * Binds a PDF view screen, with no binding expressions. It holds a coordinator root, an app bar, a
 * top layout, a swipe hint label and a linear layout container. The two outer views keep their own
 * fields and have their binding tags cleared; the rest go to the base class.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import app.databinding.LabelBaseBinding;

public class PdfViewBinding extends LabelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;
    static {
        // Ids start at slot 2 because slots 0 and 1 hold the coordinator and app bar, found by
        // their tags, so the array needs five slots.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.topLayout, 2);
        viewIds.put(R.id.txt_swipe_hint, 3);
        viewIds.put(R.id.ll_root_view, 4);
    }
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    private long dirtyFlags = -1;
    public PdfViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private PdfViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The casts must match each slot's view type in the layout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (android.view.View) bindings[2]
            , (TextView) bindings[3]
            );
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending and schedules a pass, which only clears dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
