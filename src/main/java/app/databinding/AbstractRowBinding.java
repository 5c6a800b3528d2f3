/*
 * Base binding for a single titled row with a separator, keeping the row container, the separator
 * view and the title text in final fields set once by the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class AbstractRowBinding extends ViewDataBinding {

    public final ConstraintLayout rootRow;
    public final View viewSeparator;
    public final TextViewFont txtRowTitle;

    protected AbstractRowBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout clRow,
            View separator,
            TextViewFont txtRowTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rootRow = clRow;
        this.viewSeparator = separator;
        this.txtRowTitle = txtRowTitle;
    }
}
