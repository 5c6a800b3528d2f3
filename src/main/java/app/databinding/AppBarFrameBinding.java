/*
 * Abstract base binding for an app bar layout with a divider view; a concrete subclass finds the
 * views in the inflated tree and hands them to the constructor, which keeps the app bar and the
 * divider as fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarFrameBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final View divView;

    /**
     * The divider is the last argument, after the frame layout; callers must keep the declared
     * order.
     */
    protected AppBarFrameBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , android.widget.FrameLayout flBottom
            , View divView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.divView = divView;
    }

}
