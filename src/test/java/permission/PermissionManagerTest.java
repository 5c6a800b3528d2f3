/*
 * Runs the PermissionManager singleton under Robolectric with a callback that writes each outcome
 * as a string into the shared events list, so each test checks what was reported, and in what
 * order, with one list comparison. One test covers a permission already granted through the
 * application shadow and one that is not granted. The other feeds a denial back through the
 * activity's onRequestPermissionsResult, then asks again from a new activity to see that the
 * denial is not kept as final.
 */
package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import com.symera.telranex.utils.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    /**
     * Filled by every callback() instance in call order. JUnit 4 builds a new test class instance
     * for each test method, so each test starts with this list empty.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Only two kinds of entry are written: "denied <permission>" for each refusal and "granted"
     * for full success. A request still waiting on the system dialog leaves the list unchanged.
     */
    private PermissionCallback callback() {
        return new PermissionCallback() {
            @Override
            public void onPermissionDenied(String permission) {
                events.add("denied " + permission);
            }

            @Override
            public void onAllGranted() {
                events.add("granted");
            }
        };
    }

    @Test
    public void grantedPermissionsReportAtOnceAndMissingOnesGoToTheSystemDialogOnce() {
        Application app = ApplicationProvider.getApplicationContext();
        // Granting CAMERA on the application's shadow lets the manager's check succeed without
        // showing any dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionManager.getInstance().requestPermissions(activity,
                new String[] {Manifest.permission.CAMERA}, callback());
        // The granted case is reported at once, before requestPermissions returns, with no result
        // to wait for.
        assertEquals(List.of("granted"), events);

        PermissionManager.getInstance().requestPermissions(activity,
                new String[] {Manifest.permission.RECORD_AUDIO}, callback());
        // RECORD_AUDIO was never granted, so nothing new is reported and the list still holds only
        // the first outcome. The request shows up instead as the activity's last requested
        // permissions.
        assertEquals(List.of("granted"), events);
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void theAnswerReachesTheCallbackAndADeniedPermissionIsAskedAgain() {
        String[] contacts = {Manifest.permission.READ_CONTACTS};
        // The answer is fed to a BaseActivity, whose onRequestPermissionsResult has to pass it on
        // to the manager for the callback to fire.
        Activity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PermissionManager.getInstance().requestPermissions(first, contacts, callback());
        // Plays the system dialog's answer back with request code 1 and a single denial for the
        // one permission asked.
        first.onRequestPermissionsResult(1, contacts, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("denied " + Manifest.permission.READ_CONTACTS), events);

        Activity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A fresh activity asking for the same denied permission again gets the same array sent to
        // the system dialog.
        PermissionManager.getInstance().requestPermissions(second, contacts, callback());
        assertEquals(List.of(contacts), List.of(shadowOf(second).getLastRequestedPermission().requestedPermissions));
    }
}
