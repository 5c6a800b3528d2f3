package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a ticket detail view: an icon, back and close images, a details layout, twelve numbered
 * labels and a divider.
 */
public abstract class TicketDetailBinding3 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final ImageView iconImage;
    @androidx.annotation.NonNull
    public final AppCompatImageView backImage;
    @androidx.annotation.NonNull
    public final AppCompatImageView closeImage;
    @androidx.annotation.NonNull
    public final ConstraintLayout detailsLayout;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel1;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel2;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel3;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel4;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel5;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel6;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel7;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel8;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel9;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel10;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel11;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel12;
    @androidx.annotation.NonNull
    public final View dividerView;

    /**
     * Parameter order is binding order. Four LinearLayouts, two AppCompatImageViews and twelve
     * TextViewFonts share types, so any slip compiles yet points a field at the wrong view.
     * textLabel1 to textLabel12 must arrive in their numbered order.
     */
    protected TicketDetailBinding3(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.ImageView iconImage
        , androidx.appcompat.widget.AppCompatImageView backImage
        , androidx.appcompat.widget.AppCompatImageView closeImage
        , android.widget.LinearLayout topLayout
        , android.widget.LinearLayout middleLayout
        , androidx.constraintlayout.widget.ConstraintLayout detailsLayout
        , android.widget.RelativeLayout bottomLayout
        , android.widget.LinearLayout actionLayout
        , com.symera.telranex.utils.views.TextViewFont textLabel1
        , com.symera.telranex.utils.views.TextViewFont textLabel2
        , com.symera.telranex.utils.views.TextViewFont textLabel3
        , com.symera.telranex.utils.views.TextViewFont textLabel4
        , com.symera.telranex.utils.views.TextViewFont textLabel5
        , com.symera.telranex.utils.views.TextViewFont textLabel6
        , com.symera.telranex.utils.views.TextViewFont textLabel7
        , com.symera.telranex.utils.views.TextViewFont textLabel8
        , com.symera.telranex.utils.views.TextViewFont textLabel9
        , com.symera.telranex.utils.views.TextViewFont textLabel10
        , com.symera.telranex.utils.views.TextViewFont textLabel11
        , com.symera.telranex.utils.views.TextViewFont textLabel12
        , android.view.View dividerView
    ) {
        // Each field is final and set exactly once here, so textLabelN always holds the Nth label
        // argument, for example textLabel7 the seventh.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.detailsLayout = detailsLayout;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
        this.textLabel7 = textLabel7;
        this.textLabel8 = textLabel8;
        this.textLabel9 = textLabel9;
        this.textLabel10 = textLabel10;
        this.textLabel11 = textLabel11;
        this.textLabel12 = textLabel12;
        this.dividerView = dividerView;
    }

}
