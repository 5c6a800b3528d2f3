/*
 * Binds a layout whose root holds three id'd views and an included list layout, which becomes a
 * nested binding. The include table places that nested binding in slot 4, and the constructor
 * links it to this binding. Each of invalidateAll, hasPendingBindings and executeBindings also
 * acts on the nested binding, so one pass here covers both.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CheckBoxItemBinding;
import app.databinding.RefreshListBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.ButtonFont;

/**
 * Binding for fragment_spare_parts_request: a select-all check box, a card, the included list layout and the approve button (id bt_approve, which the fragment's click handler checks).
 */
public class SpareRequestFragmentBinding extends CheckBoxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 5 slots passed to mapBindings. The include sits inside the root view at
        // slot 0, and its binding is stored at slot 4; the three arrays must stay the same length
        // and order.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"fragment_recyclerview"},
                new int[] {4},
                new int[] {R.layout.fragment_recyclerview});
        // The ids fill slots 1 to 3. Slot 4 holds the included layout's binding, not a view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_approve, 1);
        sViewsWithIds.put(R.id.check_box, 2);
        sViewsWithIds.put(R.id.card_view, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SpareRequestFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SpareRequestFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ButtonFont) bindings[1]
                , (CheckBox) bindings[2]
                , (CardView) bindings[3]
                , (RefreshListBinding) bindings[4]);
        // listLayout is the superclass field set from slot 4. Linking it lets this binding drive
        // its rebinds.
        setContainedBinding(this.listLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, since a field count of 0 reserves no field bits.
            mDirtyFlags = 0x1L;
        }
        // The nested binding is invalidated too, so a full rebind reaches its views.
        listLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if the nested binding is, even when this binding's own flags are clear.
        if (listLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The nested binding runs after this binding's flags are cleared.
        executeBindingsOn(listLayout);
    }
}
