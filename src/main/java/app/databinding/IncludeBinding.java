/*
 * Abstract data-binding base for a layout made of two included layouts and a divider. The
 * constructor forwards the binding bookkeeping to ViewDataBinding and keeps the nested header and
 * button bindings, plus the divider view, as public fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeBinding extends ViewDataBinding {
    public final android.view.View divider;
    public final FiveTextBase includedHeader;
    public final RefreshListBinding includedButtons;

    protected IncludeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FiveTextBase includedHeader, RefreshListBinding includedButtons, android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        this.includedButtons = includedButtons;
        this.divider = divider;
    }

}
