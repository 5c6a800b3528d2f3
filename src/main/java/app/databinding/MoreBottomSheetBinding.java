/*
 * Holds a RecyclerView inside a ConstraintLayout root: the constructor pair maps two slots, gives
 * the list to the parent and keeps the root. The dirty-flag methods only mark, report and clear a
 * pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;

public class MoreBottomSheetBinding extends ListBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // Slot 1 is the list; slot 0, the root, needs no id entry.
    viewsWithIds.put(R.id.rv_more_bottomsheet, 1);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public MoreBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 = root plus the one id above; the count must exceed every index in viewsWithIds, so it has
    // to grow whenever an id is added.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  private MoreBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // No values are bound, so only the flag is cleared.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
