/*
 * Concrete binding for a ticket screen with a toolbar, a bottom bar, a raise-ticket button and a
 * content area that includes two child layouts: a heading and a recycler-view fragment.
 * Construction maps eight slots, gives the views and the two child bindings to ContainerBinding,
 * and registers the children as contained. Invalidation, pending checks and binding passes then
 * fan out from this binding to both children, so the screen counts as settled only when all three
 * bindings are.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;

public class TicketBinding extends ContainerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The ConstraintLayout in slot 2 includes asset_heading_layout as slot 4 and
    // fragment_recyclerview as slot 5. mapBindings stores child bindings rather than views in
    // those slots, which is why slots 4 and 5 are cast to binding types below. The IncludedLayouts
    // size of 8 matches the slot count.
    includes.setIncludes(2, 
        new String[] {"asset_heading_layout","fragment_recyclerview"},
        new int[] {4,5},
        new int[] {R.layout.asset_heading_layout,
            R.layout.fragment_recyclerview});
    viewIdMap.put(R.id.tool_bar, 3);
    viewIdMap.put(R.id.cl_bottom, 6);
    viewIdMap.put(R.id.btn_raise_ticket, 7);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  @NonNull
  private final AppBarLayout mboundView1;

  @NonNull
  private final ConstraintLayout mboundView2;

  private long mDirtyFlags = -1L;

  public TicketBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private TicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,  2
        ,(com.symera.telranex.utils.views.ButtonFont) bindings[7]
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        ,(TextViewsBinding) bindings[4]
        ,(FragmentRecyclerviewBinding) bindings[5]
        ,(android.view.View) bindings[3]
        );
    // Must run after super, which assigns headerInclude and listInclude. Registering each child as
    // contained routes its rebind requests through this binding.
    setContainedBinding(headerInclude);
    setContainedBinding(listInclude);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is bit 2, just above the two bits that match the local field count of 2 passed to
        // super. Bindings here with a count of 0 use bit 0 (0x1).
        mDirtyFlags = 0x4L;
    }
    // Both children are invalidated too, so a full refresh of the screen also refreshes the
    // included heading and list layouts.
    headerInclude.invalidateAll();
    listInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either included layout counts as pending for the whole screen.
    if (headerInclude.hasPendingBindings()) {
        return true;
    }
    if (listInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs each child's bindings as part of this pass, after the own flag has been cleared.
    ViewDataBinding.executeBindingsOn(headerInclude);
    ViewDataBinding.executeBindingsOn(listInclude);
  }
}
