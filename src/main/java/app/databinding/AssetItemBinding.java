/*
 * Binds an item layout of five views and binds no variables. The constructor finds the views
 * through ViewDataBinding.mapBindings, hands them to SiteinsSaveAssetListItemBinding and marks the
 * binding dirty. invalidateAll sets mDirtyFlags nonzero and requests a rebind. executeBindings
 * then only resets the flags, and hasPendingBindings reports whether that reset is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class AssetItemBinding extends SiteinsSaveAssetListItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed here, so
        // mapBindings fills it from the root view's tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_assetId, 1);
        sViewsWithIds.put(R.id.edt_assetId, 2);
        sViewsWithIds.put(R.id.cl_qr, 3);
        sViewsWithIds.put(R.id.cl_delete, 4);
    }

    // pending rebind flags; -1 until the first invalidation
    private long mDirtyFlags = -1;
    public AssetItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size, one more than the highest slot index, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AssetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (EditTextFont) bindings[2]
            , (TextViewFont) bindings[1]
            );
        // Clears the tag mapBindings read to find this view, before setRootTag stores this binding
        // on root.
        this.topLayout.setTag(null);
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
        requestRebind();
    }
}
