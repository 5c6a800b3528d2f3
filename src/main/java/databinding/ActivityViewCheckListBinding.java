/*
 * Abstract binding base that exposes two ButtonFont buttons, a root ConstraintLayout, a divider
 * and two nested bindings for included layouts as final public fields. A subclass passes the views
 * and nested bindings to the protected constructor. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding before it stores them.
 */
package databinding;

import app.databinding.FragmentRecyclerviewBinding;
import app.databinding.ActivityViewCheckListCompletionLayoutBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;

/**
 * Base for a form with two buttons and two included layouts. layoutBase and clList are accepted
 * but not stored. clTop is exposed as layoutRoot.
 */
public abstract class ActivityViewCheckListBinding extends ViewDataBinding {
    public final ButtonFont buttonOne;
    public final ButtonFont buttonTwo;
    public final ConstraintLayout layoutRoot;
    /**
     * Nested binding for the included completion layout; its views are reached through this
     * object.
     */
    public final ActivityViewCheckListCompletionLayoutBinding includedItem;
    /**
     * Nested binding typed FragmentRecyclerviewBinding, exposed as includedToolbar.
     */
    public final FragmentRecyclerviewBinding includedToolbar;
    public final View dividerView;

    protected ActivityViewCheckListBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ButtonFont buttonOne
            ,ButtonFont buttonTwo
            ,ConstraintLayout clTop
            ,ConstraintLayout layoutBase
            ,ConstraintLayout clList
            , ActivityViewCheckListCompletionLayoutBinding includedItem
            , FragmentRecyclerviewBinding  includedToolbar
            , View dividerView

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.layoutRoot = clTop;
        this.includedItem = includedItem;
        this.includedToolbar = includedToolbar;
        this.dividerView = dividerView;
    }


}
