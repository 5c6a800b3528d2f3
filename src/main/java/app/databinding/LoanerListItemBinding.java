package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a clickable option row: a container, a radio button and two texts.
 */
public abstract class LoanerListItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout optionContainer;
    @NonNull
    public final RadioButton optionRadio;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont optionSubtitle;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont optionTitle;

    /**
     * The radio button and the two texts under the names the schedule completion screen uses for
     * its loaner row (equipment as the subtitle, reference and serial as the title, as LoanerAdapter
     * fills them).
     */
    @NonNull
    public final RadioButton loanerSection;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont equipmentValue;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont referenceText;

    /**
     * Each view is stored unchanged. Both texts share one type, so swapping them compiles but
     * shows text in the wrong place.
     */
    protected LoanerListItemBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout radioClick
            , RadioButton rbSazmnya
            , com.symera.telranex.utils.views.TextViewFont textView11
            , com.symera.telranex.utils.views.TextViewFont textView94
    ) {
        super(bindingComponent, root, localFieldCount);
        this.optionContainer = radioClick;
        this.optionRadio = rbSazmnya;
        this.optionSubtitle = textView11;
        this.optionTitle = textView94;
        this.loanerSection = rbSazmnya;
        this.equipmentValue = textView11;
        this.referenceText = textView94;
    }

}
