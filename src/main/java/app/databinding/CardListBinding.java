/*
 * Abstract base that keeps final references to six views of a card list item, for subclasses built
 * from an inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class CardListBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;
    public final CardView card;
    public final TextViewFont titleText;
    public final TextViewFont valueText;
    public final TextViewFont subtitleText;
    public final View separator;

    /**
     * Arguments are positional and stored under other names: cardFooter becomes containerLayout,
     * filterTotal titleText, noRecords valueText, thirtyDays subtitleText and ninetyDays
     * separator, so a subclass must pass its views in exactly this order.
     */
    protected CardListBinding(Object bindingComponent, View view,
            int localFieldCount, LinearLayout cardFooter,
            LinearLayout cardHeader, CardView cardView, TextViewFont filterTotal, TextViewFont edtPinCode,
            TextViewFont listContainer, TextViewFont listItem, TextViewFont noRecords, TextViewFont thirtyDays,
            View ninetyDays) {
        super(bindingComponent, view, localFieldCount);
        this.containerLayout = cardFooter;
        this.card = cardView;
        this.titleText = filterTotal;
        this.valueText = noRecords;
        this.subtitleText = thirtyDays;
        this.separator = ninetyDays;
    }

}
