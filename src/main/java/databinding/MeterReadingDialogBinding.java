/*
 * Holds view references for a dialog with two labels, an edit field and two buttons in a
 * ConstraintLayout root. The constructor pair maps six slots, passes five to the parent and keeps
 * the root. The dirty-flag methods only schedule and clear an empty rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;


/**
 * The parent shares this class's simple name, so it has to be written with its full package; the
 * bare name here would mean this class itself.
 */
public class MeterReadingDialogBinding extends app.databinding.MeterReadingDialogBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.txt_prev_reading, 1);
    viewsWithIds.put(R.id.txt_current_reading, 2);
    viewsWithIds.put(R.id.edt_current_reading, 3);
    viewsWithIds.put(R.id.btn_cancel, 4);
    viewsWithIds.put(R.id.btn_update, 5);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public MeterReadingDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private MeterReadingDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go in reverse order: buttons 4 and 5 first, then the edit field 3, then the texts 2
    // and 1. Each ButtonFont pair and TextViewFont pair would compile even if swapped.
    super(bindingComponent, root, 0, (ButtonFont) bindings[4], (ButtonFont) bindings[5], (EditTextFont) bindings[3], (TextViewFont) bindings[2], (TextViewFont) bindings[1]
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
        mDirtyFlags = 0;
    }
  }
}
