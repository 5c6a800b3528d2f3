/*
 * Base binding for a screen with a toolbar, a nested list layout and a submit button. The nested
 * list is itself a RefreshListBinding, so its views are reached through recyclerViewInclude. The
 * bottom ConstraintLayout argument is accepted but not stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSubmitBinding extends ViewDataBinding {

    public final com.symera.telranex.utils.views.ButtonFont btnSubmit;
    public final RefreshListBinding recyclerViewInclude;
    public final android.view.View toolBar;
    protected BottomSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , com.symera.telranex.utils.views.ButtonFont btnSubmit
        , RefreshListBinding recyclerViewInclude
        , android.view.View toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.recyclerViewInclude = recyclerViewInclude;
        this.toolBar = toolBar;
    }

}
