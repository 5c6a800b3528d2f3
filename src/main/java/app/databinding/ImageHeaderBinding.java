/*
 * Abstract ViewDataBinding base whose constructor takes a logo image and two font text views from
 * a subclass, and hands the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ImageHeaderBinding extends ViewDataBinding {
  protected ImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivLogo, TextViewFont tvDescr, TextViewFont tvHead) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
