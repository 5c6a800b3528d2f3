package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a list container with a recycler and an add icon. emptyState (the addDocs
 * argument) is the binding of an included layout, not a plain view.
 */
public abstract class BottomSheetAssetSpareItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    @NonNull
    public final SingleTextBinding emptyState;
    @NonNull
    public final ImageView actionIcon;


    /**
     * Arguments are stored in the order given; the subclass must pass them in that order.
     */
    protected BottomSheetAssetSpareItemBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout containerLayout
            , androidx.recyclerview.widget.RecyclerView recycleContractor
            , SingleTextBinding addDocs
            , ImageView imgAddIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = containerLayout;
        this.recyclerList = recycleContractor;
        this.emptyState = addDocs;
        this.actionIcon = imgAddIcon;
    }

}
