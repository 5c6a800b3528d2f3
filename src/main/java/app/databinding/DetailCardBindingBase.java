/*
 * Abstract data-binding base for a detail card: it exposes two ConstraintLayouts, a LinearLayout,
 * eleven TextViewFont texts and two divider Views as final public fields. A subclass locates the
 * views and passes them to the protected constructor. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and then stores the views. No data is
 * bound in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class DetailCardBindingBase extends ViewDataBinding {
    public final ConstraintLayout layoutMiddle;
    public final ConstraintLayout layoutTop;
    public final LinearLayout linearRoot;
    public final TextViewFont textOne;
    public final TextViewFont textTwo;
    public final TextViewFont textThree;
    public final TextViewFont textFour;
    public final TextViewFont textFive;
    public final TextViewFont textSix;
    public final TextViewFont textSeven;
    public final TextViewFont textEight;
    public final TextViewFont textNine;
    public final TextViewFont textTen;
    public final TextViewFont textEleven;
    public final View dividerBottom;
    public final View dividerView;
    /**
     * Arguments are matched by position, not by name. Several share a type (eleven TextViewFont,
     * two plain Views, three ConstraintLayouts), so a subclass that swaps two of them still
     * compiles but exposes the wrong widget.
     */
    protected DetailCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount

            , LinearLayout linearRoot
            , View dividerView
            , ConstraintLayout clLayout
            , ConstraintLayout clTop
            , LinearLayout linearLayout
            , ConstraintLayout relativeTop
            , RelativeLayout relativeLayoutTwo
            , RelativeLayout relativeLayout
            , TextViewFont textOne
            , TextViewFont textTwo
            , TextViewFont textThree
            , TextViewFont textFour
            , TextViewFont textFive
            , TextViewFont textSix
            , TextViewFont textSeven
            , TextViewFont textEight
            , TextViewFont textNine
            , TextViewFont textTen
            , TextViewFont textEleven
            , View dividerBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearRoot = linearRoot;
        this.dividerView = dividerView;
        // The ConstraintLayout passed as relativeTop becomes layoutTop, and the one passed as
        // clTop becomes layoutMiddle.
        this.layoutTop = relativeTop;
        this.layoutMiddle = clTop;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.dividerBottom = dividerBottom;

    }
}
