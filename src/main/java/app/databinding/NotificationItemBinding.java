/*
 * Builds the binding for one notification card from its inflated views. mapBindings fills five
 * slots from the id table. The private constructor casts slot 0 to the CardView root and passes
 * slots 1 to 4, the layout and three texts, to ItemSummaryBinding. invalidateAll then schedules a
 * first rebind, and since there are no variables that rebind only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Binding for notifications_list_item: a notification's date (textView1), message (textView2) and title (textView3) in a card.
 */
public class NotificationItemBinding extends ItemSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers decide the order of the super arguments: text_view1 in slot 2 becomes the
        // first TextViewFont argument and text_view3 in slot 4 the last.
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.text_view1, 2);
        sViewsWithIds.put(R.id.text_view2, 3);
        sViewsWithIds.put(R.id.text_view3, 4);
    }

    @NonNull
    private final CardView mboundView0;

    private long mDirtyFlags = -1L;

    public NotificationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable value is tracked, so nothing outside invalidateAll
        // ever marks this binding dirty.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (TextViewFont) bindings[2]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[4]);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings sets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
