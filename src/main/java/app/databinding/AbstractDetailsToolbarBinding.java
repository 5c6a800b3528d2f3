/*
 * Base binding for a details screen with a collapsing app bar, a header image, a floating action
 * button, two lists, four buttons and several labels. A subclass resolves each view from the
 * layout and hands them to the protected constructor, which stores them once in public final
 * fields that screen code reads directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class AbstractDetailsToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final ButtonFont btnFirst;
    public final ButtonFont btnSecond;
    public final ButtonFont btnThird;
    public final ButtonFont btnFourth;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FloatingActionButton fabAction;
    public final AppCompatImageView imgHeader;
    public final RecyclerView rvList;
    public final RecyclerView rvSecond;
    public final TextViewFont txtFirst;

    public final Toolbar toolBar;
    public final TextViewFont txtAppointmentDate;
    public final TextViewFont txtLabelTwo;
    public final TextViewFont txtLabelThree;
    public final TextViewFont txtLabelFour;

    /**
     * Arguments are matched by position only, and several share a type: four ButtonFont, five
     * TextViewFont, two ConstraintLayout and two RecyclerView. Two swapped arguments of one type
     * therefore still compile and silently bind the wrong views.
     */
    protected AbstractDetailsToolbarBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppBarLayout appBarLayout,
            ConstraintLayout cl,
            ButtonFont btnFirst,
            ButtonFont btnSecond,
            ButtonFont btnThird,
            ButtonFont btnFourth,
            ConstraintLayout clBottom,
            CollapsingToolbarLayout collapsingToolbar,
            FloatingActionButton fabMore, AppCompatImageView imgHeader,
            RecyclerView rvList,
            RecyclerView rvSecond,
            TextViewFont txtFirst,
            Toolbar toolBar,
            TextViewFont txtLabelOne,
            TextViewFont txtLabelTwo,
            TextViewFont txtLabelThree,
            TextViewFont txtLabelFour, FrameLayout bottomList) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBarLayout;
        // contentLayout is the first ConstraintLayout argument, cl, not the later clBottom.
        this.contentLayout = cl;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.btnFourth = btnFourth;
        this.collapsingToolbar = collapsingToolbar;
        // fabAction holds the button passed as fabMore.
        this.fabAction = fabMore;
        this.imgHeader = imgHeader;
        this.rvList = rvList;
        this.rvSecond = rvSecond;
        this.txtFirst = txtFirst;
        this.toolBar = toolBar;
        // txtAppointmentDate is the label passed as txtLabelOne, the first of the four label
        // arguments; labels two to four keep their own names.
        this.txtAppointmentDate = txtLabelOne;
        this.txtLabelTwo = txtLabelTwo;
        this.txtLabelThree = txtLabelThree;
        this.txtLabelFour = txtLabelFour;
    }
}
