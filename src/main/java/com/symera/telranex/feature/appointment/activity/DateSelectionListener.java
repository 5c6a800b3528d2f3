/*
 * Stores each tapped calendar date as the only selected appointment date, replacing any earlier
 * pick, for AppointmentReqActivity to submit.
 */
package com.symera.telranex.feature.appointment.activity;

import android.view.View;

import java.util.Date;

import app.calendar.CalendarPagerAdapter;

public final class DateSelectionListener implements CalendarPagerAdapter.OnDateClickListener {
    DateSelectionListener() {
    }

    @Override
    public void onDateClick(View view, int pos, Date date) {
        AppointmentReqActivity.selectedDatesAccessor.setDates(new Date[] { date });
    }
}
