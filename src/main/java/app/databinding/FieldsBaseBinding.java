/*
 * Abstract binding base for a block of input fields that keeps the outer layout and three edit
 * fields under spare-part names, and discards the inner layouts and text labels.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class FieldsBaseBinding extends ViewDataBinding {

    public final ConstraintLayout fieldsLayout;
    public final EditTextFont edtSpareQuantity;
    public final EditTextFont edtSparePartId;
    public final EditTextFont edtSparePartName;

    // only the outer layout and the edit fields are kept
    protected FieldsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout uomLayout
        , ConstraintLayout priceLayout
        , ConstraintLayout quantityLayout
        , ConstraintLayout checklistFieldsLayout
        , EditTextFont quantityEdit
        , EditTextFont priceEdit
        , EditTextFont uomEdit
        , TextViewFont quantityText
        , TextViewFont priceText
        , TextViewFont uomText
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.fieldsLayout = checklistFieldsLayout;
        // The edit fields are renamed: the quantity edit becomes edtSpareQuantity, the price edit
        // becomes edtSparePartId and the UOM edit becomes edtSparePartName, so code that writes a
        // part id touches the view passed as priceEdit.
        this.edtSpareQuantity = quantityEdit;
        this.edtSparePartId = priceEdit;
        this.edtSparePartName = uomEdit;
    }

}
