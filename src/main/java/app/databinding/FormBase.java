package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the form views. Every reference is final and set only here.
 */
public abstract class FormBase extends ViewDataBinding {

    /**
     * The parameters are positional. Types repeat among the ConstraintLayouts, ButtonFonts,
     * TextInputEditTexts and TextInputLayouts. Each TextInputEditText pairs with the
     * TextInputLayout of matching name, but only position ties an argument to its field. Keep the
     * subclass casts in this exact order.
     */
    protected FormBase(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clParent, com.symera.telranex.utils.views.ButtonFont btnCheck, com.symera.telranex.utils.views.ButtonFont btnLogin, androidx.constraintlayout.widget.ConstraintLayout clLayout, androidx.constraintlayout.widget.ConstraintLayout clLayouts, androidx.constraintlayout.widget.ConstraintLayout clLayoutss, com.google.android.material.textfield.TextInputEditText edtCompanyName, com.symera.telranex.utils.views.EditTextFont edtNote, com.google.android.material.textfield.TextInputEditText edtOrg, com.google.android.material.textfield.TextInputEditText edtSubscriptionId, app.databinding.ProfileBinding ilProfile, com.jaredrummler.materialspinner.MaterialSpinner spinner, com.google.android.material.textfield.TextInputLayout tilCompanyName, com.google.android.material.textfield.TextInputLayout tilOrg, com.google.android.material.textfield.TextInputLayout tilSubscriptionId, android.view.View vDivOne, com.symera.telranex.utils.views.TextViewFont tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.clParent = clParent;
        this.btnLogin = btnLogin;
        this.clLayout = clLayout;
        this.clLayouts = clLayouts;
        this.edtCompanyName = edtCompanyName;
        this.edtNote = edtNote;
        this.edtOrg = edtOrg;
        this.edtSubscriptionId = edtSubscriptionId;
        // ilProfile is typed ProfileBinding rather than a View. Its views are reached through that
        // object.
        this.ilProfile = ilProfile;
        this.spinner = spinner;
        this.tilCompanyName = tilCompanyName;
        this.tilOrg = tilOrg;
        this.tilSubscriptionId = tilSubscriptionId;
        this.vDivOne = vDivOne;
        this.tvTitle = tvTitle;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout clParent;
    public final com.symera.telranex.utils.views.ButtonFont btnLogin;
    public final androidx.constraintlayout.widget.ConstraintLayout clLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout clLayouts;
    public final com.google.android.material.textfield.TextInputEditText edtCompanyName;
    public final com.symera.telranex.utils.views.EditTextFont edtNote;
    public final com.google.android.material.textfield.TextInputEditText edtOrg;
    public final com.google.android.material.textfield.TextInputEditText edtSubscriptionId;
    public final app.databinding.ProfileBinding ilProfile;
    /**
     * spinner is a MaterialSpinner from the material spinner library, not a platform Spinner, so
     * use that library's API for its items and listeners.
     */
    public final com.jaredrummler.materialspinner.MaterialSpinner spinner;
    public final com.google.android.material.textfield.TextInputLayout tilCompanyName;
    public final com.google.android.material.textfield.TextInputLayout tilOrg;
    public final com.google.android.material.textfield.TextInputLayout tilSubscriptionId;
    public final android.view.View vDivOne;
    public final com.symera.telranex.utils.views.TextViewFont tvTitle;

}
