/*
 * Binds a bottom-sheet layout that includes another layout (details_header_item) and holds that
 * nested binding as emptyState. mapBindings builds the nested binding in slot 1 from the include
 * table and fills the other slots from the id table. The constructor links the nested binding as
 * contained and then invalidates both. invalidateAll, hasPendingBindings and executeBindings each
 * act on this level first and then forward to emptyState, so the two levels are marked, queried
 * and run together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class SpareDetailsBindingImpl extends BottomSheetAssetSpareItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized for the same 5 slots. setIncludes says the view at slot 0
        // contains one include of R.layout.details_header_item, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                    ,new String[] {"details_header_item"}
                    ,new int[] {1}
                    ,new int[] {R.layout.details_header_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_close, 2);
        sViewsWithIds.put(R.id.spare_image, 3);
        sViewsWithIds.put(R.id.rv_spare_details, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout3;

    private long dirtyFlags = -1L;

    public SpareDetailsBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }
    private SpareDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings){
        // The third argument declares one local field slot. Bit 0x1 therefore belongs to that
        // slot, and invalidateAll below uses 0x2 as its own flag.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (app.databinding.SingleTextBinding) bindings[1]
                , (android.widget.ImageView) bindings[3]
                );
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        // Makes this the containing binding, so a rebind request raised by emptyState is routed
        // through this binding rather than scheduled on its own.
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so one call marks both levels dirty.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so this stays true while either level is
        // dirty.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Flushes any pending work in emptyState during this same pass, after this level's flags
        // are cleared.
        ViewDataBinding.executeBindingsOn(emptyState);
    }
}
