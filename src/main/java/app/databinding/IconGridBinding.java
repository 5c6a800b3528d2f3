package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Abstract binding for a row of icon and text actions. Every field is final and non-null, so a
 * subclass must resolve each view before calling this constructor.
 */
public abstract class IconGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextViewFont labelOne;

  @NonNull
  public final TextViewFont labelTwo;

  @NonNull
  public final TextViewFont labelThree;

  @NonNull
  public final TextViewFont labelFour;

  @NonNull
  public final TextViewFont labelFive;

  @NonNull
  public final TextViewFont labelSix;

  @NonNull
  public final TextViewFont labelSeven;

  @NonNull
  public final TextViewFont labelEight;

  @NonNull
  public final TextViewFont labelNine;

  @NonNull
  public final TextViewFont labelTen;

  @NonNull
  public final View separatorView;

  /**
   * Arguments are matched by position, not name. Many are TextViewFont or AppCompatImageView, so
   * reordering them compiles but binds text or icons to the wrong view.
   */
  protected IconGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
      AppCompatImageView iconFour, AppCompatImageView iconFive, AppCompatImageView iconSix,
      LinearLayout llBtn, LinearLayout llBtn1, ConstraintLayout container,
      LinearLayout buttonRow, TextViewFont labelOne, TextViewFont labelTwo,
      TextViewFont labelThree, TextViewFont labelFour, TextViewFont labelFive,
      TextViewFont labelSix, TextViewFont labelSeven, TextViewFont labelEight, TextViewFont labelNine,
      TextViewFont labelTen, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.container = container;
    this.buttonRow = buttonRow;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.separatorView = separatorView;
  }
}
