/*
 * Binds a spare stock row into AvatarBinding and keeps a one-bit dirty flag with nothing to bind.
 * The public constructor maps the row into twelve slots, the root plus ids 1 to 11. The private
 * constructor casts each slot, in index order, into the base constructor. invalidateAll marks the
 * row dirty and schedules a rebind, executeBindings only clears the mark, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.TextViewFont;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a spare stock list row (spare_stock_list_adapter): an image, an avatar and eight texts,
 * all handed to AvatarBinding. It binds no variables.
 */
public class SpareDetailBinding extends AvatarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the ids in order, from iv_spare_image at 1 to txt_spare_date at 11.
        // They must stay below the 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_spare_image, 1);
        sViewsWithIds.put(R.id.cl_spare_details, 2);
        sViewsWithIds.put(R.id.civ_spare_avatar, 3);
        sViewsWithIds.put(R.id.txt_spare_name, 4);
        sViewsWithIds.put(R.id.txt_spare_code, 5);
        sViewsWithIds.put(R.id.txt_spare_qty, 6);
        sViewsWithIds.put(R.id.txt_spare_location, 7);
        sViewsWithIds.put(R.id.txt_spare_unit, 8);
        sViewsWithIds.put(R.id.txt_spare_price, 9);
        sViewsWithIds.put(R.id.txt_spare_status, 10);
        sViewsWithIds.put(R.id.txt_spare_date, 11);
    }


    /**
     * -1L sets every bit, so the row counts as pending from creation. invalidateAll then keeps
     * only bit 0.
     */
    private long mDirtyFlags = -1L;

    public SpareDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SpareDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in bindings[0] is also the base class's first view argument. The other eleven
        // slots follow in order, so bindings[4] is txt_spare_name.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (CircleImageView) bindings[3]
                , (TextViewFont) bindings[4]
                , (TextViewFont) bindings[5]
                , (TextViewFont) bindings[6]
                , (TextViewFont) bindings[7]
                , (TextViewFont) bindings[8]
                , (TextViewFont) bindings[9]
                , (TextViewFont) bindings[10]
                , (TextViewFont) bindings[11]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // ViewDataBinding schedules the pass that ends in executeBindings.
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
