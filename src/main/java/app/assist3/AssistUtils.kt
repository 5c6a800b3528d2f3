/*
 * Collects stateless helpers for the Android app as members of one companion object: role and
 * permission checks, asset-configuration lookups, local database clean-up, offline sync service
 * control, login persistence, search menu setup and small formatting routines. Nearly every check
 * builds a fresh SessionPrefs from the given Context and compares one stored value with a fixed
 * code, and composite checks combine those reads with && and ||. Failures in database, JSON and
 * auth work are caught and sent to logException, which prints the stack trace and records it in
 * Crashlytics. Translated text goes through getLocalizedString, which looks up only keys that
 * start with ASSIST_.
 */
package app.assist3

import android.app.Activity
import android.app.ActivityManager
import android.app.SearchManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Address
import android.location.Location
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.widget.SearchView
import androidx.core.text.HtmlCompat
import app.assist.text.ApiEndpoints
import app.assist.text.Logger
import app.assist.text.NetworkChecker
import app.assist.text.SessionPrefs
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.symera.telranex.feature.utils.calendar.model.MonthModel
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.telranex.utils.views.EditTextFont
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.BuildConfig
import com.symera.maplesupport.R
import search.OnSearchListener
import listeners.PermissionCallback
import org.json.JSONArray
import org.json.JSONException
import auth.AuthStore
import database.LanguageDao
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class AssistUtils {


    companion object {

        /**
         * OfflineSyncService is started and stopped by its name, so this class compiles without
         * the service's own dependencies (HomeActivity, the upload client).
         */
        private const val OFFLINE_SYNC_SERVICE = "com.symera.telranex.utils.offline_sync.OfflineSyncService"

        /**
         * Fixed once when the companion is first loaded, from BuildConfig.APPLICATION_ID: each of
         * two known application ids gets its own name, and any other id falls through to the third
         * name.
         */
        private val appName: String = if (BuildConfig.APPLICATION_ID == "com.example.facilitydesk") {
            "Facility Desk"
        } else if(BuildConfig.APPLICATION_ID == "com.example.servicehub") {
            "Service Hub"
        }else{
            "Asset Keeper"
        }

        fun getAppName(): String{
            return appName
        }

        /**
         * Maps a numeric type to a translated label, where 1 gives the ASSIST_AMC label and 4
         * gives the ASSIST_WARRANTY label. Every other value, including 0 and negatives, gives the
         * literal "--".
         */
        fun getWarrantyLabel(context: Context, type: Int): String {
            return when (type) {
                1 -> getLocalizedString(context, "ASSIST_AMC")
                4 -> getLocalizedString(context, "ASSIST_WARRANTY")
                else -> "--"
            }
        }


        /**
         * Despite the name, this only empties the schedules table through the Room DAO. A null
         * database or DAO skips the call through the safe calls, and any thrown exception is
         * logged instead of propagated.
         */
        fun commitOfflineData(ctx: Context) {
            try {
                ctx.let {
                    TelranexDatabase.getDatabase(it)?.getDao()?.clearSchedulesTable()
                }
            } catch (e: Exception) {
                logException(e)
            }
        }

        /**
         * Same two labels as getWarrantyLabel but keyed by different codes: 5 gives ASSIST_AMC, 8
         * gives ASSIST_WARRANTY, and anything else gives "--".
         */
        fun getContractLabel(context: Context, type: Int): String {
            return when (type) {
                5 -> getLocalizedString(context, "ASSIST_AMC")
                8 -> getLocalizedString(context, "ASSIST_WARRANTY")
                else -> "--"
            }
        }

        /**
         * Walks the stored asset configuration, a JSON array of asset types, each with a "fields"
         * array, and returns asset_fields_key from the first field whose field_type matches inside
         * the first matching asset_type. Unlike isFieldRequired, nothing is caught here, so an
         * unparseable config or a missing key throws JSONException to the caller.
         */
        fun getAssetFieldKey(ctx: Context, assetTypeId: Int, fieldType: Int): String {
            val sp = SessionPrefs(ctx)
            val assetConfig = JSONArray(sp.getAssetConfig())

            for (a in 0 until assetConfig.length()) {
                val assetType = assetConfig.getJSONObject(a)
                if (assetType.getInt("asset_type") != assetTypeId) continue

                val fields = assetType.getJSONArray("fields")

                for (f in 0 until fields.length()) {
                    val fieldJSONObject = fields.getJSONObject(f)
                    if (fieldJSONObject.getInt("field_type") != fieldType) continue

                    return fieldJSONObject.getString("asset_fields_key")
                }
            }

            // An empty string is the not-found signal, and isAssetFieldVisible relies on it being
            // empty.
            return ""  // Field not found
        }
        /**
         * Same walk as getAssetFieldKey, but it reads is_required and treats only the value 1 as
         * required. For example, is_required 2 returns false. A parse failure is logged and also
         * gives false.
         */
        fun isFieldRequired(ctx: Context, assetTypeId: Int, fieldType: Int): Boolean {
            try {
                val sp = SessionPrefs(ctx)
                val assetConfig = JSONArray(sp.getAssetConfig())

                for (a in 0 until assetConfig.length()) {
                    val assetType = assetConfig.getJSONObject(a)
                    if (assetType.getInt("asset_type") != assetTypeId) continue

                    val fields = assetType.getJSONArray("fields")

                    for (f in 0 until fields.length()) {
                        val field = fields.getJSONObject(f)
                        if (field.getInt("field_type") != fieldType) continue

                        return field.getInt("is_required") == 1
                    }
                }

                return false  // Default if not found
            } catch (e: Exception) {
                logException(e)
            }

            return false  // Default in case of exception
        }

        /**
         * Builds one MonthModel per calendar month from the current month through the same month
         * 30 years on, both ends included. For example, a start in March 2025 gives (2055-2025)*12
         * + (2-2) + 1 = 361 entries.
         */
        fun getMonthList(): ArrayList<MonthModel> {
            val monthList = ArrayList<MonthModel>()
            val startDate = Calendar.getInstance().time
            val minDate: Calendar = GregorianCalendar()
            minDate.time = startDate

            val endCal = Calendar.getInstance()
            endCal.add(Calendar.YEAR, 30)
            val endDate = endCal.time
            val maxDate: Calendar = GregorianCalendar()
            maxDate.time = endDate

            val maxYear = maxDate[Calendar.YEAR]
            val minYear = minDate[Calendar.YEAR]
            val maxMonth = maxDate[Calendar.MONTH]
            val minMonth = minDate[Calendar.MONTH]
            // Calendar.MONTH is zero-based, but only the difference matters here, so the offset
            // cancels out.
            val totalMonthCount = (maxYear - minYear) * 12 + (maxMonth - minMonth) + 1

            for (i in 0 until totalMonthCount) {
                // Each entry starts again from startDate and adds i months instead of stepping one
                // calendar forward. This keeps the day from drifting: after Calendar clamps a 31st
                // to a shorter month's end, later months still start from the 31st.
                val startCalendar: Calendar = GregorianCalendar()
                startCalendar.time = startDate
                startCalendar.add(Calendar.MONTH, i)
                val selectedDateFormat =
                    SimpleDateFormat("MMM yy", Locale.getDefault()).format(startCalendar.timeInMillis)
                val unSelectedDateFormat =
                    SimpleDateFormat("MMM", Locale.getDefault()).format(startCalendar.timeInMillis)
                // The first string is the "MMM yy" form and the second is "MMM", both in the
                // device's default locale. The two "0" arguments are passed as given.
                monthList.add(MonthModel(selectedDateFormat, unSelectedDateFormat, "0", startCalendar.time, "0"))

            }

            return monthList
        }

        /**
         * Empties only the attachments table. Errors are logged and swallowed, and a null database
         * or DAO does nothing.
         */
        fun purgeStaleRecords(ctx: Context) {
            try {
                ctx?.let {
                    TelranexDatabase.getDatabase(it)?.getDao()?.clearAttachments()
                }
            } catch (e: Exception) {
                logException(e)
            }
        }

        fun formatAddress(addresses: List<Address>): String {
            var address = ""
            if (addresses.isNotEmpty()) {
                if (addresses[0].maxAddressLineIndex > 0) {
                    var strBuilder = StringBuilder()
                    val addressSize = addresses[0].maxAddressLineIndex
                    for (i in 0 until addressSize) {
                        // While the builder is still empty, the builder is replaced rather than
                        // appended to, so no leading comma is written. An empty first line
                        // therefore lets the next line start the text.
                        if (strBuilder.toString() == "")
                            strBuilder =
                                StringBuilder(addresses[0].getAddressLine(i))
                        else {
                            strBuilder.append(",")
                            strBuilder.append(addresses[0].getAddressLine(i))
                        }
                    }
                    address = "$strBuilder," + addresses[0].countryName
                } else
                    address = addresses[0].getAddressLine(0)
            }

            return address
        }
         /**
          * Empties the ticket-sync, AMC and task-sync tables in that order, fetching the database
          * for each call. An exception stops the remaining clears and is only logged.
          */
         fun clearOfflineTables(ctx: Context) {
            try {
                ctx?.let {
                    TelranexDatabase.getDatabase(it)?.getDao()?.clearTicketSync()
                    TelranexDatabase.getDatabase(it)?.getDao()?.clearAmc()
                    TelranexDatabase.getDatabase(it)?.getDao()?.clearTaskSync()
                }
            } catch (e: Exception) {
                logException(e)
            }
        }

        /**
         * Location.distanceBetween writes the straight-line distance in metres into distance[0].
         * The asset counts as in range only when the distance is strictly under 500, so exactly
         * 500 m is out of range.
         */
        fun isWithinRange(assetLatLng: LatLng, techLatLng: LatLng): Boolean {
            val distance = FloatArray(1)
            Location.distanceBetween(
                assetLatLng.latitude, assetLatLng.longitude,
                techLatLng.latitude, techLatLng.longitude, distance
            )
            return distance[0] < 500

        }

        /**
         * Inflates the search menu and wires its SearchView so that every keystroke and every
         * submit is passed to onSearchListeners.onSearch, and closing the view sends "" to clear
         * the search. Both listeners return true, so the default handling does not also run.
         */
        fun setupSearchMenu(
            inflater: MenuInflater,
            menu: Menu?,
            ctx: Activity,
            onSearchListeners: OnSearchListener
        ) {
            inflater.inflate(R.menu.menu_search, menu)

            val searchItem = menu?.findItem(R.id.action_search)
            // The !! throws NullPointerException if menu is null or has no action_search item. The
            // icon is tinted white with SRC_ATOP.
            searchItem!!.icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            val searchManager =
                ctx.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            val searchView = searchItem.actionView as SearchView
            // Keeping the view expanded and not iconified by default shows the text field at once.
            // clearFocus then stops it from taking focus and opening the keyboard when the menu is
            // built.
            searchView.isIconified = false
            searchView.setIconifiedByDefault(false)
            searchView.clearFocus()

            // The hint is wrapped in an HTML font tag so it shows in white. The translated text is
            // placed inside the tag as it is.
            searchView.queryHint = HtmlCompat.fromHtml(
                "<font color = #ffffff>" + getLocalizedString(
                    ctx,
                    "ASSIST_SEARCH"
                ) + "</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            searchView.setSearchableInfo(searchManager.getSearchableInfo(ctx.componentName))
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    onSearchListeners.onSearch(query)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    onSearchListeners.onSearch(newText)
                    return true
                }
            })

            searchView.setOnCloseListener {
                onSearchListeners.onSearch("")
                true
            }

        }

        fun isAuthenticatedUser(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).isAuthenticated()
        }

        fun isTokenValid(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).isTokenNotExpired()
        }

        /**
         * Requires an active login and one of three roles. Each check below builds its own
         * SessionPrefs and reads the role id again.
         */
        fun canCreateOffline(ctx: Context):Boolean{
            return SessionPrefs(ctx).isLoggedIn() && (isTechnician(ctx) || isViewer(ctx) || isRequester(ctx))
        }

        // Role checks compare the stored role id
        fun isTechnician(
            ctx: Context
        ): Boolean {
            // Compares against role id 6 only. Each of the single-role checks below matches one
            // exact id, so only one of them can be true at a time.
            return SessionPrefs(ctx).getRoleId() == 6
        }

        fun isDispatcher(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 3
        }

        fun isAssigned(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 7
        }

        /**
         * True for any of five single-role checks. It is not tied to hasFullAccess.
         */
        fun canManageWorkOrders(
            ctx: Context
        ): Boolean {
            return isInspector(ctx)
                    || isRequester(ctx)
                    || isViewer(ctx)
                    || isAssigned(ctx)
                    || isTechnician(ctx)
        }

        fun canViewAssets(
            ctx: Context
        ): Boolean {
            // Based on user type 3, which is a separate stored value from the role id.
            return hasFullAccess(ctx)
        }

        fun isRequester(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 12
        }

        fun isInspector(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 9
        }
        fun isCoordinator(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 8
        }
        fun isViewer(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 4
        }
        fun isOperator(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 5
        }
        fun isContractor(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 14
        }
        fun isCustomRole(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 15
        }
        fun isSiteManager(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 10
        }
        fun isGuest(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getRoleId() == 16
        }
        /**
         * Uses a separate supervisor flag, not the role id, so it can be true together with any
         * role check. isManager works the same way with its own flag.
         */
        fun isSupervisor(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getSupervisorFlag() == 1
        }
        fun isManager(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getManagerFlag() == 1
        }

        /**
         * True for every role id other than the three excluded ones, including when no role is
         * stored.
         */
        fun isStandardUser(
            ctx: Context
        ): Boolean {
            return !isTechnician(ctx)
                    && !isAssigned(ctx)
                    && !isViewer(ctx)
        }
        fun hasFullAccess(ctx: Context): Boolean {
            return SessionPrefs(ctx).getUserType() == 3
        }

        /**
         * Needs the registered-user flag and excludes role id 4.
         */
        fun isRegisteredOffline(ctx: Context): Boolean {
            return SessionPrefs(ctx).isRegUser() && !isViewer(ctx)
        }

        /**
         * isCompatible() always returns true, so the result currently equals the session-active
         * flag.
         */
        fun canUseAssist(context: Context): Boolean {
            val isLoggedIn = SessionPrefs(context).isSessionActive()
            return isLoggedIn && isCompatible()
        }

        /**
         * True for every role id other than 6 and 4.
         */
        fun isOnlineOnly(context: Context): Boolean {
            return !isTechnician(context) && !isViewer(context)
        }

        private fun isCompatible(): Boolean {
            return true
        }

        /** The same check as the screens call it, with their context. */
        fun isCompatible(context: Context): Boolean = isCompatible()

        /**
         * Chooses the format string by whether a translation exists. If the lookup gives back the
         * key itself, compared ignoring case, the plain template gets the current year and the
         * version. Otherwise the language template also gets the translated label between them.
         */
        fun getVersionLabel(ctx: Context): String {
            val year = Calendar.getInstance()[Calendar.YEAR]

            return if (getLocalizedString(
                    ctx,
                    "ASSIST_VERSION"
                ).equals("ASSIST_VERSION", true)
            ) {
                String.format(
                    ctx.getString(R.string.version_label_text),
                    year, "3.5.0"
                )
            } else {
                String.format(
                    ctx.getString(R.string.version_label_lang_text),
                    year, getLocalizedString(ctx, "ASSIST_VERSION"), "3.5.0"
                )
            }

        }

        /**
         * Needs the stored offline setting on and any connectionType other than 2.
         */
        fun shouldShowSyncBanner(context: Context, connectionType: Int): Boolean {
            return SessionPrefs(context).isOfflineEnabled() &&
                    connectionType != 2
        }

        /**
         * The full or default header title is chosen by user type 3, while getSecondaryLabel and
         * getSubtitle choose by user type 2 through isAdmin.
         */
        fun getHeaderTitle(activity: Activity): String{
            return  if(hasFullAccess(activity)) {
                ApiEndpoints.getInstance(false, activity).getHeaderTitleFull()
            }else{
                ApiEndpoints.getInstance(false, activity).getHeaderTitleDefault()
            }
        }

        fun getPrimaryLabel(activity: Activity): String{
            return  if(hasFullAccess(activity)) {
                ApiEndpoints.getInstance(false, activity).getPrimaryLabelFull()
            }else{
                ApiEndpoints.getInstance(false, activity).getPrimaryLabelDefault()
            }
        }

        fun getSecondaryLabel(activity: Activity): String{
            return  if(isAdmin(activity)) {
                ApiEndpoints.getInstance(false, activity).getSecondaryLabelAdmin()
            }else{
                ApiEndpoints.getInstance(false, activity).getSecondaryLabelDefault()
            }
        }

        fun isAdmin(
            ctx: Context
        ): Boolean {
            return SessionPrefs(ctx).getUserType() == 2
        }

        /**
         * All three conditions must hold: sync allowed, user type 2, and one of five role ids.
         * Failing any one, such as a dispatcher with user type 3, gives false.
         */
        fun canSyncOffline(ctx: Context): Boolean {
            return SessionPrefs(ctx).isSyncAllowed()
                    && isAdmin(ctx)
                    && (isDispatcher(ctx) || isCustomRole(ctx) || isSiteManager(ctx)
                    || isOperator(ctx) || isContractor(ctx))
        }

        /**
         * App mode must be exactly 1, together with one of five role ids.
         */
        fun canSyncTasks(ctx: Context): Boolean {
            return SessionPrefs(ctx).getAppMode() == 1
                    && (isTechnician(ctx) || isInspector(ctx) || isRequester(ctx)
                    || isViewer(ctx) || isCoordinator(ctx))
        }

        fun  getSubtitle(activity: Activity): String{
            return  if(isAdmin(activity)) {
                ApiEndpoints.getInstance(false, activity).getSubtitleAdmin()
            }else{
                ApiEndpoints.getInstance(false, activity).getSubtitleDefault()
            }
        }

        /**
         * Searches each ASSIST_MAINTENANCE_REQUEST rule for an ASSIST_BREAKDOWN child and returns
         * that child's create_permission. Only the first such child found is used. When no rule or
         * child matches, including for an empty array, the method returns true. A missing key
         * throws JSONException.
         */
        @Throws(JSONException::class)
        fun canCreateBreakdown(ticketRule: JSONArray): Boolean {
            for (i in 0 until ticketRule.length()) {
                val rule = ticketRule.getJSONObject(i)
                if (rule.getString("title") == "ASSIST_MAINTENANCE_REQUEST") {
                    val children = rule.getJSONArray("children")
                    for (j in 0 until children.length()) {
                        val child = children.getJSONObject(j)
                        if (child.getString("title") == "ASSIST_BREAKDOWN") {
                            return child.getBoolean("create_permission")
                        }
                    }
                }
            }
            return true
        }

        /**
         * True for any of six role ids.
         */
        fun canViewReports(ctx: Context): Boolean {
            return isDispatcher(ctx)
                    || isCustomRole(ctx)
                    || isContractor(ctx)
                    || isCoordinator(ctx)
                    || isSiteManager(ctx)
                    || isOperator(ctx)
        }

        fun canViewDashboard(ctx: Context): Boolean {
            return hasFullAccess(ctx)
        }

        fun isAllowed(ctx: Context): Boolean {
            return true
        }
        /**
         * A mix of four role ids, matching when any one is set.
         */
        fun isTechnicianRole(ctx: Context): Boolean {
            return isDispatcher(ctx) || isCustomRole(ctx) || isContractor(ctx)
                    || isTechnician(ctx)
        }
        fun isNotViewer(ctx: Context): Boolean {
            return !isViewer(ctx)
        }
        /**
         * Changes only the layout direction of the context's current configuration: a
         * right-to-left locale for true and English for false. Text resources keep whatever locale
         * the configuration already had.
         */
        fun applyLocale(ctx: Context, isRtl: Boolean) {
            if (isRtl) {
                val configuration = ctx.resources.configuration
                configuration.setLayoutDirection(Locale("fa"))
                ctx.resources.updateConfiguration(configuration, ctx.resources.displayMetrics)
            } else {
                val configuration = ctx.resources.configuration
                configuration.setLayoutDirection(Locale("en"))
                ctx.resources.updateConfiguration(configuration, ctx.resources.displayMetrics)
            }
        }
        fun canEditAsset(ctx: Context): Boolean {
            return isInspector(ctx) || isCoordinator(ctx)
                    || isRequester(ctx) || isSiteManager(ctx)
        }
        fun canEditOfflineRecords(ctx: Context): Boolean {
            return SessionPrefs(ctx).isLoggedIn() && (isRequester(ctx) || isViewer(ctx))
        }
        /**
         * The module id is passed straight to SessionPrefs. The result does not depend on
         * connectivity.
         */
        fun hasOfflineAccess(ctx: Context, moduleId: Int): Boolean {
            return SessionPrefs(ctx).isModuleEnabled(moduleId)
        }
        /**
         * Reports network connectivity from NetworkChecker. No runtime permission is queried.
         */
        fun isPermissionGranted(ctx: Context): Boolean {
            val networkCheck = NetworkChecker(ctx)
            return networkCheck.isConnected()
        }
        /**
         * Offline, both downtime fields are always enabled. Online, they are enabled only when the
         * session's blocked flag is true, so an online session without the flag disables them.
         */
        fun setDowntimeFieldsEnabled(
            context: Context,
            edtDownTimeHours: EditTextFont,
            edtDownTimeMins: EditTextFont
        ) {
            var isEnabled = true
            if (NetworkChecker(context).isConnected()) {
                isEnabled = isAuthBlocked(context)
            }

            edtDownTimeHours.isEnabled = isEnabled
            edtDownTimeMins.isEnabled = isEnabled
        }

        private fun isAuthBlocked(context: Context): Boolean {
            val sessionPrefs = SessionPrefs(context)
            return sessionPrefs.isBlocked()
        }

        fun isAlwaysAllowed(): Boolean {
            return true
        }
        fun isSyncEnabled(ctx: Context): Boolean {
            return SessionPrefs(ctx).isSyncEnabled()
        }

        /**
         * The "more" sheet's AMC entry: on when the start-up data's features_amc_management is 1.
         */
        fun isOfflineAvailable(ctx: Context): Boolean {
            return SessionPrefs(ctx).isAmcEnabled()
        }

        /**
         * The "more" sheet's appointment entry: on when the start-up data's features_appointment
         * is 1.
         */
        fun canApproveRequest(ctx: Context): Boolean {
            return SessionPrefs(ctx).isAppointmentEnabled()
        }
        fun enableButton(button: TextViewFont) {
            button.isEnabled = true
            button.alpha = 1f
        }
        /**
         * The caller chooses how faded the disabled button looks, while enableButton always
         * restores full opacity of 1.
         */
        fun disableButton(button: TextViewFont, opacity: Float) {
            button.isEnabled = false
            button.alpha = opacity
        }
        fun isLoggedIn(context: Context): Boolean {
            val sessionPrefs = SessionPrefs(context)
            return sessionPrefs.isLoggedIn()
        }
        fun isAlwaysVisible(ctx: Context): Boolean {
            return true
        }
        fun isFeatureAvailable(ctx: Context): Boolean {
            return true
        }
        /**
         * Returns 1 when both locations are present and strictly less than 50 m apart, and 0
         * otherwise, including when either one is null.
         */
        fun isSameLocation(from: Location?, to: Location?): Int {
            if (from == null || to == null) {
                return 0
            }

            val distance = FloatArray(1)
            Location.distanceBetween(
                from.latitude, from.longitude,
                to.latitude, to.longitude, distance
            )
            return if (distance[0] < 50) {
                1
            } else {
                0
            }
        }
        /**
         * Copies each auth field one at a time into AuthStore as a string. A failure part way
         * through leaves the earlier keys written and is only logged.
         */
        fun persistAuthPreferences(context: Context) {
            try {
                val sessionPrefs = SessionPrefs(context)
                val authMap = sessionPrefs.getAuthFields()

                for ((key, value) in authMap) {
                    AuthStore.putAuthValue(context, key, "" + value)
                }
            } catch (e: Exception) {
                logException(e)
            }
        }
        /**
         * Gathers login fields, then auth fields, then an "id" row with the user id into key/value
         * rows, and inserts them together with one insertAll call. Keys found in both maps give
         * two rows, and values are turned into text by string concatenation.
         */
        fun saveLoginCredentials(context: Context) {
            val contentValuesList: MutableList<ContentValues> = ArrayList()
            val loginProfile: Map<String, Any> =
                SessionPrefs(context).getLoginFields()
            val authPrefs: Map<String, Any> =
                SessionPrefs(context).getAuthFields()

            for (key in loginProfile.keys) {
                contentValuesList.add(
                    createLoginValues(
                        key,
                        "" + loginProfile[key]
                    )
                )
            }
            for (key in authPrefs.keys) {
                contentValuesList.add(
                    createLoginValues(
                        key,
                        "" + authPrefs[key]
                    )
                )
            }

            contentValuesList.add(
                createLoginValues(
                    "id",
                    SessionPrefs(context).getUserId()
                )
            )
            val contentValuesArray = contentValuesList.toTypedArray()
            AuthStore.insertAll(context, contentValuesArray)
        }
        /**
         * Builds one row with login_key and login_value columns, which is the shape that insertAll
         * receives.
         */
        fun createLoginValues(column_name: String, value: String): ContentValues {
            val values = ContentValues()
            values.put("login_key", column_name)
            values.put("login_value", value)
            return values
        }
        fun canEditRecords(ctx: Context): Boolean {
            return SessionPrefs(ctx).isSubscriptionActive()
        }


        /**
         * Only 1 counts as active; 0, negatives and any other number are inactive.
         */
        fun isActiveStatus(value:Int): Boolean {
            return when (value) {
                1 -> true
                else -> false
            }
        }
        fun isRemoteEnabled(ctx: Context): Boolean {
            return SessionPrefs(ctx).isRemoteAllowed()
        }

        /**
         * Needs the shown availability check, permission to use remote, and a stored remote status
         * of exactly 0. canUseRemote adds the condition that the remote mode is not 1.
         */
        private fun isRemoteAvailable(context: Context): Boolean {
            return AssistUtils3.checkAvailability(context)
                    && SessionPrefs(context).isRemoteAllowed()
                    && SessionPrefs(context).getRemoteStatus() == 0
        }

        fun canUseRemote(ctx: Context): Boolean {
            return isRemoteAvailable(ctx) && SessionPrefs(ctx).getRemoteMode() != 1
        }

        fun isLimitedRole(ctx: Context): Boolean {
            return isTechnician(ctx) || isViewer(ctx) || isOperator(ctx)
        }
        fun isLoggedInOperator(ctx: Context): Boolean {
            return SessionPrefs(ctx).isLoggedIn() && isOperator(ctx)
        }
        /**
         * True only while setup is incomplete and the session passes canUseAssist.
         */
        fun isPendingSetup(ctx: Context): Boolean {
            return !SessionPrefs(ctx).isSetupComplete() && canUseAssist(ctx)
        }

        @Throws(IOException::class)
        fun getVideoFrame(activity: Activity, videoUri: Uri): Bitmap? {
            var bitmap: Bitmap? = null
            var retriever: MediaMetadataRetriever? = null
            try {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(activity, videoUri)
                bitmap = retriever.getFrameAtTime(1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } catch(e: Exception) {
                logException(e)
            } finally {
                retriever?.release()
            }
            return bitmap
        }

        /**
         * Prints the stack trace locally and also records the exception in Crashlytics without
         * rethrowing. logThrowable does the same for any Throwable.
         */
        fun logException(exception: Exception) {
            exception.printStackTrace()
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(exception)
        }

        /**
         * If AuthStore holds the same user id as the session, the last sync time and tokens are
         * restored from it. The validity values are parsed with toLong and toInt, and a bad number
         * throws, which the catch logs. If another user is stored, nothing changes. If the stored
         * id is empty or missing, the current login is saved.
         */
        fun refreshAuthToken(context: Context) {
            try {
                val storedUserId = AuthStore.getAuthValueBasedOnKey(context, SessionPrefs(context).KEY_USER_ID)

                if (SessionPrefs(context).getUserId() == storedUserId) {
                    // Stored user matches: restore the sync time and tokens
                    SessionPrefs(context).setLastSyncTime(
                        AuthStore.getAuthValueBasedOnKey(context, SessionPrefs(context).KEY_LAST_SYNC_TIME).toLong()
                    )
                    SessionPrefs(context).saveTokens(
                        AuthStore.getAuthValueBasedOnKey(context, SessionPrefs(context).KEY_ACCESS_TOKEN),
                        AuthStore.getAuthValueBasedOnKey(context, SessionPrefs(context).KEY_ACCESS_TOKEN_VALIDITY).toInt(),
                        AuthStore.getAuthValueBasedOnKey(context, SessionPrefs(context).KEY_TOKEN_TYPE),
                        AuthStore.getAuthValueBasedOnKey(context, SessionPrefs(context).KEY_SESSION_TOKEN),
                        AuthStore.getAuthValueBasedOnKey(context, SessionPrefs(context).KEY_REFRESH_TOKEN_VALIDITY).toInt()
                    )
                } else {
                    if (AssistUtils2.dashIfEmpty(
                            AuthStore.getAuthValueBasedOnKey(context, SessionPrefs(context).KEY_USER_ID)
                        ) == "--"
                    ) {
                        // No stored user yet: save the current login
                        saveLoginCredentials(context)
                    }
                }
            } catch (e: Exception) {
                logException(e)
            }
        }

        /**
         * Stops the service by its class name. Calling this when the service is not running has no
         * effect.
         */
        fun stopOfflineSync(context: Context) {
            val intent = Intent().setClassName(context, OFFLINE_SYNC_SERVICE)
            context.stopService(intent)
        }

        fun canViewOfflineTicket(ctx: Context): Boolean {
            return isDispatcher(ctx)
        }

        fun isDispatcherUser(ctx: Context): Boolean {
            return isDispatcher(ctx)
        }

        /**
         * Checks four pending flags and stops at the first one that is set.
         */
        fun hasAnyPendingData(context: Context): Boolean {
            return  SessionPrefs(context).hasPendingTickets() || SessionPrefs(context).hasPendingTasks() || SessionPrefs(context).hasPendingAttachments() || SessionPrefs(context).hasPendingChecklists()
        }
        /**
         * Reads the ticket-sync, task-sync and attachment tables and starts the sync service when
         * any of them has rows. If the database or DAO is null, every list is null and treated as
         * empty, so the service is stopped.
         */
        fun startOfflineSync(context: Context) {
            val ticketSyncList = context.let { TelranexDatabase.getDatabase(it)?.getDao()?.getAllTicketSync() }
            Logger.logI("TicketSync List", "-->$ticketSyncList")

            val taskSyncList = context.let { TelranexDatabase.getDatabase(it)?.getDao()?.getAllTaskSync() }
            Logger.logI("TaskSync List", "-->$taskSyncList")

            val attachmentList = context.let { TelranexDatabase.getDatabase(it)?.getDao()?.getAllAttachments() }
            Logger.logI("Attachment List", "-->$attachmentList")

            val hasData = taskSyncList?.isNotEmpty() == true ||
                    ticketSyncList?.isNotEmpty() == true ||
                    attachmentList?.isNotEmpty() == true

            if (hasData) {
                // Checking first keeps a second start request from reaching a service that is
                // already listed as running.
                if (!isServiceRunning(context, OFFLINE_SYNC_SERVICE)) {
                    Logger.logI("Service", "Started")
                    context.startService(Intent().setClassName(context, OFFLINE_SYNC_SERVICE))
                } else {
                    Logger.logI("Service", "Already Running")
                }
            } else {
                stopOfflineSync(context)
            }
        }

        /**
         * Compares the class name of each running service that ActivityManager reports with the
         * given name.
         */
        private fun isServiceRunning(context: Context, serviceClassName: String): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClassName == service.service.className) {
                    return true
                }
            }
            return false
        }

        /**
         * When the session is not in online mode, action code 4000 gets its own message about
         * starting tasks from the details page, and every other code gets the general offline
         * message. In online mode the message is about a missing internet connection instead.
         */
        fun showOfflineMessage(context: Context, actionCode: Int) {
            val key = if (!SessionPrefs(context).isOnlineMode()) {
                if (actionCode == 4000) {
                    "ASSIST_THIS_ACTION_CANNOT_BE_PERFORMED_IN_OFFLINE_TO_START_TASK_PLEASE_VISIT_TASK_DETAILS_PAGE"
                } else {
                    "ASSIST_THIS_ACTION_CANNOT_BE_PERFORMED_IN_OFFLINE"
                }
            } else {
                "ASSIST_NO_INTERNET_CONNECTION"
            }
            AssistUtils2.showToast(context, getLocalizedString(context, key))
        }

        fun logThrowable(exception: Throwable) {
            exception.printStackTrace()
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(exception)
        }
    /**
     * Handles only request code 200. The result starts as granted only if the results array is
     * non-empty, and any entry that is not PERMISSION_GRANTED turns it to denied. For example,
     * [GRANTED, DENIED] calls onDenied, and [] also calls onDenied.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray,
        permissionResult: PermissionCallback
    ) {
        if (requestCode == 200) {
            // An empty result means the request was cancelled
            var allowed = grantResults.isNotEmpty()
            for (result: Int in grantResults) {
                if (grantResults.isNotEmpty() && result == PackageManager.PERMISSION_GRANTED) {
                    continue
                } else {
                    allowed = false
                }
            }

            if (allowed) {
                permissionResult.onGranted()
            } else {
                permissionResult.onDenied()
            }
        } else {
            // Any other request code reaches this branch, and neither callback is called.
            Logger.logI("ManagePermission", "permissionResult callback was null")
        }
    }

        /**
         * "--" in any letter case is treated as no number and shows a toast. Otherwise ACTION_DIAL
         * opens the dialer with the number filled in but does not place the call.
         */
        fun dialNumber(ctx: Context, contactNumber: String) {
            if (!contactNumber.equals("--", true)) {
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:$contactNumber")
                ctx.startActivity(dialIntent)
            } else {
                AssistUtils2.showToast(
                    ctx, getLocalizedString(
                        ctx, "ASSIST_INVALID_MOBILE_NUMBER"
                    )
                )
            }
        }
        /**
         * Only keys that start with ASSIST_ are looked up through LanguageDao. Any other string is
         * returned unchanged, so callers can pass plain text.
         */
        fun getLocalizedString(ctx: Context, key: String): String {
            var key = key
            if (key.startsWith("ASSIST_")) {
                key = LanguageDao.getLabel(ctx, key)
            }
            return key
        }
        /**
         * True when the asset type's configuration has a field of that type; the same walk as
         * getAssetFieldKey, and an unreadable configuration counts as not visible.
         */
        fun isAssetFieldVisible(ctx: Context, assetTypeId: Int, fieldType: Int): Boolean {
            return try {
                getAssetFieldKey(ctx, assetTypeId, fieldType).isNotEmpty()
            } catch (e: Exception) {
                logException(e)
                false
            }
        }

        /**
         * Unlike isRegisteredOffline, this does not exclude role id 4.
         */
        fun isRegistered(ctx: Context): Boolean {
            return SessionPrefs(ctx).isRegUser()
        }

        /** Attendance (punching in) is asked for before task actions when the company requires it. */
        fun isAttendanceRequired(ctx: Context): Boolean {
            return SessionPrefs(ctx).isPunchInRequired()
        }

        fun isScheduleMode(ctx: Context): Boolean {
            return SessionPrefs(ctx).isSchedulingEnabled()
        }

        /**
         * True for any of four role ids.
         */
        fun isRestrictedRole(context: Context): Boolean {
            return isTechnician(context) || isViewer(context) || isInspector(context)
                    || isRequester(context)
        }

        /**
         * True when dashIfEmpty turns the text into "--" or when parseDoubleOrZero gives 0.0. For
         * example, both "0" and "0.00" count as invalid.
         */
        fun isInvalidNumber(
            s1: String
        ): Boolean {
           return AssistUtils2.dashIfEmpty(s1) == "--" || AssistUtils2.parseDoubleOrZero(s1) == 0.0
        }

        /** A ticket may be raised when the breakdown permission kept at start allows it. */
        fun canCreateTicket(ctx: Context): Boolean {
            return SessionPrefs(ctx).isBreakdownAllowed()
        }
    }

}
