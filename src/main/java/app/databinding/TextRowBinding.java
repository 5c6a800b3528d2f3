package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Abstract binding for a row of label and value pairs. All label and value views share
 * TextViewFont and are positional, so a subclass must pass them in this exact order.
 */
public abstract class TextRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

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
      ConstraintLayout container, LinearLayout rowTwo, TextViewFont labelAssetId,
      TextViewFont labelTalk, TextViewFont valueAssetId,
      TextViewFont labelTime, TextViewFont valueTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.labelOne = labelAssetId;
    this.labelTwo = labelTalk;
    this.labelThree = valueAssetId;
    this.labelFour = labelTime;
    this.labelFive = valueTime;
  }
}
