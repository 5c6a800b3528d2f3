/*
 * Abstract binding base for a three-field edit form. It exposes the form container and the item
 * name, value and unit inputs as public final fields, filled by a subclass through the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout formContainer;

  public final com.symera.telranex.utils.views.EditTextFont edtItemName;

  public final com.symera.telranex.utils.views.EditTextFont edtValue;

  public final com.symera.telranex.utils.views.EditTextFont edtUom;

  /**
   * Inputs map by position: firstInput becomes edtItemName, secondInput edtValue and thirdInput
   * edtUom. Of the layouts, only formContainer gets a field, and the three labels get none. A
   * caller passing inputs in a different order would silently bind the wrong field.
   */
  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout parent,
      androidx.constraintlayout.widget.ConstraintLayout layout2,
      androidx.constraintlayout.widget.ConstraintLayout layout3,
      androidx.constraintlayout.widget.ConstraintLayout formContainer,
      com.symera.telranex.utils.views.EditTextFont firstInput,
      com.symera.telranex.utils.views.EditTextFont secondInput,
      com.symera.telranex.utils.views.EditTextFont thirdInput,
      com.symera.telranex.utils.views.TextViewFont textView26,
      com.symera.telranex.utils.views.TextViewFont textView24,
      com.symera.telranex.utils.views.TextViewFont textView25) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formContainer = formContainer;
    this.edtItemName = firstInput;
    this.edtValue = secondInput;
    this.edtUom = thirdInput;
  }
}
