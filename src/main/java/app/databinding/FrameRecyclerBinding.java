package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a recycler with an accompanying view.
 */
public abstract class FrameRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView2;
    @NonNull
    public final View view6;

    /**
     * Only the recycler and the view are kept as fields.
     */
    protected FrameRecyclerBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout chatActivity2
            , androidx.recyclerview.widget.RecyclerView recyclerView2
            , View view6
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView2 = recyclerView2;
        this.view6 = view6;
    }

}
