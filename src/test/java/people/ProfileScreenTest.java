package people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;

import com.google.gson.JsonObject;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.StartApp;
import standin.StandInServer;

/**
 * Profile and settings from the dashboard's user card: the profile's edit kept by the server (and
 * its required fields), sign out back to login, the password change from the profile's menu, and
 * the settings' notification switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StartApp.startServer();
        context = ApplicationProvider.getApplicationContext();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject tech() {
        return server.data().userByEmail(StartApp.EMAIL);
    }

    private Activity profile() throws Exception {
        Activity profile = PeopleApp.open(PeopleApp.home(), "cl_user");
        assertEquals("ProfileActivity", profile.getClass().getSimpleName());
        StartApp.settle(500);
        return profile;
    }

    /** Taps an item of the profile's toolbar menu and launches the screen it opens, if any. */
    private static Activity menu(Activity profile, int itemId, boolean opens) throws Exception {
        ((BaseActivity) profile).toolbar.getMenu().performIdentifierAction(itemId, 0);
        StartApp.settle(100);
        return opens ? StartApp.next(profile, 5_000) : null;
    }

    @Test
    public void editedProfileIsKeptByTheServer() throws Exception {
        Activity profile = profile();
        assertTrue(StartApp.texts(profile.getWindow().getDecorView()).contains("Tara"));
        StartApp.type(profile, "edt_first_name", "Tamsin");
        StartApp.type(profile, "edt_address", "7 Quay Street");
        StartApp.click(profile, "fab_save");
        PeopleTestServer.waitFor(() -> "Tamsin".equals(tech().get("firstname").getAsString()));
        assertEquals("7 Quay Street", tech().get("address").getAsString());
    }

    @Test
    public void emptyRequiredFieldGetsTheCodesMessage() throws Exception {
        Activity profile = profile();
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
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = StartApp.next(profile, 5_000);
        assertNotNull(login);
        assertEquals(StartApp.LOGIN, login.getClass().getName());
        assertNull(server.data().userForToken(token));
        assertFalse(new SessionPrefs(context).isLoggedIn());
    }

    @Test
    public void passwordChangedFromTheProfileMenuSignsInAgain() throws Exception {
        Activity change = menu(profile(), R.id.menu_changepassword, true);
        assertEquals("ChangePasswordActivity", change.getClass().getSimpleName());
        StartApp.type(change, "edt_current_password", StartApp.PASSWORD);
        StartApp.type(change, "edt_new_password", StartApp.PASSWORD);
        StartApp.click(change, "btn_update");
        assertEquals(AssistUtils.Companion.getLocalizedString(context, "ASSIST_NEW_PASSWORD_SHOULD_NOT_BE_SAME_AS_CURRENT_PASSWORD"),
                ShadowToast.getTextOfLatestToast());

        StartApp.type(change, "edt_new_password", "Harbour9");
        StartApp.type(change, "edt_confirm_password", "Harbour9");
        StartApp.click(change, "btn_update");
        Activity login = StartApp.next(change, 5_000);
        assertNotNull(login);
        assertEquals(StartApp.LOGIN, login.getClass().getName());
        assertEquals("Harbour9", tech().get("password").getAsString());
    }

    @Test
    public void settingsEmailSwitchIsKeptByTheServer() throws Exception {
        Activity settings = menu(profile(), R.id.menu_settings, true);
        assertEquals("SettingsActivity", settings.getClass().getSimpleName());
        StartApp.settle(500);
        CompoundButton email = (CompoundButton) StartApp.view(settings, "email_preferences_check_box");
        assertFalse(email.isChecked());
        email.performClick();
        PeopleTestServer.waitFor(() -> tech().has("email_preference") && tech().get("email_preference").getAsInt() == 1);
        StartApp.settle(300);
        assertTrue(new SessionPrefs(context).isEmailNotificationEnabled());
    }
}
