/*
 * Keeps the thirteen views of the reject ticket popup as final fields, filled once by a subclass,
 * so callers can reach the option group, spinner, comment box and buttons without lookups. No
 * listener or state lives here; all behaviour comes from the code that uses the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.RadioButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for the reject ticket popup: the reason options, the spinner, the comment and the
 * cancel/reject buttons.
 */
public abstract class RejectTicketBindingBase extends ViewDataBinding {

    public final RelativeLayout acceptTicketLayout;
    /**
     * btnReject comes before btnRejectCancel in both the fields and the constructor. Both are
     * ButtonFont, so swapping them would make each field point at the other button.
     */
    public final ButtonFont btnReject;
    public final ButtonFont btnRejectCancel;
    public final View divider;
    public final EditTextFont edtRejectComments;
    public final RadioGroup idRadioGroup;
    public final RadioButtonFont idRejectEntire;
    public final RadioButtonFont idTaskStartFrom;
    public final LinearLayout llOptions;
    public final Spinner spinner;
    public final RelativeLayout trackLayout;
    public final TextViewFont tvLabelReason;
    public final TextViewFont tvLabelRejectReason;

    /**
     * Same-typed parameters appear in several places: the two RelativeLayouts at the start and
     * near the end, the two radio buttons and the two label texts. A subclass must pass each one
     * in this exact order, because the compiler cannot catch a swap between arguments of the same
     * type.
     */
    protected RejectTicketBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout acceptTicketLayout
        , ButtonFont btnReject
        , ButtonFont btnRejectCancel
        , View divider
        , EditTextFont edtRejectComments
        , RadioGroup idRadioGroup
        , RadioButtonFont idRejectEntire
        , RadioButtonFont idTaskStartFrom
        , LinearLayout llOptions
        , Spinner spinner
        , RelativeLayout trackLayout
        , TextViewFont tvLabelReason
        , TextViewFont tvLabelRejectReason
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptTicketLayout = acceptTicketLayout;
        this.btnReject = btnReject;
        this.btnRejectCancel = btnRejectCancel;
        this.divider = divider;
        this.edtRejectComments = edtRejectComments;
        this.idRadioGroup = idRadioGroup;
        this.idRejectEntire = idRejectEntire;
        this.idTaskStartFrom = idTaskStartFrom;
        this.llOptions = llOptions;
        this.spinner = spinner;
        this.trackLayout = trackLayout;
        this.tvLabelReason = tvLabelReason;
        this.tvLabelRejectReason = tvLabelRejectReason;
    }

}
