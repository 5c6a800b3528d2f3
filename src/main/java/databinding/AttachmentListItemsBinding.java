/*
 * Abstract binding that holds the row container and its text view for one attachment-list item. A
 * subclass constructor passes both in.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Exposes one attachment-type row of the attachments sheet: the clickable row and its label.
 */
public abstract class AttachmentListItemsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final TextViewFont textLabel;

    protected AttachmentListItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutRoot, TextViewFont txtView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        // The txtView argument is exposed as textLabel.
        this.textLabel = txtView;
    }
}
