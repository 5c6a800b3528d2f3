/*
 * Exposes a swipeable row's SwipeLayout, three images and seven text views as final fields. The
 * protected constructor forwards the binding component, root and local field count to
 * ViewDataBinding. It then stores the views under names that mostly differ from their parameters.
 */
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

public abstract class SwipeItemBinding extends ViewDataBinding {
    public final TextViewFont titleText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextViewFont dateText;
    @NonNull
    public final SwipeLayout swipeLayout;
    @NonNull
    public final TextViewFont nameText;
    @NonNull
    public final TextViewFont emailText;
    @NonNull
    public final TextViewFont phoneText;
    @NonNull
    public final TextViewFont companyText;
    @NonNull
    public final  TextViewFont actionText;

    protected SwipeItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ConstraintLayout clRow, @NonNull LinearLayout mainLayout, TextViewFont nameLabel
        , @NonNull ImageView phoneIcon, @NonNull ImageView profileImage, @NonNull ImageView viewBadge
        , @NonNull TextViewFont viewComment, @NonNull SwipeLayout swipeLayout
        , @NonNull TextViewFont textViewBranch, @NonNull TextViewFont textViewEmail
        , @NonNull TextViewFont textViewNumber, @NonNull TextViewFont textViewOrganisation
        , @NonNull TextViewFont textViewRole) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter and field names cross over: nameLabel becomes titleText, textViewBranch
        // becomes nameText, viewComment becomes dateText and textViewRole becomes actionText. When
        // changing either side, go by these assignments rather than the names.
        this.titleText = nameLabel;
        this.avatarImage = profileImage;
        // iconImage holds phoneIcon, avatarImage holds profileImage, and statusImage holds
        // viewBadge.
        this.iconImage = phoneIcon;
        this.statusImage = viewBadge;
        this.dateText = viewComment;
        this.swipeLayout = swipeLayout;
        this.nameText = textViewBranch;
        this.emailText = textViewEmail;
        this.phoneText = textViewNumber;
        this.companyText = textViewOrganisation;
        this.actionText = textViewRole;
    }
}
