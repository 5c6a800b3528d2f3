/*
 * Holds the five text inputs of a contact form (company, email, first name, last name, mobile) and
 * the five TextInputLayouts that wrap them, all set once from a subclass constructor. Each input
 * and its layout are kept as separate fields, so text is read from the input while layout-level
 * features such as hint or error display go through the matching layout.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the visitor details step (vm_appointment_request_visitor_details): first and last name,
 * email, mobile and company fields with their layouts, supplied by a subclass.
 */
public abstract class ContactFormBaseBinding extends ViewDataBinding {

    public final TextInputEditText companyInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;
    public final TextInputEditText mobileInput;
    public final TextInputLayout companyLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;
    public final TextInputLayout mobileLayout;

    /**
     * All five inputs share one type, and so do all five layouts. The order is the five inputs and
     * then the five layouts, each in the order company, email, first name, last name, mobile. A
     * swapped pair still compiles.
     */
    protected ContactFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputEditText companyInput,
            TextInputEditText emailInput,
            TextInputEditText firstNameInput,
            TextInputEditText lastNameInput,
            TextInputEditText mobileInput,
            TextInputLayout companyLayout,
            TextInputLayout emailLayout,
            TextInputLayout firstNameLayout,
            TextInputLayout lastNameLayout,
            TextInputLayout mobileLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyInput = companyInput;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.mobileInput = mobileInput;
        this.companyLayout = companyLayout;
        this.emailLayout = emailLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.mobileLayout = mobileLayout;
    }
}
