/*
 * Binds a screen of ten views, made up of a toolbar, a content layout with three text views and a
 * comments field, and a bottom layout with a button. The constructor resolves ten slots with
 * mapBindings and passes eight views to ScheduleAssignUserLayoutBinding. It keeps the coordinator
 * and app bar layouts itself and marks the binding dirty. No variables are bound, so
 * executeBindings only resets mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;


public class ScheduleAssignUserBinding extends ScheduleAssignUserLayoutBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 9 are found by id; slots 0 and 1, the coordinator and app bar, are filled
        // from their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.cl_parent, 3);
        sViewsWithIds.put(R.id.tv_label_assigned_to, 4);
        sViewsWithIds.put(R.id.tv_assigned_to, 5);
        sViewsWithIds.put(R.id.tv_comment, 6);
        sViewsWithIds.put(R.id.edt_comments, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.btn_assign, 9);
    }

    // views
    private final CoordinatorLayout mCoordinatorLayout;
    private final AppBarLayout mAppBarLayout;

    // pending rebind flags; -1 until the first invalidation
    private long mDirtyFlags = -1;
    public ScheduleAssignUserBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, for indexes 0 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ScheduleAssignUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order rather than slot order: the bottom
        // layout at slot 8 comes first and the toolbar view at slot 2 fifth. Each cast must fit
        // the view type at its slot.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[8]
            , (ButtonFont) bindings[9]
            , (ConstraintLayout) bindings[3]
            , (EditTextFont) bindings[7]
            , (View) bindings[2]
            , (TextViewFont) bindings[5]
            , (TextViewFont) bindings[6]
            , (TextViewFont) bindings[4]
            );
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clearing each tag drops the marker mapBindings read; setRootTag then records this
        // binding on root.
        this.mCoordinatorLayout.setTag(null);
        this.mAppBarLayout = (AppBarLayout) bindings[1];
        this.mAppBarLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, because invalidateAll() ends in requestRebind().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No variables to apply, so the rebind only marks the binding clean.
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // The only bit used. hasPendingBindings() reports true until executeBindings() resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
