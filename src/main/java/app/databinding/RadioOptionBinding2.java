package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a clickable option row: a container, a radio button and two texts.
 */
public abstract class RadioOptionBinding2 extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout optionContainer;
    @NonNull
    public final RadioButton optionRadio;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont optionSubtitle;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont optionTitle;

    /**
     * Each view is stored unchanged. Both texts share one type, so swapping them compiles but
     * shows text in the wrong place.
     */
    protected RadioOptionBinding2(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout optionContainer
            , RadioButton optionRadio
            , com.symera.telranex.utils.views.TextViewFont optionSubtitle
            , com.symera.telranex.utils.views.TextViewFont optionTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.optionContainer = optionContainer;
        this.optionRadio = optionRadio;
        this.optionSubtitle = optionSubtitle;
        this.optionTitle = optionTitle;
    }

}
