package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.StartApp;
import standin.ServerCase;

/**
 * Profile and settings from the dashboard's user card: the profile's edit kept by the server (and
 * its required fields), an unverified number verified with the code the server sends
 * (MobileVerificationDialog), sign out back to login, the password change from the profile's menu,
 * and the settings' notification switch, language (the app restarts in it) and the availability
 * (a leave) they open.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest extends ServerCase {
    /**
     * The record is looked up on each call rather than kept in a field, so every waitFor condition
     * reads it again.
     */
    private JsonObject tech() {
        return server.data().userByEmail(StartApp.EMAIL);
    }

    /**
     * This overload starts from the seeded technician's home; the other takes a home already
     * reached by a different sign-in, as the leave test needs.
     */
    private Activity profile() throws Exception {
        return profile(PeopleApp.home());
    }

    private Activity profile(Activity home) throws Exception {
        Activity profile = PeopleApp.open(home, "cl_user");
        assertEquals("ProfileActivity", profile.getClass().getSimpleName());
        // The settle lets the profile's data load before the test reads or types into its fields.
        StartApp.settle(500);
        return profile;
    }

    /** Taps an item of the profile's toolbar menu and launches the screen it opens, if any. */
    private static Activity menu(Activity profile, int itemId, boolean opens) throws Exception {
        ((BaseActivity) profile).toolbar.getMenu().performIdentifierAction(itemId, 0);
        // The settle lets the menu action run. When opens is false the result is null, for items
        // such as logout that show a dialog instead of a screen.
        StartApp.settle(100);
        return opens ? StartApp.next(profile, 5_000) : null;
    }

    /**
     * The phone-sized qualifiers make the onScreen checks mean visible on a phone screen, not on
     * Robolectric's default size.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void editedProfileIsKeptByTheServer() throws Exception {
        Activity profile = profile();
        assertTrue(StartApp.texts(profile.getWindow().getDecorView()).contains("Tara"));
        assertTrue(StartApp.onScreen(profile, StartApp.view(profile, "fab_save")));
        assertTrue(StartApp.onScreen(profile, StartApp.view(profile, "edt_address")));
        // Each field's hint sits on its enclosing TextInputLayout, so the loop climbs parents from
        // the edit box until it finds one and checks that its hint is not blank.
        for (String field : new String[]{"edt_user_login_name", "edt_first_name", "edt_last_name", "edt_company_name", "edt_email", "edt_phone", "edt_address"}) {
            android.view.View box = StartApp.view(profile, field);
            while (!(box instanceof com.google.android.material.textfield.TextInputLayout)) {
                box = (android.view.View) box.getParent();
            }
            assertFalse(field, String.valueOf(((com.google.android.material.textfield.TextInputLayout) box).getHint()).isBlank());
        }
        StartApp.type(profile, "edt_first_name", "Tamsin");
        StartApp.type(profile, "edt_address", "7 Quay Street");
        StartApp.click(profile, "fab_save");
        // Waiting on the first name covers the whole save; the address from the same request is
        // then checked once.
        PeopleTestServer.waitFor(() -> "Tamsin".equals(tech().get("firstname").getAsString()));
        assertEquals("7 Quay Street", tech().get("address").getAsString());
    }

    @Test
    public void emptyRequiredFieldGetsTheCodesMessage() throws Exception {
        Activity profile = profile();
        // Two spaces count as empty. The save shows the fill-all-fields toast, and after the
        // settle the address on the server is still not blank.
        StartApp.type(profile, "edt_address", "  ");
        StartApp.click(profile, "fab_save");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"),
                ShadowToast.getTextOfLatestToast());
        StartApp.settle(300);
        assertFalse(tech().get("address").getAsString().isBlank());
    }

    @Test
    public void signOutLeadsToLoginAndEndsTheSession() throws Exception {
        Activity profile = profile();
        String token = new SessionPrefs(context).getAuthToken();
        menu(profile, R.id.menu_logout, false);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The positive button of the confirm dialog is the one that signs out.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = StartApp.next(profile, 5_000);
        assertNotNull(login);
        assertEquals(StartApp.LOGIN, login.getClass().getName());
        assertNull(server.data().userForToken(token));
        assertFalse(new SessionPrefs(context).isLoggedIn());
    }

    @Test
    public void passwordChangedFromTheProfileMenuSignsInAgain() throws Exception {
        // Three attempts on one screen. First, a new password equal to the current one gives a
        // toast before any confirm value is typed. Second, a wrong current password gives the
        // server's error and leaves the password unchanged. Third, the correct current password
        // with the new and confirm values from the second round leads to login with the new
        // password stored.
        Activity change = menu(profile(), R.id.menu_changepassword, true);
        assertEquals("ChangePasswordActivity", change.getClass().getSimpleName());
        StartApp.type(change, "edt_current_password", StartApp.PASSWORD);
        StartApp.type(change, "edt_new_password", StartApp.PASSWORD);
        StartApp.click(change, "btn_update");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_NEW_PASSWORD_SHOULD_NOT_BE_SAME_AS_CURRENT_PASSWORD"),
                ShadowToast.getTextOfLatestToast());

        StartApp.type(change, "edt_current_password", "not-the-password");
        StartApp.type(change, "edt_new_password", "Harbour9");
        StartApp.type(change, "edt_confirm_password", "Harbour9");
        StartApp.click(change, "btn_update");
        // This message is the server's reply text, so it is waited for rather than read right
        // after the click.
        PeopleTestServer.waitFor(() -> "Current password is incorrect".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(StartApp.PASSWORD, tech().get("password").getAsString());

        StartApp.type(change, "edt_current_password", StartApp.PASSWORD);
        StartApp.click(change, "btn_update");
        Activity login = StartApp.next(change, 5_000);
        assertNotNull(login);
        assertEquals(StartApp.LOGIN, login.getClass().getName());
        assertEquals("Harbour9", tech().get("password").getAsString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void settingsEmailSwitchIsKeptByTheServer() throws Exception {
        Activity settings = menu(profile(), R.id.menu_settings, true);
        assertEquals("SettingsActivity", settings.getClass().getSimpleName());
        StartApp.settle(500);
        // The switch starts unchecked, and one click turns it on. The server's email_preference
        // becomes 1 and the prefs flag follows.
        CompoundButton email = (CompoundButton) StartApp.view(settings, "email_preferences_check_box");
        assertTrue(StartApp.onScreen(settings, email));
        assertTrue(StartApp.onScreen(settings, StartApp.view(settings, "txt_language_value")));
        assertFalse(email.isChecked());
        email.performClick();
        // has() guards the read, since the record may have no email_preference until the first
        // save.
        PeopleTestServer.waitFor(() -> tech().has("email_preference") && tech().get("email_preference").getAsInt() == 1);
        StartApp.settle(300);
        assertTrue(new SessionPrefs(context).isEmailNotificationEnabled());
    }

    @Test
    public void unverifiedNumberIsVerifiedWithTheSentCode() throws Exception {
        // The flag is cleared before the profile opens, so the screen loads the number as
        // unverified and labels the button as verify.
        tech().addProperty("contact_no_verify", 0);
        Activity profile = profile();
        android.widget.TextView verify = (android.widget.TextView) StartApp.view(profile, "verifyButton");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_VERIFY"), verify.getText().toString());
        verify.performClick();
        StartApp.settle(300);
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        // Verifying with an empty code field gives the enter-code toast.
        dialog.findViewById(R.id.verifyButton).performClick();
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_ENTER_VERIFICATION_CODE"), ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.getOtpButton).performClick();
        // Requesting a code adds one entry to mobile_otps; the test reads the code from there and
        // types it in as a user would.
        PeopleTestServer.waitFor(() -> server.data().list("mobile_otps").size() == 1);
        StartApp.settle(300);
        String code = server.data().list("mobile_otps").get(0).getAsJsonObject().get("otp").getAsString();
        ((android.widget.EditText) dialog.findViewById(R.id.enterVerificationCodeEditText)).setText(code);
        dialog.findViewById(R.id.verifyButton).performClick();
        // The server marks the number verified, and after the settle the session flag is 1 as
        // well.
        PeopleTestServer.waitFor(() -> tech().get("contact_no_verify").getAsInt() == 1);
        StartApp.settle(300);
        assertEquals(1, new SessionPrefs(context).getContactVerifiedFlag());
    }

    @Test
    public void aVerifiedNumberChangedInTheProfileIsVerifiedAgain() throws Exception {
        Activity profile = profile();
        android.widget.TextView verify = (android.widget.TextView) StartApp.view(profile, "verifyButton");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_VERIFIED"), verify.getText().toString());
        // Editing the phone flips the label from verified back to verify, before anything is
        // saved.
        StartApp.type(profile, "edt_phone", "5550199");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_VERIFY"), verify.getText().toString());
        verify.performClick();
        StartApp.settle(300);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.getOtpButton));
        // Back closes the verification for good: its fragment goes too, so it does not come back.
        ShadowDialog.getLatestDialog().onBackPressed();
        StartApp.settle(300);
        // After back, no MobileVerificationDialog is left among the activity's fragments.
        assertTrue(((BaseActivity) profile).getSupportFragmentManager().getFragments().stream()
                .noneMatch(shown -> shown instanceof mobileverify.MobileVerificationDialog));
    }

    @Test
    public void leaveFromTheSettingsIsKeptByTheServer() throws Exception {
        // Availability is a service engineer's (role 7) setting.
        JsonObject engineer = tech().deepCopy();
        engineer.addProperty("id", 4);
        engineer.addProperty("emailid", "se@example.com");
        engineer.addProperty("userloginname", "sam");
        engineer.addProperty("role_id", 7);
        server.data().list("users").add(engineer);
        Activity home = PeopleApp.signIn("se@example.com", StartApp.PASSWORD);
        assertEquals(StartApp.HOME, home.getClass().getName());
        StartApp.openDashboard(home);
        Activity settings = menu(profile(home), R.id.menu_settings, true);
        StartApp.settle(300);
        StartApp.click(settings, "rl_update_availability");
        Activity availability = StartApp.next(settings, 5_000);
        assertNotNull(availability);
        assertEquals("UpdateAvailability", availability.getClass().getSimpleName());
        ((android.widget.TextView) StartApp.view(availability, "start_date")).setText("2026-12-24");
        ((android.widget.TextView) StartApp.view(availability, "end_date")).setText("2026-12-26");
        // The dates are set straight on the TextViews, skipping the date pickers those fields
        // would otherwise open.
        StartApp.type(availability, "edt_reason", "Family function");
        StartApp.click(availability, "btn_update");
        // Exactly one unavailability row is expected. Its user_id of 4 ties it to the engineer
        // added above, and only the start date is checked.
        PeopleTestServer.waitFor(() -> server.data().list("unavailability").size() == 1);
        JsonObject leave = server.data().list("unavailability").get(0).getAsJsonObject();
        assertEquals("2026-12-24", leave.get("unavailability_date").getAsString());
        assertEquals("Family function", leave.get("unavailability_reason").getAsString());
        assertEquals(4, leave.get("user_id").getAsInt());
    }

    @Test
    public void languagePickedInTheSettingsIsKeptAndTheAppRestartsInIt() throws Exception {
        Activity settings = menu(profile(), R.id.menu_settings, true);
        StartApp.settle(500);
        StartApp.click(settings, "cl_languages");
        StartApp.settle(300);
        // The language list is taken from the window of the dialog that the languages row opened.
        androidx.recyclerview.widget.RecyclerView languages = VisitorScreensTest.rows(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0);
        PeopleApp.clickText(languages, "Arabic");
        // Picking a language starts the splash from the settings screen, and the choice is already
        // stored on the server and in prefs.
        Activity splash = StartApp.next(settings, 5_000);
        assertNotNull(splash);
        assertEquals(StartApp.SPLASH, splash.getClass().getName());
        assertEquals("Arabic", tech().get("language_preference").getAsString());
        assertEquals("Arabic", new SessionPrefs(context).getLanguagePreference());
        // The label lookup now returns a fixed escaped string instead of the earlier text, showing
        // it reads labels in the newly stored language.
        assertEquals("\u0627\u0644\u0645\u0632\u064a\u062f", AssistUtils.Companion.getLocalizedString(context, "ASSIST_MORE"));
        // The splash re-imports the labels: Home shows its Arabic ones ("Tickets", "Tasks") and every other label in words.
        Activity home = StartApp.next(splash, 10_000);
        assertEquals(StartApp.HOME, home.getClass().getName());
        StartApp.openDashboard(home);
        java.util.List<String> texts = StartApp.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("\u0627\u0644\u062a\u0630\u0627\u0643\u0631", "\u0627\u0644\u0645\u0647\u0627\u0645")));
        // No shown text still starts with ASSIST_, so the lookup found a label for every key on
        // home.
        assertTrue(texts.toString(), texts.stream().noneMatch(text -> text.startsWith("ASSIST_")));
    }
}
