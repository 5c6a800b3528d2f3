/*
 * Abstract data-binding base for a signature dialog. After forwarding setup to ViewDataBinding,
 * the constructor stores the cancel and save buttons, an input field, an included
 * SignatureBinding, a divider and a status label as public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class SignatureDialogBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final ButtonFont cancelButton;
    @androidx.annotation.NonNull
    public final ButtonFont saveButton;
    @androidx.annotation.NonNull
    public final EditTextFont inputEdit;
    public final SignatureBinding includedToolbar;
    @androidx.annotation.NonNull
    public final View dividerView;
    @androidx.annotation.NonNull
    public final TextViewFont statusText;

    /**
     * cancelButton must come before saveButton; both are ButtonFont, so passing them the other way
     * compiles and exchanges the two fields.
     */
    protected SignatureDialogBinding(Object bindingComponent, View root, int localFieldCount
        , com.symera.telranex.utils.views.ButtonFont cancelButton
        , com.symera.telranex.utils.views.ButtonFont saveButton
        , com.symera.telranex.utils.views.EditTextFont inputEdit
        , SignatureBinding includedToolbar
        , android.view.View dividerView
        , com.symera.telranex.utils.views.TextViewFont statusText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.inputEdit = inputEdit;
        this.includedToolbar = includedToolbar;
        this.dividerView = dividerView;
        this.statusText = statusText;
    }

}
