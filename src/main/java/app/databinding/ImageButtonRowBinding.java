/*
 * Base binding for a row built around an image button. The constructor takes the row's views from
 * a subclass and keeps its constraint-layout container and its divider view in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonRowBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clRow;

    @NonNull
    public final View viewDivider;

    protected ImageButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnRow, ConstraintLayout clRow, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRow = clRow;
        this.viewDivider = viewDivider;
    }
}
