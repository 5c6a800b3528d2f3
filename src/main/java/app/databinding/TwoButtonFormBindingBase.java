package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;

/**
 * Base for a form with two buttons and two included layouts. layoutBase and clList are accepted
 * but not stored. clTop is exposed as layoutTop.
 */
public abstract class TwoButtonFormBindingBase extends ViewDataBinding {
    public final ButtonFont buttonOne;
    public final ButtonFont buttonTwo;
    public final ConstraintLayout layoutTop;
    public final TicketFormBinding includedItem;
    public final FragmentRecyclerviewBinding includedToolbar;
    public final View dividerView;

    protected TwoButtonFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            ,ButtonFont buttonOne
            ,ButtonFont buttonTwo
            ,ConstraintLayout clTop
            ,ConstraintLayout layoutBase
            ,ConstraintLayout clList
            , TicketFormBinding includedItem
            , FragmentRecyclerviewBinding  includedToolbar
            , View dividerView

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.layoutTop = clTop;
        // includedItem and includedToolbar are nested bindings, not views.
        this.includedItem = includedItem;
        this.includedToolbar = includedToolbar;
        this.dividerView = dividerView;
    }


}
