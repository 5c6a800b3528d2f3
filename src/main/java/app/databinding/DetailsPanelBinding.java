package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base binding for the details panel. It exposes the row container, dividers and status labels as
 * final view references.
 */
public abstract class DetailsPanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addRowContainer;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextViewFont textView5;
    @NonNull
    public final TextViewFont textView6;
    @NonNull
    public final TextViewFont textView7;
    @NonNull
    public final TextViewFont tvCompleted;
    @NonNull
    public final TextViewFont tvPending;
    @NonNull
    public final TextViewFont tvPurpose;
    @NonNull
    public final TextViewFont tvStatus;
    @NonNull
    public final TextViewFont tvSubmit;
    @NonNull
    public final TextViewFont tvSubmitted;
    @NonNull
    public final View underView;

    /**
     * Parameters follow the layout's view order, and many share a type. A misordered call in a
     * subclass still compiles but binds the wrong views.
     */
    protected DetailsPanelBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull LinearLayout addRowContainer, @NonNull View bottomDivider, @NonNull ConstraintLayout bottomLayout,
         @NonNull LinearLayout llBottomContainer, @NonNull ConstraintLayout mainLayoutContainer,
         @NonNull RelativeLayout rlBottomAdd, RelativeLayout rlBottomLayout,
         @NonNull TextViewFont textView5, @NonNull TextViewFont textView6,
         @NonNull TextViewFont textView7, @NonNull TextViewFont tvCompleted, @NonNull TextViewFont tvPending,
         @NonNull TextViewFont tvPurpose, @NonNull TextViewFont tvStatus, @NonNull TextViewFont tvSubmit
        , @NonNull TextViewFont tvSubmitted, @NonNull View underView) {
        // Must come first. After it, each final field is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.addRowContainer = addRowContainer;
        this.bottomDivider = bottomDivider;
        // The three numbered labels differ only by name. Keep each argument paired with its field.
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.tvCompleted = tvCompleted;
        this.tvPending = tvPending;
        this.tvPurpose = tvPurpose;
        this.tvStatus = tvStatus;
        this.tvSubmit = tvSubmit;
        this.tvSubmitted = tvSubmitted;
        this.underView = underView;
    }
}
