/*
 * Binds a screen whose root holds a divider and an included list layout. The id table and the
 * include table route mapBindings into three slots, and the constructor adopts slot 2 as the child
 * list binding. Every invalidate, pending check and execute then passes through to that child, so
 * a single call drives both bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import databinding.ActivityRecyclerViewBinding;

/**
 * Binds activity_recycler_view: a divider over the included fragment_recyclerview list. No
 * variables; the included binding is rebound with this one.
 */
public class RecyclerToolbarBindingImpl extends ActivityRecyclerViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // Index 0 is the root view that contains the include. The included view's binding goes to
        // slot 2 and is inflated from fragment_recyclerview.
        sIncludes.setIncludes(0,
            new String[] {"fragment_recyclerview"},
            new int[] {2},
            new int[] {R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public RecyclerToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field is the included binding, and setContainedBinding registers this
        // object as its container.
        super(bindingComponent, root, 1
            , (RefreshListBinding) bindings[2]
            , (View) bindings[1]
            );
        setContainedBinding(this.listContent);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 flags this binding itself. The child is invalidated separately because its dirty
            // state lives in its own flags.
            mDirtyFlags = 0x2L;
        }
        listContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the child has some, so one
        // executePendingBindings call covers both.
        if (listContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(listContent);
    }
}
