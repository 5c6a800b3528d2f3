/*
 * Drives appointment booking and rescheduling under Robolectric against the schedules the server
 * stores, as customer or technician. openFor launches AppointmentReqActivity directly for a
 * schedule. pickDay moves the month calendar forward and taps a day on the page shown.
 * tapReschedule starts the reschedule screen from a list row, and results of started activities
 * are fed back by hand through Robolectric shadows. Tests poll the stored schedule until
 * appointment_status changes, then check appointment_date or appointment_date_range, some with the
 * default locale set to ar-EG to see dates still sent in Latin digits.
 */
package commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.assist3.AssistUtils;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerCase;
import start.StartApp;

/**
 * The customer books an appointment for a schedule as the schedule's details open AppointmentReqActivity
 * ("appointment_type" 1, "appointment_from" 1, the schedule as "schedule_details"): the picked
 * day is requested on the server; without a day nothing is sent. From the appointments tabs the
 * customer's add button opens it without a schedule, which SelectScheduleActivity then gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRequestTest extends ServerCase {
    @After
    public void tearDown() {
        // What the finished screen's onDestroy does: the picked days are kept for every instance.
        com.symera.telranex.feature.appointment.activity.AppointmentReqActivity.selectedDatesAccessor.setDates(new java.util.Date[0]);
        // The reschedule screen's companion keeps its selected and available days across instances
        // too, so both lists are emptied after each test.
        com.symera.telranex.feature.appointment.activity.AppointmentRescheduleActivity.Companion.getSelectedDates().clear();
        com.symera.telranex.feature.appointment.activity.AppointmentRescheduleActivity.Companion.getAvailableDates().clear();
    }

    /** Taps the reschedule action of the row that holds the given view and returns what it started. */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult tapReschedule(Activity home, android.view.View row) {
        // Climbs from the matched text until a view containing txt_reschedule is reached, which is
        // the row holding that action.
        while (row.findViewById(com.symera.maplesupport.R.id.txt_reschedule) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(com.symera.maplesupport.R.id.txt_reschedule).performClick();
        // Robolectric records an activity started for a result instead of running it, so callers
        // launch it themselves from the returned intent.
        return org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult();
    }

    /**
     * Taps day on the screen's month calendar (it shows one month, from today's on): first its
     * next-month control as often as day's month lies after today's, as a user would. The pager
     * keeps the pages beside the shown one, so the day is looked for on the shown page only.
     */
    private static void pickDay(Activity screen, java.time.LocalDate day) throws Exception {
        java.time.LocalDate today = java.time.LocalDate.now();
        // Counts months between today and day: today in November and day in January of the next
        // year gives 1*12 + 1 - 11 = 2 taps; the same month gives 0.
        int ahead = (day.getYear() - today.getYear()) * 12 + day.getMonthValue() - today.getMonthValue();
        for (int i = 0; i < ahead; i++) {
            // The month strip above the calendar follows the pager (its setSelection); Robolectric's
            // stand-in for that tells the screen's listener of no selected view, which a phone's
            // strip, laid out with its months, always has: the real selection, at a phone's size.
            System.setProperty("robolectric.useRealSpinnerSelection", "true");
            android.view.View decor = screen.getWindow().getDecorView();
            // The window is laid out before each tap so the month strip has its views when the
            // pager moves it.
            StartApp.layOut(decor);
            try {
                StartApp.click(screen, "btn_next_month");
                StartApp.settle(300);
            } finally {
                // Cleared in finally so the real spinner selection stays off for everything else,
                // even if the click throws.
                System.clearProperty("robolectric.useRealSpinnerSelection");
            }
            StartApp.settle(300);
        }
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) StartApp.view(screen, "monthValueViewPager");
        // Page index equals months ahead, so page 0 is the current month and each tap advances one
        // page.
        assertEquals(ahead, pager.getCurrentItem());
        android.view.View page = null;
        for (androidx.fragment.app.Fragment shown : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // A missing position argument reads as -1, which matches no page, so only the fragment
            // for the shown month is taken.
            if (shown.getArguments() != null && shown.getArguments().getInt("position", -1) == pager.getCurrentItem()) {
                page = shown.requireView();
            }
        }
        // Day numbers print without a leading zero, as getDayOfMonth gives 7 for the seventh.
        String number = String.valueOf(day.getDayOfMonth());
        // The day's cell must lie within the visible screen before it is tapped.
        assertTrue("the day shows at a phone's size", StartApp.onScreen(screen, CommercialApp.waitForText(page, number)));
        CommercialApp.clickText(page, number);
    }

    private Activity openFor(JsonObject schedule) throws Exception {
        // Appointments are booked by the customer (role 5: the calendar's single selection is theirs).
        CommercialApp.customerHome();
        // Builds the schedule_details JSON from the stored schedule's id, date, reference and
        // maintenance name; the screen receives it as a string extra.
        JSONObject details = new JSONObject()
                .put("schedule_id", schedule.get("id").getAsInt())
                .put("schedule_date", schedule.get("schedule_date").getAsString())
                .put("schedule_reference_id", schedule.get("schedule_reference_id").getAsString())
                .put("maintenance_name", schedule.get("maintenance_name").getAsString());
        return StartApp.launch("com.symera.telranex.feature.appointment.activity.AppointmentReqActivity",
                new Intent().putExtra("appointment_type", 1).putExtra("appointment_from", 1)
                        .putExtra("schedule_details", details.toString()));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPickedDayIsRequested() throws Exception {
        JsonObject schedule = server.data().findById("schedules", 1);
        Activity request = openFor(schedule);
        // At 360x640dp the next-month control must be visible, and the Sunday and Saturday headers
        // share one top, so the weekday row stays on one line.
        assertTrue(StartApp.onScreen(request, StartApp.view(request, "btn_next_month")));
        assertEquals(StartApp.view(request, "sunTextView").getTop(), StartApp.view(request, "satTextView").getTop());
        java.util.List<String> texts = StartApp.texts(request.getWindow().getDecorView());
        // With a schedule passed in, the schedule label shows and the assigned-to label does not.
        assertTrue(texts.toString(), texts.contains(AssistUtils.Companion.getLocalizedString(request, "ASSIST_SCHEDULE")));
        assertFalse(texts.contains(AssistUtils.Companion.getLocalizedString(request, "ASSIST_ASSIGNED_TO")));
        // Two days ahead may fall in the next month; pickDay pages forward when it does.
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(2);
        pickDay(request, day);
        StartApp.click(request, "btn_submit");

        // Polls up to 10 seconds for the server to record the request; if it never does, the check
        // below fails.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!schedule.has("appointment_status") && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        assertEquals(1, schedule.get("appointment_status").getAsInt());
        // The stored date is compared through toString, so any stored form containing the ISO
        // yyyy-MM-dd day passes.
        assertTrue(schedule.get("appointment_date").toString(), schedule.get("appointment_date").toString().contains(day.toString()));
        StartApp.settle(300);
        assertTrue(request.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDayPickedOnADeviceWithArabicDigitsIsRequestedInLatinDigits() throws Exception {
        JsonObject schedule = server.data().findById("schedules", 1);
        Activity request = openFor(schedule);
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(2);
        pickDay(request, day);
        // The locale is switched only after the day was picked, so only building and sending the
        // request run under ar-EG; finally restores it for later tests.
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("ar-EG"));
        try {
            StartApp.click(request, "btn_submit");
            long deadline = System.currentTimeMillis() + 10_000;
            while (!schedule.has("appointment_status") && System.currentTimeMillis() < deadline) {
                StartApp.settle(100);
            }
        } finally {
            java.util.Locale.setDefault(locale);
        }
        // LocalDate.toString always uses Latin digits, so a match shows the request was not
        // formatted with Arabic-Indic digits.
        assertTrue(String.valueOf(schedule.get("appointment_date")), schedule.get("appointment_date").toString().contains(day.toString()));
    }

    @Test
    public void withoutADayNothingIsSent() throws Exception {
        JsonObject schedule = server.data().findById("schedules", 1);
        Activity request = openFor(schedule);
        StartApp.click(request, "btn_submit");
        StartApp.settle(300);
        assertEquals(AssistUtils.Companion.getLocalizedString(request, "ASSIST_PLEASE_SELECT_THE_APPOINTMENT_DATE"), ShadowToast.getTextOfLatestToast());
        // No appointment_status on the schedule shows no request was sent.
        assertFalse(schedule.has("appointment_status"));
    }

    @Test
    public void theCustomerBooksFromTheAppointmentsTabPickingTheSchedule() throws Exception {
        Activity home = CommercialApp.customerHome();
        CommercialApp.openMore(home, "ASSIST_APPOINTMENT");
        // The customer's add button on the appointments tabs.
        StartApp.click(home, "fab_add_asset");
        // The add button opens the request screen with no schedule attached.
        Activity request = StartApp.next(home, 3_000);
        assertEquals("com.symera.telranex.feature.appointment.activity.AppointmentReqActivity", request.getClass().getName());

        StartApp.click(request, "tv_assigned_to");
        // Tapping assigned-to starts the schedule picker for a result; it is launched by hand from
        // that intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(request).getNextStartedActivityForResult();
        Activity select = StartApp.launch(pick.intent.getComponent().getClassName(), pick.intent);
        androidx.recyclerview.widget.RecyclerView list = select.findViewById(com.symera.maplesupport.R.id.item_list);
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls up to 10 seconds for the picker's list to fill from the server.
        while (list.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        // The server's first schedule for the signed-in user: SCH-0001.
        list.getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        // Hands the picker's result intent back to the request screen, which then shows the picked
        // schedule's date.
        org.robolectric.Shadows.shadowOf(request).receiveResult(pick.intent, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(select).getResultIntent());
        StartApp.settle(300);
        // The picked schedule's date (the seed's 2026-12-15), not "--".
        assertTrue(StartApp.texts(request.getWindow().getDecorView()).toString(), StartApp.texts(request.getWindow().getDecorView()).toString().contains("15-Dec-2026 12:00 AM"));

        // With the schedule now chosen, booking proceeds as from a schedule's details.
        pickDay(request, java.time.LocalDate.now().plusDays(2));
        StartApp.click(request, "btn_submit");
        JsonObject schedule = server.data().findById("schedules", 1);
        deadline = System.currentTimeMillis() + 10_000;
        while (!schedule.has("appointment_status") && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        assertEquals(1, schedule.get("appointment_status").getAsInt());
    }

    @Test
    public void theTechnicianOffersOtherDaysFromThePendingTab() throws Exception {
        // The customer asked for a day three days on (what AppointmentReqActivity sends).
        JsonObject schedule = server.data().findById("schedules", 1);
        java.time.LocalDate today = java.time.LocalDate.now();
        String asked = today.plusDays(3).toString();
        schedule.addProperty("appointment_status", 1);
        schedule.addProperty("appointment_date", asked);

        // The default home here is the technician's, who offers other days from the pending tab.
        Activity home = CommercialApp.home();
        CommercialApp.openMore(home, "ASSIST_APPOINTMENT");
        // The pending tab's row: its reschedule action.
        android.view.View row = CommercialApp.waitForText(home, "SCH-0001");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = tapReschedule(home, row);
        Activity reschedule = StartApp.launch(started.intent.getComponent().getClassName(), started.intent);
        assertEquals("com.symera.telranex.feature.appointment.activity.AppointmentRescheduleActivity", reschedule.getClass().getName());

        pickDay(reschedule, today.plusDays(2));
        StartApp.type(reschedule, "edt_comments", "Away that day");
        StartApp.click(reschedule, "btn_submit");
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls while the status is still 1, the asked state.
        while (schedule.get("appointment_status").getAsInt() == 1 && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        // Offering days sets status 3, stores the offered days as a JSON array such as
        // ["yyyy-MM-dd"] of today plus two, and keeps the comment in commentsrejected.
        assertEquals(3, schedule.get("appointment_status").getAsInt());
        assertEquals("[\"" + today.plusDays(2) + "\"]", schedule.get("appointment_date_range").toString());
        assertEquals("Away that day", schedule.get("commentsrejected").getAsString());
        StartApp.settle(300);
        assertTrue(reschedule.isFinishing());

        // Home hands the result to the tabs, which reload: the rescheduled tab lists it.
        org.robolectric.Shadows.shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        StartApp.settle(300);
        ((androidx.viewpager.widget.ViewPager) StartApp.view(home, "vp_asset_details")).setCurrentItem(2);
        StartApp.settle(300);
        CommercialApp.waitForText(CommercialApp.tab(home, "appointment_type", 3).requireView(), "SCH-0001");
        // The pending tab, appointment_type 1, no longer lists the schedule.
        assertEquals(null, CommercialApp.find(CommercialApp.tab(home, "appointment_type", 1).requireView(), "SCH-0001"));
    }

    @Test
    public void daysOfferedOnADeviceWithArabicDigitsAreSentInLatinDigits() throws Exception {
        JsonObject schedule = server.data().findById("schedules", 1);
        java.time.LocalDate today = java.time.LocalDate.now();
        schedule.addProperty("appointment_status", 1);
        schedule.addProperty("appointment_date", today.plusDays(3).toString());
        Activity home = CommercialApp.home();
        CommercialApp.openMore(home, "ASSIST_APPOINTMENT");
        android.view.View row = CommercialApp.waitForText(home, "SCH-0001");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = tapReschedule(home, row);
        Activity reschedule = StartApp.launch(started.intent.getComponent().getClassName(), started.intent);
        pickDay(reschedule, today.plusDays(2));
        StartApp.type(reschedule, "edt_comments", "Away that day");
        java.util.Locale locale = java.util.Locale.getDefault();
        // Only the submit runs under ar-EG; picking and typing happened in the device's own
        // locale.
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("ar-EG"));
        try {
            StartApp.click(reschedule, "btn_submit");
            long deadline = System.currentTimeMillis() + 10_000;
            while (schedule.get("appointment_status").getAsInt() == 1 && System.currentTimeMillis() < deadline) {
                StartApp.settle(100);
            }
        } finally {
            java.util.Locale.setDefault(locale);
        }
        // The offered day reaches the server in ISO form with Latin digits.
        assertEquals("[\"" + today.plusDays(2) + "\"]", schedule.get("appointment_date_range").toString());
    }

    @Test
    public void theOperatorPicksAnOfferedDayOfARescheduledAppointment() throws Exception {
        // The technician offered two and three days on instead of the asked four days on (what
        // "approve" 3 keeps).
        JsonObject schedule = server.data().findById("schedules", 1);
        java.time.LocalDate today = java.time.LocalDate.now();
        schedule.addProperty("appointment_status", 3);
        schedule.addProperty("appointment_date", today.plusDays(4).toString());
        com.google.gson.JsonArray offered = new com.google.gson.JsonArray();
        offered.add(today.plusDays(2).toString());
        offered.add(today.plusDays(3).toString());
        schedule.add("appointment_date_range", offered);

        // The screen lets the customer (role 5) pick one of the offered days.
        Activity home = CommercialApp.customerHome();
        CommercialApp.openMore(home, "ASSIST_APPOINTMENT");
        ((androidx.viewpager.widget.ViewPager) StartApp.view(home, "vp_asset_details")).setCurrentItem(2);
        StartApp.settle(300);
        android.view.View row = CommercialApp.waitForText(CommercialApp.tab(home, "appointment_type", 3).requireView(), "SCH-0001");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = tapReschedule(home, row);
        Activity reschedule = StartApp.launch(started.intent.getComponent().getClassName(), started.intent);

        // The offered days are expected as dd-MMM-yyyy in the default locale, joined by a comma
        // with no space.
        java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.getDefault());
        String days = today.plusDays(2).format(shown) + "," + today.plusDays(3).format(shown);
        long deadline = System.currentTimeMillis() + 10_000;
        android.widget.TextView offeredText = (android.widget.TextView) StartApp.view(reschedule, "tv_appointment_date");
        // Polls up to 10 seconds for the offered days label to end with both days once the
        // schedule has loaded.
        while (!offeredText.getText().toString().endsWith(days) && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        assertTrue(offeredText.getText().toString(), offeredText.getText().toString().endsWith(": " + days));
        // The calendar marks the offered days available ("2", drawn yellow).
        StartApp.settle(300);
        java.util.List<String> marks = new java.util.ArrayList<>();
        // Reads cells only from calendar fragments whose menu is visible, turning each cell's Date
        // into a LocalDate in the system zone to compare with the offered days.
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) reschedule).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.calendar2.CalendarFragment && fragment.isMenuVisible()) {
                for (com.symera.telranex.feature.utils.calendar.model.MonthModel cell : ((app.calendar2.CalendarFragment) fragment).getCells()) {
                    java.time.LocalDate day = cell.getDate().toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                    if (day.equals(today.plusDays(2)) || day.equals(today.plusDays(3))) {
                        marks.add(cell.getDaySelectStatus());
                    }
                }
            }
        }
        // Exactly two marks, both "2", means each offered day has one cell on the page read,
        // marked available.
        assertEquals(java.util.List.of("2", "2"), marks);

        // The later of the two offered days is picked.
        pickDay(reschedule, today.plusDays(3));
        StartApp.type(reschedule, "edt_comments", "The later day suits us");
        StartApp.click(reschedule, "btn_submit");
        deadline = System.currentTimeMillis() + 10_000;
        // Polls while the status is still 3, the rescheduled state.
        while (schedule.get("appointment_status").getAsInt() == 3 && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        // Picking an offered day sets the status back to 1 and makes the picked day the
        // appointment_date.
        assertEquals(1, schedule.get("appointment_status").getAsInt());
        assertEquals(today.plusDays(3).toString(), schedule.get("appointment_date").getAsString());
        StartApp.settle(300);
        assertTrue(reschedule.isFinishing());
    }
}
