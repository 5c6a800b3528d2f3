/*
 * Abstract base binding for a card holding three stacked text views; a concrete subclass passes
 * the card and texts in, and screens read them through the public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont titleText;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont bodyText;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont footerText;

    /**
     * textView91, textView92 and textView93 become titleText, bodyText and footerText in that
     * order; all three share one type, so a swapped argument still compiles and shows text in the
     * wrong slot.
     */
    protected CardTextBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.cardview.widget.CardView cardView
            , com.symera.telranex.utils.views.TextViewFont textView91
            , com.symera.telranex.utils.views.TextViewFont textView92
            , com.symera.telranex.utils.views.TextViewFont textView93
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = textView91;
        this.bodyText = textView92;
        this.footerText = textView93;
    }

}
