/*
 * Abstract data-binding base for a layout with a recycler view and a text view; its constructor
 * forwards the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerItemBinding extends ViewDataBinding {

    protected RecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  androidx.recyclerview.widget.RecyclerView recyclerView,
                                  com.symera.telranex.utils.views.TextViewFont text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
