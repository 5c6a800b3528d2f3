/*
 * Concrete binding for a status item whose ids name a date, a time, a vertical line, a status icon
 * and a status text. It maps eight slots into the AbstractIconTextBinding constructor and keeps
 * the RelativeLayout root in a private field. No variables are bound, so invalidateAll sets the
 * dirty flag once and the first executeBindings clears it.
 */
package app.databinding;

import com.symera.maplesupport.R;

public class StatusItemBindingImpl extends AbstractIconTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_date, 1);
        sViewsWithIds.put(R.id.txt_date, 2);
        sViewsWithIds.put(R.id.txt_time, 3);
        sViewsWithIds.put(R.id.ll_vertical_line, 4);
        sViewsWithIds.put(R.id.vertical_line, 5);
        sViewsWithIds.put(R.id.iv_status_icon, 6);
        sViewsWithIds.put(R.id.txt_status, 7);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public StatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // There are eight slots: the root in slot 0 and the seven views with ids in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The casts follow the base constructor's order, not slot order. The icon in slot 6 comes
        // first, then the LinearLayouts in slots 1 and 4. Next come the text views in slots 2, 7
        // and 3, and the line view in slot 5 comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[2]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping. setRootTag then links the root view to this
        // binding before the first bind is queued.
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
