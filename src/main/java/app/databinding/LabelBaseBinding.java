/*
 * Abstract binding base for a label row that keeps the divider view and the label text, exposed as
 * labelDivider and labelText, and drops the surrounding LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBaseBinding extends ViewDataBinding {

    public final View labelDivider;
    public final TextView labelText;

    // llUomPriceQuantity is passed in but not kept
    protected LabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llUomPriceQuantity
        , View viewDivider
        , TextView tvUomPriceQuantity
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.labelDivider = viewDivider;
        // labelText is the TextView passed as tvUomPriceQuantity.
        this.labelText = tvUomPriceQuantity;
    }

}
