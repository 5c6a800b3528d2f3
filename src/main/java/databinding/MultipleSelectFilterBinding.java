/*
 * Binds the multi-select filter sheet, whose root holds one included list layout. mapBindings
 * fills nine slots: the root at 0, id-mapped views at 1 to 6 and 8, and the include's binding at
 * 7. The constructor passes these to the superclass, registers the include as contained, and then
 * invalidates. Every flag operation is mirrored onto the include: invalidateAll resets both,
 * hasPendingBindings reports pending if either is, and executeBindings clears its own flag before
 * running the include's pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ContactFormBinding;
import app.databinding.RefreshListBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Binding for multiple_select_filter_bottomsheet__layout: a search field, the included list, an add-new text, the close panel and the panel of the apply and clear texts (their ids are the ones the dialog's click handler checks).
 */
public class MultipleSelectFilterBinding extends ContactFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine matches the slot count given to mapBindings; the slots run from 0 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits directly in the root (slot 0), and its binding is stored in slot 7,
        // which is why slot 7 has no id entry below.
        sIncludes.setIncludes(0,
                new String[] {"fragment_recyclerview"},
                new int[] {7},
                new int[] {R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_apply, 1);
        sViewsWithIds.put(R.id.btn_clear, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.layout_buttons, 4);
        sViewsWithIds.put(R.id.layout_parent, 5);
        sViewsWithIds.put(R.id.edt_search, 6);
        sViewsWithIds.put(R.id.txt_add_new, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public MultipleSelectFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MultipleSelectFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass here and is also kept in mboundView0 below, so both refer
        // to the same root view.
        super(bindingComponent, root, 0
                , (TextViewFont) bindings[1]
                , (TextViewFont) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (EditTextFont) bindings[6]
                , (RefreshListBinding) bindings[7]
                , (TextViewFont) bindings[8]);
        // Reads layoutList, which exists only after super(...) returns; linking it lets the
        // include's rebind requests reach this binding.
        setContainedBinding(this.layoutList);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The include keeps its own flags, so it needs its own reset before the rebind is
        // requested.
        layoutList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked under the lock; the include's flags are checked
        // outside it, through the include's own method.
        if (layoutList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in the same pass, after this binding's flag has been
        // cleared.
        executeBindingsOn(layoutList);
    }
}
