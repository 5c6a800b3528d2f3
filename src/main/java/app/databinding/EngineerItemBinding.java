/*
 * Binds a list item layout's views to typed fields. mapBindings fills a 19-slot array: slot 0 is
 * the root ConstraintLayout and slots 1 to 18 come from the id table. The constructor casts each
 * slot for RadioCardBinding. With no bound variables, the dirty flag only tracks whether a rebind
 * is pending: invalidateAll sets it and schedules a pass, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * DataBinding
 */
public class EngineerItemBinding extends RadioCardBinding {

    private static final IncludedLayouts includes = null;
    /**
     * View id to slot index. Slot 0 is left out because it is the root, read directly in the
     * constructor.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_top_layout, 1);
        viewsWithIds.put(R.id.chk_engineer, 2);
        viewsWithIds.put(R.id.iv_profile_image, 3);
        viewsWithIds.put(R.id.id_engineer, 4);
        viewsWithIds.put(R.id.id_skillset, 5);
        viewsWithIds.put(R.id.id_team, 6);
        viewsWithIds.put(R.id.cl_count, 7);
        viewsWithIds.put(R.id.txt_ticket_count, 8);
        viewsWithIds.put(R.id.txt_tkt_label, 9);
        viewsWithIds.put(R.id.txt_schedule_count, 10);
        viewsWithIds.put(R.id.txt_schedule_label, 11);
        viewsWithIds.put(R.id.view_line, 12);
        viewsWithIds.put(R.id.cl_bottom_layout, 13);
        viewsWithIds.put(R.id.v_available_indication, 14);
        viewsWithIds.put(R.id.tv_user_status, 15);
        viewsWithIds.put(R.id.tv_tentative_time, 16);
        viewsWithIds.put(R.id.tv_label_call, 17);
        viewsWithIds.put(R.id.view_line_bottom, 18);
    }

    /**
     * All bits set at first, so the binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public EngineerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 19 covers the root at 0 plus the eighteen ids mapped to 1 through 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private EngineerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the id table. For example, R.id.chk_engineer maps to 2, so bindings[2] is
        // the RadioButton argument. Argument order is set by the superclass constructor, which is
        // why the slot numbers jump around.
        super(bindingComponent, root, 0, (RadioButton) bindings[2], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1], (TextViewFont) bindings[4], (TextViewFont) bindings[5], (TextViewFont) bindings[6], (CircleImageView) bindings[3], (TextViewFont) bindings[17], (TextViewFont) bindings[16], (TextViewFont) bindings[15], (TextViewFont) bindings[10], (TextViewFont) bindings[11], (TextViewFont) bindings[8], (TextViewFont) bindings[9], (View) bindings[14], (View) bindings[12], (View) bindings[18]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, so a new item binding is never left
        // clean but unbound.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so the pass only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
