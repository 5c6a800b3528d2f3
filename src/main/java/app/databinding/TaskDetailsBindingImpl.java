/*
 * Maps a task detail screen into twenty-seven slots; the screen has no bound expressions and no
 * included layouts. mapBindings walks the inflated root once. It places each view with a listed id
 * into the slot given by the static id table, and puts the root, found by its binding tag, into
 * slot 0. The private constructor then passes slots 1 to 26 to the superclass in its parameter
 * order and keeps slot 0. After construction, invalidateAll and executeBindings only set and clear
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class TaskDetailsBindingImpl extends HomeLayoutBase {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @androidx.annotation.NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Twenty-seven slots hold indices 0 to 26; 26 is the highest id-table index, so adding a view
     * at 27 means raising this count too.
     */
    public TaskDetailsBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of zero means no observable variables are tracked, which leaves bit 0x1
     * for invalidateAll. Each of slots 1 to 26 is passed once, in an order unlike the slot order.
     * Neighbouring arguments often share a type; for example, ButtonFont slots 13 and 14 have
     * TextViewFont slots 17 and 18 between them. The order must therefore follow the superclass
     * parameters exactly.
     */
    private TaskDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[13]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[17]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[18]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[15]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[19]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[24]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[22]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[5]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[21]
            );
        // Slot 0 is not in the id table; mapBindings found it by its binding tag, which is cleared
        // once the view is stored.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates the root with this binding; invalidateAll then replaces the all-ones initial
        // flag with 0x1 and requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * With no child bindings, pending work means only a nonzero flag; it is true from construction
     * until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x1 outright instead of OR-ing it in, which suffices because there is only one bit
     * to set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nothing is bound, so the pass only resets the flag; hasPendingBindings then returns false
     * until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    // view ids mapped to their binding indexes
    static {
        // Null because the layout includes no other layouts, so mapBindings creates no child
        // bindings.
        sIncludes = null;
        // Every slot from 1 to 26 appears once; slot 0 is left out because the root is found by
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.view_container, 3);
        sViewsWithIds.put(R.id.cl_task_header, 4);
        sViewsWithIds.put(R.id.txt_task_name, 5);
        sViewsWithIds.put(R.id.task_id, 6);
        sViewsWithIds.put(R.id.txt_status, 7);
        sViewsWithIds.put(R.id.iv_overdue, 8);
        sViewsWithIds.put(R.id.txt_view_all_tasks, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.task_actions, 11);
        sViewsWithIds.put(R.id.cl_accept_layout, 12);
        sViewsWithIds.put(R.id.btn_accept, 13);
        sViewsWithIds.put(R.id.btn_reject, 14);
        sViewsWithIds.put(R.id.tv_already_check_in, 15);
        sViewsWithIds.put(R.id.cl_check_layout, 16);
        sViewsWithIds.put(R.id.btn_check_in, 17);
        sViewsWithIds.put(R.id.btn_check_out, 18);
        sViewsWithIds.put(R.id.tv_tentative_duration, 19);
        sViewsWithIds.put(R.id.cl_start_schedule, 20);
        sViewsWithIds.put(R.id.view_line_top, 21);
        sViewsWithIds.put(R.id.txt_start_schedule, 22);
        sViewsWithIds.put(R.id.view_line_bottom, 23);
        sViewsWithIds.put(R.id.txt_pay_now, 24);
        sViewsWithIds.put(R.id.rv_task_details, 25);
        sViewsWithIds.put(R.id.fab_comments, 26);
    }
}
