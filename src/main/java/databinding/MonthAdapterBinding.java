/*
 * Binds the month cell layout. mapBindings fills a two-slot array: the root LinearLayout in slot 0
 * and the one id-mapped TextView in slot 1, which is exposed as the public textView field. With no
 * variables, the dirty flag only records that a rebind was requested, and executeBindings just
 * clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

/**
 * Binding for month_adapter: one month name cell (MonthAdapter finds its text view by id).
 */
public class MonthAdapterBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is taken by the root, so this id goes in slot 1 and the array size passed to
        // mapBindings is 2.
        sViewsWithIds.put(R.id.textView, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public MonthAdapterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MonthAdapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Public, and never written by executeBindings, so any text it shows comes from outside
        // this binding.
        this.textView = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 start value with the single full-rebind bit; any nonzero value makes
            // hasPendingBindings return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
