/*
 * Abstract binding base for a small image layout. It forwards the binding setup to ViewDataBinding
 * and republishes the parent constraint layout as rootLayout and imgSmall as imageView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutBase extends ViewDataBinding {

    protected ImageLayoutBase(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clParent, android.widget.ImageView imgSmall, android.widget.ImageView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = clParent;
        this.imageView = imgSmall;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView imageView;

}
