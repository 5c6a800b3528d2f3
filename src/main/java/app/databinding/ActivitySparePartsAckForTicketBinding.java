/*
 * Abstract base binding that holds the tab strip, the toolbar view and the view pager of a tabbed
 * screen, so a concrete subclass such as TabsPagerActivityBinding finds the views once and passes
 * them up through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.CustomTabLayout;

public abstract class ActivitySparePartsAckForTicketBinding extends ViewDataBinding {

    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final View toolBar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Views are stored by argument position, tabs into tabLayout and viewpager into viewPager, so
     * a subclass must pass them in exactly this order.
     */
    protected ActivitySparePartsAckForTicketBinding(Object bindingComponent, View root, int localFieldCount
            , CustomTabLayout tabs
            , View toolBar
            , androidx.viewpager.widget.ViewPager viewpager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabs;
        this.toolBar = toolBar;
        this.viewPager = viewpager;
    }

}
