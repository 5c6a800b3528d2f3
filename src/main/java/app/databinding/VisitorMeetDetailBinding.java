/*
 * Binds the visitor meeting detail layout to AbstractTabPagerBinding. mapBindings fills a 17-slot
 * array: slots 0 to 2 are the coordinator, app bar and inner root, slot 4 is the included
 * vm_meet_detail_layout binding cast to ProfileBinding, and the rest come from the ID table. The
 * private constructor passes the slots to the parent, links the contained binding visitorInfo,
 * clears the root tags and starts a rebind. executeBindings, hasPendingBindings and invalidateAll
 * then carry dirtyFlags and pass each call on to visitorInfo.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class VisitorMeetDetailBinding extends AbstractTabPagerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsByKey;
    private final CoordinatorLayout coordinatorRoot;
    private final AppBarLayout appBarLayout;
    private final ConstraintLayout constraintRoot;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includedLayouts.setIncludes(
                2, new String[]{"vm_meet_detail_layout"}, new int[]{4}, new int[]{R.layout.vm_meet_detail_layout});
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.tool_bar, 3);
        viewIdsByKey.put(R.id.cl_view, 5);
        viewIdsByKey.put(R.id.cl_visitor_details, 6);
        viewIdsByKey.put(R.id.txt_proof, 7);
        viewIdsByKey.put(R.id.pager_proof, 8);
        viewIdsByKey.put(R.id.txt_tools, 9);
        viewIdsByKey.put(R.id.rv_tools, 10);
        viewIdsByKey.put(R.id.cl_visitor_badge, 11);
        viewIdsByKey.put(R.id.txt_visitor_badge, 12);
        viewIdsByKey.put(R.id.iv_visitor_pass, 13);
        viewIdsByKey.put(R.id.cl_bottom, 14);
        viewIdsByKey.put(R.id.txt_host_to_close, 15);
        viewIdsByKey.put(R.id.btn_check_in, 16);
    }

    public VisitorMeetDetailBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        17,
                        includedLayouts,
                        viewIdsByKey));
    }

    private VisitorMeetDetailBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11, the cl_visitor_badge layout, is passed as both the second and the fourth
        // argument, so those two parent parameters refer to the same view. Slot 16, btn_check_in,
        // is passed first as a TextViewFont, so that view must be a TextViewFont or the cast
        // fails.
        super(
                bindingComponent,
                root,
                1,
                (TextViewFont) bindings[16],
                // tabLayout is the visitor code block (cl_visitor_badge) the screen hides when its code can't be drawn.
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[6],
                (ProfileBinding) bindings[4],
                (ImageView) bindings[13],
                (ViewPager) bindings[8],
                (RecyclerView) bindings[10],
                (View) bindings[3],
                (TextViewFont) bindings[15],
                (TextViewFont) bindings[7],
                (TextViewFont) bindings[9],
                (TextViewFont) bindings[12]);
        // Links visitorInfo to this binding as its container before the first invalidateAll, which
        // also invalidates visitorInfo.
        setContainedBinding(this.visitorInfo);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[2];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs visitorInfo's pending bindings after clearing this binding's flag, outside the
        // lock.
        ViewDataBinding.executeBindingsOn(visitorInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The parent still reports pending work while the included binding has its own changes,
        // even when its own flag is clear.
        if (visitorInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: after construction dirtyFlags is 2, so hasPendingBindings is true until
            // executeBindings sets it to 0.
            this.dirtyFlags = 2;
        }
        visitorInfo.invalidateAll();
        requestRebind();
    }
}
