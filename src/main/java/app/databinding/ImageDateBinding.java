/*
 * Concrete binding for an image with a date text and a close icon inside a constraint parent.
 * Construction maps the inflated tree into five slots, hands four of them to
 * ImageTextLayoutBinding and keeps the root. The dirty-flag methods track whether a rebind is
 * pending; nothing is bound from data, so executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class ImageDateBinding extends ImageTextLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slot numbers index the array that mapBindings returns, and slot 0 is left for the root
    // ConstraintLayout.
    viewIdMap.put(R.id.cl_image_parent, 1);
    viewIdMap.put(R.id.iv_image, 2);
    viewIdMap.put(R.id.txt_date, 3);
    viewIdMap.put(R.id.ic_close, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
   * executeBindings resets it to 0, which hasPendingBindings reads as nothing pending.
   */
  private long mDirtyFlags = -1L;

  public ImageDateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  private ImageDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the parent's parameter order, not slot order; for example, ic_close (slot 4) is
    // passed as icClose ahead of iv_image (slot 2).
    super(bindingComponent, root,  0
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        ,(android.widget.ImageView) bindings[4]
        ,(android.widget.ImageView) bindings[2]
        ,(com.symera.telranex.utils.views.TextViewFont) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
