/*
 * Binds a form item made of two groups, each a ConstraintLayout, a TextViewFont and an
 * EditTextFont. mapBindings fills seven slots with the root at 0, and the constructor passes them
 * on in the superclass's order. No include is involved, so the dirty flag alone drives
 * invalidateAll(), executeBindings() and hasPendingBindings().
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.AbstractEditTextFormBinding;

public class InspectionItemBinding extends AbstractEditTextFormBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_task_description, 1);
        sViewsWithIds.put(R.id.tv_task_description, 2);
        sViewsWithIds.put(R.id.edt_task_description, 3);
        sViewsWithIds.put(R.id.cl_answer_type, 4);
        sViewsWithIds.put(R.id.tv_answer_type, 5);
        sViewsWithIds.put(R.id.edt_answer_type, 6);
    }

    private long mDirtyFlags = -1L;

    public InspectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InspectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameters are grouped by view type. First come the ConstraintLayouts at slots 4 and
        // 1, then the root at 0, then the edit fields at 6 and 3 and the text views at 5 and 2. A
        // swap between two slots of the same type would still compile but would bind the wrong
        // views.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (EditTextFont) bindings[6], (EditTextFont) bindings[3], (TextViewFont) bindings[5], (TextViewFont) bindings[2]);
        this.formLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
