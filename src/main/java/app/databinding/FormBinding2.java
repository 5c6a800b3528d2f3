package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Abstract binding for a form screen. All fields are final and non-null, and each is set once in
 * the constructor from views that the concrete subclass resolves.
 */
public abstract class FormBinding2 extends ViewDataBinding {
  @NonNull
  public final View bgImage;

  @NonNull
  public final ConstraintLayout footerBtnLayout;

  @NonNull
  public final TextInputEditText fourthTextView;

  @NonNull
  public final TextInputEditText fourthTextViewTwo;

  @NonNull
  public final TextInputEditText fourthTextViewWrapper;

  @NonNull
  public final TextInputEditText fourthTextViewWrapperTwo;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final View tabView;

  @NonNull
  public final TextViewFont tvHeadDescr;

  @NonNull
  public final TextViewFont tvSignature;

  /**
   * Parameters are positional and many share a type, so a subclass must pass them in exactly this
   * order. A swap compiles without error and wires the wrong view.
   */
  protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount, View bgImage,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      ConstraintLayout footerBtnLayout, TextInputEditText fourthTextView,
      TextInputEditText fourthTextViewTwo, TextInputEditText fourthTextViewWrapper,
      TextInputEditText fourthTextViewWrapperTwo, ImageView imgLogo, RecyclerView rvSteps,
      View tabView, TextInputLayout tvEmail, TextInputLayout tvEmailPhone,
      TextInputLayout tvFullName, TextInputLayout tvUserName, TextViewFont tvHead,
      TextViewFont tvHeadDescr, TextViewFont tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.footerBtnLayout = footerBtnLayout;
    this.fourthTextView = fourthTextView;
    this.fourthTextViewTwo = fourthTextViewTwo;
    this.fourthTextViewWrapper = fourthTextViewWrapper;
    this.fourthTextViewWrapperTwo = fourthTextViewWrapperTwo;
    this.imgLogo = imgLogo;
    this.rvSteps = rvSteps;
    this.tabView = tabView;
    this.tvHeadDescr = tvHeadDescr;
    this.tvSignature = tvSignature;
  }
}
