/*
 * Abstract data-binding base for a two-label detail row in a ConstraintLayout. After
 * ViewDataBinding takes the binding component, root and local field count, the constructor keeps
 * the container and the two labels as public fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {

    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView imgAction, com.symera.telranex.utils.views.TextViewFont labelOne,
                                com.symera.telranex.utils.views.TextViewFont labelTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // labelOne is exposed as titleText and labelTwo as valueText.
        this.titleText = labelOne;
        this.valueText = labelTwo;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.symera.telranex.utils.views.TextViewFont titleText;

    public final com.symera.telranex.utils.views.TextViewFont valueText;

}
