/*
 * Binds the asset-details layout to typed view fields and evaluates no expressions. A static
 * id-to-slot map tells mapBindings where each view it finds should go. The private constructor
 * then casts those slots into the superclass fields, and the CardView in slot 0 is the layout
 * root. Construction ends with invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings only clears that flag, so hasPendingBindings is true from construction until the
 * first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssetDetailsBindingImpl extends AssetDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each entry maps a view id to its index in the bindings array. Slot 0 is kept for the root,
     * so the mapped ids take slots 1 through 10.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.cl_asset_details, 1);
        viewIdMap.put(R.id.equip_image, 2);
        viewIdMap.put(R.id.txt_asset_count, 3);
        viewIdMap.put(R.id.txt_asset_name, 4);
        viewIdMap.put(R.id.txt_manufacturer, 5);
        viewIdMap.put(R.id.txt_category, 6);
        viewIdMap.put(R.id.txt_model, 7);
        viewIdMap.put(R.id.txt_measuring_equipment, 8);
        viewIdMap.put(R.id.iv_indicator, 9);
        viewIdMap.put(R.id.rv_serial_list, 10);
    }

    public AssetDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 11 passed to mapBindings is the array size: one root slot plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }
    private AssetDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. Slot 1 goes first and
        // the root in slot 0 second, so a wrong index here would cast the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[9]
            , (RecyclerView) bindings[10]
            , (TextViewFont) bindings[3]
            , (TextViewFont) bindings[4]
            , (TextViewFont) bindings[6]
            , (TextViewFont) bindings[5]
            , (TextViewFont) bindings[8]
            , (TextViewFont) bindings[7]
            );
        // The CardView is the root, so clearing its tag after mapping frees the tag for other use.
        // setRootTag then attaches this binding to the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No local fields are observed, so bit 0x1 is the only flag and means the whole
                // binding is dirty.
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
