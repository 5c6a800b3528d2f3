/*
 * Base binding for a row with a progress bar and a text view. The subclass passes both views to
 * the protected constructor, which stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ProgressRowBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextViewFont txtProgress;

    protected ProgressRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar, TextViewFont txtProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.txtProgress = txtProgress;
    }
}
