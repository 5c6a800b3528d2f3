/*
 * Stores the views of the scan details screen that a subclass passes in, one final field for each,
 * with no behaviour of its own. The included visitor details arrive as a ProfileBinding, not as a
 * plain view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the scanned visitor details screen (vm_scan_details_layout), supplied by a subclass: the
 * included visitor details, the ID proof pager, the tools list, the visitor pass image, the section
 * labels and the check-in button. Field names follow the scan details screen.
 */
public abstract class AbstractTabPagerBinding extends ViewDataBinding {

    public final TextViewFont titleText;
    public final ConstraintLayout tabLayout;
    public final ConstraintLayout clView;
    public final ConstraintLayout clVisitorBadge;
    public final ConstraintLayout clVisitorDetails;
    /**
     * Code reaches the included layout's own views through this binding's fields.
     */
    public final ProfileBinding visitorInfo;
    public final ImageView imageView;
    public final ViewPager viewPager;
    public final RecyclerView recyclerView;
    public final View toolBar;
    /**
     * tabFourText is declared first but is the last constructor parameter. Fields are assigned by
     * name, so declaration order has no effect, but a subclass must pass the four tab labels in
     * parameter order, one to four.
     */
    public final TextViewFont tabFourText;
    public final TextViewFont tabOneText;
    public final TextViewFont tabTwoText;
    public final TextViewFont tabThreeText;

    /**
     * titleText shares a type with the four tab labels, and the four ConstraintLayout parameters
     * sit next to each other. Swapping neighbours therefore compiles but wires the wrong views.
     */
    protected AbstractTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewFont titleText,
            ConstraintLayout tabLayout,
            ConstraintLayout clView,
            ConstraintLayout clVisitorBadge,
            ConstraintLayout clVisitorDetails,
            ProfileBinding visitorInfo,
            ImageView imageView,
            ViewPager viewPager,
            RecyclerView recyclerView,
            View toolBar,
            TextViewFont tabOneText,
            TextViewFont tabTwoText,
            TextViewFont tabThreeText,
            TextViewFont tabFourText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.clView = clView;
        this.clVisitorBadge = clVisitorBadge;
        this.clVisitorDetails = clVisitorDetails;
        this.visitorInfo = visitorInfo;
        this.imageView = imageView;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.tabFourText = tabFourText;
        this.tabOneText = tabOneText;
        this.tabTwoText = tabTwoText;
        this.tabThreeText = tabThreeText;
    }
}
