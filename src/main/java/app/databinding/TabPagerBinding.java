/*
 * Abstract binding base for a tabbed pager screen that exposes the root panel, a divider view and
 * the view pager as public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.symera.telranex.utils.views.CustomTabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public final ConstraintLayout rootPanel;

  public final View dividerView;

  public final ViewPager contentPager;

  /**
   * Parameters map as rootPanel to rootPanel, divider to dividerView and pager to contentPager.
   * The tabs view takes part in the order but has no field.
   */
  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootPanel, CustomTabLayout tabs, View divider, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootPanel = rootPanel;
    this.dividerView = divider;
    this.contentPager = pager;
  }
}
