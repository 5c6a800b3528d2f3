package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a form with two buttons, a comments field, and date and time text.
 */
public abstract class FormButtonsBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final ButtonFont btnCancel;
    @androidx.annotation.NonNull
    public final ButtonFont btnUpdate;
    @androidx.annotation.NonNull
    public final EditTextFont commentsEdit;
    @androidx.annotation.NonNull
    public final TextViewFont dateText;
    @androidx.annotation.NonNull
    public final TextViewFont timeText;

    /**
     * leftButton and rightButton share a type, and so do dateText and timeText. Passing either
     * pair swapped compiles but makes each field refer to the other view.
     */
    protected FormButtonsBinding(Object bindingComponent, View root, int localFieldCount
        , com.symera.telranex.utils.views.ButtonFont leftButton
        , com.symera.telranex.utils.views.ButtonFont rightButton
        , com.symera.telranex.utils.views.EditTextFont commentsEdit
        , com.symera.telranex.utils.views.TextViewFont dateText
        , com.symera.telranex.utils.views.TextViewFont timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = leftButton;
        this.btnUpdate = rightButton;
        this.commentsEdit = commentsEdit;
        this.dateText = dateText;
        this.timeText = timeText;
    }

}
