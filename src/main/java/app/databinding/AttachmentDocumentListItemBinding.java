/*
 * Abstract data-binding base for an attachment list item; after forwarding setup to
 * ViewDataBinding, it stores the item's container and image in public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AttachmentDocumentListItemBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout container;
    @androidx.annotation.NonNull
    public final ImageView image;

    /**
     * The first ImageView argument becomes image, so a subclass must pass that view before
     * selector.
     */
    protected AttachmentDocumentListItemBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView image
        , android.widget.ImageView selector
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.image = image;
    }

}
