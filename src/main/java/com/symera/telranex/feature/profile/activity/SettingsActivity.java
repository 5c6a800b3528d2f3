/*
 * Runs the settings screen: onCreate binds the layout, shows or hides rows by app state, wires row
 * clicks, then posts an empty request whose reply fills stored preferences, the language list and
 * the notification switches. Toggling a switch posts that one setting and, on reply, copies both
 * switch states into SessionPrefs. Picking a language in the bottom sheet posts it; on success the
 * stored language and strings are replaced and the app restarts from the splash screen in a fresh
 * task. layoutBinding and profileViewModel are set in onCreate before any other method reads them,
 * and languages stays empty until the settings reply arrives.
 */
package com.symera.telranex.feature.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.profile.model.LanguagesModel;
import com.symera.telranex.homepage.SplashScreenActivity;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.JsonImporter;
import app.assist.text.SessionPrefs;

import app.databinding.AbstractSettingsBinding;
import app.databinding.RecyclerLayoutBase;

import database.LanguageDao;
import database.LookupLabels;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.language.LanguagesAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.json.JsonRequestViewModel;

public final class SettingsActivity extends BaseActivity {
    private AbstractSettingsBinding layoutBinding;
    /**
     * Set once in onCreate; the initial load, the language change and the notification changes all
     * go through this one instance, each through a different post method.
     */
    private JsonRequestViewModel profileViewModel;
    /**
     * Starts empty and is replaced wholesale by the parsed settings reply; the bottom-sheet
     * adapter is handed this list itself when the sheet opens.
     */
    private ArrayList<LanguagesModel> languages = new ArrayList<>();

    private static final void onLanguageButtonClicked(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "settingsActivity");
        // The list is empty until onUserSettingsLoaded has parsed the reply, so taps on the
        // language row before then open nothing.
        if (!settingsActivity.languages.isEmpty()) {
            settingsActivity.showLanguageBottomSheet();
        }
    }

    private final void showLanguageBottomSheet() {
        // Inflated with no parent because the dialog takes ownership of the root view through
        // setContentView just below.
        RecyclerLayoutBase inflate = (RecyclerLayoutBase) DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_attachments, null, false);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(inflate.getRoot());
        // Tapping the sheet's root layout cancels the dialog without choosing a language.
        inflate.rootLayout.setOnClickListener(view -> dismissBottomSheet(bottomSheetDialog, view));
        inflate.titleText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_LANGUAGE_PREFERENCE"));
        inflate.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each tap on a row starts the language request and then closes the sheet; the request's
        // result arrives later through the observer set up in changeLanguage.
        inflate.recyclerView.setAdapter(new LanguagesAdapter(this.languages, new LanguagesAdapter.OnLanguageClickListener() {
            @Override
            public void onLanguageClick(LanguagesModel languageModel, View view) {
                Intrinsics.checkNotNullParameter(languageModel, "languageModel");
                Intrinsics.checkNotNullParameter(view, "p0");
                SettingsActivity.this.changeLanguage(languageModel);
                bottomSheetDialog.dismiss();
            }
        }));
        bottomSheetDialog.show();
    }

    private static final void dismissBottomSheet(BottomSheetDialog bottomSheetDialog, View view) {
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomDialog");
        bottomSheetDialog.cancel();
    }

    /**
     * Sends the chosen language's name as language_preference; the same name is what
     * onLanguageUpdated stores locally once the server answers.
     */
    public final void changeLanguage(final LanguagesModel languagesModel) {
        Intrinsics.checkNotNullParameter(languagesModel, "model");
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("language_preference", languagesModel.getName());
            JsonRequestViewModel jsonRequestViewModel = this.profileViewModel;
            // Kotlin null guard: the intrinsic always throws UninitializedPropertyAccessException,
            // so the null assignment after it never takes effect. The same guard precedes every
            // read of profileViewModel and layoutBinding below.
            if (jsonRequestViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
                jsonRequestViewModel = null;
            }
            final SettingsActivity settingsActivity = this;
            // The result is observed with this activity as lifecycle owner, and onLanguageUpdated
            // receives the chosen model captured here.
            jsonRequestViewModel.postJsonResponseDelayed(this, jSONObject)
                    .observe(this, response -> onLanguageUpdated(settingsActivity, languagesModel, response));
        } catch (JSONException e) {
            // If building the body fails, nothing is posted and the error is only logged.
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Handles the reply to a language change: shows the server message, saves the name and RTL
     * flag, empties both local stores, saves the reply's multi_language strings, then restarts the
     * app.
     */
    private static final void onLanguageUpdated(SettingsActivity settingsActivity, LanguagesModel languagesModel, JSONObject jSONObject) {
        try {
            Intrinsics.checkNotNullParameter(settingsActivity, "settingsActivity");
            Intrinsics.checkNotNullParameter(languagesModel, "$model");
            // A null reply changes nothing; the sheet is already dismissed, so the user simply
            // stays on the current language.
            if (jSONObject == null) {
                return;
            }
            AssistUtils2.Companion.showMessage(settingsActivity, jSONObject.getString("message"));
            // Saved before the restart so the splash screen and every later screen start from the
            // new preference.
            new SessionPrefs(settingsActivity).saveLanguagePreference(languagesModel.getName(), languagesModel.is_rtl());
            // Both stores are emptied before the new strings are written; if multi_language is
            // missing, getJSONObject throws after this point and the error is rethrown below.
            LookupLabels.clear(settingsActivity);
            LanguageDao.clear(settingsActivity);
            JsonImporter instance = JsonImporter.INSTANCE;
            JSONObject languageStrings = jSONObject.getJSONObject("multi_language");
            Intrinsics.checkNotNullExpressionValue(languageStrings, "responseJSON.getJSONObject(\"multi_language\")");
            instance.saveLanguageStrings(settingsActivity, languageStrings);
            Intent intent = new Intent(settingsActivity, SplashScreenActivity.class);
            // NEW_TASK with CLEAR_TASK discards the whole existing back stack, so no screen built
            // with the old language survives; finish closes this one as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            settingsActivity.startActivity(intent);
            settingsActivity.finish();
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException leave through sneakyThrow unchanged, so a
            // malformed reply crashes rather than being swallowed.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the body from the switch state and type; for example, switching email on sends
     * notify_type 1 and notification_status "1", while switching push off sends notify_type 2 and
     * "0".
     */
    private final void updateNotificationSetting(final boolean enabled, final int notifyType) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("notify_type", notifyType);
            jSONObject.put("notification_status", enabled ? "1" : "0");
            JsonRequestViewModel jsonRequestViewModel = this.profileViewModel;
            if (jsonRequestViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
                jsonRequestViewModel = null;
            }
            final SettingsActivity settingsActivity = this;
            jsonRequestViewModel.postJsonResponseAlt(this, jSONObject)
                    .observe(this, response -> onNotificationSettingUpdated(settingsActivity, response));
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Saves both switches, not only the one toggled: push (switchTwo) goes first and email
     * (switchOne) second, the same order onUserSettingsLoaded uses.
     */
    private static final void onNotificationSettingUpdated(SettingsActivity settingsActivity, JSONObject jSONObject) {
        try {
            Intrinsics.checkNotNullParameter(settingsActivity, "settingsActivity");
            if (jSONObject == null) {
                return;
            }
            // The server message is shown before the preferences are saved, so a reply without
            // "message" throws and nothing is stored.
            AssistUtils2.Companion.showMessage(settingsActivity, jSONObject.getString("message"));
            SessionPrefs sessionPrefs = new SessionPrefs(settingsActivity);
            AbstractSettingsBinding abstractSettingsBinding = settingsActivity.layoutBinding;
            AbstractSettingsBinding abstractSettingsBinding2 = null;
            if (abstractSettingsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                abstractSettingsBinding = null;
            }
            // The current switch positions are read here, after the reply, so they reflect
            // whatever the user last set.
            boolean isChecked = abstractSettingsBinding.switchTwo.isChecked();
            AbstractSettingsBinding abstractSettingsBinding3 = settingsActivity.layoutBinding;
            if (abstractSettingsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            } else {
                abstractSettingsBinding2 = abstractSettingsBinding3;
            }
            sessionPrefs.setNotificationPreferences(isChecked, abstractSettingsBinding2.switchOne.isChecked());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies stored preferences into the views and only then attaches the switch listeners.
     */
    private final void populateSettingsValues() {
        AbstractSettingsBinding abstractSettingsBinding = this.layoutBinding;
        AbstractSettingsBinding abstractSettingsBinding2 = null;
        if (abstractSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            abstractSettingsBinding = null;
        }
        // The summary shows the language name most recently saved by onUserSettingsLoaded or
        // onLanguageUpdated.
        abstractSettingsBinding.txtSummary.setText(new SessionPrefs(this).getLanguagePreference());
        AbstractSettingsBinding abstractSettingsBinding3 = this.layoutBinding;
        if (abstractSettingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            abstractSettingsBinding3 = null;
        }
        // On the first call no listener is attached yet, so restoring the saved state here does
        // not post an update to the server.
        abstractSettingsBinding3.switchOne.setChecked(new SessionPrefs(this).isEmailNotificationEnabled());
        AbstractSettingsBinding abstractSettingsBinding4 = this.layoutBinding;
        if (abstractSettingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            abstractSettingsBinding4 = null;
        }
        abstractSettingsBinding4.switchTwo.setChecked(new SessionPrefs(this).isPushNotificationEnabled());
        AbstractSettingsBinding abstractSettingsBinding5 = this.layoutBinding;
        if (abstractSettingsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            abstractSettingsBinding5 = null;
        }
        final SettingsActivity settingsActivity = this;
        // Attached after setChecked so that only changes made after the restore reach
        // updateNotificationSetting.
        abstractSettingsBinding5.switchOne.setOnCheckedChangeListener((button, isChecked) -> onEmailNotificationToggled(settingsActivity, button, isChecked));
        AbstractSettingsBinding abstractSettingsBinding6 = this.layoutBinding;
        if (abstractSettingsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
        } else {
            abstractSettingsBinding2 = abstractSettingsBinding6;
        }
        abstractSettingsBinding2.switchTwo.setOnCheckedChangeListener((button, isChecked) -> onPushNotificationToggled(settingsActivity, button, isChecked));
    }

    /** switchOne, the email switch, sends notify_type 1. */
    private static final void onEmailNotificationToggled(SettingsActivity settingsActivity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(settingsActivity, "settingsActivity");
        settingsActivity.updateNotificationSetting(isChecked, 1);
    }

    /** switchTwo, the push switch, sends notify_type 2. */
    private static final void onPushNotificationToggled(SettingsActivity settingsActivity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(settingsActivity, "settingsActivity");
        settingsActivity.updateNotificationSetting(isChecked, 2);
    }

    /**
     * Posts an empty JSON body; the reply carries user_status and the languages array handled in
     * onUserSettingsLoaded.
     */
    private final void loadUserSettings() {
        JsonRequestViewModel jsonRequestViewModel = this.profileViewModel;
        if (jsonRequestViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
            jsonRequestViewModel = null;
        }
        final SettingsActivity settingsActivity = this;
        jsonRequestViewModel.postJsonResponse(this, new JSONObject())
                .observe(this, response -> onUserSettingsLoaded(settingsActivity, response));
    }

    /**
     * Stores notification flags and the language preference from user_status, parses the languages
     * array, then refreshes the views. Every key lookup here can throw JSONException, which is
     * rethrown through sneakyThrow.
     */
    private static final void onUserSettingsLoaded(SettingsActivity settingsActivity, JSONObject jSONObject) {
        try {
            Intrinsics.checkNotNullParameter(settingsActivity, "settingsActivity");
            if (jSONObject == null) {
                return;
            }
            // A flag is true only if the key exists and equals 1; for example,
            // push_notification_preference 1 with email_preference absent gives push true, email
            // false.
            new SessionPrefs(settingsActivity).setNotificationPreferences(jSONObject.getJSONObject("user_status").has("push_notification_preference") && jSONObject.getJSONObject("user_status").getInt("push_notification_preference") == 1, jSONObject.getJSONObject("user_status").has("email_preference") && jSONObject.getJSONObject("user_status").getInt("email_preference") == 1);
            // When is_rtl is present it is stored with the language; otherwise the previously
            // stored RTL flag is kept.
            if (jSONObject.getJSONObject("user_status").has("is_rtl")) {
                SessionPrefs sessionPrefs = new SessionPrefs(settingsActivity);
                String languagePreference = jSONObject.getJSONObject("user_status").getString("language_preference");
                Intrinsics.checkNotNullExpressionValue(languagePreference, "responseJSON.getJSONObje\u2026ng(\"language_preference\")");
                sessionPrefs.saveLanguagePreference(languagePreference, jSONObject.getJSONObject("user_status").getInt("is_rtl"));
            } else {
                SessionPrefs sessionPrefs = new SessionPrefs(settingsActivity);
                String languagePreference = jSONObject.getJSONObject("user_status").getString("language_preference");
                Intrinsics.checkNotNullExpressionValue(languagePreference, "responseJSON.getJSONObje\u2026ng(\"language_preference\")");
                // getRtlFlag reads the stored value before saveLanguagePreference writes, so the
                // existing flag is written back unchanged.
                sessionPrefs.saveLanguagePreference(languagePreference, new SessionPrefs(settingsActivity).getRtlFlag());
            }
            JSONArray jSONArray = jSONObject.getJSONArray("languages");
            // The Guava TypeToken supplies the full generic type ArrayList<LanguagesModel>, so
            // Gson builds typed list elements rather than plain maps.
            Object languageList = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                    .fromJson(jSONArray.toString(), new TypeToken<ArrayList<LanguagesModel>>() {}.getType());
            Intrinsics.checkNotNullExpressionValue(languageList, "GsonBuilder().registerTy\u2026nguagesModel>>() {}.type)");
            // Replaces the list rather than filling it, so any sheet opened after this point shows
            // the new languages.
            settingsActivity.languages = (ArrayList) languageList;
            // Runs after the preferences above are saved, so the switches and summary show the
            // reply's values.
            settingsActivity.populateSettingsValues();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reachable only when onCreate found isAssigned true, because the click listener is attached
     * only then.
     */
    private static final void openUpdateAvailability(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "settingsActivity");
        settingsActivity.startActivity(new Intent(settingsActivity, UpdateAvailability.class));
    }

    /**
     * Stops the offline sync before starting it again, then shows the localized confirmation
     * message.
     */
    private static final void onRestartSyncClicked(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "settingsActivity");
        AssistUtils.Companion companion = AssistUtils.Companion;
        companion.stopOfflineSync(settingsActivity);
        companion.startOfflineSync(settingsActivity);
        AssistUtils2.Companion.showMessage(settingsActivity, companion.getLocalizedString(settingsActivity, "ASSIST_OFFLINE_SYNC_RESTARTED_SUCCESSFULLY"));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The binding must be set before anything reads layoutBinding, and the view model before
        // loadUserSettings posts.
        super.onCreate(bundle);
        setUseToolbar(true);
        AssistUtils.Companion companion = AssistUtils.Companion;
        setTitle(companion.getLocalizedString(this, "ASSIST_SETTINGS"));
        ViewDataBinding f = DataBindingUtil.setContentView(this, R.layout.fragment_settings);
        Intrinsics.checkNotNullExpressionValue(f, "setContentView(this, R.layout.fragment_settings)");
        this.layoutBinding = (AbstractSettingsBinding) f;
        // NewInstanceFactory builds a new instance through the no-argument constructor each time
        // onCreate runs.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(JsonRequestViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre\u2026ileViewModel::class.java)");
        this.profileViewModel = (JsonRequestViewModel) viewModel;
        AbstractSettingsBinding abstractSettingsBinding = this.layoutBinding;
        AbstractSettingsBinding abstractSettingsBinding2 = null;
        if (abstractSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            abstractSettingsBinding = null;
        }
        // The title row shows the app's version label, with a grey arrow as its icon.
        abstractSettingsBinding.txtTitle.setText(companion.getVersionLabel(this));
        AbstractSettingsBinding abstractSettingsBinding3 = this.layoutBinding;
        if (abstractSettingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            abstractSettingsBinding3 = null;
        }
        abstractSettingsBinding3.imgIcon.setImageResource(R.drawable.ic_right_arrow_grey);
        final SettingsActivity settingsActivity = this;
        // The update-availability row and its divider are shown and made clickable only when
        // isAssigned is true; otherwise they keep their layout visibility.
        if (companion.isAssigned(this)) {
            AbstractSettingsBinding abstractSettingsBinding4 = this.layoutBinding;
            if (abstractSettingsBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                abstractSettingsBinding4 = null;
            }
            abstractSettingsBinding4.layoutTwo.setVisibility(View.VISIBLE);
            AbstractSettingsBinding abstractSettingsBinding5 = this.layoutBinding;
            if (abstractSettingsBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                abstractSettingsBinding5 = null;
            }
            abstractSettingsBinding5.viewFour.setVisibility(View.VISIBLE);
            AbstractSettingsBinding abstractSettingsBinding6 = this.layoutBinding;
            if (abstractSettingsBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                abstractSettingsBinding6 = null;
            }
            abstractSettingsBinding6.layoutTwo.setOnClickListener(view -> openUpdateAvailability(settingsActivity, view));
        }
        // The restart-sync row is shown only when offline mode is enabled; its click listener is
        // attached either way.
        if (new SessionPrefs(this).isOfflineEnabled()) {
            AbstractSettingsBinding abstractSettingsBinding7 = this.layoutBinding;
            if (abstractSettingsBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                abstractSettingsBinding7 = null;
            }
            abstractSettingsBinding7.rowTwo.setVisibility(View.VISIBLE);
        } else {
            AbstractSettingsBinding abstractSettingsBinding8 = this.layoutBinding;
            if (abstractSettingsBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                abstractSettingsBinding8 = null;
            }
            abstractSettingsBinding8.rowTwo.setVisibility(View.GONE);
        }
        AbstractSettingsBinding abstractSettingsBinding9 = this.layoutBinding;
        if (abstractSettingsBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            abstractSettingsBinding9 = null;
        }
        abstractSettingsBinding9.txtDetail.setText(companion.getLocalizedString(this, "ASSIST_RESTART_SYNC_SERVICE"));
        AbstractSettingsBinding abstractSettingsBinding10 = this.layoutBinding;
        if (abstractSettingsBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            abstractSettingsBinding10 = null;
        }
        abstractSettingsBinding10.rowTwo.setOnClickListener(view -> onRestartSyncClicked(settingsActivity, view));
        AbstractSettingsBinding abstractSettingsBinding11 = this.layoutBinding;
        if (abstractSettingsBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            abstractSettingsBinding11 = null;
        }
        abstractSettingsBinding11.rowOne.setOnClickListener(view -> onLanguageButtonClicked(settingsActivity, view));
        // Started after the row listeners are wired; the switches get their listeners only when
        // the reply reaches populateSettingsValues.
        loadUserSettings();
        // isCompatible decides whether layoutOne is shown; the return skips the branch that hides
        // it.
        if (companion.isCompatible(this)) {
            AbstractSettingsBinding abstractSettingsBinding12 = this.layoutBinding;
            if (abstractSettingsBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            } else {
                abstractSettingsBinding2 = abstractSettingsBinding12;
            }
            abstractSettingsBinding2.layoutOne.setVisibility(View.VISIBLE);
            return;
        }
        AbstractSettingsBinding abstractSettingsBinding13 = this.layoutBinding;
        if (abstractSettingsBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
        } else {
            abstractSettingsBinding2 = abstractSettingsBinding13;
        }
        abstractSettingsBinding2.layoutOne.setVisibility(View.GONE);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked at run time, so the original throwable
        // propagates; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
