/*
 * Exposes an app bar layout and a companion view, viewShadow, as final fields. A subclass supplies
 * both to the protected constructor, which forwards the binding component, root and local field
 * count to ViewDataBinding before storing them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final View viewShadow;

    protected AppBarBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull AppBarLayout appbar, @NonNull View viewShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.viewShadow = viewShadow;
    }
}
