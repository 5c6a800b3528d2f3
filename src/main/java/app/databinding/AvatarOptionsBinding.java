/*
 * Abstract binding base that holds, as public final fields, the two radio buttons, the gender
 * group, a circular avatar image, a set of text labels and two separator views of a profile-style
 * layout. A subclass fills them from its mapped view array. The constructor passes the component,
 * root and local field count to the library, then copies each view into its field.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarOptionsBinding extends ViewDataBinding {
  public final RadioButton maleOption;

  public final RadioButton femaleOption;

  public final RadioGroup genderGroup;

  public final CircleImageView avatarView;

  public final TextViewFont nameLabel;

  public final TextViewFont phoneLabel;

  public final TextViewFont emailLabel;

  public final TextViewFont addressLabel;

  public final TextViewFont cityLabel;

  public final TextViewFont stateLabel;

  public final TextViewFont zipLabel;

  public final TextViewFont countryLabel;

  public final TextViewFont noteLabel;

  public final TextViewFont hintLabel;

  public final View topSeparator;

  public final View bottomSeparator;

  /**
   * Fields are matched to parameters by position, not by name. textView26 becomes phoneLabel,
   * textView32 addressLabel, textView29 stateLabel, textView30 zipLabel, textView28 countryLabel,
   * textView31 noteLabel and textView25 bottomSeparator. A subclass must therefore pass views in
   * exactly this parameter order.
   */
  protected AvatarOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout innerLayout, RadioButton maleRadio, RadioButton femaleRadio,
      RadioGroup genderGroup, ConstraintLayout centerPanel, CircleImageView avatarView,
      TextViewFont nameLabel, TextViewFont textView26, TextViewFont emailLabel,
      TextViewFont textView32, TextViewFont cityLabel, TextViewFont textView29,
      TextViewFont textView30, TextViewFont textView28, TextViewFont textView31,
      TextViewFont hintLabel, View topSeparator, View textView25) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maleOption = maleRadio;
    this.femaleOption = femaleRadio;
    this.genderGroup = genderGroup;
    this.avatarView = avatarView;
    this.nameLabel = nameLabel;
    this.phoneLabel = textView26;
    this.emailLabel = emailLabel;
    this.addressLabel = textView32;
    this.cityLabel = cityLabel;
    this.stateLabel = textView29;
    this.zipLabel = textView30;
    this.countryLabel = textView28;
    this.noteLabel = textView31;
    this.hintLabel = hintLabel;
    this.topSeparator = topSeparator;
    this.bottomSeparator = textView25;
  }
}
