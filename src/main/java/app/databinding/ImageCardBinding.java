package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base binding for a card with left and right signature images and a label.
 */
public abstract class ImageCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView ivLeftSignature;
    @NonNull
    public final ImageView ivRightSignature;

    /**
     * ivLeftSignature and ivRightSignature share a type. Passing them in the wrong order compiles
     * but swaps them.
     */
    protected ImageCardBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivLeftSignature
        , @NonNull ImageView ivRightSignature, @NonNull TextViewFont tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.ivLeftSignature = ivLeftSignature;
        this.ivRightSignature = ivRightSignature;
        this.tvLabel = tvLabel;
    }

    /**
     * Declared after the constructor, and still assigned there exactly once.
     */
    @NonNull
    public final TextViewFont tvLabel;
}
