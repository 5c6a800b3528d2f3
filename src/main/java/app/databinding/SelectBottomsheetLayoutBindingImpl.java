/*
 * Wires the select bottom sheet into EditItemBinding and drives its included list binding
 * alongside its own one-bit dirty flag. invalidateAll, hasPendingBindings and executeBindings each
 * act on this binding first and then pass the call on to includedLayout. As a result, the included
 * list is handled in the same pass as the sheet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.EditTextFont;

/**
 * Binds the select bottom sheet (select_bottomsheet_layout): a close area, the search field and
 * the included list layout. It binds no variables.
 */
public class SelectBottomsheetLayoutBindingImpl extends EditItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four slots: 0 is the root, 1 and 2 are the ids below, and 3 holds the
        // fragment_recyclerview layout included directly under the root, at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"fragment_recyclerview"}, new int[] {3},
                new int[] {R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_close, 1);
        sViewsWithIds.put(R.id.ed_search, 2);
    }


    private long mDirtyFlags = -1L;

    public SelectBottomsheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectBottomsheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout in bindings[0] goes to the base class as its second view
        // argument, after cl_close in bindings[1].
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (EditTextFont) bindings[2]
                , (RefreshListBinding) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        // Marks includedLayout as contained in this binding before the first invalidateAll, which
        // also reaches it.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included list counts too, so a caller that checks this binding
        // covers both.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included list's pending bindings after this binding's own flag is cleared.
        executeBindingsOn(includedLayout);
    }
}
