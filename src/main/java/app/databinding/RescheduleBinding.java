/*
 * Binds the reschedule screen: a coordinator root with an app bar and a content layout, an
 * included header details layout, date and time labels, a type radio group and a submit button.
 * The constructor maps views into sixteen slots and passes most of them to the base class. It
 * keeps the three container views in its own fields and registers the header as a contained
 * binding. The binding methods handle this binding's dirtyFlags, then forward to the header
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class RescheduleBinding extends RadioBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // The content layout at slot 2 holds the header include, stored at slot 4. Slots 0 to 2
        // are tagged containers, 3 is the toolbar and 5 to 15 come from viewIds, giving 16 slots.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(2, 
            new String[] {"header_details_view"},
            new int[] {4},
            new int[] {com.symera.maplesupport.R.layout.header_details_view});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tool_bar, 3);
        viewIds.put(R.id.tv_actual_schedule_date, 5);
        viewIds.put(R.id.tv_re_schedule_count, 6);
        viewIds.put(R.id.tv_label_reschedule_date, 7);
        viewIds.put(R.id.tv_reschedule_date, 8);
        viewIds.put(R.id.tv_reschedule_time, 9);
        viewIds.put(R.id.tv_label_reschedule_type, 10);
        viewIds.put(R.id.radioGroupType, 11);
        viewIds.put(R.id.rb_type_current, 12);
        viewIds.put(R.id.rb_type_upcoming, 13);
        viewIds.put(R.id.bottom_layout, 14);
        viewIds.put(R.id.btn_submit, 15);
    }
    /**
     * The coordinator, app bar and content layout are kept here rather than in the base class; in
     * this class they are used only to clear their binding tags.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    private long dirtyFlags = -1;
    public RescheduleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIds));
    }
    private RescheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot. Each cast must match the view type at its slot in the layout,
        // or it throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.symera.telranex.utils.views.ButtonFont) bindings[15]
            , (FiveTextBase) bindings[4]
            , (android.widget.RadioGroup) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[13]
            , (android.view.View) bindings[3]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[5]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[10]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[8]
            , (com.symera.telranex.utils.views.TextViewFont) bindings[9]
            );
        // Registers the header binding as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.layoutHeader);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the header too makes its bindings run again on the next pass.
        layoutHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending header pass keeps this binding pending even when its own flags are zero.
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the header's pass inside this one, after this binding's flags are cleared.
        executeBindingsOn(layoutHeader);
    }
}
