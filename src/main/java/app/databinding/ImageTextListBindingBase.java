/*
 * Abstract binding base for a list row with an image: it exposes one ImageView and eight
 * TextViewFont value texts as final public fields. A subclass passes the views to the protected
 * constructor, which forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ImageTextListBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;
    public final TextViewFont textThird;
    public final TextViewFont textFourth;
    public final TextViewFont textFifth;
    public final TextViewFont textSixth;
    public final TextViewFont textSeventh;
    public final TextViewFont textEighth;

    /**
     * Arguments are matched by position, and label views are interleaved with the value views. For
     * example, textLabelFourth sits between textSecond and textThird, so a subclass must follow
     * this exact order.
     */
    protected ImageTextListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , TextViewFont textLabelFirst
            , TextViewFont textLabelSecond
            , TextViewFont textLabelThird
            , LinearLayout linearLayout
            , TextViewFont textFirst
            , TextViewFont textSecond
            , TextViewFont textLabelFourth
            , TextViewFont textThird
            , TextViewFont textFourth
            , TextViewFont textFifth
            , TextViewFont textSixth
            , TextViewFont textSeventh
            , TextViewFont textEighth

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
    }
}
