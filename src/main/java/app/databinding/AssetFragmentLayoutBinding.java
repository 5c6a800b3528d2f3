/*
 * Holds typed references to a list screen's search bar container, its search text view, a toolbar
 * view and an included recycler-view layout binding. A subclass finds these views and passes them
 * in through the protected constructor, which stores each one unchanged in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class AssetFragmentLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clSearchLayout;

    @NonNull
    public final TextViewFont edtSearch;

    /**
     * This is a nested binding, not a view, and the included layout's own views are reached
     * through its fields.
     */
    @NonNull
    public final FragmentRecyclerviewBinding includedRecyclerview;

    @NonNull
    public final View toolBar;

    protected AssetFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clSearchLayout, TextViewFont edtSearch
        , FragmentRecyclerviewBinding includedRecyclerview, View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSearchLayout = clSearchLayout;
        this.edtSearch = edtSearch;
        this.includedRecyclerview = includedRecyclerview;
        this.toolBar = toolBar;
    }
}
