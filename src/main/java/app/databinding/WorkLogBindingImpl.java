/*
 * Binds a layout of five text views inside a root LinearLayout to typed fields. The public
 * constructor has mapBindings fill six slots, the id'd texts at 1 to 5 and the root at 0. The
 * private constructor passes the texts to the superclass and keeps the root itself, clearing its
 * tag, setting the root tag and calling invalidateAll. That schedules a rebind whose
 * executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class WorkLogBindingImpl extends TextFieldsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Five ids take slots 1 to 5, so mapBindings needs 6 slots including the root.
        sViewsWithIds.put(R.id.txt_work_order, 1);
        sViewsWithIds.put(R.id.txt_worklog, 2);
        sViewsWithIds.put(R.id.tv_req_spare, 3);
        sViewsWithIds.put(R.id.tv_attachments, 4);
        sViewsWithIds.put(R.id.tv_more, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public WorkLogBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }
    private WorkLogBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings){
        // Texts are passed in superclass parameter order, slots 4, 5, 3, 1, 2 (tv_attachments
        // first, txt_worklog last). All are cast to the same type, so a swap would still compile.
        super(bindingComponent, root, 0
                , (com.symera.telranex.utils.views.TextViewFont) bindings[4]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[5]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[1]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[2]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-bits start value to a single flag, then asks the framework to
                // run executeBindings on a later frame.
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
