/*
 * Gives typed access to a progress bar, two constraint layouts, two dividers, a linear layout, six
 * text views and a CoordinatorLayout. The protected constructor forwards the binding component,
 * root and local field count to ViewDataBinding. It then stores the views it exposes, mostly under
 * names unlike its parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base binding for the new visitor request screen (vm_new_request): a header with a progress bar,
 * step texts and the two step sections, in a coordinator layout. Field names follow that screen.
 */
public abstract class VmNewRequestBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout clMeetingHeader;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final TextViewFont titleText;
    @NonNull
    public final TextViewFont subtitleText;
    @NonNull
    public final TextViewFont timeText;
    @NonNull
    public final TextViewFont statusText;
    @NonNull
    public final TextViewFont priceText;
    @NonNull
    public final TextViewFont detailText;
    @NonNull
    public final CoordinatorLayout viewFrags;

    protected VmNewRequestBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ProgressBar Progress, @NonNull ConstraintLayout clMeetingHeader
        , @NonNull ConstraintLayout clMseHeader, @NonNull ConstraintLayout cvContainer
        , @NonNull ConstraintLayout ivDate, @NonNull ConstraintLayout clDetails, @NonNull View lineUnderHeader
        , @NonNull View lineUnderMinutes, @NonNull LinearLayout llViewProfile
        , @NonNull LinearLayout mainLayout12, @NonNull TextViewFont textviewAgendaTitle
        , @NonNull TextViewFont textviewApproveMinutes, @NonNull TextViewFont textviewDate
        , @NonNull TextViewFont textviewDetailsOfClient, @NonNull TextViewFont textviewIssue
        , @NonNull TextViewFont textviewTitle, @NonNull CoordinatorLayout viewFrags) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = Progress;
        this.clMeetingHeader = clMeetingHeader;
        // contentLayout takes the ConstraintLayout passed as ivDate, not cvContainer, clMseHeader
        // or clDetails.
        this.contentLayout = ivDate;
        // topDivider is lineUnderHeader and bottomDivider is lineUnderMinutes. Below,
        // actionsLayout is llViewProfile, not mainLayout12.
        this.topDivider = lineUnderHeader;
        this.bottomDivider = lineUnderMinutes;
        this.actionsLayout = llViewProfile;
        // The text fields cross their parameter names: textviewDate becomes timeText,
        // textviewIssue becomes priceText and textviewTitle becomes detailText. Follow these
        // assignments rather than the names.
        this.titleText = textviewAgendaTitle;
        this.subtitleText = textviewApproveMinutes;
        this.timeText = textviewDate;
        this.statusText = textviewDetailsOfClient;
        this.priceText = textviewIssue;
        this.detailText = textviewTitle;
        // viewFrags keeps its parameter name and is the only CoordinatorLayout passed in.
        this.viewFrags = viewFrags;
    }
}
