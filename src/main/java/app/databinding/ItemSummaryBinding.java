/*
 * Base binding for a summary row with a container and three font-styled text views, all kept under
 * the names they are passed in. The three text views share one type, so their argument positions
 * alone decide which one is textView1, textView2 or textView3.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final com.symera.telranex.utils.views.TextViewFont textView1;
    public final com.symera.telranex.utils.views.TextViewFont textView2;
    public final com.symera.telranex.utils.views.TextViewFont textView3;
    protected ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , com.symera.telranex.utils.views.TextViewFont textView1
        , com.symera.telranex.utils.views.TextViewFont textView2
        , com.symera.telranex.utils.views.TextViewFont textView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

}
