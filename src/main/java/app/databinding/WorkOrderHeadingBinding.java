package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the work order heading (workorder_heading_layout), supplied by a subclass: customer name
 * and address, schedule id and date, and the work order reference. Field names follow the work
 * order screen.
 */
public abstract class WorkOrderHeadingBinding extends ViewDataBinding {

    public final TextViewFont layoutRoot;
    public final TextViewFont includedHeader;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;
    public final TextViewFont dividerView;

    protected WorkOrderHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewFont txtCustomerAddress,
            TextViewFont txtCustomerName,
            TextViewFont txtScheduleDate,
            TextViewFont txtScheduleId,
            TextViewFont txtWoReference) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = txtCustomerAddress;
        this.includedHeader = txtCustomerName;
        this.textFirst = txtScheduleDate;
        this.textSecond = txtScheduleId;
        this.dividerView = txtWoReference;
        this.referenceText = txtWoReference; this.ticketIdText = txtScheduleId; this.ticketDateText = txtScheduleDate;
    }

    /** The work order reference, id and date under the names the ticket close screen uses. */
    public final TextViewFont referenceText, ticketIdText, ticketDateText;
}
