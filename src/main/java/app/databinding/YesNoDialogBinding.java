/*
 * Binds the yes/no dialog layout to AbstractYesNoDialogBinding. mapBindings fills a six-slot array
 * from the ID table, and the private constructor casts slots 1 to 5 into the parent's fields and
 * keeps slot 0 as the root. dirtyFlags, set by invalidateAll and cleared by executeBindings, tells
 * hasPendingBindings whether a rebind is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class YesNoDialogBinding extends AbstractYesNoDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsByKey;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.txt_heading, 1);
        viewIdsByKey.put(R.id.txt_content, 2);
        viewIdsByKey.put(R.id.second_view, 3);
        viewIdsByKey.put(R.id.btn_no, 4);
        viewIdsByKey.put(R.id.btn_yes, 5);
    }

    public YesNoDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        6,
                        includedLayouts,
                        viewIdsByKey));
    }

    private YesNoDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (btn_no) becomes btnNo, slot 5 (btn_yes) btnYes, slot 3 secondView, slot 2
        // (txt_content) txtContent and slot 1 (txt_heading) txtHeading. A view of the wrong type
        // under one of those IDs makes its cast throw here.
        super(
                bindingComponent,
                root,
                0,
                (ButtonFont) bindings[4],
                (ButtonFont) bindings[5],
                (View) bindings[3],
                (TextViewFont) bindings[2],
                (TextViewFont) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so the binding starts with work pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
