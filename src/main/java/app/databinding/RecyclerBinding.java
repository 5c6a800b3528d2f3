/*
 * Abstract base keeping final references to a RecyclerView, exposed as list, and an emptyView, for
 * subclasses built from an inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final View emptyView;

    protected RecyclerBinding(Object bindingComponent, View view,
            int localFieldCount, RecyclerView recyclerView, View emptyView) {
        super(bindingComponent, view, localFieldCount);
        this.list = recyclerView;
        this.emptyView = emptyView;
    }

}
