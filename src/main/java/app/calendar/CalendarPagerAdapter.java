/*
 * Supplies one CalendarFragment per month entry to a state-saving fragment pager. Each page gets
 * the status, its own position and the whole month list as arguments. Date clicks from any page
 * are forwarded through the adapter to whichever listener is set when the click happens, so the
 * listener can be set or replaced after pages already exist.
 */
package app.calendar;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.calendar2.CalendarFragment;

import com.symera.telranex.feature.utils.calendar.model.MonthModel;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarPagerAdapter extends FragmentStatePagerAdapter {
   private OnDateClickListener dateClickListener;
   private ArrayList<MonthModel> months;
   private int status;

   public CalendarPagerAdapter(FragmentManager fm, ArrayList<MonthModel> calendarHeadingArrayLists, int status) {

      super(fm);
      // The month list must be non-null because getCount reads its size directly.
      Intrinsics.checkNotNullParameter(calendarHeadingArrayLists, "calendarHeadingArrayLists");
      Intrinsics.checkNotNull(fm);
      this.months = calendarHeadingArrayLists;
      this.status = status;
   }

   public final OnDateClickListener getDateClickListener() {
      return this.dateClickListener;
   }

   @Override
   public int getCount() {
      // One page per month entry, so an empty list gives a pager with no pages.
      return this.months.size();
   }

   @Override
   public Fragment getItem(int position) {
      final CalendarFragment fragment = new CalendarFragment();
      Bundle arguments = new Bundle();
      arguments.putInt("status", this.status);
      arguments.putInt("position", position);
      // Every page receives the same full list plus its own position rather than a single month,
      // so choosing which month to show is left to the fragment.
      arguments.putParcelableArrayList("array_list", this.months);
      fragment.setArguments(arguments);
      fragment.setDateClickListener(new CalendarFragment.OnDateClickListener() {
         @Override
         public void onDateClick(View view, int index, Date date) {
            // The listener is read at click time instead of being captured when the page is built,
            // so a listener set after getItem still gets clicks; while it is null, clicks are
            // dropped.
            CalendarPagerAdapter.OnDateClickListener listener = CalendarPagerAdapter.this.getDateClickListener();
            if (listener != null) {
               listener.onDateClick(view, index, date);
            }

         }
      });
      return fragment;
   }

   public final void setDateClickListener(OnDateClickListener listener) {
      this.dateClickListener = listener;
   }

   public interface OnDateClickListener {
      void onDateClick(View view, int position, Date date);
   }
}
