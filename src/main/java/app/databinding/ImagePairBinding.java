/*
 * Abstract data-binding base for a pair of image views inside a ConstraintLayout. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding and stores the
 * container and both images in public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView firstImage
            , android.widget.ImageView secondImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

}
