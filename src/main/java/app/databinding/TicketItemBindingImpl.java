/*
 * Binds a ticket list item showing status, defect, equipment, request number, company and raiser
 * details, dates and a row of action labels. mapBindings gathers 24 views. The private constructor
 * passes every one of them, including the root ConstraintLayout in slot 0, to the
 * SeTicketListItemBinding superclass, so this class keeps no view fields of its own. A single
 * dirty flag, set by invalidateAll and cleared by executeBindings, answers hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class TicketItemBindingImpl extends SeTicketListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 23; slot 0 is the root, located by its tag.
        sViewsWithIds.put(R.id.view_priority, 1);
        sViewsWithIds.put(R.id.cv_parent, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.iv_warranty, 4);
        sViewsWithIds.put(R.id.iv_overdue, 5);
        sViewsWithIds.put(R.id.img_pdf_view, 6);
        sViewsWithIds.put(R.id.rl_ticket_details, 7);
        sViewsWithIds.put(R.id.txt_ticket_status, 8);
        sViewsWithIds.put(R.id.txt_defect, 9);
        sViewsWithIds.put(R.id.txt_ticket_equip_title, 10);
        sViewsWithIds.put(R.id.txt_request_no, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.ll_company_details, 13);
        sViewsWithIds.put(R.id.txt_company_name, 14);
        sViewsWithIds.put(R.id.txt_raised_by, 15);
        sViewsWithIds.put(R.id.txt_assigned_date, 16);
        sViewsWithIds.put(R.id.txt_time, 17);
        sViewsWithIds.put(R.id.ll_options, 18);
        sViewsWithIds.put(R.id.tv_label_track, 19);
        sViewsWithIds.put(R.id.tv_label_accept, 20);
        sViewsWithIds.put(R.id.tv_label_reject, 21);
        sViewsWithIds.put(R.id.tv_label_call, 22);
        sViewsWithIds.put(R.id.tv_label_solution_bank, 23);
    }
    /**
     * -1 makes the first hasPendingBindings call true; the flag becomes 0 after executeBindings
     * and 1 after invalidateAll.
     */
    private long mDirtyFlags = -1;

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
    public TicketItemBindingImpl(DataBindingComponent bindingComponent, View p_view) {
        // 24 slots hold the root plus 23 ids, with tv_label_solution_bank last at 23.
        this(bindingComponent, p_view, ViewDataBinding.mapBindings(bindingComponent, p_view, 24, sIncludes, sViewsWithIds));
    }
    private TicketItemBindingImpl(DataBindingComponent bindingComponent, View p_view
            ,Object[] p_arguments) {
        // Superclass order differs from slot order: cv_parent (2) is cast to LinearLayout and
        // passed first, the root (0) sits eighth, and view_priority (1) is the last argument, cast
        // to View. Keeping each cast in step with the layout avoids ClassCastException.
        super(bindingComponent, p_view, 0
                , (LinearLayout) p_arguments[2]
                , (View) p_arguments[12]
                , (ImageView) p_arguments[6]
                , (AppCompatImageView) p_arguments[5]
                , (AppCompatImageView) p_arguments[4]
                , (ConstraintLayout) p_arguments[13]
                , (ConstraintLayout) p_arguments[18]
                , (ConstraintLayout) p_arguments[0]
                , (RelativeLayout) p_arguments[3]
                , (RelativeLayout) p_arguments[7]
                , (TextViewFont) p_arguments[20]
                , (TextViewFont) p_arguments[22]
                , (TextViewFont) p_arguments[21]
                , (TextViewFont) p_arguments[23]
                , (TextViewFont) p_arguments[19]
                , (TextViewFont) p_arguments[16]
                , (TextViewFont) p_arguments[14]
                , (TextViewFont) p_arguments[9]
                , (TextViewFont) p_arguments[15]
                , (TextViewFont) p_arguments[11]
                , (TextViewFont) p_arguments[10]
                , (TextViewFont) p_arguments[8]
                , (TextViewFont) p_arguments[17]
                , (View) p_arguments[1]
        );
        // views
        secondPanel.setTag(null);
        // The tag cleared just above is the one mapBindings used to find the root; setRootTag then
        // records this binding on p_view.
        setRootTag(p_view);
        // Queues the first pass, which only resets the flag.
        invalidateAll();

    }
}
