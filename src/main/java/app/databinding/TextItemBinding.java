/*
 * Binds a minimal item layout: a root ConstraintLayout in slot 0 and one text in slot 1, both
 * passed to the superclass. The flag methods record and clear a pending rebind without updating
 * any views.
 */
package app.databinding;

import databinding.AttachmentListItemsBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class TextItemBinding extends AttachmentListItemsBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Initial -1 makes the binding pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;


    static
    {
        includes = null;

        // One ID at slot 1, plus the root at slot 0, gives the array size of 2 used below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_view, 1);
    }


    public TextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes,
                viewsWithIds));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextViewFont) bindings[1]);

        // layoutRoot comes from the superclass constructor, so clearing its tag must follow the
        // super call.
        layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
