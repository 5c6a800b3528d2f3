/*
 * Binds a four-slot barcode scanning screen to BarcodeScannerBinding's fields: a coordinator root
 * with an app bar, a toolbar and a DecoratedBarcodeView. The root and app bar are kept in local
 * fields. Since executeBindings sets no view values, dirtyFlags alone tracks a pending rebind:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScannerBinding extends BarcodeScannerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only slots 2 and 3 have ids here; slot 0, the root, and slot 1, the app bar, are found by
     * mapBindings through their binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tool_bar, 2);
        viewIdMap.put(R.id.zxing_barcode_scanner, 3);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final AppBarLayout appBar;

    public ScannerBinding(DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }
    private ScannerBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (DecoratedBarcodeView) bindings[3]
            );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        // Clearing the tags removes the markers mapBindings used, so neither view keeps a leftover
        // tag.
        this.appBar.setTag(null);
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

    // pending-rebind flags, all set until the first invalidation
    private long dirtyFlags = 0xffffffffffffffffL;
}
