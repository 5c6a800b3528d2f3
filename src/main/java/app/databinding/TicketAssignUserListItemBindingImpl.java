/*
 * Binds a user row in a ticket-assignment list, with a checkbox, profile image, user details,
 * ticket and schedule counts and an availability area. The public constructor has mapBindings
 * collect 20 views into an array. The private constructor casts the 19 id-mapped views into the
 * AbstractProfileBinding superclass and keeps the root ConstraintLayout from slot 0 itself.
 * invalidateAll, executeBindings and hasPendingBindings share one dirty flag, and no data is bound
 * into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TicketAssignUserListItemBindingImpl extends AbstractProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 to 19 in layout order; slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_layout, 1);
        sViewsWithIds.put(R.id.chk_engineer, 2);
        sViewsWithIds.put(R.id.iv_profile_image, 3);
        sViewsWithIds.put(R.id.cl_user_info, 4);
        sViewsWithIds.put(R.id.id_engineer, 5);
        sViewsWithIds.put(R.id.id_skillset, 6);
        sViewsWithIds.put(R.id.id_team, 7);
        sViewsWithIds.put(R.id.cl_count, 8);
        sViewsWithIds.put(R.id.txt_ticket_count, 9);
        sViewsWithIds.put(R.id.txt_tkt_label, 10);
        sViewsWithIds.put(R.id.txt_schedule_count, 11);
        sViewsWithIds.put(R.id.txt_schedule_label, 12);
        sViewsWithIds.put(R.id.view_line, 13);
        sViewsWithIds.put(R.id.cl_bottom_layout, 14);
        sViewsWithIds.put(R.id.v_available_indication, 15);
        sViewsWithIds.put(R.id.tv_user_status, 16);
        sViewsWithIds.put(R.id.tv_tentative_time, 17);
        sViewsWithIds.put(R.id.tv_label_call, 18);
        sViewsWithIds.put(R.id.view_line_bottom, 19);
    }
    /**
     * -1 means pending before the first pass, 1 after invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;
    // views
    private final ConstraintLayout rootLayout2;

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
        requestRebind();
    }
    public TicketAssignUserListItemBindingImpl(DataBindingComponent bindingComponent, View p_view) {
        // 20 slots hold the root plus 19 ids, the highest being view_line_bottom at 19.
        this(bindingComponent, p_view, ViewDataBinding.mapBindings(bindingComponent, p_view, 20, sIncludes, sViewsWithIds));
    }
    private TicketAssignUserListItemBindingImpl(DataBindingComponent bindingComponent, View p_view
            ,Object[] p_arguments) {
        // Arguments go in superclass order: chk_engineer (2) comes first, then cl_bottom_layout
        // (14), cl_count (8) and cl_top_layout (1). Swapping two slots of the same type would
        // still compile but would hand the wrong view to a field.
        super(bindingComponent, p_view, 0
                , (CheckBox) p_arguments[2]
                , (ConstraintLayout) p_arguments[14]
                , (ConstraintLayout) p_arguments[8]
                , (ConstraintLayout) p_arguments[1]
                , (ConstraintLayout) p_arguments[4]
                , (TextViewFont) p_arguments[5]
                , (TextViewFont) p_arguments[6]
                , (TextViewFont) p_arguments[7]
                , (de.hdodenhof.circleimageview.CircleImageView) p_arguments[3]
                , (TextViewFont) p_arguments[18]
                , (TextViewFont) p_arguments[17]
                , (TextViewFont) p_arguments[16]
                , (TextViewFont) p_arguments[11]
                , (TextViewFont) p_arguments[12]
                , (TextViewFont) p_arguments[9]
                , (TextViewFont) p_arguments[10]
                , (View) p_arguments[15]
                , (View) p_arguments[13]
                , (View) p_arguments[19]
        );
        // views
        rootLayout2 = (ConstraintLayout) p_arguments[0];
        // This tag was what let mapBindings find the root; once it is cleared, setRootTag ties the
        // binding to p_view and invalidateAll queues the first pass.
        rootLayout2.setTag(null);
        setRootTag(p_view);
        invalidateAll();

    }
}
