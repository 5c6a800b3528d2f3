package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for one label and value row.
 */
public abstract class InfoRowBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout rowLayout;
    @androidx.annotation.NonNull
    public final TextViewFont labelText;
    @androidx.annotation.NonNull
    public final TextViewFont valueText;

    /**
     * labelText comes before valueText, and both are TextViewFont. A swap compiles and makes each
     * field point at the other view.
     */
    protected InfoRowBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rowLayout
        , android.widget.ImageView iconImage
        , com.symera.telranex.utils.views.TextViewFont labelText
        , com.symera.telranex.utils.views.TextViewFont valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rowLayout = rowLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }

}
