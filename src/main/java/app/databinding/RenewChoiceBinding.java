/*
 * Binds a renew choice layout to AbstractRenewChoiceBinding; the layout has a heading, a line, a
 * radio group of two options, a comments field, and cancel and OK buttons. mapBindings fills a
 * nine-slot array from the ID table, and the private constructor casts the slots into the parent's
 * parameters and keeps slot 0 as the root. dirtyFlags tracks whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.RadioButtonFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class RenewChoiceBinding extends AbstractRenewChoiceBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsByKey;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.txt_heading, 1);
        viewIdsByKey.put(R.id.view_line, 2);
        viewIdsByKey.put(R.id.id_radio_group, 3);
        viewIdsByKey.put(R.id.id_renew_without_changes, 4);
        viewIdsByKey.put(R.id.id_renew_with_changes, 5);
        viewIdsByKey.put(R.id.edt_comments, 6);
        viewIdsByKey.put(R.id.btn_cancel, 7);
        viewIdsByKey.put(R.id.btn_ok, 8);
    }

    public RenewChoiceBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        9,
                        includedLayouts,
                        viewIdsByKey));
    }

    private RenewChoiceBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in the order 7, 8, 6, 3, 5, 4, 1, 2: cancel, OK, comments, radio
        // group, the with-changes option before the without-changes one, heading, then the line.
        super(
                bindingComponent,
                root,
                0,
                (ButtonFont) bindings[7],
                (ButtonFont) bindings[8],
                (EditTextFont) bindings[6],
                (RadioGroup) bindings[3],
                (RadioButtonFont) bindings[5],
                (RadioButtonFont) bindings[4],
                (TextViewFont) bindings[1],
                (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Any nonzero value makes hasPendingBindings true until executeBindings sets it back
            // to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
