/*
 * Binds a layout whose root ConstraintLayout holds an included recycler layout, a text input field
 * with its edit text, and a status text. The public constructor lets ViewDataBinding.mapBindings
 * fill a five-slot array. The private constructor casts each slot and hands it to the superclass.
 * The three rebinding methods pass every invalidate, pending check and execute on to the included
 * binding, so the parent and the child refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class ContactPersonBinding extends SearchFieldBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // The size 5 matches the slot count given to mapBindings. The include declared under slot
        // 0, the root, is placed in slot 1, which the constructor casts to
        // FragmentRecyclerviewBinding.
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0,
            new String[] {"fragment_recyclerview"},
            new int[] {1},
            new int[] {R.layout.fragment_recyclerview});
    }
    private static final SparseIntArray viewIdMap;
    static {
        // Views found by id go to fixed slots. For example, R.id.edt_contact_person maps to slot
        // 3, which is cast to TextInputEditText. Slot 0 is kept for the root and slot 1 for the
        // include.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tf_contact_person, 2);
        viewIdMap.put(R.id.edt_contact_person, 3);
        viewIdMap.put(R.id.tv_selected_status, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ContactPersonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ContactPersonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the local field count given to ViewDataBinding. With one local field, the
        // full-invalidate flag used below is 0x2, not the 0x1 used by bindings that pass 0.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[3]
            , (FragmentRecyclerviewBinding) bindings[1]
            , (TextInputLayout) bindings[2]
            , (TextViewFont) bindings[4]
            );
        // Registers the included binding as a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.includedRecycler);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view, now that the view has been
        // stored.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set dirtyFlags to all ones. This call narrows it to
        // the invalidate bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The child is invalidated as well, because its bindings only run through executeBindings
        // below.
        includedRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so anything waiting on this binding also waits
        // for the child.
        if (includedRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the child runs. An invalidate that arrives
            // during the run sets them again and is not lost.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includedRecycler);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
