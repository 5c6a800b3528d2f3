/*
 * Binds the settings screen's layout to the fields of AbstractSettingsBinding. The public
 * constructor has ViewDataBinding.mapBindings collect the layout's views into a 27-slot array. The
 * private constructor hands each slot, cast to its view type, to the superclass and keeps the
 * coordinator and app bar itself. The layout has no bound variables, so a dirty flag is the only
 * state: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.AbstractSettingsBinding;

public class SettingsFragmentBinding extends AbstractSettingsBinding {

    /**
     * No layouts are included, so mapBindings gets null here and collects no included bindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not in this map, so
     * the coordinator and app bar reach the array through their layout tags rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.cl_push_notification, 3);
        sViewsWithIds.put(R.id.push_notifications, 4);
        sViewsWithIds.put(R.id.push_notifications_check_box, 5);
        sViewsWithIds.put(R.id.first_view, 6);
        sViewsWithIds.put(R.id.cl_email_preference, 7);
        sViewsWithIds.put(R.id.email_preferences, 8);
        sViewsWithIds.put(R.id.email_preferences_check_box, 9);
        sViewsWithIds.put(R.id.second_view, 10);
        sViewsWithIds.put(R.id.rl_update_availability, 11);
        sViewsWithIds.put(R.id.update_availability, 12);
        sViewsWithIds.put(R.id.update_availability_icon, 13);
        sViewsWithIds.put(R.id.view_line, 14);
        sViewsWithIds.put(R.id.cl_languages, 15);
        sViewsWithIds.put(R.id.txt_language, 16);
        sViewsWithIds.put(R.id.cl_lang_value, 17);
        sViewsWithIds.put(R.id.txt_language_value, 18);
        sViewsWithIds.put(R.id.iv_arrow, 19);
        sViewsWithIds.put(R.id.view_line_bottom, 20);
        sViewsWithIds.put(R.id.cl_restart_service, 21);
        sViewsWithIds.put(R.id.txt_restart_service, 22);
        sViewsWithIds.put(R.id.iv_res_arrow, 23);
        sViewsWithIds.put(R.id.rl_powered_by, 24);
        sViewsWithIds.put(R.id.iv_app_logo, 25);
        sViewsWithIds.put(R.id.app_version, 26);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 1. Only 0
     * means nothing is left to bind.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mCoordinator;
    private final AppBarLayout mAppBar;

    public SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 is the array size: slots 0 to 26, the highest being app_version at 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view the layout puts at that id, or construction throws
        // ClassCastException. For example, bindings[26] (app_version) is the first view argument
        // and bindings[7] (cl_email_preference) the second.
        super(bindingComponent, root, 0,
                (TextViewFont) bindings[26], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[21], (TextViewFont) bindings[8], (SwitchCompat) bindings[9]
                , (View) bindings[6], (ImageView) bindings[25], (ImageView) bindings[19], (ImageView) bindings[23], (TextViewFont) bindings[4]
                , (SwitchCompat) bindings[5], (RelativeLayout) bindings[24], (RelativeLayout) bindings[11], (View) bindings[10], (View) bindings[2]
                , (TextViewFont) bindings[16], (TextViewFont) bindings[18], (TextViewFont) bindings[22], (TextViewFont) bindings[12], (ImageView) bindings[13]
                , (View) bindings[14], (View) bindings[20]);
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        // Clearing the tag frees the view's tag for other use once the view has been bound.
        this.mCoordinator.setTag(null);
        this.mAppBar = (AppBarLayout) bindings[1];
        this.mAppBar.setTag(null);
        // Stores this binding as the root's tag so it can be looked up from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
