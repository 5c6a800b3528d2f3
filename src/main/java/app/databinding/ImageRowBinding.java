/*
 * Exposes a row's image, container and two text views as final fields. The protected constructor
 * forwards the binding arguments to ViewDataBinding and stores the views under new names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ImageRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextViewFont titleText;
    public final TextViewFont subtitleText;

    protected ImageRowBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ImageView ivImage, @NonNull LinearLayout llCreatedBy, @NonNull TextViewFont tvDate
        , @NonNull TextViewFont tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = ivImage;
        this.container = llCreatedBy;
        // titleText holds the view passed as tvDate, and subtitleText holds the one passed as
        // tvUserName.
        this.titleText = tvDate;
        this.subtitleText = tvUserName;
    }
}
