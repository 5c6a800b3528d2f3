/*
 * Binds a success message layout holding an icon and a message text for the data binding library.
 * A static id table places them in slots 1 and 2, and the root layout is found by tag in slot 0. A
 * pending flag set by invalidateAll and cleared by executeBindings tracks the rebind, which has
 * nothing else to do because the layout binds no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class SuccessMessageBinding extends ImageTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only two ids are mapped. Slot 0 is not listed because the root is found by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_success, 1);
        sViewsWithIds.put(R.id.txt_vm_req_success, 2);
    }
    private long pendingFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SuccessMessageBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 3 covers the root in slot 0 and the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SuccessMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image in slot 1 and the text in slot 2 must match the superclass parameter order,
        // here image first, then text.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextViewFont) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag on the root so it is not mistaken for an unbound tagged view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

}
