/*
 * Wires a card layout with five views found by id into InfoCardBinding and tracks one dirty flag.
 * The public constructor maps the view tree into a six-slot array: the root, then ids 1 to 5. The
 * private constructor casts those slots into the base class's arguments. invalidateAll sets the
 * flag and asks ViewDataBinding to schedule a rebind, executeBindings clears the flag, and
 * hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

/**
 * Binds child_schedule_list_item, one child schedule card: name, date, status and amount. No
 * variables, so executeBindings only clears the dirty state.
 */
public class ScheduleItemBindingImpl extends InfoCardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so the
        // numbers start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_info, 1);
        sViewsWithIds.put(R.id.txt_name, 2);
        sViewsWithIds.put(R.id.txt_date, 3);
        sViewsWithIds.put(R.id.txt_status, 4);
        sViewsWithIds.put(R.id.txt_amount, 5);
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x1, so
     * hasPendingBindings is true from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mboundView0;

    public ScheduleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScheduleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout declares no variables, so there are 0 observed fields. bindings[1] to
        // bindings[5] follow the slot numbers from sViewsWithIds, for example bindings[2] is
        // txt_name.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (TextViewFont) bindings[2]
            , (TextViewFont) bindings[3]
            , (TextViewFont) bindings[4]
            , (TextViewFont) bindings[5]
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the root's mapping tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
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
}
