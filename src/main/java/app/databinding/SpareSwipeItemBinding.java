/*
 * Binds a swipeable spare part card. The card has a swipe container holding edit and delete icons,
 * and a content area with an image and text fields for name, category, quantity, unit cost, cost
 * and statuses. The public constructor has the library fill a 14-slot array, and the private one
 * hands thirteen slots to the parent and keeps the card root here. Nothing is bound by expression,
 * so the dirty flag set by invalidateAll and cleared by executeBindings is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class SpareSwipeItemBinding extends SwipeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 come from ids. Slot 0 is the card root, found by tag, which gives the
        // array size 14.
        sViewsWithIds.put(R.id.swipe_item, 1);
        sViewsWithIds.put(R.id.edit_delete, 2);
        sViewsWithIds.put(R.id.spare_edit, 3);
        sViewsWithIds.put(R.id.spare_delete, 4);
        sViewsWithIds.put(R.id.cl_parent, 5);
        sViewsWithIds.put(R.id.spare_image, 6);
        sViewsWithIds.put(R.id.txt_consume_status, 7);
        sViewsWithIds.put(R.id.spare_name, 8);
        sViewsWithIds.put(R.id.spare_category, 9);
        sViewsWithIds.put(R.id.txt_qty, 10);
        sViewsWithIds.put(R.id.txt_unitcost, 11);
        sViewsWithIds.put(R.id.txt_cost, 12);
        sViewsWithIds.put(R.id.txt_status, 13);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardRoot;

    public SpareSwipeItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SpareSwipeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Several share a type:
        // slots 4 (spare_delete) and 3 (spare_edit) are both ImageView, and the last five are all
        // TextViewFont, so a misordered line compiles and binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[8]
            , (com.daimajia.swipe.SwipeLayout) bindings[1]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[12]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[10]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[13]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[11]
            );
        // The root is a CardView kept private to this class. Its tag is cleared after mapBindings
        // used it to find slot 0.
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass instead of running it now, so repeated invalidations before the next
        // frame lead to one pass.
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            // After this, the binding reports no pending work until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
