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
    public final TextViewFont acceptButton;
    @androidx.annotation.NonNull
    public final TextViewFont locationText;
    @androidx.annotation.NonNull
    public final TextViewFont companyName;
    @androidx.annotation.NonNull
    public final TextViewFont declineButton;
    @androidx.annotation.NonNull
    public final TextViewFont scheduleIdText;
    @androidx.annotation.NonNull
    public final TextViewFont maintenanceName;
    @androidx.annotation.NonNull
    public final TextViewFont footerView;
    @androidx.annotation.NonNull
    public final TextViewFont checklistText;
    @androidx.annotation.NonNull
    public final TextViewFont taskSequence;
    @androidx.annotation.NonNull
    public final TextViewFont taskStatusText;
    @androidx.annotation.NonNull
    public final TextViewFont equipTitleText;
    @androidx.annotation.NonNull
    public final TextViewFont taskTimeText;
    @androidx.annotation.NonNull
    public final View dividerView;

    /**
     * Parameter order is binding order. Four LinearLayouts, two AppCompatImageViews and twelve
     * TextViewFonts share types, so any slip compiles yet points a field at the wrong view.
     * acceptButton to taskTimeText must arrive in their numbered order.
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
        , com.symera.telranex.utils.views.TextViewFont acceptButton
        , com.symera.telranex.utils.views.TextViewFont locationText
        , com.symera.telranex.utils.views.TextViewFont companyName
        , com.symera.telranex.utils.views.TextViewFont declineButton
        , com.symera.telranex.utils.views.TextViewFont scheduleIdText
        , com.symera.telranex.utils.views.TextViewFont maintenanceName
        , com.symera.telranex.utils.views.TextViewFont footerView
        , com.symera.telranex.utils.views.TextViewFont checklistText
        , com.symera.telranex.utils.views.TextViewFont taskSequence
        , com.symera.telranex.utils.views.TextViewFont taskStatusText
        , com.symera.telranex.utils.views.TextViewFont equipTitleText
        , com.symera.telranex.utils.views.TextViewFont taskTimeText
        , android.view.View dividerView
    ) {
        // Each field is final and set exactly once here, from the argument of the same name.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.detailsLayout = detailsLayout;
        this.acceptButton = acceptButton;
        this.locationText = locationText;
        this.companyName = companyName;
        this.declineButton = declineButton;
        this.scheduleIdText = scheduleIdText;
        this.maintenanceName = maintenanceName;
        this.footerView = footerView;
        this.checklistText = checklistText;
        this.taskSequence = taskSequence;
        this.taskStatusText = taskStatusText;
        this.equipTitleText = equipTitleText;
        this.taskTimeText = taskTimeText;
        this.dividerView = dividerView;
    }

}
