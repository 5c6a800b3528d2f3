package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the task row's layouts, edit fields and labels.
 */
public abstract class ChecklistBaseBinding extends ViewDataBinding {

    public final ConstraintLayout taskLayout;
    public final ConstraintLayout uomLayout;
    public final ConstraintLayout priceLayout;
    public final ConstraintLayout quantityLayout;
    public final EditTextFont uomEdit;
    public final EditTextFont priceEdit;
    public final EditTextFont quantityEdit;
    public final EditTextFont totalEdit;
    public final AppCompatImageView checklistIcon;
    public final TextViewFont taskNameText;
    public final TextViewFont uomText;
    public final TextViewFont priceText;
    public final TextViewFont quantityText;
    public final TextViewFont totalText;

    // priceQuantityLayout and taskLayout (the row's root) are passed in but not kept
    protected ChecklistBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout quantityLayout
        , ConstraintLayout priceQuantityLayout
        , ConstraintLayout totalPriceLayout
        , ConstraintLayout uomLayout
        , ConstraintLayout taskLayout
        , EditTextFont quantityEdit
        , EditTextFont priceEdit
        , EditTextFont totalEdit
        , EditTextFont uomEdit
        , AppCompatImageView checklistIcon
        , TextViewFont quantityText
        , TextViewFont priceText
        , TextViewFont taskNameText
        , TextViewFont totalText
        , TextViewFont uomText
    ) {
        // The parameter order differs from the field order, and most arguments share a type. A
        // subclass must match this order, because a swap still compiles.
        super(_bindingComponent, _root, _localFieldCount
        );
        // The fields go to the views the task adapters fill: taskLayout (hidden with the UOM and
        // total blocks for a service-based quote) is the quantity block, priceText the task name,
        // uomText the price label, totalText/totalEdit the UOM, taskNameText/uomEdit the quantity
        // and quantityText/quantityEdit the total.
        this.taskLayout = quantityLayout;
        this.uomLayout = uomLayout;
        // priceLayout holds the total price layout. The price edit and price label come from their
        // own parameters.
        this.priceLayout = totalPriceLayout;
        this.quantityLayout = quantityLayout;
        this.uomEdit = quantityEdit;
        this.priceEdit = priceEdit;
        this.quantityEdit = totalEdit;
        this.totalEdit = uomEdit;
        this.checklistIcon = checklistIcon;
        this.taskNameText = quantityText;
        this.uomText = priceText;
        this.priceText = taskNameText;
        this.quantityText = totalText;
        this.totalText = uomText;
    }

}
