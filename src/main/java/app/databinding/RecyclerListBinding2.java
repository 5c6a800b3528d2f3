package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a list container with a recycler and an add icon. addDocs is the binding of an
 * included layout, not a plain view.
 */
public abstract class RecyclerListBinding2 extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleContractor;
    @NonNull
    public final ItemTextBinding addDocs;
    @NonNull
    public final ImageView imgAddIcon;


    /**
     * Arguments are stored in the order given; the subclass must pass them in that order.
     */
    protected RecyclerListBinding2(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout containerLayout
            , androidx.recyclerview.widget.RecyclerView recycleContractor
            , ItemTextBinding addDocs
            , ImageView imgAddIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.recycleContractor = recycleContractor;
        this.addDocs = addDocs;
        this.imgAddIcon = imgAddIcon;
    }

}
