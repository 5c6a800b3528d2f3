/*
 * Binds the photo editor screen's views, with no binding expressions: the public constructor
 * gathers views from the root into a nine-slot array, the private one passes them to the base
 * class, and dirtyFlags tracks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class PhotoEditorBinding extends PhotoEditorBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_top_layout, 1);
        viewIds.put(R.id.cl_close_layout, 2);
        viewIds.put(R.id.txt_heading, 3);
        viewIds.put(R.id.btn_apply, 4);
        viewIds.put(R.id.photoEditorView, 5);
        viewIds.put(R.id.imgUndo, 6);
        viewIds.put(R.id.imgRedo, 7);
        viewIds.put(R.id.rvConstraintTools, 8);
    }
    private long dirtyFlags = -1;
    public PhotoEditorBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight mapped ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private PhotoEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The casts must match each slot's view type in the layout, while
        // their order follows the base constructor's parameters.
        super(bindingComponent, root, 0
            , (com.symera.telranex.utils.views.ButtonFont) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (ja.burhanrashid52.photoeditor.PhotoEditorView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
            );
        // Clears the root's binding tag once mapBindings has located it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags and schedules the first executeBindings, which only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
