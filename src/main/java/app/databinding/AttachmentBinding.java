/*
 * Connects a scrolling layout to its superclass fields and keeps one nested binding in step with
 * it. The public constructor has mapBindings fill eight slots from the static include and id
 * tables, and the private constructor casts each slot to its view type. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under a lock and pass each call on to
 * includedNav.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.symera.maplesupport.R;

public class AttachmentBinding extends VmAppointmentRequestProofDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits inside slot 1, the inner ConstraintLayout. Its binding lands in slot 2,
        // which the private constructor casts to ImageTextLayoutBinding.
        sIncludes.setIncludes(1, new String[] {"attachment_image_list_item"},
                new int[] {2},
                new int[] {R.layout.attachment_image_list_item});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot. For example, btn_add_photo fills slot 7, which reaches the
        // superclass as the first ButtonFont argument.
        sViewsWithIds.put(R.id.txt_id_proof, 3);
        sViewsWithIds.put(R.id.pager_proof, 4);
        sViewsWithIds.put(R.id.btn_add_proof, 5);
        sViewsWithIds.put(R.id.txt_photo, 6);
        sViewsWithIds.put(R.id.btn_add_photo, 7);
    }

    public AttachmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AttachmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (com.symera.telranex.utils.views.ButtonFont) bindings[7], (com.symera.telranex.utils.views.ButtonFont) bindings[5], (ImageTextLayoutBinding) bindings[2], (ViewPager) bindings[4], (com.symera.telranex.utils.views.TextViewFont) bindings[3], (com.symera.telranex.utils.views.TextViewFont) bindings[6]);
        // Marks includedNav as nested in this binding, so its rebind requests are routed through
        // this outer binding.
        this.setContainedBinding(this.includedNav);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run by this point, because field initializers
        // run right after super returns. This call replaces that value with 0x2 and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        includedNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedNav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the nested layout is bound. An invalidateAll that arrives
            // during the pass therefore sets it again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedNav);
    }
    // non-zero while a rebind is pending; starts with every bit set
    private long mDirtyFlags = 0xffffffffffffffffL;
}
