package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a card holding three texts.
 */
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
     * The three texts share one type, so the subclass must pass them in parameter order; a swap
     * still compiles.
     */
    protected CardTextBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.cardview.widget.CardView cardView
            , com.symera.telranex.utils.views.TextViewFont titleText
            , com.symera.telranex.utils.views.TextViewFont bodyText
            , com.symera.telranex.utils.views.TextViewFont footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

}
