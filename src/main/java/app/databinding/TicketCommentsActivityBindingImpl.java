/*
 * Builds the comments screen binding from an 11-slot array that mapBindings fills using the
 * include table and the id table. The private constructor casts slots 4 to 10 into the base class
 * fields and keeps slots 0 to 3 as private layout references. It then registers the header include
 * as a contained binding and requests the first pass. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's single dirty value first and then forward to
 * layoutTicketHeader, the only child binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Binds the ticket comments screen (ticket_comments_activity): the included ticket header, the
 * comments list with its empty text, and the comment box with its type check box, field and send
 * icon, all handed to AbstractCommentsBinding. It binds no variables.
 */
public class TicketCommentsActivityBindingImpl extends AbstractCommentsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 coordinator, 1 app bar, 2 toolbar, 3 content, 4 the included header, 5
        // to 10 views found by id. The count must match the 11 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The header is included under slot 3, the content LinearLayout, and lands in slot 4. The
        // tag, slot and layout arrays must keep equal length and order.
        sIncludes.setIncludes(3, new String[] {"header_details_view"}, new int[] {4},
                new int[] {R.layout.header_details_view});
        sViewsWithIds = new SparseIntArray();
        // Only slot 2 among slots 0 to 3 is found by id. The other three are found by binding tag,
        // which is why only they have their tag cleared in the constructor.
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.rv_comments, 5);
        sViewsWithIds.put(R.id.txt_no_result, 6);
        sViewsWithIds.put(R.id.comment_box, 7);
        sViewsWithIds.put(R.id.cb_comment_type, 8);
        sViewsWithIds.put(R.id.edt_comments, 9);
        sViewsWithIds.put(R.id.iv_comment, 10);
    }

    private final CoordinatorLayout coordinator;
    private final AppBarLayout appBar;
    private final Toolbar toolBar;
    private final LinearLayout content;

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public TicketCommentsActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TicketCommentsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, matching the single included header. Each cast must agree with
        // the slot order set in the static tables.
        super(bindingComponent, root, 1
                , (FiveTextBase) bindings[4]
                , (RecyclerView) bindings[5]
                , (TextViewFont) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (CheckBox) bindings[8]
                , (EditTextFont) bindings[9]
                , (ImageView) bindings[10]
        );
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        // The toolbar's tag is left as is, because it was matched by id rather than by binding
        // tag.
        this.toolBar = (Toolbar) bindings[2];
        this.content = (LinearLayout) bindings[3];
        this.content.setTag(null);
        // Makes this binding the header's container, so a rebind the header requests is routed
        // through this binding's pass.
        setContainedBinding(this.layoutTicketHeader);
        setRootTag(root);
        // Runs last, after every field and the contained header are set, so the first requested
        // pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The header is invalidated too, so the same pass rebinds it fully instead of only on its
        // own changes.
        layoutTicketHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is asked only after this binding's lock is released, so the two locks are
        // never held together.
        if (layoutTicketHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the header runs, so a change that arrives during the pass marks this
            // binding dirty again.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings inside this pass rather than in a separate one.
        executeBindingsOn(layoutTicketHeader);
    }
}
