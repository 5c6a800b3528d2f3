/*
 * Binds an eight-slot user row with no includes. Seven id'd views fill slots 1 to 7 and go to
 * FooterLayoutBase, while the root LinearLayout from slot 0 stays here. The dirty flag starts with
 * all bits set; invalidateAll sets it to 1 and schedules a rebind, hasPendingBindings reports it,
 * and executeBindings only clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.FooterLayoutBase;

public class ScheduleViewUserBinding extends FooterLayoutBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Id'd views with their slots in the bindings array
    static {
        // No include layouts, so mapBindings has only the id table to work from.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pos, 1);
        sViewsWithIds.put(R.id.vertical_line, 2);
        sViewsWithIds.put(R.id.ll_users, 3);
        sViewsWithIds.put(R.id.tv_assigned_user, 4);
        sViewsWithIds.put(R.id.txt_status, 5);
        sViewsWithIds.put(R.id.ll_edit, 6);
        sViewsWithIds.put(R.id.iv_edit, 7);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ScheduleViewUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScheduleViewUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the arguments follow the superclass parameter order, so slot numbers
        // appear out of sequence.
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[3]
                , (TextViewFont) bindings[4]
                , (TextViewFont) bindings[1]
                , (TextViewFont) bindings[5]
                , (View) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is located by tag, so the tag is reset after lookup.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing else to bind; only the flag is reset.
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
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
