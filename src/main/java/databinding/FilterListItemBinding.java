/*
 * Binds a filter list row with a ConstraintLayout root and three id'd views: two TextViewFont
 * texts and an ImageView. mapBindings fills four slots, and the constructor casts them into the
 * superclass's parameter order. The dirty flag then cycles between invalidateAll(), which sets it,
 * and executeBindings(), which clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

import com.symera.maplesupport.R;

import app.databinding.ItemDetailBinding;

public class FilterListItemBinding extends ItemDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots start at 1 because mapBindings keeps slot 0 for the root.
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(com.symera.maplesupport.R.id.tv_selected_count, 2);
        viewIdMap.put(com.symera.maplesupport.R.id.more, 3);
    }

    public FilterListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private FilterListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextViewFont) bindings[1]
            , (TextViewFont) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
