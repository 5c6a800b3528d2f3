/*
 * Connects a form layout to its superclass fields. The layout is a coordinator root with an app
 * bar and a content area holding one included header. The public constructor has mapBindings fill
 * ten slots, and the private constructor casts each slot to its type, including a MaterialSpinner
 * and a FiveTextBase binding. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under a lock and pass each call on to includedButtons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;

public class SupportRequestBinding extends SpinnerFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final AppBarLayout mboundView1;
    @NonNull
    private final ConstraintLayout mboundView2;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Only header_details_view is included. It sits inside slot 2, and its binding fills slot
        // 4, cast to FiveTextBase.
        sIncludes.setIncludes(2, new String[] {"header_details_view"},
                new int[] {4},
                new int[] {R.layout.header_details_view});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slot 3 and slots 5 to 9. Slot 4 is absent from this table because the include
        // already owns it.
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.tv_completion_status, 5);
        sViewsWithIds.put(R.id.spinner_req_for_support, 6);
        sViewsWithIds.put(R.id.edt_comments, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    public SupportRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SupportRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots in its own parameter order, not slot order. For example,
        // bottom_layout (slot 8) comes first, and tool_bar (slot 3) reaches it as a bare View.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[8], (com.symera.telranex.utils.views.ButtonFont) bindings[9], (com.symera.telranex.utils.views.EditTextFont) bindings[7], (FiveTextBase) bindings[4], (com.jaredrummler.materialspinner.MaterialSpinner) bindings[6], (View) bindings[3], (com.symera.telranex.utils.views.TextViewFont) bindings[5]);
        // Registers includedButtons as nested in this binding, so its rebind requests are routed
        // through this outer binding.
        this.setContainedBinding(this.includedButtons);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        includedButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the nested layout is bound. An invalidation that arrives
            // during the pass then sets it again and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedButtons);
    }
    // non-zero while a rebind is pending; starts with every bit set
    private long mDirtyFlags = 0xffffffffffffffffL;
}
