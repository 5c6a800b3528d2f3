/*
 * Abstract binding base for a profile information screen. Its final public fields include the root
 * and coordinator layouts, a profile ImageView, a circular image, two LinearLayouts, shop and
 * technician texts with their labels, user detail texts and a title TextView. A subclass passes
 * the views positionally to the protected constructor. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and then stores the fields under
 * shorter names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.image_utils.CircleImageView;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class ProfileInfoBindingBase extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;
    public final ImageView imageView;
    public final TextViewFont textPhoneShop;
    public final TextViewFont textEmailShop;
    public final TextViewFont textShopName;
    public final TextViewFont textTechnicianName;
    public final TextViewFont textTechnicianPhone;
    public final TextViewFont textTechnicianLabel;
    public final TextViewFont textLabelShopName;
    public final TextViewFont textLabelPhone;
    public final TextViewFont textLabelEmail;
    public final TextViewFont textUsername;
    public final TextViewFont textFirstName;
    public final TextViewFont textLastName;
    public final TextViewFont textEmail;
    public final TextViewFont textPhone;
    /**
     * The only plain TextView field; every other text field is a TextViewFont.
     */
    public final TextView textTitle;
    /**
     * This CircleImageView is the com.symera.telranex.utils.image_utils class, not the
     * de.hdodenhof one used by the profile edit and detail bases.
     */
    public final CircleImageView circleImage;
    public final LinearLayout linearFirst;
    public final LinearLayout linearSecond;
    /**
     * The CoordinatorLayout passed as the constructor's last argument.
     */
    public final CoordinatorLayout coordinatorRoot;

    /**
     * A subclass passes twenty-nine views in fixed positions, including six ConstraintLayouts,
     * three ImageViews and fourteen TextViewFonts. Because many share a type, the order alone
     * decides which widget each field receives.
     */
    protected ProfileInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout layoutProfile
            , ConstraintLayout clHistory
            , ConstraintLayout layoutProfileInformation
            , ConstraintLayout layoutShop
            , ConstraintLayout layoutTechnician
            , ConstraintLayout layoutFourth
            , ImageView imageHistory
            , ImageView imageBg
            , ImageView profileImage
            , CircleImageView circleImageViews
            , LinearLayout linearFirst
            , LinearLayout collapsingContent
            , LinearLayout linearLayout
            , TextViewFont textPhoneShop
            , TextViewFont textEmailShop
            , TextViewFont textShopName
            , TextViewFont textTechnicianName
            , TextViewFont textTechnicianPhone
            , TextViewFont textLabelTechnicianDetail
            , TextViewFont textLabelShopBotton
            , TextViewFont textLabelPhoneBottom
            , TextViewFont textLabelEmailBottom
            , TextViewFont tvUserName
            , TextViewFont tvFirstName
            , TextViewFont tvLastName
            , TextViewFont tvEmail
            , TextViewFont tvMobileNumber
            , TextView tvHeader1
            , CoordinatorLayout coordinatorRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // layoutProfile becomes layoutRoot and profileImage becomes imageView, so imageView is the
        // profile image rather than imageHistory or imageBg.
        this.layoutRoot = layoutProfile;
        this.imageView = profileImage;
        this.circleImage = circleImageViews;
        this.linearFirst = linearFirst;
        // collapsingContent is stored as linearSecond.
        this.linearSecond= collapsingContent;
        this.textPhoneShop= textPhoneShop;
        this.textEmailShop = textEmailShop;
        this.textShopName = textShopName;
        this.textTechnicianName = textTechnicianName;
        this.textTechnicianPhone = textTechnicianPhone;
        // The label arguments are stored under shorter field names: textLabelTechnicianDetail as
        // textTechnicianLabel, and textLabelShopBotton, textLabelPhoneBottom and
        // textLabelEmailBottom as textLabelShopName, textLabelPhone and textLabelEmail.
        this.textTechnicianLabel = textLabelTechnicianDetail;
        this.textLabelShopName = textLabelShopBotton;
        this.textLabelPhone = textLabelPhoneBottom;
        this.textLabelEmail = textLabelEmailBottom;
        // Arguments with the tv prefix map to fields with the text prefix; for example,
        // tvMobileNumber becomes textPhone and tvHeader1 becomes textTitle.
        this.textUsername = tvUserName;
        this.textFirstName = tvFirstName;
        this.textLastName = tvLastName;
        this.textEmail = tvEmail;
        this.textPhone = tvMobileNumber;
        this.textTitle = tvHeader1;
        this.coordinatorRoot = coordinatorRoot;

    }

}
