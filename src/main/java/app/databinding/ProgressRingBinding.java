/*
 * Exposes the inner layout of a progress ring as its one field. The protected constructor also
 * takes the ring image, the RingProgressBar and a text view. It forwards the binding component,
 * root and local field count to ViewDataBinding and stores innerRingWithText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.feature.utils.RingProgressBar;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class ProgressRingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout innerRingWithText;

    protected ProgressRingBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ConstraintLayout innerRingWithText, @NonNull ConstraintLayout outerCircularArc
        , @NonNull ImageView takeStockRing, @NonNull RingProgressBar takeStockRingProgress
        , @NonNull TextViewFont textView15) {
        super(_bindingComponent, _root, _localFieldCount);
        this.innerRingWithText = innerRingWithText;
    }
}
