package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a grid of five icon and label tiles.
 */
public abstract class IconGridBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imgAssets;
    @NonNull
    public final ImageView imgContracts;
    @NonNull
    public final ImageView imgSchedulings;
    @NonNull
    public final ImageView imgTicket;
    @NonNull
    public final ImageView imgWorkOrder;
    @NonNull
    public final LinearLayout llAssets;
    @NonNull
    public final LinearLayout llContracts;
    @NonNull
    public final LinearLayout llSchedulings;
    @NonNull
    public final LinearLayout llTickets;
    @NonNull
    public final LinearLayout llWorkOrder;

    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont textView28;


    /**
     * Fields are filled by argument position, not by name: imgWorkOrder receives the fifth image
     * argument, imgSchedulings2. Callers must pass images in this order.
     */
    protected IconGridBinding2(Object bindingComponent, View root, int localFieldCount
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
        // Only the images, the five tile layouts and textView28 are kept as fields.
        super(bindingComponent, root, localFieldCount);
        this.imgAssets = imgAssets;
        this.imgContracts = imgContracts;
        this.imgSchedulings = imgSchedulings;
        this.imgTicket = imgTicket;
        // imgWorkOrder comes from the imgSchedulings2 parameter.
        this.imgWorkOrder = imgSchedulings2;
        this.llAssets = llAssets;
        this.llContracts = llContracts;
        this.llSchedulings = llSchedulings;
        this.llTickets = llTickets;
        this.llWorkOrder = llWorkOrder;

        this.textView28 = textView28;

    }

}
