/*
 * Abstract binding base that keeps only the included ActivityRecyclerViewBinding, exposed as
 * listBinding; the button argument reaches the constructor but no field stores it.
 */
package app.databinding;

import databinding.ActivityRecyclerViewBinding;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    public final ActivityRecyclerViewBinding listBinding;

    // buttonBookAction is passed in but not kept
    protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont buttonBookAction
        , ActivityRecyclerViewBinding includeRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // Callers reach the embedded list only through listBinding.
        this.listBinding = includeRecyclerView;
    }

}
