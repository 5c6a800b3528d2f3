package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a calendar layout: top and bottom containers, day labels, a Gallery, a
 * CustomViewPager and six weekday TextViews.
 */
public abstract class CalendarBinding2 extends ViewDataBinding {

    /**
     * The weekday parameters run One to Six in order. A subclass must pass them in that order, or
     * the fields end up on the wrong views.
     */
    protected CalendarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               android.widget.LinearLayout containerTop, android.widget.LinearLayout containerBottom,
                               android.widget.LinearLayout containerMiddle, android.widget.TextView dayLabel,
                               android.widget.TextView dayNumberLabel, android.widget.Gallery gallery,
                               com.symera.telranex.utils.calendarhelpers.CustomViewPager pager, android.widget.TextView weekDayOne,
                               android.widget.TextView weekDayTwo, android.widget.TextView weekDayThree, android.widget.TextView weekDayFour,
                               android.widget.TextView weekDayFive, android.widget.TextView weekDaySix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so each must be assigned here exactly once.
        this.containerTop = containerTop;
        this.containerBottom = containerBottom;
        this.dayLabel = dayLabel;
        this.dayNumberLabel = dayNumberLabel;
        this.gallery = gallery;
        this.pager = pager;
        this.weekDayOne = weekDayOne;
        this.weekDayTwo = weekDayTwo;
        this.weekDayThree = weekDayThree;
        this.weekDayFour = weekDayFour;
        this.weekDayFive = weekDayFive;
        this.weekDaySix = weekDaySix;
    }

    public final android.widget.LinearLayout containerTop;

    public final android.widget.LinearLayout containerBottom;

    public final android.widget.TextView dayLabel;

    public final android.widget.TextView dayNumberLabel;

    public final android.widget.Gallery gallery;

    public final com.symera.telranex.utils.calendarhelpers.CustomViewPager pager;

    public final android.widget.TextView weekDayOne;

    public final android.widget.TextView weekDayTwo;

    public final android.widget.TextView weekDayThree;

    public final android.widget.TextView weekDayFour;

    public final android.widget.TextView weekDayFive;

    public final android.widget.TextView weekDaySix;

}
