/*
 * Binds a spare part row layout to the parent's image view, container and two text fields, using a
 * four-slot array filled from the inflated tree. The constructor maps the views, tags the root
 * with this binding and flags a full rebind. With no bound expressions, the dirty flag set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class AssetSpareListItemBindingImpl extends ImageRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 3 come from view ids. Slot 0 is the container, found by tag, which is why the
        // array size is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_spare_parts, 1);
        sViewsWithIds.put(R.id.txt_spare_name, 2);
        sViewsWithIds.put(R.id.txt_spare_id, 3);
    }

    public AssetSpareListItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AssetSpareListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes the parent's container field rather than a field here.
        // Arguments follow the parent's parameter order, so slot 3 (txt_spare_id) precedes slot 2
        // (txt_spare_name), and both are TextViewFont.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[2]
            );
        // The root (container) was found by its tag, and the tag is cleared once read.
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first bind pass.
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
            // Any nonzero flag, including the initial all-ones value, counts as pending.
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
