/*
 * Declares the reschedule screen's views as final public fields that a generated subclass fills
 * once through the protected constructor. It keeps no state and binds no data. calendar and
 * details are bindings of included layouts, so the views inside them are reached through those
 * bindings' own fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Exposes the appointment reschedule screen: the schedule details and calendar (included
 * bindings), the requested, available and selected dates, a comment field and the submit bar.
 */
public abstract class AppointmentRescheduleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ButtonFont submitButton;

    @NonNull
    public final CalendarLayoutBinding calendar;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final EditTextFont commentsEdit;

    @NonNull
    public final FiveTextBase details;

    @NonNull
    public final View toolBar;

    @NonNull
    public final TextViewFont selectedDatesText;

    @NonNull
    public final TextViewFont selectDatesLabel;

    @NonNull
    public final TextViewFont requestedDate;

    /**
     * Parameters are stored in the order they arrive, so a subclass must pass its views in exactly
     * this order. The three TextViewFont arguments share one type, so swapping two of them still
     * compiles and puts text in another view.
     */
    protected AppointmentRescheduleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomLayout, ButtonFont btnSubmit, CalendarLayoutBinding calendarLayout
        , CardView cardView, EditTextFont edtComments, FiveTextBase headerDetailsView, View toolBar
        , TextViewFont tvAppointmentDate, TextViewFont tvAvailableDate, TextViewFont tvReqDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.submitButton = btnSubmit;
        this.calendar = calendarLayout;
        this.cardView = cardView;
        this.commentsEdit = edtComments;
        this.details = headerDetailsView;
        this.toolBar = toolBar;
        this.selectedDatesText = tvAppointmentDate;
        // Receives the tvAvailableDate argument.
        this.selectDatesLabel = tvAvailableDate;
        this.requestedDate = tvReqDate;
    }
}
