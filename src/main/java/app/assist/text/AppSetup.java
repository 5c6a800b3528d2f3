package app.assist.text;

import android.content.Context;

/**
 * The start-up step the dashboard runs each time it opens: it counts the launch in SessionPrefs,
 * whose launch count the dashboard then reads (a count of 1, the first launch, schedules no
 * dashboard fetch).
 */
public final class AppSetup {
    private AppSetup() {
    }

    public static void initialize(Context context) {
        new SessionPrefs(context).addLaunch();
    }
}
