/*
 * Binds a details panel whose root directly includes one header layout, and holds references to a
 * close block, two texts and a divider line. mapBindings fills 6 slots. The included header gets
 * slot 1 from the includes table, and the other views get slots 2 to 5 by ID. The constructor
 * attaches the header as a child binding. Invalidation, pending checks and execution then pass
 * from this binding to the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class WorkOrderDetailsBinding extends WorkOrderDetailsBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, so the binding reads as pending until executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;


    static
    {
        // setIncludes(0, ...) places the header layout inside the root at slot 0 and gives its
        // binding slot 1. The 6 matches the slot count passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"details_header_item"},
                new int[]{1}, new int[]{R.layout.details_header_item});

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_close, 2);
        viewsWithIds.put(R.id.tv_work_order, 3);
        viewsWithIds.put(R.id.view_line, 4);
        viewsWithIds.put(R.id.tv_spare_parts, 5);
    }


    public WorkOrderDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes,
                viewsWithIds));
    }

    private WorkOrderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 1 passed here matches the single included binding. Slot 1 is cast to
        // SingleTextBinding, so the included layout must inflate to that binding type.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[2], (SingleTextBinding) bindings[1],
                (TextViewFont) bindings[5]
                , (TextViewFont) bindings[3], (View) bindings[4]);

        // Makes this binding the header's container, so a header rebind request is routed through
        // this binding.
        setContainedBinding(detailsHeader);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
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
        // Runs the header's pending work after this binding's own flags are cleared. Nothing at
        // this level is bound.
        executeBindingsOn(detailsHeader);
    }


    @Override
    public boolean hasPendingBindings()
    {
        // Only this binding's own flag is read under the lock. The header's check runs afterwards,
        // and it is reached only when the own flag is 0.
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        if (detailsHeader.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Sets bit 1 (value 2). Any non-zero value counts as pending.
            dirtyFlags = 2;
        }
        // The header is invalidated before requestRebind, so one scheduled pass covers both
        // bindings.
        detailsHeader.invalidateAll();
        requestRebind();
    }

}
