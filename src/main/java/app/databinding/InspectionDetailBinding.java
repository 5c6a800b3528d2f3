/*
 * Base binding for an inspection detail screen. It exposes status and request text, check-in and
 * check-out controls, a start-inspection button, a toolbar and a RecyclerView of service quotes as
 * public final fields. InspectionDetailBindingImpl supplies the fourteen views by casting slots of
 * its mapped array in this constructor's order. Two ConstraintLayout arguments, clDetails and
 * constraintLayout, are accepted but not stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InspectionDetailBinding extends ViewDataBinding {

    /**
     * The check-in and check-out controls are typed TextViewFont, while txtStartInspection is
     * typed ButtonFont. The btn and txt prefixes therefore do not tell a field's type.
     */
    public final com.symera.telranex.utils.views.TextViewFont btnCheckIn;
    public final com.symera.telranex.utils.views.TextViewFont btnCheckOut;
    public final androidx.constraintlayout.widget.ConstraintLayout clCheckLayout;
    public final androidx.recyclerview.widget.RecyclerView rvServiceQuote;
    /**
     * toolBar is typed as a plain View, so reaching anything more specific needs a cast.
     */
    public final android.view.View toolBar;
    public final com.symera.telranex.utils.views.TextViewFont tvAlreadyCheckIn;
    public final com.symera.telranex.utils.views.TextViewFont tvContractName;
    public final com.symera.telranex.utils.views.TextViewFont tvCustomerName;
    public final com.symera.telranex.utils.views.TextViewFont tvLocation;
    public final com.symera.telranex.utils.views.TextViewFont tvRequestNo;
    public final com.symera.telranex.utils.views.TextViewFont tvStatus;
    public final com.symera.telranex.utils.views.ButtonFont txtStartInspection;
    protected InspectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.symera.telranex.utils.views.TextViewFont btnCheckIn
        , com.symera.telranex.utils.views.TextViewFont btnCheckOut
        , androidx.constraintlayout.widget.ConstraintLayout clCheckLayout
        , androidx.constraintlayout.widget.ConstraintLayout clDetails
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , androidx.recyclerview.widget.RecyclerView rvServiceQuote
        , android.view.View toolBar
        , com.symera.telranex.utils.views.TextViewFont tvAlreadyCheckIn
        , com.symera.telranex.utils.views.TextViewFont tvContractName
        , com.symera.telranex.utils.views.TextViewFont tvCustomerName
        , com.symera.telranex.utils.views.TextViewFont tvLocation
        , com.symera.telranex.utils.views.TextViewFont tvRequestNo
        , com.symera.telranex.utils.views.TextViewFont tvStatus
        , com.symera.telranex.utils.views.ButtonFont txtStartInspection
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckIn = btnCheckIn;
        this.btnCheckOut = btnCheckOut;
        this.clCheckLayout = clCheckLayout;
        this.rvServiceQuote = rvServiceQuote;
        this.toolBar = toolBar;
        this.tvAlreadyCheckIn = tvAlreadyCheckIn;
        this.tvContractName = tvContractName;
        this.tvCustomerName = tvCustomerName;
        this.tvLocation = tvLocation;
        this.tvRequestNo = tvRequestNo;
        this.tvStatus = tvStatus;
        this.txtStartInspection = txtStartInspection;
    }

}
