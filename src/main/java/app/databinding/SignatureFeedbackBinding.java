/*
 * Binds a signature dialog view. The constructor has mapBindings walk the view tree into a
 * seven-slot array and hands the slots to the superclass as typed views. It then links the
 * signature_pad_view include in slot 1 as a child binding. After that, dirtyFlags, guarded by this
 * object's monitor, records whether a rebind is due. invalidateAll, hasPendingBindings and
 * executeBindings each act on that flag and then forward to the child, so both refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class SignatureFeedbackBinding extends SignatureDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // The include hangs off slot 0, the root, and its binding fills slot 1.
        INCLUDES.setIncludes(0, new String[]{"signature_pad_view"}, new int[]{1}, new int[]{R.layout.signature_pad_view});

        // Views found by id take slots 2 to 6, which with slots 0 and 1 make up the seven the
        // constructor asks mapBindings for.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.txt_heading, 2);
        SPARSE_VIEW_IDS.put(R.id.edt_comments, 3);
        SPARSE_VIEW_IDS.put(R.id.second_view, 4);
        SPARSE_VIEW_IDS.put(R.id.btn_no, 5);
        SPARSE_VIEW_IDS.put(R.id.btn_yes, 6);
    }

    public SignatureFeedbackBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, INCLUDES, SPARSE_VIEW_IDS));
    }

    private SignatureFeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.symera.telranex.utils.views.ButtonFont) bindings[5]
                , (com.symera.telranex.utils.views.ButtonFont) bindings[6]
                , (com.symera.telranex.utils.views.EditTextFont) bindings[3]
                , (SignatureBinding) bindings[1]
                , (android.view.View) bindings[4]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must follow the super call, because that call is what sets includedToolbar from slot 1.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        // Runs last because it calls includedToolbar.invalidateAll(), which needs that field
        // already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is bit 1, the first bit above bit 0, which is the one bit the count of 1 passed
            // to the superclass covers.
            dirtyFlags = 0x2L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedToolbar);
    }
}
