/*
 * Concrete binding for the defect detail layout: mapBindings collects an eight-slot array with the
 * root RelativeLayout in slot 0 and the ids from the static block in slots 1 to 7, and the private
 * constructor casts them into DefectBaseBinding's parameter order. There are no bound variables,
 * so invalidateAll only marks the binding dirty and schedules a rebind, and executeBindings only
 * clears the mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class DefectDetailBinding extends DefectBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout relativeLayout;
    private long mDirtyFlags;

    public DefectDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DefectDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, not slot order: slot 3 (txt_defect) feeds
        // defectText and slot 2 (txt_label_defect) feeds labelDefect. Swapping two TextViewFont
        // casts would still compile but would put the wrong view in a field.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[2]
                , (TextViewFont) bindings[4]
                , (TextViewFont) bindings[6]
                , (TextViewFont) bindings[5]
                , (TextViewFont) bindings[7]
        );
        this.mDirtyFlags = -1L;
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.txt_label_defect, 2);
        sViewsWithIds.put(R.id.txt_defect, 3);
        sViewsWithIds.put(R.id.txt_label_root_cause, 4);
        sViewsWithIds.put(R.id.txt_root_cause, 5);
        sViewsWithIds.put(R.id.txt_label_solution, 6);
        sViewsWithIds.put(R.id.txt_solution, 7);
    }
}
