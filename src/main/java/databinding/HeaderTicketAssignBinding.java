/*
 * Holds view references for a row layout with two texts and an edit icon inside a nested
 * ConstraintLayout. The constructor pair maps five slots, passes four to the parent and keeps the
 * root. The dirty-flag methods only schedule and clear an empty rebind.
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

import app.databinding.InfoRowBinding;

public class HeaderTicketAssignBinding extends InfoRowBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Ids take slots 1 to 4; slot 0 is the root ConstraintLayout.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.txt_defect_type, 1);
    viewsWithIds.put(R.id.txt_defect_name, 2);
    viewsWithIds.put(R.id.cl_edit_layout, 3);
    viewsWithIds.put(R.id.iv_edit, 4);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public HeaderTicketAssignBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private HeaderTicketAssignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent order runs through slots 3, 4, 2 and 1. Slots 2 and 1 are both TextViewFont, so
    // mixing up those two indexes would still compile.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (ImageView) bindings[4], (TextViewFont) bindings[2], (TextViewFont) bindings[1]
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
    synchronized(this) {
        // Only the flag is cleared; no view is touched.
        mDirtyFlags = 0;
    }
  }
}
