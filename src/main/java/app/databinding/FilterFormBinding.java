/*
 * Abstract base holding final references to the views of a filter form, for subclasses built from
 * an inflated layout. The views include its buttons, date-range containers, input fields, list,
 * status spinner and a nested signature pad binding. The constructor takes every view in one fixed
 * positional order and copies some of them into fields whose names often differ from the
 * parameters'.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.jaredrummler.materialspinner.MaterialSpinner;

public abstract class FilterFormBinding extends ViewDataBinding {

    public final ButtonFont applyButton;
    public final ButtonFont clearButton;
    public final ConstraintLayout filterLayout;
    public final LinearLayout fromLayout;
    public final LinearLayout toLayout;
    public final ConstraintLayout sortLayout;
    public final EditTextFont nameField;
    public final EditTextFont edtDownTimeHours;
    public final EditTextFont edtDownTimeMins;
    public final EditTextFont departmentField;
    public final EditTextFont serialField;
    public final EditTextFont modelField;
    public final EditTextFont dateField;
    public final EditTextFont remarksField;
    public final FiveTextBase toolbar;
    /**
     * signaturePad is a binding object rather than a view, so the pad's views are reached through
     * its own fields.
     */
    public final databinding.SignaturePadBinding signaturePad;
    public final TextViewFont titleText;
    public final RecyclerView listView;
    public final MaterialSpinner statusSpinner;
    public final View divider;
    public final TextViewFont labelText;
    public final TextViewFont valueText;
    public final TextViewFont hintText;

    /**
     * Many parameters share a type, so views passed in the wrong order still compile and end up in
     * the wrong fields; a subclass must match this order exactly.
     */
    protected FilterFormBinding(Object bindingComponent, View view,
            int localFieldCount, ConstraintLayout bottomNavContainer,
            ButtonFont applyButton, ButtonFont clearButton,
            ConstraintLayout filterContainer, LinearLayout fromContainer,
            LinearLayout toContainer, ConstraintLayout sortContainer,
            EditTextFont nameField, EditTextFont codeField, EditTextFont locationField,
            EditTextFont departmentField, EditTextFont serialField,
            EditTextFont modelField, EditTextFont dateField,
            EditTextFont remarksField, FiveTextBase toolbar,
            databinding.SignaturePadBinding signaturePad, TextViewFont fragmentTitle,
            TextViewFont itemLabel, TextViewFont itemValue,
            TextViewFont itemSubtitle, TextViewFont itemTitle,
            RecyclerView list, MaterialSpinner statusSpinner, View divider,
            TextViewFont selectDate, TextViewFont ninetyDays, TextViewFont last14Days, TextViewFont noRecords, TextViewFont thirtyDays) {
        super(bindingComponent, view, localFieldCount);
        this.applyButton = applyButton;
        this.clearButton = clearButton;
        this.filterLayout = filterContainer;
        this.fromLayout = fromContainer;
        this.toLayout = toContainer;
        this.sortLayout = sortContainer;
        this.nameField = nameField;
        // The codeField and locationField arguments are exposed as edtDownTimeHours and
        // edtDownTimeMins.
        this.edtDownTimeHours = codeField;
        this.edtDownTimeMins = locationField;
        this.departmentField = departmentField;
        this.serialField = serialField;
        this.modelField = modelField;
        this.dateField = dateField;
        this.remarksField = remarksField;
        this.toolbar = toolbar;
        this.signaturePad = signaturePad;
        // titleText takes the itemTitle argument, not fragmentTitle.
        this.titleText = itemTitle;
        this.listView = list;
        this.statusSpinner = statusSpinner;
        this.divider = divider;
        // The trailing selectDate, ninetyDays and thirtyDays arguments become labelText, valueText
        // and hintText respectively.
        this.labelText = selectDate;
        this.valueText = ninetyDays;
        this.hintText = thirtyDays;
    }

}
