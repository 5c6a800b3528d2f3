/*
 * Concrete data binding for a 9-slot layout that contains one included layout whose binding it
 * owns. mapBindings places the included vm_meet_detail_layout binding at slot 4, inside the body
 * layout at slot 2, and the superclass receives it together with five other views.
 * executeBindings, hasPendingBindings and invalidateAll each act on this binding first and then on
 * includedItem.
 */
package app.databinding;

import databinding.VmDetailsLayoutBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class VisitorPassBinding extends VmDetailsLayoutBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarLayout layoutAppBar;
    private final ConstraintLayout layoutBody;
    private final CoordinatorLayout layoutCoordinator;
    private long dirtyFlags;

    public VisitorPassBinding(DataBindingComponent bindingComponent, View view)
    {
        // 9 slots: three tagged containers, one include and five views found by ID.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private VisitorPassBinding(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        // 1 is the local field count, matching the single included binding passed at slot 4.
        super(bindingComponent, view, 1, (ConstraintLayout)bindings[5], (ConstraintLayout)bindings[6], (ProfileBinding)bindings[4], (ImageView)bindings[8], (View)bindings[3], (TextViewFont)bindings[7]);
        dirtyFlags = -1L;
        // Makes this binding the container of includedItem, so the child's rebind requests go
        // through it.
        setContainedBinding(includedItem);
        layoutCoordinator = (CoordinatorLayout)bindings[0];
        // Slots 0 to 2 are found by tag, so each tag is cleared once the reference is held.
        layoutCoordinator.setTag(null);
        layoutAppBar = (AppBarLayout)bindings[1];
        layoutAppBar.setTag(null);
        layoutBody = (ConstraintLayout)bindings[2];
        layoutBody.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
        }
        // Nothing of its own to evaluate, so the work is forwarded to the included binding.
        executeBindingsOn(includedItem);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L)
            {
                return true;
            }
        }
        boolean flag;
        // Reached only when the own flags are zero; the answer then depends solely on the child.
        if (!includedItem.hasPendingBindings())
        {
            flag = false;
        } else
        {
            flag = true;
        }
        return flag;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 2L is bit 1, the bit just above the one local field. It replaces earlier flags
            // rather than adding to them.
            dirtyFlags = 2L;
        }
        // The child is invalidated before requestRebind, so the scheduled pass treats it as dirty
        // too.
        includedItem.invalidateAll();
        requestRebind();
    }

    static 
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 2, the body ConstraintLayout, is the parent of the include whose binding fills slot
        // 4.
        sIncludes.setIncludes(2, new String[] {
            "vm_meet_detail_layout"
        }, new int[] {
            4
        }, new int[] {
            R.layout.vm_meet_detail_layout
        });
        // IDs fill slots 3 and 5 to 8; slots 0 to 2 come from tags and slot 4 from the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.cl_view, 5);
        sViewsWithIds.put(R.id.cl_visitor_badge, 6);
        sViewsWithIds.put(R.id.txt_visitor_badge, 7);
        sViewsWithIds.put(R.id.iv_visitor_pass, 8);
    }
}
