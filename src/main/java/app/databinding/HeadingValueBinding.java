package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Exposes a label text, a value text and an indicator typed as a plain View, so any styling of the
 * indicator uses View methods only. TitleValueBinding is its binding for
 * ticket_general_details_list_item.
 */
public abstract class HeadingValueBinding extends ViewDataBinding {

    @NonNull
    public final View viewIndicator;

    @NonNull
    public final TextViewFont label;

    @NonNull
    public final TextViewFont value;

    protected HeadingValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewIndicator, TextViewFont txtName, TextViewFont txtStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewIndicator = viewIndicator;
        this.label = txtName;
        this.value = txtStatus;
    }
}
