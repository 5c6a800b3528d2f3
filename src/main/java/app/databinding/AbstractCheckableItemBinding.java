package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.databinding.ViewDataBinding;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the terms and conditions step (vm_appointment_request_terms_condition): the terms text and
 * the agree check box, supplied by a subclass.
 */
public abstract class AbstractCheckableItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextViewFont labelText;

    protected AbstractCheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox,
            TextViewFont labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.labelText = labelText;
    }
}
