/*
 * Abstract base binding that exposes one overlay view, div_overlay, from a frame layout that a
 * subclass inflates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameViewBinding extends ViewDataBinding {

    @NonNull
    public final View div_overlay;


    /**
     * The overlay is the second view argument, after the frame.
     */
    protected FrameViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout frameLayout
            , View div_overlay
    ) {
        super(bindingComponent, root, localFieldCount);
        this.div_overlay = div_overlay;
    }

}
