/*
 * Base binding for a login screen that exposes edtEmailId, edtIp and edtPassword, the password
 * visibility icon, the company logo and the bottom container. The constructor receives thirteen
 * views in a fixed order from its subclass and keeps six of them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

import fr.ganfra.materialspinner.MaterialSpinner;

public abstract class LoginBinding extends ViewDataBinding {

    @NonNull
    public final EditTextFont edtEmailId;

    @NonNull
    public final EditTextFont edtIp;

    @NonNull
    public final EditTextFont edtPassword;

    @NonNull
    public final ImageView iconPasswordVisibility;

    @NonNull
    public final ImageView ivCompanyLogo;

    @NonNull
    public final RelativeLayout rlBottom;

    /**
     * The parameters are in alphabetical order of the view names and must match the subclass's
     * call. Several neighbouring parameters share a type, so swapping them would still compile.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewFont btnLogin, CheckBox chkRememberMe, EditTextFont edtEmailId
        , EditTextFont edtIp, EditTextFont edtPassword, TextViewFont forgotPassword
        , ImageView iconPasswordVisibility, ImageView ivAppLogo, ImageView ivCompanyLogo
        , RelativeLayout rlBottom, MaterialSpinner spinnerIp, TextViewFont txtMaintanaceServices
        , TextViewFont txtWelcome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtEmailId = edtEmailId;
        this.edtIp = edtIp;
        this.edtPassword = edtPassword;
        this.iconPasswordVisibility = iconPasswordVisibility;
        this.ivCompanyLogo = ivCompanyLogo;
        this.rlBottom = rlBottom;
    }
}
