/*
 * Abstract base binding for a list screen with a floating add button, a recycler and a text view
 * inside a constraint layout; a subclass passes the views in and screens reach them through the
 * public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FabListBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMain;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont emptyText;

    /**
     * fabCreate becomes fabAdd, recyclerView becomes itemList and textView10 becomes emptyText,
     * while layoutMain keeps its name; the order must match the subclass call.
     */
    protected FabListBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.floatingactionbutton.FloatingActionButton fabCreate
            , androidx.constraintlayout.widget.ConstraintLayout layoutMain
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.symera.telranex.utils.views.TextViewFont textView10
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fabAdd = fabCreate;
        this.layoutMain = layoutMain;
this.itemList = recyclerView;
        this.emptyText = textView10;
    }

}
