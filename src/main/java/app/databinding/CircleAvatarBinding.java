/*
 * Abstract binding base that exposes a constraint container, a circular avatar image and four font
 * text views. A subclass constructor hands them in, and callers read or update them through final
 * public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextViewFont textOne;

  @NonNull
  public final TextViewFont textTwo;

  @NonNull
  public final TextViewFont textThree;

  @NonNull
  public final TextViewFont textFour;

  /**
   * avatar is stored from ivAvatar, and the four TextViewFont arguments fill textOne through
   * textFour in argument order.
   */
  protected CircleAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, CircleImageView ivAvatar, TextViewFont textOne,
      TextViewFont textTwo, TextViewFont textThree, TextViewFont textFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatar = ivAvatar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }
}
