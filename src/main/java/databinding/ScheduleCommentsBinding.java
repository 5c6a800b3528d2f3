/*
 * Binds an eleven-slot comments screen. The static tables tell mapBindings that slot 2 includes
 * header_details_view, whose binding goes in slot 4, and where the seven id'd views go. The
 * private constructor passes nine slots to ScheduleCommentsActivityBinding and keeps the
 * CoordinatorLayout root and the ConstraintLayout from slot 2. The header binding is registered as
 * a contained child. invalidateAll, hasPendingBindings and executeBindings each handle the local
 * dirty flag first and then forward to headerDetails. Only flags are cleared; no variables are
 * bound here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import app.databinding.ScheduleCommentsActivityBinding;

public class ScheduleCommentsBinding extends ScheduleCommentsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 11 slots that mapBindings fills in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2,
                new String[] {"header_details_view"},
                new int[] {4},
                new int[] {R.layout.header_details_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.rv_comments, 5);
        sViewsWithIds.put(R.id.txt_no_result, 6);
        sViewsWithIds.put(R.id.comment_box, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.edt_comments, 9);
        sViewsWithIds.put(R.id.iv_comment, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ScheduleCommentsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ScheduleCommentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the superclass; bindings[1] is the AppBarLayout,
        // found by tag because the id table has no slot 1.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (com.symera.telranex.utils.views.EditTextFont) bindings[9]
            , (app.databinding.FiveTextBase) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
            );
        // appBarLayout is held by the parent here. Its tag is still cleared because slot 1 has no id and
        // was found by tag.
        this.appBarLayout.setTag(null);
        // Must follow super, which assigns headerDetails; registering it ties the child's rebinds
        // to this binding.
        setContainedBinding(headerDetails);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after every field is set, because it invalidates headerDetails and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        headerDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flag is cleared before the child runs, so an invalidateAll during the child's bind
        // still leaves this binding pending.
        ViewDataBinding.executeBindingsOn(this.headerDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
