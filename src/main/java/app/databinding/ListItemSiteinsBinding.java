/*
 * Stores the twenty views of one site inspection row as final public fields so that code using the
 * row can reach them without lookups. A concrete subclass inflates the row and passes each view to
 * the constructor once. The class has no binding logic of its own, so any text or visibility the
 * row shows is set on these fields by the code that holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the views of a site inspection list row (siteins_list_item), supplied by a subclass.
 * Field names follow the row's adapter; the constructor takes the views in the subclass's order.
 */
public abstract class ListItemSiteinsBinding extends ViewDataBinding {

    public final LinearLayout cardSpareRequest;
    public final View divider;
    public final ConstraintLayout llCompanyDetails;
    public final ConstraintLayout imgAssignee;
    public final LinearLayout llTxtAmcStatus;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout rlContent;
    public final RelativeLayout rlTicketDetails;
    public final TextViewFont ivCallCustomer;
    public final TextViewFont ivCallInspector;
    public final TextViewFont tvName;
    public final TextViewFont tvDate;
    public final TextViewFont tvDuration;
    public final TextViewFont tvLocation;
    public final TextViewFont tvContractName;
    public final TextViewFont txtServiceRequestId;
    public final TextViewFont tvServiceName;
    public final TextViewFont txtSiteStatus;
    public final TextViewFont tvTime;
    /**
     * Typed as a plain View, so setting text on it needs a cast to the actual widget class.
     */
    public final View tvStatusText;

    /**
     * Parameters arrive in the same order as the fields. Eleven are TextViewFont, three are
     * ConstraintLayout, and LinearLayout, RelativeLayout and View have two each, so passing two of
     * the same type in swapped places compiles but makes each field point at the other view.
     */
    protected ListItemSiteinsBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout cardSpareRequest,
            View divider,
            ConstraintLayout llCompanyDetails,
            ConstraintLayout imgAssignee,
            LinearLayout llTxtAmcStatus,
            ConstraintLayout rootLayout,
            RelativeLayout rlContent,
            RelativeLayout rlTicketDetails,
            TextViewFont ivCallCustomer,
            TextViewFont ivCallInspector,
            TextViewFont tvName,
            TextViewFont tvDate,
            TextViewFont tvDuration,
            TextViewFont tvLocation,
            TextViewFont tvContractName,
            TextViewFont txtServiceRequestId,
            TextViewFont tvServiceName,
            TextViewFont txtSiteStatus,
            TextViewFont tvTime,
            View tvStatusText) {
        // The superclass constructor must run first. After it, each final field is assigned
        // exactly once and no argument is checked for null.
        super(bindingComponent, root, localFieldCount);
        this.cardSpareRequest = cardSpareRequest;
        this.divider = divider;
        this.llCompanyDetails = llCompanyDetails;
        this.imgAssignee = imgAssignee;
        this.llTxtAmcStatus = llTxtAmcStatus;
        this.rootLayout = rootLayout;
        this.rlContent = rlContent;
        this.rlTicketDetails = rlTicketDetails;
        this.ivCallCustomer = ivCallCustomer;
        this.ivCallInspector = ivCallInspector;
        this.tvName = tvName;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvLocation = tvLocation;
        this.tvContractName = tvContractName;
        this.txtServiceRequestId = txtServiceRequestId;
        this.tvServiceName = tvServiceName;
        this.txtSiteStatus = txtSiteStatus;
        this.tvTime = tvTime;
        this.tvStatusText = tvStatusText;
    }
}
