/*
 * Binds a coordinator-based screen that nests two included layouts inside the view at slot 2, and
 * holds references to a toolbar, a bottom bar and previous and submit buttons. mapBindings fills
 * 11 slots from both the includes table and viewsWithIds. The private constructor passes the slots
 * to the superclass and then attaches the two included bindings as children. Invalidation, pending
 * checks and execution cascade from this binding into both children, so driving this binding also
 * drives them.
 */
package app.databinding;

import databinding.ActivityViewCheckListBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.maplesupport.R;

public class CheckListCompletionBinding extends ActivityViewCheckListBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, which has every bit set, so the binding reads as pending until the
     * constructor's invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    @NonNull
    private final AppBarLayout appBarLayout;

    @NonNull
    private final ConstraintLayout constraintLayout;


    static
    {
        // The size 11 matches the slot count given to mapBindings. setIncludes(2, ...) declares
        // that the two included layouts sit inside the view at slot 2 and receive slots 4 and 5
        // with their layout resources.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(2, new String[]{"fragment_recyclerview", "activity_view_check_list_completion_layout"},
                new int[]{4, 5}, new int[]{R.layout.fragment_recyclerview, R.layout.activity_view_check_list_completion_layout});

        viewsWithIds = new SparseIntArray();
        // Slots 0, 1 and 2 are absent from this table. Those three container views are found
        // through their binding tags rather than their IDs.
        viewsWithIds.put(R.id.tool_bar, 3);
        viewsWithIds.put(R.id.cl_bottom, 6);
        viewsWithIds.put(R.id.cl_btn_prev, 7);
        viewsWithIds.put(R.id.btn_prev, 8);
        viewsWithIds.put(R.id.cl_btn_next, 9);
        viewsWithIds.put(R.id.btn_submit, 10);
    }


    public CheckListCompletionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes,
                viewsWithIds));
    }

    private CheckListCompletionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 2 passed here matches the two included bindings. The casts on slots 4 and 5 depend
        // on the include table above listing the layouts in that order.
        super(bindingComponent, root, 2, (ButtonFont) bindings[8],
                (ButtonFont) bindings[10], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[7]
                , (ActivityViewCheckListCompletionLayoutBinding) bindings[5],
                (FragmentRecyclerviewBinding) bindings[4], (View) bindings[3]);

        // Makes this binding the container of each child, so a rebind request from a child is
        // routed through this binding.
        setContainedBinding(includedItem);
        setContainedBinding(includedToolbar);

        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        appBarLayout = (AppBarLayout) bindings[1];
        appBarLayout.setTag(null);
        constraintLayout = (ConstraintLayout) bindings[2];
        // Clears the tags on the three container views after mapBindings has used them to fill
        // slots 0 to 2.
        constraintLayout.setTag(null);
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
        // Nothing is bound at this level, so executing the two children is the only work done
        // after the flags are reset.
        executeBindingsOn(includedToolbar);
        executeBindingsOn(includedItem);
    }

    @Override
    public boolean hasPendingBindings()
    {
        // The lock covers only the read of this binding's own flags. The checks on the children
        // run outside it, and the first dirty one returns true.
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings())
        {
            return true;
        }
        if (includedItem.hasPendingBindings())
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
            // Sets bit 2 (value 4). hasPendingBindings treats any non-zero value as pending.
            dirtyFlags = 4;
        }
        includedToolbar.invalidateAll();
        // Both children are invalidated before requestRebind, so the pass that gets scheduled
        // finds them dirty as well.
        includedItem.invalidateAll();
        requestRebind();
    }

}
