package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Form binding with five edit fields, each paired with a layout that has the same suffix.
 */
public abstract class CreateTaskBaseBinding extends ViewDataBinding {

    public final ButtonFont submitButton;
    public final ConstraintLayout titleLayout;
    public final ConstraintLayout formLayout;
    public final TextInputEditText nameEdit;
    public final TextInputEditText descriptionEdit;
    public final TextInputEditText dateEdit;
    public final TextInputEditText timeEdit;
    public final TextInputEditText amountEdit;
    public final TextInputLayout nameLayout;
    public final TextInputLayout descriptionLayout;
    public final TextInputLayout dateLayout;
    public final TextInputLayout timeLayout;
    public final TextInputLayout amountLayout;
    public final TextViewFont titleText;

    /**
     * The edit and layout parameters come in amount, date, description, time, taskname order. The
     * fields are assigned by name, so a subclass must keep this order. All five of each kind share
     * one type, so a swap still compiles.
     */
    protected CreateTaskBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont buttonSubmit
        , ConstraintLayout clTitle
        , ConstraintLayout createTaskLayout
        , TextInputEditText edtAmount
        , TextInputEditText edtDate
        , TextInputEditText edtDescription
        , TextInputEditText edtTime
        , TextInputEditText edtTaskname
        , TextInputLayout layoutAmount
        , TextInputLayout layoutDate
        , TextInputLayout layoutDescription
        , TextInputLayout layoutTime
        , TextInputLayout layoutTaskname
        , TextViewFont tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.submitButton = buttonSubmit;
        this.titleLayout = clTitle;
        this.formLayout = createTaskLayout;
        // nameEdit and nameLayout take the taskname arguments, which come last in their groups.
        this.nameEdit = edtTaskname;
        this.descriptionEdit = edtDescription;
        this.dateEdit = edtDate;
        this.timeEdit = edtTime;
        this.amountEdit = edtAmount;
        this.nameLayout = layoutTaskname;
        this.descriptionLayout = layoutDescription;
        this.dateLayout = layoutDate;
        this.timeLayout = layoutTime;
        this.amountLayout = layoutAmount;
        this.titleText = tvTitle;
    }

}
