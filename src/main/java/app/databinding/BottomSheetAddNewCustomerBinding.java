package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Form binding of the add-new-customer sheet: customer name, first and last name, email and
 * contact number, each edit field paired with its TextInputLayout, a title and a submit button.
 */
public abstract class BottomSheetAddNewCustomerBinding extends ViewDataBinding {
    public final ButtonFont btnSubmit;
    public final ConstraintLayout titleLayout;
    public final ConstraintLayout clCloseLayout;
    public final TextInputEditText etCustomerName;
    public final TextInputEditText etContactEmail;
    public final TextInputEditText etFirstName;
    public final TextInputEditText etLastName;
    public final TextInputEditText etContactNumber;
    public final TextInputLayout tilContactNumber;
    public final TextInputLayout tilCustomerName;
    public final TextInputLayout tilContactEmail;
    public final TextInputLayout tilFirstName;
    public final TextInputLayout tilLastName;
    public final TextViewFont tvTitle;

    /**
     * The edit and layout parameters come in the alphabetical order of their ids. All five of each
     * kind share one type, so a swap still compiles.
     */
    protected BottomSheetAddNewCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont btnSubmit
        , ConstraintLayout clRoot
        , ConstraintLayout clCloseLayout
        , TextInputEditText edtCustomerName
        , TextInputEditText edtEmail
        , TextInputEditText edtFirstName
        , TextInputEditText edtLastName
        , TextInputEditText edtNumber
        , TextInputLayout tfContactNumber
        , TextInputLayout tfCustomerName
        , TextInputLayout tfEmail
        , TextInputLayout tfFirstName
        , TextInputLayout tfLastName
        , TextViewFont txtAddNewHeading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.titleLayout = clRoot;
        this.clCloseLayout = clCloseLayout;
        this.etCustomerName = edtCustomerName;
        this.etContactEmail = edtEmail;
        this.etFirstName = edtFirstName;
        this.etLastName = edtLastName;
        this.etContactNumber = edtNumber;
        this.tilContactNumber = tfContactNumber;
        this.tilCustomerName = tfCustomerName;
        this.tilContactEmail = tfEmail;
        this.tilFirstName = tfFirstName;
        this.tilLastName = tfLastName;
        this.tvTitle = txtAddNewHeading;
    }
}
