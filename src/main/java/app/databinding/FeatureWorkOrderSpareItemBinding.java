/*
 * Abstract binding base for a screen with a background view, a header image, a list, a tab view,
 * four text input fields and two font labels. A subclass passes the views positionally, and the
 * constructor picks out the ones it keeps as final public fields.
 */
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

public abstract class FeatureWorkOrderSpareItemBinding extends ViewDataBinding {
  @NonNull
  public final View bgImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText editFirst;

  @NonNull
  public final TextInputEditText editSecond;

  @NonNull
  public final TextInputEditText editThird;

  @NonNull
  public final TextInputEditText editFourth;

  @NonNull
  public final ImageView imageView;

  /**
   * No adapter or layout manager is attached in this class, so the owning screen must set them
   * before the list shows rows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View tabView;

  @NonNull
  public final TextViewFont labelFirst;

  @NonNull
  public final TextViewFont labelSecond;

  /**
   * container is taken from footerBtnLayout, imageView from imgLogo, recyclerView from rvSteps,
   * labelFirst from tvHeadDescr and labelSecond from tvSignature. editFirst to editFourth take
   * fourthTextView, fourthTextViewTwo, fourthTextViewWrapper and fourthTextViewWrapperTwo in that
   * order. Despite the Wrapper names, all four are TextInputEditText views, not the
   * TextInputLayout wrappers, so getText reads the typed value directly.
   */
  protected FeatureWorkOrderSpareItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgImage,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      ConstraintLayout footerBtnLayout, TextInputEditText fourthTextView,
      TextInputEditText fourthTextViewTwo, TextInputEditText fourthTextViewWrapper,
      TextInputEditText fourthTextViewWrapperTwo, ImageView imgLogo, RecyclerView rvSteps,
      View tabView, TextInputLayout tvEmail, TextInputLayout tvEmailPhone,
      TextInputLayout tvFullName, TextInputLayout tvUserName, TextViewFont tvHead,
      TextViewFont tvHeadDescr, TextViewFont tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.container = footerBtnLayout;
    this.editFirst = fourthTextView;
    this.editSecond = fourthTextViewTwo;
    this.editThird = fourthTextViewWrapper;
    this.editFourth = fourthTextViewWrapperTwo;
    this.imageView = imgLogo;
    this.recyclerView = rvSteps;
    this.tabView = tabView;
    this.labelFirst = tvHeadDescr;
    this.labelSecond = tvSignature;
  }
}
