/*
 * Concrete binding for a tools form with a carried check box, name and description inputs, an add
 * button and a RecyclerView of tools. It maps nine slots, passes slots 1 to 8 to the ToolsBinding
 * constructor and keeps the ConstraintLayout root in a private field. invalidateAll sets a single
 * dirty flag and executeBindings clears it, without writing to any view.
 */
package app.databinding;

import com.symera.maplesupport.R;

public class ToolsBindingImpl extends ToolsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb_tools_carried, 1);
        sViewsWithIds.put(R.id.cl_tools_view, 2);
        sViewsWithIds.put(R.id.tf_tools_name, 3);
        sViewsWithIds.put(R.id.edt_tools_name, 4);
        sViewsWithIds.put(R.id.tf_tools_desc, 5);
        sViewsWithIds.put(R.id.edt_tools_desc, 6);
        sViewsWithIds.put(R.id.btn_tools_add, 7);
        sViewsWithIds.put(R.id.rv_tools, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Nine slots means indexes 0 through 8; slot 8 holds the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The base order differs from slot order. The add button in slot 7 comes first, and the
        // input fields in slots 6 then 4 come before the RecyclerView. The TextInputLayouts follow
        // as slots 5 then 3, so description comes before name in both pairs.
        super(bindingComponent, root, 0
            , (com.symera.telranex.utils.views.ButtonFont) bindings[7]
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared once the root has been captured. setRootTag then links the root view
        // to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
