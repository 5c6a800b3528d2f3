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

    /** The same text under the names the callers that use it as a header use. */
    @androidx.annotation.NonNull
    public final TextViewFont title;

    @androidx.annotation.NonNull
    public final TextViewFont titleText;

    /**
     * textView is assigned once here and cannot change afterward.
     */
    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount
        , com.symera.telranex.utils.views.TextViewFont textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.title = textView;
        this.titleText = textView;
    }

}
