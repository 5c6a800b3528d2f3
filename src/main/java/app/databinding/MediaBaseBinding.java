/*
 * Abstract binding base for a media list panel that keeps the outer layout as closeLayout, the
 * included FragmentRecyclerviewBinding and the title text, and drops the inner customer layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class MediaBaseBinding extends ViewDataBinding {

    public final ConstraintLayout closeLayout;
    public final FragmentRecyclerviewBinding includedLayout;
    public final TextViewFont title;

    // customerLayout is passed in but not kept
    protected MediaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout audioListLayout
        , ConstraintLayout customerLayout
        , FragmentRecyclerviewBinding includeRv
        , TextViewFont txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // closeLayout holds the view passed as audioListLayout, not a separate control.
        this.closeLayout = audioListLayout;
        this.includedLayout = includeRv;
        this.title = txtTitle;
    }

}
