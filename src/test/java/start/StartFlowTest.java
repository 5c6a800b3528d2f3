/*
 * Drives the app's start through its screens under Robolectric, with replies from the `server`
 * inherited from ServerCase: the splash leads to login, and a sign-in leads through whatever
 * screens follow to home. Each test then checks what the screens, the saved session or the
 * server's data show. loginScreen, signIn and home build on one another, so a test that needs home
 * calls home(signIn(PASSWORD)) and gets a screen whose dashboard has had time to ask the server.
 * Some tests change the server's company data before launching the splash, because the splash's
 * route and home's entries follow that data, and clickText and find locate views by their shown
 * text rather than by id.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartApp.EMAIL;
import static start.StartApp.HOME;
import static start.StartApp.LOGIN;
import static start.StartApp.PASSWORD;
import static start.StartApp.SPLASH;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.ServerCase;

/**
 * The start through the app's own screens against the stand-in server: splash, login, home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends ServerCase {
    /**
     * Full class names of screens the splash or home is expected to open; tests compare them with
     * getClass().getName() of the next activity.
     */
    private static final String CONTRACTS = "com.symera.telranex.feature.contract_management.activity.ContractManagementActivity";
    private static final String NOTIFICATIONS = "com.symera.telranex.feature.notification.activity.NotificationActivity";
    private static final String CREATE_TICKET = "com.symera.telranex.feature.ticket.activity.NewCreateTicketActivityy";

    /**
     * Launches the splash with no intent and waits up to 5 seconds for the screen it opens; with
     * no stored session that must be login, so the asserts fail the test early if the splash
     * opened nothing or went elsewhere.
     */
    private Activity loginScreen() throws Exception {
        Activity login = StartApp.next(StartApp.launch(SPLASH, null), 5_000);
        assertNotNull(login);
        assertEquals(LOGIN, login.getClass().getName());
        return login;
    }

    /**
     * Returns the login activity itself, not what it opens, so callers choose between following on
     * to home (home) and checking that nothing opened (next returning null).
     */
    private Activity signIn(String password) throws Exception {
        Activity login = loginScreen();
        StartApp.type(login, "edt_email_id", EMAIL);
        StartApp.type(login, "edt_password", password);
        StartApp.click(login, "btn_login");
        return login;
    }

    /** Follows the screens the activity opens until home; null when it does not get there. */
    private Activity home(Activity from) throws Exception {
        Activity screen = from;
        // Each step waits up to 10 seconds for the next started screen; a null from next ends the
        // loop, so a flow that stalls returns null instead of looping forever, and screens in
        // between are passed through unchecked.
        while (screen != null && !screen.getClass().getName().equals(HOME)) {
            screen = StartApp.next(screen, 10_000);
        }
        if (screen != null) {
            // The dashboard asks the server a second after it opens.
            StartApp.settle(2_500);
        }
        return screen;
    }

    @Test
    public void goodCredentialsLeadHomeWithTheServersDashboard() throws Exception {
        Activity home = home(signIn(PASSWORD));
        assertNotNull("home was not reached", home);
        // The first launch's dashboard asks the server nothing (AppSetup counts it as launch 1);
        // opening the dashboard again does.
        StartApp.openDashboard(home);

        // The sign-in reply must have been saved as the session; the expected ids are those of the
        // seeded user with id 1.
        SessionPrefs prefs = new SessionPrefs(context);
        assertTrue(prefs.isLoggedIn());
        assertEquals("1", prefs.getUserId());
        assertEquals(6, prefs.getRoleId());
        // The dashboard shows the signed-in user and, for a technician, the counts of the
        // schedules assigned to them that the server holds.
        List<String> texts = StartApp.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Tara Nolan"));
        // The expected count is worked out from the server's own schedules rather than fixed: rows
        // with assigned_to 1 (the user id checked above) and schedule_status 1 are those the
        // txt_value_new counter must show, so seed changes keep the test valid.
        long fresh = 0;
        for (com.google.gson.JsonElement item : server.data().list("schedules")) {
            JsonObject schedule = item.getAsJsonObject();
            if (schedule.get("assigned_to").getAsInt() == 1 && schedule.get("schedule_status").getAsInt() == 1) {
                fresh++;
            }
        }
        assertEquals(String.valueOf(fresh), ((android.widget.TextView) StartApp.view(home, "txt_value_new")).getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        // With a password the server rejects, next must return null within 3 seconds, so login
        // opened nothing, and no session may be saved.
        Activity login = signIn("not-the-password");
        assertNull(StartApp.next(login, 3_000));
        assertFalse(login.isFinishing());
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionPrefs(context).isLoggedIn());
    }

    @Test
    public void emptyEmailGetsItsMessageAndNothingIsSent() throws Exception {
        // The email field stays empty; only the password is typed.
        Activity login = loginScreen();
        StartApp.type(login, "edt_password", PASSWORD);
        StartApp.click(login, "btn_login");
        // The message comes from the app's string resources and must appear both as the toast and
        // as the email field's error.
        String message = context.getString(R.string.login_enter_email);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(message, String.valueOf(((android.widget.EditText) StartApp.view(login, "edt_email_id")).getError()));
        // A short wait is enough here; a null next only shows that login opened no screen.
        assertNull(StartApp.next(login, 1_000));
    }

    @Test
    public void aStoredSessionSkipsLogin() throws Exception {
        // The session a sign-in stored before.
        home(signIn(PASSWORD));
        // The session stored by the sign-in above is still there, so this launch of the splash
        // must go straight to HOME.
        Activity screen = StartApp.launch(SPLASH, null);
        Activity next = StartApp.next(screen, 5_000);
        assertNotNull(next);
        assertEquals(HOME, next.getClass().getName());
    }

    @Test
    public void theMoreSheetListsTheEntriesTheStartUpDataEnables() throws Exception {
        // The features are set on the server before sign-in so the start-up data the app receives
        // carries them: amc at 1 must show its entry, visitor management at 0 must hide it, and
        // customer support must be listed as well.
        JsonObject features = server.data().object("company").getAsJsonObject("features");
        features.addProperty("features_amc_management", 1);
        features.addProperty("features_visitor_management", 0);
        Activity home = home(signIn(PASSWORD));
        assertNotNull("home was not reached", home);

        ((com.google.android.material.bottomnavigation.BottomNavigationView) StartApp.view(home, "bottom_navigation"))
                .setSelectedItemId(R.id.menu_more);
        // Selecting the More item shows the sheet as a dialog; the 300 ms settle lets its entries
        // be laid out before their texts are collected.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        StartApp.settle(300);
        List<String> entries = StartApp.texts(sheet.getWindow().getDecorView());
        // Entries are compared with the localized strings from AssistUtils, so the test follows
        // the app's current texts.
        assertTrue(entries.toString(), entries.contains(AssistUtils.Companion.getLocalizedString(context, "ASSIST_AMC")));
        assertFalse(entries.toString(), entries.contains(AssistUtils.Companion.getLocalizedString(context, "ASSIST_VISITOR_MANAGEMENT")));
        assertTrue(entries.toString(), entries.contains(AssistUtils.Companion.getLocalizedString(context, "ASSIST_CUSTOMER_SUPPORT")));
    }

    @Test
    public void theSplashSendsASignedInUserWhereTheServerAndTheIntentSay() throws Exception {
        // Signing in first stores a session, so the later launches route a signed-in user.
        home(signIn(PASSWORD));
        // Contracts not in order: the contract documents come first.
        server.data().object("company").addProperty("contractflag", false);
        Activity next = StartApp.next(StartApp.launch(SPLASH, null), 5_000);
        assertEquals(CONTRACTS, next.getClass().getName());
        // Removing the flag restores the company data the sign-in saw, so only the intent's
        // is_from_notification extra differs for the second launch.
        server.data().object("company").remove("contractflag");
        // Opened from a notification: the notification list.
        next = StartApp.next(StartApp.launch(SPLASH, new Intent().putExtra("is_from_notification", 1)), 5_000);
        assertEquals(NOTIFICATIONS, next.getClass().getName());
    }

    @Test
    public void aStartUpReplyLackingAKeySendsTheUserToLogin() throws Exception {
        home(signIn(PASSWORD));
        // A company without the FMSS labels: the start-up reply has no "fmss".
        server.data().object("company").remove("fmss");
        // Login is expected even though a session is stored.
        Activity next = StartApp.next(StartApp.launch(SPLASH, null), 5_000);
        assertNotNull(next);
        assertEquals(LOGIN, next.getClass().getName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesHome() throws Exception {
        Activity home = home(signIn(PASSWORD));
        String message = AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_CLICK_BACK_AGAIN_TO_EXIT");
        // The first press only shows the toast and keeps home open.
        home.onBackPressed();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // After two seconds the first press is forgotten.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_100));
        // With the first press forgotten, this one counts as a first press again, so home stays
        // and only the immediate next press finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Home's "more" sheet -> Customer support; the support dialog's view. */
    private View customerSupport(Activity home) throws InterruptedException {
        clickText(StartApp.moreSheet(home).getWindow().getDecorView(),
                AssistUtils.Companion.getLocalizedString(context, "ASSIST_CUSTOMER_SUPPORT"));
        // The 300 ms settle lets the support dialog show, so getLatestDialog returns it rather
        // than the more sheet.
        StartApp.settle(300);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void customerSupportFromTheMoreSheetMailsTheSupportAddress() throws Exception {
        Activity home = home(signIn(PASSWORD));
        View support = customerSupport(home);
        clickText(support, AssistUtils.Companion.getLocalizedString(context, "ASSIST_MAIL"));
        // Robolectric records started activities instead of launching them, so the mail action's
        // intent is read back here.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertNotNull(mail);
        // The support address the start-up data gave.
        assertEquals("mailto:support@example.com", String.valueOf(mail.getData()));
    }

    @Test
    public void customerSupportsMailOnADeviceWithoutAMailAppLeavesHomeOpen() throws Exception {
        Activity home = home(signIn(PASSWORD));
        View support = customerSupport(home);
        // No installed app handles a mailto: address.
        shadowOf((android.app.Application) context).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so getting past this click means the app handled the failure itself.
        clickText(support, AssistUtils.Companion.getLocalizedString(context, "ASSIST_MAIL"));
        StartApp.settle(300);
        assertFalse(home.isFinishing());
    }

    @Test
    public void aRegisteredUserCreatesATicketFromTheBarAndTheFab() throws Exception {
        // Both entry points are checked on one home: the bottom bar's create-ticket item and the
        // floating button must be shown, and each must open the create-ticket screen within 3
        // seconds.
        Activity home = home(signIn(PASSWORD));
        View tab = StartApp.view(home, "bottom_navigation").findViewById(R.id.menu_create_ticket);
        assertTrue(tab.isShown());
        tab.performClick();
        assertEquals(CREATE_TICKET, StartApp.next(home, 3_000).getClass().getName());
        View fab = StartApp.view(home, "fab_create_ticket");
        assertTrue(fab.isShown());
        fab.performClick();
        assertEquals(CREATE_TICKET, StartApp.next(home, 3_000).getClass().getName());
    }

    /** Clicks the nearest view that listens for clicks around the visible text. */
    private static void clickText(View root, String text) {
        // The text often sits on a child view while the listener is on its row, so the walk climbs
        // the parents until one has a click listener.
        View view = find(root, text);
        assertNotNull(text + " is not shown", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling the main looper runs what the click posted before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order: returns the first TextView, buttons included since they
     * are TextViews, whose text equals the target exactly, or null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) view).getText()))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
