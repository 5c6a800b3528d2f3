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
    public final ConstraintLayout editLayout;
    @androidx.annotation.NonNull
    public final TextViewFont defectText;
    @androidx.annotation.NonNull
    public final TextViewFont headingText;

    /**
     * labelText (the defect name) comes before valueText (the defect type), and both are
     * TextViewFont. A swap compiles and makes each field point at the other view.
     */
    protected InfoRowBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rowLayout
        , android.widget.ImageView iconImage
        , com.symera.telranex.utils.views.TextViewFont labelText
        , com.symera.telranex.utils.views.TextViewFont valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editLayout = rowLayout;
        this.defectText = labelText;
        this.headingText = valueText;
    }

}
