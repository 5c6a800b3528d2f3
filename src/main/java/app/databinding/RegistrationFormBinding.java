/*
 * Base binding for a form with five text inputs (name, email, phone, address and remarks), each
 * with its own TextInputLayout, plus a photo image, submit and cancel buttons and a divider. A
 * subclass passes the views in through the protected constructor, which stores them under new
 * names: each edt parameter becomes an input field and each til parameter becomes a layout field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.ButtonFont;

public abstract class RegistrationFormBinding extends ViewDataBinding {

    @NonNull
    public final ButtonFont btnSubmit;

    @NonNull
    public final ButtonFont btnCancel;

    @NonNull
    public final TextInputEditText inputName;

    @NonNull
    public final TextInputEditText inputEmail;

    @NonNull
    public final TextInputEditText inputPhone;

    @NonNull
    public final TextInputEditText inputAddress;

    @NonNull
    public final TextInputEditText inputRemarks;

    @NonNull
    public final ImageView imgPhoto;

    @NonNull
    public final TextInputLayout layoutName;

    @NonNull
    public final TextInputLayout layoutEmail;

    @NonNull
    public final TextInputLayout layoutPhone;

    @NonNull
    public final TextInputLayout layoutAddress;

    @NonNull
    public final TextInputLayout layoutRemarks;

    @NonNull
    public final View divider;

    /**
     * Arguments are matched by position, and ten of them share just two types. A subclass that
     * swapped edtEmail and edtPhone would still compile but would bind inputEmail to the phone
     * view.
     */
    protected RegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont btnSubmit, ButtonFont btnCancel, ConstraintLayout clForm
        , TextInputEditText edtName, TextInputEditText edtEmail, TextInputEditText edtPhone
        , TextInputEditText edtAddress, TextInputEditText edtRemarks, ImageView imgPhoto
        , TextInputLayout tilName, TextInputLayout tilEmail, TextInputLayout tilPhone
        , TextInputLayout tilAddress, TextInputLayout tilRemarks, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.btnCancel = btnCancel;
        // As an example of the renaming, the view passed as edtName is read later as inputName,
        // and tilName is read as layoutName.
        this.inputName = edtName;
        this.inputEmail = edtEmail;
        this.inputPhone = edtPhone;
        this.inputAddress = edtAddress;
        this.inputRemarks = edtRemarks;
        this.imgPhoto = imgPhoto;
        this.layoutName = tilName;
        this.layoutEmail = tilEmail;
        this.layoutPhone = tilPhone;
        this.layoutAddress = tilAddress;
        this.layoutRemarks = tilRemarks;
        this.divider = divider;
    }
}
