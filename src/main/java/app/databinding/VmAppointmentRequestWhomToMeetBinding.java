/*
 * Abstract base binding for a form of six text inputs, each an edit text inside its own text input
 * layout. A subclass finds the twelve views and passes them in, and the constructor stores each
 * under a field name through which screens read the inputs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VmAppointmentRequestWhomToMeetBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText companyInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstNameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText lastNameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText notesInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout companyLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout notesLayout;



    /**
     * Parameters come as six edit texts followed by six layouts, in the order VmAppointmentRequestWhomToMeetBindingImpl
     * passes them (vm_appointment_request_whom_to_meet's date, contact person, designation, from
     * time, purpose, to time), under the names WhomToMeetFragment uses for those fields. All six of
     * each kind share one type, so a swapped argument compiles and binds the wrong field.
     */
    protected VmAppointmentRequestWhomToMeetBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.textfield.TextInputEditText edtFirstName
            , com.google.android.material.textfield.TextInputEditText edtLastName
            , com.google.android.material.textfield.TextInputEditText edtEmail
            , com.google.android.material.textfield.TextInputEditText edtPhoneNumber
            , com.google.android.material.textfield.TextInputEditText edtCompanyName
            , com.google.android.material.textfield.TextInputEditText edtJobTitleNotes
            , com.google.android.material.textfield.TextInputLayout tfFirstName
            , com.google.android.material.textfield.TextInputLayout tfLastName
            , com.google.android.material.textfield.TextInputLayout tfEmail
            , com.google.android.material.textfield.TextInputLayout tfPhoneNumber
            , com.google.android.material.textfield.TextInputLayout tfCompanyName
            , com.google.android.material.textfield.TextInputLayout tfJobTitleNotes
    ) {
        super(bindingComponent, root, localFieldCount);
        // Field order differs from argument order: companyInput comes from the fifth edit text
        // argument, emailInput from the third, firstNameInput from the first, lastNameInput from
        // the second, phoneInput from the fourth and notesInput from the sixth.
        this.companyInput = edtCompanyName;
        this.emailInput = edtEmail;
        this.firstNameInput = edtFirstName;
        this.lastNameInput = edtLastName;
        this.phoneInput = edtPhoneNumber;
        this.notesInput = edtJobTitleNotes;
        // The layouts repeat the same mapping over the second group of six, so each layout field
        // pairs with the edit text of the same name, such as companyLayout with tfCompanyName, the
        // fifth layout argument.
        this.companyLayout = tfCompanyName;
        this.emailLayout = tfEmail;
        this.firstNameLayout = tfFirstName;
        this.lastNameLayout = tfLastName;
        this.phoneLayout = tfPhoneNumber;
        this.notesLayout = tfJobTitleNotes;
    }

}
