/*
 * Wires the downtime form's seventeen-slot view tree, including an included signature pad layout,
 * to its superclass fields. mapBindings fills the bindings array, the constructor passes the slots
 * on, and each override handles this binding's own dirtyFlags before turning to layoutSignature.
 * The nested binding is never touched while this binding's lock is held.
 */
package app.databinding;

import databinding.SignaturePadBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

/**
 * Binding for the downtime form. It owns one nested binding, layoutSignature, so each override
 * below also handles that binding.
 */
public class DowntimeBinding extends ActivityViewCheckListCompletionLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        // The include sits inside slot 1, the ConstraintLayout, and its SignaturePadBinding lands
        // in slot 2; the size 17 passed to mapBindings covers slots 0 through 16.
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includedLayouts.setIncludes(1, new String[]{"signature_pad_view"}
            , new int[]{2}, new int[]{R.layout.signature_pad_view});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.txt_prob_identified, 3);
        viewIdMap.put(R.id.txt_status, 4);
        viewIdMap.put(R.id.view_line, 5);
        viewIdMap.put(R.id.tv_downtime, 6);
        viewIdMap.put(R.id.cl_downtime, 7);
        viewIdMap.put(R.id.edt_down_time_hours, 8);
        viewIdMap.put(R.id.tv_downtime_hours, 9);
        viewIdMap.put(R.id.edt_down_time_mins, 10);
        viewIdMap.put(R.id.tv_downtime_mins, 11);
        viewIdMap.put(R.id.edt_comments, 12);
        viewIdMap.put(R.id.cl_verify_otp, 13);
        viewIdMap.put(R.id.tv_verify_otp, 14);
        viewIdMap.put(R.id.edt_otp, 15);
        viewIdMap.put(R.id.btn_resend, 16);
    }
    private final androidx.core.widget.NestedScrollView scrollView;

    public DowntimeBinding(DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, includedLayouts, viewIdMap));
    }
    private DowntimeBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ButtonFont) bindings[16]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[13]
            , (EditTextFont) bindings[12]
            , (EditTextFont) bindings[8]
            , (EditTextFont) bindings[10]
            , (EditTextFont) bindings[15]
            , (SignaturePadBinding) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextViewFont) bindings[6]
            , (TextViewFont) bindings[9]
            , (TextViewFont) bindings[11]
            , (TextViewFont) bindings[14]
            , (TextViewFont) bindings[3]
            , (TextViewFont) bindings[4]
            , (View) bindings[5]
            );
        // layoutSignature is a superclass field, so it can only be read after super(...) has
        // returned.
        setContainedBinding(layoutSignature);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // layoutFooter is a superclass field set from one of the slots above; clearing its tag,
        // like the root's, removes the marker mapBindings used to find it.
        this.layoutFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs after the outer flags are cleared, so any pending work in the signature pad is
        // executed within the same pass.
        ViewDataBinding.executeBindingsOn(layoutSignature);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the synchronized block ends, so a nested binding with pending work is
        // enough to report true even when this binding's flags are clear.
        if (layoutSignature.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 belongs to the one local field passed to super, so the invalidate-all bit here
            // is 0x2, where the bindings with no local fields use 0x1.
            dirtyFlags = 0x2L;
        }
        // The nested binding is invalidated before requestRebind, so the scheduled pass finds it
        // pending and executeBindingsOn refreshes it.
        layoutSignature.invalidateAll();
        requestRebind();
    }

    // pending-rebind flags, all set until the first invalidation
    private long dirtyFlags = 0xffffffffffffffffL;
}
