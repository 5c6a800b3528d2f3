/*
 * Abstract binding base that exposes a root LinearLayout and three TextViewFont texts as final
 * public fields. A subclass supplies the views through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ThreeTextBindingBase extends ViewDataBinding {
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;
    public final TextViewFont textThird;
    public final LinearLayout linearRoot;

    /**
     * The first argument after the local field count is stored as linearRoot, and the last three
     * become textFirst to textThird.
     */
    protected ThreeTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout linearRoot
            , LinearLayout linearWorkOrder
            , RelativeLayout relativeStat
            , TextViewFont textFirst
            , TextViewFont textSecond
            , TextViewFont textThird
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearRoot = linearRoot;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }
}
