/*
 * Drives the visitor management screens under Robolectric against the server from ServerCase,
 * whose visitor_requests records each test seeds or edits before opening a screen and reads back
 * after acting to see what the app saved. Most tests go through visitorManagement, which opens the
 * screen from home's more sheet, and rows, which finds a RecyclerView and lays it out so its row
 * texts can be read and clicked. bensDetails sets visit 2's status, filters the list by a status
 * label and opens that visit's details. pickPhoto and pickTime drive the gallery result and the
 * material time picker inside the new request's steps.
 */
package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.StartApp;
import standin.ServerCase;

/**
 * Visitor management from home's "more" sheet: the approval list and a request confirmed from
 * its details (a comment required first), a visit in progress extended (its status offers extend
 * and close instead), the list's status filter, and the user's own requests
 * with a visitor's badge; the host picked for the list (SelectBottomSheetDialogFragment); a new request's first step from the list's add item (its fields
 * required) and its second, the photo (required, then picked and uploaded with the request), up to
 * the third's required host; a whole new request, its meeting picked in the date and time pickers,
 * submitted, closed with the last page's OK and then listed for its host; an admin's approval list
 * (the requests to meet the admin).
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorScreensTest extends ServerCase {
    /**
     * Returns the record the server holds, so properties added here before a screen opens are what
     * the app loads, and reads after an action show what the app saved.
     */
    private JsonObject visit(int id) {
        return server.data().findById("visitor_requests", id);
    }

    /**
     * Opens the screen from home's more sheet, checks its activity by simple class name, then
     * gives the list a second to load before any test reads it.
     */
    private Activity visitorManagement() throws Exception {
        Activity screen = PeopleApp.more(PeopleApp.home(), "Visitor management");
        assertEquals("VisitorManagement", screen.getClass().getSimpleName());
        StartApp.settle(1_000);
        return screen;
    }

    /**
     * The list under root (the one with the id, or the first when idRes is 0), laid out on a
     * phone-sized area so its rows are bound.
     */
    static RecyclerView rows(View root, int idRes) {
        // An idRes of 0 takes the first RecyclerView found depth-first by firstList; the layout
        // pass is what binds rows before their texts are read.
        RecyclerView rows = idRes != 0 ? root.findViewById(idRes) : firstList(root);
        StartApp.layOut(rows);
        return rows;
    }

    /**
     * Confirming a pending request: a missing comment is refused first, then the meeting clash is
     * raised as a dialog, and only its OK saves the new status.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pendingRequestIsConfirmedFromTheApprovalList() throws Exception {
        // The host's approved visit (Ben's) overlaps Asha's meeting.
        visit(2).addProperty("meeting_date", "2026-12-20");
        visit(2).addProperty("time_from", "10:30");
        visit(2).addProperty("time_to", "11:30");
        // The meeting is changed before the screen opens, so the loaded data already holds the
        // overlap.
        Activity screen = visitorManagement();
        // At a phone's size the list takes the height under the bar and draws its rows.
        assertTrue(StartApp.onScreen(screen, screen.findViewById(R.id.item_list)));
        // Checked on the list as drawn, before rows() lays it out again.
        assertTrue(((RecyclerView) screen.findViewById(R.id.item_list)).getChildCount() > 0);
        RecyclerView list = rows(screen.findViewById(R.id.frame_container), R.id.item_list);
        List<String> texts = StartApp.texts(list);
        assertTrue(texts.toString(), texts.toString().contains("Asha"));

        // Clicks the first row text holding the visitor's first name; get() fails the test if no
        // row has it.
        PeopleApp.clickText(list, texts.stream().filter(t -> t.contains("Asha")).findFirst().get());
        Activity details = StartApp.next(screen, 5_000);
        assertNotNull(details);
        assertEquals("VMApproveDetailsActivity", details.getClass().getSimpleName());
        // The details arrive after the activity starts, so this waits for the request id to appear
        // before reading the screen.
        StartApp.waitFor(() -> StartApp.texts(details.getWindow().getDecorView()).toString().contains("VR-0001"));
        assertTrue(StartApp.texts(details.getWindow().getDecorView()).toString().contains("VR-0001"));
        // Under "To meet", the host's name and designation.
        for (String id : new String[]{"txt_contact_person_name", "txt_contact_email"}) {
            assertTrue(id, StartApp.onScreen(details, StartApp.view(details, id)));
        }
        // The contact block's texts in order: the host's name, then the designation.
        assertEquals(java.util.Arrays.asList("Tara Nolan", "Technician"), StartApp.texts(StartApp.view(details, "cl_contact_person")));

        // Pressed with an empty comment: the comment prompt toast comes up and the server's record
        // stays untouched.
        StartApp.click(details, "btn_right");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), ShadowToast.getTextOfLatestToast());
        // 47 is the status visit 1 is seeded with, and it must stay so until the confirmation goes
        // through.
        assertEquals(47, visit(1).get("status").getAsInt());

        StartApp.type(details, "edt_comments", "Welcome");
        StartApp.click(details, "btn_right");
        // The clash is asked about first; the host's OK confirms anyway, approved as the gate
        // checks visits in (53).
        PeopleTestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog clash = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Still 47 while the clash dialog is open: nothing is saved before its positive button.
        assertEquals(47, visit(1).get("status").getAsInt());
        clash.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        PeopleTestServer.waitFor(() -> visit(1).get("status").getAsInt() == 53);
    }

    /**
     * At first the list lacks visit 2's visitor; picking the approved label in the filter dialog
     * reloads the list with that visitor and without visit 1's.
     */
    @Test
    public void statusFilterShowsThatStatusRequests() throws Exception {
        Activity screen = visitorManagement();
        assertFalse(StartApp.texts(rows(screen.findViewById(R.id.frame_container), R.id.item_list)).toString().contains("Ben"));

        // The filter menu item opens a dialog whose own item_list holds the status labels.
        shadowOf(screen).clickMenuItem(R.id.menu_filter);
        StartApp.settle(300);
        // The filter sheet is the latest dialog, and its options list shares the item_list id with
        // the screen's list.
        RecyclerView filters = rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.item_list);
        PeopleApp.clickText(filters, AssistUtils.Companion.getLocalizedString(context, "ASSIST_APPROVED"));
        StartApp.settle(1_000);
        // The screen's list read again after the reload, as one string for the contains checks.
        String shown = StartApp.texts(rows(screen.findViewById(R.id.frame_container), R.id.item_list)).toString();
        assertTrue(shown, shown.contains("Ben"));
        assertFalse(shown, shown.contains("Asha"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void myRequestOpensTheVisitorsBadge() throws Exception {
        // A rescheduled visit (51) shows its QR code on the badge.
        visit(2).addProperty("status", 51);
        // The status is set before the screen opens, so the my-request tab lists the visit with
        // it.
        Activity screen = visitorManagement();
        PeopleApp.clickText(screen.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(context, "ASSIST_MY_REQUEST"));
        StartApp.settle(1_000);
        RecyclerView list = rows(screen.findViewById(R.id.frame_container), R.id.item_list);
        // orElse(null) lets a missing row fail at assertNotNull with the list's texts as its
        // message, rather than with an exception.
        String ben = StartApp.texts(list).stream().filter(t -> t.contains("Ben")).findFirst().orElse(null);
        assertNotNull(StartApp.texts(list).toString(), ben);

        PeopleApp.clickText(list, ben);
        Activity badge = StartApp.next(screen, 5_000);
        assertNotNull(badge);
        assertEquals("VisitorBadgeDetailsActivity", badge.getClass().getSimpleName());
        StartApp.settle(500);
        String texts = StartApp.texts(badge.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("Ben"));
        android.widget.ImageView qr = badge.findViewById(R.id.iv_qr_code);
        assertEquals(View.VISIBLE, qr.getVisibility());
        // The cast also checks that the QR image was set as a bitmap drawable.
        assertNotNull(((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap());

        // The badge is drawn at a phone's size, so Share hands its picture to the chooser.
        View share = StartApp.view(badge, "ll_share");
        assertTrue(StartApp.onScreen(badge, share));
        assertTrue(StartApp.onScreen(badge, StartApp.view(badge, "ll_close")));
        share.performClick();
        // Share starts a chooser rather than a send directly; the send intent sits in the
        // chooser's EXTRA_INTENT.
        android.content.Intent chooser = shadowOf(badge).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        // Its EXTRA_STREAM must carry the badge picture for the share to have content.
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(android.content.Intent.EXTRA_STREAM));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void myRequestsBringTheirNextPageAtTheEndOfTheList() throws Exception {
        // Twelve requests of the user's: ten come on the first page, two on the second.
        for (int i = 0; i < 11; i++) {
            // Eleven deep copies of visit 2 plus visit 2 itself make twelve; copying keeps the
            // copies from sharing one record. For i = 0 the copy gets id 100 and request id
            // VR-0110, for i = 10 id 110 and VR-0120.
            JsonObject more = visit(2).deepCopy();
            more.addProperty("id", 100 + i);
            // Request ids stay distinct, so each copy shows as its own row.
            more.addProperty("request_id", "VR-01" + (10 + i));
            more.addProperty("first_name", "Guest" + i);
            server.data().list("visitor_requests").add(more);
        }
        Activity screen = visitorManagement();
        PeopleApp.clickText(screen.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(context, "ASSIST_MY_REQUEST"));
        StartApp.settle(1_000);
        RecyclerView list = rows(screen.findViewById(R.id.frame_container), R.id.item_list);
        // A fifteen-second wall-clock limit, so a second page that never comes fails at the count
        // check rather than looping forever.
        long deadline = System.currentTimeMillis() + 15_000;
        while (list.getAdapter().getItemCount() < 12 && System.currentTimeMillis() < deadline) {
            // Scrolling to the last loaded row each pass is what reaches the end of the list;
            // layOut and settle let that pass bind rows and take in a reply.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StartApp.layOut(list);
            StartApp.settle(100);
        }
        // Twelve means both pages arrived and nothing was added twice.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void newRequestsVisitorAndPhotoAreKeptStepByStep() throws Exception {
        // New request steps: the first step's fields are checked before anything is created, the
        // second wants a photo, the third a host.
        Activity screen = visitorManagement();
        // The add item (shown when the session may add visitor requests) opens the request's steps.
        assertTrue(((androidx.appcompat.widget.Toolbar) StartApp.view(screen, "tool_bar")).getMenu().findItem(R.id.add_menu).isVisible());
        // The add item opens the request activity through the toolbar's menu, as a tap would.
        shadowOf(screen).clickMenuItem(R.id.add_menu);
        Activity request = StartApp.next(screen, 5_000);
        assertNotNull(request);
        assertEquals("VMAppointmentReqActivity", request.getClass().getSimpleName());
        StartApp.settle(1_000);
        // Counted before the first step, so the new record is read at index before.
        int before = server.data().list("visitor_requests").size();
        // At a phone's size the step row, the first step's form and Next all show.
        for (String id : new String[]{"stepsIndicator", "edt_first_name", "edt_company_name", "btn_right"}) {
            assertTrue(id, StartApp.onScreen(request, StartApp.view(request, id)));
        }

        StartApp.type(request, "edt_first_name", "Mira");
        StartApp.type(request, "edt_last_name", "Das");
        StartApp.type(request, "edt_phone_number", "9000000009");
        // Next with the company field empty: the error shows on tf_company_name.
        StartApp.click(request, "btn_right");
        com.google.android.material.textfield.TextInputLayout company =
                (com.google.android.material.textfield.TextInputLayout) StartApp.view(request, "tf_company_name");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_ENTER_COMPANY_NAME"), String.valueOf(company.getError()));
        StartApp.settle(300);
        // After a settle, the count is unchanged, so the invalid first step sent nothing.
        assertEquals(before, server.data().list("visitor_requests").size());

        StartApp.type(request, "edt_company_name", "Das Metals");
        StartApp.click(request, "btn_right");
        // A complete first step appends one record, which the later checks read by reference.
        PeopleTestServer.waitFor(() -> server.data().list("visitor_requests").size() == before + 1);
        JsonObject created = server.data().list("visitor_requests").get(before).getAsJsonObject();
        assertEquals("Mira", created.get("first_name").getAsString());
        assertEquals("Das Metals", created.get("company").getAsString());

        StartApp.settle(500);
        // The photo step refuses Next until a photo is picked, shown as a toast.
        StartApp.click(request, "btn_right");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_ADD_PHOTO"), ShadowToast.getTextOfLatestToast());

        // The visitor's photo picked from the gallery, then Next uploads it with the request.
        pickPhoto(request);
        // The upload counts only once the record holds a non-empty photo value.
        PeopleTestServer.waitFor(() -> created.has("photo") && !created.get("photo").getAsString().isEmpty());

        // The third step, whom to meet, wants its host first.
        StartApp.settle(500);
        StartApp.click(request, "btn_right");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_SELECT_CONTACT_PERSON"),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) StartApp.view(request, "tf_contact_person")).getError()));
    }

    /** The second step: the visitor's photo picked from the gallery, then Next. */
    private void pickPhoto(Activity request) throws Exception {
        // A real 64 by 64 PNG in the cache dir, so the gallery result points to a file that can be
        // read and uploaded.
        java.io.File picture = new java.io.File(context.getCacheDir(), "visitor.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        StartApp.click(request, "btn_add_photo");
        // The photo button must start a pick for result with ACTION_GET_CONTENT; its intent is the
        // one answered below.
        android.content.Intent pick = shadowOf(request).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answered with RESULT_OK and the file's URI as data, as a gallery would return it.
        shadowOf(request).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        StartApp.settle(300);
        StartApp.click(request, "btn_right");
    }

    @Test
    public void newRequestIsSubmittedWithThePickedMeetingDateAndTime() throws Exception {
        Activity screen = visitorManagement();
        shadowOf(screen).clickMenuItem(R.id.add_menu);
        Activity request = StartApp.next(screen, 5_000);
        StartApp.settle(1_000);
        // The record count before the first step, as in the step test above.
        int before = server.data().list("visitor_requests").size();
        StartApp.type(request, "edt_first_name", "Omar");
        StartApp.type(request, "edt_last_name", "Said");
        StartApp.type(request, "edt_phone_number", "9000000010");
        StartApp.type(request, "edt_company_name", "Said Cooling");
        StartApp.click(request, "btn_right");
        PeopleTestServer.waitFor(() -> server.data().list("visitor_requests").size() == before + 1);
        JsonObject created = server.data().list("visitor_requests").get(before).getAsJsonObject();
        StartApp.settle(500);
        pickPhoto(request);
        PeopleTestServer.waitFor(() -> created.has("photo"));
        StartApp.settle(500);

        // Whom to meet: the host and the purpose from their sheets, a week ahead from 10:30 to 11:15.
        StartApp.click(request, "edt_contact_person");
        StartApp.settle(300);
        // The host and purpose sheets are the latest dialogs; each is picked by the text of its
        // row.
        PeopleApp.clickText(rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.item_list), "Tara Nolan");
        StartApp.click(request, "edt_purpose");
        StartApp.settle(300);
        PeopleApp.clickText(rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.item_list), "Maintenance");

        StartApp.click(request, "edt_appointment_date");
        StartApp.settle(300);
        // The date picker is found by its date_picker tag on the activity's own fragment manager.
        View dates = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) request)
                .getSupportFragmentManager().findFragmentByTag("date_picker")).getDialog().getWindow().getDecorView();
        // The header toggle switches the picker from the calendar to text input, so a date can be
        // typed.
        dates.findViewById(R.id.mtrl_picker_header_toggle).performClick();
        StartApp.settle(300);
        java.util.TimeZone utc = java.util.TimeZone.getTimeZone("UTC");
        // Seven days from today in UTC, the zone the material date picker's selection uses.
        java.util.Calendar day = java.util.Calendar.getInstance(utc);
        day.add(java.util.Calendar.DAY_OF_MONTH, 7);
        // Hours, minutes and seconds are cleared, then milliseconds below, so the date is the
        // day's start in UTC.
        day.set(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH), 0, 0, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        // Typed in the picker's text field, in its own (short, locale) format.
        java.text.SimpleDateFormat typed = new java.text.SimpleDateFormat(((java.text.SimpleDateFormat) java.text.DateFormat
                .getDateInstance(java.text.DateFormat.SHORT)).toLocalizedPattern().replaceAll("\\s+", ""));
        // Formatted in UTC too, so the typed day matches the calendar's day.
        typed.setTimeZone(utc);
        // The picker's text field is the first EditText in its dialog.
        firstEditText(dates).setText(typed.format(day.getTime()));
        dates.findViewById(R.id.confirm_button).performClick();
        StartApp.settle(300);

        pickTime(request, "edt_from_time", "10", "30");
        pickTime(request, "edt_to_time", "11", "15");
        StartApp.click(request, "btn_right");
        // The server is expected to hold the same day as yyyy-MM-dd.
        String meetingDate = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        PeopleTestServer.waitFor(() -> created.has("meeting_date"));
        assertEquals(meetingDate, created.get("meeting_date").getAsString());
        assertEquals("10:30", created.get("time_from").getAsString());
        assertEquals("11:15", created.get("time_to").getAsString());
        assertEquals("Maintenance", created.get("purpose_name").getAsString());

        // The tools carried, then the terms agreed and the request submitted.
        StartApp.settle(500);
        ((android.widget.CheckBox) StartApp.view(request, "cb_tools_carried")).setChecked(true);
        StartApp.type(request, "edt_tools_name", "Gauge set");
        StartApp.type(request, "edt_tools_desc", "R410A");
        StartApp.click(request, "btn_tools_add");
        StartApp.click(request, "btn_right");
        PeopleTestServer.waitFor(() -> created.get("toolscarried").getAsJsonArray().size() == 1);
        StartApp.settle(500);
        ((android.widget.CheckBox) StartApp.view(request, "cb_terms_condition")).setChecked(true);
        StartApp.click(request, "btn_right");
        // Agreeing to the terms and pressing Next submits the request, which then carries status
        // 47, the same value the seeded pending request starts with.
        PeopleTestServer.waitFor(() -> created.get("status").getAsInt() == 47);
        // The last page's OK closes the request, handing the lists RESULT_OK.
        StartApp.settle(500);
        StartApp.click(request, "btn_right");
        // The last page's button finishes the request activity with RESULT_OK.
        assertTrue(request.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());

        // Back on the list, the approval tab opened again lists it for its host (the signed-in user).
        PeopleApp.clickText(screen.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(context, "ASSIST_MY_REQUEST"));
        PeopleApp.clickText(screen.getWindow().getDecorView(), AssistUtils.Companion.getLocalizedString(context, "ASSIST_APPROVAL_REQUEST"));
        StartApp.settle(1_000);
        String shown = StartApp.texts(rows(screen.findViewById(R.id.frame_container), R.id.item_list)).toString();
        assertTrue(shown, shown.contains("Omar"));
    }

    /** The time field's picker (the step's own, on its fragment's manager), typed in its keyboard mode. */
    private static void pickTime(Activity request, String field, String hour, String minute) throws Exception {
        StartApp.click(request, field);
        StartApp.settle(300);
        // The time picker belongs to the WhomToMeetFragment step, so it is looked up on that
        // fragment's child manager, not the activity's; get() fails if the step is not attached.
        androidx.fragment.app.Fragment step = ((androidx.fragment.app.FragmentActivity) request).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof app.visitor.approval.WhomToMeetFragment).findFirst().get();
        // Found by its duration_picker tag on that child manager.
        View times = ((androidx.fragment.app.DialogFragment) step.getChildFragmentManager().findFragmentByTag("duration_picker"))
                .getDialog().getWindow().getDecorView();
        // The mode button switches the material time picker to keyboard input, so the hour and
        // minute can be typed.
        times.findViewById(R.id.material_timepicker_mode_button).performClick();
        StartApp.settle(100);
        // Each input layout's first EditText takes the typed value, and OK then applies both.
        firstEditText(times.findViewById(R.id.material_hour_text_input)).setText(hour);
        firstEditText(times.findViewById(R.id.material_minute_text_input)).setText(minute);
        times.findViewById(R.id.material_timepicker_ok_button).performClick();
        StartApp.settle(300);
    }

    /**
     * Depth-first: returns the view itself when it is an EditText, else the first match among its
     * children in order, or null when there is none.
     */
    private static android.widget.EditText firstEditText(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hostPickedForTheListShowsThatHostsRequests() throws Exception {
        Activity screen = visitorManagement();
        // The host field on the list screen opens the host sheet.
        screen.findViewById(R.id.edt_contact_person).performClick();
        StartApp.settle(500);
        RecyclerView hosts = rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.item_list);
        PeopleApp.clickText(hosts, "Arun Mehta");
        StartApp.settle(1_000);
        // The picked host's name shows in the field after the list reloads.
        assertEquals("Arun Mehta", ((android.widget.TextView) screen.findViewById(R.id.edt_contact_person)).getText().toString());
        // Both seeded requests are for Tara: Arun has none.
        assertEquals(View.GONE, screen.findViewById(R.id.item_list).getVisibility());
    }

    @Test
    public void anAdminsApprovalListHoldsTheRequestsToMeetThem() throws Exception {
        // A copy of visit 1 with its own id and visitor name, asked for host 2, the user the admin
        // sign-in below expects to meet.
        JsonObject forArun = visit(1).deepCopy();
        forArun.addProperty("id", 3);
        forArun.addProperty("first_name", "Chen");
        forArun.addProperty("fk_host_id", 2);
        server.data().list("visitor_requests").add(forArun);
        // Signing in with the admin credentials gives the admin's approval list.
        Activity screen = PeopleApp.more(StartApp.home("admin@example.com", "admin123"), "Visitor management");
        StartApp.settle(1_000);
        String shown = StartApp.texts(rows(screen.findViewById(R.id.frame_container), R.id.item_list)).toString();
        assertTrue(shown, shown.contains("Chen"));
        // Visit 1 keeps its host, so it stays off the admin's list.
        assertFalse(shown, shown.contains("Asha"));
    }

    /** A cancelled visit offers no action: the status block and its buttons are hidden with their containers. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cancelledVisitOffersNoAction() throws Exception {
        // Status 49 is reached through the filter labelled by the ASSIST_INVITE key; the details
        // open but offer no action.
        Activity details = bensDetails(49, "ASSIST_INVITE");
        assertTrue(StartApp.onScreen(details, StartApp.view(details, "txt_visitor_name")));
        for (String id : new String[]{"btn_right", "edt_comments", "edt_appointment_date", "ms_update_status"}) {
            // isShown is false when the view or any ancestor is not visible, so hiding a container
            // counts.
            assertFalse(id, StartApp.view(details, id).isShown());
        }
    }

    /** Ben's visit in that status, found through the list's filter of that label key: its details. */
    private Activity bensDetails(int status, String filterKey) throws Exception {
        // Set before the screen opens, so the filtered list loads the visit with this status.
        visit(2).addProperty("status", status);
        Activity screen = visitorManagement();
        shadowOf(screen).clickMenuItem(R.id.menu_filter);
        StartApp.settle(300);
        PeopleApp.clickText(rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.item_list),
                AssistUtils.Companion.getLocalizedString(context, filterKey));
        StartApp.settle(1_000);
        RecyclerView list = rows(screen.findViewById(R.id.frame_container), R.id.item_list);
        // The first row holding visit 2's visitor name opens its details; get() fails if the
        // filter left none.
        PeopleApp.clickText(list, StartApp.texts(list).stream().filter(t -> t.contains("Ben")).findFirst().get());
        Activity details = StartApp.next(screen, 5_000);
        assertNotNull(details);
        StartApp.settle(500);
        return details;
    }

    /**
     * Same depth-first search as firstEditText, for the first RecyclerView, or null.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void visitInProgressOffersExtendInsteadOfConfirm() throws Exception {
        // Status 55 is listed under the checked-in filter; its details show Extend and no Confirm.
        Activity details = bensDetails(55, "ASSIST_CHECKED_IN");
        List<String> texts = StartApp.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(AssistUtils.Companion.getLocalizedString(context, "ASSIST_EXTEND")));
        assertFalse(texts.toString(), texts.contains(AssistUtils.Companion.getLocalizedString(context, "ASSIST_CONFIRM")));

        StartApp.type(details, "edt_comments", "Running late");
        StartApp.click(details, "btn_right");
        // Extending with a comment changes the stored status from 55 to 56.
        PeopleTestServer.waitFor(() -> visit(2).get("status").getAsInt() == 56);
    }
}
