/*
 * Base binding for a layout built from two included layouts, a header of type FiveTextBase and a
 * RefreshListBinding kept as toolbarInclude, plus a bottom separator view. All three are set once
 * by the subclass constructor and then read directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractIncludeBinding extends ViewDataBinding {

    public final FiveTextBase headerInclude;
    public final RefreshListBinding toolbarInclude;
    public final View viewSeparatorBottom;

    protected AbstractIncludeBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FiveTextBase headerInclude,
            RefreshListBinding toolbarInclude, View viewSeparatorBottom) {
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = headerInclude;
        this.toolbarInclude = toolbarInclude;
        this.viewSeparatorBottom = viewSeparatorBottom;
    }
}
