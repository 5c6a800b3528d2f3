/*
 * Base binding for rows of value texts. The subclass passes seven views by position, and the
 * constructor keeps txtFirst, txtSecond and txtThird in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ValueRowsBinding extends ViewDataBinding {

    @NonNull
    public final TextViewFont txtFirst;

    @NonNull
    public final TextViewFont txtSecond;

    @NonNull
    public final TextViewFont txtThird;

    /**
     * txtFourth and txtFifth come first in the argument list, ahead of txtFirst.
     */
    protected ValueRowsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewFont txtFourth, TextViewFont txtFifth, LinearLayout llFirst
        , TextViewFont txtFirst, TextViewFont txtSecond, LinearLayout llSecond
        , TextViewFont txtThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtFirst = txtFirst;
        this.txtSecond = txtSecond;
        this.txtThird = txtThird;
    }
}
