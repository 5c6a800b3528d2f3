package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Icon-and-text binding. The row layouts are passed in but not stored.
 */
public abstract class AbstractIconTextBinding extends ViewDataBinding {

    public final ImageView ivStatusIcon;
    public final TextViewFont tvDate;
    public final TextViewFont tvMessage;
    public final TextViewFont tvTime;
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

        // ivStatusIcon holds imgTwo; tvDate, tvMessage and tvTime hold txtOne to txtThree in order.
        this.ivStatusIcon = imgTwo;
        this.tvDate = txtOne;
        this.tvMessage = txtTwo;
        this.tvTime = txtThree;
        this.viewBottom = viewBottom;
    }
}
