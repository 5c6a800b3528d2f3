/*
 * Binds an item layout's views to typed fields. The public constructor has mapBindings walk the
 * inflated tree and fill a six-slot array, using the static id table to put each view in a fixed
 * slot. The private constructor casts those slots into the superclass, stores this binding on the
 * root and calls invalidateAll, which marks the binding dirty and schedules a rebind. That later
 * executeBindings pass only clears dirtyFlags, because no variable or observed field feeds any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class AudioItemBindingImpl extends ConstraintPairBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the array slot for that view id. Slot 0 is kept for the root, so the
        // highest index, 5, gives the size of 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_audio_parent, 1);
        sViewsWithIds.put(R.id.img_audio, 2);
        sViewsWithIds.put(R.id.txt_duration, 3);
        sViewsWithIds.put(R.id.txt_date, 4);
        sViewsWithIds.put(R.id.ic_close, 5);
    }

    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public AudioItemBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }
    private AudioItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings){
        // Arguments follow the superclass parameter order, not slot order. For example, slot 5
        // (ic_close) goes third and slot 2 (img_audio) fourth, and a layout view of another type
        // fails its cast with ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[4]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
                );
        this.secondContainer.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
