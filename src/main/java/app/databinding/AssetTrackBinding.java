/*
 * Binds the asset track layout to AbstractAssetTrackBinding. mapBindings fills a four-slot array
 * from the view tree using the ID table, and the private constructor casts slots 1 to 3 into the
 * parent and keeps slot 0 as the root layout. The layout has no included layouts, so
 * executeBindings only clears dirtyFlags and hasPendingBindings depends on that flag alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class AssetTrackBinding extends AbstractAssetTrackBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsByKey;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Slot 0 is the root ConstraintLayout; slots 1 to 3 come from the IDs below.
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.cl_header_details, 1);
        viewIdsByKey.put(R.id.txt_header, 2);
        viewIdsByKey.put(R.id.rv_asset_track_list, 3);
    }

    public AssetTrackBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        4,
                        includedLayouts,
                        viewIdsByKey));
    }

    private AssetTrackBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in the order 1, 3, 2, so the header details layout, the list and
        // the header text line up with its parameters.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[3],
                (TextViewFont) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
