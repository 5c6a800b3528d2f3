/*
 * Stores the views of a calendar layout in public final fields, each set once from the arguments a
 * subclass passes to the constructor. Besides the twelve plain fields, the constructor fills
 * nineteen alias fields that point at those same view objects under other names. Code can
 * therefore reach one view through several fields, and a change made through any one of those
 * names shows through all of them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a calendar layout: top and bottom containers, day labels, a Gallery, a
 * CustomViewPager and six weekday TextViews.
 */
public abstract class CalendarLayoutBinding extends ViewDataBinding {

    /**
     * The weekday parameters run One to Six in order. A subclass must pass them in that order, or
     * the fields end up on the wrong views.
     */
    protected CalendarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
        // The month fields are aliases and not separate views. nextMonth and nextButton both hold
        // containerTop, and previousMonth and previousButton both hold containerBottom, so one
        // LinearLayout answers to three names.
        this.nextMonth = containerTop;
        this.nextButton = containerTop;
        this.previousMonth = containerBottom;
        this.previousButton = containerBottom;
        // monthGallery is the same Gallery object as gallery.
        this.monthGallery = gallery;
        // The dayLabelN series maps index to view as follows: 0 weekDayThree, 1 dayNumberLabel, 2
        // weekDayFive, 3 weekDaySix, 4 weekDayFour, 5 dayLabel, 6 weekDayTwo. Changing one of
        // these assignments moves that label for every caller that uses the alias.
        this.dayLabel0 = weekDayThree;
        this.dayLabel1 = dayNumberLabel;
        this.dayLabel2 = weekDayFive;
        this.dayLabel3 = weekDaySix;
        this.dayLabel4 = weekDayFour;
        this.dayLabel5 = dayLabel;
        this.dayLabel6 = weekDayTwo;
        // The dayNLabel series repeats the dayLabelN mapping index for index. For example,
        // dayLabel3 and day3Label both hold weekDaySix, so the two series must be kept in step.
        this.day0Label = weekDayThree;
        this.day1Label = dayNumberLabel;
        this.day2Label = weekDayFive;
        this.day3Label = weekDaySix;
        this.day4Label = weekDayFour;
        this.day5Label = dayLabel;
        this.day6Label = weekDayTwo;
    }

    /**
     * Each plain field holds exactly the view passed in, with no copy. The alias fields below
     * reference these same objects.
     */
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
    /** The month arrows, the month gallery and the seven weekday labels (Sunday first) under the names their callers use. */
    public final android.widget.LinearLayout nextMonth;
    public final android.widget.LinearLayout nextButton;
    public final android.widget.LinearLayout previousMonth;
    public final android.widget.LinearLayout previousButton;
    public final android.widget.Gallery monthGallery;
    public final android.widget.TextView dayLabel0;
    public final android.widget.TextView dayLabel1;
    public final android.widget.TextView dayLabel2;
    public final android.widget.TextView dayLabel3;
    public final android.widget.TextView dayLabel4;
    public final android.widget.TextView dayLabel5;
    public final android.widget.TextView dayLabel6;
    public final android.widget.TextView day0Label;
    public final android.widget.TextView day1Label;
    public final android.widget.TextView day2Label;
    public final android.widget.TextView day3Label;
    public final android.widget.TextView day4Label;
    public final android.widget.TextView day5Label;
    public final android.widget.TextView day6Label;

}
