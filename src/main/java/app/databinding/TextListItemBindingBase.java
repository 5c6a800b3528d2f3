/*
 * Abstract binding base for a text list row. It exposes a root ConstraintLayout, five TextViewFont
 * texts and a divider as final public fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class TextListItemBindingBase extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;
    public final TextViewFont textThird;
    public final TextViewFont textFourth;
    public final TextViewFont textFifth;
    public final View dividerView;

    /**
     * Arguments are positional, and seven TextViewFont parameters follow each other, so a subclass
     * must keep this order to put the right text in each field.
     */
    protected TextListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount

            , ConstraintLayout clLayout
            , ConstraintLayout layoutRoot
            , TextViewFont textFirst
            , TextViewFont textSecond
            , TextViewFont textPriority
            , TextViewFont textThird
            , TextViewFont textFourth
            , TextViewFont textLabel
            , TextViewFont textStatus
            , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        // The status view, passed as textStatus, is exposed as textFifth.
        this.textFifth = textStatus;
        this.dividerView = dividerView;
    }
}
