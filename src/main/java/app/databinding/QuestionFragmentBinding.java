/*
 * Concrete binding for a question screen: a RelativeLayout root with a toolbar, an included asset
 * heading layout, the question text, an options recycler view and previous, next and issue-status
 * controls. The static tables give mapBindings a 17-slot layout. The constructor casts those slots
 * into QuestionLayoutBinding's fields and registers the heading as a child binding. The dirty-flag
 * methods clear, check and invalidate this binding together with that child, and changes reported
 * for the heading set bit 0x1 and trigger a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class QuestionFragmentBinding extends QuestionLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which holds the single include; its binding goes to slot 2 and is
        // inflated from the asset heading layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"asset_heading_layout"},
                new int[]{2},
                new int[]{R.layout.asset_heading_layout});
        sViewsWithIds = new SparseIntArray();
        // The id'd views take the remaining slots, 1 and 3 to 16, so the constructor can cast them
        // by index.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.qstn_header_container, 3);
        sViewsWithIds.put(R.id.txt_defect_type, 4);
        sViewsWithIds.put(R.id.qstn_index_dots, 5);
        sViewsWithIds.put(R.id.qstn_container, 6);
        sViewsWithIds.put(R.id.txt_question, 7);
        sViewsWithIds.put(R.id.recycler_options, 8);
        sViewsWithIds.put(R.id.nav_btn_container, 9);
        sViewsWithIds.put(R.id.btn_prev, 10);
        sViewsWithIds.put(R.id.tv_previous, 11);
        sViewsWithIds.put(R.id.btn_next, 12);
        sViewsWithIds.put(R.id.tv_next, 13);
        sViewsWithIds.put(R.id.ll_bottom, 14);
        sViewsWithIds.put(R.id.txt_issue_fixed, 15);
        sViewsWithIds.put(R.id.txt_issue_still_exist, 16);
    }
    // views
    private final android.widget.RelativeLayout toolbar;
    // bit mask of pending bindings
    private long mDirtyFlags;

    public QuestionFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private QuestionFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the heading binding. containerTop receives slot 12 (btn_next) and
        // containerBottom slot 10 (btn_prev); the cast order must match QuestionLayoutBinding's
        // constructor.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[12], (android.widget.LinearLayout) bindings[10]
                , (TextViewsBinding) bindings[2], (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[9], (android.widget.RelativeLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[3], (android.widget.ImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8], (android.view.View) bindings[1]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[13], (com.symera.telranex.utils.views.TextViewFont) bindings[11]
                , (android.widget.TextView) bindings[4], (com.symera.telranex.utils.views.TextViewFont) bindings[15]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[16], (android.widget.TextView) bindings[7]
                );
        this.mDirtyFlags = -1;

        // Making this the heading's containing binding means a rebind the heading requests is
        // forwarded to this binding.
        this.setContainedBinding(this.assetHeading);
        this.toolbar = (android.widget.RelativeLayout) bindings[0];
        this.toolbar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.assetHeading);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.assetHeading.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit above local field 0's 0x1 and flags a full rebind. The heading is
                // invalidated too, before requestRebind schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        this.assetHeading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and stores nothing, so every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included asset heading binding.
                synchronized(this) {
                    // Setting bit 0x1 and returning true tells ViewDataBinding to schedule a
                    // rebind; any other local field id returns false and is ignored.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

}
