/*
 * Holds view references for a screen built from a coordinator root, an app bar, a ConstraintLayout
 * and two embedded layouts, plus lists, headings, a comment field and a button. The constructor
 * pair maps twenty-two slots, hands nineteen to the parent, keeps the three container layouts and
 * links both included bindings to this one. Each dirty-flag method handles this binding first and
 * then both included ones, so invalidating, checking and running a pass reach the whole tree.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.WorkOrderHeadingBinding;
import app.databinding.SignatureBinding;
import app.databinding.FeatureTicketCloseLayoutBinding;

public class TicketCloseBinding extends FeatureTicketCloseLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    includes = new ViewDataBinding.IncludedLayouts(22);
    // The view in slot 2 holds both included layouts, matched by tag; their bindings land in slots
    // 4 and 5.
    includes.setIncludes(2, 
            new String[] {"workorder_heading_layout", "signature_pad_view"},
            new int[] {4, 5},
            new int[] {R.layout.workorder_heading_layout, R.layout.signature_pad_view});
    // Ids fill slot 3 and slots 6 to 21. Slots 0 to 2 are the three containers read in the private
    // constructor, and slots 4 and 5 are the includes.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tool_bar, 3);
    viewsWithIds.put(R.id.cl_technician_result, 6);
    viewsWithIds.put(R.id.tv_engineer_heading, 7);
    viewsWithIds.put(R.id.rv_notes, 8);
    viewsWithIds.put(R.id.cl_work_order, 9);
    viewsWithIds.put(R.id.tv_workorder_heading, 10);
    viewsWithIds.put(R.id.rv_view, 11);
    viewsWithIds.put(R.id.tv_total_amount, 12);
    viewsWithIds.put(R.id.cl_ratings, 13);
    viewsWithIds.put(R.id.tv_ratings_heading, 14);
    viewsWithIds.put(R.id.rv_rating_view, 15);
    viewsWithIds.put(R.id.tv_ack_heading, 16);
    viewsWithIds.put(R.id.txt_ack_comments, 17);
    viewsWithIds.put(R.id.tv_feedback_heading, 18);
    viewsWithIds.put(R.id.edt_comments, 19);
    viewsWithIds.put(R.id.cl_bottom, 20);
    viewsWithIds.put(R.id.btn_close, 21);
  }

  private long mDirtyFlags = -1L;

  private final CoordinatorLayout coordinatorRoot;

  private final AppBarLayout appBarLayout;

  private final ConstraintLayout rootLayout;

  public TicketCloseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
  }

  private TicketCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 matches the two included bindings; slot 3, the toolbar id, is
    // passed as a plain View.
    super(bindingComponent, root, 2, (ButtonFont) bindings[21], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[9], (EditTextFont) bindings[19], (WorkOrderHeadingBinding) bindings[4], (SignatureBinding) bindings[5], (RecyclerView) bindings[15], (RecyclerView) bindings[8], (RecyclerView) bindings[11], (View) bindings[3], (TextViewFont) bindings[16], (TextViewFont) bindings[7], (TextViewFont) bindings[18], (TextViewFont) bindings[14], (TextViewFont) bindings[12], (TextViewFont) bindings[10], (TextViewFont) bindings[17]
        );
    // Both children are linked so that a rebind either one requests is forwarded to this binding.
    setContainedBinding(this.includedHeader);
    setContainedBinding(this.includedToolbar);
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    this.appBarLayout = (AppBarLayout) bindings[1];
    this.appBarLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[2];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 4 is 1 shifted left by the two local fields; the children are then invalidated as well.
        mDirtyFlags = 4;
    }
    includedHeader.invalidateAll();
    includedToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Any pending child makes the whole screen pending, even when this flag is clear.
    if (includedHeader.hasPendingBindings()) {
        return true;
    }
    if (includedToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Children run after this flag is cleared, in the same order in which they are invalidated.
    executeBindingsOn(includedHeader);
    executeBindingsOn(includedToolbar);
  }
}
