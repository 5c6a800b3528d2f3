/*
 * Base binding for a service status panel that exposes a container and two text views. Subclasses
 * pass two ConstraintLayouts first, and only the second is kept as containerLayout. Swapping the
 * two would expose the wrong layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ServiceStatusBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final com.symera.telranex.utils.views.TextViewFont textView1;
    public final com.symera.telranex.utils.views.TextViewFont textView2;
    protected ServiceStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , com.symera.telranex.utils.views.TextViewFont textView1
        , com.symera.telranex.utils.views.TextViewFont textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

}
