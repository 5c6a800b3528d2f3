/*
 * Abstract binding base for a bottom navigation screen. A subclass passes in views it has already
 * looked up, and this class keeps the navigation view and floating action button as final public
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BottomNavBase extends ViewDataBinding {

    /**
     * Arguments are positional, so a subclass must pass the views in exactly this order. The first
     * three go straight to ViewDataBinding.
     */
    protected BottomNavBase(Object bindingComponent, View root, int localFieldCount, com.google.android.material.bottomappbar.BottomAppBar bottomAppBar, com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation, android.widget.FrameLayout flContainer, androidx.coordinatorlayout.widget.CoordinatorLayout clLayout, com.google.android.material.floatingactionbutton.FloatingActionButton fab) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.fab = fab;
    }

    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

}
