/*
 * Binds a layout with a title text, an add button and a recycler view to typed fields of a
 * superclass from another package. mapBindings fills four slots from the id table plus the root at
 * slot 0, and all four slots go to the superclass constructor. The constructor then clears an
 * inherited view's tag, stores this binding on the root and calls invalidateAll. The scheduled
 * executeBindings pass resets dirtyFlags and nothing else.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import app.databinding.FabListBinding;

public class InstallationTicketBinding extends FabListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_doc_name, 1);
        // With tv_doc_name at 1, fab_add_doc at 2 and rv_doc at 3, the root's slot 0 brings the
        // count to 4.
        sViewsWithIds.put(R.id.fab_add_doc, 2);
        sViewsWithIds.put(R.id.rv_doc, 3);
    }

    private long dirtyFlags = -1L;

    public InstallationTicketBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    private InstallationTicketBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings){
        // The root at slot 0 goes to the superclass as the second argument, so this class keeps no
        // root field of its own.
        super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[1]
                );
        this.layoutMain.setTag(null);
        setRootTag(root);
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
    }
}
