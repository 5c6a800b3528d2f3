/*
 * Maps the site inspection service row's inflated views into public fields and tracks only whether
 * a rebind is pending. The static table gives each view id a slot in the bindings array, the
 * public constructor has mapBindings fill that array, and the private constructor casts each slot
 * into its field. One flag word is shared by the last three methods: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Binds a site inspection service row (siteins_service_listitem): service name and price, asset
 * model spinner, asset and service counts, total, and the row's task list. It has no variables.
 */
public class SiteinsServiceItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids fill slots 1 to 13. Slot 0 is left for the root, which has no entry in this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_four, 1);
        sViewsWithIds.put(R.id.text_three, 2);
        sViewsWithIds.put(R.id.container_one, 3);
        sViewsWithIds.put(R.id.text_one, 4);
        sViewsWithIds.put(R.id.spr_assetmodel, 5);
        sViewsWithIds.put(R.id.container_two, 6);
        sViewsWithIds.put(R.id.text_two, 7);
        sViewsWithIds.put(R.id.edit_one, 8);
        sViewsWithIds.put(R.id.edit_two, 9);
        sViewsWithIds.put(R.id.text_five, 10);
        sViewsWithIds.put(R.id.edit_three, 11);
        sViewsWithIds.put(R.id.text_six, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
    }

    public final ConstraintLayout rootLayout;
    public final TextViewFont textFour;
    public final TextViewFont textThree;
    public final ConstraintLayout containerOne;
    public final TextViewFont textOne;
    public final AppCompatSpinner sprAssetmodel;
    public final ConstraintLayout containerTwo;
    public final TextViewFont textTwo;
    public final EditTextFont editOne;
    public final EditTextFont editTwo;
    public final TextViewFont textFive;
    public final EditTextFont editThree;
    public final TextViewFont textSix;
    public final RecyclerView recyclerView;

    /**
     * -1 sets every bit, so the binding reports pending bindings from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SiteinsServiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is one past the highest slot, 13. Adding an id needs a larger count, or the array has
        // no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SiteinsServiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so no flag bits are reserved for
        // field changes.
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag served only for the lookup in mapBindings, so it is cleared once the view
        // is held.
        this.rootLayout.setTag(null);
        // Each cast must match the layout's view type for that slot, or construction throws
        // ClassCastException.
        this.textFour = (TextViewFont) bindings[1];
        this.textThree = (TextViewFont) bindings[2];
        this.containerOne = (ConstraintLayout) bindings[3];
        this.textOne = (TextViewFont) bindings[4];
        this.sprAssetmodel = (AppCompatSpinner) bindings[5];
        this.containerTwo = (ConstraintLayout) bindings[6];
        this.textTwo = (TextViewFont) bindings[7];
        this.editOne = (EditTextFont) bindings[8];
        this.editTwo = (EditTextFont) bindings[9];
        this.textFive = (TextViewFont) bindings[10];
        this.editThree = (EditTextFont) bindings[11];
        this.textSix = (TextViewFont) bindings[12];
        this.recyclerView = (RecyclerView) bindings[13];
        setRootTag(root);
        // Called last so the first pass runs only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 alone marks a full rebind, because no field bits are reserved below it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables feed the views, so clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
}
