/*
 * Concrete data binding for a card list-item layout of 19 mapped views, with no included layouts
 * and no bound variables. The constructor has mapBindings fill a 19-slot array, with the root
 * CardView at slot 0 and the views listed in sViewsWithIds at slots 1 to 18. It then passes those
 * 18 views to the superclass in that class's parameter order. The dirty-flag methods only track
 * whether a rebind was requested, since executeBindings has nothing to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TicketSeListItemBindingImpl extends TicketSeListItemBinding
{

    /**
     * Null because the layout includes no other layouts, so mapBindings resolves views only by ID
     * and by tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final CardView cardRoot;
    private long dirtyFlags;

    public TicketSeListItemBindingImpl(DataBindingComponent bindingComponent, View view)
    {
        // 19 slots: the root at slot 0 plus the 18 IDs mapped below.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private TicketSeListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        // 0 local fields, because this binding observes nothing. The slot indices look scattered
        // because the superclass parameter order differs from the layout order, so each cast must
        // keep its slot number.
        super(bindingComponent, view, 0, (AppCompatImageView)bindings[11], (CircleImageView)bindings[2], (LinearLayout)bindings[12], (RelativeLayout)bindings[4], (RelativeLayout)bindings[1], (TextViewFont)bindings[10], (TextViewFont)bindings[6], (TextViewFont)bindings[5], (TextViewFont)bindings[3], (TextViewFont)bindings[7], (TextViewFont)bindings[9], (TextViewFont)bindings[8], (TextViewFont)bindings[18], (TextViewFont)bindings[15], (TextViewFont)bindings[17], (TextViewFont)bindings[14], (TextViewFont)bindings[16], (TextViewFont)bindings[13]);
        // All bits are set at first; invalidateAll below narrows this to bit 0.
        dirtyFlags = -1L;
        cardRoot = (CardView)bindings[0];
        // The root card is found by tag rather than by ID, so its tag is cleared after capture.
        cardRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Only resets the flags; no view is written here.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // With no included bindings, the result depends on the flags alone: nonzero means a
            // rebind is still pending.
            if (dirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 1L is bit 0, the lowest bit, since there are no local fields to take lower bits.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static 
    {
        // Each ID maps to a fixed slot. Changing a slot number here must be matched by the cast
        // that reads that slot in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.ll_ticket_status, 4);
        sViewsWithIds.put(R.id.tv_label_status, 5);
        sViewsWithIds.put(R.id.tv_label_colon, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.tv_trail_period, 8);
        sViewsWithIds.put(R.id.tv_time_arrival, 9);
        sViewsWithIds.put(R.id.tv_duration_to_fix, 10);
        sViewsWithIds.put(R.id.iv_call, 11);
        sViewsWithIds.put(R.id.ll_action, 12);
        sViewsWithIds.put(R.id.txt_track_loc, 13);
        sViewsWithIds.put(R.id.txt_reopen, 14);
        sViewsWithIds.put(R.id.txt_issue_fixed, 15);
        sViewsWithIds.put(R.id.txt_spare_received, 16);
        sViewsWithIds.put(R.id.txt_reassign, 17);
        sViewsWithIds.put(R.id.txt_close, 18);
    }
}
