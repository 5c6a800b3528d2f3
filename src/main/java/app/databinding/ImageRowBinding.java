package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base binding for an image row with creator details. Fields are set once by the constructor.
 */
public abstract class ImageRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout llCreatedBy;
    @NonNull
    public final TextViewFont tvDate;
    public final TextViewFont tvUserName;

    protected ImageRowBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ImageView ivImage, @NonNull LinearLayout llCreatedBy, @NonNull TextViewFont tvDate
        , @NonNull TextViewFont tvUserName) {
        // Must precede the field assignments.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.llCreatedBy = llCreatedBy;
        this.tvDate = tvDate;
        this.tvUserName = tvUserName;
    }
}
