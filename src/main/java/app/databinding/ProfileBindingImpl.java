/*
 * Binds a profile card to typed fields and evaluates no expressions. The card holds an image,
 * name, role and skill text, ticket and schedule counts with labels, and a divider. mapBindings
 * fills 12 slots: slot 0 is the root constraint layout kept here, and slots 1 to 11 go to the
 * superclass in its parameter order. There are no variables or observed fields, so setVariable and
 * onFieldChange do no work. Each binding pass just clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileBindingImpl extends ProfileBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.cl_top_layout, 1);
        viewIdMap.put(R.id.iv_profile_image, 2);
        viewIdMap.put(R.id.txt_username, 3);
        viewIdMap.put(R.id.txt_role, 4);
        viewIdMap.put(R.id.txt_skillset, 5);
        viewIdMap.put(R.id.cl_count, 6);
        viewIdMap.put(R.id.txt_ticket_count, 7);
        viewIdMap.put(R.id.txt_tkt_label, 8);
        viewIdMap.put(R.id.txt_schedule_count, 9);
        viewIdMap.put(R.id.txt_schedule_label, 10);
        viewIdMap.put(R.id.view_line, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields leaves the whole-binding flag at bit 0x1. Slot 6 comes first
        // because the superclass takes the count layout before the top layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (CircleImageView) bindings[2]
            , (TextViewFont) bindings[4]
            , (TextViewFont) bindings[9]
            , (TextViewFont) bindings[10]
            , (TextViewFont) bindings[5]
            , (TextViewFont) bindings[7]
            , (TextViewFont) bindings[8]
            , (TextViewFont) bindings[3]
            , (View) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings is true until that
        // first pass runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing it, so no variable can change what is shown.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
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
