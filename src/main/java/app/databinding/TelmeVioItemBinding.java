/*
 * Base binding for a list item with a container, a heading, two value texts (txtTelmeVio and
 * txtUnitRate) and a divider. The subclass passes the five views in through the protected
 * constructor, which stores each one in a final field of the same name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class TelmeVioItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clSpareAdapter;

    @NonNull
    public final View divider;

    @NonNull
    public final TextViewFont txtHeading;

    @NonNull
    public final TextViewFont txtTelmeVio;

    @NonNull
    public final TextViewFont txtUnitRate;

    /**
     * The order is container, divider, heading, then the two value texts.
     */
    protected TelmeVioItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clSpareAdapter, View divider, TextViewFont txtHeading
        , TextViewFont txtTelmeVio, TextViewFont txtUnitRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSpareAdapter = clSpareAdapter;
        this.divider = divider;
        this.txtHeading = txtHeading;
        this.txtTelmeVio = txtTelmeVio;
        this.txtUnitRate = txtUnitRate;
    }
}
