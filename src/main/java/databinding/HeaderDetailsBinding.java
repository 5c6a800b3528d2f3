/*
 * Binds seven id'd views under a root: a name text, two containers, and a label and value text for
 * the id and for the date. It extends FiveTextBase, the type ScheduleRequestBinding casts its
 * header include slot to, so an instance of this class passes that cast. It evaluates nothing, and
 * the overrides only manage one dirty-flag field.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.FiveTextBase;

public class HeaderDetailsBinding extends FiveTextBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Id'd views with their slots in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_name, 1);
        sViewsWithIds.put(R.id.cl_id, 2);
        sViewsWithIds.put(R.id.label_ticket_id, 3);
        sViewsWithIds.put(R.id.txt_id, 4);
        sViewsWithIds.put(R.id.cl_date, 5);
        sViewsWithIds.put(R.id.label_raised_date, 6);
        sViewsWithIds.put(R.id.txt_date, 7);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public HeaderDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven id'd views at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HeaderDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the containers first, date before id, then the labels and values in the
        // same date-then-id order, then the name, hence 5, 2, 6, 3, 7, 4, 1.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (TextViewFont) bindings[6]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[7]
                , (TextViewFont) bindings[4]
                , (TextViewFont) bindings[1]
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
            // With no observable fields, 0x1 is the only bit set.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
