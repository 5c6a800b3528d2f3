/*
 * Abstract base that keeps two references a subclass supplies, an included list binding and a
 * ConstraintLayout, as public final fields; it maps and binds nothing itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentHostBinding extends ViewDataBinding {
  @NonNull
  public final RefreshListBinding includedLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected ContentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout secondLayout, RefreshListBinding includedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    this.rootLayout = rootLayout;
  }
}
