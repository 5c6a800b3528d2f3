/*
 * Abstract base keeping final references to a toolbar part, an included
 * FragmentRecyclerviewBinding and a divider, which the constructor fills from the shadow argument.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    public final FiveTextBase toolbarLayout;
    public final FragmentRecyclerviewBinding contentLayout;
    public final View divider;

    protected ItemHeaderBinding(Object bindingComponent, View view,
            int localFieldCount, FiveTextBase toolbarContainer,
            FragmentRecyclerviewBinding contentContainer, View shadow) {
        super(bindingComponent, view, localFieldCount);
        this.toolbarLayout = toolbarContainer;
        this.contentLayout = contentContainer;
        this.divider = shadow;
    }

}
