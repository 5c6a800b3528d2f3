/*
 * Binds a four-slot menu item card, a CardView root holding a layout with an icon and a title, to
 * ItemActionBinding's fields. executeBindings sets no view values, so dirtyFlags only records
 * whether a rebind is pending. invalidateAll in the constructor sets it, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class MenuItemBinding extends ItemActionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers index the bindings array; for example R.id.menu_title goes to slot 3, which is
     * passed to super as the TextViewFont.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.layout_, 1);
        viewIdMap.put(R.id.img_icn, 2);
        viewIdMap.put(R.id.menu_title, 3);
    }
    private final androidx.cardview.widget.CardView cardView;

    public MenuItemBinding(DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }
    private MenuItemBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextViewFont) bindings[3]
            );
        this.cardView = (CardView) bindings[0];
        // Clears the tag mapBindings used to find the root, and setRootTag then marks the root
        // with this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the invalidate-all bit when the binding has no local fields.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    // pending-rebind flags, all set until the first invalidation
    private long dirtyFlags = 0xffffffffffffffffL;
}
