package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds profile views supplied by a subclass. The ...Text fields have names that differ from their
 * parameters, while the tv... fields keep theirs.
 */
public abstract class ProfileBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final CircleImageView avatarImage;
    public final TextViewFont nameText;
    public final TextViewFont emailText;
    public final TextViewFont phoneText;
    public final TextViewFont roleText;
    public final TextViewFont addressText;
    public final TextViewFont cityText;
    public final TextViewFont countryText;
    public final TextViewFont zipText;
    public final TextViewFont tvPhoneno;
    public final TextViewFont tvCountry;
    public final TextViewFont tvCity;
    public final TextViewFont tvState;
    public final TextViewFont tvEmail;
    public final TextViewFont tvAddress;

    protected ProfileBinding(Object bindingComponent, View view,
            int localFieldCount, ConstraintLayout contentContainer,
            ConstraintLayout phoneContainer, ConstraintLayout nameContainer,
            ConstraintLayout imagePropicContainer, ConstraintLayout parentLayout,
            CircleImageView popupEditRename, CircleImageView avatarPhoto,
            ImageView imageClose, ImageView backBtn,
            TextViewFont userName, TextViewFont userEmail,
            TextViewFont userMobile, TextViewFont tvProfile,
            TextViewFont address, TextViewFont city,
            TextViewFont state, TextViewFont zip,
            TextViewFont tvPhoneno, TextViewFont tvCountry,
            TextViewFont tvCity, TextViewFont tvState,
            TextViewFont tvEmail, TextViewFont tvAddress) {
        super(bindingComponent, view, localFieldCount);
        // rootLayout is the fifth ConstraintLayout argument, parentLayout, not the first.
        this.rootLayout = parentLayout;
        // avatarImage is the second CircleImageView argument, avatarPhoto.
        this.avatarImage = avatarPhoto;
        this.nameText = userName;
        this.emailText = userEmail;
        this.phoneText = userMobile;
        // roleText holds the view passed as tvProfile, which is a different view from the tv...
        // fields below.
        this.roleText = tvProfile;
        this.addressText = address;
        this.cityText = city;
        // countryText holds the view passed as state.
        this.countryText = state;
        this.zipText = zip;
        this.tvPhoneno = tvPhoneno;
        this.tvCountry = tvCountry;
        this.tvCity = tvCity;
        this.tvState = tvState;
        this.tvEmail = tvEmail;
        this.tvAddress = tvAddress;
    }

}
