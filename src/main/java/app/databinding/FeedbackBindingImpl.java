/*
 * Binds a feedback form whose content layout embeds a signature pad include. The form also has a
 * rating list, acknowledgment and feedback text, a comment field and yes/no buttons. The includes
 * table says slot 1, the content layout, holds signature_pad_view with its binding in slot 2.
 * viewIdMap places ten more ids in slots 3 to 12, for 13 slots in all. The included binding is
 * registered as a child, and invalidateAll, hasPendingBindings and executeBindings each pass
 * through to it, so both layouts bind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class FeedbackBindingImpl extends FormBinding3  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        // The 13 must equal the slot count given to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(1
            , new String[] {"signature_pad_view"}
            , new int[] {2}
            , new int[] {R.layout.signature_pad_view});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.txt_heading, 3);
        viewIdMap.put(R.id.rv_rating_view, 4);
        viewIdMap.put(R.id.tv_ack_heading, 5);
        viewIdMap.put(R.id.txt_ack_comments, 6);
        viewIdMap.put(R.id.tv_feedback_heading, 7);
        viewIdMap.put(R.id.edt_comments, 8);
        viewIdMap.put(R.id.cl_bottom, 9);
        viewIdMap.put(R.id.second_view, 10);
        viewIdMap.put(R.id.btn_no, 11);
        viewIdMap.put(R.id.btn_yes, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }
    private FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts one observed local field, the signature binding. That field takes bit 0x1,
        // so the whole-binding flag moves to 0x2.
        super(bindingComponent, root, 1
            , (ButtonFont) bindings[11]
            , (ButtonFont) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (EditTextFont) bindings[8]
            , (SignatureBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (View) bindings[10]
            , (TextViewFont) bindings[5]
            , (TextViewFont) bindings[7]
            , (TextViewFont) bindings[6]
            , (TextViewFont) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Must follow the super call, which sets the field. After this call the child's pending
        // work is tracked through this binding.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so the next pass reruns it in full.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is still owed if the child has work, even when this binding's own flag is clear.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Binds the signature layout after this binding's flag is reset, so each parent pass also
        // covers the child.
        ViewDataBinding.executeBindingsOn(includedToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
