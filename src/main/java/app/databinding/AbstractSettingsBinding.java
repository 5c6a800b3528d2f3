/*
 * Base binding for a settings layout with a title, two rows each with a switch, two relative
 * layouts, dividers, summary and detail texts and an icon. A subclass resolves the views from the
 * layout and hands them to the protected constructor, which stores them once in public final
 * fields for screen code to read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class AbstractSettingsBinding extends ViewDataBinding {

    public final TextViewFont txtTitle;
    public final ConstraintLayout rowOne;
    public final ConstraintLayout rowTwo;
    public final SwitchCompat switchOne;
    public final View dividerOne;
    public final SwitchCompat switchTwo;
    public final RelativeLayout layoutOne;
    public final RelativeLayout layoutTwo;
    public final View dividerTwo;
    public final View dividerThree;
    public final TextViewFont txtSummary;
    public final TextViewFont txtDetail;
    public final ImageView imgIcon;
    public final View viewFour;
    public final View viewFive;

    /**
     * Arguments go by position and many share a type: seven TextViewFont, five ConstraintLayout,
     * four ImageView and five plain View. Swapping two of one type therefore still compiles.
     */
    protected AbstractSettingsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextViewFont txtTitle,
            ConstraintLayout clHeader,
            ConstraintLayout clBottom,
            ConstraintLayout clOne,
            ConstraintLayout clStatus,
            ConstraintLayout clTwo,
            TextViewFont txtCaptionOne,
            SwitchCompat switchOne,
            View viewOne,
            ImageView imgThree,
            ImageView imgOne,
            ImageView imgTwo,
            TextViewFont txtOne,
            SwitchCompat switchTwo,
            RelativeLayout rlOne,
            RelativeLayout rlTwo,
            View viewTwo,
            View viewThree,
            TextViewFont txtTwo,
            TextViewFont txtSummary,
            TextViewFont txtDetail,
            TextViewFont txtThree,
            ImageView imgIcon,
            View viewFour, View viewFive) {
        super(bindingComponent, root, localFieldCount);
        this.txtTitle = txtTitle;
        // rowOne and rowTwo come from clOne and clTwo, skipping clStatus between them; dividerOne
        // to dividerThree come from viewOne to viewThree.
        this.rowOne = clOne;
        this.rowTwo = clTwo;
        this.switchOne = switchOne;
        this.dividerOne = viewOne;
        this.switchTwo = switchTwo;
        this.layoutOne = rlOne;
        this.layoutTwo = rlTwo;
        this.dividerTwo = viewTwo;
        this.dividerThree = viewThree;
        this.txtSummary = txtSummary;
        this.txtDetail = txtDetail;
        // imgIcon is the last ImageView argument, not imgOne, imgTwo or imgThree.
        this.imgIcon = imgIcon;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
    }
}
