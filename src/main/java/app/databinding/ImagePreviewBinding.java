/*
 * Base binding for an image preview that holds its parent constraint layout, a close icon and the
 * image view. A subclass supplies the views through the protected constructor, which stores each
 * one in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePreviewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clImageParent;

    @NonNull
    public final ImageView icClose;

    @NonNull
    public final ImageView ivImage;

    protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clImageParent, ImageView icClose, ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clImageParent = clImageParent;
        this.icClose = icClose;
        this.ivImage = ivImage;
    }
}
