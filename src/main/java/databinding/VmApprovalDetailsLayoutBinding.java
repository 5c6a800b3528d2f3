/*
 * Holds the views of an approval details layout as public final fields, which a subclass fills
 * once through the protected constructor. The constructor copies each stored view parameter into a
 * field, mostly under a different name, so callers use the field names rather than the parameter
 * names. The included layout arrives as its own ProfileBinding object. Beyond these references the
 * class keeps no state, and it passes the binding component, the root and the local field count
 * straight to ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VmApprovalDetailsLayoutBinding extends ViewDataBinding {

    protected VmApprovalDetailsLayoutBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clParent, com.symera.telranex.utils.views.ButtonFont btnCheck, com.symera.telranex.utils.views.ButtonFont btnLogin, androidx.constraintlayout.widget.ConstraintLayout clLayout, androidx.constraintlayout.widget.ConstraintLayout clLayouts, androidx.constraintlayout.widget.ConstraintLayout clLayoutss, com.google.android.material.textfield.TextInputEditText edtCompanyName, com.symera.telranex.utils.views.EditTextFont edtNote, com.google.android.material.textfield.TextInputEditText edtOrg, com.google.android.material.textfield.TextInputEditText edtSubscriptionId, app.databinding.ProfileBinding ilProfile, com.jaredrummler.materialspinner.MaterialSpinner spinner, com.google.android.material.textfield.TextInputLayout tilCompanyName, com.google.android.material.textfield.TextInputLayout tilOrg, com.google.android.material.textfield.TextInputLayout tilSubscriptionId, android.view.View vDivOne, com.symera.telranex.utils.views.TextViewFont tvTitle) {
        super(bindingComponent, root, localFieldCount);
        // Fields are matched by position, not by name: clParent becomes layoutAction, clLayout
        // becomes layoutStatus, clLayouts becomes layoutDateTime, and the three TextInputEditText
        // parameters become the appointment date, from time and to time fields.
        this.layoutAction = clParent;
        this.btnRight = btnLogin;
        this.layoutStatus = clLayout;
        this.layoutDateTime = clLayouts;
        this.edtAppointmentDate = edtCompanyName;
        this.edtComments = edtNote;
        this.edtFromTime = edtOrg;
        this.edtToTime = edtSubscriptionId;
        // visitorDetails is typed ProfileBinding rather than a View. Its views are reached through
        // that object.
        this.visitorDetails = ilProfile;
        this.spinnerStatus = spinner;
        // The three TextInputLayout parameters follow the same order as the edit fields:
        // tilCompanyName goes to the date, tilOrg to the from time and tilSubscriptionId to the to
        // time.
        this.layoutAppointmentDate = tilCompanyName;
        this.layoutFromTime = tilOrg;
        this.layoutToTime = tilSubscriptionId;
        this.vDivOne = vDivOne;
        this.tvStatusLabel = tvTitle;
    }

    /**
     * These fields are final and set only in the constructor, so a binding's views never change
     * after it is built.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAction;
    public final com.symera.telranex.utils.views.ButtonFont btnRight;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutStatus;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutDateTime;
    public final com.google.android.material.textfield.TextInputEditText edtAppointmentDate;
    public final com.symera.telranex.utils.views.EditTextFont edtComments;
    public final com.google.android.material.textfield.TextInputEditText edtFromTime;
    public final com.google.android.material.textfield.TextInputEditText edtToTime;
    public final app.databinding.ProfileBinding visitorDetails;
    public final com.jaredrummler.materialspinner.MaterialSpinner spinnerStatus;
    public final com.google.android.material.textfield.TextInputLayout layoutAppointmentDate;
    public final com.google.android.material.textfield.TextInputLayout layoutFromTime;
    public final com.google.android.material.textfield.TextInputLayout layoutToTime;
    public final android.view.View vDivOne;
    public final com.symera.telranex.utils.views.TextViewFont tvStatusLabel;

}
