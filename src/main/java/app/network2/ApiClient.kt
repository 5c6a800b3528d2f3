/*
 * Two entry points build a request body: a JSON object, or a file wrapped as the multipart part
 * "file". createApi turns the target URL into a Retrofit UploadApi rooted at that URL's host, and
 * headers adds the stored token. send runs the call on the IO scheduler, reads the reply body
 * there, and hands the outcome to the listener on the main thread. When a loading dialog is shown
 * for an Activity, send also registers a lifecycle hook that drops the pending reply if that
 * Activity is destroyed.
 */
package app.network2

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import app.assist.text.SessionPrefs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Posts to the server's endpoints through UploadApi. Each reply's JSON body goes to the listener's
 * onResponse with the request code the caller gave, on the main thread; a failed request, an HTTP
 * error status or a body that is not a JSON object goes to onError. The signed-in session's token
 * rides along in the Authorization header.
 */
class ApiClient {
    companion object {
        /**
         * Media type given to every postJsonRequest body.
         */
        private val JSON: MediaType = MediaType.get("application/json; charset=utf-8")

        @JvmStatic
        fun getOkHttpClient(context: Context): OkHttpClient {
            // A new client is built for each call, with 60-second connect, read and write
            // timeouts.
            return OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        }

        /**
         * Posts the JSON object as the request body. The tag is not sent.
         */
        @JvmStatic
        @JvmOverloads
        fun postJsonRequest(
            context: Context, url: String, jsonObject: JSONObject, showLoading: Boolean,
            listener: UploadListener, requestCode: Int = 0, tag: String = ""
        ) {
            val body = RequestBody.create(JSON, jsonObject.toString())
            // createApi has already reported the failure to the listener when it returns null, so
            // this only stops.
            val api = createApi(context, url, listener, requestCode) ?: return
            send(context, api.uploadBody(headers(context), url, body), showLoading, listener, requestCode)
        }

        /**
         * Uploads the file at filePath as the multipart part "file"; the listener's onProgress gets
         * the percentage written.
         */
        @JvmStatic
        @JvmOverloads
        fun uploadFileRequest(
            context: Context, url: String, filePath: String, showLoading: Boolean,
            listener: UploadListener, requestCode: Int = 0, tag: String = ""
        ) {
            val file = File(filePath)
            // FileRequestBody gets the listener so it can report progress while the body streams
            // out.
            val body = FileRequestBody(file, listener, MediaType.parse("multipart/form-data"))
            // Only file.name, the last path segment, is sent as the part's filename.
            val part = MultipartBody.Part.createFormData("file", file.name, body)
            val api = createApi(context, url, listener, requestCode) ?: return
            send(context, api.uploadMultipart(headers(context), url, part), showLoading, listener, requestCode)
        }

        private fun headers(context: Context): Map<String, String> {
            val prefs = SessionPrefs(context)
            val headers = HashMap<String, String>()
            // With no stored token, no Authorization header is sent. trim drops the leading space
            // when the token type is empty, so "" + " " + "abc" gives "abc".
            if (prefs.getAuthToken().isNotEmpty()) {
                headers["Authorization"] = (prefs.getTokenType() + " " + prefs.getAuthToken()).trim()
            }
            return headers
        }

        /**
         * Every call passes its full URL, so the base given to Retrofit is only the URL's root.
         * A URL that is not http(s) (no server address stored) is reported to onError.
         */
        private fun createApi(context: Context, url: String, listener: UploadListener, requestCode: Int): UploadApi? {
            // HttpUrl.parse returns null for anything that is not an http or https URL with a
            // host.
            val parsed = HttpUrl.parse(url)
            if (parsed == null) {
                listener.onError(requestCode, IllegalArgumentException("Not an http(s) URL: $url"))
                return null
            }
            return Retrofit.Builder()
                .baseUrl(parsed.newBuilder().encodedPath("/").query(null).build())
                .client(getOkHttpClient(context))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(UploadApi::class.java)
        }

        private fun send(
            context: Context, call: Observable<Response<ResponseBody>>, showLoading: Boolean,
            listener: UploadListener, requestCode: Int
        ) {
            // A dialog needs a live Activity window. With any other context, or with showLoading
            // false, the request runs without one.
            val dialog = if (showLoading && context is Activity && !context.isFinishing) {
                ProgressDialog.show(context, null, "Please wait...", true, false)
            } else null
            var callbacks: Application.ActivityLifecycleCallbacks? = null
            // Reading the body inside map keeps that read on the IO thread. A failed status reads
            // the error body instead, and a missing body becomes "".
            val disposable = call.subscribeOn(Schedulers.io())
                .map { response -> Pair(response, (if (response.isSuccessful) response.body() else response.errorBody())?.string() ?: "") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (response, text) ->
                    dialog?.dismiss()
                    // callbacks is assigned after subscribe returns. Delivery is posted to the
                    // main thread, so when send runs there it is set by the time this line runs.
                    callbacks?.let { (context as Activity).application.unregisterActivityLifecycleCallbacks(it) }
                    if (!response.isSuccessful) {
                        // The status decides here; the error body read above is not passed on.
                        listener.onError(requestCode, HttpException(response))
                        return@subscribe
                    }
                    // An empty body, plain text or a JSON array fails here, and the JSONException
                    // goes to onError.
                    val json = try {
                        JSONObject(text)
                    } catch (e: JSONException) {
                        listener.onError(requestCode, e)
                        return@subscribe
                    }
                    listener.onResponse(requestCode, json)
                }, { error ->
                    dialog?.dismiss()
                    callbacks?.let { (context as Activity).application.unregisterActivityLifecycleCallbacks(it) }
                    listener.onError(requestCode, error)
                })
            // The hook is registered only when a dialog exists, which means context is an
            // Activity, so the cast below holds.
            if (dialog != null) {
                val cb = object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityDestroyed(activity: Activity) {
                        // These callbacks fire for every activity of the app; only the one that
                        // started the request matters.
                        if (activity !== context) return
                        // After dispose, neither listener method runs for this request.
                        disposable.dispose()
                        activity.application.unregisterActivityLifecycleCallbacks(this)
                    }
                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                    override fun onActivityStarted(activity: Activity) {}
                    override fun onActivityResumed(activity: Activity) {}
                    override fun onActivityPaused(activity: Activity) {}
                    override fun onActivityStopped(activity: Activity) {}
                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                }
                // It is kept so the success and error paths can unregister this same object.
                callbacks = cb
                (context as Activity).application.registerActivityLifecycleCallbacks(cb)
            }
        }
    }
}
