/*
 * Binds the ticket spares list screen to RecyclerListBinding's fields from an 8-slot array filled
 * by mapBindings, and keeps the root RelativeLayout itself. The screen has a toolbar, a label, an
 * empty-result text, the list, and a cancel/OK bar. A single dirty flag tracks whether a rebind is
 * pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.RecyclerListBinding;

/**
 * DataBinding
 */
public class TicketHistoryPartsBinding extends RecyclerListBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tool_bar, 1);
        viewsWithIds.put(R.id.txt_spare_reassign_label, 2);
        viewsWithIds.put(R.id.txt_no_result, 3);
        viewsWithIds.put(R.id.rv_ticket_spares, 4);
        viewsWithIds.put(R.id.ll_next_layout, 5);
        viewsWithIds.put(R.id.txt_cancel, 6);
        viewsWithIds.put(R.id.txt_ok, 7);
    }

    /**
     * This stays -1L until the constructor's invalidateAll() sets it to 1L.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public TicketHistoryPartsBinding(DataBindingComponent bindingComponent, View root) {
        // There are 8 slots: the root at 0 and the seven ids above at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private TicketHistoryPartsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[5] (ll_next_layout) goes first as the LinearLayout, and
        // bindings[4] (rv_ticket_spares) goes second as the RecyclerView. A view of another type
        // at either id throws ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (RecyclerView) bindings[4], (View) bindings[1], (TextViewFont) bindings[6], (TextViewFont) bindings[3], (TextViewFont) bindings[7], (TextViewFont) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock the writers use, so a value set on another thread
            // is seen.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
