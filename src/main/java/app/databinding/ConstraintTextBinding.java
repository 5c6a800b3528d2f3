/*
 * Abstract binding base holding a ConstraintLayout container and one font text view, both passed
 * once by a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ConstraintTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewFont titleText;

  /**
   * titleText is stored from the second view argument, named labelOne.
   */
  protected ConstraintTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextViewFont labelOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = labelOne;
  }
}
