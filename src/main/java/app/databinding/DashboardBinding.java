/*
 * Binds a collapsing screen whose view at slot 1 holds an included layout, with no expressions of
 * its own. mapBindings fills 26 slots from the id table and the include table, and the private
 * constructor passes them to the base class, links the included binding and keeps the root
 * coordinator at slot 0. Each later call also reaches the included binding: invalidateAll
 * invalidates it, executeBindings runs it after clearing this binding's flags, and
 * hasPendingBindings reports its pending work too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardBinding extends ProfileHeaderBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Included layout and id'd views with their slots in the bindings array
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The include sits inside the view at slot 1 and its binding fills slot 2, so the id table
        // starts at 3; slots 0 to 25 give the count of 26 used in the public constructor.
        sIncludes.setIncludes(1,
                new String[]{"include_single_row_calendar"},
                new int[]{2},
                new int[]{R.layout.include_single_row_calendar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.cl_user, 5);
        sViewsWithIds.put(R.id.iv_user_img, 6);
        sViewsWithIds.put(R.id.txt_user_name, 7);
        sViewsWithIds.put(R.id.txt_user_role, 8);
        sViewsWithIds.put(R.id.cl_punch_status, 9);
        sViewsWithIds.put(R.id.iv_punch_in, 10);
        sViewsWithIds.put(R.id.txt_punch_status, 11);
        sViewsWithIds.put(R.id.iv_notification, 12);
        sViewsWithIds.put(R.id.btn_schedule, 13);
        sViewsWithIds.put(R.id.btn_ticket, 14);
        sViewsWithIds.put(R.id.cl_count, 15);
        sViewsWithIds.put(R.id.txt_value_new, 16);
        sViewsWithIds.put(R.id.txt_new, 17);
        sViewsWithIds.put(R.id.txt_value_in_progress, 18);
        sViewsWithIds.put(R.id.txt_in_progress, 19);
        sViewsWithIds.put(R.id.txt_value_overdue, 20);
        sViewsWithIds.put(R.id.txt_overdue, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.toolbar_title, 23);
        sViewsWithIds.put(R.id.tv_selected_status, 24);
        sViewsWithIds.put(R.id.content_frame, 25);
    }

    private final CoordinatorLayout rootCoordinator;

    /**
     * Starts at -1L, so this binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves dirty bit 0x1. Arguments follow the base class's order. Slot 1 is
        // passed as clApp and slot 2 as a CalendarBinding, and either cast fails if the
        // layout differs.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (TextViewFont) bindings[13]
                , (TextViewFont) bindings[14]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (CollapsingToolbarLayout) bindings[4]
                , (FrameLayout) bindings[25]
                , (CalendarBinding) bindings[2]
                , (ImageView) bindings[12]
                , (ImageView) bindings[10]
                , (CircleImageView) bindings[6]
                , (Toolbar) bindings[22]
                , (TextView) bindings[23]
                , (TextViewFont) bindings[24]
                , (TextViewFont) bindings[19]
                , (TextViewFont) bindings[17]
                , (TextViewFont) bindings[21]
                , (TextViewFont) bindings[11]
                , (TextViewFont) bindings[7]
                , (TextViewFont) bindings[8]
                , (TextViewFont) bindings[18]
                , (TextViewFont) bindings[16]
                , (TextViewFont) bindings[20]
        );
        // Slot 1 was found through its tag, not an id; clearing it leaves no binding tag on the
        // view.
        this.clApp.setTag(null);
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        this.setContainedBinding(includedHeader);
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;

        }
        // Runs after the flags are cleared, so one pass from this binding also flushes any pending
        // work in the included layout.
        ViewDataBinding.executeBindingsOn(includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the child is dirty.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 0x1 taken by the reserved observable slot, the invalidate-all flag moves to the
            // next bit, 0x2.
            this.dirtyFlags = 0x2L;
        }
        // Invalidating the child too means a full rebind here also covers the included layout.
        includedHeader.invalidateAll();
        requestRebind();
    }
}
