/*
 * Abstract binding base pairing the binding of an included toolbar layout with an
 * ExtendedViewPager. A subclass passes both, and callers reach the toolbar views through
 * includeBinding's own fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.image_utils.ExtendedViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarLayoutBinding includeBinding;

  @NonNull
  public final ExtendedViewPager viewPager;

  protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLayoutBinding includeToolBar, ExtendedViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBinding = includeToolBar;
    this.viewPager = viewpager;
  }
}
