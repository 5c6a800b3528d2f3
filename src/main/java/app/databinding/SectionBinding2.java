package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds three ConstraintLayout sections, a comments field and a message view, all supplied by a
 * subclass.
 */
public abstract class SectionBinding2 extends ViewDataBinding {

    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomLayout;
    public final EditTextFont commentsField;
    public final TextViewFont messageText;

    protected SectionBinding2(Object bindingComponent, View view,
            int localFieldCount, ConstraintLayout bottomNavContainer,
            ConstraintLayout locationContainer, ConstraintLayout barcodeLayout,
            EditTextFont commentsField, TextViewFont messageText) {
        super(bindingComponent, view, localFieldCount);
        // The three layouts are matched by position: the first argument goes to topLayout, the
        // second to middleLayout and the third to bottomLayout.
        this.topLayout = bottomNavContainer;
        this.middleLayout = locationContainer;
        this.bottomLayout = barcodeLayout;
        this.commentsField = commentsField;
        this.messageText = messageText;
    }

}
