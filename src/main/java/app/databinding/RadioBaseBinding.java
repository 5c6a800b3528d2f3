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

    public final ButtonFont submitButton;
    public final FiveTextBase fiveText;
    public final RadioGroup radioGroup;
    public final AppCompatRadioButton firstRadio;
    public final AppCompatRadioButton secondRadio;
    public final View radioDivider;
    public final TextViewFont firstLabel;
    public final TextViewFont secondLabel;
    public final TextViewFont thirdLabel;
    public final TextViewFont fourthLabel;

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
        this.submitButton = buttonSubmit;
        // fiveText holds the binding passed as includeHeader.
        this.fiveText = includeHeader;
        this.radioGroup = rgAnswer;
        this.firstRadio = rb1;
        this.secondRadio = rb2;
        this.radioDivider = viewChecklistDivider2;
        // The label ordinals do not follow the txt numbers. firstLabel is txt1, secondLabel is
        // txt4, thirdLabel is txt5 and fourthLabel is txtLabelOption.
        this.firstLabel = txt1;
        this.secondLabel = txt4;
        this.thirdLabel = txt5;
        this.fourthLabel = txtLabelOption;
    }

}
