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
    public final View toolbarLayout;
    public final ViewPager viewPager;

    protected TabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fabAddAsset
        , CustomTabLayout tabLayout
        , View toolTabDivider
        , ViewPager vpAssetDetails
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // Field names differ from the parameters: addButton is fabAddAsset, toolbarLayout (the
        // included toolbar the screens look the toolbar up in) is toolTabDivider, viewPager is
        // vpAssetDetails.
        this.addButton = fabAddAsset;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolTabDivider;
        this.viewPager = vpAssetDetails;
    }

}
