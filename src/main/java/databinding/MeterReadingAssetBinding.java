/*
 * Binds an asset layout with a ConstraintLayout root, a CircleImageView, ten TextViewFont views
 * and a plain View. There are no includes. The constructor casts the thirteen slots from
 * mapBindings into the superclass's parameter order, clears the root's tag, registers the binding
 * on the root and marks it dirty. executeBindings() writes to no view and only resets the flag
 * that invalidateAll() sets.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.databinding.ProfileDetailBase;

public class MeterReadingAssetBinding extends ProfileDetailBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Id'd views with their slots in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.equip_image, 1);
        sViewsWithIds.put(R.id.tv_assets_name, 2);
        sViewsWithIds.put(R.id.tv_serial_no, 3);
        sViewsWithIds.put(R.id.model_name, 4);
        sViewsWithIds.put(R.id.tv_monitoring_point, 5);
        sViewsWithIds.put(R.id.tv_measuring_type, 6);
        sViewsWithIds.put(R.id.tv_frequency, 7);
        sViewsWithIds.put(R.id.tv_duration, 8);
        sViewsWithIds.put(R.id.et_meter_reading, 9);
        sViewsWithIds.put(R.id.separator, 10);
        sViewsWithIds.put(R.id.txt_assigned_date, 11);
        sViewsWithIds.put(R.id.txt_history, 12);
    }

    private long dirtyFlags = -1L;

    public MeterReadingAssetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the highest slot, 12, plus one for the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MeterReadingAssetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters do not follow slot order: slot 9 comes third, and slots 11 and 12 come last.
        // Adding an id'd view therefore means updating both the map above and this argument list.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (CircleImageView) bindings[1]
                , (TextViewFont) bindings[9]
                , (TextViewFont) bindings[4]
                , (View) bindings[10]
                , (TextViewFont) bindings[2]
                , (TextViewFont) bindings[8]
                , (TextViewFont) bindings[7]
                , (TextViewFont) bindings[6]
                , (TextViewFont) bindings[5]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[11]
                , (TextViewFont) bindings[12]
        );
        // rootLayout is an inherited field, so its tag can only be cleared once super() has stored
        // the views.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;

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
            // 0x1L is the only bit in use, since the constructor passes 0 local field slots.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
