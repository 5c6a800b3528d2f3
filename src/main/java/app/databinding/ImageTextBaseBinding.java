/*
 * Abstract binding base for a row with an image and five text views; it stores the root layout,
 * the image and the texts under stock-item names and drops the inner svgLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView imgStockStatus;
    public final TextViewFont txtCurrentQuantity;
    public final TextViewFont txtDepartment;
    public final TextViewFont txtName;
    public final TextViewFont txtReorderLevel;
    public final TextViewFont txtUnitRate;

    // svgLayout is passed in but not kept
    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout customerListParentLayout
        , ImageView imgCustomer
        , ConstraintLayout svgLayout
        , TextViewFont tvCustname
        , TextViewFont txtAddress
        , TextViewFont txtCountry
        , TextViewFont txtEmail
        , TextViewFont txtPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.rootLayout = customerListParentLayout;
        this.imgStockStatus = imgCustomer;
        // Each text field takes the parameter in the same position, not the one of the same
        // meaning: txtCurrentQuantity is tvCustname, txtDepartment is txtAddress, txtName is
        // txtCountry, txtReorderLevel is txtEmail and txtUnitRate is txtPhone.
        this.txtCurrentQuantity = tvCustname;
        this.txtDepartment = txtAddress;
        this.txtName = txtCountry;
        this.txtReorderLevel = txtEmail;
        this.txtUnitRate = txtPhone;
    }

}
