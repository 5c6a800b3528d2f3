package app.appbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns an AppBarLayout's offset into EXPANDED (offset 0), COLLAPSED (fully scrolled) or IDLE
 * (between): onStateChanged runs when the state changes, onOffsetChanged on every offset with the
 * collapsed fraction (0 expanded .. 1 collapsed).
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    public enum AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        AppBarState state = verticalOffset == 0 ? AppBarState.EXPANDED
                : Math.abs(verticalOffset) >= range ? AppBarState.COLLAPSED : AppBarState.IDLE;
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
        onOffsetChanged(state, range == 0 ? 0f : Math.abs(verticalOffset) / (float) range);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);

    public abstract void onOffsetChanged(AppBarState state, float offset);
}
