/*
 * Abstract base binding for a five-step rating row: five icons, each inside its own cell layout,
 * plus a footer text. A subclass passes the views in, and the constructor stores them under number
 * names so an adapter can pick an icon and its cell by rating.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RatingBarListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final LinearLayout cellTwo;
    @NonNull
    public final LinearLayout cellFive;
    @NonNull
    public final LinearLayout cellThree;
    @NonNull
    public final LinearLayout cellOne;
    @NonNull
    public final LinearLayout cellFour;

    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont footerText;


    /**
     * The five ImageViews come first, then the five LinearLayouts, then six text views; positions
     * within the first two groups must line up, because an icon and its cell are taken from the
     * same position.
     */
    protected RatingBarListItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imgAssets
            , ImageView imgContracts
            , ImageView imgSchedulings
            , ImageView imgTicket
            , ImageView imgSchedulings2
            , LinearLayout llAssets
            , LinearLayout llContracts
            , LinearLayout llSchedulings
            , LinearLayout llTickets
            , LinearLayout llWorkOrder
            , com.symera.telranex.utils.views.TextViewFont textView28
            , com.symera.telranex.utils.views.TextViewFont footerText11
            , com.symera.telranex.utils.views.TextViewFont footerText2
            , com.symera.telranex.utils.views.TextViewFont footerText3
            , com.symera.telranex.utils.views.TextViewFont footerText32
            , com.symera.telranex.utils.views.TextViewFont footerText4
    ) {
        super(bindingComponent, root, localFieldCount);
        // RatingAdapter selects iconFour, iconOne, iconThree, iconFive, iconTwo for ratings 1 to 5:
        // the poor (imgTicket), average (imgAssets), good, very good (imgSchedulings2) and
        // excellent (imgContracts) views rating_bar_list_item passes.
        this.iconTwo = imgContracts;
        this.iconFive = imgSchedulings2;
        this.iconThree = imgSchedulings;
        this.iconOne = imgAssets;
        this.iconFour = imgTicket;
        // Each cell comes from the same position among the LinearLayouts as its icon among the
        // ImageViews: cellTwo pairs with iconTwo at the second slot, cellFive with iconFive at the
        // fifth, and so on.
        this.cellTwo = llContracts;
        this.cellFive = llWorkOrder;
        this.cellThree = llSchedulings;
        this.cellOne = llAssets;
        this.cellFour = llTickets;

        // footerText is the first of the text arguments, textView28.
        this.footerText = textView28;

    }

}
