/*
 * Declares the asset details screen's views as final public fields that a subclass fills once
 * through the protected constructor. Nothing is bound from data, and the class keeps only the view
 * references. The tab layout and pager are only held here, so the code that owns the binding must
 * link them and give the pager an adapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.symera.telranex.utils.views.CustomTabLayout;
import com.symera.telranex.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes the asset details screen: the asset header (image, name, manufacturer, serial number,
 * create-ticket and user-manual links) over the tabs and their pager.
 */
public abstract class AssetDetailsScreenBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clAssetHeader;

    @NonNull
    public final CircleImageView imgAsset;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final View toolBar;

    @NonNull
    public final TextViewFont txtSerialNumber;

    @NonNull
    public final TextViewFont txtAssetName;

    @NonNull
    public final TextViewFont txtCreateTicket;

    @NonNull
    public final TextViewFont txtManufacturer;

    @NonNull
    public final TextViewFont txtUserManuals;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Values are stored by position: the txtAssetId argument becomes txtSerialNumber and viewpager
     * becomes viewPager. The five TextViewFont parameters share one type, so the subclass's call
     * must match this order exactly or the texts land in the wrong views.
     */
    protected AssetDetailsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clAssetHeader, CircleImageView equipImage, CustomTabLayout tabs, View toolBar
        , TextViewFont txtAssetId, TextViewFont txtAssetName, TextViewFont txtCreateTicket
        , TextViewFont txtManufacturer, TextViewFont txtUserManuals, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAssetHeader = clAssetHeader;
        this.imgAsset = equipImage;
        this.tabLayout = tabs;
        this.toolBar = toolBar;
        this.txtSerialNumber = txtAssetId;
        this.txtAssetName = txtAssetName;
        this.txtCreateTicket = txtCreateTicket;
        this.txtManufacturer = txtManufacturer;
        this.txtUserManuals = txtUserManuals;
        this.viewPager = viewpager;
    }
}
