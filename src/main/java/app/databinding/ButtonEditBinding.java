/*
 * Abstract data-binding base for a layout with two font buttons, a remarks view, an email edit
 * field and a mobile label. A subclass passes the inflated views once, and callers reach them
 * through final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class ButtonEditBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont buttonOne;

  @NonNull
  public final ButtonFont buttonTwo;

  @NonNull
  public final View edtRemarks;

  @NonNull
  public final EditTextFont mailidTwo;

  @NonNull
  public final TextViewFont tvAlternateMobile;

  /**
   * Views are stored by position, not by name: buttonOne takes buttonAdditionalMobile, buttonTwo
   * takes buttonAddnMailId and tvAlternateMobile takes tv. Swapping two same-typed arguments
   * therefore swaps the buttons without any error.
   */
  protected ButtonEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFont buttonAdditionalMobile, ButtonFont buttonAddnMailId, View edtRemarks,
      EditTextFont mailidTwo, LinearLayout lLOne,
      TextViewFont tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonAdditionalMobile;
    this.buttonTwo = buttonAddnMailId;
    this.edtRemarks = edtRemarks;
    this.mailidTwo = mailidTwo;
    this.tvAlternateMobile = tv;
  }
}
