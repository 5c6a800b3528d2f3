/*
 * Abstract data-binding base that exposes an app bar, two custom-font buttons, a divider and an
 * included toolbar binding as final public fields, filled from the arguments its subclasses pass
 * in.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.ButtonFont;

public abstract class DetailBottomBarBinding extends ViewDataBinding
{

    public final AppBarLayout appBar;
    public final ButtonFont buttonFirst;
    public final ButtonFont buttonSecond;
    public final View dividerView;
    public final RefreshListBinding includedToolbar;

    /**
     * Arguments are matched by position, not by name. The two ButtonFont arguments share a type,
     * so swapping them in a subclass call still compiles but exchanges buttonFirst and
     * buttonSecond.
     */
    protected DetailBottomBarBinding(Object obj, View view, int i, AppBarLayout appBarLayout, ConstraintLayout contentLayout, ButtonFont firstButton, ButtonFont secondButton, RefreshListBinding toolbarBinding, 
            View divider)
    {
        super(obj, view, i);
        appBar = appBarLayout;
        buttonFirst = firstButton;
        buttonSecond = secondButton;
        includedToolbar = toolbarBinding;
        dividerView = divider;
    }
}
