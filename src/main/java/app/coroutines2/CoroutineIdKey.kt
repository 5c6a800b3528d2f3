/*
 * A coroutine context element that, while a coroutine runs, renames the current thread to its old
 * name plus " @<name>#<id>", where name is the context's CoroutineName or "coroutine".
 * updateThreadContext applies the name when the coroutine resumes on a thread and returns the
 * prior name. restoreThreadContext puts that prior name back when the coroutine leaves the thread.
 */
package app.coroutines2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement

data class CoroutineIdKey(val id: Long) : AbstractCoroutineContextElement(Key), ThreadContextElement<String> {
    /**
     * This companion is the key, so context[CoroutineIdKey] finds the element.
     */
    companion object Key : CoroutineContext.Key<CoroutineIdKey>

    override fun updateThreadContext(context: CoroutineContext): String {
        val coroutineName = context[CoroutineName]?.name ?: "coroutine"
        val currentThread = Thread.currentThread()
        val previousName = currentThread.name
        // Strip a previously appended " @name#id" suffix, if any
        var lastIndex = previousName.lastIndexOf(" @")
        if (lastIndex < 0) lastIndex = previousName.length
        val threadName = buildString(capacity = coroutineName.length + lastIndex + 10) {
            append(previousName.substring(0, lastIndex))
            append(" @")
            append(coroutineName)
            append('#')
            append(id)
        }
        currentThread.name = threadName
        /**
         * The full previous name, including any old suffix, becomes oldState for
         * restoreThreadContext.
         */
        return previousName
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
        Thread.currentThread().name = oldState
    }

    override fun toString(): String = "CoroutineId($id)"
}
