/*
 * Holds view references for an item layout with two images inside a ConstraintLayout, and keeps a
 * dirty flag that only schedules and clears an empty rebind. The constructor pair maps the
 * inflated tree into four slots and splits them between the parent and the root field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class AttachmentDocumentListItemBindingImpl extends AttachmentDocumentListItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cl_doc, 1);
    viewsWithIds.put(R.id.img_doc, 2);
    viewsWithIds.put(R.id.ic_close, 3);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public AttachmentDocumentListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private AttachmentDocumentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is passed before slot 2; both are ImageView, so reordering these casts would compile
    // yet swap the two images.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[2]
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
        // Zeroing the flag is the whole pass; hasPendingBindings then returns false until
        // invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
}
