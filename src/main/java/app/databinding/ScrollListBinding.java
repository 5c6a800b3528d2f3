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
 * Abstract binding for a searchable, scrollable list with upload controls. includeAttachLay is a
 * nested binding of an included layout, not a view, so its views are reached through its own
 * fields.
 */
public abstract class ScrollListBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont buttonUpload;

  @NonNull
  public final ButtonFont buttonVerify;

  @NonNull
  public final EditTextFont etSearch;

  @NonNull
  public final AttachLayoutBinding includeAttachLay;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final View tabView;

  @NonNull
  public final TextViewFont textMain;

  /**
   * Arguments are positional. The two ButtonFont parameters come first, in upload then verify
   * order.
   */
  protected ScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFont buttonUpload, ButtonFont buttonVerify, ConstraintLayout clAttchMain,
      EditTextFont etSearch, AttachLayoutBinding includeAttachLay,
      NestedScrollView nestedScrollview, RecyclerView rvSteps, View tabView,
      TextViewFont textMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpload = buttonUpload;
    this.buttonVerify = buttonVerify;
    this.etSearch = etSearch;
    this.includeAttachLay = includeAttachLay;
    this.rvSteps = rvSteps;
    this.tabView = tabView;
    this.textMain = textMain;
  }
}
