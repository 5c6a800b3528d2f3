/*
 * Exposes a header layout, two buttons, a divider and two nested bindings as final fields. The
 * nested bindings are an InfoRowBinding and a RefreshListBinding. The protected constructor
 * forwards the binding arguments to ViewDataBinding and stores each one under its parameter's
 * name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;

public abstract class ToolbarFormBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ButtonFont largeButton;
    @NonNull
    public final ButtonFont mediumButton;
    @NonNull
    public final InfoRowBinding recyclerHeader;
    @NonNull
    public final RefreshListBinding recyclerItems;
    @NonNull
    public final View viewDivider;

    protected ToolbarFormBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull ConstraintLayout headerLayout, @NonNull ButtonFont largeButton,
        @NonNull ButtonFont mediumButton, @NonNull InfoRowBinding recyclerHeader,
        @NonNull RefreshListBinding recyclerItems, @NonNull View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.largeButton = largeButton;
        this.mediumButton = mediumButton;
        // recyclerHeader and recyclerItems are bindings, not views, so the views inside them are
        // reached through their own fields.
        this.recyclerHeader = recyclerHeader;
        this.recyclerItems = recyclerItems;
        this.viewDivider = viewDivider;
    }
}
