/*
 * Abstract binding base for a pair of font edit fields with a font label and a separator view.
 * Each view is set once through the constructor and read by callers as a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class EditTextPairBinding extends ViewDataBinding {
  @NonNull
  public final EditTextFont fieldOne;

  @NonNull
  public final EditTextFont fieldTwo;

  @NonNull
  public final TextViewFont labelText;

  @NonNull
  public final View separator;

  /**
   * fieldOne takes accountNoCorportate, fieldTwo takes amountCorportate, labelText takes
   * tvLoginRequired and separator takes view5.
   */
  protected EditTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextFont accountNoCorportate, LinearLayout editLayoutOne, EditTextFont amountCorportate,
      TextViewFont tvLoginRequired, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldOne = accountNoCorportate;
    this.fieldTwo = amountCorportate;
    this.labelText = tvLoginRequired;
    this.separator = view5;
  }
}
