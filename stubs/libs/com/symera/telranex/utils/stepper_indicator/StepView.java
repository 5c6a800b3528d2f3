// Stand-in for the step indicator view the visitor request screen shows above its pager (a step
// view library kept under the app's package; not served). Only what the layout inflation and the
// binding need: the view itself. The steps API its screen calls is not written here.
package com.symera.telranex.utils.stepper_indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StepView extends View {
    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
