/*
 * Binds a card layout with two text views, a date and a meter reading, and no includes or
 * variables. mapBindings fills three slots, the two texts go to TwoTextBinding, and the CardView
 * root stays private here. Invalidating sets one flag and requests a rebind, and executing only
 * clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class MeterReadBinding extends TwoTextBinding {

    /**
     * Null because the card includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // tv_date maps to slot 1 and tv_meterRead to slot 2, and they are passed to the superclass
        // in that order.
        viewIdMap.put(R.id.tv_date, 1);
        viewIdMap.put(R.id.tv_meterRead, 2);
    }
    // views
    private final CardView rootLayout;

    public MeterReadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private MeterReadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextViewFont) bindings[1]
            , (TextViewFont) bindings[2]
            );
        // Slot 0 has no id entry. It is the root found through its binding tag, which is cleared
        // on the next line.
        this.rootLayout = (CardView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks a full invalidate. With no local fields, it is the only bit this binding
            // uses.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are set here, so a rebind only resets the pending state.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
