/*
 * Abstract data-binding base for a tabbed screen; after forwarding setup to ViewDataBinding, it
 * stores the tab strip, a divider view and a ViewPager in public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.symera.telranex.utils.views.CustomTabLayout;

public abstract class TabsPagerBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final CustomTabLayout tabLayout;
    @androidx.annotation.NonNull
    public final View tabDivider;
    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    /**
     * tabDivider is typed as plain View, so any view passed in that position is accepted and
     * stored without a narrower cast.
     */
    protected TabsPagerBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton contentFilter
        , com.symera.telranex.utils.views.CustomTabLayout tabLayout
        , android.view.View tabDivider
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.tabDivider = tabDivider;
        this.viewPager = viewPager;
    }

}
