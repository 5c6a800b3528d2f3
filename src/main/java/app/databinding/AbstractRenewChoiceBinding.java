/*
 * Stores the renew dialog's eight views, passed in by a subclass, under field names that differ
 * from several of the constructor's parameter names.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.RadioButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Exposes the AMC renew options dialog: a title, the with/without changes choice, a comment field
 * and cancel/ok buttons.
 */
public abstract class AbstractRenewChoiceBinding extends ViewDataBinding {

    @NonNull
    public final ButtonFont buttonCancel;

    @NonNull
    public final ButtonFont buttonOk;

    @NonNull
    public final EditTextFont editComments;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButtonFont radioWithChanges;

    @NonNull
    public final RadioButtonFont radioWithoutChanges;

    @NonNull
    public final TextViewFont textTitle;

    @NonNull
    public final View viewLine;

    /**
     * Views are mapped by position, not by name: btnCancel becomes buttonCancel, edtComments
     * becomes editComments, idRadioGroup becomes radioGroup, idRenewWithChanges becomes
     * radioWithChanges, idRenewWithoutChanges becomes radioWithoutChanges and txtHeading becomes
     * textTitle. A subclass must pass the views in this order.
     */
    protected AbstractRenewChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont btnCancel, ButtonFont btnOk, EditTextFont edtComments, RadioGroup idRadioGroup
        , RadioButtonFont idRenewWithChanges, RadioButtonFont idRenewWithoutChanges
        , TextViewFont txtHeading, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCancel = btnCancel;
        this.buttonOk = btnOk;
        this.editComments = edtComments;
        this.radioGroup = idRadioGroup;
        this.radioWithChanges = idRenewWithChanges;
        this.radioWithoutChanges = idRenewWithoutChanges;
        this.textTitle = txtHeading;
        this.viewLine = viewLine;
    }
}
