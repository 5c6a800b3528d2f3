/*
 * Abstract base holding final references to a stepper screen's previous and next buttons,
 * StepView, divider and CustomViewPager, for subclasses built from an inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.CustomViewPager;
import com.symera.telranex.utils.stepper_indicator.StepView;
import com.symera.telranex.utils.views.ButtonFont;

public abstract class StepperBinding extends ViewDataBinding {

    public final ButtonFont previousButton;
    public final ButtonFont nextButton;
    /** The next button under the names the step fragments use for it. */
    public final ButtonFont btnNext;
    public final ButtonFont submitButton;
    public final StepView stepView;
    public final View divider;
    public final CustomViewPager pager;

    /**
     * The nextButton argument is stored in three fields (nextButton, btnNext and submitButton), so
     * a listener, text or visibility set through any of them applies to the one view. stepViewBg
     * and pagerBottomSlice become stepView and divider.
     */
    protected StepperBinding(Object bindingComponent, View view,
            int localFieldCount, ButtonFont previousButton,
            ButtonFont nextButton, ConstraintLayout nextContainer,
            ConstraintLayout previousContainer, ConstraintLayout contentContainer,
            StepView stepViewBg, View pagerBottomSlice, CustomViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.btnNext = nextButton;
        this.submitButton = nextButton;
        this.stepView = stepViewBg;
        this.divider = pagerBottomSlice;
        this.pager = viewPager;
    }

}
