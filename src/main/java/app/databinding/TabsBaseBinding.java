package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.telranex.utils.views.CustomTabLayout;

/**
 * Keeps the add button, the tab strip, its divider and the pager.
 */
public abstract class TabsBaseBinding extends ViewDataBinding {

    public final FloatingActionButton addButton;
    public final CustomTabLayout tabLayout;
    public final View tabDivider;
    public final ViewPager viewPager;

    protected TabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fabAddAsset
        , CustomTabLayout tabLayout
        , View toolTabDivider
        , ViewPager vpAssetDetails
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // Field names differ from the parameters: addButton is fabAddAsset, tabDivider is
        // toolTabDivider, viewPager is vpAssetDetails.
        this.addButton = fabAddAsset;
        this.tabLayout = tabLayout;
        this.tabDivider = toolTabDivider;
        this.viewPager = vpAssetDetails;
    }

}
