package app.assist3

import android.util.Patterns
import java.util.regex.Pattern

/** Text patterns the forms check input against. */
object StringUtils {
    @JvmStatic
    fun getEmailPattern(): Pattern = Patterns.EMAIL_ADDRESS
}
