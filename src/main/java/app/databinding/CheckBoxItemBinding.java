/*
 * Base binding for an item with a button, a check box and a nested list binding. The list's
 * binding is published as listLayout, while the card view argument is accepted and discarded.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    public final com.symera.telranex.utils.views.ButtonFont button;
    public final android.widget.CheckBox checkBox;
    public final RefreshListBinding listLayout;
    protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.symera.telranex.utils.views.ButtonFont button
        , android.widget.CheckBox checkBox
        , androidx.cardview.widget.CardView cardView
        , RefreshListBinding includedLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.checkBox = checkBox;
        this.listLayout = includedLayout;
    }

}
