/*
 * Abstract binding base for a search-and-pick style layout. It exposes buttons, layout panels, a
 * search input, an add-new label and a nested list binding as public final fields, which a
 * subclass fills through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class ContactFormBinding extends ViewDataBinding {
  public final TextViewFont btnApply;

  public final TextViewFont btnClear;

  public final ConstraintLayout btnClose;

  public final ConstraintLayout layoutButtons;

  public final ConstraintLayout layoutParent;

  public final EditTextFont edtSearch;

  /**
   * Nested binding of the included list layout, which reaches its list, refresh layout and empty
   * text.
   */
  public final RefreshListBinding layoutList;

  public final TextViewFont txtAddNew;

  /**
   * Parameters become fields by position, not name: nameLabel becomes btnApply, emailLabel
   * btnClear, leftPanel btnClose, centerPanel layoutButtons, rightPanel layoutParent, messageInput
   * edtSearch and submitText txtAddNew.
   */
  protected ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont nameLabel, TextViewFont emailLabel, ConstraintLayout leftPanel,
      ConstraintLayout centerPanel, ConstraintLayout rightPanel,
      ConstraintLayout itemContainer, EditTextFont messageInput,
      RefreshListBinding listBinding, TextViewFont submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = nameLabel;
    this.btnClear = emailLabel;
    this.btnClose = leftPanel;
    this.layoutButtons = centerPanel;
    this.layoutParent = rightPanel;
    this.edtSearch = messageInput;
    this.layoutList = listBinding;
    this.txtAddNew = submitText;
  }
}
