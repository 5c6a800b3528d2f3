/*
 * Concrete data binding for a layout of 29 mapped views, two of which are included layouts whose
 * bindings it owns and drives. The public constructor has mapBindings walk the view tree into an
 * array, finding views by ID through sViewsWithIds and the two included layouts through sIncludes,
 * then hands typed slots to the superclass. No variables are bound here, so executeBindings only
 * clears its own dirty state and forwards to the included bindings. invalidateAll and
 * hasPendingBindings likewise cover the parent first and then both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class TicketCompletionBinding extends TechTicketFixedInstallationLayoutBinding
{

    /**
     * Describes the two included layouts: each sits inside a parent view slot and has its binding
     * stored at its own slot in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarLayout layoutAppBar;
    private final ConstraintLayout layoutAttachments;
    private final CoordinatorLayout layoutCoordinator;
    private final ConstraintLayout layoutDowntime;
    /**
     * Bit set of pending rebind work. Outside the constructor it is read and written only inside
     * synchronized(this) blocks.
     */
    private long dirtyFlags;

    public TicketCompletionBinding(DataBindingComponent bindingComponent, View view)
    {
        // 29 is the length of the bindings array, one slot for each index from 0 to 28 used below.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    private TicketCompletionBinding(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        // Each cast picks one slot from the mapped array, and the order must match the superclass
        // parameter list exactly. The 2 is the local field count handed to ViewDataBinding.
        super(bindingComponent, view, 2, (ConstraintLayout)bindings[27], (ButtonFont)bindings[26], (ButtonFont)bindings[28], (ConstraintLayout)bindings[21], (LinearLayout)bindings[9], (LinearLayout)bindings[15], (ConstraintLayout)bindings[23], (EditTextFont)bindings[19], (EditTextFont)bindings[10], (EditTextFont)bindings[12], (EditTextFont)bindings[16], (EditTextFont)bindings[25], (FiveTextBase)bindings[5], (SignatureBinding)bindings[6], (TextViewFont)bindings[18], (TextViewFont)bindings[14], (RecyclerView)bindings[20], (RecyclerView)bindings[7], (MaterialSpinner)bindings[17], (View)bindings[4], (TextViewFont)bindings[22], (TextViewFont)bindings[8], (TextViewFont)bindings[11], (TextViewFont)bindings[13], (TextViewFont)bindings[24]);
        // All bits are set so the binding starts fully dirty; invalidateAll at the end then
        // replaces this with a single bit.
        dirtyFlags = -1L;
        // Registers each included binding with this one as its container, so the child's rebind
        // requests are routed through this binding.
        setContainedBinding(ticketInfo);
        setContainedBinding(signatureSection);
        layoutCoordinator = (CoordinatorLayout)bindings[0];
        // Slots 0 to 3 are found by layout tag rather than by ID, so each tag is cleared once the
        // reference has been captured.
        layoutCoordinator.setTag(null);
        layoutAppBar = (AppBarLayout)bindings[1];
        layoutAppBar.setTag(null);
        layoutDowntime = (ConstraintLayout)bindings[2];
        layoutDowntime.setTag(null);
        layoutAttachments = (ConstraintLayout)bindings[3];
        layoutAttachments.setTag(null);
        // Stores this binding on the root view, so it can later be retrieved from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        // Flags are cleared under the lock before any work starts, so an invalidation that arrives
        // during the run is kept for the next pass.
        synchronized (this)
        {
            dirtyFlags = 0L;
        }
        // There are no expressions of its own to evaluate; the included bindings run in the order
        // ticketInfo, then signatureSection.
        executeBindingsOn(ticketInfo);
        executeBindingsOn(signatureSection);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Its own flags are checked first. Only when they are zero are the two included
            // bindings asked, and either one having pending work makes the result true.
            if (dirtyFlags != 0L)
            {
                return true;
            }
        }
        boolean flag;
        if (!ticketInfo.hasPendingBindings() && !signatureSection.hasPendingBindings())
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
            // 4L is bit 2, the bit just above the two local fields counted in the super call.
            // Assigning it replaces any earlier flags rather than adding to them.
            dirtyFlags = 4L;
        }
        // Children are invalidated before requestRebind, so the scheduled pass finds them dirty as
        // well.
        ticketInfo.invalidateAll();
        signatureSection.invalidateAll();
        requestRebind();
    }

    static 
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // Slot 2 (layoutDowntime) is the parent of an included header_details_view, whose binding
        // fills slot 5.
        sIncludes.setIncludes(2, new String[] {
            "header_details_view"
        }, new int[] {
            5
        }, new int[] {
            com.symera.maplesupport.R.layout.header_details_view
        });
        // Slot 3 (layoutAttachments) hosts the included signature_pad_view, whose binding fills
        // slot 6.
        sIncludes.setIncludes(3, new String[] {
            "signature_pad_view"
        }, new int[] {
            6
        }, new int[] {
            com.symera.maplesupport.R.layout.signature_pad_view
        });
        // Maps view IDs to slots 4 and 7 to 28, which is 23 slots. Slots 0 to 3 come from tags and
        // slots 5 and 6 from includes, giving 29 in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.symera.maplesupport.R.id.tool_bar, 4);
        sViewsWithIds.put(com.symera.maplesupport.R.id.rv_doc, 7);
        sViewsWithIds.put(com.symera.maplesupport.R.id.tv_downtime, 8);
        sViewsWithIds.put(com.symera.maplesupport.R.id.cl_downtime, 9);
        sViewsWithIds.put(com.symera.maplesupport.R.id.edt_down_time_hours, 10);
        sViewsWithIds.put(com.symera.maplesupport.R.id.tv_downtime_hours, 11);
        sViewsWithIds.put(com.symera.maplesupport.R.id.edt_down_time_mins, 12);
        sViewsWithIds.put(com.symera.maplesupport.R.id.tv_downtime_mins, 13);
        sViewsWithIds.put(com.symera.maplesupport.R.id.label_ticket_monitor, 14);
        sViewsWithIds.put(com.symera.maplesupport.R.id.cl_monitoring_time, 15);
        sViewsWithIds.put(com.symera.maplesupport.R.id.edt_monitoring_time, 16);
        sViewsWithIds.put(com.symera.maplesupport.R.id.spinner_unit, 17);
        sViewsWithIds.put(com.symera.maplesupport.R.id.label_completion_notes, 18);
        sViewsWithIds.put(com.symera.maplesupport.R.id.edt_completion_notes, 19);
        sViewsWithIds.put(com.symera.maplesupport.R.id.rv_attachments, 20);
        sViewsWithIds.put(com.symera.maplesupport.R.id.cl_attachments, 21);
        sViewsWithIds.put(com.symera.maplesupport.R.id.tv_attachment, 22);
        sViewsWithIds.put(com.symera.maplesupport.R.id.cl_verify_otp, 23);
        sViewsWithIds.put(com.symera.maplesupport.R.id.tv_verify_otp, 24);
        sViewsWithIds.put(com.symera.maplesupport.R.id.edt_otp, 25);
        sViewsWithIds.put(com.symera.maplesupport.R.id.btn_resend, 26);
        sViewsWithIds.put(com.symera.maplesupport.R.id.bottom_layout, 27);
        sViewsWithIds.put(com.symera.maplesupport.R.id.btn_submit, 28);
    }
}
