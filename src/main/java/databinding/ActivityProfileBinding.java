/*
 * Abstract binding base for the profile edit layout. Its final public fields are seven
 * EditTextFont inputs, two FloatingActionButtons, two ButtonFont buttons, a circular profile
 * image, a toolbar view and a document button. ProfileEditBinding in this document maps the views
 * and passes them in this constructor's parameter order. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and then stores the fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityProfileBinding extends ViewDataBinding {
    public final ButtonFont btnChangeDocument;
    public final EditTextFont editAddress;
    public final EditTextFont editCompanyName;
    public final EditTextFont editEmail;
    public final EditTextFont editFirstName;
    public final EditTextFont editLastName;
    public final EditTextFont editPhone;
    public final EditTextFont editUserLoginName;
    public final FloatingActionButton fabCamera;
    public final FloatingActionButton fabSave;
    /**
     * The de.hdodenhof CircleImageView, filled from the profile_image slot.
     */
    public final CircleImageView profileImage;
    public final View toolBar;
    public final ButtonFont verifyButton;

    /**
     * Sixteen views arrive in fixed positions, seven of them EditTextFont, so the order decides
     * which input each field holds. For example, ProfileEditBinding passes slot 6
     * (edt_user_login_name) as editUserLoginName.
     */
    protected ActivityProfileBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ButtonFont btnChangeDocument
            , ButtonFont buttonChangePassword
            , EditTextFont editAddress
            , EditTextFont editCompanyName
            , EditTextFont editEmail
            , EditTextFont editFirstName
            , EditTextFont editLastName
            , EditTextFont editPhone
            , EditTextFont editUserLoginName
            , FloatingActionButton fabCamera
            , FloatingActionButton fabSave
            , ImageView ivProfileImage
            , CircleImageView profileImage
            , RelativeLayout relativeLayout
            , View toolBar
            , ButtonFont verifyButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editUserLoginName = editUserLoginName;
        this.editFirstName = editFirstName;
        this.editLastName = editLastName;
        this.editCompanyName = editCompanyName;
        this.editEmail = editEmail;
        this.editPhone = editPhone;
        this.editAddress = editAddress;
        this.fabCamera = fabCamera;
        this.fabSave = fabSave;
        this.profileImage = profileImage;
        this.btnChangeDocument = btnChangeDocument;
        // The toolbar is stored as a plain View.
        this.toolBar = toolBar;
        this.verifyButton = verifyButton;

    }
}
