/*
 * Abstract binding base for a profile detail screen. It exposes an AppCompatImageView, a
 * de.hdodenhof CircleImageView and ten TextViewFont texts as final public fields. A subclass
 * passes the views positionally to the protected constructor. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and then stores the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileDetailBindingBase extends ViewDataBinding {
    /**
     * The plain profile image view, kept separate from the circular avatar below.
     */
    public final AppCompatImageView imageProfile;
    public final CircleImageView circleImage;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;
    public final TextViewFont textThird;
    public final TextViewFont textFourth;
    public final TextViewFont textFifth;
    public final TextViewFont textSixth;
    public final TextViewFont textSeventh;
    public final TextViewFont textEighth;
    public final TextViewFont textNinth;
    public final TextViewFont textTenth;

    /**
     * Thirteen TextViewFont arguments are interleaved in fixed positions; for example,
     * textTypeAdmin and textVat come between textFirst and textSecond. A subclass that swaps two
     * of them still compiles but exposes the wrong text.
     */
    protected ProfileDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount

            , AppCompatImageView imageProfile
            , CircleImageView circleImage
            , LinearLayout linearLayout
            , RelativeLayout relativeCenter
            , RelativeLayout relativeTitle
            , TextViewFont textFirst
            , TextViewFont textTypeAdmin
            , TextViewFont textVat
            , TextViewFont textSecond
            , TextViewFont textThird
            , TextViewFont textFourth
            , TextViewFont textFifth
            , TextViewFont textRole
            , TextViewFont textSixth
            , TextViewFont textSeventh
            , TextViewFont textEighth
            , TextViewFont textNinth
            , TextViewFont textTenth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageProfile = imageProfile;
        this.circleImage = circleImage;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.textTenth = textTenth;

    }
}
