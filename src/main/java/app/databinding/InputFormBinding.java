/*
 * Exposes an input form's two option buttons, a Material text field with its wrapping layout, and
 * a text view as final fields. The protected constructor forwards the binding arguments to
 * ViewDataBinding and stores each view under its parameter's name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class InputFormBinding extends ViewDataBinding {
    @NonNull
    public final ButtonFont btnLeftOption;
    @NonNull
    public final ButtonFont btnRightOption;
    @NonNull
    public final TextInputEditText editLetter;
    @NonNull
    public final TextInputLayout inputLetterLayout;

    protected InputFormBinding(@Nullable Object _bindingComponent, @NonNull View _root
        , int _localFieldCount, @NonNull ButtonFont btnLeftOption, @NonNull ButtonFont btnRightOption
        , @NonNull TextInputEditText editLetter, @NonNull TextInputLayout inputLetterLayout
        , @NonNull TextViewFont textView24) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLeftOption = btnLeftOption;
        this.btnRightOption = btnRightOption;
        // editLetter holds the text itself. Any hint or error shown around the field is set on
        // inputLetterLayout, which is how Material's TextInputLayout works.
        this.editLetter = editLetter;
        this.inputLetterLayout = inputLetterLayout;
        this.textView24 = textView24;
    }

    @NonNull
    public final TextViewFont textView24;
}
