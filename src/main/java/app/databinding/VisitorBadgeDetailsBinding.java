/*
 * An abstract binding base for a badge screen. It takes twenty-nine views from a subclass
 * constructor and stores them in public final fields, after passing the binding component, root
 * and local field count to ViewDataBinding. Callers reach each view through its field. There is no
 * dirty flag handling, rebind logic or view lookup here; all of that rests with the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.symera.telranex.utils.views.TextViewFont;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the visitor badge screen's views (visitor_badge_details), supplied by a subclass: the
 * toolbar's close and share areas, the badge with company, visitor, host, date, time and carried
 * tools, and the QR code. Field names follow the badge screen.
 */
public abstract class VisitorBadgeDetailsBinding extends ViewDataBinding {

    /**
     * The six ConstraintLayout fields come first and are matched to constructor parameters by
     * position. A subclass that swaps two same-typed arguments still compiles but gives each name
     * the other layout.
     */
    public final ConstraintLayout clBadge;
    public final ConstraintLayout clBottom;
    public final ConstraintLayout clDate;
    public final ConstraintLayout clTools;
    public final ConstraintLayout clVisitorDetails;
    public final ConstraintLayout clVisitorInfo;
    public final ImageView ivAppLogo;
    public final ImageView ivCompanyLogo;
    public final ImageView imageView;
    public final CircleImageView circleImage;
    public final LinearLayout btnClose;
    public final LinearLayout btnShare;
    public final LinearLayout llToolbar;
    /**
     * Fourteen TextViewFont fields follow in the same order as their constructor parameters.
     * Adding one means adding the matching parameter and assignment at the same position, or later
     * arguments shift onto the wrong names.
     */
    public final TextViewFont tvCarryingLabel;
    public final TextViewFont tvCarrying;
    public final TextViewFont tvMeetingDate;
    public final TextViewFont tvTitle;
    public final TextViewFont hiddenView;
    public final TextViewFont tvHostName;
    public final TextViewFont tvHostDesignation;
    public final TextViewFont tvPurpose;
    public final TextViewFont tvMeetingTime;
    public final TextViewFont tvStatus;
    public final TextViewFont tvMobile;
    public final TextViewFont tvEmail;
    public final TextViewFont tvVisitorName;
    public final TextViewFont tvCompanyName;
    /**
     * Declared as a plain TextView, unlike the other text fields, so it cannot be treated as a
     * TextViewFont without a cast that may fail.
     */
    public final TextView txtPoweredBy;
    /**
     * Stored apart from the root passed to the superclass. Nothing here checks that the two are
     * the same view.
     */
    public final CoordinatorLayout coordinatorRoot;

    protected VisitorBadgeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBadge,
            ConstraintLayout clBottom,
            ConstraintLayout clDate,
            ConstraintLayout clTools,
            ConstraintLayout clVisitorDetails,
            ConstraintLayout clVisitorInfo,
            ImageView ivAppLogo,
            ImageView ivCompanyLogo,
            ImageView imageView,
            CircleImageView circleImage,
            LinearLayout btnClose,
            LinearLayout btnShare,
            LinearLayout llToolbar,
            TextViewFont tvCarryingLabel,
            TextViewFont tvCarrying,
            TextViewFont tvMeetingDate,
            TextViewFont tvTitle,
            TextViewFont hiddenView,
            TextViewFont tvHostName,
            TextViewFont tvHostDesignation,
            TextViewFont tvPurpose,
            TextViewFont tvMeetingTime,
            TextViewFont tvStatus,
            TextViewFont tvMobile,
            TextViewFont tvEmail,
            TextViewFont tvVisitorName,
            TextViewFont tvCompanyName,
            TextView txtPoweredBy,
            CoordinatorLayout coordinatorRoot) {
        // super must run before the assignments. Each final field is then written exactly once,
        // with no null checks, so a subclass that passes null leaves that field null for the life
        // of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBadge = clBadge;
        this.clBottom = clBottom;
        this.clDate = clDate;
        this.clTools = clTools;
        this.clVisitorDetails = clVisitorDetails;
        this.clVisitorInfo = clVisitorInfo;
        this.ivAppLogo = ivAppLogo;
        this.ivCompanyLogo = ivCompanyLogo;
        this.imageView = imageView;
        this.circleImage = circleImage;
        this.btnClose = btnClose;
        this.btnShare = btnShare;
        this.llToolbar = llToolbar;
        this.tvCarryingLabel = tvCarryingLabel;
        this.tvCarrying = tvCarrying;
        this.tvMeetingDate = tvMeetingDate;
        this.tvTitle = tvTitle;
        this.hiddenView = hiddenView;
        this.tvHostName = tvHostName;
        this.tvHostDesignation = tvHostDesignation;
        this.tvPurpose = tvPurpose;
        this.tvMeetingTime = tvMeetingTime;
        this.tvStatus = tvStatus;
        this.tvMobile = tvMobile;
        this.tvEmail = tvEmail;
        this.tvVisitorName = tvVisitorName;
        this.tvCompanyName = tvCompanyName;
        this.txtPoweredBy = txtPoweredBy;
        this.coordinatorRoot = coordinatorRoot;
    }
}
