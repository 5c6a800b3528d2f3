/*
 * Stores the session in one private SharedPreferences file: the tokens, the user's profile and
 * role, server-sent dropdown and label JSON, and feature flags. Reads go through string, integer
 * and flag, which give "", 0 and false for a key never written, so an unset value reads as empty
 * or off. Writes go through the put overloads or, in most multi-value setters, one editor with a
 * single apply. saveTokens starts the session that isLoggedIn and isTokenNotExpired test, and
 * clear ends it, keeping only the server address. Several getters with different names read the
 * same key, so they always agree.
 */
package app.assist.text;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed-in session and the server's settings for it, kept in one SharedPreferences file.
 * Writers and readers of the same value share one key. The server address the endpoints are built
 * from is kept here too (see {@link #getServerUrl()}).
 */
public final class SessionPrefs {
    /**
     * Changing this name would leave everything stored under the old name unread, signing users
     * out and dropping the server address.
     */
    private static final String PREFS_NAME = "session_prefs";

    // Keys also used as AuthStore keys (see AssistUtils.persistAuthPreferences).
    public final String KEY_USER_ID = "user_id";
    /**
     * These token keys are public instance fields, not static, so they are read through a
     * SessionPrefs object; getAuthFields uses them as its map keys.
     */
    public final String KEY_ACCESS_TOKEN = "access_token";
    public final String KEY_ACCESS_TOKEN_VALIDITY = "access_token_validity";
    public final String KEY_TOKEN_TYPE = "token_type";
    public final String KEY_SESSION_TOKEN = "session_token";
    public final String KEY_REFRESH_TOKEN_VALIDITY = "refresh_token_validity";
    /**
     * Written as a long by setLastSyncTime and read with getLong in getAuthFields;
     * SharedPreferences throws ClassCastException when a key is read with a getter of another
     * type, so each key here keeps one type.
     */
    public final String KEY_LAST_SYNC_TIME = "last_sync_time";

    /**
     * Kept private: only getServerUrl, setServerUrl and clear use it, and clear writes it back
     * after wiping the rest.
     */
    private static final String KEY_SERVER_URL = "server_url";
    /**
     * Holds System.currentTimeMillis() at saveTokens, the start that isTokenNotExpired adds the
     * access token validity to.
     */
    private static final String KEY_TOKEN_SAVED_AT = "token_saved_at";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_LOGIN_NAME = "user_login_name";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_DESIGNATION = "designation";
    private static final String KEY_PROFILE_IMAGE = "profile_image";
    private static final String KEY_CONTACT_NO = "contact_no";
    /**
     * An int, 0 until setContactNumber or setVerificationStatus writes it.
     */
    private static final String KEY_CONTACT_VERIFIED = "contact_no_verify";
    private static final String KEY_COMPANY_NAME = "company_name";
    private static final String KEY_COMPANY_LOGO_PATH = "company_logo_path";
    private static final String KEY_COMPANY_LOGO_FILE_PATH = "company_logo_file_path";
    private static final String KEY_ROLE_ID = "role_id";
    private static final String KEY_ROLE_NAME = "role_name";
    private static final String KEY_ROLE_TYPE = "role_type";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_CURRENCY_ID = "currency_id";
    private static final String KEY_UPGRADE_TYPE = "upgrade_type";
    private static final String KEY_ROLE_SETUP_COMPLETE = "role_setup_complete";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_RTL = "is_rtl";
    private static final String KEY_LANGUAGE_UPDATED_DATE = "language_updated_date";
    private static final String KEY_LANGUAGE_VERSION = "language_version";
    /**
     * Holds an int despite the time-like name, written and read as an int.
     */
    private static final String KEY_LOOK_UP_LAST_UPDATED = "look_up_lastupdated";
    private static final String KEY_NOTIFY_COUNT = "notify_count";
    private static final String KEY_PUSH_NOTIFICATION = "push_notification_preference";
    private static final String KEY_EMAIL_NOTIFICATION = "email_preference";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    /**
     * Combined with the attendance management flag in isPunchInRequired.
     */
    private static final String KEY_PUNCHED_IN = "is_already_punch_in";
    private static final String KEY_ATTENDANCE_ID = "users_attendance_id";
    private static final String KEY_ATTENDANCE_LOG_ID = "users_attendance_log_id";
    private static final String KEY_DATA_REFRESHED = "data_refreshed";
    private static final String KEY_ASSET_TYPES = "asset_types";
    private static final String KEY_CONTRACT_TYPES = "contract_type_dropdown";
    private static final String KEY_SERVICE_TYPES = "service_type_dropdown";
    private static final String KEY_SCHEDULE_MANAGED_BY = "schedule_managed_by";
    private static final String KEY_MODE_OF_PAYMENT = "mode_of_payment";
    private static final String KEY_TYPE_OF_PAYMENT = "type_of_payment";
    /**
     * These two label keys are public so callers can pass them to getLabels; the contract interval
     * and priority type label keys stay private.
     */
    public static final String KEY_AMC_STATUS_LABEL = "amcstatus_label";
    public static final String KEY_SITE_USER_STATUS_LABEL = "siteuserstatus_label";
    private static final String KEY_CONTRACT_INTERVAL_LABEL = "contractinterval_label";
    private static final String KEY_PRIORITY_TYPE_LABEL = "prioritytype_label";
    private static final String KEY_SUPPORT_CONTACT = "support_contact";
    private static final String KEY_SUPPORT_EMAIL = "support_email";
    private static final String KEY_BREAKDOWN_ALLOWED = "breakdown_allowed";
    private static final String KEY_SELF_DIAGNOSIS = "self_diagnosis";
    private static final String KEY_GENERAL_DOCUMENTS_SE = "general_documets_service_engineer";
    /**
     * Stored as an int; isGlobalServiceEngineer treats only 1 as true.
     */
    private static final String KEY_GLOBAL_SERVICE_ENGINEER = "is_global_serviceengineer";
    private static final String KEY_SPARE_ACKNOWLEDGE = "spare_acknowledge_by_user";
    private static final String KEY_SPARE_APPROVAL = "spare_approval_by_user";
    private static final String KEY_SE_GEO_LOCATION_UPDATE = "update_se_geo_location";
    /**
     * A long of milliseconds, written by setSeLocationDuration and read by getTrackingInterval.
     */
    private static final String KEY_SE_LOCATION_DURATION = "selocationdurationupdate";
    /**
     * The one key read with a true default, in isOnlineMode.
     */
    private static final String KEY_ONLINE_MODE = "online_mode";
    // Feature flags from the start-up data's "features" object, stored under the server's names.
    private static final String KEY_AMC = "features_amc_management";
    private static final String KEY_APPOINTMENT = "features_appointment";
    private static final String KEY_ATTENDANCE_MANAGEMENT = "features_attendance_management";
    /**
     * One int read by getAudioAttachmentsEnabled, getAudioLimitMode and getAttachmentMode, so the
     * three always return the same value.
     */
    private static final String KEY_AUDIO = "features_audio";
    private static final String KEY_CUSTOMER_USERS = "features_customer_users";
    /**
     * Unlike its neighbours this key has no features_ prefix; setDowntimeEditable writes it and
     * isBlocked reads it.
     */
    private static final String KEY_DOWNTIME_EDITABLE = "is_downtime_editable";
    private static final String KEY_FILE_UPLOAD_FROM_LIBRARY = "features_files_upload_from_library";
    private static final String KEY_GENERIC_TICKET = "features_generic_ticket";
    private static final String KEY_LOANER_ASSET = "features_loaner_asset";
    private static final String KEY_MOBILE_OFFLINE = "mobile_offline";
    /**
     * This, KEY_QRCODE_TICKETS, KEY_GENERIC_TICKET, KEY_TENTATIVE_TIME and KEY_WORKORDER hold
     * ints, as KEY_AUDIO does, while the rest in this group hold booleans.
     */
    private static final String KEY_QRCODE_SCHEDULES = "features_qrcode_schedules";
    private static final String KEY_QRCODE_TICKETS = "features_qrcode_tickets";
    private static final String KEY_SERVICE_CATEGORY = "features_service_category";
    private static final String KEY_SMS_PREFERENCE = "features_sms_preference";
    private static final String KEY_SMS_ACKNOWLEDGEMENT = "features_sms_acknowledgement";
    private static final String KEY_TASK_ATTENDING_IN_LOCATION = "task_attending_in_location";
    private static final String KEY_TECHNICIAN_TRAVEL_TRACKING = "technician_travel_tracking";
    private static final String KEY_TENTATIVE_TIME = "tentative_time";
    private static final String KEY_VISITOR_MANAGEMENT = "features_visitor_management";
    private static final String KEY_WARRANTY_MANAGEMENT = "features_warranty_management";
    private static final String KEY_WORKORDER = "features_workorder";
    // Settings of the signed-in user read with their defaults; of these reg_user, supervisor_flag
    // and manager_flag are written (from the login reply, setUserFlags), rating_required and
    // feedback_setting from the start-up data's "features" (setRatingSettings).
    private static final String KEY_FEEDBACK_SETTING = "feedback_setting";
    private static final String KEY_RATING_REQUIRED = "rating_required";
    /**
     * manager_flag and supervisor_flag are ints, reg_user a boolean; setUserFlags writes all three
     * together.
     */
    private static final String KEY_MANAGER_FLAG = "manager_flag";
    private static final String KEY_SUPERVISOR_FLAG = "supervisor_flag";
    private static final String KEY_REMOTE_MODE = "remote_mode";
    private static final String KEY_REMOTE_STATUS = "remote_status";
    private static final String KEY_REMOTE_ALLOWED = "remote_allowed";
    private static final String KEY_OPERATOR_ALLOWED = "operator_allowed";
    private static final String KEY_REASSIGN = "reassign";
    private static final String KEY_SESSION_VALIDATED = "session_validated";
    private static final String KEY_SUBSCRIPTION_ACTIVE = "subscription_active";
    /**
     * Joined with a module id by isModuleEnabled: id 12 reads the boolean under "module_12".
     */
    private static final String KEY_MODULE_PREFIX = "module_";
    private static final String KEY_REG_USER = "reg_user";
    private static final String KEY_SCHEDULING = "scheduling";
    private static final String KEY_VISITOR_ADD = "visitor_add";
    private static final String KEY_VISITOR_APPROVE = "visitor_approve";
    private static final String KEY_VISITOR_REJECT = "visitor_reject";
    private static final String KEY_PENDING_TICKETS = "pending_tickets";
    private static final String KEY_PENDING_TASKS = "pending_tasks";
    private static final String KEY_PENDING_ATTACHMENTS = "pending_attachments";
    private static final String KEY_PENDING_CHECKLISTS = "pending_checklists";

    /**
     * Every accessor reads and writes through this one object; nothing is cached in fields, so
     * each read sees the latest apply.
     */
    private final SharedPreferences prefs;

    public SessionPrefs(Context context) {
        // Context returns the same SharedPreferences object for a name within a process, so all
        // SessionPrefs instances share one store and see each other's writes at once.
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String string(String key) {
        // Gives "" for a key never written or removed, never null.
        return prefs.getString(key, "");
    }

    private int integer(String key) {
        // 0 for an unset key, so callers can't tell unset from a stored 0.
        return prefs.getInt(key, 0);
    }

    private boolean flag(String key) {
        // false for an unset key, so a feature the server never sent reads as off.
        return prefs.getBoolean(key, false);
    }

    private void put(String key, String value) {
        // Each put opens and applies its own editor; a null value removes the key, so the matching
        // getter goes back to "".
        prefs.edit().putString(key, value).apply();
    }

    private void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private void put(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background without reporting
        // failures.
        prefs.edit().putBoolean(key, value).apply();
    }

    //==============================================================================
    // SERVER
    //==============================================================================

    /**
     * The server address every endpoint is built from, ending in "/" (for example
     * "http://host:port/"). "" until set.
     */
    public String getServerUrl() {
        return string(KEY_SERVER_URL);
    }

    /**
     * Stores the server address; a missing trailing "/" is added.
     */
    public void setServerUrl(String url) {
        put(KEY_SERVER_URL, url.endsWith("/") ? url : url + "/");
    }

    //==============================================================================
    // TOKENS
    //==============================================================================

    public void saveTokens(String accessToken, int accessTokenValidity, String tokenType, String sessionToken, int refreshTokenValidity) {
        // One editor, so the tokens, their validities and the save time change together; the save
        // time is taken here, so calling this again restarts the expiry clock.
        prefs.edit()
                .putString(KEY_ACCESS_TOKEN, accessToken)
                .putInt(KEY_ACCESS_TOKEN_VALIDITY, accessTokenValidity)
                .putString(KEY_TOKEN_TYPE, tokenType)
                .putString(KEY_SESSION_TOKEN, sessionToken)
                .putInt(KEY_REFRESH_TOKEN_VALIDITY, refreshTokenValidity)
                .putLong(KEY_TOKEN_SAVED_AT, System.currentTimeMillis())
                .apply();
    }

    /**
     * The access token, "" when signed out.
     */
    public String getAuthToken() {
        return string(KEY_ACCESS_TOKEN);
    }

    public String getTokenType() {
        // Stored by saveTokens beside the access token; "" until then.
        return string(KEY_TOKEN_TYPE);
    }

    /**
     * The session token, sent back to renew the access token.
     */
    public String getRefreshToken() {
        // Reads KEY_SESSION_TOKEN; there is no separate refresh token key.
        return string(KEY_SESSION_TOKEN);
    }

    /**
     * The access token validity is in seconds from when the tokens were saved.
     */
    public boolean isTokenNotExpired() {
        // Example: tokens saved at 1,000,000 ms with validity 3600 expire at 1,000,000 + 3,600,000
        // = 4,600,000 ms, and this is true only before then. The 1000L makes the product a long,
        // so a validity past about 2,147,483 seconds can't overflow int. With no token stored it
        // is false whatever the times.
        return !getAuthToken().isEmpty() && System.currentTimeMillis()
                < prefs.getLong(KEY_TOKEN_SAVED_AT, 0) + integer(KEY_ACCESS_TOKEN_VALIDITY) * 1000L;
    }

    public boolean isLoggedIn() {
        // True while any access token is stored, expired or not; isTokenNotExpired also checks the
        // time.
        return !getAuthToken().isEmpty();
    }

    public boolean isAuthenticated() {
        // isAuthenticated and isSessionActive both return exactly isLoggedIn.
        return isLoggedIn();
    }

    public boolean isSessionActive() {
        return isLoggedIn();
    }

    public void setLastSyncTime(long time) {
        // Stored as a long; getAuthFields returns it as a Long, 0 when never set.
        put(KEY_LAST_SYNC_TIME, time);
    }

    /**
     * The token values and the user they belong to, as AssistUtils copies them to AuthStore.
     */
    public Map<String, Object> getAuthFields() {
        // A LinkedHashMap keeps the order of the puts below; the validities come back as Integer
        // and the sync time as Long, each 0 when unset, and the strings as "" when unset.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(KEY_USER_ID, getUserId());
        map.put(KEY_ACCESS_TOKEN, getAuthToken());
        map.put(KEY_ACCESS_TOKEN_VALIDITY, integer(KEY_ACCESS_TOKEN_VALIDITY));
        map.put(KEY_TOKEN_TYPE, getTokenType());
        map.put(KEY_SESSION_TOKEN, getRefreshToken());
        map.put(KEY_REFRESH_TOKEN_VALIDITY, integer(KEY_REFRESH_TOKEN_VALIDITY));
        map.put(KEY_LAST_SYNC_TIME, prefs.getLong(KEY_LAST_SYNC_TIME, 0));
        return map;
    }

    /**
     * The signed-in user's profile values.
     */
    public Map<String, Object> getLoginFields() {
        // Profile values as Strings, with the role id and user type as Integer; none of the token
        // values appear here.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(KEY_USER_NAME, getUserName());
        map.put(KEY_USER_LOGIN_NAME, getUserLoginName());
        map.put(KEY_FIRST_NAME, getFirstName());
        map.put(KEY_LAST_NAME, getLastName());
        map.put(KEY_EMAIL, getUserEmail());
        map.put(KEY_CLIENT_ID, getClientId());
        map.put(KEY_COMPANY_NAME, getCompanyName());
        map.put(KEY_ROLE_ID, getRoleId());
        map.put(KEY_USER_TYPE, getUserType());
        return map;
    }

    /**
     * Signs out: every stored value goes but the server address.
     */
    public void clear() {
        // Read before the edit below, since clear wipes it.
        String serverUrl = getServerUrl();
        // SharedPreferences runs an editor's clear before its puts whatever the call order, so the
        // server address survives while tokens, profile and flags are removed and isLoggedIn turns
        // false.
        prefs.edit().clear().putString(KEY_SERVER_URL, serverUrl).apply();
    }

    public void setPushToken(String token) {
        put(KEY_PUSH_TOKEN, token);
    }

    //==============================================================================
    // USER AND PROFILE
    //==============================================================================

    public String getUserId() {
        // The user id is a String here, while role, user type and currency ids are ints.
        return string(KEY_USER_ID);
    }

    public String getClientId() {
        return string(KEY_CLIENT_ID);
    }

    public String getUserName() {
        return string(KEY_USER_NAME);
    }

    public String getUserLoginName() {
        return string(KEY_USER_LOGIN_NAME);
    }

    public void saveUserLoginName(String name) {
        put(KEY_USER_LOGIN_NAME, name);
    }

    public String getFirstName() {
        return string(KEY_FIRST_NAME);
    }

    public String getLastName() {
        return string(KEY_LAST_NAME);
    }

    public String getUserEmail() {
        return string(KEY_EMAIL);
    }

    public String getAddress() {
        return string(KEY_ADDRESS);
    }

    public String getProfileImage() {
        return string(KEY_PROFILE_IMAGE);
    }

    public void saveImagePath(String path) {
        // Same key as the profileImage of saveProfile, so whichever runs last wins.
        put(KEY_PROFILE_IMAGE, path);
    }

    public void clearProfileImage() {
        // Removing the key makes getProfileImage return "" again.
        prefs.edit().remove(KEY_PROFILE_IMAGE).apply();
    }

    public void saveProfile(String firstName, String email, String contactNo, String profileImage, String address, String lastName) {
        // One editor for six values; a null argument removes its key, so that getter then returns
        // "". Designation and company name are left as they were.
        prefs.edit()
                .putString(KEY_FIRST_NAME, firstName)
                .putString(KEY_EMAIL, email)
                .putString(KEY_CONTACT_NO, contactNo)
                .putString(KEY_PROFILE_IMAGE, profileImage)
                .putString(KEY_ADDRESS, address)
                .putString(KEY_LAST_NAME, lastName)
                .apply();
    }

    /**
     * The signed-in user's ids and role as the login reply gives them.
     */
    public void saveUser(String userId, String clientId, String userName, int roleId, int roleType, int userType, int currencyId) {
        // One editor for all seven values; getCurrencyId, getRoleId, getRoleType and getUserType
        // read back the ints written here.
        prefs.edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_CLIENT_ID, clientId)
                .putString(KEY_USER_NAME, userName)
                .putInt(KEY_ROLE_ID, roleId)
                .putInt(KEY_ROLE_TYPE, roleType)
                .putInt(KEY_USER_TYPE, userType)
                .putInt(KEY_CURRENCY_ID, currencyId)
                .apply();
    }

    public String getDesignation() {
        return string(KEY_DESIGNATION);
    }

    /**
     * getDesignation returns this; saveProfile leaves it unchanged.
     */
    public void setDesignation(String designation) {
        put(KEY_DESIGNATION, designation);
    }

    public String getContactNo() {
        return string(KEY_CONTACT_NO);
    }

    public int getContactVerifiedFlag() {
        // 0 until a verification flag is saved; setContactNumber writes it together with the
        // number.
        return integer(KEY_CONTACT_VERIFIED);
    }

    public void setContactNumber(String contactNo, int verified) {
        prefs.edit().putString(KEY_CONTACT_NO, contactNo).putInt(KEY_CONTACT_VERIFIED, verified).apply();
    }

    public void setVerificationStatus(int verified) {
        // Changes only the flag, leaving the stored number as it is.
        put(KEY_CONTACT_VERIFIED, verified);
    }

    public String getCompanyName() {
        return string(KEY_COMPANY_NAME);
    }

    /**
     * getCompanyName returns this, and getLoginFields includes it.
     */
    public void saveCompanyName(String name) {
        put(KEY_COMPANY_NAME, name);
    }

    /**
     * The local file the company logo was downloaded to.
     */
    public String getCompanyLogoPath() {
        return string(KEY_COMPANY_LOGO_PATH);
    }

    /**
     * The server's file path of the logo last downloaded.
     */
    public String getSavedLogoFilePath() {
        return string(KEY_COMPANY_LOGO_FILE_PATH);
    }

    /**
     * Where the company logo was downloaded to, and the server's file path it came from.
     */
    public void setCompanyLogo(String localPath, String serverFilePath) {
        // Both paths in one edit, so getCompanyLogoPath and getSavedLogoFilePath stay a matching
        // pair.
        prefs.edit().putString(KEY_COMPANY_LOGO_PATH, localPath).putString(KEY_COMPANY_LOGO_FILE_PATH, serverFilePath).apply();
    }

    public int getRoleId() {
        // 0 until saveUser runs, and again after clear.
        return integer(KEY_ROLE_ID);
    }

    public void setRoleName(String name) {
        put(KEY_ROLE_NAME, name);
    }

    public int getRoleType() {
        return integer(KEY_ROLE_TYPE);
    }

    public int getUserType() {
        return integer(KEY_USER_TYPE);
    }

    /** Whether self diagnosis asks for a rating (1): the company's feedback_setting. */
    public int getAccessLevel() {
        return integer(KEY_FEEDBACK_SETTING);
    }

    /** The signed-in user as the host of visitor requests: hosts are users (fk_host_id is a user id). */
    public String getHostId() {
        return getUserId();
    }

    public int getCurrencyId() {
        return integer(KEY_CURRENCY_ID);
    }

    public void setUpgradeType(int type) {
        put(KEY_UPGRADE_TYPE, type);
    }

    public void markRoleSetupComplete() {
        // Only ever sets true; in this class only clear sets it back.
        put(KEY_ROLE_SETUP_COMPLETE, true);
    }

    public boolean isSetupComplete() {
        return flag(KEY_ROLE_SETUP_COMPLETE);
    }

    public int getManagerFlag() {
        // Ints from setUserFlags, 0 until it runs; getSupervisorFlag likewise.
        return integer(KEY_MANAGER_FLAG);
    }

    public int getSupervisorFlag() {
        return integer(KEY_SUPERVISOR_FLAG);
    }

    public boolean isRegUser() {
        return flag(KEY_REG_USER);
    }

    /** The signed-in user's reg_user, supervisor_flag and manager_flag, from the login reply. */
    public void setUserFlags(boolean regUser, int supervisorFlag, int managerFlag) {
        // One edit, so the three values change in memory together.
        prefs.edit().putBoolean(KEY_REG_USER, regUser).putInt(KEY_SUPERVISOR_FLAG, supervisorFlag)
                .putInt(KEY_MANAGER_FLAG, managerFlag).apply();
    }

    /** The start-up data's is_downtime_editable: while online the downtime fields may be edited. */
    public boolean isBlocked() {
        return flag(KEY_DOWNTIME_EDITABLE);
    }

    //==============================================================================
    // LANGUAGE, LOOK-UPS, NOTIFICATIONS
    //==============================================================================

    public void saveLanguagePreference(String language, int rtl) {
        // One edit, so the language and its right-to-left flag change together; the flag is an
        // int, read back by getRtlFlag.
        prefs.edit().putString(KEY_LANGUAGE, language).putInt(KEY_RTL, rtl).apply();
    }

    public String getLanguagePreference() {
        return string(KEY_LANGUAGE);
    }

    public int getRtlFlag() {
        return integer(KEY_RTL);
    }

    public String getLanguageUpdatedDate() {
        return string(KEY_LANGUAGE_UPDATED_DATE);
    }

    public void setLanguageUpdatedDate(String date) {
        put(KEY_LANGUAGE_UPDATED_DATE, date);
    }

    public int getLanguageVersion() {
        // An int, 0 when never stored.
        return integer(KEY_LANGUAGE_VERSION);
    }

    public int getLookUpLastUpdated() {
        return integer(KEY_LOOK_UP_LAST_UPDATED);
    }

    public void setLookUpLastUpdated(int time) {
        // Stored as an int; getLookUpLastUpdated gives 0 until the first call.
        put(KEY_LOOK_UP_LAST_UPDATED, time);
    }

    public int getNotifyCount() {
        return integer(KEY_NOTIFY_COUNT);
    }

    public void setNotifyCount(int count) {
        // Replaces the count rather than adding to it.
        put(KEY_NOTIFY_COUNT, count);
    }

    public void setNotificationPreferences(boolean push, boolean email) {
        // Both in one edit; each reader below gives false until this has run.
        prefs.edit().putBoolean(KEY_PUSH_NOTIFICATION, push).putBoolean(KEY_EMAIL_NOTIFICATION, email).apply();
    }

    public boolean isPushNotificationEnabled() {
        return flag(KEY_PUSH_NOTIFICATION);
    }

    public boolean isEmailNotificationEnabled() {
        return flag(KEY_EMAIL_NOTIFICATION);
    }

    public int getLaunchCount() {
        return integer(KEY_LAUNCH_COUNT);
    }

    public void addLaunch() {
        // Reads then writes: a first launch takes the count from 0 to 1, a fifth from 4 to 5.
        put(KEY_LAUNCH_COUNT, getLaunchCount() + 1);
    }

    //==============================================================================
    // DROPDOWNS AND LABELS (JSON array text)
    //==============================================================================

    public void setAssetTypes(String json) {
        // The JSON text is stored as given, with no parsing, so a malformed array is kept as is
        // and shows up only where it is read.
        put(KEY_ASSET_TYPES, json);
    }

    public String getAssetTypes() {
        return string(KEY_ASSET_TYPES);
    }

    /** The stored asset types: each carries the fields (field_type, asset_fields_key, is_required) its assets show. */
    public String getAssetConfig() {
        // Reads the same asset_types key as getAssetTypes, so both return the same text.
        return string(KEY_ASSET_TYPES);
    }

    public void setContractTypeDropdown(String json) {
        put(KEY_CONTRACT_TYPES, json);
    }

    public String getContractTypes() {
        // Returns the JSON stored by setContractTypeDropdown under contract_type_dropdown.
        return string(KEY_CONTRACT_TYPES);
    }

    public void setServiceTypeDropdown(String json) {
        put(KEY_SERVICE_TYPES, json);
    }

    public String getTicketTypes() {
        // Returns the service type dropdown JSON that setServiceTypeDropdown stored.
        return string(KEY_SERVICE_TYPES);
    }

    public void setScheduleManagedBy(String json) {
        put(KEY_SCHEDULE_MANAGED_BY, json);
    }

    public String getManagedByList() {
        // Returns what setScheduleManagedBy stored.
        return string(KEY_SCHEDULE_MANAGED_BY);
    }

    public void setModeOfPayment(String json) {
        put(KEY_MODE_OF_PAYMENT, json);
    }

    public String getPaymentModes() {
        // Returns what setModeOfPayment stored; getPaymentTypes below returns what
        // setTypeOfPayment stored.
        return string(KEY_MODE_OF_PAYMENT);
    }

    public void setTypeOfPayment(String json) {
        put(KEY_TYPE_OF_PAYMENT, json);
    }

    public String getPaymentTypes() {
        return string(KEY_TYPE_OF_PAYMENT);
    }

    public void setAmcStatusLabel(String json) {
        put(KEY_AMC_STATUS_LABEL, json);
    }

    public void setSiteUserStatusLabel(String json) {
        put(KEY_SITE_USER_STATUS_LABEL, json);
    }

    /** A label list the splash stores under key: a JSON array of {id, name, color}. */
    public String getLabels(String key) {
        // Any key is read as a string, so an unknown or unwritten key gives "";
        // KEY_AMC_STATUS_LABEL and KEY_SITE_USER_STATUS_LABEL are the public keys to pass.
        return string(key);
    }

    public void setContractIntervalLabel(String json) {
        // Stored under contractinterval_label; setPriorityTypeLabel below stores under
        // prioritytype_label.
        put(KEY_CONTRACT_INTERVAL_LABEL, json);
    }

    public void setPriorityTypeLabel(String json) {
        put(KEY_PRIORITY_TYPE_LABEL, json);
    }

    public void setSupportContact(String contact, String email) {
        // Contact and email in one edit; getSupportEmail reads the email back.
        prefs.edit().putString(KEY_SUPPORT_CONTACT, contact).putString(KEY_SUPPORT_EMAIL, email).apply();
    }

    public String getSupportEmail() {
        return string(KEY_SUPPORT_EMAIL);
    }

    //==============================================================================
    // FEATURES
    //==============================================================================

    public void setBreakdownAllowed(boolean allowed) {
        put(KEY_BREAKDOWN_ALLOWED, allowed);
    }

    public void setSelfDiagnosisFlags(boolean selfDiagnosis, boolean generalDocumentsServiceEngineer) {
        // One edit for both flags; isSelfDiagnosisEnabled and isStatusSubmitEnabled read the
        // first, isGeneralDocumentsServiceEngineer the second.
        prefs.edit().putBoolean(KEY_SELF_DIAGNOSIS, selfDiagnosis)
                .putBoolean(KEY_GENERAL_DOCUMENTS_SE, generalDocumentsServiceEngineer).apply();
    }

    public boolean isSelfDiagnosisEnabled() {
        return flag(KEY_SELF_DIAGNOSIS);
    }

    public void setGlobalServiceEngineer(int value) {
        put(KEY_GLOBAL_SERVICE_ENGINEER, value);
    }

    public boolean isGlobalServiceEngineer() {
        // Only 1 counts: 0, 2 or -1 all give false, as does an unset key.
        return integer(KEY_GLOBAL_SERVICE_ENGINEER) == 1;
    }

    /**
     * This and setSpareApprovalByUser each write one boolean, read by the two getters below.
     */
    public void setSpareAcknowledgeByUser(boolean value) {
        put(KEY_SPARE_ACKNOWLEDGE, value);
    }

    public void setSpareApprovalByUser(boolean value) {
        put(KEY_SPARE_APPROVAL, value);
    }

    public boolean isSpareAcknowledgeByUser() {
        // Both false until their setters run.
        return flag(KEY_SPARE_ACKNOWLEDGE);
    }

    public boolean isSpareApprovalByUser() {
        return flag(KEY_SPARE_APPROVAL);
    }

    public void setSeGeoLocationUpdate(int value) {
        // An int read back by getAppMode.
        put(KEY_SE_GEO_LOCATION_UPDATE, value);
    }

    /**
     * Milliseconds between location updates.
     */
    public void setSeLocationDuration(long millis) {
        put(KEY_SE_LOCATION_DURATION, millis);
    }

    public long getTrackingInterval() {
        // 0 when never set; a value of 60000 means one minute between updates.
        return prefs.getLong(KEY_SE_LOCATION_DURATION, 0);
    }

    public void setTechnicianTravelTracking(boolean value) {
        put(KEY_TECHNICIAN_TRAVEL_TRACKING, value);
    }

    public boolean isAddressTrackingEnabled() {
        // Reads the technician_travel_tracking flag that setTechnicianTravelTracking writes.
        return flag(KEY_TECHNICIAN_TRAVEL_TRACKING);
    }

    public void setTaskAttendingInLocation(boolean value) {
        put(KEY_TASK_ATTENDING_IN_LOCATION, value);
    }

    public boolean isSameLocationCheckEnabled() {
        // Reads the task_attending_in_location flag that setTaskAttendingInLocation writes.
        return flag(KEY_TASK_ATTENDING_IN_LOCATION);
    }

    public void setAttendanceManagementEnabled(boolean value) {
        put(KEY_ATTENDANCE_MANAGEMENT, value);
    }

    /** The company's attendance management asks for a punch-in until the user has punched in. */
    public boolean isPunchInRequired() {
        // Example: attendance on and not punched in gives true; after setPunchedIn(true) it gives
        // false; with attendance off it is false either way.
        return flag(KEY_ATTENDANCE_MANAGEMENT) && !isPunchedIn();
    }

    public boolean isCheckInEnabled() {
        // The same flag as isPunchInRequired, without the punch-in check.
        return flag(KEY_ATTENDANCE_MANAGEMENT);
    }

    public void setPunchedIn(boolean value) {
        put(KEY_PUNCHED_IN, value);
    }

    public boolean isPunchedIn() {
        return flag(KEY_PUNCHED_IN);
    }

    public void setAttendanceId(int id) {
        put(KEY_ATTENDANCE_ID, id);
    }

    public int getAttendanceId() {
        // 0 until setAttendanceId runs; getAttendanceLogId below works the same way for the log
        // id.
        return integer(KEY_ATTENDANCE_ID);
    }

    public void setAttendanceLogId(int id) {
        put(KEY_ATTENDANCE_LOG_ID, id);
    }

    public int getAttendanceLogId() {
        return integer(KEY_ATTENDANCE_LOG_ID);
    }

    public void setDataRefreshed(boolean value) {
        put(KEY_DATA_REFRESHED, value);
    }

    /**
     * The server's features_audio value as sent; 0 when absent.
     */
    public void setAudioEnabled(int value) {
        put(KEY_AUDIO, value);
    }

    public int getAudioAttachmentsEnabled() {
        // Same int as getAudioLimitMode and getAttachmentMode.
        return integer(KEY_AUDIO);
    }

    public int getAudioLimitMode() {
        return integer(KEY_AUDIO);
    }

    public void setMobileOfflineEnabled(boolean value) {
        put(KEY_MOBILE_OFFLINE, value);
    }

    public boolean isOfflineEnabled() {
        // The mobile_offline flag, false until setMobileOfflineEnabled runs.
        return flag(KEY_MOBILE_OFFLINE);
    }

    /**
     * Whether the app works against the server rather than its offline store; true until set.
     */
    public boolean isOnlineMode() {
        return prefs.getBoolean(KEY_ONLINE_MODE, true);
    }

    public void setAmcEnabled(boolean value) {
        put(KEY_AMC, value);
    }

    public void setAppointmentEnabled(boolean value) {
        put(KEY_APPOINTMENT, value);
    }

    public void setCustomerUsersEnabled(boolean value) {
        put(KEY_CUSTOMER_USERS, value);
    }

    public void setDowntimeEditable(boolean value) {
        // isBlocked reads this flag.
        put(KEY_DOWNTIME_EDITABLE, value);
    }

    public void setFileUploadFromLibrary(boolean value) {
        put(KEY_FILE_UPLOAD_FROM_LIBRARY, value);
    }

    public void setGenericTicketEnabled(int value) {
        // An int, as are the QR code, tentative time and work order values below, unlike the
        // boolean feature setters around it.
        put(KEY_GENERIC_TICKET, value);
    }

    public void setLoanerAssetEnabled(boolean value) {
        put(KEY_LOANER_ASSET, value);
    }

    public void setQrCodeSchedules(int value) {
        put(KEY_QRCODE_SCHEDULES, value);
    }

    public void setQrCodeTickets(int value) {
        put(KEY_QRCODE_TICKETS, value);
    }

    public void setServiceCategoryEnabled(boolean value) {
        put(KEY_SERVICE_CATEGORY, value);
    }

    public void setSmsPreference(boolean value) {
        put(KEY_SMS_PREFERENCE, value);
    }

    public void setSmsAcknowledgement(boolean value) {
        put(KEY_SMS_ACKNOWLEDGEMENT, value);
    }

    public void setTentativeTime(int value) {
        put(KEY_TENTATIVE_TIME, value);
    }

    public void setVisitorManagementEnabled(boolean value) {
        put(KEY_VISITOR_MANAGEMENT, value);
    }

    public boolean isVisitorManagementEnabled() {
        // Same flag as isSyncEnabled.
        return flag(KEY_VISITOR_MANAGEMENT);
    }

    public boolean isAmcEnabled() {
        // isAmcEnabled and isAppointmentEnabled read the flags setAmcEnabled and
        // setAppointmentEnabled write.
        return flag(KEY_AMC);
    }

    public boolean isAppointmentEnabled() {
        return flag(KEY_APPOINTMENT);
    }

    public void setWarrantyManagementEnabled(boolean value) {
        put(KEY_WARRANTY_MANAGEMENT, value);
    }

    public void setWorkorderEnabled(int value) {
        put(KEY_WORKORDER, value);
    }

    //==============================================================================
    // USER SETTINGS WITHOUT A WRITER HERE
    //==============================================================================

    /**
     * Whether the engineer's position is tracked (1): the start-up data's update_se_geo_location,
     * stored by the splash screen.
     */
    public int getAppMode() {
        return integer(KEY_SE_GEO_LOCATION_UPDATE);
    }

    public int getAttachmentMode() {
        // Same key as getAudioAttachmentsEnabled and getAudioLimitMode.
        return integer(KEY_AUDIO);
    }

    public int getFeedbackSetting() {
        // Same feedback_setting key as getAccessLevel, written by setRatingSettings.
        return integer(KEY_FEEDBACK_SETTING);
    }

    public int getRatingMode() {
        // getRatingMode and getRatingRequired read the same key, so they always agree.
        return integer(KEY_RATING_REQUIRED);
    }

    public int getRatingRequired() {
        return integer(KEY_RATING_REQUIRED);
    }

    public void setRatingSettings(int ratingRequired, int feedbackSetting) {
        // Both ints in one edit, so the two readers of rating_required and the two of
        // feedback_setting switch together.
        prefs.edit().putInt(KEY_RATING_REQUIRED, ratingRequired).putInt(KEY_FEEDBACK_SETTING, feedbackSetting).apply();
    }

    public int getRemoteMode() {
        // Each getter from here to isSessionValidated reads its key with the usual default, 0 or
        // false, when it was never stored.
        return integer(KEY_REMOTE_MODE);
    }

    public int getRemoteStatus() {
        return integer(KEY_REMOTE_STATUS);
    }

    public boolean isRemoteAllowed() {
        return flag(KEY_REMOTE_ALLOWED);
    }

    public boolean isOperatorAllowed() {
        return flag(KEY_OPERATOR_ALLOWED);
    }

    public boolean isReassignEnabled() {
        return flag(KEY_REASSIGN);
    }

    public boolean isSessionValidated() {
        return flag(KEY_SESSION_VALIDATED);
    }

    /** The company's self diagnosis feature, as isSelfDiagnosisEnabled (TicketHelper.canSubmitTicketStatus). */
    public boolean isStatusSubmitEnabled() {
        return flag(KEY_SELF_DIAGNOSIS);
    }

    public boolean isSubscriptionActive() {
        // false until the subscription_active key is stored.
        return flag(KEY_SUBSCRIPTION_ACTIVE);
    }

    /** The start-up data's features_sms_preference: SMS goes to the user's verified mobile number. */
    public boolean isSyncAllowed() {
        return flag(KEY_SMS_PREFERENCE);
    }

    /**
     * The "more" sheet's visitor management entry: the start-up data's features_visitor_management.
     */
    public boolean isSyncEnabled() {
        return flag(KEY_VISITOR_MANAGEMENT);
    }

    /** The start-up data's features_service_category. */
    public boolean isFeatureEnabled() {
        return flag(KEY_SERVICE_CATEGORY);
    }

    public boolean isModuleEnabled(int moduleId) {
        // Example: module 12 reads the boolean at "module_12"; any id never stored gives false,
        // including a negative one such as -1 at "module_-1".
        return flag(KEY_MODULE_PREFIX + moduleId);
    }

    public boolean isSchedulingEnabled() {
        return flag(KEY_SCHEDULING);
    }

    public void setSchedulingEnabled(boolean value) {
        // isSchedulingEnabled reads back the flag written here.
        put(KEY_SCHEDULING, value);
    }

    public boolean canAddVisitorRequest() {
        // false until setVisitorPermissions runs; canApproveVisit and canRejectVisit below are the
        // same.
        return flag(KEY_VISITOR_ADD);
    }

    /** The signed-in user's visitor permissions, from the login reply. */
    public void setVisitorPermissions(boolean add, boolean approve, boolean reject) {
        // Three separate edits, each applied on its own, rather than one editor as setUserFlags
        // uses.
        put(KEY_VISITOR_ADD, add);
        put(KEY_VISITOR_APPROVE, approve);
        put(KEY_VISITOR_REJECT, reject);
    }

    public boolean canApproveVisit() {
        return flag(KEY_VISITOR_APPROVE);
    }

    public boolean canRejectVisit() {
        return flag(KEY_VISITOR_REJECT);
    }

    public boolean hasPendingTickets() {
        // The four pending checks read booleans, each false when its key was never stored.
        return flag(KEY_PENDING_TICKETS);
    }

    public boolean hasPendingTasks() {
        return flag(KEY_PENDING_TASKS);
    }

    public boolean hasPendingAttachments() {
        return flag(KEY_PENDING_ATTACHMENTS);
    }

    public boolean hasPendingChecklists() {
        return flag(KEY_PENDING_CHECKLISTS);
    }

    /** The breakdown-ticket permission kept at start (user_menu). */
    public boolean isBreakdownAllowed() {
        return flag(KEY_BREAKDOWN_ALLOWED);
    }

    public boolean isGeneralDocumentsServiceEngineer() {
        // Written with the self diagnosis flag by setSelfDiagnosisFlags.
        return flag(KEY_GENERAL_DOCUMENTS_SE);
    }
}
