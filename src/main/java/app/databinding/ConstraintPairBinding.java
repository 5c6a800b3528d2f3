package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a left and right layout pair with an image and two texts.
 */
public abstract class ConstraintPairBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout leftLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rightlayout;
    @NonNull
    public final ImageView serviceImage;

    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont textOne;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont textThree;


    /**
     * Fields are filled by argument position: rightlayout receives the second argument,
     * centerlayout. Callers must keep this order.
     */
    protected ConstraintPairBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout leftLayout
            , androidx.constraintlayout.widget.ConstraintLayout centerlayout
            , ImageView serviceImage
            , ImageView serviceImage2
            , com.symera.telranex.utils.views.TextViewFont textOne
            , com.symera.telranex.utils.views.TextViewFont textThree
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftLayout = leftLayout;
        this.rightlayout = centerlayout;
        this.serviceImage = serviceImage;

        this.textOne = textOne;
        this.textThree = textThree;
    }

}
