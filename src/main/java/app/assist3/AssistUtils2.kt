package app.assist3

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.assist.text.SessionPrefs
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.maplesupport.R
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Small value, date, file and message helpers shared by the screens: "--" for a missing value,
 * numbers and dates read leniently, toasts and server messages.
 */
class AssistUtils2 {

    companion object {

        /**
         * "--" for null, blank or "null" (what JSON and string concatenation give for a missing
         * value); otherwise the value as text.
         */
        @JvmStatic
        fun dashIfEmpty(value: Any?): String {
            val text = value?.toString()?.trim()
            return if (text.isNullOrEmpty() || text.equals("null", true)) "--" else text
        }

        // The same "--" rule under the names the screens use for it; valueOrDash reads a text
        // field by its text (PaymentActivity hands it the remarks field).
        @JvmStatic
        fun valueOrDash(value: Any?): String = dashIfEmpty(if (value is TextView) value.text else value)

        @JvmStatic
        fun displayValue(value: Any?): String = dashIfEmpty(value)

        @JvmStatic
        fun formatValue(value: Any?): String = dashIfEmpty(value)

        @JvmStatic
        fun getSafeString(value: Any?): String = dashIfEmpty(value)

        @JvmStatic
        fun toSafeString(value: Any?): String = dashIfEmpty(value)

        @JvmStatic
        fun sanitize(value: Any?): String = dashIfEmpty(value)

        @JvmStatic
        fun normalize(value: Any?): String = dashIfEmpty(value)

        @JvmStatic
        fun getDisplayPath(value: Any?): String = dashIfEmpty(value)

        @JvmStatic
        fun formatDateOrDash(value: Any?): String = dashIfEmpty(value)

        /** The value as a number; 0.0 when it is missing or not a number. */
        @JvmStatic
        fun parseDoubleOrZero(value: Any?): Double {
            return when (value) {
                null -> 0.0
                is Number -> value.toDouble()
                else -> value.toString().trim().toDoubleOrNull() ?: 0.0
            }
        }

        @JvmStatic
        fun parseAmount(value: String?): Double = parseDoubleOrZero(value)

        /** The array under key, or an empty array when the object has none. */
        @JvmStatic
        fun getJsonArrayOrEmpty(json: JSONObject?, key: String): JSONArray {
            return json?.optJSONArray(key) ?: JSONArray()
        }

        /** True when the JSON array holds the value (compared as text). */
        @JvmStatic
        fun containsValue(value: Any?, values: JSONArray): Boolean = indexOfValue(value, values) >= 0

        /** The index of the value in the JSON array (compared as text), or -1. */
        @JvmStatic
        fun indexOfValue(value: Any?, values: JSONArray): Int {
            for (i in 0 until values.length()) {
                if (values.opt(i)?.toString() == value?.toString()) return i
            }
            return -1
        }

        /** The filter sheet's keys whose pick is one id (read as an Int), not an array. */
        private val SINGLE_CHOICE_KEYS = setOf("asset_type", "contract_type", "ticket_type", "managed_by")

        /**
         * The value stored under key; when there is none (a filter not applied yet has no key),
         * the sheet's empty pick: -1 for the single-choice keys, else an empty JSONArray.
         */
        @JvmStatic
        fun getJsonValue(json: JSONObject, key: String): Any = json.opt(key) ?: if (key in SINGLE_CHOICE_KEYS) -1 else JSONArray()

        @JvmStatic
        fun getJsonIntValue(json: JSONObject, key: String): Any = getJsonValue(json, key)

        // --- dates ---

        /**
         * Re-formats a date string from one pattern to another; "--" when it is missing or does
         * not match the source pattern.
         */
        @JvmStatic
        fun convertDateFormat(date: String?, fromPattern: String, toPattern: String): String {
            val parsed = parseServerDate(date, fromPattern, toPattern) ?: return "--"
            return SimpleDateFormat(toPattern, Locale.ENGLISH).format(parsed)
        }

        /** The date read with fromPattern, or null when it is missing or does not match. */
        @JvmStatic
        fun parseServerDate(date: String?, fromPattern: String, toPattern: String): Date? {
            if (dashIfEmpty(date) == "--") return null
            return try {
                SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date!!)
            } catch (e: Exception) {
                null
            }
        }

        /** A "d-M-yyyy" date (RescheduleActivity's limit) as a Calendar; today when it is missing or unreadable. */
        @JvmStatic
        fun parseDateToCalendar(date: String?): Calendar {
            val calendar = Calendar.getInstance()
            parseServerDate(date, "d-M-yyyy", "d-M-yyyy")?.let { calendar.time = it }
            return calendar
        }

        @JvmStatic
        fun formatDate(date: Date, pattern: String): String {
            return SimpleDateFormat(pattern, Locale.ENGLISH).format(date)
        }

        @JvmStatic
        fun formatDate(date: String?, fromPattern: String, toPattern: String): String {
            return convertDateFormat(date, fromPattern, toPattern)
        }

        @JvmStatic
        fun formatCurrentDate(pattern: String): String = formatDate(Date(), pattern)

        @JvmStatic
        fun getCurrentDate(pattern: String): String = formatDate(Date(), pattern)

        /** The current time in UTC, for the server. */
        @JvmStatic
        fun formatCurrentDateUtc(pattern: String): String {
            val format = SimpleDateFormat(pattern, Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date())
        }

        /** True when the value is a server date-time (yyyy-MM-dd HH:mm:ss). */
        @JvmStatic
        fun isValidDateField(value: String?, key: String): Boolean {
            return parseServerDate(value, "yyyy-MM-dd HH:mm:ss", "") != null
        }

        // --- labels ---

        /** The localized label of a server field name, e.g. "remarks" -> ASSIST_REMARKS. */
        @JvmStatic
        fun getLabelForKey(context: Context, key: String): String {
            return AssistUtils.getLocalizedString(context, "ASSIST_" + key.uppercase(Locale.ENGLISH))
        }

        /** The unit of a contract interval: 1 days, 2 weeks, 3 months, 4 years. */
        @JvmStatic
        fun getArrayItem(context: Context?, interval: Int): String {
            val key = when (interval) {
                1 -> "ASSIST_DAYS"
                2 -> "ASSIST_WEEKS"
                3 -> "ASSIST_MONTHS"
                4 -> "ASSIST_YEARS"
                else -> return ""
            }
            return if (context == null) key else AssistUtils.getLocalizedString(context, key)
        }

        /** The asset line of a list row: name, model, serial number and reference, as known. */
        @JvmStatic
        fun buildEquipmentLabel(
            context: Context,
            equipmentName: String?,
            modelName: String?,
            serialNumber: String?,
            assetReference: String?,
            assetType: Int
        ): String {
            val parts = ArrayList<String>()
            listOf(equipmentName, modelName).forEach { if (dashIfEmpty(it) != "--") parts.add(it!!) }
            var label = parts.joinToString(" - ")
            if (dashIfEmpty(serialNumber) != "--") {
                label += "\n" + AssistUtils.getLocalizedString(context, "ASSIST_SERIAL_NO") + " : " + serialNumber
            }
            if (dashIfEmpty(assetReference) != "--") {
                label += "\n" + AssistUtils.getLocalizedString(context, "ASSIST_ASSET_REFERENCE_NUMBER") + " : " + assetReference
            }
            return if (label.isEmpty()) "--" else label
        }

        /** The visitor line of a list row: visitor id, temperature and mask status, as known. */
        @JvmStatic
        fun buildAssistanceInfo(context: Context, visitorId: Any?, temperature: Any?, maskStatus: Any?): String {
            var info = AssistUtils.getLocalizedString(context, "ASSIST_VISITOR_ID") + " : " + dashIfEmpty(visitorId)
            if (dashIfEmpty(temperature) != "--") {
                info += "\n" + AssistUtils.getLocalizedString(context, "ASSIST_TEMPERATURE") + " : " + temperature
            }
            if (dashIfEmpty(maskStatus) != "--") {
                info += "\n" + AssistUtils.getLocalizedString(context, "ASSIST_MASK") + " : " + maskStatus
            }
            return info
        }

        /** At least 6 characters with a capital letter and a digit. */
        @JvmStatic
        fun isValidPassword(password: String): Boolean {
            return password.length >= 6 && password.any { it.isUpperCase() } && password.any { it.isDigit() }
        }

        /** A sign-in name: letters, digits, '.', '_', '-' and '@' only, no spaces. */
        @JvmStatic
        fun isValidLoginName(name: String): Boolean = Regex("[A-Za-z0-9._@-]+").matches(name)

        // --- files ---

        /** A file of that name in the app's external files folder (internal when there is none). */
        @JvmStatic
        fun getExternalFile(context: Context, name: String): File {
            val dir = context.getExternalFilesDir(null) ?: context.filesDir
            dir.mkdirs()
            return File(dir, name)
        }

        @JvmStatic
        fun createStorageFile(context: Context, name: String): File = getExternalFile(context, name)

        @JvmStatic
        fun createImageFile(context: Context, name: String): File = getExternalFile(context, name)

        @JvmStatic
        fun getFileNameFromPath(path: String?): String = File(path ?: "").name

        /** The file's size in bytes. */
        @JvmStatic
        fun getFileSize(file: File): Long = file.length()

        /** The file's size in megabytes, two decimals. */
        @JvmStatic
        fun getFileSizeMb(file: File): String {
            return String.format(Locale.ENGLISH, "%.2f", file.length() / (1024.0 * 1024.0))
        }

        /** Writes the bitmap as a JPEG to path; the path, or null when it could not be written. */
        @JvmStatic
        fun saveBitmapAsJpeg(bitmap: Bitmap, path: String): String? {
            return try {
                FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                path
            } catch (e: Exception) {
                AssistUtils.logException(e)
                null
            }
        }

        @JvmStatic
        fun saveBitmap(bitmap: Bitmap, path: String): String? = saveBitmapAsJpeg(bitmap, path)

        // --- views ---

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
        }

        @JvmStatic
        fun applyStatusBarColor(activity: Activity) {
            activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark)
        }

        /**
         * The name of a status id in the label list the splash stores under labels
         * (SessionPrefs.KEY_AMC_STATUS_LABEL, KEY_SITE_USER_STATUS_LABEL); "" when not listed.
         */
        @JvmStatic
        fun getLookupName(context: Context, id: Int, labels: String): String = labelOf(context, labels, id, "name")

        /** The colour of a status id in that label list as "#rrggbb" (black when not listed). */
        @JvmStatic
        fun getLookupColor(context: Context, id: Int, labels: String): String =
            "#" + labelOf(context, labels, id, "color").ifEmpty { "000000" }

        private fun labelOf(context: Context, labels: String, id: Int, field: String): String {
            val list = JSONArray(SessionPrefs(context).getLabels(labels).ifEmpty { "[]" })
            for (i in 0 until list.length()) {
                if (list.getJSONObject(i).optInt("id") == id) return list.getJSONObject(i).optString(field)
            }
            return ""
        }

        /**
         * The status shown on an AMC list row: the AMC status label of the contract's status
         * (the list mode and renewal request are passed by the list but do not change the label).
         */
        @JvmStatic
        fun getStatusLabel(context: Context, amcStatus: Int, listMode: Int, renewalType: Int, renewalStatus: Int): String {
            return getLookupName(context, amcStatus, SessionPrefs.KEY_AMC_STATUS_LABEL)
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val view = activity.currentFocus ?: View(activity)
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** Fades the view in and out until it is cleared. */
        @JvmStatic
        fun startBlinkAnimation(view: View) {
            val animation = AlphaAnimation(1f, 0.2f)
            animation.duration = 500
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = Animation.INFINITE
            view.startAnimation(animation)
        }

        /**
         * The menu icon with the count drawn in a small circle at its top right corner; the plain
         * icon when the count is 0.
         */
        @JvmStatic
        fun createCountBadge(activity: Activity?, count: Int, iconRes: Int, resources: android.content.res.Resources): Drawable? {
            val icon = ContextCompat.getDrawable(activity ?: return null, iconRes) ?: return null
            if (count <= 0) return icon
            val width = if (icon.intrinsicWidth > 0) icon.intrinsicWidth else dpToPx(activity, 24f)
            val height = if (icon.intrinsicHeight > 0) icon.intrinsicHeight else dpToPx(activity, 24f)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            icon.setBounds(0, 0, width, height)
            icon.draw(canvas)
            val radius = width / 4f
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.RED
            canvas.drawCircle(width - radius, radius, radius, paint)
            paint.color = Color.WHITE
            paint.textSize = radius * 1.4f
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(if (count > 9) "9+" else count.toString(), width - radius, radius * 1.5f, paint)
            return BitmapDrawable(resources, bitmap)
        }

        // --- messages ---

        @JvmStatic
        fun showToast(context: Context?, message: String?) {
            if (context == null) return
            Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showMessage(context: Context?, message: String?) = showToast(context, message)

        /** Shows the localized text of key. */
        @JvmStatic
        fun showError(context: Context, key: String) = showToast(context, AssistUtils.getLocalizedString(context, key))

        /** Shows the "message" of a server reply. */
        @JvmStatic
        fun showResponseMessage(context: Context, response: JSONObject) = showToast(context, response.optString("message"))

        @JvmStatic
        fun showErrorResponse(context: Context, response: JSONObject) = showResponseMessage(context, response)

        @JvmStatic
        fun showErrorMessage(context: Context, response: JSONObject) = showResponseMessage(context, response)

        @JvmStatic
        fun handleSuccessResponse(context: Context, response: JSONObject) = showResponseMessage(context, response)

        /** Whether the app's service of this class is running (on API 26+ only the app's own are listed). */
        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager)
                .getRunningServices(Integer.MAX_VALUE).any { it.service.className == serviceClass.name }

        /** A date picker sheet titled title; the picked day goes to listener.onDateSelected. */
        @JvmStatic
        fun showBottomDatePicker(activity: androidx.fragment.app.FragmentActivity, title: String?, listener: app.picker.DateSelectionListener) {
            val picker = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker().setTitleText(title).build()
            picker.addOnPositiveButtonClickListener {
                val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                picked.timeInMillis = it
                val calendar = Calendar.getInstance()
                calendar.clear()
                calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
                listener.onDateSelected(calendar.time)
            }
            picker.show(activity.supportFragmentManager, "date_picker")
        }

        /** The tentative visit date and time: a date picker, then a time picker; the pick goes to listener.onDateSelected. */
        @JvmStatic
        fun showTentativeDatePicker(activity: androidx.fragment.app.FragmentActivity, listener: app.picker.DateSelectionListener) {
            val datePicker = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker()
                .setTitleText(AssistUtils.getLocalizedString(activity, "ASSIST_TENTATIVE_DATE")).build()
            datePicker.addOnPositiveButtonClickListener { day ->
                val timePicker = com.google.android.material.timepicker.MaterialTimePicker.Builder().build()
                timePicker.addOnPositiveButtonClickListener {
                    val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    picked.timeInMillis = day
                    val calendar = Calendar.getInstance()
                    calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH), timePicker.hour, timePicker.minute, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    listener.onDateSelected(calendar.time)
                }
                timePicker.show(activity.supportFragmentManager, "tentative_time_picker")
            }
            datePicker.show(activity.supportFragmentManager, "tentative_date_picker")
        }

        /** A 24-hour time picker; the picked hour and minute go to listener.onTimeSet with type. */
        @JvmStatic
        fun showDurationPicker(fragmentManager: androidx.fragment.app.FragmentManager, context: Context, listener: app.picker.TimeSelectionListener, type: Int) {
            val picker = com.google.android.material.timepicker.MaterialTimePicker.Builder()
                .setTimeFormat(com.google.android.material.timepicker.TimeFormat.CLOCK_24H).build()
            picker.addOnPositiveButtonClickListener { listener.onTimeSet(picker.hour, picker.minute, type) }
            picker.show(fragmentManager, "duration_picker")
        }

        /** Removes the app's posted notification of this id. */
        fun cancelNotification(context: Context, id: Int) =
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)

        /** Posts message as a notification of the app. */
        @JvmStatic
        fun showNotification(context: Context, message: String?) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(
                    NotificationChannel("notifications", "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            val notification = NotificationCompat.Builder(context, "notifications")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(AssistUtils.getAppName())
                .setContentText(message)
                .setAutoCancel(true)
                .build()
            manager.notify(System.currentTimeMillis().toInt(), notification)
        }

        // --- offline sync ---

        /**
         * The queued offline ticket changes to post, with syn_to 1; an empty object when none is
         * queued.
         */
        @JvmStatic
        fun buildTicketSyncPayload(context: Context): JSONObject {
            val payload = JSONObject()
            val rows = TelranexDatabase.getDatabase(context)?.getDao()?.getAllTicketSync() ?: return payload
            if (rows.isEmpty()) return payload
            val data = JSONArray()
            rows.forEach {
                data.put(JSONObject().put("ticket_id", it.ticket_id).put("ticket_engineer_id", it.ticket_engineer_id)
                    .put("ticket_type", it.ticket_type).put("json_type", it.json_type).put("json_data", it.jsonData))
            }
            payload.put("syn_to", 1)
            payload.put("user_id", SessionPrefs(context).getUserId())
            payload.put("data", data)
            return payload
        }

        /**
         * The queued offline task changes to post, with syn_to 2; an empty object when none is
         * queued.
         */
        @JvmStatic
        fun buildTaskSyncPayload(context: Context): JSONObject {
            val payload = JSONObject()
            val rows = TelranexDatabase.getDatabase(context)?.getDao()?.getAllTaskSync() ?: return payload
            if (rows.isEmpty()) return payload
            val data = JSONArray()
            rows.forEach {
                data.put(JSONObject().put("users_schedule_id", it.users_schedule_id).put("task_user_id", it.task_user_id)
                    .put("schedule_status", it.schedule_status).put("task_type", it.task_type)
                    .put("json_type", it.json_type).put("json_data", it.jsonData))
            }
            payload.put("syn_to", 2)
            payload.put("user_id", SessionPrefs(context).getUserId())
            payload.put("data", data)
            return payload
        }

        /**
         * A date picker opened on today, limited to minDate..maxDate where given; the picked day goes
         * to listener.onDateSet (month zero-based).
         */
        @JvmStatic
        fun showDatePicker(minDate: Calendar?, maxDate: Calendar?, activity: androidx.fragment.app.FragmentActivity, listener: app.picker.TimeSelectionListener) {
            val picker = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                { _, year, month, day -> listener.onDateSet(year, month, day) }, Calendar.getInstance())
            if (minDate != null) picker.setMinDate(minDate)
            if (maxDate != null) picker.setMaxDate(maxDate)
            picker.show(activity.supportFragmentManager, "date_picker")
        }

        /**
         * A time picker opened on time's hour and minute (12-hour dial); the picked time goes to
         * listener.onTimeSet(hour, minute, second). The second calendar is the caller's current
         * time, passed alongside, and does not change the picker.
         */
        @JvmStatic
        fun showTimePicker(time: Calendar, now: Calendar, activity: androidx.fragment.app.FragmentActivity, listener: app.picker.TimeSelectionListener) {
            val picker = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                { _, hour, minute, second -> listener.onTimeSet(hour, minute, second) },
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), false)
            picker.show(activity.supportFragmentManager, "time_picker")
        }

        /**
         * The name of a schedule's managed-by id among the stored "schedule_managed_by" lookups
         * (SessionPrefs.getManagedByList), localized; "--" when the id is not listed.
         */
        @JvmStatic
        fun getAssistantRoleLabel(managedBy: Int, context: Context): String {
            val list = JSONArray(SessionPrefs(context).getManagedByList().ifEmpty { "[]" })
            for (i in 0 until list.length()) {
                if (list.getJSONObject(i).getInt("id") == managedBy) {
                    return AssistUtils.getLocalizedString(context, list.getJSONObject(i).getString("name"))
                }
            }
            return "--"
        }
    }
}
