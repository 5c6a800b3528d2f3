// Stand-in for com.dmitrymalkovich.android.ProgressFloatingActionButton (the "progress-fab"
// library by Dmitry Malkovich, not served on Maven Central): a FrameLayout holding a
// FloatingActionButton with a ProgressBar around it. The layouts inflate it by name with both
// children inside, so it keeps the inflater's constructors; the FrameLayout stacks them.
package com.dmitrymalkovich.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProgressFloatingActionButton extends FrameLayout {
    public ProgressFloatingActionButton(Context context) {
        super(context);
    }

    public ProgressFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
