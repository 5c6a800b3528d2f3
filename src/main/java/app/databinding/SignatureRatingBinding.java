/*
 * Binds a layout that includes a second layout inside the view at slot 1. The include table places
 * that included layout's binding in slot 2, and it is reached afterwards through contentBinding.
 * This binding drives the child: the constructor registers itself as the child's container,
 * invalidateAll invalidates both, hasPendingBindings asks both, and executeBindings clears its own
 * flag and then runs the child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

/**
 * DataBinding
 */
public class SignatureRatingBinding extends ScrollListBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // 11 slots: 0 and 1 are the layouts read in the constructor, 2 is the include, and 3 to 10
        // come from the id table.
        includes = new IncludedLayouts(11);
        // Inside the view at slot 1, one include of signature_pad_view goes to slot 2. The three
        // arrays are parallel, with one entry per include.
        includes.setIncludes(1, new String[]{"signature_pad_view"}, new int[]{2}, new int[]{R.layout.signature_pad_view});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_heading, 3);
        viewsWithIds.put(R.id.ns_scroll, 4);
        viewsWithIds.put(R.id.rv_rating_view, 5);
        viewsWithIds.put(R.id.edt_comments, 6);
        viewsWithIds.put(R.id.cl_bottom, 7);
        viewsWithIds.put(R.id.second_view, 8);
        viewsWithIds.put(R.id.btn_no, 9);
        viewsWithIds.put(R.id.btn_yes, 10);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout bottomLayout;
    private final ConstraintLayout rootLayout;

    public SignatureRatingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private SignatureRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This passes 1 where bindings without an include pass 0. Slot 2 is the included
        // SignatureBinding, not a view.
        super(bindingComponent, root, 1, (ButtonFont) bindings[9], (ButtonFont) bindings[10], (ConstraintLayout) bindings[7], (EditTextFont) bindings[6], (SignatureBinding) bindings[2], (NestedScrollView) bindings[4], (RecyclerView) bindings[5], (View) bindings[8], (TextViewFont) bindings[3]);
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.contentBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the layout that holds the include.
        this.bottomLayout = (ConstraintLayout) bindings[1];
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings after clearing this binding's own flag; the child
        // relies on this container for its passes.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after the lock is released, so a child with pending work makes this binding
        // report pending too.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L here instead of 1L; any non-zero value makes hasPendingBindings true.
            this.mDirtyFlags = 2L;
        }
        // Invalidates the child before the single rebind is requested, so that pass clears both
        // through executeBindingsOn.
        this.contentBinding.invalidateAll();
        requestRebind();
    }
}
