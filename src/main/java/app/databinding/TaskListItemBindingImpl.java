/*
 * Binds a task list item view that has no includes and no bound values. mapBindings fills a
 * 23-slot array: slot 0 is the root ConstraintLayout and slots 1 to 22 are the views listed by id.
 * The constructor passes these to the superclass as typed views. After that the class only tracks
 * dirtyFlags under this object's monitor: invalidateAll marks it and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class TaskListItemBindingImpl extends TaskListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout7;
    /**
     * Starts at -1, every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the value to one bit.
     */
    private long dirtyFlags = -1;

    static {
        // A null include table tells mapBindings that this layout embeds no other binding.
        INCLUDES = null;
        // Keys are view ids and values are the slots each view takes in the array mapBindings
        // returns. The slots run 1 to 22 without gaps, so the 23 in the constructor is the top
        // slot plus one.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.cv_parent, 1);
        SPARSE_VIEW_IDS.put(R.id.ll_schedule_details, 2);
        SPARSE_VIEW_IDS.put(R.id.ll_details, 3);
        SPARSE_VIEW_IDS.put(R.id.txt_task_status, 4);
        SPARSE_VIEW_IDS.put(R.id.txt_schedule_name, 5);
        SPARSE_VIEW_IDS.put(R.id.txt_schedule_id, 6);
        SPARSE_VIEW_IDS.put(R.id.txt_task_name, 7);
        SPARSE_VIEW_IDS.put(R.id.txt_ticket_equip_title, 8);
        SPARSE_VIEW_IDS.put(R.id.iv_warranty, 9);
        SPARSE_VIEW_IDS.put(R.id.iv_attachment, 10);
        SPARSE_VIEW_IDS.put(R.id.iv_overdue, 11);
        SPARSE_VIEW_IDS.put(R.id.vi_break_lines, 12);
        SPARSE_VIEW_IDS.put(R.id.ll_location_dtls, 13);
        SPARSE_VIEW_IDS.put(R.id.txt_company_name, 14);
        SPARSE_VIEW_IDS.put(R.id.txt_asset_location, 15);
        SPARSE_VIEW_IDS.put(R.id.ll_time_details, 16);
        SPARSE_VIEW_IDS.put(R.id.txt_task_sequence, 17);
        SPARSE_VIEW_IDS.put(R.id.txt_time, 18);
        SPARSE_VIEW_IDS.put(R.id.ll_options, 19);
        SPARSE_VIEW_IDS.put(R.id.txt_accept, 20);
        SPARSE_VIEW_IDS.put(R.id.txt_reject, 21);
        SPARSE_VIEW_IDS.put(R.id.txt_start_task, 22);
    }

    public TaskListItemBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 23, INCLUDES, SPARSE_VIEW_IDS));
    }

    private TaskListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed. The argument order follows the superclass
        // constructor, not slot order, so slot 1 comes first and slot 10 second.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[16]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[20]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[15]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[14]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[21]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[5]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[22]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[17]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[4]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[8]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[18]
                , (android.view.View) bindings[12]
        );
        this.rootLayout7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Done after mapping, so mapBindings has already read whatever tag it used to locate this
        // view.
        this.rootLayout7.setTag(null);
        setRootTag(root);
        // Called last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no observed fields, bit 0 serves as the invalidate-all flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // There are no included bindings, so the own flag is the whole answer.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire pass, since nothing in this layout takes a bound
            // value.
            this.dirtyFlags = 0;
        }
    }
}
