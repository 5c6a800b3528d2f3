package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.databinding.ProfileBinding;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the visitor request details screen (vm_details_layout), supplied by a subclass: the
 * included visitor details, the visitor pass image and its label and layout. Field names follow the
 * request details screen.
 */
public abstract class VmDetailsLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout clView;
    public final ConstraintLayout qrLayout;
    public final ProfileBinding includedItem;
    public final ImageView imageView;
    public final View toolBar;
    public final TextViewFont textLabel;

    protected VmDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clView,
            ConstraintLayout qrLayout,
            ProfileBinding includedItem,
            ImageView imageView,
            View toolBar,
            TextViewFont textLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clView = clView;
        this.qrLayout = qrLayout;
        this.includedItem = includedItem;
        this.imageView = imageView;
        this.toolBar = toolBar;
        this.textLabel = textLabel;
    }
}
