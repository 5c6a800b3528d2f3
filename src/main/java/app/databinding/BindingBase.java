/*
 * Holds an asset history row's views as final public fields set once through the protected
 * constructor. AssetHistoryItemBindingImpl supplies them from binding slots 1 to 4 and keeps the
 * root card itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Exposes an asset history row: the clickable row and its reference, name and status texts.
 */
public abstract class BindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout linearRoot;

    @NonNull
    public final TextViewFont textFirst;

    @NonNull
    public final TextViewFont textSecond;

    @NonNull
    public final TextViewFont textThird;

    /**
     * Parameters map by position: txtReferenceId, txtName and txtStatus become textFirst,
     * textSecond and textThird.
     */
    protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llRoot, TextViewFont txtReferenceId, TextViewFont txtName, TextViewFont txtStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearRoot = llRoot;
        this.textFirst = txtReferenceId;
        this.textSecond = txtName;
        this.textThird = txtStatus;
    }
}
