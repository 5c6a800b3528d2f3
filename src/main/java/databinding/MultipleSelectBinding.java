/*
 * Binds a multiple-selection panel whose root directly includes a list layout, with search and
 * close areas and a bottom bar holding clear and apply texts. The library fills a seven-slot array
 * in which slot 1 holds the included list's binding. The private constructor passes that binding
 * to the parent, registers it as contained and keeps the root here. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's flag and then the list
 * binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import app.databinding.TitleBinding;

public class MultipleSelectBinding extends TitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits directly in the root (slot 0) and is bound at slot 1 with the list
        // layout. 7 is also the slot count passed to mapBindings.
        sIncludes.setIncludes(0,
                new String[] {"fragment_recyclerview"},
                new int[] {1},
                new int[] {R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 6. Slot 0 is found by tag, and slot 1 is the include.
        sViewsWithIds.put(R.id.cl_search_layout, 2);
        sViewsWithIds.put(R.id.cl_close_layout, 3);
        sViewsWithIds.put(R.id.cl_bottom, 4);
        sViewsWithIds.put(R.id.btn_clear, 5);
        sViewsWithIds.put(R.id.btn_apply, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MultipleSelectBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MultipleSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is the list binding. Arguments go in
        // the parent's order, so apply (slot 6) precedes clear (slot 5); both are TextViewFont, so
        // a swap would compile.
        super(bindingComponent, root, 1
            , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (app.databinding.FragmentRecyclerviewBinding) bindings[1]
            );
        // scrollableListView now forwards its rebind requests here, so both refresh in the same pass.
        setContainedBinding(scrollableListView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 belongs to the observed list field, so the rebind-everything bit is 0x2.
                mDirtyFlags = 0x2L;
        }
        // The list binding is invalidated too, so a full rebind here also covers the included
        // list.
        scrollableListView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the list counts as pending here, even when this binding's flag is zero.
        if (scrollableListView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The list's pass runs after this binding's flag is cleared, inside the same pass.
        ViewDataBinding.executeBindingsOn(this.scrollableListView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
