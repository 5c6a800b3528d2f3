/*
 * Base binding for a header with an icon and title, subtitle and body texts, each stored once in a
 * final field by the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class AbstractImageHeaderBinding extends ViewDataBinding {

    public final AppCompatImageView imgIcon;
    public final TextViewFont txtTitle;
    public final TextViewFont txtSubtitle;
    public final TextViewFont txtBody;

    /**
     * The three TextViewFont arguments are interchangeable to the compiler, so only their order in
     * the subclass call decides which view is title, subtitle or body.
     */
    protected AbstractImageHeaderBinding(Object bindingComponent,
                                         View root,
                                         int localFieldCount,
                                         AppCompatImageView imgIcon,
                                         TextViewFont txtTitle,
                                         TextViewFont txtSubtitle,
                                         TextViewFont txtBody) {

        super(bindingComponent, root, localFieldCount);
        this.imgIcon = imgIcon;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
        this.txtBody = txtBody;
    }
}
