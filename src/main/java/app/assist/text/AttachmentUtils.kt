/*
 * Turns edits of an EditText into an RxJava Observable of its full text. Each subscriber gets its
 * own TextWatcher, added on subscribe and removed on dispose, and nothing is emitted until the
 * first edit after subscribing.
 */
package app.assist.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable

/**
 * Text of an EditText as a stream: each change emits the field's current text.
 */
object AttachmentUtils {
    @JvmStatic
    fun textChanges(editText: EditText): Observable<String> {
        return Observable.create { emitter ->
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A null sequence is sent as an empty string.
                    emitter.onNext(s?.toString() ?: "")
                }
                override fun afterTextChanged(s: Editable?) {}
            }
            editText.addTextChangedListener(watcher)
            emitter.setCancellable { editText.removeTextChangedListener(watcher) }
        }
    }
}
