package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a contact form of six text fields, each pairing an edit text with its
 * TextInputLayout.
 */
public abstract class TextInputFormBinding2 extends ViewDataBinding {

    /**
     * Edit text fields, one per form entry.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtCompanyName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtFirstName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtLastName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtPhoneNumber;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtJobTitleNotes;
    /**
     * Layout fields, in the same entry order as the edit texts above.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tfCompanyName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tfEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tfFirstName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tfLastName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tfPhoneNumber;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tfJobTitleNotes;



    /**
     * Parameters come as six edit texts followed by six layouts. All six of each kind share one
     * type, so a swapped argument compiles and binds the wrong field. Callers must keep this exact
     * order.
     */
    protected TextInputFormBinding2(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.textfield.TextInputEditText edtCompanyName
            , com.google.android.material.textfield.TextInputEditText edtEmail
            , com.google.android.material.textfield.TextInputEditText edtFirstName
            , com.google.android.material.textfield.TextInputEditText edtLastName
            , com.google.android.material.textfield.TextInputEditText edtPhoneNumber
            , com.google.android.material.textfield.TextInputEditText edtJobTitleNotes
            , com.google.android.material.textfield.TextInputLayout tfCompanyName
            , com.google.android.material.textfield.TextInputLayout tfEmail
            , com.google.android.material.textfield.TextInputLayout tfFirstName
            , com.google.android.material.textfield.TextInputLayout tfLastName
            , com.google.android.material.textfield.TextInputLayout tfPhoneNumber
            , com.google.android.material.textfield.TextInputLayout tfJobTitleNotes
    ) {
        super(bindingComponent, root, localFieldCount);
        this.edtCompanyName = edtCompanyName;
        this.edtEmail = edtEmail;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.edtPhoneNumber = edtPhoneNumber;
        this.edtJobTitleNotes = edtJobTitleNotes;
        this.tfCompanyName = tfCompanyName;
        this.tfEmail = tfEmail;
        this.tfFirstName = tfFirstName;
        this.tfLastName = tfLastName;
        this.tfPhoneNumber = tfPhoneNumber;
        this.tfJobTitleNotes = tfJobTitleNotes;
    }

}
