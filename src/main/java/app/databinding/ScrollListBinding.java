/*
 * Abstract binding base tying together two action buttons, a search field, an included attachment
 * binding, a recycler list, a tab view and a font label. A subclass passes them positionally, and
 * they are exposed as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Abstract binding for a searchable, scrollable list with upload controls. contentBinding is a
 * nested binding of an included layout, not a view, so its views are reached through its own
 * fields.
 */
public abstract class ScrollListBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont buttonOne;

  @NonNull
  public final ButtonFont buttonTwo;

  @NonNull
  public final EditTextFont inputField;

  @NonNull
  public final SignatureBinding contentBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View tabView;

  @NonNull
  public final TextViewFont labelText;

  /**
   * buttonOne takes buttonUpload, buttonTwo takes buttonVerify, inputField takes etSearch,
   * contentBinding takes includeAttachLay and labelText takes textMain. recyclerView and tabView
   * come from rvSteps and tabView.
   */
  protected ScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFont buttonUpload, ButtonFont buttonVerify, ConstraintLayout clAttchMain,
      EditTextFont etSearch, SignatureBinding includeAttachLay,
      NestedScrollView nestedScrollview, RecyclerView rvSteps, View tabView,
      TextViewFont textMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonUpload;
    this.buttonTwo = buttonVerify;
    this.inputField = etSearch;
    this.contentBinding = includeAttachLay;
    this.recyclerView = rvSteps;
    this.tabView = tabView;
    this.labelText = textMain;
  }
}
