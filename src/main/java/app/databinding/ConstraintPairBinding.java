package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an audio attachment row: the clickable inner layout inside the root layout, the
 * close icon, the audio image, the date and the duration.
 */
public abstract class ConstraintPairBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout secondContainer;
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont titleText;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont subtitleText;
    /** The duration text under the name another caller uses. */
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont tvTitle;


    /**
     * Fields are filled by argument position: secondContainer receives the second argument,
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
        this.firstContainer = leftLayout;
        this.secondContainer = centerlayout;
        this.iconStart = serviceImage;
        this.imageRight = serviceImage2;

        this.titleText = textOne;
        this.subtitleText = textThree;
        this.tvTitle = textThree;
    }

}
