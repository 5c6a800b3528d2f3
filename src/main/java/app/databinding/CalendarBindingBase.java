/*
 * Abstract data-binding base that exposes a month calendar's views as final public fields: a
 * CustomViewPager, the two month navigation layouts, a TextViewFont title and several TextViews
 * for the day, week, month, year and today labels. A concrete subclass finds the views and passes
 * them to the protected constructor. The constructor hands the binding component, root and local
 * field count to ViewDataBinding and then stores the views; nothing here binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.calendarhelpers.CustomViewPager;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class CalendarBindingBase extends ViewDataBinding {
    public final CustomViewPager calendarPager;
    public final LinearLayout prevMonthButton;
    public final LinearLayout nextMonthButton;
    public final TextView textPrevious;
    public final TextView textNext;
    public final TextView textMonth;
    public final TextView textDay;
    public final TextView textWeek;
    public final TextView textYear;
    public final TextViewFont monthTitle;
    public final TextView textToday;
    protected CalendarBindingBase(Object _bindingComponent, View _root, int _localFieldCount

            , LinearLayout linearRoot
            , LinearLayout linearTabs
            , LinearLayout linearMonths
            , RelativeLayout relativeTop
            , LinearLayout linearBottom
            , TextView textPrevious
            , TextView textNext
            , CustomViewPager viewPager
            , TextView textMonth
            , TextView textDay
            , TextView textWeek
            , TextView textYear
            , TextViewFont textHeader
            , TextView textToday

    ) {
        // ViewDataBinding's constructor has to run first, and because every field is final, each
        // one must be assigned exactly once in this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.nextMonthButton = linearRoot;
        this.prevMonthButton = linearTabs;
        this.textPrevious = textPrevious;
        this.textNext = textNext;
        this.calendarPager = viewPager;
        this.textMonth = textMonth;
        this.textDay = textDay;
        this.textWeek = textWeek;
        this.textYear = textYear;
        // The header view arrives as textHeader and becomes monthTitle, the only field typed as
        // TextViewFont.
        this.monthTitle = textHeader;
        this.textToday = textToday;
    }
}
