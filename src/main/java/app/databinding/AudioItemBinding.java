/*
 * Concrete binding for the audio item layout: the public constructor has mapBindings collect the
 * layout's views into a five-slot array using the id table in the static block, and the private
 * constructor casts the slots and hands them to AudioBaseBinding. It binds no variables, so the
 * dirty-flag methods only track whether a rebind is pending: invalidateAll sets the flag and
 * requests a rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class AudioItemBinding extends AudioBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout audioParentLayout;
    private long mDirtyFlags;

    public AudioItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AudioItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (cl_audio_parent) becomes audioLayout, slot 4 (ic_close) becomes audioIcon, and
        // slot 3 (txt_duration) fills both duration fields; the base drops slot 2.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextViewFont) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.audioParentLayout = (ConstraintLayout) bindings[0];
        this.audioParentLayout.setTag(null);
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
        sViewsWithIds.put(R.id.cl_audio_parent, 1);
        sViewsWithIds.put(R.id.img_audio, 2);
        sViewsWithIds.put(R.id.txt_duration, 3);
        sViewsWithIds.put(R.id.ic_close, 4);
    }
}
