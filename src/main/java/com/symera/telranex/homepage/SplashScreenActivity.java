/*
 * Shows a branded splash screen, waits one second, then routes the user: with no stored auth token
 * to login, offline with a token to the home or notification screen, and online to a server
 * request whose reply picks the destination. onCreate posts navigateNext on splashHandler,
 * navigateNext calls requestSplashData, and the reply comes back in onResponse under request tag
 * 4. onResponse copies server settings, feature switches and lookup lists into SessionPrefs and
 * local tables through the private save and apply helpers. It then opens login, contract
 * management, notification, security scan or home. notificationFlag, read from the launching
 * intent, is forwarded as is_from_notification by openLogin, openContractManagement,
 * openHomeOrNotification and the offline branch of navigateNext.
 */
package com.symera.telranex.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.databinding.SplashBindingBase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.symera.telranex.feature.contract_management.activity.ContractManagementActivity;
import com.symera.telranex.feature.home.activity.HomeActivity;
import com.symera.telranex.feature.notification.activity.NotificationActivity;
import com.symera.telranex.feature.visitor_management.activity.SecurityScanActivity;
import com.symera.maplesupport.R;

import app.assist.text.ApiEndpoints;
import app.assist.text.PermissionActivity;
import app.assist.text.JsonImporter;
import app.assist.text.Logger;
import app.assist.text.NetworkChecker;
import app.assist.text.SessionPrefs;

import database.DocTypeHelper;
import database.LanguageDao;
import database.LookupLabels;

import app.image.ImageDownloadTask;
import app.image.ImageUtil;

import app.network2.ApiClient;
import app.network2.UploadListener;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import java.io.File;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

/**
 * Implements UploadListener so ApiClient can hand its replies back to onResponse and onError.
 */
public final class SplashScreenActivity extends PermissionActivity implements UploadListener {
    private SplashBindingBase binding;
    /**
     * Only its isConnected check is used, in navigateNext, to choose between fetching splash data
     * and going straight to home or notifications offline.
     */
    private NetworkChecker sessionManager;
    /**
     * Delay in milliseconds before navigateNext runs; 1000 keeps the screen up for one second even
     * when the next step could be chosen at once.
     */
    private final int splashDelay = 1000;
    /**
     * Copied from the launching intent's is_from_notification extra, 0 when absent; the value 1
     * sends the user to NotificationActivity instead of the home or security scan screen.
     */
    private int notificationFlag;
    /**
     * Bound to the looper of the thread that constructs the activity, so the delayed navigation
     * runs on that same thread; onDestroy clears it.
     */
    private final Handler splashHandler = new Handler();

    @Override
    public void onProgress(int progress) {
        // Progress is passed to the interface's default handling; this screen shows no progress of
        // its own.
        UploadListener.DefaultMethods.onProgressDefault(this, progress);
    }

    @Override
    public void onError(int finalRequestType, Throwable error) {
        // Errors are ignored on the splash screen.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the branding helpers below, because they all write into
        // its views.
        binding = DataBindingUtil.setContentView(SplashScreenActivity.this, R.layout.activity_splash_screen);
        AssistUtils2.Companion.applyStatusBarColor(this);
        sessionManager = new NetworkChecker(this);

        notificationFlag = getIntent().getIntExtra("is_from_notification", 0);

        // showCompanyLogo reads the logo path saved on an earlier run; a logo downloaded later in
        // onResponse is not read again by this screen.
        showCompanyLogo();
        requestPushToken();
        setAppTitle();
        updateLayoutVisibility();
        showCompanyName();

        // A stored flag of 1 passes true to applyLocale; any other value passes false.
        int localeFlag = new SessionPrefs(this).getRtlFlag();
        AssistUtils.Companion.applyLocale(SplashScreenActivity.this, localeFlag == 1);

        final SplashScreenActivity activity = this;
        // navigateNext is static and receives the activity explicitly; it runs once, 1000 ms
        // later, unless onDestroy removes it first.
        splashHandler.postDelayed(() -> navigateNext(activity), splashDelay);
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending callback and message on this handler, so navigateNext
        // cannot start a screen or call finish after the activity is destroyed.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //==============================================================================
    // DATA LOADING & SPLASH LOGIC
    //==============================================================================
    private boolean isLookUpOutdated(JSONObject finalObj) throws JSONException {
        // Lookups count as outdated when the server's look_up_lastupdated differs from the stored
        // stamp or the label table is empty. For example, server 17 with stored 15 gives true, and
        // so do equal stamps with zero rows. A missing look_up_lastupdated key throws, which
        // onResponse turns into a trip to login.
        return finalObj.getInt("look_up_lastupdated") != new SessionPrefs(this).getLookUpLastUpdated() ||
                LookupLabels.getCount(this) == 0;
    }


    @Override
    public void onResponse(int finalRequestType, JSONObject newJsObj) {
        // Only tag 4 is handled, the tag requestSplashData sends. When status is false or any
        // JSONException escapes the steps below, the user is sent to the login screen.
        if (finalRequestType == 4) {
            // Many helpers below read required keys with getJSONObject, getString, getInt or
            // getLong. A reply missing features, look_up, user_status, fmss, notify_count or
            // selocationdurationupdate therefore ends in the catch and goes to login.
            try {
                if (newJsObj.getBoolean("status")) {
                    JSONObject finalObj = newJsObj.getJSONObject("response");
                    updateLanguages(finalObj);

                    // The three dropdown savers must run before saveLookUps. Each one checks
                    // isLookUpOutdated, and once saveLookUps stores the new look_up_lastupdated,
                    // the timestamp comparison no longer reports a change and they would skip
                    // their update.
                    saveDocumentDropdown(finalObj);
                    saveScheduleManagedBy(finalObj);
                    saveContractTypeDropdown(finalObj);
                    saveLookUps(finalObj);
                    saveServiceTypeDropdown(finalObj);
                    applyCustomerUsersFeature(finalObj);
                    applyFileUploadFeatures(finalObj);
                    savePaymentModeLookups(finalObj);
                    saveAssetTypes(finalObj);
                    saveRoleAndUpgradeType(finalObj);

                    saveNotificationPreferences(finalObj);
                    saveNotifyCount(finalObj);

                    applyServiceCategoryFeature(finalObj);
                    applyRatingSettings(finalObj);
                    applyMobileOfflineFeature(finalObj);
                    applyQrCodeFeatures(finalObj);
                    applyAttendanceSettings(finalObj);
                    applySmsSettings(finalObj);
                    applyGenericTicketFeature(finalObj);
                    applyWorkorderFeature(finalObj);
                    applyTentativeTime(finalObj);
                    applyTaskAttendingInLocation(finalObj);
                    applyAppointmentFeature(finalObj);
                    applyLoanerAssetFeature(finalObj);
                    applyAmcManagement(finalObj);
                    applyWarrantyManagement(finalObj);
                    applyGeoLocationSettings(finalObj);
                    applyTechnicianTravelTracking(finalObj);

                    applyVisitorManagement(finalObj);
                    saveSupportContact(finalObj);
                    applySpareAcknowledgeByUser(finalObj);
                    applySpareApprovalByUser(finalObj);
                    saveFmssLabels(finalObj);
                    applyGlobalServiceEngineer(finalObj);

                    // A stored path that dashIfEmpty turns into "--" is treated here as no saved
                    // logo.
                    boolean isLogoPathMissing = AssistUtils2.Companion.dashIfEmpty(
                            new SessionPrefs(this).getCompanyLogoPath()).equals("--");

                    String savedLogoPath = new SessionPrefs(this).getCompanyLogoPath();

                    // Download the logo when it is missing locally or the server path changed
                    if ((isLogoPathMissing
                            || !new File(savedLogoPath == null ? "" : savedLogoPath).exists()
                            || !Objects.equals(new SessionPrefs(this).getSavedLogoFilePath(),
                            finalObj.getString("companylogofilepath")))
                            && finalObj.has("companylogo")
                            && !Objects.equals(AssistUtils2.Companion.dashIfEmpty(finalObj.getString("companylogo")), "--")) {
                        // A download starts when there is no saved path, the file is gone, or the
                        // saved file path differs from the server's companylogofilepath. A changed
                        // server path therefore fetches again even when the old file still exists.
                        // A companylogo that is absent or blank skips the download whatever the
                        // local state.
                        new ImageDownloadTask(finalObj.getString("companylogo"),
                                this, finalObj.getString("companylogofilepath")).execute();
                    }

                    // features.subscribe is required here. asset.self_diagnosis and
                    // contract_compliance.general_documets_service_engineer must both be booleans
                    // present in it, or the reply goes to login through the catch.
                    JSONObject subscribe = finalObj.getJSONObject("features")
                            .getJSONObject("subscribe");

                    new SessionPrefs(this).setSelfDiagnosisFlags(
                            subscribe.getJSONObject("asset").getBoolean("self_diagnosis"),
                            subscribe.getJSONObject("contract_compliance").getBoolean("general_documets_service_engineer")
                    );

                    // saveUserMenu catches its own exceptions, so a malformed menu does not stop
                    // the routing below.
                    saveUserMenu(finalObj);
                    applyDowntimeEditable(finalObj);

                    // Routing: a user_status.status of 1 continues to the contract check, where an
                    // absent contractflag counts as true and false opens contract management. Any
                    // other status goes to login.
                    if (finalObj.getJSONObject("user_status").getInt("status") == 1) {
                        boolean contractOk = !finalObj.has("contractflag")
                                || finalObj.getBoolean("contractflag");

                        if (!contractOk) {
                            openContractManagement();
                        } else {
                            openHomeOrNotification();
                        }
                    } else {
                        openLogin();
                    }
                } else {
                    openLogin();
                }
            } catch (JSONException e) {
                // Logged before falling back to login, so mismatches in the reply still get
                // reported.
                AssistUtils.Companion.logException(e);
                openLogin();
            }
        }
    }

    //==============================================================================
    // SETTINGS & FEATURE FLAGS
    //==============================================================================
    private void saveLookUps(JSONObject finalObj) throws JSONException {
        // Runs only when outdated. The label table is cleared, refilled from look_up, and then the
        // new stamp is stored. Because the stamp is stored last, an import that throws leaves the
        // old stamp, and the next launch tries again.
        if (isLookUpOutdated(finalObj)) {
            LookupLabels.clear(this);

            JsonImporter.INSTANCE.saveLookupItems(SplashScreenActivity.this,
                    finalObj.getJSONObject("look_up"));
            new SessionPrefs(SplashScreenActivity.this).setLookUpLastUpdated(
                    finalObj.getInt("look_up_lastupdated")
            );
        }

    }

    private void saveNotifyCount(JSONObject finalObj) throws JSONException {
        // notify_count.count is required; a missing object or count throws and sends the user to
        // login.
        new SessionPrefs(this).setNotifyCount(finalObj.getJSONObject("notify_count").getInt("count"));

    }

    private void updateLanguages(JSONObject finalObj) throws JSONException {
        // Re-imports when the server's languageUpdatedDate text differs from the saved one, when
        // the language table is empty, or when the stored language version is anything other than
        // 7081. The date is stored only after the import, so a throw during import leaves the old
        // date and the check fires again next time.
        if (!finalObj.getString("languageUpdatedDate")
                .equals(new SessionPrefs(SplashScreenActivity.this).getLanguageUpdatedDate()) ||
                LanguageDao.getCount(SplashScreenActivity.this) == 0 ||
                (new SessionPrefs(this).getLanguageVersion() != 7081)) {
            LanguageDao.clear(SplashScreenActivity.this);
            // Re-import the language strings
            JsonImporter.INSTANCE.saveLanguageStrings(SplashScreenActivity.this, finalObj.getJSONObject("multi_language"));
            new SessionPrefs(this).setLanguageUpdatedDate(finalObj.getString("languageUpdatedDate"));
        }
    }

    /**
     * Writes the breakdown permission only when user_menu.ams exists; otherwise the value stored
     * earlier is left as is.
     */
    private void saveUserMenu(JSONObject finalObj) {
        try {

            if (finalObj.has("user_menu") &&
                    finalObj.getJSONObject("user_menu").has("ams")) {
                // Only the first ams entry's children are read; they are logged and then passed to
                // canCreateBreakdown.
                Logger.log("Response", finalObj.getJSONObject("user_menu").getJSONArray("ams").getJSONObject(0).getJSONArray("children") + "");
                new SessionPrefs(this)
                        .setBreakdownAllowed(AssistUtils.Companion.canCreateBreakdown(finalObj.getJSONObject("user_menu").getJSONArray("ams").getJSONObject(0).getJSONArray("children")));

            }
        } catch (Exception e) {
            // Any failure, such as an empty ams array or a missing children key, falls back to
            // storing true.
            new SessionPrefs(this)
                    .setBreakdownAllowed(true);
            AssistUtils.Companion.logException(e);
        }

    }

    private void saveDocumentDropdown(JSONObject finalObj) throws JSONException {

        // Replaces the installation document types only when lookups are outdated and
        // document_dropdown is present. DocTypeHelper.reset runs before the import.
        if (isLookUpOutdated(finalObj) && finalObj.getJSONObject("look_up").has("document_dropdown")) {
            DocTypeHelper.reset(this);

            JsonImporter.INSTANCE.saveInstallationDocs(SplashScreenActivity.this,
                    finalObj.getJSONObject("look_up").getJSONArray("document_dropdown"));
        }

    }

    private void saveScheduleManagedBy(JSONObject finalObj) throws JSONException {
        // Stored as the array's JSON text, and only when lookups are outdated, so it refreshes
        // together with the label table.
        if (isLookUpOutdated(finalObj) && finalObj.getJSONObject("look_up").has("schedule_managed_by")) {
            new SessionPrefs(SplashScreenActivity.this).setScheduleManagedBy(
                    finalObj.getJSONObject("look_up").getJSONArray("schedule_managed_by").toString());
        }
    }

    private void openLogin() {
        // Forwards notificationFlag to the login screen; finish closes the splash so Back does not
        // return to it.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("is_from_notification", notificationFlag);
        startActivity(intent);
        finish();
    }

    private void openContractManagement() {
        // Guests are not sent to contract management. They see the pending contract dialog
        // instead, and the activity stays open until they tap OK.
        if (AssistUtils.Companion.isGuest(SplashScreenActivity.this)) {
            showPendingContractDialog();
            return;
        }
        startActivity(new Intent(this, ContractManagementActivity.class)
                .putExtra("is_from_notification", notificationFlag));
        finish();
    }

    private void openHomeOrNotification() {
        // A flag of 1 opens notifications with source_type 4. Otherwise contractors go to
        // SecurityScanActivity and everyone else to HomeActivity. Both paths then finish the
        // splash.
        if (notificationFlag == 1)
            startActivity(new Intent(this, NotificationActivity.class)
                    .putExtra("is_from_notification", notificationFlag)
                    .putExtra("source_type", 4));
        else

            startActivity(AssistUtils.Companion.isContractor(this)
                            ? new Intent(this, SecurityScanActivity.class)
                            .putExtra("is_from_notification", notificationFlag)
                            : new Intent(this, HomeActivity.class)
                            .putExtra("is_from_notification", notificationFlag)
            );
        finish();
    }

    private void applyAmcManagement(JSONObject finalObj) throws JSONException {
        // Flags stored as booleans follow one pattern: true only when the key exists and equals 1,
        // so an absent key, 0 or 2 all give false.
        new SessionPrefs(this).setAmcEnabled(finalObj.getJSONObject("features").has("features_amc_management") &&
                finalObj.getJSONObject("features").getInt("features_amc_management") == 1);
    }

    private void applyAppointmentFeature(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setAppointmentEnabled(finalObj.getJSONObject("features").has("features_appointment") &&
                finalObj.getJSONObject("features").getInt("features_appointment") == 1);
    }

    private void applyAttendanceSettings(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setAttendanceManagementEnabled(finalObj.getJSONObject("features").has("features_attendance_management") &&
                finalObj.getJSONObject("features").getInt("features_attendance_management") == 1);
        // is_already_punch_in is read from the top level of the reply, not from features.
        new SessionPrefs(this).setPunchedIn(finalObj.has("is_already_punch_in") && finalObj.getInt("is_already_punch_in") == 1);
        // Without an attendance object, the stored log and attendance ids are left unchanged. With
        // one, each missing id is stored as 0.
        if (finalObj.has("attendance")) {
            new SessionPrefs(this).setAttendanceLogId(finalObj.getJSONObject("attendance").has("users_attendance_log_id")
                    ? finalObj.getJSONObject("attendance").getInt("users_attendance_log_id") : 0);
            new SessionPrefs(this).setAttendanceId(finalObj.getJSONObject("attendance").has("users_attendance_id")
                    ? finalObj.getJSONObject("attendance").getInt("users_attendance_id") : 0);
        }
    }

    private void applyCustomerUsersFeature(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setCustomerUsersEnabled(finalObj.getJSONObject("features").has("features_customer_users") &&
                finalObj.getJSONObject("features").getInt("features_customer_users") == 1);
    }

    private void applyDowntimeEditable(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setDowntimeEditable(finalObj.getJSONObject("features").has("is_downtime_editable") &&
                finalObj.getJSONObject("features").getInt("is_downtime_editable") == 1);
    }

    private void applyFileUploadFeatures(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setFileUploadFromLibrary(finalObj.getJSONObject("features").has("features_files_upload_from_library") &&
                finalObj.getJSONObject("features").getInt("features_files_upload_from_library") == 1);

        // Unlike the boolean flags, features_audio is stored as its raw integer, 0 when absent.
        new SessionPrefs(this).setAudioEnabled(finalObj.getJSONObject("features").has("features_audio") ? finalObj.getJSONObject("features").getInt("features_audio") : 0);

    }

    private void applyGenericTicketFeature(JSONObject finalObj) throws JSONException {
        // Raw integer, 0 when the key is absent.
        new SessionPrefs(this).setGenericTicketEnabled(finalObj.getJSONObject("features").has("features_generic_ticket") ? finalObj.getJSONObject("features").getInt("features_generic_ticket") : 0);
    }

    private void applyGeoLocationSettings(JSONObject finalObj) throws JSONException {
        // update_se_geo_location is written only when present, so an earlier value survives a
        // reply without it.
        if (finalObj.has("update_se_geo_location")) {
            new SessionPrefs(this).setSeGeoLocationUpdate(finalObj.getInt("update_se_geo_location"));
        }
        // selocationdurationupdate is multiplied by 60 × 1000, so 5 becomes 300000; the key is
        // required.
        new SessionPrefs(this).setSeLocationDuration(finalObj.getLong("selocationdurationupdate") * 60 * 1000);
    }

    private void applyGlobalServiceEngineer(JSONObject finalObj) throws JSONException {
        // Only assigned users get is_global_serviceengineer written; for others the stored value
        // is not touched.
        if (AssistUtils.Companion.isAssigned(this)) {
            new SessionPrefs(this).setGlobalServiceEngineer(finalObj.has("is_global_serviceengineer") ? finalObj.getInt("is_global_serviceengineer") : 0);
        }
    }

    private void applyLoanerAssetFeature(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setLoanerAssetEnabled(
                finalObj.getJSONObject("features").has("features_loaner_asset") &&
                        finalObj.getJSONObject("features").getInt("features_loaner_asset") == 1);
    }

    private void applyMobileOfflineFeature(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setMobileOfflineEnabled(finalObj.getJSONObject("features").has("mobile_offline") &&
                finalObj.getJSONObject("features").getInt("mobile_offline") == 1);
    }

    private void applyQrCodeFeatures(JSONObject finalObj) throws JSONException {
        // Both QR values are stored as raw integers, 0 for a missing key.
        new SessionPrefs(this).setQrCodeSchedules(finalObj.getJSONObject("features").has("features_qrcode_schedules") ? finalObj.getJSONObject("features").getInt("features_qrcode_schedules") : 0);
        new SessionPrefs(this).setQrCodeTickets(finalObj.getJSONObject("features").has("features_qrcode_tickets") ? finalObj.getJSONObject("features").getInt("features_qrcode_tickets") : 0);
    }

    private void applyServiceCategoryFeature(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setServiceCategoryEnabled(finalObj.getJSONObject("features").has("features_service_category") &&
                finalObj.getJSONObject("features").getInt("features_service_category") == 1);
    }

    private void applyRatingSettings(JSONObject finalObj) throws JSONException {
        // optInt yields 0 for a missing or non-numeric value, so these two reads never throw once
        // features exists.
        new SessionPrefs(this).setRatingSettings(finalObj.getJSONObject("features").optInt("rating_required"),
                finalObj.getJSONObject("features").optInt("feedback_setting"));
    }

    private void applySmsSettings(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setSmsPreference(finalObj.getJSONObject("features").has("features_sms_preference") &&
                finalObj.getJSONObject("features").getInt("features_sms_preference") == 1);
        // Same present-and-equals-1 rule as the first SMS setting.
        new SessionPrefs(this).setSmsAcknowledgement(finalObj.getJSONObject("features").has("features_sms_acknowledgement") &&

                finalObj.getJSONObject("features").getInt("features_sms_acknowledgement") == 1);

        // The contact number is saved together with its verification flag, 0 when
        // contact_no_verify is missing; without contactno, neither is written.
        if (finalObj.has("contactno")) {
            new SessionPrefs(this).setContactNumber(finalObj.getString("contactno"), finalObj.has("contact_no_verify") ? finalObj.getInt("contact_no_verify") : 0
            );
        }
    }

    // Helper: Save Payment Modes
    private void savePaymentModeLookups(JSONObject finalObj) throws JSONException {
        // Payment lists are stored on every reply, unlike the document, schedule and contract type
        // dropdowns, which wait for a changed look_up stamp. look_up itself is required.
        if (finalObj.getJSONObject("look_up").has("mode_of_payment")) {
            new SessionPrefs(SplashScreenActivity.this).setModeOfPayment(
                    finalObj.getJSONObject("look_up").getJSONArray("mode_of_payment").toString());
        }
        if (finalObj.getJSONObject("look_up").has("type_of_payment")) {
            new SessionPrefs(SplashScreenActivity.this).setTypeOfPayment(
                    finalObj.getJSONObject("look_up").getJSONArray("type_of_payment").toString());
        }
    }

    private void saveRoleAndUpgradeType(JSONObject finalObj) throws JSONException {
        // A missing role_name stores an empty string and a missing upgrade_type stores 0.
        // markRoleSetupComplete runs after both are written.
        new SessionPrefs(this).setRoleName(
                finalObj.getJSONObject("user_status").has("role_name") ?
                        finalObj.getJSONObject("user_status").getString("role_name")
                        : ""
        );
        new SessionPrefs(this).setUpgradeType(
                finalObj.has("upgrade_type") ? finalObj.getInt("upgrade_type") : 0
        );
        new SessionPrefs(this).markRoleSetupComplete();
    }

    private void saveSupportContact(JSONObject finalObj) throws JSONException {
        // An absent contact or email is stored as an empty string.
        new SessionPrefs(this).setSupportContact(
                finalObj.has("support_contact") ? finalObj.getString("support_contact") : "",
                finalObj.has("support_email") ? finalObj.getString("support_email") : ""
        );
    }

    private void applyTechnicianTravelTracking(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setTechnicianTravelTracking(finalObj.getJSONObject("features").has("technician_travel_tracking") &&
                finalObj.getJSONObject("features").getInt("technician_travel_tracking") == 1);
    }

    private void applyTentativeTime(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setTentativeTime(finalObj.getJSONObject("features").has("tentative_time") ? finalObj.getJSONObject("features").getInt("tentative_time") : 0);
    }

    private void applyTaskAttendingInLocation(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setTaskAttendingInLocation(finalObj.getJSONObject("features").has("task_attending_in_location") &&
                finalObj.getJSONObject("features").getInt("task_attending_in_location") == 1);
    }

    private void applyVisitorManagement(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setVisitorManagementEnabled(finalObj.getJSONObject("features").has("features_visitor_management") &&
                finalObj.getJSONObject("features").getInt("features_visitor_management") == 1);
    }

    private void applyWarrantyManagement(JSONObject finalObj) throws JSONException {
        new SessionPrefs(this).setWarrantyManagementEnabled(finalObj.getJSONObject("features").has("features_warranty_management") &&
                finalObj.getJSONObject("features").getInt("features_warranty_management") == 1);
    }

    private void applyWorkorderFeature(JSONObject finalObj) throws JSONException {
        // features.subscribe is read before the check, so it must exist even when
        // features_workorder is absent.
        JSONObject subscribe = finalObj.getJSONObject("features").getJSONObject("subscribe");
        // Evaluates as (A && B) ? 1 : 0, where A is subscribe.workorder.workorder when
        // features_workorder exists and false otherwise, and B is features_workorder == 1. With
        // features_workorder 1 and the subscribed boolean true, the result is 1; with
        // features_workorder 2, or without the key, it is 0. Short-circuiting skips B when the key
        // is absent, so its getInt cannot throw.
        new SessionPrefs(this).setWorkorderEnabled((finalObj.getJSONObject("features").has("features_workorder") ? subscribe.getJSONObject("workorder").getBoolean("workorder") : false) && finalObj.getJSONObject("features").getInt("features_workorder") == 1 ? 1 : 0);

    }

    private void saveAssetTypes(JSONObject finalObj) throws JSONException {
        // asset_types is read from the top level of the reply and stored as JSON text only when
        // present.
        if (finalObj.has("asset_types")) {
            new SessionPrefs(SplashScreenActivity.this)
                    .setAssetTypes(finalObj.getJSONArray("asset_types").toString());
        }
    }

    private void saveContractTypeDropdown(JSONObject finalObj) throws JSONException {
        // Uses the same outdated-lookup gate as the document and schedule dropdowns.
        if (isLookUpOutdated(finalObj) && finalObj.getJSONObject("look_up").has("contract_type_dropdown")) {
            new SessionPrefs(SplashScreenActivity.this).setContractTypeDropdown(
                    finalObj.getJSONObject("look_up").getJSONArray("contract_type_dropdown").toString());
        }
    }

    private void saveFmssLabels(JSONObject finalObj) throws JSONException {
        // fmss is required. Each of the four label arrays is stored as JSON text only if present,
        // so an absent one keeps its earlier value.
        if (finalObj.getJSONObject("fmss").has("amcstatus_label")) {
            new SessionPrefs(SplashScreenActivity.this)
                    .setAmcStatusLabel(finalObj.getJSONObject("fmss").getJSONArray("amcstatus_label").toString());
        }
        if (finalObj.getJSONObject("fmss").has("siteuserstatus_label")) {
            new SessionPrefs(SplashScreenActivity.this).setSiteUserStatusLabel(
                    finalObj.getJSONObject("fmss").getJSONArray("siteuserstatus_label").toString());
        }

        if (finalObj.getJSONObject("fmss").has("contractinterval_label")) {
            new SessionPrefs(SplashScreenActivity.this).setContractIntervalLabel(
                    finalObj.getJSONObject("fmss").getJSONArray("contractinterval_label").toString());
        }

        if (finalObj.getJSONObject("fmss").has("prioritytype_label")) {
            new SessionPrefs(SplashScreenActivity.this).setPriorityTypeLabel(
                    finalObj.getJSONObject("fmss").getJSONArray("prioritytype_label").toString());
        }
    }

    private void saveNotificationPreferences(JSONObject finalObj) throws JSONException {
        // Each preference becomes true only when it is present in user_status and equals 1.
        new SessionPrefs(SplashScreenActivity.this).setNotificationPreferences(
                finalObj.getJSONObject("user_status").has("push_notification_preference") &&
                        finalObj.getJSONObject("user_status").getInt("push_notification_preference") == 1,
                finalObj.getJSONObject("user_status").has("email_preference") &&
                        finalObj.getJSONObject("user_status").getInt("email_preference") == 1);
    }

    private void saveServiceTypeDropdown(JSONObject finalObj) throws JSONException {
        if (finalObj.getJSONObject("look_up").has("service_type_dropdown")) {
            new SessionPrefs(SplashScreenActivity.this).setServiceTypeDropdown(
                    finalObj.getJSONObject("look_up").getJSONArray("service_type_dropdown").toString());
        }
    }

    private void applySpareAcknowledgeByUser(JSONObject finalObj) throws JSONException {
        // Same present-and-equals-1 rule, read from user_status rather than features.
        new SessionPrefs(SplashScreenActivity.this).setSpareAcknowledgeByUser
                (finalObj.getJSONObject("user_status").has("spare_acknowledge_by_user") &&
                        finalObj.getJSONObject("user_status").getInt("spare_acknowledge_by_user") == 1
                );
    }

    private void applySpareApprovalByUser(JSONObject finalObj) throws JSONException {
        new SessionPrefs(SplashScreenActivity.this).setSpareApprovalByUser
                (finalObj.getJSONObject("user_status").has("spare_approval_by_user") &&
                        finalObj.getJSONObject("user_status").getInt("spare_approval_by_user") == 1
                );
    }


    private void requestPushToken() {
        final SplashScreenActivity activity = this;
        // The token arrives asynchronously and can arrive after the activity has moved on. It is
        // written through the captured activity only on success; failures are dropped.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                InstanceIdResult result = task.getResult();
                new SessionPrefs(activity).setPushToken(String.valueOf(result == null ? null : result.getToken()));
            }
        });
    }

    private static void navigateNext(SplashScreenActivity activity) {

        Intent intent;
        // A non-empty stored auth token counts as an existing session.
        if (!Objects.equals(new SessionPrefs(activity).getAuthToken(), "")) {
            try {
                // Failures while refreshing the token are logged and swallowed, so navigation
                // still goes ahead.
                AssistUtils.Companion.refreshAuthToken(activity);
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
            // Online: crash reports are tagged with the company name and email, then splash data
            // is fetched. Navigation waits for onResponse, so this branch returns without starting
            // a screen.
            if (activity.sessionManager.isConnected()) {
                FirebaseCrashlytics.getInstance().setCustomKey("Company Name", new SessionPrefs(activity).getCompanyName());
                FirebaseCrashlytics.getInstance().setCustomKey("Email", new SessionPrefs(activity).getUserEmail());
                activity.requestSplashData();
                return;
            } else {
                // Offline with a session skips the server check entirely, including the contract
                // and contractor routing done in onResponse.
                if (activity.notificationFlag == 1) {
                    intent = new Intent(activity, NotificationActivity.class);
                    intent.putExtra("is_from_notification", activity.notificationFlag);
                    intent.putExtra("source_type", 4);
                } else {
                    intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("is_from_notification", activity.notificationFlag);
                }
            }
        } else {
            // No stored session, ask the user to log in
            intent = new Intent(activity, LoginActivity.class);

        }
        activity.startActivity(intent);
        activity.finish();
    }

    private void requestSplashData() {
        try {
            // Posts {"inno_app":1} to the base URL with request tag 4, matching the tag onResponse
            // checks. Passing this as the listener routes the reply back to this activity.
            ApiClient.Companion.postJsonRequest(this, ApiEndpoints.getInstance(false, SplashScreenActivity.this).getBaseUrl(),
                    new JSONObject().put("inno_app", 1), true, this, 4, "");
        } catch (JSONException e) {
            // A JSONException from building the request body is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    //==============================================================================
    // UI & BRANDING
    //==============================================================================

    private void showCompanyLogo() {

        String fileDir = new SessionPrefs(SplashScreenActivity.this).getCompanyLogoPath();
        // The logo is shown only when the stored path is non-blank and the file exists on disk;
        // otherwise the welcome and services texts are shown in its place. A null path becomes an
        // empty string before File is built.
        if (Objects.equals(AssistUtils2.Companion.dashIfEmpty(fileDir), "--") || !new File(fileDir == null ? "" : fileDir).exists()) {

            binding.companyLogoImage.setVisibility(View.GONE);
            binding.welcomeText.setVisibility(View.VISIBLE);
            binding.maintenanceServicesText.setVisibility(View.VISIBLE);
        } else {

            binding.companyLogoImage.setVisibility(View.VISIBLE);
            binding.welcomeText.setVisibility(View.GONE);
            binding.maintenanceServicesText.setVisibility(View.GONE);

            // The bitmap is decoded from the file with a target width and height taken from two
            // dimension resources.
            binding.companyLogoImage.setImageBitmap(ImageUtil.decodeSampledFromFile(fileDir, (int) getResources().getDimension(R.dimen._250sdp), (int) getResources().getDimension(R.dimen.size_100)));
        }
    }

    private void showCompanyName() {
        // Fills the version text from getVersionLabel.
        binding.appVersionText.setText(AssistUtils.Companion.getVersionLabel(this));
    }

    private void showPendingContractDialog() {
        //setup alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.message_pending_contract_docs));
        final SplashScreenActivity activity = this;
        // OK closes the dialog and finishes the activity without opening any other screen.
        builder.setPositiveButton(getResources().getString(R.string.label_ok), (dialog, which) -> {
            dialog.cancel();
            activity.finish();

        });

        builder.show();
    }

    private void updateLayoutVisibility() {
        // isCompatible decides whether the powered-by row is shown.
        binding.poweredByLayout.setVisibility(AssistUtils.Companion.isCompatible(this) ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses the services subtitle from one of two translation keys. When the localized text
     * still contains "ASSIST_", it is treated as an untranslated key, and the bundled string
     * resource is shown instead.
     */
    private void setAppTitle() {
        // The first argument is the base URL of this build
        if (StringsKt.contains("https://app.maintenance.example/", "https://facility.example/", false)) {
            if (StringsKt.contains(
                    AssistUtils.Companion.getLocalizedString(this, "ASSIST_FACILITY_MANAGEMENT_SOLUTION")
                    , "ASSIST_", false)) {
                binding.maintenanceServicesText.setText(getResources().getString(R.string.facilty_management_solution));
            } else {
                binding.maintenanceServicesText.
                        setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_FACILITY_MANAGEMENT_SOLUTION"));
            }
        } else {
            // Same fallback, applied to the asset maintenance key.
            if (StringsKt.contains(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ASSET_MAINTENANCE_SERVICES"), "ASSIST_", false)) {
                binding.maintenanceServicesText.setText(getResources().getString(R.string.message_maintanance_servicess));

            } else {
                binding.maintenanceServicesText.
                        setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ASSET_MAINTENANCE_SERVICES"));
            }
        }
    }
}
