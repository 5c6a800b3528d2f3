package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base of an approver row: the comment (fieldOne) and user (fieldTwo) fields, a position label and a
 * separator. The two EditTextFont
 * arguments share a type, so their order is the only thing keeping them apart.
 */
public abstract class EditTextPairBinding extends ViewDataBinding {
  @NonNull
  public final EditTextFont fieldOne;

  @NonNull
  public final EditTextFont fieldTwo;

  @NonNull
  public final TextViewFont labelText;

  @NonNull
  public final View separator;

  protected EditTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextFont fieldOne, LinearLayout editLayoutOne, EditTextFont fieldTwo,
      TextViewFont labelText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldOne = fieldOne;
    this.fieldTwo = fieldTwo;
    this.labelText = labelText;
    this.separator = separator;
  }
}
