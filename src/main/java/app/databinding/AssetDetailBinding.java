/*
 * Binds a twelve-slot view tree, with a ConstraintLayout at its root, to ProfileHeaderBinding's
 * view fields and tracks whether a rebind is pending. The public constructor has mapBindings
 * collect the views into an array indexed by viewIdMap. The private constructor then hands each
 * slot to the superclass, clears the root's tag and invalidates. executeBindings sets no view
 * values, so dirtyFlags is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class AssetDetailBinding extends ProfileHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.txt_serial_no goes to
     * slot 3, which the private constructor passes to super as the tenth view argument.
     */
    private static final SparseIntArray viewIdMap;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // pending-rebind flags, all set until the first invalidation
    private long dirtyFlags = -1;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_divider, 1);
        viewIdMap.put(R.id.cl_serial_no, 2);
        viewIdMap.put(R.id.txt_serial_no, 3);
        viewIdMap.put(R.id.txt_asset_no, 4);
        viewIdMap.put(R.id.txt_customer_name, 5);
        viewIdMap.put(R.id.txt_asset_location, 6);
        viewIdMap.put(R.id.txt_department_name, 7);
        viewIdMap.put(R.id.cl_image_layout, 8);
        viewIdMap.put(R.id.iv_warranty, 9);
        viewIdMap.put(R.id.ic_stop_asset, 10);
        viewIdMap.put(R.id.ic_view_line, 11);
    }
    public AssetDetailBinding(DataBindingComponent bindingComponent,
            View view) {
        // The count 12 covers slot 0 for the root plus the eleven ids in viewIdMap, and
        // includedLayouts is null because no layout is included.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includedLayouts, viewIdMap));
    }
    private AssetDetailBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (TextViewFont) bindings[6]
            , (TextViewFont) bindings[4]
            , (TextViewFont) bindings[5]
            , (TextViewFont) bindings[7]
            , (TextViewFont) bindings[3]
            , (View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
}
