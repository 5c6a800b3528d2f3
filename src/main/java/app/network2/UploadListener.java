/*
 * Callback for a request or upload: progress as a percentage, an error, or the reply as a
 * JSONObject, each with an int argument.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public interface UploadListener {

    public final class DefaultMethods {
        public static void onProgressDefault(UploadListener uploadListener, int i) {
            Intrinsics.checkNotNullParameter(uploadListener, "this");
        }
    }

    /**
     * Falls back to the no-op in DefaultMethods, which an implementer that overrides this can
     * still call.
     */
    default void onProgress(int i) {
        DefaultMethods.onProgressDefault(this, i);
    }
    void onError(int i, Throwable th);
    void onResponse(int i, JSONObject jSONObject) throws JSONException;
}
