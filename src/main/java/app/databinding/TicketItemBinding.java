/*
 * Holds references to the views of a ticket row: a priority marker, a card container, nested
 * content and detail blocks, a status block, several texts for request, package, service,
 * duration, customer, location, date and time, and an options bar with accept and reject labels.
 * mapBindings fills 20 slots from viewsWithIds, and the private constructor passes all of them,
 * including the root in slot 0, to the superclass. Nothing is bound, so the flag methods only
 * track a pending rebind.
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

public class TicketItemBinding extends ListItemSiteinsBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, so a new binding is pending. The constructor's invalidateAll then sets it to
     * 1.
     */
    private long dirtyFlags = -1L;


    static
    {
        includes = null;

        // The nineteen IDs take slots 1 to 19, and the root takes slot 0, which gives the array
        // size of 20.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_priority, 1);
        viewsWithIds.put(R.id.cv_parent, 2);
        viewsWithIds.put(R.id.rl_content, 3);
        viewsWithIds.put(R.id.rl_ticket_details, 4);
        viewsWithIds.put(R.id.ll_txt_amc_status, 5);
        viewsWithIds.put(R.id.txt_status, 6);
        viewsWithIds.put(R.id.txt_reqno, 7);
        viewsWithIds.put(R.id.txt_packagename, 8);
        viewsWithIds.put(R.id.txt_servicename, 9);
        viewsWithIds.put(R.id.txt_duration, 10);
        viewsWithIds.put(R.id.divider, 11);
        viewsWithIds.put(R.id.ll_company_details, 12);
        viewsWithIds.put(R.id.txt_customer_name, 13);
        viewsWithIds.put(R.id.txt_location, 14);
        viewsWithIds.put(R.id.txt_date, 15);
        viewsWithIds.put(R.id.txt_time, 16);
        viewsWithIds.put(R.id.ll_options, 17);
        viewsWithIds.put(R.id.tv_label_accept, 18);
        viewsWithIds.put(R.id.tv_label_reject, 19);
    }


    public TicketItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes,
                viewsWithIds));
    }

    private TicketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The root ConstraintLayout in slot 0 goes to the superclass along with the other views.
        // Argument order follows the superclass, for example slot 2 first and slot 1 last. Each
        // cast must match the layout's view class.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (View) bindings[11],
                (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[17], (LinearLayout) bindings[5], (ConstraintLayout) bindings[0],
                (RelativeLayout) bindings[3], (RelativeLayout) bindings[4], (TextViewFont) bindings[18],
                (TextViewFont) bindings[19], (TextViewFont) bindings[13], (TextViewFont) bindings[15],
                (TextViewFont) bindings[10], (TextViewFont) bindings[14], (TextViewFont) bindings[8],
                (TextViewFont) bindings[7], (TextViewFont) bindings[9], (TextViewFont) bindings[6],
                (TextViewFont) bindings[16], (View) bindings[1]);

        // This class declares no root field of its own, so rootLayout here is the superclass's
        // field, and clearing its tag must follow the super call.
        rootLayout.setTag(null);
        setRootTag(root);
        // Requested after the root tag is set, so the first rebind runs on a fully attached
        // binding.
        invalidateAll();
    }


    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // No views are updated, so execution is only this reset.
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
