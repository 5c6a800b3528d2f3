package app.assist3

import android.content.Context
import app.assist.text.NetworkChecker

/**
 * The availability check AssistUtils makes before remote work: remote work needs a connection.
 */
object AssistUtils3 {
    @JvmStatic
    fun checkAvailability(context: Context): Boolean {
        return NetworkChecker(context).isConnected()
    }
}
