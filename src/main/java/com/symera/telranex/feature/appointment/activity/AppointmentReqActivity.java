/*
 * Collects a schedule id and an appointment date, posts them as one JSON payload, and hands the
 * chosen days back to the caller. onCreate must run first: it reads the type and source extras,
 * binds the layout, fills the schedule summary and calls setupCalendar, which links a month
 * gallery and a month pager so each follows the other. A tapped day reaches the activity only
 * through the static selectedDates array, which DateSelectionListener overwrites and
 * onSubmitClicked and submitAppointment read. When appointmentFrom is 2 the schedule comes back
 * from SelectScheduleActivity through onActivityResult with request code 9; otherwise it is parsed
 * from an intent extra.
 */
package com.symera.telranex.feature.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.calendar.CalendarPagerAdapter;
import app.calendar.MonthAdapter;
import app.databinding.ActionFormBinding;


import com.symera.telranex.feature.appointment.model.AllScheduleModel;
import com.symera.telranex.feature.utils.calendar.model.MonthModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import telranex.viewmodel.MaintenanceViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for booking an appointment. The user picks a schedule, either from the "schedule_details"
 * extra or through SelectScheduleActivity, picks a date in the month calendar, and submits both
 * through MaintenanceViewModel.
 */
public final class AppointmentReqActivity extends BaseActivity {
    /**
     * The single shared accessor for the static selectedDates array; DateSelectionListener writes
     * the picked date through it, because the array itself is private to this class.
     */
    public static final SelectedDatesAccessor selectedDatesAccessor = new SelectedDatesAccessor(null);
    /**
     * Static, so there is one value for the whole process rather than one per activity instance.
     * An empty array means no date has been picked yet; DateSelectionListener replaces it with a
     * one-element array on each tap, and onDestroy resets it to empty.
     */
    private static Date[] selectedDates = new Date[0];
    private MonthAdapter adapter;
    /**
     * Read from the appointment_type extra, 0 when absent, and sent unchanged as appointmenttype
     * in the payload.
     */
    private int appointmentType;
    private ActionFormBinding reqAppointmentLayoutBinding;
    /**
     * Held as Object so the value from JSONObject.get or AllScheduleModel.getId goes straight into
     * the payload with its own type. It stays null until a schedule is known, and onSubmitClicked
     * refuses to submit while it is null.
     */
    private Object scheduleId;
    private MaintenanceViewModel scheduleViewModel;
    /**
     * Read from the appointment_from extra, 0 when absent. The value 2 makes onCreate let the user
     * pick the schedule through SelectScheduleActivity; the value is also sent as appointmentfrom.
     */
    private int appointmentFrom;
    /**
     * One list backs both the gallery and the pager, so gallery position n and pager page n are
     * the same month; each entry's status string marks whether it is the selected month.
     */
    private ArrayList<MonthModel> monthModels = new ArrayList<>();

    /**
     * Runs once from onCreate, after the binding is set. It fills monthModels, writes the seven
     * weekday headers, then attaches the month gallery, the two navigation buttons and the month
     * pager, and routes date taps to DateSelectionListener. Because addAll appends, a second call
     * would add the months to the list a second time.
     */
    private final void setupCalendar() {
        ActionFormBinding actionFormBinding;
        // The gallery and the pager both show exactly these months; the selection and status logic
        // below indexes into this list.
        this.monthModels.addAll(AssistUtils.Companion.getMonthList());
        Calendar calendar = Calendar.getInstance();
        // Moving to the locale's first weekday puts the seven
        // header labels in that locale's week order, so where weeks start on Sunday they run from
        // Sunday to Saturday.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        // The "EE" pattern gives the short weekday name in the device language, and each pass
        // writes one such name into a header label.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.getDefault());
        int day = 0;
        // Runs once for each day from 0 to 6, one pass per header label. The adapter and listener
        // wiring below runs once, after the seventh label, and then returns.
        while (true) {
            int nextDay = day + 1;
            ActionFormBinding actionFormBinding2 = null;
            // The day index picks which of the seven header labels gets the weekday that calendar
            // currently holds.
            switch (day) {
                case 0:
                    ActionFormBinding actionFormBinding3 = this.reqAppointmentLayoutBinding;
                    if (actionFormBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    } else {
                        actionFormBinding2 = actionFormBinding3;
                    }
                    actionFormBinding = actionFormBinding2;
                    actionFormBinding.includedHeader.day0Label.setText(simpleDateFormat.format(calendar.getTime()));
                    break;
                case 1:
                    ActionFormBinding actionFormBinding4 = this.reqAppointmentLayoutBinding;
                    if (actionFormBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    } else {
                        actionFormBinding2 = actionFormBinding4;
                    }
                    actionFormBinding = actionFormBinding2;
                    actionFormBinding.includedHeader.day1Label.setText(simpleDateFormat.format(calendar.getTime()));
                    break;
                case 2:
                    ActionFormBinding actionFormBinding5 = this.reqAppointmentLayoutBinding;
                    if (actionFormBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    } else {
                        actionFormBinding2 = actionFormBinding5;
                    }
                    actionFormBinding = actionFormBinding2;
                    actionFormBinding.includedHeader.day2Label.setText(simpleDateFormat.format(calendar.getTime()));
                    break;
                case 3:
                    ActionFormBinding actionFormBinding6 = this.reqAppointmentLayoutBinding;
                    if (actionFormBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    } else {
                        actionFormBinding2 = actionFormBinding6;
                    }
                    actionFormBinding = actionFormBinding2;
                    actionFormBinding.includedHeader.day3Label.setText(simpleDateFormat.format(calendar.getTime()));
                    break;
                case 4:
                    ActionFormBinding actionFormBinding7 = this.reqAppointmentLayoutBinding;
                    if (actionFormBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    } else {
                        actionFormBinding2 = actionFormBinding7;
                    }
                    actionFormBinding = actionFormBinding2;
                    actionFormBinding.includedHeader.day4Label.setText(simpleDateFormat.format(calendar.getTime()));
                    break;
                case 5:
                    ActionFormBinding actionFormBinding8 = this.reqAppointmentLayoutBinding;
                    if (actionFormBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    } else {
                        actionFormBinding2 = actionFormBinding8;
                    }
                    actionFormBinding = actionFormBinding2;
                    actionFormBinding.includedHeader.day5Label.setText(simpleDateFormat.format(calendar.getTime()));
                    break;
                case 6:
                    ActionFormBinding actionFormBinding9 = this.reqAppointmentLayoutBinding;
                    if (actionFormBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    } else {
                        actionFormBinding2 = actionFormBinding9;
                    }
                    actionFormBinding = actionFormBinding2;
                    actionFormBinding.includedHeader.day6Label.setText(simpleDateFormat.format(calendar.getTime()));
                    break;
            }
            // Moves forward one day so the next pass formats the following weekday; after seven
            // passes every label holds a different day of one week.
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            // nextDay reaches 7 only after the day 6 label is written, so the adapter and listener
            // setup below runs exactly once.
            if (nextDay > 6) {
                // The adapter is built on the same monthModels list, so status changes made in the
                // gallery listener are drawn after notifyDataSetChanged.
                this.adapter = new MonthAdapter(this, this.monthModels);
                ActionFormBinding actionFormBinding10 = this.reqAppointmentLayoutBinding;
                if (actionFormBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    actionFormBinding10 = null;
                }
                actionFormBinding10.includedHeader.gallery.setAdapter(this.adapter);
                ActionFormBinding actionFormBinding11 = this.reqAppointmentLayoutBinding;
                if (actionFormBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    actionFormBinding11 = null;
                }
                // Starts the gallery on the first month in the list.
                actionFormBinding11.includedHeader.gallery.setSelection(0);
                ActionFormBinding actionFormBinding12 = this.reqAppointmentLayoutBinding;
                if (actionFormBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    actionFormBinding12 = null;
                }
                // Selecting a month in the gallery drives the rest: it sets the visibility of the
                // navigation buttons, moves the pager to that month and marks it as the only
                // active month.
                actionFormBinding12.includedHeader.gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ActionFormBinding actionFormBinding13;
                        Intrinsics.checkNotNullParameter(view, "view");
                        // The first month hides the
                        // previous button and the last month hides the next button. With a single
                        // month only the first branch runs, so the next button stays visible.
                        if (position == 0) {
                            ActionFormBinding actionFormBinding14 = AppointmentReqActivity.this.reqAppointmentLayoutBinding;
                            ActionFormBinding actionFormBinding15 = null;
                            if (actionFormBinding14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                                actionFormBinding14 = null;
                            }
                            actionFormBinding14.includedHeader.previousButton.setVisibility(View.INVISIBLE);
                            ActionFormBinding actionFormBinding16 = AppointmentReqActivity.this.reqAppointmentLayoutBinding;
                            if (actionFormBinding16 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                            } else {
                                actionFormBinding15 = actionFormBinding16;
                            }
                            actionFormBinding13 = actionFormBinding15;
                            actionFormBinding13.includedHeader.nextButton.setVisibility(View.VISIBLE);
                        } else if (position == AppointmentReqActivity.this.monthModels.size() - 1) {
                            ActionFormBinding actionFormBinding17 = AppointmentReqActivity.this.reqAppointmentLayoutBinding;
                            ActionFormBinding actionFormBinding18 = null;
                            if (actionFormBinding17 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                                actionFormBinding17 = null;
                            }
                            actionFormBinding17.includedHeader.previousButton.setVisibility(View.VISIBLE);
                            ActionFormBinding actionFormBinding19 = AppointmentReqActivity.this.reqAppointmentLayoutBinding;
                            if (actionFormBinding19 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                            } else {
                                actionFormBinding18 = actionFormBinding19;
                            }
                            actionFormBinding13 = actionFormBinding18;
                            actionFormBinding13.includedHeader.nextButton.setVisibility(View.INVISIBLE);
                        } else {
                            ActionFormBinding actionFormBinding20 = AppointmentReqActivity.this.reqAppointmentLayoutBinding;
                            ActionFormBinding actionFormBinding21 = null;
                            if (actionFormBinding20 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                                actionFormBinding20 = null;
                            }
                            actionFormBinding20.includedHeader.nextButton.setVisibility(View.VISIBLE);
                            ActionFormBinding actionFormBinding22 = AppointmentReqActivity.this.reqAppointmentLayoutBinding;
                            if (actionFormBinding22 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                            } else {
                                actionFormBinding21 = actionFormBinding22;
                            }
                            actionFormBinding13 = actionFormBinding21;
                            actionFormBinding13.includedHeader.previousButton.setVisibility(View.VISIBLE);
                        }
                        ActionFormBinding actionFormBinding23 = AppointmentReqActivity.this.reqAppointmentLayoutBinding;
                        if (actionFormBinding23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                            actionFormBinding23 = null;
                        }
                        // Moves the pager to the same index, so the day grid always shows the
                        // month chosen in the gallery.
                        actionFormBinding23.includedHeader.pager.setCurrentItem(position);
                        // size is the last valid index. Example with three months and position 1:
                        // statuses become "0", "1", "0". With an empty list size is -1 and the
                        // loop is skipped.
                        int size = AppointmentReqActivity.this.monthModels.size() - 1;
                        if (size >= 0) {
                            int monthIndex = 0;
                            while (true) {
                                int nextIndex = monthIndex + 1;
                                // Only the selected month is marked active.
                                if (monthIndex == position) {
                                    AppointmentReqActivity.this.monthModels.get(monthIndex).setStatus("1");
                                } else {
                                    AppointmentReqActivity.this.monthModels.get(monthIndex).setStatus("0");
                                }
                                MonthAdapter monthAdapter = AppointmentReqActivity.this.adapter;
                                if (monthAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    monthAdapter = null;
                                }
                                monthAdapter.notifyDataSetChanged();
                                // Stops after the last index, so every month's status is rewritten
                                // on each selection.
                                if (nextIndex > size) {
                                    return;
                                } else {
                                    monthIndex = nextIndex;
                                }
                            }
                        }
                    }
                });
                ActionFormBinding actionFormBinding13 = this.reqAppointmentLayoutBinding;
                if (actionFormBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    actionFormBinding13 = null;
                }
                // Each button moves the pager by one page; ViewPager clamps the index, so pressing
                // past the first or last month leaves the page unchanged.
                actionFormBinding13.includedHeader.nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppointmentReqActivity.goToNextPage(AppointmentReqActivity.this, view);
                    }
                });
                ActionFormBinding actionFormBinding14 = this.reqAppointmentLayoutBinding;
                if (actionFormBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    actionFormBinding14 = null;
                }
                actionFormBinding14.includedHeader.previousButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppointmentReqActivity.goToPreviousPage(AppointmentReqActivity.this, view);
                    }
                });
                ActionFormBinding actionFormBinding15 = this.reqAppointmentLayoutBinding;
                if (actionFormBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    actionFormBinding15 = null;
                }
                // Keeps the gallery in step with swipes on the pager, the reverse of the gallery
                // listener above.
                actionFormBinding15.includedHeader.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    private int selectedPosition;

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        this.selectedPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        ActionFormBinding actionFormBinding16 = AppointmentReqActivity.this.reqAppointmentLayoutBinding;
                        ActionFormBinding actionFormBinding17 = null;
                        if (actionFormBinding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                            actionFormBinding16 = null;
                        }
                        Gallery gallery = actionFormBinding16.includedHeader.gallery;
                        ActionFormBinding actionFormBinding18 = AppointmentReqActivity.this.reqAppointmentLayoutBinding;
                        if (actionFormBinding18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                        } else {
                            actionFormBinding17 = actionFormBinding18;
                        }
                        // The gallery jumps to the pager's current page whenever the scroll state
                        // changes, including when a swipe settles.
                        gallery.setSelection(actionFormBinding17.includedHeader.pager.getCurrentItem());
                    }
                });
                // Pages come from the same monthModels list, so page indexes match gallery
                // positions.
                CalendarPagerAdapter calendarPagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager(), this.monthModels, 1);
                ActionFormBinding actionFormBinding16 = this.reqAppointmentLayoutBinding;
                if (actionFormBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    actionFormBinding16 = null;
                }
                actionFormBinding16.includedHeader.pager.setAdapter(calendarPagerAdapter);
                // Every tapped date goes to DateSelectionListener, which stores it in
                // selectedDates for onSubmitClicked and submitAppointment to read.
                calendarPagerAdapter.setDateClickListener(new DateSelectionListener());
                return;
            }
            day = nextDay;
        }
    }

    /**
     * Steps the pager one month forward from its current page; at the last month the clamped index
     * keeps the same page.
     */
    private static final void goToNextPage(AppointmentReqActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActionFormBinding actionFormBinding = activity.reqAppointmentLayoutBinding;
        if (actionFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
            actionFormBinding = null;
        }
        actionFormBinding.includedHeader.pager.setCurrentItem(actionFormBinding.includedHeader.pager.getCurrentItem() + 1);
    }

    /**
     * Steps the pager one month back; at the first month the clamped index stays at 0.
     */
    private static final void goToPreviousPage(AppointmentReqActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActionFormBinding actionFormBinding = activity.reqAppointmentLayoutBinding;
        if (actionFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
            actionFormBinding = null;
        }
        actionFormBinding.includedHeader.pager.setCurrentItem(actionFormBinding.includedHeader.pager.getCurrentItem() - 1);
    }

    /**
     * Request code 9 is the value onActivityResult matches to read the chosen schedule back.
     */
    private static final void openScheduleSelection(AppointmentReqActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.startActivityForResult(new Intent(activity, SelectScheduleActivity.class), 9);
    }

    /**
     * Checks in a fixed order: a schedule must be known first, then at least one date must be
     * picked. Only when both hold does submitAppointment run; each failure shows one localized
     * toast and sends nothing.
     */
    private static final void onSubmitClicked(AppointmentReqActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity.scheduleId == null) {
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            AssistUtils.Companion companion2 = AssistUtils.Companion;
            companion.showToast(activity, companion2.getLocalizedString(activity, "ASSIST_SELECT_SCHEDULE"));
        } else if (!(selectedDates.length == 0)) {
            activity.submitAppointment();
        } else {
            AssistUtils2.Companion companion3 = AssistUtils2.Companion;
            AssistUtils.Companion companion4 = AssistUtils.Companion;
            companion3.showToast(activity, companion4.getLocalizedString(activity, "ASSIST_PLEASE_SELECT_THE_APPOINTMENT_DATE"));
        }
    }

    /**
     * Turns the picked dates into day strings, builds the request body and sends it through
     * MaintenanceViewModel.fetchPayload, observing the returned result with this activity as the
     * lifecycle owner.
     */
    private final void submitAppointment() {
        try {
            MaintenanceViewModel scheduleViewModel;
            // Locale.ENGLISH fixes the digits and the yyyy-MM-dd shape whatever the device
            // language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // strArr has one slot per picked date and is also captured by the observer, so the
            // exact strings sent are the ones handed back to the caller.
            String[] strArr = new String[selectedDates.length];
            int length = selectedDates.length - 1;
            if (length >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    Date[] dateArr = selectedDates;
                    Date date = dateArr[index];
                    // A null slot is filled with the current time rather than skipped, so strArr
                    // keeps one entry per slot.
                    if (date == null) {
                        date = new Date();
                    }
                    strArr[index] = simpleDateFormat.format(date);
                    if (next > length) {
                        break;
                    }
                    index = next;
                }
            }
            // Payload keys are id, appointment_date as an array of day strings, appointmentfrom,
            // appointmenttype and an always empty comment; a single tapped day gives a one-element
            // array.
            JSONObject jSONObject = new JSONObject();
            Object scheduleId = this.scheduleId;
            if (scheduleId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleId");
                scheduleId = null;
            }
            jSONObject.put("id", scheduleId);
            jSONObject.put("appointment_date", new JSONArray(strArr));
            jSONObject.put("appointmentfrom", this.appointmentFrom);
            jSONObject.put("appointmenttype", this.appointmentType);
            jSONObject.put("comment", "");
            MaintenanceViewModel scheduleViewModel2 = this.scheduleViewModel;
            if (scheduleViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                scheduleViewModel = null;
            } else {
                scheduleViewModel = scheduleViewModel2;
            }
            scheduleViewModel.fetchPayload(this, jSONObject).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject result) {
                    AppointmentReqActivity.onAppointmentSubmitted(AppointmentReqActivity.this, strArr, result);
                }
            });
        } catch (Throwable thrown) {
            // Any failure, including a JSONException from put, is rethrown as is without being
            // wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Runs when the submit result arrives: shows response.message from the reply as a toast,
     * returns the submitted days and closes the screen. A reply without a response object or
     * message makes getJSONObject or getString throw, which the catch rethrows.
     */
    private static final void onAppointmentSubmitted(AppointmentReqActivity activity, String[] dateArrays, JSONObject jSONObject) {
        try {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(dateArrays, "$dateArrays");
            AssistUtils2.Companion.showToast(activity, jSONObject.getJSONObject("response").getString("message"));
            Intent intent = new Intent();
            // The caller receives the days as one JSON array string under selected_days, in the
            // same yyyy-MM-dd form that was sent.
            intent.putExtra("selected_days", new JSONArray(dateArrays).toString());
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Only a successful return (-1 is RESULT_OK) with request code 9 from openScheduleSelection is
     * handled; every other result is ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ActionFormBinding actionFormBinding;
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == -1 && requestCode == 9) {
            AllScheduleModel allScheduleModel;
            if (intent == null) {
                allScheduleModel = null;
            } else {
                // A missing intent or extra falls back to an empty AllScheduleModel, so scheduleId
                // becomes whatever its getId returns.
                allScheduleModel = (AllScheduleModel) intent.getParcelableExtra("selected_schedule");
            }
            if (allScheduleModel == null) {
                allScheduleModel = new AllScheduleModel();
            }
            this.scheduleId = allScheduleModel.getId();
            ActionFormBinding actionFormBinding2 = this.reqAppointmentLayoutBinding;
            if (actionFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                actionFormBinding = null;
            } else {
                actionFormBinding = actionFormBinding2;
            }
            // Replaces the prompt in commentsEdit with the schedule summary. The six format
            // arguments are three pairs of a localized label and its value: reference id,
            // maintenance name, and the schedule date converted from yyyy-MM-dd HH:mm:ss to
            // dd-MMM-yyyy hh:mm a.
            EditText editText = actionFormBinding.commentsEdit;
            StringCompanionObject stringFormats = StringCompanionObject.INSTANCE;
            String string = getResources().getString(R.string.appointment_concat);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.appointment_concat)");
            Object[] objArr = new Object[6];
            AssistUtils.Companion companion = AssistUtils.Companion;
            objArr[0] = companion.getLocalizedString(this, "ASSIST_SCHEDULE_ID");
            objArr[1] = allScheduleModel.getSchedule_reference_id();
            objArr[2] = companion.getLocalizedString(this, "ASSIST_SCHEDULE_NAME");
            objArr[3] = allScheduleModel.getMaintenance_name();
            objArr[4] = companion.getLocalizedString(this, "ASSIST_SCHEDULE_DATE");
            objArr[5] = AssistUtils2.Companion.convertDateFormat(allScheduleModel.getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a");
            String format = String.format(string, Arrays.copyOf(objArr, 6));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            editText.setText(format);
        }
    }

    /**
     * The extras and view model are read first, and the binding must be stored before
     * setupCalendar and every later use of reqAppointmentLayoutBinding. The schedule source is
     * chosen last, and checked exceptions from JSON parsing are rethrown by the catch.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setUseToolbar(true);
            AssistUtils.Companion companion = AssistUtils.Companion;
            setTitle(companion.getLocalizedString(this, "ASSIST_BOOK_AN_APPOINTMENT"));
            this.appointmentType = getIntent().getIntExtra("appointment_type", 0);
            this.appointmentFrom = getIntent().getIntExtra("appointment_from", 0);
            // NewInstanceFactory builds a fresh MaintenanceViewModel that is not stored in the
            // activity's ViewModelStore, so a recreated activity gets a new instance.
            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre…uleViewModel::class.java)");
            this.scheduleViewModel = (MaintenanceViewModel) viewModel;
            // The layout is inflated and set as the content view in one step, and the returned
            // binding is the only handle on its views.
            ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.req_appointment_layout);
            Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.l\u2026t.req_appointment_layout)");
            ActionFormBinding actionFormBinding = (ActionFormBinding) contentView;
            this.reqAppointmentLayoutBinding = actionFormBinding;
            if (actionFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                actionFormBinding = null;
            }
            // commentsEdit starts as a select-schedule prompt; it is overwritten with the schedule
            // summary once a schedule is known.
            actionFormBinding.commentsEdit.setText(companion.getLocalizedString(this, "ASSIST_SELECT_SCHEDULE"));
            ActionFormBinding actionFormBinding2 = this.reqAppointmentLayoutBinding;
            if (actionFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                actionFormBinding2 = null;
            }
            actionFormBinding2.statusText.setText(companion.getLocalizedString(this, "ASSIST_APPOINTMENT_DATE"));
            ActionFormBinding actionFormBinding3 = this.reqAppointmentLayoutBinding;
            if (actionFormBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                actionFormBinding3 = null;
            }
            actionFormBinding3.submitButton.setText(companion.getLocalizedString(this, "ASSIST_SUBMIT"));
            setupCalendar();
            // Source 2 means the user picks the schedule: a down-arrow drawable marks the comment
            // field as tappable, and tapping it opens SelectScheduleActivity. Any other value
            // takes the schedule from the schedule_details extra.
            if (this.appointmentFrom == 2) {
                ActionFormBinding actionFormBinding4 = this.reqAppointmentLayoutBinding;
                if (actionFormBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    actionFormBinding4 = null;
                }
                actionFormBinding4.commentsEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                ActionFormBinding actionFormBinding5 = this.reqAppointmentLayoutBinding;
                if (actionFormBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    actionFormBinding5 = null;
                }
                actionFormBinding5.commentsEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppointmentReqActivity.openScheduleSelection(AppointmentReqActivity.this, view);
                    }
                });
            } else {
                // A missing extra becomes "{}", which parses to an empty object.
                String stringExtra = getIntent().getStringExtra("schedule_details");
                if (stringExtra == null) {
                    stringExtra = "{}";
                }
                JSONObject jSONObject = new JSONObject(stringExtra);
                // JSONObject.get throws JSONException for an absent key, so in this branch
                // schedule_id must be present, even when the extra was missing and replaced by
                // "{}".
                Object scheduleId = jSONObject.get("schedule_id");
                Intrinsics.checkNotNullExpressionValue(scheduleId, "jsonObject.get(\"schedule_id\")");
                this.scheduleId = scheduleId;
                ActionFormBinding actionFormBinding6 = this.reqAppointmentLayoutBinding;
                if (actionFormBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                    actionFormBinding6 = null;
                }
                EditText editText2 = actionFormBinding6.commentsEdit;
                StringCompanionObject stringFormats = StringCompanionObject.INSTANCE;
                String string5 = getResources().getString(R.string.appointment_concat);
                Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.string.appointment_concat)");
                // The same six-argument summary as in onActivityResult, built from the JSON
                // fields; getString also throws if maintenance_name or schedule_date is absent.
                editText2.setText(String.format(string5, Arrays.copyOf(new Object[]{companion.getLocalizedString(this, "ASSIST_SCHEDULE_ID"), jSONObject.get("schedule_reference_id"), companion.getLocalizedString(this, "ASSIST_SCHEDULE_NAME"), jSONObject.getString("maintenance_name"), companion.getLocalizedString(this, "ASSIST_SCHEDULE_DATE"), AssistUtils2.Companion.convertDateFormat(jSONObject.getString("schedule_date"), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a")}, 6)));
            }
            ActionFormBinding actionFormBinding7 = this.reqAppointmentLayoutBinding;
            if (actionFormBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reqAppointmentLayoutBinding");
                actionFormBinding7 = null;
            }
            // Submission always goes through onSubmitClicked, which checks the schedule and the
            // date before anything is sent.
            actionFormBinding7.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppointmentReqActivity.onSubmitClicked(AppointmentReqActivity.this, view);
                }
            });
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static array keeps a date picked on this screen from carrying over into
        // the next appointment screen.
        selectedDates = new Date[0];
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }

    // Gives access to the dates picked in the calendar; cleared in onDestroy.
    public static final class SelectedDatesAccessor {
        private SelectedDatesAccessor() {
        }

        /**
         * The marker argument is ignored; this constructor creates the single static instance held
         * in selectedDatesAccessor.
         */
        public SelectedDatesAccessor(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns the static array itself, not a copy, so writes to its elements change what
         * submitAppointment sends.
         */
        public final Date[] getDates() {
            return selectedDates;
        }

        /**
         * Replaces the whole array reference; checkNotNullParameter rejects null. Passing an empty
         * array clears the selection, and onSubmitClicked then asks for a date again.
         */
        public final void setDates(Date[] dateArr) {
            Intrinsics.checkNotNullParameter(dateArr, "<set-?>");
            selectedDates = dateArr;
        }
    }
}
