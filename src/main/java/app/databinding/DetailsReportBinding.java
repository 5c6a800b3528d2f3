package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for the report row of the details list: the clickable row and its label.
 */
public abstract class DetailsReportBinding extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;
    public final TextViewFont textLabel;

    protected DetailsReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutRoot
        , TextViewFont textLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.textLabel = textLabel;
    }

}
