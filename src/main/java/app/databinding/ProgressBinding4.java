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
 * Base binding for a header with a progress bar, date, title, issue and agenda labels, above a
 * coordinator layout.
 */
public abstract class ProgressBinding4 extends ViewDataBinding {
    @NonNull
    public final ProgressBar Progress;
    @NonNull
    public final ConstraintLayout clMeetingHeader;
    /**
     * Despite the name, this holds a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout ivDate;
    @NonNull
    public final View lineUnderHeader;
    @NonNull
    public final View lineUnderMinutes;
    @NonNull
    public final LinearLayout llViewProfile;
    @NonNull
    public final TextViewFont textviewAgendaTitle;
    @NonNull
    public final TextViewFont textviewApproveMinutes;
    @NonNull
    public final TextViewFont textviewDate;
    @NonNull
    public final TextViewFont textviewDetailsOfClient;
    @NonNull
    public final TextViewFont textviewIssue;
    @NonNull
    public final TextViewFont textviewTitle;
    @NonNull
    public final CoordinatorLayout viewFrags;

    /**
     * Parameters follow the layout's view order. Runs of ConstraintLayout, View and TextViewFont
     * arguments are matched by position only, so a subclass that reorders them still compiles.
     */
    protected ProgressBinding4(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ProgressBar Progress, @NonNull ConstraintLayout clMeetingHeader
        , @NonNull ConstraintLayout clMseHeader, @NonNull ConstraintLayout cvContainer
        , @NonNull ConstraintLayout ivDate, @NonNull ConstraintLayout clDetails, @NonNull View lineUnderHeader
        , @NonNull View lineUnderMinutes, @NonNull LinearLayout llViewProfile
        , @NonNull LinearLayout mainLayout12, @NonNull TextViewFont textviewAgendaTitle
        , @NonNull TextViewFont textviewApproveMinutes, @NonNull TextViewFont textviewDate
        , @NonNull TextViewFont textviewDetailsOfClient, @NonNull TextViewFont textviewIssue
        , @NonNull TextViewFont textviewTitle, @NonNull CoordinatorLayout viewFrags) {
        // Must precede the assignments. Each final field is then set exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        // The field and parameter are named Progress, capitalised. References must use that exact
        // spelling.
        this.Progress = Progress;
        this.clMeetingHeader = clMeetingHeader;
        this.ivDate = ivDate;
        this.lineUnderHeader = lineUnderHeader;
        this.lineUnderMinutes = lineUnderMinutes;
        this.llViewProfile = llViewProfile;
        this.textviewAgendaTitle = textviewAgendaTitle;
        this.textviewApproveMinutes = textviewApproveMinutes;
        this.textviewDate = textviewDate;
        this.textviewDetailsOfClient = textviewDetailsOfClient;
        this.textviewIssue = textviewIssue;
        this.textviewTitle = textviewTitle;
        this.viewFrags = viewFrags;
    }
}
