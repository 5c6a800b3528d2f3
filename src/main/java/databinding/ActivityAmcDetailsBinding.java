/*
 * Gives a screen typed references to the views of one layout, so code reaches them through fields
 * rather than id lookups. A concrete subclass finds the views and passes them to the protected
 * constructor in a fixed order. The constructor stores each view under a field name unlike the
 * parameter's layout-style name. Because every field is final, the references never change after
 * construction.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Abstract binding for the AMC details screen: accept/reject, renew and stop buttons, their
 * containers, the service quote list and five header labels. All fields are final and assigned
 * exactly once here.
 */
public abstract class ActivityAmcDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont buttonPrimary;

  @NonNull
  public final ButtonFont buttonSecondary;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ConstraintLayout containerOne;

  @NonNull
  public final ConstraintLayout containerTwo;

  @NonNull
  public final ConstraintLayout containerThree;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View tabView;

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
  public final View footerView;

  /**
   * Arguments are positional: a subclass that swaps two arguments of the same type, such as the
   * two Button parameters, still compiles but wires the wrong view to the field.
   */
  protected ActivityAmcDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFont btnConfirm, ButtonFont btnNext, Button btnSubmit, Button buttonSubmit,
      ConstraintLayout layoutOne, ConstraintLayout layoutOneCorporate,
      ConstraintLayout layoutTwoCorporate, ConstraintLayout layoutTwo, RecyclerView rvSteps,
      View tabView, TextViewFont tvAddiCharges, TextViewFont tvCorporate, TextViewFont tvDiscount,
      TextViewFont tvDiscountAmt, TextViewFont tvLMS, View viewshadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = btnConfirm;
    this.buttonSecondary = btnNext;
    // Easy to misread: btnSubmit becomes cancelButton and buttonSubmit becomes saveButton.
    this.cancelButton = btnSubmit;
    this.saveButton = buttonSubmit;
    this.containerOne = layoutOne;
    // containerTwo takes layoutOneCorporate and containerThree takes layoutTwo, so field numbers
    // do not follow parameter numbers.
    this.containerTwo = layoutOneCorporate;
    this.containerThree = layoutTwo;
    this.recyclerView = rvSteps;
    this.tabView = tabView;
    this.labelOne = tvAddiCharges;
    this.labelTwo = tvCorporate;
    this.labelThree = tvDiscount;
    this.labelFour = tvDiscountAmt;
    this.labelFive = tvLMS;
    this.footerView = viewshadow;
  }
}
