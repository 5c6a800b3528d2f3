/*
 * Pages a flat list of day entries fourteen at a time. Each page is a SingleRowCalendarFragment
 * built from its position, the whole day list, the current month and a JSON object. Item clicks on
 * a page are relayed to the listener given at construction, which is required to be non-null, so
 * the relay needs no null check.
 */
package app.calendar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.calendar2.SingleRowCalendarFragment;

import com.symera.telranex.feature.common.model.CalendarModel;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class MonthPagerAdapter extends FragmentStatePagerAdapter {
   private ArrayList<CalendarModel> dayList;
   private final Date currentMonth;
   private final JSONObject jsonObject;
   private final OnItemClickListener itemClickListener;

   public MonthPagerAdapter(FragmentManager fm, ArrayList<CalendarModel> dayList, Date currentMonth, JSONObject jsonObject, OnItemClickListener onItemClickListener) {

      super(fm);
      Intrinsics.checkNotNullParameter(fm, "fm");
      Intrinsics.checkNotNullParameter(dayList, "dayList");
      Intrinsics.checkNotNullParameter(currentMonth, "currentMonth");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
      this.dayList = dayList;
      this.currentMonth = currentMonth;
      this.jsonObject = jsonObject;
      this.itemClickListener = onItemClickListener;
   }

   public final OnItemClickListener getItemClickListener() {
      return this.itemClickListener;
   }

   @Override
   public int getCount() {
      // Fourteen entries per page, rounded down: 30 entries give 2 pages and the last 2 entries
      // get no page, while fewer than 14 give 0 pages.
      return this.dayList.size() / 14;
   }

   @Override
   public int getItemPosition(Object object) {
      Intrinsics.checkNotNullParameter(object, "object");
      // notifyDataSetChanged recreates every page instead of
      // keeping existing ones.
      return POSITION_NONE;
   }

   @Override
   public Fragment getItem(int position) {
      // The page gets the full list and its position; cutting out its fourteen entries is not done
      // here.
      SingleRowCalendarFragment fragment = SingleRowCalendarFragment.Factory
              .newInstance(position, this.dayList, currentMonth, jsonObject);
      fragment.attachItemClickListener(new SingleRowCalendarFragment.OnItemClickListener() {
         @Override
         public void onItemClick(int index) {
            // The index reported by the fragment is passed on unchanged.
            MonthPagerAdapter.this.getItemClickListener().onItemClick(index);
         }
      });
      return fragment;
   }

   public interface OnItemClickListener {
      void onItemClick(int position);
   }
}
