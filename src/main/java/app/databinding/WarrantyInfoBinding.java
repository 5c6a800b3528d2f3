/*
 * Concrete binding for a three-line block of model, serial number and warranty text under a
 * ConstraintLayout root. It maps four slots, gives the three text views to TextViewsBinding and
 * keeps the root. Dirty-flag handling uses one bit, set by invalidateAll and cleared by
 * executeBindings, which binds no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class WarrantyInfoBinding extends TextViewsBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slots 1 to 3 reach TextViewsBinding in this same order, and slot 0 is the root, so
    // mapBindings is sized 4.
    viewIdMap.put(R.id.txt_model, 1);
    viewIdMap.put(R.id.txt_serial_no, 2);
    viewIdMap.put(R.id.txt_warranty, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public WarrantyInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private WarrantyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are cast to plain TextView, so the layout may declare any TextView subclass for
    // them.
    super(bindingComponent, root,  0
        ,(android.widget.TextView) bindings[1]
        ,(android.widget.TextView) bindings[2]
        ,(android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, after mboundView0 is assigned, so the first binding pass is scheduled only once
    // every field is in place.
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
