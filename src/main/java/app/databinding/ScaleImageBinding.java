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
    public final com.symera.telranex.utils.views.ScaleImageView scMain;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ImageView imageView16;
    @NonNull
    public final ImageView imgForward;
    @NonNull
    public final TextView textView27;

    /**
     * Arguments are stored by position. contentLayout is not kept as a field, so mainLayout is the
     * only layout exposed.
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
        this.scMain = scMain;
        this.mainLayout = mainLayout;
        this.imageView16 = imageView16;
        this.imgForward = imgForward;
        this.textView27 = textView27;
    }

}
