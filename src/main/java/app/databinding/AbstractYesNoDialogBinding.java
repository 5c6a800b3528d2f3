/*
 * Base binding for a yes/no dialog, holding both buttons, a second view, the content text and the
 * heading in final fields set once by the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class AbstractYesNoDialogBinding extends ViewDataBinding {

    public final ButtonFont btnNo;
    public final ButtonFont btnYes;
    public final View secondView;
    public final TextViewFont txtContent;
    public final TextViewFont txtHeading;

    /**
     * btnNo comes before btnYes and txtContent before txtHeading; both pairs share a type, so a
     * swapped call still compiles.
     */
    protected AbstractYesNoDialogBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ButtonFont btnNo,
            ButtonFont btnYes,
            View secondView,
            TextViewFont txtContent,
            TextViewFont txtHeading) {
        super(bindingComponent, root, localFieldCount);
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.secondView = secondView;
        this.txtContent = txtContent;
        this.txtHeading = txtHeading;
    }
}
