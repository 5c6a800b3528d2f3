/*
 * Binds a reject-task layout: a heading and divider, a radio group with two options, a spinner, a
 * comments field and two buttons. It evaluates no expressions; the constructor casts slots 1 to 9
 * into the base class and keeps the root at slot 0, and the overrides share one dirty-flag field
 * that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.RadioButtonFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class RejectTaskBinding extends RejectTaskBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Id'd views with their slots in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_heading, 1);
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.id_radio_group, 3);
        sViewsWithIds.put(R.id.id_reject_entire, 4);
        sViewsWithIds.put(R.id.id_task_start_from, 5);
        sViewsWithIds.put(R.id.spinner, 6);
        sViewsWithIds.put(R.id.edt_comments, 7);
        sViewsWithIds.put(R.id.btn_no, 8);
        sViewsWithIds.put(R.id.btn_yes, 9);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1L, every bit set, so the binding reads as pending until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1L;

    public RejectTaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0 and the nine id'd views at 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RejectTaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, view_line, is passed as a plain View, so any view class works there; every other
        // slot is cast to the widget class the base expects, and a mismatch throws here.
        super(bindingComponent, root, 0
                , (ButtonFont) bindings[8]
                , (ButtonFont) bindings[9]
                , (EditTextFont) bindings[7]
                , (RadioGroup) bindings[3]
                , (RadioButtonFont) bindings[4]
                , (RadioButtonFont) bindings[5]
                , (Spinner) bindings[6]
                , (TextViewFont) bindings[1]
                , (View) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag bit suffices, as no observable fields were reserved.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
