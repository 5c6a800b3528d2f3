/*
 * Binds a bottom-sheet layout that has no variables. The static table maps six view ids to slots 1
 * to 6, and mapBindings resolves them, together with the root at slot 0, into a seven-entry array.
 * The private constructor casts that array into the parent's fields and then marks everything
 * dirty. invalidateAll sets a single flag and calls requestRebind, hasPendingBindings reports
 * whether the flag is still set, and executeBindings clears it, so the three share mDirtyFlags
 * under a lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skyfishjy.library.RippleBackground;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

/**
 * Binds ble_scanner_bottom_sheet: the scanning ripple around a device image, two status texts and
 * the stop button. No variables, so executeBindings only clears the dirty state.
 */
public class DeviceScanBinding extends BleScannerBottomSheetBinding {

    /**
     * A null include table means this layout has no included layouts to bind.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.ripple_background, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.text_view1, 4);
        sViewsWithIds.put(R.id.text_view2, 5);
        sViewsWithIds.put(R.id.stop_button, 6);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this value with 1
     * before any rebind can run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public DeviceScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six ids in sViewsWithIds. Adding a mapped view means adding
        // an entry and raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot given in sViewsWithIds, for example slot 3 is image_view
        // and is cast to ImageView. The argument order must follow the parent constructor's
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (RippleBackground) bindings[2]
            , (ButtonFont) bindings[6]
            , (TextViewFont) bindings[4]
            , (TextViewFont) bindings[5]
            );
        // Slot 0 is the root, which is kept as a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 stands for a full rebind, because no variable bits exist.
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
            // There is nothing to bind, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
