/*
 * Abstract binding base that exposes a root ConstraintLayout, two TextViewFont texts, a divider
 * and the nested binding of an included header layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class HeaderTwoTextBindingBase extends ViewDataBinding {
    public final SingleTextBinding includedHeader;
    public final ConstraintLayout layoutRoot;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;
    public final View dividerView;

    protected HeaderTwoTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount

            , ConstraintLayout layoutRoot
            , SingleTextBinding singleTextBinding
            ,TextViewFont textFirst
            , TextViewFont textSecond
            , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        // The included SingleTextBinding is kept as includedHeader, so the header's own views are
        // reached through that nested binding.
        this.includedHeader = singleTextBinding;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.dividerView = dividerView;
    }
}
