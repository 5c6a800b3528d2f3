/*
 * Base binding for a detail header with two inner layouts and two text views as public final
 * fields. Subclasses pass five views in order. The first, an outer ConstraintLayout, is accepted
 * but not kept, so only the other four are reachable through this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DetailHeaderBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout layout1;
    public final androidx.constraintlayout.widget.ConstraintLayout layout2;
    public final com.symera.telranex.utils.views.TextViewFont textView1;
    public final com.symera.telranex.utils.views.TextViewFont textView2;
    protected DetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cl
        , androidx.constraintlayout.widget.ConstraintLayout layout1
        , androidx.constraintlayout.widget.ConstraintLayout layout2
        , com.symera.telranex.utils.views.TextViewFont textView1
        , com.symera.telranex.utils.views.TextViewFont textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

}
