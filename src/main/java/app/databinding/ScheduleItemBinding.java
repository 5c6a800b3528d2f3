/*
 * Holds references to the views of a list item: a card container, a detail block, and three texts
 * for status, name and ID, under a ConstraintLayout root. mapBindings fills 7 slots from
 * viewsWithIds. The private constructor passes six of the slots to the superclass and keeps the
 * root locally. The flag methods only mark and clear pending rebinds because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class ScheduleItemBinding extends ScheduleItemBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Initial -1 means pending. The constructor's invalidateAll overwrites it with 1.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;


    static
    {
        includes = null;

        // The six IDs use slots 1 to 6, and the root takes slot 0, which gives the array size of
        // 7.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cv_parent, 1);
        viewsWithIds.put(R.id.ll_schedule_details, 2);
        viewsWithIds.put(R.id.ll_details, 3);
        viewsWithIds.put(R.id.txt_status, 4);
        viewsWithIds.put(R.id.txt_name, 5);
        viewsWithIds.put(R.id.txt_id, 6);
    }


    public ScheduleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes,
                viewsWithIds));
    }

    private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The superclass takes the views in its own parameter order, for example slot 6 before
        // slot 5 and slot 4. Each cast must match the layout's view class.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[3],
                (RelativeLayout) bindings[2], (TextViewFont) bindings[6]
                , (TextViewFont) bindings[5], (TextViewFont) bindings[4]);

        rootLayout = (ConstraintLayout) bindings[0];
        // The root was located by its tag rather than its ID, so the tag is cleared once the root
        // is stored.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // No views are updated, so resetting the flag is the whole of execution.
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
