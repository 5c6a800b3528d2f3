/*
 * Maps one ticket list row into twenty-three slots; the row has no bound expressions and no
 * included layouts. mapBindings fills slots 1 to 22 from the static id table and slot 0 from the
 * root's binding tag. The private constructor hands all twenty-three slots to the superclass and
 * also keeps slot 0 as layoutTwo. The dirty flag is the only other state: invalidateAll sets it
 * and requests a pass, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class TicketsListItemBindingImpl extends IconRowBase {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Twenty-three slots hold indices 0 to 22; the highest is the id tv_label_comments.
     */
    public TicketsListItemBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 22 are each passed once, with slot 0 as the ninth argument. Eleven TextViewFont
     * arguments run back to back in the order 21, 22, 20, 17, 15, 16, 12, 11, 9, 10, 18. The order
     * must match the superclass parameters exactly, or labels land in the wrong fields while still
     * compiling.
     */
    private TicketsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[21]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[22]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[20]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[17]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[15]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[16]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[12]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[11]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[9]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[10]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[18]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the same root view already handed to the superclass; mapBindings found it by
        // its binding tag, so the tag is cleared after storing.
        this.layoutTwo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutTwo.setTag(null);
        // Associates the root with this binding before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * With no child bindings, pending work is just a nonzero flag.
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
     * With zero local fields the only flag bit is 0x1; requestRebind then schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No views are updated here; clearing the flag is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private final androidx.constraintlayout.widget.ConstraintLayout layoutTwo;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x1 before any pass
     * runs.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

    // view ids mapped to their binding indexes
    static {
        // No includes, so mapBindings creates no child bindings for this row.
        sIncludes = null;
        // Ids take slots 1 to 22, each once; slot 0 is absent because the root is found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_priority, 1);
        sViewsWithIds.put(R.id.cv_parent, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.iv_warranty, 4);
        sViewsWithIds.put(R.id.iv_not_assigned, 5);
        sViewsWithIds.put(R.id.iv_overdue, 6);
        sViewsWithIds.put(R.id.img_pdf_view, 7);
        sViewsWithIds.put(R.id.rl_ticket_details, 8);
        sViewsWithIds.put(R.id.txt_ticket_status, 9);
        sViewsWithIds.put(R.id.txt_ticket_type, 10);
        sViewsWithIds.put(R.id.txt_ticket_equip_title, 11);
        sViewsWithIds.put(R.id.txt_request_no, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.ll_company_details, 14);
        sViewsWithIds.put(R.id.txt_company_name, 15);
        sViewsWithIds.put(R.id.txt_raised_by, 16);
        sViewsWithIds.put(R.id.txt_assigned_date, 17);
        sViewsWithIds.put(R.id.txt_time, 18);
        sViewsWithIds.put(R.id.ll_options, 19);
        sViewsWithIds.put(R.id.tv_label_track, 20);
        sViewsWithIds.put(R.id.tv_label_call, 21);
        sViewsWithIds.put(R.id.tv_label_comments, 22);
    }
}
