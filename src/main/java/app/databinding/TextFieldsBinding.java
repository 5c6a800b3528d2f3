/*
 * Abstract base binding whose constructor takes five text views of a name, address, city and phone
 * block but exposes no fields of its own; only the base ViewDataBinding state is set up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBinding extends ViewDataBinding {


    protected TextFieldsBinding(Object bindingComponent, View root, int localFieldCount
            , com.symera.telranex.utils.views.TextViewFont cloneName
            , com.symera.telranex.utils.views.TextViewFont txtAddress
            , com.symera.telranex.utils.views.TextViewFont txtCity
            , com.symera.telranex.utils.views.TextViewFont txtCity2
            , com.symera.telranex.utils.views.TextViewFont txtPhone
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
