/*
 * Holds a row's root layout and two text views in public final fields, each set once from a
 * subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a two-text row (a spare part's name and price) in a constraint layout root.
 */
public abstract class FeatureWorkOrderSpareSelectItemBinding extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;

    /**
     * textFirst and textSecond share a type, so only the argument order decides which view each
     * name gets.
     */
    protected FeatureWorkOrderSpareSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutRoot
        , TextViewFont textFirst
        , TextViewFont textSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

}
