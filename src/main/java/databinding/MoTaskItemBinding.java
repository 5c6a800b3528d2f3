/*
 * Maps a card row into a ten-slot array, passes the nine id'd views to the superclass constructor
 * and keeps the root CardView here. The public constructor builds the array with mapBindings. The
 * private one casts each slot, clears the root's tag, registers the binding on the root and
 * schedules the first pass. invalidateAll, hasPendingBindings and executeBindings share one flag
 * word, guarded by synchronizing on this. With no variables, executing a pass only resets that
 * word to zero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.MoTaskListItemBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Binding for mo_task_list_item: a schedule task row in a card. The action texts carry the ids ScheduleDetailsActivity tells the clicks apart by.
 */
public class MoTaskItemBinding extends MoTaskListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_view_check_list, 1);
        sViewsWithIds.put(R.id.txt_view_assigned, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.sequence_text, 4);
        sViewsWithIds.put(R.id.sla_text, 5);
        sViewsWithIds.put(R.id.txt_assign, 6);
        sViewsWithIds.put(R.id.txt_raise_ticket, 7);
        sViewsWithIds.put(R.id.text_third, 8);
        sViewsWithIds.put(R.id.type_text, 9);
    }

    @NonNull
    private final CardView mboundView0;

    private long mDirtyFlags = -1L;

    public MoTaskItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root at 0 plus ids 1 to 9. This count, the id map and the casts below
        // must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MoTaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in plain order 1 to 9, so the superclass parameters must follow that same
        // order. A cast that does not match the view at its slot fails with ClassCastException
        // when the layout is bound.
        super(bindingComponent, root, 0
                , (TextViewFont) bindings[1]
                , (TextViewFont) bindings[2]
                , (ImageView) bindings[3]
                , (TextViewFont) bindings[4]
                , (TextViewFont) bindings[5]
                , (TextViewFont) bindings[6]
                , (TextViewFont) bindings[7]
                , (TextViewFont) bindings[8]
                , (TextViewFont) bindings[9]);
        this.mboundView0 = (CardView) bindings[0];
        // Clears the tag that mapBindings read to find the root, so setRootTag can tie the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag because the field count of 0 passed to super reserves no lower
            // bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so clearing the flags is the whole pass.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
