/*
 * Base binding for an icon shown beside a text. Only the text view is kept; the image view
 * argument is dropped, so this type exposes no icon field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final com.symera.telranex.utils.views.TextViewFont textView;
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , com.symera.telranex.utils.views.TextViewFont textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
