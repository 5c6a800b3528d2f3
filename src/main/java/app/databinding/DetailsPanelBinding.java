/*
 * Exposes a details panel's row container, two dividers and nine text labels as final fields. A
 * subclass passes its inflated views to the protected constructor. That constructor forwards the
 * binding component, root and local field count to ViewDataBinding and stores the views the panel
 * exposes under new names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class DetailsPanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemsLayout;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextViewFont nameLabel;
    @NonNull
    public final TextViewFont emailLabel;
    @NonNull
    public final TextViewFont dateLabel;
    @NonNull
    public final TextViewFont statusLabel;
    @NonNull
    public final TextViewFont typeLabel;
    @NonNull
    public final TextViewFont valueLabel;
    @NonNull
    public final TextViewFont noteLabel;
    @NonNull
    public final TextViewFont detailLabel;
    @NonNull
    public final TextViewFont actionLabel;
    @NonNull
    public final View footerDivider;

    protected DetailsPanelBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull LinearLayout addRowContainer, @NonNull View bottomDivider, @NonNull ConstraintLayout bottomLayout,
         @NonNull LinearLayout llBottomContainer, @NonNull ConstraintLayout mainLayoutContainer,
         @NonNull RelativeLayout rlBottomAdd, RelativeLayout rlBottomLayout,
         @NonNull TextViewFont textView5, @NonNull TextViewFont textView6,
         @NonNull TextViewFont textView7, @NonNull TextViewFont tvCompleted, @NonNull TextViewFont tvPending,
         @NonNull TextViewFont tvPurpose, @NonNull TextViewFont tvStatus, @NonNull TextViewFont tvSubmit
        , @NonNull TextViewFont tvSubmitted, @NonNull View underView) {
        super(_bindingComponent, _root, _localFieldCount);
        // itemsLayout holds the LinearLayout passed as addRowContainer, not llBottomContainer, the
        // other LinearLayout parameter.
        this.itemsLayout = addRowContainer;
        this.bottomDivider = bottomDivider;
        // The labels differ only by name. Keep each argument paired with its field.
        this.nameLabel = textView5;
        this.emailLabel = textView6;
        this.dateLabel = textView7;
        // The tv-prefixed parameters do not match their fields. tvCompleted becomes statusLabel,
        // tvPending becomes typeLabel, tvPurpose becomes valueLabel, tvStatus becomes noteLabel,
        // tvSubmit becomes detailLabel and tvSubmitted becomes actionLabel, so a field's name does
        // not tell which layout view it holds.
        this.statusLabel = tvCompleted;
        this.typeLabel = tvPending;
        this.valueLabel = tvPurpose;
        this.noteLabel = tvStatus;
        this.detailLabel = tvSubmit;
        this.actionLabel = tvSubmitted;
        // footerDivider holds underView, which is a separate view from bottomDivider;
        // bottomDivider keeps its own parameter name.
        this.footerDivider = underView;
    }
}
