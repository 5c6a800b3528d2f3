package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the work order heading (workorder_heading_layout), supplied by a subclass: customer name
 * and address, schedule id and date, and the work order reference.
 */
public abstract class WorkOrderHeadingBinding extends ViewDataBinding {

    public final TextViewFont txtCustomerAddress;
    public final TextViewFont txtCustomerName;
    public final TextViewFont txtScheduleDate;
    public final TextViewFont txtScheduleId;
    public final TextViewFont txtWoReference;

    protected WorkOrderHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewFont txtCustomerAddress,
            TextViewFont txtCustomerName,
            TextViewFont txtScheduleDate,
            TextViewFont txtScheduleId,
            TextViewFont txtWoReference) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCustomerAddress = txtCustomerAddress;
        this.txtCustomerName = txtCustomerName;
        this.txtScheduleDate = txtScheduleDate;
        this.txtScheduleId = txtScheduleId;
        this.txtWoReference = txtWoReference;
    }
}
