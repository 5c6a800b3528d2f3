/*
 * Wraps the ticket form's view tree. The static id table gives each named view a slot, and
 * mapBindings fills a ten-slot array from the tree. The constructor hands slots 1 to 9 to the
 * superclass and keeps slot 0, the root, itself. After construction the binding is marked dirty,
 * and executeBindings then only clears that flag, since nothing here writes data into the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CreateTicketLayoutBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Binding for new_create_ticket_layout: the create ticket form, top to bottom.
 */
public class CreateTicketBinding extends CreateTicketLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here must agree with the casts in the private constructor. For example,
        // et_custom_defect is slot 3, so bindings[3] is cast to EditTextFont and passed third.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_fields, 1);
        sViewsWithIds.put(R.id.et_task_title, 2);
        sViewsWithIds.put(R.id.et_custom_defect, 3);
        sViewsWithIds.put(R.id.et_comments, 4);
        sViewsWithIds.put(R.id.cl_attachments, 5);
        sViewsWithIds.put(R.id.tv_attachments_max, 6);
        sViewsWithIds.put(R.id.rv_attachments, 7);
        sViewsWithIds.put(R.id.cb_assign_to_me, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CreateTicketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is slot 0 for the root plus the nine id slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CreateTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (EditTextFont) bindings[2]
                , (EditTextFont) bindings[3]
                , (EditTextFont) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (TextViewFont) bindings[6]
                , (RecyclerView) bindings[7]
                , (CheckBox) bindings[8]
                , (ButtonFont) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
