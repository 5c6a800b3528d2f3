package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base binding exposing exactly one text view.
 */
public abstract class SingleTextBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final TextViewFont textView;

    /**
     * textView is assigned once here and cannot change afterward.
     */
    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount
        , com.symera.telranex.utils.views.TextViewFont textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
