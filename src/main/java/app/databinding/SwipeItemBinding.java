package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base binding for a swipeable contact row. It has a profile image, badge, phone icon and several
 * text fields.
 */
public abstract class SwipeItemBinding extends ViewDataBinding {
    public final TextViewFont nameLabel;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final ImageView viewBadge;
    @NonNull
    public final TextViewFont viewComment;
    /**
     * Wraps the row content so it can be swiped.
     */
    @NonNull
    public final SwipeLayout swipeLayout;
    @NonNull
    public final TextViewFont textViewBranch;
    @NonNull
    public final TextViewFont textViewEmail;
    @NonNull
    public final TextViewFont textViewNumber;
    @NonNull
    public final TextViewFont textViewOrganisation;
    @NonNull
    public final  TextViewFont textViewRole;

    /**
     * Five adjacent TextViewFont parameters, branch through role, are matched by position only.
     * Reordering them compiles but binds the wrong labels.
     */
    protected SwipeItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ConstraintLayout clRow, @NonNull LinearLayout mainLayout, TextViewFont nameLabel
        , @NonNull ImageView phoneIcon, @NonNull ImageView profileImage, @NonNull ImageView viewBadge
        , @NonNull TextViewFont viewComment, @NonNull SwipeLayout swipeLayout
        , @NonNull TextViewFont textViewBranch, @NonNull TextViewFont textViewEmail
        , @NonNull TextViewFont textViewNumber, @NonNull TextViewFont textViewOrganisation
        , @NonNull TextViewFont textViewRole) {
        // Must run before the fields are assigned. Each final field is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLabel = nameLabel;
        this.phoneIcon = phoneIcon;
        this.profileImage = profileImage;
        this.viewBadge = viewBadge;
        this.viewComment = viewComment;
        this.swipeLayout = swipeLayout;
        this.textViewBranch = textViewBranch;
        this.textViewEmail = textViewEmail;
        this.textViewNumber = textViewNumber;
        this.textViewOrganisation = textViewOrganisation;
        this.textViewRole = textViewRole;
    }
}
