/*
 * Abstract data-binding base for a form. Its final public fields are two ButtonFont buttons, five
 * EditTextFont inputs, two RecyclerView lists, a MaterialSpinner, header and text views, a
 * divider, and two nested bindings for included layouts. A subclass passes the views positionally
 * to the protected constructor. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding and then stores the fields. No values are bound here.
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

public abstract class FormListsBindingBase extends ViewDataBinding {
    public final ButtonFont buttonOne;
    public final ButtonFont buttonTwo;
    public final ConstraintLayout layoutBottom;
    public final ConstraintLayout layoutTop;
    public final EditTextFont editFirst;
    public final EditTextFont editSecond;
    public final EditTextFont editThird;
    public final EditTextFont editFourth;
    public final EditTextFont editFifth;
    /**
     * Nested binding typed FiveTextBase for an included layout; that layout's views are reached
     * through this object.
     */
    public final FiveTextBase includedFive;
    /**
     * Nested binding of the included signature layout.
     */
    public final SignatureBinding includedSignature;
    public final LinearLayout linearFirst;
    public final LinearLayout linearSecond;

    public final RecyclerView listFirst;
    public final RecyclerView listSecond;
    public final TextViewFont textHeader;
    public final MaterialSpinner spinnerType;
    public final View dividerView;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;
    public final TextViewFont textThird;
    /**
     * Arguments are positional. Many of them share a type (seven TextViewFont, five EditTextFont,
     * three ConstraintLayouts), so a subclass that swaps two of the same type still compiles but
     * puts the wrong view in a field.
     */
    protected FormListsBindingBase(Object _bindingComponent, View _root
            , int _localFieldCount
            , ConstraintLayout layoutRoot
            , ButtonFont buttonFirst
            , ButtonFont buttonSecond
            , ConstraintLayout clTop
            , LinearLayout linearFirst
            , LinearLayout linearSecond
            , ConstraintLayout clBottom
            , EditTextFont editFirst
            , EditTextFont editSecond
            , EditTextFont editThird
            , EditTextFont editForth
            , EditTextFont editFifth
            , FiveTextBase includedFive
            , SignatureBinding includedSignature
            , TextViewFont textTitle
            , TextViewFont textHeader
            , RecyclerView listFirst
            , RecyclerView listSecond
            , MaterialSpinner spinnerType
            , View dividerView
            , TextViewFont textFirst
            , TextViewFont textSecond
            , TextViewFont textHeading
            , TextViewFont textThirdHeading
            , TextViewFont textThird

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field names differ from the argument names: buttonFirst and buttonSecond become
        // buttonOne and buttonTwo, and clTop and clBottom become layoutTop and layoutBottom.
        this.buttonOne = buttonFirst;
        this.buttonTwo = buttonSecond;
        this.layoutTop = clTop;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.layoutBottom = clBottom;
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.editThird = editThird;
        // The fourth input arrives as editForth and is stored as editFourth.
        this.editFourth = editForth;
        this.editFifth = editFifth;
        this.includedFive = includedFive;
        this.includedSignature = includedSignature;
        this.textHeader = textHeader;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.spinnerType = spinnerType;
        this.dividerView = dividerView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

}
