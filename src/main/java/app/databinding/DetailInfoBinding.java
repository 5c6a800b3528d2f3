/*
 * Base binding for a detail panel of five font-styled text views, each stored under the name it is
 * passed in. Every view argument is kept, and the argument order alone decides which view becomes
 * textView1 through textView5. Swapping two arguments still compiles but mislabels both views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DetailInfoBinding extends ViewDataBinding {

    public final com.symera.telranex.utils.views.TextViewFont textView1;
    public final com.symera.telranex.utils.views.TextViewFont textView2;
    public final com.symera.telranex.utils.views.TextViewFont textView3;
    public final com.symera.telranex.utils.views.TextViewFont textView4;
    public final com.symera.telranex.utils.views.TextViewFont textView5;
    protected DetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.symera.telranex.utils.views.TextViewFont textView1
        , com.symera.telranex.utils.views.TextViewFont textView2
        , com.symera.telranex.utils.views.TextViewFont textView3
        , com.symera.telranex.utils.views.TextViewFont textView4
        , com.symera.telranex.utils.views.TextViewFont textView5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

}
