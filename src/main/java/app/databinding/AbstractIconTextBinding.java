/*
 * Base binding for a row with an icon and up to three text lines over a bottom view, storing those
 * views once in final fields from the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class AbstractIconTextBinding extends ViewDataBinding {

    public final ImageView imgIcon2;
    public final TextViewFont txtLine1;
    public final TextViewFont txtLine2;
    public final TextViewFont txtLine3;
    public final View viewBottom;

    protected AbstractIconTextBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView imgTwo,
            LinearLayout llOneRow,
            LinearLayout llTwoRow,
            TextViewFont txtOne,
            TextViewFont txtTwo,
            TextViewFont txtThree,
            View viewBottom) {
        super(bindingComponent, root, localFieldCount);

        // Fields map by position: imgTwo becomes imgIcon2, and txtOne, txtTwo and txtThree become
        // txtLine1 to txtLine3.
        this.imgIcon2 = imgTwo;
        this.txtLine1 = txtOne;
        this.txtLine2 = txtTwo;
        this.txtLine3 = txtThree;
        this.viewBottom = viewBottom;
    }
}
