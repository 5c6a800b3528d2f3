package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.RadioButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for the reject (or reopen) task dialog: the choice between the entire schedule and a task
 * to restart from, the task spinner, the comment and the cancel/confirm buttons.
 */
public abstract class RejectTaskBindingBase extends ViewDataBinding {

    public final ButtonFont cancelButton;
    public final ButtonFont confirmButton;
    public final EditTextFont commentInput;
    public final RadioGroup rejectOptionGroup;
    public final RadioButtonFont entireScheduleOption;
    public final RadioButtonFont restartFromOption;
    public final Spinner taskSpinner;
    public final TextViewFont titleText;

    // dividerLine is passed in but not kept
    protected RejectTaskBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont cancelButton
        , ButtonFont confirmButton
        , EditTextFont commentInput
        , RadioGroup rejectOptionGroup
        , RadioButtonFont entireScheduleOption
        , RadioButtonFont restartFromOption
        , Spinner taskSpinner
        , TextViewFont titleText
        , View dividerLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.commentInput = commentInput;
        this.rejectOptionGroup = rejectOptionGroup;
        this.entireScheduleOption = entireScheduleOption;
        this.restartFromOption = restartFromOption;
        this.taskSpinner = taskSpinner;
        this.titleText = titleText;
    }

}
