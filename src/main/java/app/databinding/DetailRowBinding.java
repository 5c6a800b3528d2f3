/*
 * Base binding for a detail row that exposes a label text, a value text and a divider view. The
 * subclass looks the views up and hands them to the constructor, which stores them in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class DetailRowBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextViewFont txtLabel;

    @NonNull
    public final TextViewFont txtValue;

    protected DetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider, LinearLayout rlDetails, TextViewFont txtLabel
        , TextViewFont txtValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.txtLabel = txtLabel;
        this.txtValue = txtValue;
    }
}
