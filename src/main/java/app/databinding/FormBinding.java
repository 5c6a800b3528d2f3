/*
 * Abstract base that holds a form's views as public final fields: one button, a root layout, three
 * edit texts, two radio groups, a plain view and seventeen text views. The protected constructor
 * receives each view already looked up by a subclass and stores it in the matching field. It
 * passes the component, root and local field count on to ViewDataBinding. The class keeps no state
 * beyond these references and binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class FormBinding extends ViewDataBinding {
    /**
     * Filled from the constructor parameter named button. It is the only field whose name differs
     * from its parameter.
     */
    public final ButtonFont buttonFont;
    public final ConstraintLayout rootLayout;
    public final EditTextFont editFont1;
    public final TextViewFont textFont1;
    public final EditTextFont editFont2;
    public final TextViewFont textFont2;
    public final EditTextFont editFont3;
    public final RadioGroup radioGroup1;
    public final RadioGroup radioGroup2;
    /**
     * Typed as a plain View, so the layout may supply any view type in this position.
     */
    public final View view;
    public final TextViewFont textFont3;
    public final TextViewFont textFont4;
    public final TextViewFont textFont5;
    public final TextViewFont textFont6;
    public final TextViewFont textFont7;
    public final TextViewFont textFont8;
    public final TextViewFont textFont9;
    public final TextViewFont textFont10;
    public final TextViewFont textFont11;
    public final TextViewFont textFont12;
    public final TextViewFont textFont13;
    public final TextViewFont textFont14;
    public final TextViewFont textFont15;
    public final TextViewFont textFont16;
    public final TextViewFont textFont17;

    //Cons
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont button
        , ConstraintLayout rootLayout
        , EditTextFont editFont1
        , TextViewFont textFont1
        , EditTextFont editFont2
        , TextViewFont textFont2
        , EditTextFont editFont3
        , RadioGroup radioGroup1
        , RadioGroup radioGroup2
        , View view
        , TextViewFont textFont3
        , TextViewFont textFont4
        , TextViewFont textFont5
        , TextViewFont textFont6
        , TextViewFont textFont7
        , TextViewFont textFont8
        , TextViewFont textFont9
        , TextViewFont textFont10
        , TextViewFont textFont11
        , TextViewFont textFont12
        , TextViewFont textFont13
        , TextViewFont textFont14
        , TextViewFont textFont15
        , TextViewFont textFont16
        , TextViewFont textFont17
    ) {
        // Arguments are matched by position. Swapping two parameters of the same type, such as
        // editFont1 and editFont2, or two of the seventeen text views, would still compile but
        // store the wrong view in each field. Subclass calls must therefore follow this exact
        // parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFont = button;
        this.rootLayout = rootLayout;
        this.editFont1 = editFont1;
        this.textFont1 = textFont1;
        this.editFont2 = editFont2;
        this.textFont2 = textFont2;
        this.editFont3 = editFont3;
        this.radioGroup1 = radioGroup1;
        this.radioGroup2 = radioGroup2;
        this.view = view;
        this.textFont3 = textFont3;
        this.textFont4 = textFont4;
        this.textFont5 = textFont5;
        this.textFont6 = textFont6;
        this.textFont7 = textFont7;
        this.textFont8 = textFont8;
        this.textFont9 = textFont9;
        this.textFont10 = textFont10;
        this.textFont11 = textFont11;
        this.textFont12 = textFont12;
        this.textFont13 = textFont13;
        this.textFont14 = textFont14;
        this.textFont15 = textFont15;
        this.textFont16 = textFont16;
        this.textFont17 = textFont17;
    }
}
