/*
 * Binds a screen whose CoordinatorLayout root holds an app bar, an included layout and eleven
 * id-mapped views, among them lists, text fields, a checkbox and a button. The static block has
 * mapBindings put the include's binding at slot 3 and each id at its own slot, fourteen slots in
 * all. executeBindings, hasPendingBindings and invalidateAll each handle this binding's own flag
 * first and then forward to the included binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class SelfDiagnosisBinding extends AbstractSelfDiagnosisBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);

        // The include sits inside the view at slot 0, the root, and its binding is built from
        // activity_self_diagnosis and stored at slot 3.
        sIncludes.setIncludes(0, new String[]{"activity_self_diagnosis"}, new int[]{3},
                new int[]{R.layout.activity_self_diagnosis});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.cl_details, 4);
        sViewsWithIds.put(R.id.rv_content, 5);
        sViewsWithIds.put(R.id.edt_others, 6);
        sViewsWithIds.put(R.id.edt_task_title, 7);
        sViewsWithIds.put(R.id.edt_comments, 8);
        sViewsWithIds.put(R.id.rv_attachments, 9);
        sViewsWithIds.put(R.id.cl_attachments, 10);
        sViewsWithIds.put(R.id.tv_attachment, 11);
        sViewsWithIds.put(R.id.cb_assign_to_me, 12);
        sViewsWithIds.put(R.id.btn_submit, 13);
    }

    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mCoordinator;
    private final AbstractAssetDefectBinding mIncludedLayout;
    private final AppBarLayout mAppBar;

    public SelfDiagnosisBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SelfDiagnosisBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ButtonFont) bindings[13], (CheckBox) bindings[12], (ConstraintLayout) bindings[10], (NestedScrollView) bindings[4], (EditTextFont) bindings[8],
                (EditTextFont) bindings[6], (EditTextFont) bindings[7], (RecyclerView) bindings[9], (RecyclerView) bindings[5], (View) bindings[2], (TextViewFont) bindings[11]
        );
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        this.mIncludedLayout = (AbstractAssetDefectBinding) bindings[3];
        // Registering makes this binding the include's container, so the include's rebind requests
        // go through this binding instead of running separately.
        setContainedBinding(this.mIncludedLayout);
        // Slot 1 has no entry in sViewsWithIds, so mapBindings locates the app bar by its layout
        // tag, which is then cleared.
        this.mAppBar = (AppBarLayout) bindings[1];
        this.mAppBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending work within this same pass, since as a contained binding it
        // does not schedule its own.
        ViewDataBinding.executeBindingsOn(mIncludedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The include is invalidated before requestRebind so the coming pass also finds it dirty.
        mIncludedLayout.invalidateAll();
        requestRebind();
    }
}
