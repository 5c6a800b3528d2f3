/*
 * Base binding for a two-text row with a label and a value. The subclass passes both TextViewFont
 * views in label-then-value order, and the constructor stores them in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class TwoTextBinding extends ViewDataBinding {

    @NonNull
    public final TextViewFont txtLabel;

    @NonNull
    public final TextViewFont txtValue;

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewFont txtLabel, TextViewFont txtValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtLabel = txtLabel;
        this.txtValue = txtValue;
    }
}
