/*
 * Binds a four-slot work log row: three id'd views go to ScheduleWorklogListItemBinding, the root
 * ConstraintLayout from slot 0 stays here, and one dirty flag marks pending rebinds.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.ScheduleWorklogListItemBinding;

public class ScheduleWorklogBinding extends ScheduleWorklogListItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_status_icon, 1);
    viewsWithIds.put(R.id.txt_status, 2);
    viewsWithIds.put(R.id.txt_date, 3);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public ScheduleWorklogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private ScheduleWorklogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields; the arguments follow the superclass order, which puts slot 3 before slot
    // 2.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextViewFont) bindings[3], (TextViewFont) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root was found by tag because slot 0 has no id.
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
    synchronized(this) {
        // Only the flag resets; no values are bound.
        mDirtyFlags = 0;
    }
  }
}
