/*
 * Abstract binding base for a radio-choice form that keeps the submit button, the included
 * FiveTextBase header, a radio group with two buttons, a divider and four of the six text views.
 * The fields carry schedule names while the parameters carry checklist names, so the link between
 * them shows only in the assignments.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class RadioBaseBinding extends ViewDataBinding {

    public final ButtonFont btnSubmit;
    public final FiveTextBase layoutHeader;
    public final RadioGroup rgScheduleType;
    public final AppCompatRadioButton tvCurrentSchedule;
    public final AppCompatRadioButton tvUpcomingSchedule;
    public final View radioDivider;
    public final TextViewFont tvActualScheduleDate;
    public final TextViewFont tvRescheduleCount;
    public final TextViewFont tvRescheduleDate;
    public final TextViewFont tvRescheduleTime;

    // checklistRadioLayout, txt2 and txt3 are passed in but not kept
    protected RadioBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout checklistRadioLayout
        , ButtonFont buttonSubmit
        , FiveTextBase includeHeader
        , RadioGroup rgAnswer
        , AppCompatRadioButton rb1
        , AppCompatRadioButton rb2
        , View viewChecklistDivider2
        , TextViewFont txt1
        , TextViewFont txt2
        , TextViewFont txt3
        , TextViewFont txt4
        , TextViewFont txt5
        , TextViewFont txtLabelOption
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.btnSubmit = buttonSubmit;
        this.layoutHeader = includeHeader;
        this.rgScheduleType = rgAnswer;
        // The first radio button becomes tvCurrentSchedule and the second becomes
        // tvUpcomingSchedule; both are radio buttons despite the tv prefix.
        this.tvCurrentSchedule = rb1;
        this.tvUpcomingSchedule = rb2;
        this.radioDivider = viewChecklistDivider2;
        // The text views are kept by index: txt1 is tvActualScheduleDate, txt4 is
        // tvRescheduleCount, txt5 is tvRescheduleDate and txtLabelOption is tvRescheduleTime.
        this.tvActualScheduleDate = txt1;
        this.tvRescheduleCount = txt4;
        this.tvRescheduleDate = txt5;
        this.tvRescheduleTime = txtLabelOption;
    }

}
