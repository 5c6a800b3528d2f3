/*
 * Binds a customer acknowledgement view: a text, a RelativeLayout holding a SignaturePad, and a
 * clear button, inside a ConstraintLayout root. It extends SignaturePadBinding from the
 * databinding package, which receives the four mapped views through its constructor. No includes
 * or variables exist, so the rebinding methods only track one invalidate flag.
 */
package app.databinding;

import databinding.SignaturePadBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class SignaturePadViewBindingImpl extends SignaturePadBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        // Slots 1 to 4 follow the layout ids in order, so the mapBindings array size is 5
        // including the root in slot 0.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_customer_ack, 1);
        viewIdMap.put(R.id.rl_signature_pad, 2);
        viewIdMap.put(R.id.signature_pad, 3);
        viewIdMap.put(R.id.clear_button, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public SignaturePadViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private SignaturePadViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The clear button in slot 4 is passed first, and the text in slot 1 last, to match the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (ButtonFont) bindings[4]
            , (RelativeLayout) bindings[2]
            , (SignaturePad) bindings[3]
            , (TextViewFont) bindings[1]
            );
        // The root has no id entry and is located through its binding tag. Clearing the tag
        // afterwards leaves no lookup marker on the view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit, and narrows dirtyFlags to 0x1 before
        // the first rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used, since the local field count passed to super is 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, because no view here has a bound expression.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
