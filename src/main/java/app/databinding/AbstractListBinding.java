/*
 * Base binding for a list layout, keeping the RecyclerView passed as rvList, the image passed as
 * imgEmptyList and a divider view in final fields set once by the subclass constructor. Screen
 * code reads them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {

    public final RecyclerView rvItems;
    public final ImageView imgEmpty;
    public final View viewDivider;

    protected AbstractListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView rvList,
            ImageView imgEmptyList,
            View mViewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.rvItems = rvList;
        this.imgEmpty = imgEmptyList;
        this.viewDivider = mViewDivider;
    }
}
