/*
 * Abstract binding base for an info card that exposes its container and four text views for name,
 * date, status and amount as public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class InfoCardBinding extends ViewDataBinding {
  public final ConstraintLayout infoContainer;

  public final TextViewFont nameText;

  public final TextViewFont dateText;

  public final TextViewFont statusText;

  public final TextViewFont amountText;

  /**
   * Each parameter is stored in the field of the same name, so a subclass only has to keep this
   * order.
   */
  protected InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout infoContainer, TextViewFont nameText, TextViewFont dateText,
      TextViewFont statusText, TextViewFont amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoContainer = infoContainer;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.amountText = amountText;
  }
}
