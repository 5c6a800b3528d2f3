/*
 * Holds view references for a layout with a toolbar, tab bar, pager and floating action button.
 * The public constructor maps the inflated tree into a five-slot array, and the private one splits
 * that array between the parent and the root field. The three overridden methods set, read and
 * clear one dirty-flag field; no data values are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.telranex.utils.views.CustomTabLayout;
import com.symera.maplesupport.R;

public class AppointmentListBinding extends TabsPagerBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tool_bar, 1);
    viewsWithIds.put(R.id.tabs, 2);
    viewsWithIds.put(R.id.viewpager, 3);
    viewsWithIds.put(R.id.fab_create_appointment, 4);
  }

  /**
   * Starts at -1, with all bits set, so the binding reads as pending even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public AppointmentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root in slot 0 plus the four ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private AppointmentListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FloatingActionButton) bindings[4], (CustomTabLayout) bindings[2], (View) bindings[1], (ViewPager) bindings[3]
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
    // Clearing the flag is all a pass does, so hasPendingBindings returns false until the next
    // invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
