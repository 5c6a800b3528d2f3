/*
 * Abstract binding base for an audio row that stores the views a subclass hands in; it keeps the
 * outer layout, the close icon and the duration text, and it exposes the duration text under two
 * field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class AudioBaseBinding extends ViewDataBinding {

    public final ConstraintLayout audioLayout;
    public final ImageView audioIcon;
    public final TextViewFont durationText;
    /** The duration text under the name another caller uses. */
    public final TextViewFont tvTitle;

    // imgAudio is passed in but not kept
    protected AudioBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout audioParentLayout
        , ImageView icClose
        , ImageView imgAudio
        , TextViewFont txtDuration
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.audioLayout = audioParentLayout;
        // audioIcon holds the view passed as icClose, not the one passed as imgAudio.
        this.audioIcon = icClose;
        this.durationText = txtDuration;
        this.tvTitle = txtDuration;
    }

}
