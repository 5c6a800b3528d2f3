package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Keeps the submit button, the header binding, two radio buttons and four of the six text views.
 */
public abstract class RadioBaseBinding extends ViewDataBinding {

    public final ButtonFont btnSubmit;
    public final FiveTextBase layoutHeader;
    public final RadioGroup rgScheduleType;
    public final AppCompatRadioButton firstRadio;
    public final AppCompatRadioButton secondRadio;
    public final View radioDivider;
    public final TextViewFont tvActualScheduleDate;
    public final TextViewFont tvCurrentSchedule;
    public final TextViewFont tvRescheduleCount;
    public final TextViewFont tvRescheduleDate;
    public final TextViewFont tvRescheduleTime;
    public final TextViewFont tvUpcomingSchedule;

    // checklistRadioLayout is passed in but not kept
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
        this.firstRadio = rb1;
        this.secondRadio = rb2;
        this.radioDivider = viewChecklistDivider2;
        this.tvActualScheduleDate = txt1;
        this.tvCurrentSchedule = txt2;
        this.tvRescheduleCount = txt3;
        this.tvRescheduleDate = txt4;
        this.tvRescheduleTime = txt5;
        this.tvUpcomingSchedule = txtLabelOption;
    }

}
