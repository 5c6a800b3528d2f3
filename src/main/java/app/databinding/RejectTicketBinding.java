/*
 * Holds references to the views of a rejection form inside a LinearLayout root: a radio group with
 * two choices, a spinner, a comment input, a divider, and cancel and reject buttons in an options
 * bar. mapBindings fills 14 slots using viewsWithIds, and the private constructor casts them into
 * the superclass in the order its constructor expects. No variables are bound, so the dirty flag
 * only tells the framework whether an empty rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.RadioButtonFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class RejectTicketBinding extends RejectTicketBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, so the binding counts as pending from the moment it exists until
     * executeBindings sets the flag to 0.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;


    static
    {
        includes = null;

        // The thirteen IDs take slots 1 to 13, and slot 0 is kept for the root. If an ID is added,
        // the slot count of 14 below must grow with it.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_label_reason, 1);
        viewsWithIds.put(R.id.id_radio_group, 2);
        viewsWithIds.put(R.id.id_reject_entire, 3);
        viewsWithIds.put(R.id.id_task_start_from, 4);
        viewsWithIds.put(R.id.spinner, 5);
        viewsWithIds.put(R.id.tv_label_reject_reason, 6);
        viewsWithIds.put(R.id.edt_reject_comments, 7);
        viewsWithIds.put(R.id.divider, 8);
        viewsWithIds.put(R.id.ll_options, 9);
        viewsWithIds.put(R.id.track_layout, 10);
        viewsWithIds.put(R.id.btn_reject_cancel, 11);
        viewsWithIds.put(R.id.accept_ticket_layout, 12);
        viewsWithIds.put(R.id.btn_reject, 13);
    }


    public RejectTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes,
                viewsWithIds));
    }

    private RejectTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The argument order follows the superclass constructor, not the slot order. For example,
        // slot 12 comes first and slot 1 comes near the end. Each cast must match the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[12], (ButtonFont) bindings[13],
                (ButtonFont) bindings[11]
                , (View) bindings[8], (EditTextFont) bindings[7], (RadioGroup) bindings[2],
                (RadioButtonFont) bindings[3], (RadioButtonFont) bindings[4], (LinearLayout) bindings[9]
                , (Spinner) bindings[5], (RelativeLayout) bindings[10], (TextViewFont) bindings[1],
                (TextViewFont) bindings[6]);

        rootLayout = (LinearLayout) bindings[0];
        // The root is not in the ID table, so it was placed by its tag. Clearing the tag here
        // removes that marker.
        rootLayout.setTag(null);
        setRootTag(root);
        // Requested last, so that rootLayout and the root tag are set before any rebind runs.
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
            // A non-zero flag from either the initial -1 or invalidateAll's 1 yields true.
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
