/*
 * Abstract view-binding base that holds a button, a FiveTextBase header, an embedded
 * FragmentRecyclerviewBinding list and a divider view as public final fields; a subclass passes
 * the views in and this constructor stores them, dropping the outer ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;

public abstract class ActionBaseBinding extends ViewDataBinding {

    public final ButtonFont btnAssign;
    public final FiveTextBase layoutHeader;
    public final FragmentRecyclerviewBinding layoutList;
    public final View actionDivider;

    // actionLayout is passed in but not kept
    protected ActionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout actionLayout
        , ButtonFont secondaryButton
        , FiveTextBase fiveText
        , FragmentRecyclerviewBinding includeChecklistRv
        , View viewActionDivider2
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // btnAssign takes the argument named secondaryButton, so callers reach that button only
        // through btnAssign.
        this.btnAssign = secondaryButton;
        this.layoutHeader = fiveText;
        this.layoutList = includeChecklistRv;
        this.actionDivider = viewActionDivider2;
    }

}
