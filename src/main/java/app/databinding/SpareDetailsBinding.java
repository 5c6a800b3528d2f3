/*
 * Binds the spare details layout, with no binding expressions. The layout holds location,
 * department, unit rate, reorder level and current quantity labels, plus a quantity status image.
 * The public constructor maps the views into eight slots; the private one passes them to the base
 * class, clears the root's tag and schedules a first pass. executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class SpareDetailsBinding extends ImageTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.spare_details, 1);
        viewIds.put(R.id.txt_location, 2);
        viewIds.put(R.id.txt_department, 3);
        viewIds.put(R.id.txt_unit_rate, 4);
        viewIds.put(R.id.iv_qty_status, 5);
        viewIds.put(R.id.txt_reorder_level, 6);
        viewIds.put(R.id.txt_current_qty, 7);
    }
    private long dirtyFlags = -1;
    public SpareDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven mapped ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private SpareDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The base constructor's parameter order decides the argument order,
        // so slot numbers appear out of sequence.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[2]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // A nonzero flag, including the initial -1, means a pass is still pending.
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
