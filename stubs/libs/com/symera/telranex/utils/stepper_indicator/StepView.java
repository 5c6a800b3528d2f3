// Stand-in for the step indicator view the visitor request screen shows above its pager (a step
// view library kept under the app's package, most of its builder's methods under one-letter names;
// not served). It keeps the steps, the colours and sizes the screen sets through getState()...commit(),
// and the current step go(step, animate) moves to, and draws each step's number and label in a row,
// done and current steps in the selected colour.
package com.symera.telranex.utils.stepper_indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {
    private final List<String> steps = new ArrayList<>();
    private int currentStep;
    private int selectedColor = 0xFFE53935;
    private int unselectedColor = 0xFFBDBDBD;
    private int textColor = 0xFF000000;
    private int textSize = 28;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public State getState() {
        return new State();
    }

    /** Moves to step (0-based); animate is not used. */
    public void go(int step, boolean animate) {
        currentStep = Math.max(0, Math.min(step, Math.max(0, steps.size() - 1)));
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public List<String> getSteps() {
        return steps;
    }

    /** As tall as its row draws: the circles and the labels under them (textSize * 4). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(textSize * 4, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (steps.isEmpty()) {
            return;
        }
        float width = (float) getWidth() / steps.size();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < steps.size(); i++) {
            float x = width * i + width / 2;
            paint.setColor(i <= currentStep ? selectedColor : unselectedColor);
            canvas.drawCircle(x, textSize * 1.2f, textSize * 0.9f, paint);
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(i + 1), x, textSize * 1.5f, paint);
            canvas.drawText(steps.get(i), x, textSize * 3.5f, paint);
        }
    }

    /** The settings the screen chains; commit() applies them. */
    public final class State {
        private final List<String> newSteps = new ArrayList<>();
        private Integer selected, unselected, text, size;

        public State steps(List<String> stepTitles) { newSteps.clear(); newSteps.addAll(stepTitles); return this; }
        public State a(int animationType) { return this; }
        public State c(int color) { selected = color; return this; }
        public State e(int color) { return this; }
        public State f(int color) { unselected = color; return this; }
        public State j(int color) { return this; }
        public State k(int color) { text = color; return this; }
        public State h(int color) { return this; }
        public State l(int color) { return this; }
        public State m(int px) { size = px; return this; }
        public State n(int color) { return this; }
        public State o(int color) { return this; }
        public State g(int color) { return this; }
        public State d(int px) { return this; }
        public State i(boolean flag) { return this; }
        public State p(int px) { return this; }
        public State q(int px) { return this; }
        public State r(int duration) { return this; }
        public State t(int px) { return this; }

        public void commit() {
            steps.clear();
            steps.addAll(newSteps);
            if (selected != null) selectedColor = selected;
            if (unselected != null) unselectedColor = unselected;
            if (text != null) textColor = text;
            if (size != null) textSize = size;
            requestLayout();
            go(currentStep, false);
        }
    }
}
