/*
 * Binds a ticket details screen built as nested containers. The root NestedScrollView in slot 0
 * holds a ConstraintLayout in slot 1. Sixteen included row layouts sit under that ConstraintLayout
 * in slots 2 to 17, and thirty-one views found by id take slots 18 to 48. The constructor has
 * mapBindings fill this 49-slot array, passes the typed views and child bindings to the
 * superclass, and links each of the sixteen children as a contained binding. invalidateAll,
 * hasPendingBindings and executeBindings each act first on dirtyFlags, guarded by this object's
 * monitor, and then on all sixteen children, so the screen and its rows refresh as one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

/**
 * Reaches its child bindings through inherited fields such as attachmentRow and lifeRow; this
 * class itself holds only the two container views and dirtyFlags.
 */
public class TicketGeneralDetailsBindingImpl extends databinding.TicketGeneralDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    /**
     * Starts at -1 so pending work is reported even before the constructor's invalidateAll sets
     * the single invalidate bit.
     */
    private long dirtyFlags = -1;

    static {
        // Sized 49 to match the slot count given to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(49);
        // All sixteen includes sit under slot 1, the ConstraintLayout, not under the scroll view
        // in slot 0. The three details_header_item entries land in slots 2, 7 and 15, and the
        // thirteen ticket_general_details_list_item entries fill the rest of slots 2 to 17.
        INCLUDES.setIncludes(1, new String[]{"details_header_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "details_header_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "details_header_item", "ticket_general_details_list_item", "ticket_general_details_list_item"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17}, new int[]{com.symera.maplesupport.R.layout.details_header_item, com.symera.maplesupport.R.layout.ticket_general_details_list_item, com.symera.maplesupport.R.layout.ticket_general_details_list_item, com.symera.maplesupport.R.layout.ticket_general_details_list_item,
                com.symera.maplesupport.R.layout.ticket_general_details_list_item, com.symera.maplesupport.R.layout.details_header_item, com.symera.maplesupport.R.layout.ticket_general_details_list_item, com.symera.maplesupport.R.layout.ticket_general_details_list_item,
                com.symera.maplesupport.R.layout.ticket_general_details_list_item, com.symera.maplesupport.R.layout.ticket_general_details_list_item, com.symera.maplesupport.R.layout.ticket_general_details_list_item, com.symera.maplesupport.R.layout.ticket_general_details_list_item,
                com.symera.maplesupport.R.layout.ticket_general_details_list_item, com.symera.maplesupport.R.layout.details_header_item, com.symera.maplesupport.R.layout.ticket_general_details_list_item, com.symera.maplesupport.R.layout.ticket_general_details_list_item});
        // Each id maps to one slot from 18 to 48 in listed order. A new view found by id would
        // need slot 49, with the counts passed to mapBindings and IncludedLayouts each raised by
        // one.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.txt_pay_now, 18);
        SPARSE_VIEW_IDS.put(R.id.cl_ticket_id, 19);
        SPARSE_VIEW_IDS.put(R.id.txt_ticket_id_heading, 20);
        SPARSE_VIEW_IDS.put(R.id.txt_ticket_id_value, 21);
        SPARSE_VIEW_IDS.put(R.id.txt_raised_on, 22);
        SPARSE_VIEW_IDS.put(R.id.txt_last_updated, 23);
        SPARSE_VIEW_IDS.put(R.id.cl_severity, 24);
        SPARSE_VIEW_IDS.put(R.id.txt_severity_heading, 25);
        SPARSE_VIEW_IDS.put(R.id.txt_severity_value, 26);
        SPARSE_VIEW_IDS.put(R.id.cl_ticket_status, 27);
        SPARSE_VIEW_IDS.put(R.id.txt_ticket_status, 28);
        SPARSE_VIEW_IDS.put(R.id.cl_ratings, 29);
        SPARSE_VIEW_IDS.put(R.id.txt_ratings_heading, 30);
        SPARSE_VIEW_IDS.put(R.id.ll_poor, 31);
        SPARSE_VIEW_IDS.put(R.id.iv_poor, 32);
        SPARSE_VIEW_IDS.put(R.id.tv_rating_poor, 33);
        SPARSE_VIEW_IDS.put(R.id.ll_average, 34);
        SPARSE_VIEW_IDS.put(R.id.iv_average, 35);
        SPARSE_VIEW_IDS.put(R.id.tv_rating_avg, 36);
        SPARSE_VIEW_IDS.put(R.id.ll_good, 37);
        SPARSE_VIEW_IDS.put(R.id.iv_good, 38);
        SPARSE_VIEW_IDS.put(R.id.tv_rating_good, 39);
        SPARSE_VIEW_IDS.put(R.id.ll_very_good, 40);
        SPARSE_VIEW_IDS.put(R.id.iv_very_good, 41);
        SPARSE_VIEW_IDS.put(R.id.tv_rating_excellent, 42);
        SPARSE_VIEW_IDS.put(R.id.ll_excellent, 43);
        SPARSE_VIEW_IDS.put(R.id.iv_excellent, 44);
        SPARSE_VIEW_IDS.put(R.id.tv_rating_outstanding, 45);
        SPARSE_VIEW_IDS.put(R.id.cl_signature, 46);
        SPARSE_VIEW_IDS.put(R.id.txt_signature_heading, 47);
        SPARSE_VIEW_IDS.put(R.id.iv_signature, 48);
    }

    public TicketGeneralDetailsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        // 49 is slot 48, the highest id slot, plus one; a smaller count would leave no room for
        // the later slots.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 49, INCLUDES, SPARSE_VIEW_IDS));
    }

    private TicketGeneralDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 counts the included bindings. Argument order follows the superclass constructor,
        // so slot 29 comes first and slots are passed out of order. Slots 15, 7 and 2, the header
        // layouts, are cast to SingleTextBinding and every other include slot to
        // TitleValueBinding, so changing an include's layout means changing its cast here.
        super(bindingComponent, root, 16
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (TitleValueBinding) bindings[16]
                , (TitleValueBinding) bindings[10]
                , (TitleValueBinding) bindings[3]
                , (TitleValueBinding) bindings[8]
                , (TitleValueBinding) bindings[12]
                , (TitleValueBinding) bindings[14]
                , (TitleValueBinding) bindings[11]
                , (SingleTextBinding) bindings[15]
                , (SingleTextBinding) bindings[7]
                , (SingleTextBinding) bindings[2]
                , (TitleValueBinding) bindings[9]
                , (TitleValueBinding) bindings[13]
                , (TitleValueBinding) bindings[4]
                , (TitleValueBinding) bindings[5]
                , (TitleValueBinding) bindings[6]
                , (TitleValueBinding) bindings[17]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[40]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[36]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[42]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[39]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[45]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[33]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[23]
                , (com.symera.telranex.utils.views.ButtonFont) bindings[18]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[22]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[30]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[25]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[26]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[47]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[20]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[21]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[28]
        );
        // The two containers are kept here rather than in the superclass, and their tags are
        // cleared only after mapBindings has read them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Each of the sixteen children is registered once, using the fields the super call
        // assigned; an added include needs a line here and one in each of the three methods below.
        setContainedBinding(this.statusRow);
        setContainedBinding(this.dateRow);
        setContainedBinding(this.assetRow);
        setContainedBinding(this.ownerRow);
        setContainedBinding(this.locationRow);
        setContainedBinding(this.modelRow);
        setContainedBinding(this.serialRow);
        setContainedBinding(this.remarksText);
        setContainedBinding(this.noteRow);
        setContainedBinding(this.attachmentRow);
        setContainedBinding(this.costRow);
        setContainedBinding(this.vendorRow);
        setContainedBinding(this.categoryRow);
        setContainedBinding(this.warrantyRow);
        setContainedBinding(this.purchaseRow);
        setContainedBinding(this.lifeRow);
        setRootTag(root);
        // Runs last since it dereferences every child field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10000 is 1 << 16, the first bit above the sixteen counted by the super call.
            dirtyFlags = 0x10000L;
        }
        // Each child is reset too, so one call here forces every row to rebind along with this
        // layout.
        attachmentRow.invalidateAll();
        assetRow.invalidateAll();
        categoryRow.invalidateAll();
        warrantyRow.invalidateAll();
        purchaseRow.invalidateAll();
        noteRow.invalidateAll();
        ownerRow.invalidateAll();
        costRow.invalidateAll();
        dateRow.invalidateAll();
        serialRow.invalidateAll();
        locationRow.invalidateAll();
        vendorRow.invalidateAll();
        modelRow.invalidateAll();
        remarksText.invalidateAll();
        statusRow.invalidateAll();
        lifeRow.invalidateAll();
        // Requested once all sixteen children are marked, so the pass it schedules sees them all
        // as dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flag is read under the lock. The children are then asked one at a time outside
        // it, stopping at the first that reports work, so the result is true if any of the
        // seventeen sources is pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (attachmentRow.hasPendingBindings()) {
            return true;
        }
        if (assetRow.hasPendingBindings()) {
            return true;
        }
        if (categoryRow.hasPendingBindings()) {
            return true;
        }
        if (warrantyRow.hasPendingBindings()) {
            return true;
        }
        if (purchaseRow.hasPendingBindings()) {
            return true;
        }
        if (noteRow.hasPendingBindings()) {
            return true;
        }
        if (ownerRow.hasPendingBindings()) {
            return true;
        }
        if (costRow.hasPendingBindings()) {
            return true;
        }
        if (dateRow.hasPendingBindings()) {
            return true;
        }
        if (serialRow.hasPendingBindings()) {
            return true;
        }
        if (locationRow.hasPendingBindings()) {
            return true;
        }
        if (vendorRow.hasPendingBindings()) {
            return true;
        }
        if (modelRow.hasPendingBindings()) {
            return true;
        }
        if (remarksText.hasPendingBindings()) {
            return true;
        }
        if (statusRow.hasPendingBindings()) {
            return true;
        }
        if (lifeRow.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all sixteen children are clean.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the children run, so an invalidateAll arriving during the
        // pass sets it again instead of being lost.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // This layout binds no value of its own, so the pass is these sixteen child passes in a
        // fixed order, attachmentRow first and lifeRow last.
        androidx.databinding.ViewDataBinding.executeBindingsOn(attachmentRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(assetRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(categoryRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(warrantyRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(purchaseRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(noteRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(ownerRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(costRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(dateRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(serialRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(locationRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(vendorRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(modelRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(remarksText);
        androidx.databinding.ViewDataBinding.executeBindingsOn(statusRow);
        androidx.databinding.ViewDataBinding.executeBindingsOn(lifeRow);
    }
}
