/*
 * Abstract binding base for a settings row. As public final fields it exposes a switch, a
 * checkbox, an input field, an icon and five text views, set once by a subclass through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class SettingsFormBinding extends ViewDataBinding {
  public final SwitchCompat toggleSwitch;

  public final CheckBox checkBox;

  public final EditTextFont inputField;

  public final ImageView imageIcon;

  public final TextViewFont titleText;

  public final TextViewFont subtitleText;

  public final TextViewFont valueText;

  public final TextViewFont hintText;

  public final TextViewFont footerText;

  /**
   * Stored fields take the parameter of the same name. adapterItem, layout2, voiceInput and
   * textView21 are accepted to fix the parameter order but are not given fields here.
   */
  protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggleSwitch, CheckBox checkBox, ConstraintLayout adapterItem,
      ConstraintLayout layout2, EditTextFont inputField, ImageView voiceInput,
      ImageView imageIcon, TextViewFont titleText, TextViewFont textView21,
      TextViewFont subtitleText, TextViewFont valueText, TextViewFont hintText,
      TextViewFont footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleSwitch = toggleSwitch;
    this.checkBox = checkBox;
    this.inputField = inputField;
    this.imageIcon = imageIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.footerText = footerText;
  }
}
