/*
 * Extends the platform time picker so that tapping the AM or PM label of the other half of the day
 * reports the shifted time to the caller's listener straight away. After inflation it walks the
 * picker's internal view tree by fixed child positions, which depend on API level and screen
 * orientation, to reach the AM/PM pair, and it attaches one shared touch listener to both. That
 * listener reads the current hour and minute and calls the listener stored by
 * setOnTimeChangedListener, which must be set for anything to be reported. The picker also stops
 * its parent from intercepting touches that start on it.
 */
package com.symera.telranex.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import app.assist3.AssistUtils;

public class AMPMTimePicker extends TimePicker {
    private TimePicker.OnTimeChangedListener timeChangedListener;
    View.OnTouchListener touchListener;

    public AMPMTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tapping AM/PM reports the time with the half of the day flipped
        this.touchListener = (v, event) -> {
            // The listener acts once per tap, on release. Returning false on every path leaves the
            // tap to the view's own handling, so the picker still switches its AM/PM state itself.
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                return false;
            }
            // The AM view is the first child of its parent and the PM view the second.
            boolean tappedAm = v.getParent() instanceof ViewGroup
                    && ((ViewGroup) v.getParent()).indexOfChild(v) == 0;
            int currentHour;
            int currentMinute;
            int colonHour;
            // getHour and getMinute exist only from API 23, so older releases use the deprecated
            // getters.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                currentHour = getCurrentHour();
                currentMinute = getCurrentMinute();
            } else {
                currentHour = getHour();
                currentMinute = getMinute();
            }
            // This flips the half of the day and keeps the minute when the other half is tapped.
            // For example, 9:30 is reported as 21:30 and 14:05 as 2:05.
            if (currentHour >= 12) {
                // Tapping the half that is already selected reports nothing.
                if (!tappedAm) {
                    return false;
                }
                colonHour = currentHour - 12;
            } else {
                if (tappedAm) {
                    return false;
                }
                colonHour = currentHour + 12;
            }
            // With no listener set, the tap reports nothing.
            if (AMPMTimePicker.this.timeChangedListener != null) {
                AMPMTimePicker.this.timeChangedListener.onTimeChanged(AMPMTimePicker.this, colonHour, currentMinute);
            }
            return false;
        };
    }

    private void setupTouchListeners() {
        ViewGroup ampmList ;
        try {
            // Below API 21 no listener is attached at all. The child indexes below fit one fixed
            // layout of the platform picker. Any other tree makes a cast or lookup fail, and the
            // catch logs it and leaves the picker without the AM/PM hook.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ViewGroup childContent = (ViewGroup) getChildAt(0);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    ViewGroup first = (ViewGroup) childContent.getChildAt(0);
                    ViewGroup second = (ViewGroup) first.getChildAt(0);

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ampmList = (ViewGroup) second.getChildAt(0);
                        ampmList = (ViewGroup) ampmList.getChildAt(3);
                    } else {
                        ampmList = (ViewGroup) second.getChildAt(3);
                    }
                } else {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ampmList = (ViewGroup) childContent.getChildAt(1);
                        ampmList = (ViewGroup) ampmList.getChildAt(1);
                    } else {
                        ampmList = (ViewGroup) childContent.getChildAt(0);
                        ampmList = (ViewGroup) ampmList.getChildAt(3);
                    }
                }
                View amView = ampmList.getChildAt(0);
                View pmView = ampmList.getChildAt(1);
                amView.setOnTouchListener(touchListener);
                pmView.setOnTouchListener(touchListener);
            }
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs only for pickers inflated from layout XML. By then the child views exist and
        // the constructor has already built touchListener.
        setupTouchListeners();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The picker claims the gesture from the first down event so a scrolling parent does not
        // take it over. Returning false still passes every event on to the children.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public void setOnTimeChangedListener(TimePicker.OnTimeChangedListener onTimeChangedListener) {
        // A copy is kept because the tap listener calls it directly.
        super.setOnTimeChangedListener(onTimeChangedListener);
        this.timeChangedListener = onTimeChangedListener;
    }
}
