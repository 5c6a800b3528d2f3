/*
 * Binds a ten-slot layout to the ActionFormBinding fields. mapBindings walks the root view using
 * the static id and include tables, and the private constructor casts each array slot to its view
 * type. It passes most slots to the superclass and keeps the three untagged container views
 * itself. The included calendar layout's binding is registered as a contained binding.
 * invalidateAll, hasPendingBindings and executeBindings each act on the local dirty flag and then
 * on includedHeader, so a rebind here also reaches the child. No variables are bound, so a rebind
 * only clears flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.ActionFormBinding;
import app.databinding.CalendarLayoutBinding;

public class ReqAppointmentBinding extends ActionFormBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    includes = new ViewDataBinding.IncludedLayouts(10);
    // Slot 2, the CardView, holds the calendar_layout include, and its binding is stored in slot 4
    // of the array.
    includes.setIncludes(2, 
            new String[] {"calendar_layout"},
            new int[] {4},
            new int[] {R.layout.calendar_layout});
    // Slots 0 to 2 have no id entry, so mapBindings finds those views by tag instead; that is why
    // the constructor clears their tags.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tool_bar, 3);
    viewsWithIds.put(R.id.tv_label_assigned_to, 5);
    viewsWithIds.put(R.id.tv_assigned_to, 6);
    viewsWithIds.put(R.id.tv_appointment_date, 7);
    viewsWithIds.put(R.id.bottom_layout, 8);
    viewsWithIds.put(R.id.btn_submit, 9);
  }

  /**
   * All bits start set, so the binding reads as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  private final CoordinatorLayout coordinatorRoot;

  private final AppBarLayout appBarLayout;

  private final CardView cardView;

  public ReqAppointmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }

  private ReqAppointmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[8], (ButtonFont) bindings[9], (CalendarLayoutBinding) bindings[4], (View) bindings[3], (TextViewFont) bindings[7], (EditTextFont) bindings[6], (TextViewFont) bindings[5]
        );
    // Makes the included binding a child of this one; it runs right after super, so includedHeader
    // is already assigned.
    setContainedBinding(this.includedHeader);
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    this.appBarLayout = (AppBarLayout) bindings[1];
    this.appBarLayout.setTag(null);
    this.cardView = (CardView) bindings[2];
    this.cardView.setTag(null);
    setRootTag(root);
    // Runs last because it touches includedHeader and requests a rebind, and both need the fields
    // above to be set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    includedHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked outside the lock; a pending child makes the whole binding pending even when the
    // local flag is zero.
    if (includedHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(includedHeader);
  }
}
