/*
 * Binds a twenty-slot schedule detail screen with no includes. The id table maps nineteen id'd
 * views to slots 1 to 19, mapBindings fills the array, and the private constructor passes those
 * nineteen to AbstractDetailsToolbarBinding and keeps the CoordinatorLayout root from slot 0. A
 * single dirty flag is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings; no variables or child bindings are involved.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.AbstractDetailsToolbarBinding;

public class ScheduleDetailLayoutBinding extends AbstractDetailsToolbarBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Created at declaration, which Java runs before the static block below, so the put calls
     * never see null.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.view_container, 3);
        sViewsWithIds.put(R.id.cl_task_header, 4);
        sViewsWithIds.put(R.id.txt_sch_name, 5);
        sViewsWithIds.put(R.id.sch_id, 6);
        sViewsWithIds.put(R.id.txt_status, 7);
        sViewsWithIds.put(R.id.iv_overdue, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.btn_action, 10);
        sViewsWithIds.put(R.id.btn_reopen, 11);
        sViewsWithIds.put(R.id.appointment_options, 12);
        sViewsWithIds.put(R.id.txt_appointment_date, 13);
        sViewsWithIds.put(R.id.btn_confirm, 14);
        sViewsWithIds.put(R.id.btn_reschedule, 15);
        sViewsWithIds.put(R.id.txt_schedule_tasks, 16);
        sViewsWithIds.put(R.id.recycle_tasks, 17);
        sViewsWithIds.put(R.id.rv_schedule_details, 18);
        sViewsWithIds.put(R.id.fab_comments, 19);
    }

    /**
     * Starts with every bit set, so the binding is pending from construction; the constructor's
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mCoordinator;

    public ScheduleDetailLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ScheduleDetailLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the arguments follow the superclass parameter order, so slot numbers
        // jump around and must be kept in step with the id table whenever views change.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[1], (ConstraintLayout) bindings[12], (ButtonFont) bindings[10],
                (ButtonFont) bindings[14], (ButtonFont) bindings[11], (ButtonFont) bindings[15], (ConstraintLayout) bindings[4],
                (CollapsingToolbarLayout) bindings[2], (FloatingActionButton) bindings[19], (AppCompatImageView) bindings[8], (RecyclerView) bindings[17],
                (RecyclerView) bindings[18], (TextViewFont) bindings[6], (Toolbar) bindings[9], (TextViewFont) bindings[13],
                (TextViewFont) bindings[5], (TextViewFont) bindings[16], (TextViewFont) bindings[7], (FrameLayout) bindings[3]);
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        // Slot 0 has no id and was found by tag, so its tag is cleared after lookup.
        this.mCoordinator.setTag(null);
        setRootTag(root);
        // Called after the root tag is set, so the scheduled rebind runs against a fully built
        // binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there is nothing to copy into the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
