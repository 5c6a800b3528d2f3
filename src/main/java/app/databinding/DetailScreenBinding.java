/*
 * Abstract binding base for a detail screen. As public final fields it holds a submit button, a
 * checkbox, two panels, a search input, two lists, several text views and three nested bindings
 * for included layouts. A subclass passes every view in constructor order, and the base copies
 * them into fields after handing the component, root and local field count to the library.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class DetailScreenBinding extends ViewDataBinding {
  public final ButtonFont submitButton;

  public final CheckBox agreeCheck;

  public final ConstraintLayout topPanel;

  public final ConstraintLayout bottomPanel;

  public final EditTextFont searchInput;

  /**
   * The three nested binding fields give a caller the views of the included layouts through their
   * own binding objects rather than through this class.
   */
  public final FiveTextBase headerBinding;

  public final LoanerListItemBinding progressBinding;

  public final SignatureBinding toolbarBinding;

  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  public final View separator;

  public final TextViewFont caption;

  public final TextViewFont subcaption;

  public final TextViewFont heading;

  public final TextViewFont bodyText;

  public final TextViewFont linkText;

  public final TextViewFont workEstimateTitle;

  public final TextViewFont errorText;

  /**
   * Most parameters keep their field name, with two exceptions: inputLine is stored as separator
   * and helperText as workEstimateTitle. The first parameter, backButton, has no field. Callers
   * must keep this exact order, because several neighbouring parameters share a type and a swap
   * would still compile.
   */
  protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout backButton, ButtonFont submitButton, CheckBox agreeCheck,
      ConstraintLayout topPanel, ConstraintLayout bottomPanel, EditTextFont searchInput,
      FiveTextBase headerBinding, LoanerListItemBinding progressBinding,
      SignatureBinding toolbarBinding, RecyclerView primaryList, RecyclerView secondaryList,
      View inputLine, TextViewFont caption, TextViewFont subcaption, TextViewFont heading,
      TextViewFont bodyText, TextViewFont linkText, TextViewFont helperText,
      TextViewFont errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.agreeCheck = agreeCheck;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.searchInput = searchInput;
    this.headerBinding = headerBinding;
    this.progressBinding = progressBinding;
    this.toolbarBinding = toolbarBinding;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.separator = inputLine;
    this.caption = caption;
    this.subcaption = subcaption;
    this.heading = heading;
    this.bodyText = bodyText;
    this.linkText = linkText;
    this.workEstimateTitle = helperText;
    this.errorText = errorText;
  }
}
