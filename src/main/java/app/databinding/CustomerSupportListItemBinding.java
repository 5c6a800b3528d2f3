/*
 * Abstract base binding for a list row made of an icon, a caption and a layout together with a
 * divider; a subclass supplies the views and callers read them from the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CustomerSupportListItemBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont captionText;

    /**
     * Arguments are taken by position after the divider: img becomes iconImage, linearLayout
     * becomes contentLayout and textView3 becomes captionText.
     */
    protected CustomerSupportListItemBinding(Object bindingComponent, View root, int localFieldCount
            , View divider
            , ImageView img
            , LinearLayout linearLayout
            , com.symera.telranex.utils.views.TextViewFont textView3
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.iconImage = img;
        this.contentLayout = linearLayout;
        this.captionText = textView3;
    }

}
