/*
 * Abstract binding base for an input row. It exposes an EditTextFont input and a divider View as
 * final public fields, and it accepts the row's other views in its constructor.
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

public abstract class InputFieldBindingBase extends ViewDataBinding {
    public final EditTextFont editText;
    public final View dividerView;

    /**
     * A subclass passes thirteen views in fixed positions: layouts, two buttons, a radio group
     * with two radio buttons, a check layout, a Spinner, and date and time texts, in exactly this
     * order.
     */
    protected InputFieldBindingBase(Object _bindingComponent, View _root, int _localFieldCount

            , RelativeLayout layoutRoot
            , ButtonFont buttonFirst
            , ButtonFont buttonSecond
            , View dividerView
            , EditTextFont editText
            , RadioGroup radioGroup
            , RadioButtonFont radioFirst
            , RadioButtonFont radioSecond
            , LinearLayout linearCheck
            , Spinner spinner
            , RelativeLayout relativeLayout
            , TextViewFont date
            , TextViewFont time
    ) {
        // The super call runs before the two final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.dividerView = dividerView;

    }
}
