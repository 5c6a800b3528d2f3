/*
 * Base binding for a header with an avatar image, a ring progress bar and a progress text, each
 * stored once in a final field by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.feature.utils.RingProgressBar;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class AbstractProgressBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView imgAvatar;
    public final RingProgressBar progressRing;
    public final TextViewFont txtProgress;

    protected AbstractProgressBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout clHeader,
            ConstraintLayout clBottom,
            ImageView imgProfile,
            ImageView img,
            RingProgressBar progress,
            TextViewFont txtProgress) {
        super(bindingComponent, root, localFieldCount);
        // rootLayout takes clHeader, the first ConstraintLayout, and imgAvatar takes img, the
        // second ImageView argument rather than imgProfile. Both pairs share a type, so only
        // argument order picks the view.
        rootLayout = clHeader;
        imgAvatar = img;
        progressRing = progress;
        this.txtProgress = txtProgress;
    }
}
