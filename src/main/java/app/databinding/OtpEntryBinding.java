/*
 * Abstract data-binding base that exposes two buttons, one custom-font edit field and three
 * custom-font text views as final public fields, filled from the arguments its subclasses pass in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class OtpEntryBinding extends ViewDataBinding
{

    public final ButtonFont buttonFirst;
    public final ButtonFont buttonSecond;
    public final EditTextFont editOtp;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;
    public final TextViewFont textThird;

    /**
     * Same-type arguments are bound by position. The two buttons and the three texts must come in
     * first, second, third order, because a swap still compiles and silently misassigns the views.
     */
    protected OtpEntryBinding(Object obj, View view, int i, ButtonFont firstButton, ButtonFont secondButton, EditTextFont otpEdit, TextViewFont firstText, TextViewFont secondText, TextViewFont thirdText)
    {
        super(obj, view, i);
        buttonFirst = firstButton;
        buttonSecond = secondButton;
        editOtp = otpEdit;
        textFirst = firstText;
        textSecond = secondText;
        textThird = thirdText;
    }
}
