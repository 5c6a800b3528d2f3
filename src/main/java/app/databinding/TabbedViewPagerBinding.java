/*
 * Base binding for a tabbed screen with a tab layout, a ViewPager, a toolbar view and a floating
 * add button. The subclass supplies the four views through the protected constructor, which keeps
 * each one in a final field. Connecting the tabs to the pager is not done here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.telranex.utils.views.CustomTabLayout;

public abstract class TabbedViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton fabAddMore;

    @NonNull
    public final CustomTabLayout tabs;

    @NonNull
    public final View toolBar;

    @NonNull
    public final ViewPager viewPager;

    protected TabbedViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fabAddMore, CustomTabLayout tabs, View toolBar
        , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabAddMore = fabAddMore;
        this.tabs = tabs;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }
}
