/*
 * Abstract data-binding base for a form layout. The constructor passes the binding component, root
 * and local field count to ViewDataBinding. It then stores the form's views, including the
 * embedded calendar binding, in public final fields that subclasses and callers read directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a form with a submit button, a status line, a comments field and an embedded
 * CalendarLayoutBinding.
 */
public abstract class ActionFormBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final ButtonFont submitButton;
    public final CalendarLayoutBinding includedHeader;
    @androidx.annotation.NonNull
    public final View dividerView;
    @androidx.annotation.NonNull
    public final TextViewFont statusText;
    @androidx.annotation.NonNull
    public final EditTextFont commentsEdit;

    /**
     * statusText and titleText are both TextViewFont, so a subclass that passes them the other way
     * round still compiles; only argument position decides which view ends up in statusText.
     */
    protected ActionFormBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout buttonLayout
        , com.symera.telranex.utils.views.ButtonFont submitButton
        , CalendarLayoutBinding includedHeader
        , android.view.View dividerView
        , com.symera.telranex.utils.views.TextViewFont statusText
        , com.symera.telranex.utils.views.EditTextFont commentsEdit
        , com.symera.telranex.utils.views.TextViewFont titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.includedHeader = includedHeader;
        this.dividerView = dividerView;
        this.statusText = statusText;
        this.commentsEdit = commentsEdit;
    }

}
