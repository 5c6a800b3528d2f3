/*
 * Binds a service form to typed fields and evaluates no expressions. The form has frequency, asset
 * count and price edit fields, an asset model spinner and a service task list, each in its own
 * container. mapBindings fills 17 slots from viewIdMap. The private constructor passes every slot,
 * the root in slot 0 included, to the superclass. The root is then reached through the superclass
 * field, its tag is cleared and the first pass is scheduled; after that the dirty flag alone
 * tracks pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class ServiceFormBindingImpl extends FilterFormBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_servicename, 1);
        viewIdMap.put(R.id.cl_nooffreq, 2);
        viewIdMap.put(R.id.tv_nooffreq, 3);
        viewIdMap.put(R.id.edt_nooffreq, 4);
        viewIdMap.put(R.id.cl_noofasset, 5);
        viewIdMap.put(R.id.tv_noofasset, 6);
        viewIdMap.put(R.id.edt_noofasset, 7);
        viewIdMap.put(R.id.cl_serviceprice, 8);
        viewIdMap.put(R.id.tv_serviceprice, 9);
        viewIdMap.put(R.id.edt_serviceprice, 10);
        viewIdMap.put(R.id.cl_assetmodel, 11);
        viewIdMap.put(R.id.tv_assetmodel, 12);
        viewIdMap.put(R.id.spr_assetmodel, 13);
        viewIdMap.put(R.id.cl_se, 14);
        viewIdMap.put(R.id.tv_view, 15);
        viewIdMap.put(R.id.rv_servicetask, 16);
    }

    public ServiceFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is one root slot plus the 16 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewIdMap));
    }
    private ServiceFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is handed to the superclass as one of its constraint layouts rather
        // than kept in a field of this class.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (EditTextFont) bindings[7]
            , (EditTextFont) bindings[4]
            , (EditTextFont) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (AppCompatSpinner) bindings[13]
            , (TextViewFont) bindings[12]
            , (TextViewFont) bindings[6]
            , (TextViewFont) bindings[3]
            , (TextViewFont) bindings[1]
            , (TextViewFont) bindings[9]
            , (TextViewFont) bindings[15]
            );
        // rootLayout is not declared in this class, so this uses a field of FilterFormBinding2.
        // That field must be non-null once the super call returns.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the whole-binding bit and the only one, since no fields are observed.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
