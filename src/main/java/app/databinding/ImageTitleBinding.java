/*
 * Exposes the title text of an image-and-title layout as its one field. The protected constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then stores
 * textviewTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ImageTitleBinding extends ViewDataBinding {

    protected ImageTitleBinding(@Nullable Object _bindingComponent, @NonNull View _root
        , int _localFieldCount, @NonNull ImageView imageView, @NonNull TextViewFont textviewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textviewTitle = textviewTitle;
    }

    @NonNull
    public final TextViewFont textviewTitle;
}
