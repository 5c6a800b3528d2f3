/*
 * Binds the ticket-details screen: a coordinator layout with a collapsing app bar, toolbar, ticket
 * header, action buttons, completion options and a details list. mapBindings collects 41 views,
 * with two tagged layouts in slots 0 and 1 and 39 ids in slots 2 to 40. The private constructor
 * casts all 39 id-mapped views into the AbstractDetailBinding superclass, and this class keeps the
 * two tagged layouts. invalidateAll marks a dirty flag and schedules executeBindings, which only
 * clears the flag because no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class TicketDetailsBindingImpl extends AbstractDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 go to the coordinator and root constraint
        // layouts, which mapBindings finds by their tags.
        sViewsWithIds.put(R.id.ticket_menu, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.view_container, 5);
        sViewsWithIds.put(R.id.cl_ticket_header, 6);
        sViewsWithIds.put(R.id.txt_defect_type, 7);
        sViewsWithIds.put(R.id.tct_tid, 8);
        sViewsWithIds.put(R.id.txt_status, 9);
        sViewsWithIds.put(R.id.iv_overdue, 10);
        sViewsWithIds.put(R.id.txt_reassign, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.ticket_actions, 13);
        sViewsWithIds.put(R.id.txt_pay_now, 14);
        sViewsWithIds.put(R.id.txt_spare_reassign, 15);
        sViewsWithIds.put(R.id.cl_accept_layout, 16);
        sViewsWithIds.put(R.id.btn_accept, 17);
        sViewsWithIds.put(R.id.btn_reject, 18);
        sViewsWithIds.put(R.id.tv_already_check_in, 19);
        sViewsWithIds.put(R.id.cl_check_in_view_layout, 20);
        sViewsWithIds.put(R.id.btn_check_in, 21);
        sViewsWithIds.put(R.id.btn_check_out, 22);
        sViewsWithIds.put(R.id.tv_tentative_duration, 23);
        sViewsWithIds.put(R.id.cl_completion_options, 24);
        sViewsWithIds.put(R.id.view_line_top, 25);
        sViewsWithIds.put(R.id.ticket_completion_options, 26);
        sViewsWithIds.put(R.id.cl_req_spare, 27);
        sViewsWithIds.put(R.id.iv_spare_parts, 28);
        sViewsWithIds.put(R.id.txt_spare_parts, 29);
        sViewsWithIds.put(R.id.cl_req_for_support, 30);
        sViewsWithIds.put(R.id.iv_req_for_support, 31);
        sViewsWithIds.put(R.id.txt_req_for_support, 32);
        sViewsWithIds.put(R.id.cl_fixed_on_trial, 33);
        sViewsWithIds.put(R.id.iv_fixed_on_trial, 34);
        sViewsWithIds.put(R.id.txt_fixed_on_trial, 35);
        sViewsWithIds.put(R.id.cl_fixed, 36);
        sViewsWithIds.put(R.id.iv_fixed, 37);
        sViewsWithIds.put(R.id.txt_fixed, 38);
        sViewsWithIds.put(R.id.view_line_bottom, 39);
        sViewsWithIds.put(R.id.recycler_details, 40);
    }
    /**
     * -1 until the first executeBindings, so hasPendingBindings is true right after construction.
     */
    private long mDirtyFlags = -1;
    // views
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Both root layouts are held only so their tags can be cleared.
     */
    private final ConstraintLayout rootConstraintLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // requestRebind defers executeBindings to the binding framework rather than running it
        // inline.
        requestRebind();
    }
    public TicketDetailsBindingImpl(DataBindingComponent bindingComponent, View p_view) {
        // 41 slots: 0 and 1 for the tagged layouts and 2 to 40 for the ids, with recycler_details
        // last.
        this(bindingComponent, p_view, ViewDataBinding.mapBindings(bindingComponent, p_view, 41, sIncludes, sViewsWithIds));
    }
    private TicketDetailsBindingImpl(DataBindingComponent bindingComponent, View p_view
            ,Object[] p_arguments) {
        // Arguments follow superclass order, not slot order: app_bar (3) comes first. btn_check_in
        // (21) and btn_check_out (22) are cast to TextViewFont, txt_pay_now (14) to ButtonFont,
        // iv_overdue (10) to AppCompatImageView and ticket_menu (2) to plain View. Each cast must
        // match the view class in the layout, or construction throws ClassCastException.
        super(bindingComponent, p_view, 0
                , (AppBarLayout) p_arguments[3]
                , (ButtonFont) p_arguments[17]
                , (TextViewFont) p_arguments[21]
                , (TextViewFont) p_arguments[22]
                , (ButtonFont) p_arguments[18]
                , (ConstraintLayout) p_arguments[16]
                , (ConstraintLayout) p_arguments[20]
                , (ConstraintLayout) p_arguments[24]
                , (ConstraintLayout) p_arguments[36]
                , (ConstraintLayout) p_arguments[33]
                , (ConstraintLayout) p_arguments[30]
                , (ConstraintLayout) p_arguments[27]
                , (ConstraintLayout) p_arguments[6]
                , (CollapsingToolbarLayout) p_arguments[4]
                , (android.widget.ImageView) p_arguments[37]
                , (android.widget.ImageView) p_arguments[34]
                , (androidx.appcompat.widget.AppCompatImageView) p_arguments[10]
                , (android.widget.ImageView) p_arguments[31]
                , (android.widget.ImageView) p_arguments[28]
                , (RecyclerView) p_arguments[40]
                , (TextViewFont) p_arguments[8]
                , (ConstraintLayout) p_arguments[13]
                , (ConstraintLayout) p_arguments[26]
                , (View) p_arguments[2]
                , (Toolbar) p_arguments[12]
                , (TextViewFont) p_arguments[19]
                , (TextViewFont) p_arguments[23]
                , (TextViewFont) p_arguments[7]
                , (TextViewFont) p_arguments[38]
                , (TextViewFont) p_arguments[35]
                , (ButtonFont) p_arguments[14]
                , (TextViewFont) p_arguments[11]
                , (TextViewFont) p_arguments[32]
                , (TextViewFont) p_arguments[29]
                , (TextViewFont) p_arguments[15]
                , (TextViewFont) p_arguments[9]
                , (FrameLayout) p_arguments[5]
                , (View) p_arguments[39]
                , (View) p_arguments[25]
        );
        // views
        coordinatorLayout = (CoordinatorLayout) p_arguments[0];
        // Slot 0's tag is cleared once mapping has read it.
        coordinatorLayout.setTag(null);
        rootConstraintLayout = (ConstraintLayout) p_arguments[1];
        // The nested layout in slot 1 was also found by tag, so its tag is cleared the same way
        // before setRootTag ties this binding to p_view.
        rootConstraintLayout.setTag(null);
        setRootTag(p_view);
        // Sets the flag to 1 and requests the first binding pass.
        invalidateAll();

    }
}
