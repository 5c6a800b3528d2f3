/*
 * Abstract base for a container binding. It keeps a root layout, a divider view and two included
 * bindings, a text header and a refreshable list, as public final fields that subclasses fill from
 * their mapped views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;

public abstract class ContainerBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextViewsBinding headerInclude;
    public final RefreshListBinding listInclude;
    public final View divider;

    //Cons
    // the button is passed in but not kept as a field
    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont button
        , ConstraintLayout rootLayout
        , TextViewsBinding headerInclude
        , RefreshListBinding listInclude
        , View divider
    ) {
        // Subclasses pass views by position, so arguments of the same type given in the wrong
        // order would compile and bind the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerInclude = headerInclude;
        this.listInclude = listInclude;
        this.divider = divider;
    }
}
