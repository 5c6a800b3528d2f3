/*
 * Holds view references for a layout that embeds another layout's binding alongside an image and
 * two texts. The constructor pair maps six slots, where slot 1 is the included binding rather than
 * a view, and links that child to this binding. The three overridden methods act on this binding's
 * own flag and then on the child, so both rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BottomSheetQrScanSparePartsDetailBindingImpl extends SparePartsDetailBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    includes = new ViewDataBinding.IncludedLayouts(6);
    // The view in slot 0 contains the layout with the listed tag; its binding object lands in slot
    // 1.
    includes.setIncludes(0, 
            new String[] {"fragment_recyclerview"},
            new int[] {1},
            new int[] {R.layout.fragment_recyclerview});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cl_spare_details, 2);
    viewsWithIds.put(R.id.spare_image, 3);
    viewsWithIds.put(R.id.txt_spare_name, 4);
    viewsWithIds.put(R.id.txt_spare_id, 5);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public BottomSheetQrScanSparePartsDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private BottomSheetQrScanSparePartsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[2], (RefreshListBinding) bindings[1], (CircleImageView) bindings[3], (TextViewFont) bindings[5], (TextViewFont) bindings[4]
        );
    // Links the child so that a rebind it requests is forwarded to this binding.
    setContainedBinding(this.includedInfo);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2 is 1 shifted left by the local field count of 1 passed to super, the same rule that
        // gives 1 with no fields and 4 with two.
        mDirtyFlags = 2;
    }
    includedInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includedInfo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the child's pending bindings after clearing this flag, so one pass covers both.
    executeBindingsOn(includedInfo);
  }
}
