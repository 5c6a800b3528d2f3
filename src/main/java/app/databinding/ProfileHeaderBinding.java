/*
 * Abstract data-binding base that exposes a root constraint layout, two images, five custom-font
 * texts and a divider as final public fields for screens built from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ProfileHeaderBinding extends ViewDataBinding
{

    public final View dividerView;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ConstraintLayout layoutRoot;
    public final TextViewFont textFifth;
    public final TextViewFont textFirst;
    public final TextViewFont textFourth;
    public final TextViewFont textSecond;
    public final TextViewFont textThird;

    /**
     * layoutRoot takes the second ConstraintLayout argument and imageSecond takes the third
     * ImageView argument. Subclasses must therefore pass their views in exactly this positional
     * order, and a same-type slip still compiles.
     */
    protected ProfileHeaderBinding(Object obj, View view, int i, ConstraintLayout outerLayout, ConstraintLayout rootLayout, ImageView firstImage, ImageView extraImage, ImageView secondImage, TextViewFont firstText, TextViewFont secondText, 
            TextViewFont thirdText, TextViewFont fourthText, TextViewFont fifthText, View divider)
    {
        super(obj, view, i);
        layoutRoot = rootLayout;
        imageFirst = firstImage;
        imageSecond = secondImage;
        textFirst = firstText;
        textSecond = secondText;
        textThird = thirdText;
        textFourth = fourthText;
        textFifth = fifthText;
        dividerView = divider;
    }
}
