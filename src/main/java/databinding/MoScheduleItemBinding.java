/*
 * Binds a list row with a ConstraintLayout root and twenty-one id'd views: image views, linear and
 * constraint layouts, text views and a plain View. mapBindings fills twenty-two slots. The
 * constructor casts each slot into the superclass's parameter order and keeps the root itself. The
 * row has no includes or variables, so the dirty flag alone links invalidateAll(),
 * executeBindings() and hasPendingBindings().
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.IconGridBinding;

/**
 * DataBinding
 */
public class MoScheduleItemBinding extends IconGridBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots run from 1 to 21; slot 0 is kept for the root, which gives the count of 22 passed
        // to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_schedule_details, 1);
        viewsWithIds.put(R.id.img_pdf_view, 2);
        viewsWithIds.put(R.id.ll_details, 3);
        viewsWithIds.put(R.id.txt_status, 4);
        viewsWithIds.put(R.id.txt_sch_name, 5);
        viewsWithIds.put(R.id.tv_sch_id, 6);
        viewsWithIds.put(R.id.tv_equip_name, 7);
        viewsWithIds.put(R.id.tv_appointment_date, 8);
        viewsWithIds.put(R.id.iv_warranty, 9);
        viewsWithIds.put(R.id.iv_attachment, 10);
        viewsWithIds.put(R.id.iv_reassign, 11);
        viewsWithIds.put(R.id.iv_not_assigned, 12);
        viewsWithIds.put(R.id.iv_overdue, 13);
        viewsWithIds.put(R.id.vi_break_lines, 14);
        viewsWithIds.put(R.id.ll_location_dtls, 15);
        viewsWithIds.put(R.id.txt_company_name, 16);
        viewsWithIds.put(R.id.txt_asset_location, 17);
        viewsWithIds.put(R.id.txt_time, 18);
        viewsWithIds.put(R.id.ll_options, 19);
        viewsWithIds.put(R.id.txt_confirm, 20);
        viewsWithIds.put(R.id.txt_reschedule, 21);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public MoScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }

    private MoScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views grouped by type rather than by slot. Slot 2's ImageView
        // comes first, then the five AppCompatImageViews, the layouts and the text views, with
        // slot 14's View last. Any id added to the map needs a cast here at the matching parameter
        // position.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[9], (LinearLayout) bindings[3], (LinearLayout) bindings[15], (ConstraintLayout) bindings[19], (LinearLayout) bindings[1], (TextViewFont) bindings[8], (TextViewFont) bindings[7], (TextViewFont) bindings[6], (TextViewFont) bindings[17], (TextViewFont) bindings[16], (TextViewFont) bindings[20], (TextViewFont) bindings[21], (TextViewFont) bindings[5], (TextViewFont) bindings[4], (TextViewFont) bindings[18], (View) bindings[14]);
        // The root is held here because the superclass receives no parameter for slot 0.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so the 1L from invalidateAll() stays pending
            // until executeBindings() resets it.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
