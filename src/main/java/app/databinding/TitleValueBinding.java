package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Exposes a name text, a status text and an indicator typed as a plain View, so any styling of the
 * indicator uses View methods only.
 */
public abstract class TitleValueBinding extends ViewDataBinding {

    @NonNull
    public final View viewIndicator;

    @NonNull
    public final TextViewFont txtName;

    @NonNull
    public final TextViewFont txtStatus;

    protected TitleValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewIndicator, TextViewFont txtName, TextViewFont txtStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewIndicator = viewIndicator;
        this.txtName = txtName;
        this.txtStatus = txtStatus;
    }
}
