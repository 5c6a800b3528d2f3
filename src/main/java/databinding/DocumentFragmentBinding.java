/*
 * Exposes the document screen's three named views as public fields for callers. They are read from
 * a four-slot array that mapBindings fills using the static id table, and the ConstraintLayout
 * root is kept privately. The class extends ViewDataBinding directly, so it declares those fields
 * itself rather than receiving them through a superclass constructor. After construction the only
 * binding work is clearing a dirty flag, and nothing here writes to the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Binding for fragment_document: the document list, the text shown when it is empty (primaryText) and the save text (secondaryText, id txt_save, which DocumentFragment's click handler checks).
 */
public class DocumentFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextViewFont primaryText;
    @NonNull
    public final TextViewFont secondaryText;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // txt_save takes slot 3, which is why secondaryText is read from bindings[3].
        sViewsWithIds.put(R.id.list_view, 1);
        sViewsWithIds.put(R.id.primary_text, 2);
        sViewsWithIds.put(R.id.txt_save, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1, with every bit set, and the constructor's invalidateAll replaces it with 0x1.
     * Any nonzero value reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    public DocumentFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DocumentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.listView = (RecyclerView) bindings[1];
        this.primaryText = (TextViewFont) bindings[2];
        this.secondaryText = (TextViewFont) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings, which clears the flag back to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
