/*
 * Base binding for an avatar layout that keeps no view references at all. Its constructor accepts
 * twelve views: two ConstraintLayouts, an image, a circular image and eight text views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding extends ViewDataBinding {

    protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cl1
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout cl2
        , de.hdodenhof.circleimageview.CircleImageView circleImageView
        , com.symera.telranex.utils.views.TextViewFont textView1
        , com.symera.telranex.utils.views.TextViewFont textView2
        , com.symera.telranex.utils.views.TextViewFont textView3
        , com.symera.telranex.utils.views.TextViewFont textView4
        , com.symera.telranex.utils.views.TextViewFont textView5
        , com.symera.telranex.utils.views.TextViewFont textView6
        , com.symera.telranex.utils.views.TextViewFont textView7
        , com.symera.telranex.utils.views.TextViewFont textView8
    ) {
        // Only the three base arguments go on to ViewDataBinding. The twelve views are dropped
        // here, so a subclass that needs one must keep its own reference.
        super(_bindingComponent, _root, _localFieldCount);
    }

}
