/*
 * Abstract binding base that exposes a nested refresh list binding and a divider view, both set
 * once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludedListBinding extends ViewDataBinding {
  public final RefreshListBinding listContent;

  public final View divider;

  protected IncludedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshListBinding listContent, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContent = listContent;
    this.divider = divider;
  }
}
