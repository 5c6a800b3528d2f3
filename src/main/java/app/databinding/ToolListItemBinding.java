/*
 * Concrete binding for a tool list card: mapBindings gathers a six-slot array with the root
 * CardView in slot 0 and the ids from the static block in slots 1 to 5, and the private
 * constructor casts them and passes them to DetailHeaderBinding. No variables are bound; the dirty
 * flag only tracks whether a rebind is pending, and invalidateAll sets it while executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class ToolListItemBinding extends DetailHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView cardView;
    private long mDirtyFlags;

    public ToolListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: cl_asset_type,
        // cl_delete and cl_edit come first, then txt_tool_desc before txt_tool_name.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.cardView = (CardView) bindings[0];
        // Clearing the root's tag and then calling setRootTag replaces the layout tag on the root
        // with this binding, so the binding can be found from that view later.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_asset_type, 1);
        sViewsWithIds.put(R.id.txt_tool_name, 2);
        sViewsWithIds.put(R.id.txt_tool_desc, 3);
        sViewsWithIds.put(R.id.cl_edit, 4);
        sViewsWithIds.put(R.id.cl_delete, 5);
    }
}
