/*
 * Base binding for an edit screen with a container, one font-styled edit field and a nested list
 * binding. The second ConstraintLayout argument is accepted but not stored. The nested list's own
 * views are reached through includedLayout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditItemBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final com.symera.telranex.utils.views.EditTextFont editText;
    public final RefreshListBinding includedLayout;

    protected EditItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , androidx.constraintlayout.widget.ConstraintLayout cl
        , com.symera.telranex.utils.views.EditTextFont editText
        , RefreshListBinding includedLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.editText = editText;
        this.includedLayout = includedLayout;
    }

}
