package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a scalable image screen with its layout, two images and a caption.
 */
public abstract class ScaleImageBinding extends ViewDataBinding {
    @NonNull
    public final com.symera.telranex.utils.views.ScaleImageView scaleImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored by position. contentLayout is not kept as a field, so rootLayout (the
     * mainLayout argument) is the only layout exposed.
     */
    protected ScaleImageBinding(Object bindingComponent, View root, int localFieldCount
            , com.symera.telranex.utils.views.ScaleImageView scMain
            ,ConstraintLayout mainLayout
            , ConstraintLayout contentLayout
            , android.widget.ImageView imageView16
            , android.widget.ImageView imgForward
            , android.widget.TextView textView27
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scaleImage = scMain;
        this.rootLayout = mainLayout;
        // imgForward is ic_close (the close icon), imageView16 is ic_camera
        this.iconRight = imgForward;
        this.iconLeft = imageView16;
        this.titleText = textView27;
    }

}
