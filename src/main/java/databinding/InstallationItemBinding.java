/*
 * Binds an item layout with a document image, a progress container, a second image, a ring
 * progress bar and a file-name text, with no bound expressions. mapBindings fills six slots, root
 * at 0 and the five ids at 1 to 5, which the private constructor casts and passes to the
 * superclass, where the root becomes rootLayout. invalidateAll sets the dirty flag to 1 and
 * schedules a rebind, and executeBindings clears it; hasPendingBindings is true only in between.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.feature.utils.RingProgressBar;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.AbstractProgressBinding;

public class InstallationItemBinding extends AbstractProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.doc_image, 1);
        sViewsWithIds.put(R.id.cl_progress_bar, 2);
        sViewsWithIds.put(R.id.img_view, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.txt_file_name, 5);
    }

    private long mDirtyFlags = -1L;

    public InstallationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InstallationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is slots 0, 2, 1, 3, 4, 5: the two ConstraintLayouts first, then the two images,
        // the progress bar and the text.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2], (ImageView) bindings[1],
                (ImageView) bindings[3], (RingProgressBar) bindings[4], (TextViewFont) bindings[5]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared; with no bound expressions there are no view updates to apply.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
