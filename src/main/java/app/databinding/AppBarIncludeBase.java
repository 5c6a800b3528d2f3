/*
 * Abstract binding base for a layout with an app bar, a nested refresh-list binding and a tab
 * strip. A subclass finds the views and passes them to the constructor, and screens then use these
 * three final public fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppBarIncludeBase extends ViewDataBinding {

    protected AppBarIncludeBase(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, androidx.constraintlayout.widget.ConstraintLayout clParent, com.symera.telranex.utils.views.ButtonFont tvOwner, com.symera.telranex.utils.views.ButtonFont tvProperty, app.databinding.RefreshListBinding vRefresh, android.view.View vTabs) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.vRefresh = vRefresh;
        this.vTabs = vTabs;
    }

    public final com.google.android.material.appbar.AppBarLayout appBar;
    /**
     * A nested binding, so the included layout's own views are reached through its fields rather
     * than found by id on this root.
     */
    public final app.databinding.RefreshListBinding vRefresh;
    public final android.view.View vTabs;

}
