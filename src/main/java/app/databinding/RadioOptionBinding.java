/*
 * Abstract binding base for a single radio option row that exposes the radio button, its container
 * and its label as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class RadioOptionBinding extends ViewDataBinding {
  public final RadioButton radioOption;

  public final ConstraintLayout optionContainer;

  /** The container under the name other callers use. */
  public final ConstraintLayout container;

  public final TextViewFont optionLabel;

  protected RadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioOption, ConstraintLayout optionContainer, TextViewFont optionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioOption = radioOption;
    this.optionContainer = optionContainer;
    // Both container fields are final and receive the same instance, so they can never diverge.
    this.container = optionContainer;
    this.optionLabel = optionLabel;
  }
}
