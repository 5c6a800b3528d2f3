/*
 * Concrete binding for a visitor-details screen laid out in one ConstraintLayout, with sections
 * for the visitor, the person to meet, the visit purpose, date and time, and extra contact info. A
 * static table assigns each id'd view a slot, mapBindings fills a 25-slot array from the inflated
 * tree, and the constructor casts those slots into ProfileBinding's fields in its declared order.
 * Nothing is observed or bound, so executeBindings only clears the single flag bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

/**
 * Binding with no included layouts. Slot 0 is the root ConstraintLayout, and slots 1 to 24 are
 * id'd views passed to ProfileBinding.
 */
public class VisitorDetailsBinding extends ProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts, so every slot holds a plain view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot index that the constructor relies on when casting, so changing one
        // means changing the matching cast.
        sViewsWithIds.put(R.id.txt_visitor_id, 1);
        sViewsWithIds.put(R.id.txt_visitor_status, 2);
        sViewsWithIds.put(R.id.cl_visitor, 3);
        sViewsWithIds.put(R.id.img_visitor, 4);
        sViewsWithIds.put(R.id.txt_visitor_name, 5);
        sViewsWithIds.put(R.id.txt_visitor_email, 6);
        sViewsWithIds.put(R.id.txt_visitor_contact_no, 7);
        sViewsWithIds.put(R.id.txt_to_meet, 8);
        sViewsWithIds.put(R.id.cl_contact_person, 9);
        sViewsWithIds.put(R.id.img_contact_person, 10);
        sViewsWithIds.put(R.id.txt_contact_person_name, 11);
        sViewsWithIds.put(R.id.txt_contact_email, 12);
        sViewsWithIds.put(R.id.txt_contact_person_no, 13);
        sViewsWithIds.put(R.id.txt_purpose_of_visit, 14);
        sViewsWithIds.put(R.id.cl_date_time, 15);
        sViewsWithIds.put(R.id.cl_date, 16);
        sViewsWithIds.put(R.id.iv_calendar, 17);
        sViewsWithIds.put(R.id.txt_label_date, 18);
        sViewsWithIds.put(R.id.txt_date, 19);
        sViewsWithIds.put(R.id.cl_time, 20);
        sViewsWithIds.put(R.id.iv_time, 21);
        sViewsWithIds.put(R.id.txt_label_time, 22);
        sViewsWithIds.put(R.id.txt_time, 23);
        sViewsWithIds.put(R.id.cl_contact_extra_info, 24);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // bit mask of pending bindings
    private long mDirtyFlags;

    public VisitorDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 slots: index 0 for the root plus 24 id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private VisitorDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. ProfileBinding's arguments start with the
        // contact-person container at slot 9, the date section at 16 and 15, the time section at
        // 20 and the visitor container at 3. Images, labels and values follow, ending with the
        // extra-info container at slot 24. A cast fails at run time if an id moves to a view of
        // another type.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[4], (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[21], (com.symera.telranex.utils.views.TextViewFont) bindings[12]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[11], (com.symera.telranex.utils.views.TextViewFont) bindings[13]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[19], (com.symera.telranex.utils.views.TextViewFont) bindings[18]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[22], (com.symera.telranex.utils.views.TextViewFont) bindings[14]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[23], (com.symera.telranex.utils.views.TextViewFont) bindings[8]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[7], (com.symera.telranex.utils.views.TextViewFont) bindings[6]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[1], (com.symera.telranex.utils.views.TextViewFont) bindings[5]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                );
        // All bits start set; invalidateAll replaces them with 0x1 at the end of the constructor.
        this.mDirtyFlags = -1;

        // Slot 0 is the root, held privately. Clearing its tag removes the marker mapBindings used
        // to find it, and setRootTag then ties the root to this binding.
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no local fields, 0x1 is the only rebind bit; requestRebind schedules
                // executeBindings, which clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
