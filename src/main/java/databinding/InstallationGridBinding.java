/*
 * Binds a file item through a five-slot array; the item shows an image, a ring progress bar and a
 * file name inside a progress container. The root goes to the parent's innerRingWithText field
 * rather than to a field here. The constructor clears the root's lookup tag, tags it with this
 * binding and flags a rebind. The dirty flag is the only state, set by invalidateAll and cleared
 * by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import app.databinding.ProgressRingBinding;

public class InstallationGridBinding extends ProgressRingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids fill slots 1 to 4 in the same order the parent takes them, so slot order and
        // argument order agree here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_progress_bar, 1);
        sViewsWithIds.put(R.id.img_view, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.txt_file_name, 4);
    }

    public InstallationGridBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InstallationGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the parent as innerRingWithText. Slots 0 and 1 are both ConstraintLayout, so listing
        // them in the wrong order swaps them without error.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.symera.telranex.feature.utils.RingProgressBar) bindings[3]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[4]
            );
        // innerRingWithText is the root from slot 0. Clearing the tag that located it comes before
        // setRootTag tags it with this binding.
        this.innerRingWithText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first pass.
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
            // No expressions are bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
