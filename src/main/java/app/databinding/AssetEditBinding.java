/*
 * Base binding for an asset edit form with one container and five font-styled edit fields, all
 * exposed as public final fields. A subclass constructor passes fifteen views in a fixed order
 * after the three base arguments. Only six of them are kept: the last ConstraintLayout and the
 * five edit fields. The other five ConstraintLayouts and the four text views are accepted but not
 * stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AssetEditBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final com.symera.telranex.utils.views.EditTextFont edtItemName;
    public final com.symera.telranex.utils.views.EditTextFont edtUom;
    public final com.symera.telranex.utils.views.EditTextFont edtValue;
    public final com.symera.telranex.utils.views.EditTextFont edtMaxValue;
    public final com.symera.telranex.utils.views.EditTextFont edtMeasurementType;
    /**
     * The argument order is the contract with the subclass. The five edit fields arrive as
     * editText1 to editText5 and are stored by position, so editText1 becomes edtItemName and
     * editText5 becomes edtMeasurementType. Because all five share one type, swapping two
     * arguments still compiles but attaches a field to the wrong view.
     */
    protected AssetEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cl1
        , androidx.constraintlayout.widget.ConstraintLayout cl2
        , androidx.constraintlayout.widget.ConstraintLayout cl3
        , androidx.constraintlayout.widget.ConstraintLayout cl4
        , androidx.constraintlayout.widget.ConstraintLayout cl5
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , com.symera.telranex.utils.views.EditTextFont editText1
        , com.symera.telranex.utils.views.EditTextFont editText2
        , com.symera.telranex.utils.views.EditTextFont editText3
        , com.symera.telranex.utils.views.EditTextFont editText4
        , com.symera.telranex.utils.views.EditTextFont editText5
        , com.symera.telranex.utils.views.TextViewFont textView1
        , com.symera.telranex.utils.views.TextViewFont textView2
        , com.symera.telranex.utils.views.TextViewFont textView3
        , com.symera.telranex.utils.views.TextViewFont textView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.edtItemName = editText1;
        this.edtUom = editText2;
        this.edtValue = editText3;
        this.edtMaxValue = editText4;
        this.edtMeasurementType = editText5;
    }

}
