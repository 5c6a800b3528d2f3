/*
 * Exposes a card layout, two images and a caption as final fields. The protected constructor
 * forwards the binding arguments to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ImageCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;

    protected ImageCardBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivLeftSignature
        , @NonNull ImageView ivRightSignature, @NonNull TextViewFont tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = constraintLayout;
        // leftImage and rightImage come from ivLeftSignature and ivRightSignature, and captionText
        // comes from tvLabel.
        this.leftImage = ivLeftSignature;
        this.rightImage = ivRightSignature;
        this.captionText = tvLabel;
    }

    @NonNull
    public final TextViewFont captionText;
}
