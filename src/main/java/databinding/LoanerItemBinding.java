/*
 * Binds a card list item to typed fields of a superclass from another package: an inner layout, a
 * radio button and two text views. The public constructor asks mapBindings for five slots, the
 * private one passes slots 1 to 4 to the superclass and keeps the CardView root from slot 0. After
 * the root is tagged, invalidateAll schedules a rebind, and executeBindings just clears
 * dirtyFlags. The radio button and texts therefore keep whatever state other code sets on them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

import app.databinding.LoanerListItemBinding;

public class LoanerItemBinding extends LoanerListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 4 and the card root slot 0, which gives the 5 passed to mapBindings.
        sViewsWithIds.put(R.id.cl_parent, 1);
        sViewsWithIds.put(R.id.rdo_engineer, 2);
        sViewsWithIds.put(R.id.tv_assets_name, 3);
        sViewsWithIds.put(R.id.tv_assets_details, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    private long dirtyFlags = -1L;

    public LoanerItemBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }
    private LoanerItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings){
        // Slot order is 1, 2, 4, 3: tv_assets_details comes before tv_assets_name to match the
        // superclass parameters, and both share a type, so a swap would not fail the cast.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.RadioButton) bindings[2]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[4]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
                );
        // The CardView root is not in the id table; mapBindings places it at slot 0 through its
        // tag.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all this pass does; the item's views are not updated here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
