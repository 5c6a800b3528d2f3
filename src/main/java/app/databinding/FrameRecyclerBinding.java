/*
 * Abstract base binding for a frame holding a recycler and an overlay view, exposing those two
 * after a subclass finds them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemRecycler;
    @NonNull
    public final View overlayView;

    /**
     * Arguments are positional: recyclerView2 is stored as itemRecycler and view6 as overlayView,
     * both after the frame argument.
     */
    protected FrameRecyclerBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout chatActivity2
            , androidx.recyclerview.widget.RecyclerView recyclerView2
            , View view6
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemRecycler = recyclerView2;
        this.overlayView = view6;
    }

}
