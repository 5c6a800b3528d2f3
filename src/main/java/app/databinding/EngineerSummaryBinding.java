/*
 * Holds direct references to the views of a summary card: a top block with name, role and skill
 * texts, a block of two count-and-label pairs, and a divider line. mapBindings fills an 11-slot
 * array from viewsWithIds, and the private constructor casts each slot for the superclass. No
 * variables are bound, so the flag methods only record whether a rebind was requested.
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

public class EngineerSummaryBinding extends EngineerSummaryBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, so hasPendingBindings is true until executeBindings resets the flags to 0.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;


    static
    {
        includes = null;

        // Slot 0 is reserved for the root, so the ten IDs take slots 1 to 10, and the array size
        // is 11.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_top_layout, 1);
        viewsWithIds.put(R.id.txt_username, 2);
        viewsWithIds.put(R.id.txt_role, 3);
        viewsWithIds.put(R.id.txt_skillset, 4);
        viewsWithIds.put(R.id.cl_count, 5);
        viewsWithIds.put(R.id.txt_ticket_count, 6);
        viewsWithIds.put(R.id.txt_tkt_label, 7);
        viewsWithIds.put(R.id.txt_schedule_count, 8);
        viewsWithIds.put(R.id.txt_schedule_label, 9);
        viewsWithIds.put(R.id.view_line, 10);
    }


    public EngineerSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes,
                viewsWithIds));
    }

    private EngineerSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each cast must match the view class in the layout. A mismatch, such as slot 10 not being
        // a View subclass, would throw ClassCastException here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1],
                (TextViewFont) bindings[3]
                , (TextViewFont) bindings[8], (TextViewFont) bindings[9], (TextViewFont) bindings[4],
                (TextViewFont) bindings[6], (TextViewFont) bindings[7], (TextViewFont) bindings[2],
                (View) bindings[10]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that let mapBindings place the root in slot 0, since the root has no
        // entry in the ID table.
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }


    @Override
    protected void executeBindings()
    {
        // Clearing to 0 is all the execution does, because this binding updates no views.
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
