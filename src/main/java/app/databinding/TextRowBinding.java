package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Abstract binding for a visitor request row: its clickable container, the row holding the texts,
 * and five TextViewFont lines (labelOne to labelFive). They are positional, so a subclass must
 * pass them in this exact order: company, email, requested by, date and time, visitor name.
 */
public abstract class TextRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout rowTwo;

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

  protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, LinearLayout rowTwo, TextViewFont labelOne,
      TextViewFont labelTwo, TextViewFont labelThree,
      TextViewFont labelFour, TextViewFont labelFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rowTwo = rowTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }
}
