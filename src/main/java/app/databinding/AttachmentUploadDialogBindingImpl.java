/*
 * Connects a four-slot dialog layout (a heading, a progress bar and a total text) to
 * AttachmentUploadDialogBinding's fields, with no variables and nothing observed. Construction
 * maps the views, clears the root's tag and calls invalidateAll. From then on hasPendingBindings
 * stays true until executeBindings resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class AttachmentUploadDialogBindingImpl extends AttachmentUploadDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.txt_heading, 1);
        viewIdMap.put(R.id.progress_bar, 2);
        viewIdMap.put(R.id.txt_total, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AttachmentUploadDialogBindingImpl(DataBindingComponent bindingComponent,
            View view) {
        // Slot 0 is the root ConstraintLayout and slots 1 to 3 come from viewIdMap, hence the size
        // 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }
    private AttachmentUploadDialogBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (TextViewFont) bindings[1]
            , (TextViewFont) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    // pending-rebind flags, all set until the first invalidation
    private long dirtyFlags = 0xffffffffffffffffL;
}
