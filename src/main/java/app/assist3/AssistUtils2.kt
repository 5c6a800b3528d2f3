package app.assist3

import android.content.Context
import android.widget.Toast

/**
 * Small value and message helpers shared by the screens: "--" for a missing value, numbers read
 * leniently, toasts.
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
        fun showToast(context: Context?, message: String?) {
            if (context == null) return
            Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
        }
    }
}
