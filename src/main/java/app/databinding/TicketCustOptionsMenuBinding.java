/*
 * Abstract data-binding base for a menu layout with a single text view, which the constructor
 * stores in a public final field after forwarding the binding bookkeeping to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TicketCustOptionsMenuBinding extends ViewDataBinding {

    protected TicketCustOptionsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public final android.widget.TextView textView;

}
