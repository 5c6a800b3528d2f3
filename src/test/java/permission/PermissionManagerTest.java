package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    private final List<String> events = new ArrayList<>();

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
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionManager.getInstance().requestPermissions(activity,
                new String[] {Manifest.permission.CAMERA}, callback());
        assertEquals(List.of("granted"), events);

        PermissionManager.getInstance().requestPermissions(activity,
                new String[] {Manifest.permission.RECORD_AUDIO}, callback());
        assertEquals(List.of("granted"), events);
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
    }
}
