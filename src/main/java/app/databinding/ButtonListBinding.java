package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Abstract binding for a screen with buttons, a step list and amount labels. All fields are final
 * and assigned exactly once here.
 */
public abstract class ButtonListBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont btnConfirm;

  @NonNull
  public final ButtonFont btnNext;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutOneCorporate;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final View tabView;

  @NonNull
  public final TextViewFont tvAddiCharges;

  @NonNull
  public final TextViewFont tvCorporate;

  @NonNull
  public final TextViewFont tvDiscount;

  @NonNull
  public final TextViewFont tvDiscountAmount;

  @NonNull
  public final TextViewFont tvLMS;

  @NonNull
  public final View viewshadow;

  /**
   * The ButtonFont, Button and ConstraintLayout arguments come in same-typed neighbours. A
   * subclass must keep this order, or views end up under the wrong field.
   */
  protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFont btnConfirm, ButtonFont btnNext, Button btnSubmit, Button buttonSubmit,
      ConstraintLayout layoutOne, ConstraintLayout layoutOneCorporate,
      ConstraintLayout layoutTwoCorporate, ConstraintLayout layoutTwo, RecyclerView rvSteps,
      View tabView, TextViewFont tvAddiCharges, TextViewFont tvCorporate, TextViewFont tvDiscount,
      TextViewFont tvDiscountAmt, TextViewFont tvLMS, View viewshadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnSubmit = btnSubmit;
    this.buttonSubmit = buttonSubmit;
    this.layoutOne = layoutOne;
    this.layoutOneCorporate = layoutOneCorporate;
    this.layoutTwo = layoutTwo;
    this.rvSteps = rvSteps;
    this.tabView = tabView;
    this.tvAddiCharges = tvAddiCharges;
    this.tvCorporate = tvCorporate;
    this.tvDiscount = tvDiscount;
    // Field and parameter names differ: tvDiscountAmount is filled from tvDiscountAmt.
    this.tvDiscountAmount = tvDiscountAmt;
    this.tvLMS = tvLMS;
    this.viewshadow = viewshadow;
  }
}
