/*
 * Binds a card item that shows a defect, its root cause and its solution, with a label for each
 * and a separator. The constructor resolves ten slots with mapBindings, passes every view to
 * CardListBinding and then marks itself dirty. No variables are bound, so executeBindings only
 * clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class DefectDetailsItemBinding extends CardListBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 9 are looked up by id; slot 0, the CardView root, is filled from its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_parent, 1);
        sViewsWithIds.put(R.id.ll_defect, 2);
        sViewsWithIds.put(R.id.txt_label_defect, 3);
        sViewsWithIds.put(R.id.txt_label_root_cause, 4);
        sViewsWithIds.put(R.id.txt_label_solution, 5);
        sViewsWithIds.put(R.id.view_separator, 6);
        sViewsWithIds.put(R.id.txt_defect, 7);
        sViewsWithIds.put(R.id.txt_root_cause, 8);
        sViewsWithIds.put(R.id.txt_solution, 9);
    }

    // pending rebind flags; -1 until the first invalidation
    private long mDirtyFlags = -1;
    public DefectDetailsItemBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, for indexes 0 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DefectDetailsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (CardView) bindings[0]
            , (TextViewFont) bindings[7]
            , (TextViewFont) bindings[3]
            , (TextViewFont) bindings[4]
            , (TextViewFont) bindings[5]
            , (TextViewFont) bindings[8]
            , (TextViewFont) bindings[9]
            , (View) bindings[6]
            );
        // Clears the tag that let mapBindings find this view, before setRootTag stores this
        // binding on root.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Returns true both at -1, before any invalidation, and at 1, after invalidateAll,
            // until executeBindings sets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which resets the flags to 0.
        requestRebind();
    }
}
