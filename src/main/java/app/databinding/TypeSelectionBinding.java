/*
 * Binds a layout of a header text, a close area and a RecyclerView, evaluating no expressions. The
 * constructor hands slots 1 to 3 to a base class in another package and keeps the root, and the
 * overrides track one dirty-flag field.
 */
package app.databinding;

import databinding.BottomSheetAttachmentsBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class TypeSelectionBinding extends BottomSheetAttachmentsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Id'd views with their slots in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_header, 1);
        sViewsWithIds.put(R.id.cl_close, 2);
        sViewsWithIds.put(R.id.rv_select_type, 3);
    }

    private final ConstraintLayout rootLayout5;

    /**
     * -1L marks every bit dirty, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public TypeSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then header, close area and list at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TypeSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here is 2, 3, 1 to match the base constructor; the close area is cast as a
        // ConstraintLayout.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextViewFont) bindings[1]
        );
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Schedules the pass rather than running it, so several invalidations can be served by one
        // executeBindings.
        requestRebind();
    }
}
