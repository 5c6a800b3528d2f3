/*
 * Finds the row's views by id, passes the four id'd views to BindingBase and keeps the root
 * CardView itself. Construction runs mapBindings, clears the root's tag, records the binding on
 * the root and then invalidates, so the first pass is queued at once. mDirtyFlags is the only
 * state, and every read and write of it happens under the binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

/**
 * Binds asset_history_list_item. No variables, so executeBindings only clears the dirty state.
 */
public class AssetHistoryItemBindingImpl extends BindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings returns. Slot 0 is left for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 1);
        sViewsWithIds.put(R.id.txt_reference_id, 2);
        sViewsWithIds.put(R.id.txt_name, 3);
        sViewsWithIds.put(R.id.txt_status, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public AssetHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers slot 0 for the root plus the four id'd slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AssetHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextViewFont) bindings[2]
            , (TextViewFont) bindings[3]
            , (TextViewFont) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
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
}
