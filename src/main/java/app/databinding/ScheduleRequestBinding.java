/*
 * Binds a screen that places an included details header and an included calendar layout inside its
 * own views. mapBindings fills 13 slots, two of them with the included bindings; the constructor
 * passes those and the id'd views to the base class, links both children and keeps the three
 * tagged outer views itself. invalidateAll and executeBindings act on this binding's flags and
 * then on both children, and hasPendingBindings checks all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class ScheduleRequestBinding extends AppointmentRescheduleLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Included layouts and id'd views with their slots in the bindings array
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The header include sits inside slot 2 with its binding in slot 5; the calendar include
        // sits inside slot 3, the card, with its binding in slot 6.
        sIncludes.setIncludes(2,
                new String[]{"header_details_view"},
                new int[]{5},
                new int[]{R.layout.header_details_view});
        sIncludes.setIncludes(3,
                new String[]{"calendar_layout"},
                new int[]{6},
                new int[]{R.layout.calendar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.tv_req_date, 7);
        sViewsWithIds.put(R.id.tv_available_date, 8);
        sViewsWithIds.put(R.id.tv_appointment_date, 9);
        sViewsWithIds.put(R.id.edt_comments, 10);
        sViewsWithIds.put(R.id.bottom_layout, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }

    private final ConstraintLayout rootLayout;

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;

    private final com.google.android.material.appbar.AppBarLayout appBarLayout;

    private long dirtyFlags = -1L;

    public ScheduleRequestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slots run from 0 to 12, hence 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ScheduleRequestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves dirty bits 0x1 and 0x2 for two observable fields. Slot 5 is cast to
        // FiveTextBase, so any included header binding of that type fits.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[11]
                , (ButtonFont) bindings[12]
                , (CalendarLayoutBinding) bindings[6]
                , (CardView) bindings[3]
                , (EditTextFont) bindings[10]
                , (FiveTextBase) bindings[5]
                , (View) bindings[4]
                , (TextViewFont) bindings[9]
                , (TextViewFont) bindings[8]
                , (TextViewFont) bindings[7]
        );
        // Both children are linked so their rebind requests go through this binding.
        this.setContainedBinding(calendar);
        this.bottomLayout.setTag(null);
        this.setContainedBinding(details);
        // Slots 0 to 2 were found by tag, not id; each is stored and its tag cleared.
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;

        }
        ViewDataBinding.executeBindingsOn(details);
        // Children run after this binding's flags are cleared: details first, then calendar.
        ViewDataBinding.executeBindingsOn(calendar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (details.hasPendingBindings()) {
            return true;
        }
        // The checks stop at the first source with pending work.
        if (calendar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With bits 0x1 and 0x2 reserved, invalidate-all uses the next bit, 0x4.
            this.dirtyFlags = 0x4L;
        }
        details.invalidateAll();
        calendar.invalidateAll();
        requestRebind();
    }
}
