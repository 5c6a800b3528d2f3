/*
 * Binds a small selectable item: a root ConstraintLayout in slot 0 and two texts, a name and a
 * price, in slots 1 and 2, all handed to the superclass. mapBindings fills the 3 slots from
 * viewsWithIds and the root's tag. The flag methods mark and clear a pending rebind without
 * updating any views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.FeatureWorkOrderSpareSelectItemBinding;

public class SpareSelectItemBinding extends FeatureWorkOrderSpareSelectItemBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Initial -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1L;


    static
    {
        includes = null;

        // Two IDs at slots 1 and 2, plus the root at slot 0, give the array size of 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_spare_name, 1);
        viewsWithIds.put(R.id.txt_spare_price, 2);
    }


    public SpareSelectItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds));
    }

    private SpareSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Both text slots are cast to TextViewFont, so the layout must declare that class for
        // them, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextViewFont) bindings[1],
                (TextViewFont) bindings[2]);

        // layoutRoot is set by the superclass from slot 0, so this must follow the super call. The
        // root was found by its tag, which is cleared here.
        layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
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
            // Any non-zero value means pending. The rebind requested next will reset it to 0
            // through executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
