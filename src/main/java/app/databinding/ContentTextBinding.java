/*
 * Binds a layout whose only view is a TextViewFont at the root: the constructor maps one slot and
 * gives it to the parent as its text view. The dirty-flag methods only schedule and clear an empty
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public class ContentTextBinding extends SingleTextBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * No id is recorded, since the only view is the root in slot 0.
   */
  private static final SparseIntArray viewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ContentTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private ContentTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextViewFont) bindings[0]
        );
    // The root is the parent's text view, so its tag is cleared through that field rather than
    // through a separate root field.
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
