/*
 * Runs a foreground service that, each time connectivity comes back, uploads the attachments
 * stored in the local Room database and then posts the offline ticket and task payloads to the
 * server. A connectivity broadcast reaches onNetworkAvailable, which starts a chain of
 * asynchronous callbacks: uploadFile, then processUploadResult, then uploadFile again for each
 * attachment in turn, then startSync, postToServer, syncRecords and finally finishSync. The chain
 * shares the attachment list and the mutable fields currentIndex and isUploading. Every status
 * message replaces the single notification with id 100, which is also the foreground notification.
 * finishSync unregisters the receiver and stops the service.
 */
package com.symera.telranex.utils.offline_sync

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.symera.telranex.feature.attachment.model.AttachmentsModel
import com.symera.telranex.feature.home.activity.HomeActivity
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.maplesupport.R
import app.assist.text.ApiEndpoints
import app.assist.text.Logger
import connectivity.NetworkUtil
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.AttachmentHelper
import app.network2.ApiClient
import network.NetworkStateListener
import app.network2.UploadListener
import org.json.JSONObject

class OfflineSyncService : Service(), NetworkStateListener {

    /**
     * Held so that it can be unregistered in either finishSync or onDestroy; setting it to null
     * after the first unregister stops the second call from trying again.
     */
    private var networkChangeReceiver: NetworkChangeReceiver? = null
    /**
     * Position in the attachment list, shared by the upload callbacks; it is reset to 0 each time
     * the network comes back while no upload is running.
     */
    private var currentIndex = 0
    /**
     * True only while one file request is in flight, so a connectivity broadcast that arrives
     * during an upload does not start a second, parallel chain.
     */
    private var isUploading = false

    /**
     * Passes each connectivity broadcast to the listener it was given, which here is the service
     * itself.
     */
    class NetworkChangeReceiver(private val networkChangeInterface: NetworkStateListener) : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            // A status of 0 means there is no connectivity
            if (NetworkUtil.getConnectivityStatus(ctx) == 0)
                networkChangeInterface.onNetworkLost()
            else
                networkChangeInterface.onNetworkAvailable()
        }
    }

    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * The receiver is registered before startForeground, so connectivity changes are delivered
     * while the "Waiting for Network" notification is shown.
     */
    override fun onCreate() {
        super.onCreate()
        networkChangeReceiver = NetworkChangeReceiver(this)
        try {
            registerReceiver(
                networkChangeReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
        // Id 100 is reused by every later notify and cancel call in the service, so each status
        // replaces this one.
        startForeground(100, buildNotification(this, "Waiting for Network"))
    }

    /**
     * Unregisters only if finishSync has not already done so; any exception from unregistering is
     * logged instead of being thrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (networkChangeReceiver != null) {
                unregisterReceiver(networkChangeReceiver)
                networkChangeReceiver = null
            }
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
    }

    override fun onNetworkAvailable() {
        if (isUploading) return
        // The DAO result is cast to ArrayList because uploadFile and processUploadResult take that
        // type.
        val attachmentsList =
            TelranexDatabase.getDatabase(this)?.getDao()?.getAllAttachments() as ArrayList<AttachmentsModel>
        if (attachmentsList.isNotEmpty()) {
            // Each new upload chain reloads the list and starts again from its first row. After an
            // upload error, nothing resumes until a later broadcast comes back through this
            // method.
            currentIndex = 0
            // Uploading begins only when canRecordAudio returns false; otherwise the chain stops
            // here, and neither the upload nor the sync runs on this broadcast.
            if (!AttachmentHelper.actions.canRecordAudio(this))
                uploadFile(attachmentsList, "")
        } else startSync()
    }

    override fun onNetworkLost() {

    }

    /**
     * The first sync step runs only when the ticket payload has syn_to equal to 1. Otherwise it
     * moves straight on to the task step in syncRecords.
     */
    private fun startSync() {
        val payload = AssistUtils2.buildTicketSyncPayload(this)
        if (payload.has("syn_to") && payload.getInt("syn_to") == 1)
            postToServer(payload, 1)
        else syncRecords()
    }

    /**
     * An empty type uploads the attachment's stored file, and any other value uploads its
     * thumbnail. Both use the row at currentIndex. For example, with index 1 of 3 rows, the
     * notification reads "…: 2 of 3, … - 0%".
     */
    private fun uploadFile(attachmentsModel: ArrayList<AttachmentsModel>, type: String) {
        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(
            100,
            buildNotification(
                this,
                "${AssistUtils.getLocalizedString(
                    this,
                    "ASSIST_FILE_UPLOAD"
                )}: ${currentIndex + 1} of ${attachmentsModel.size}, Progress - ${0}%"
            )
        )

        // The type chooses which local path is sent; the same type later decides which location
        // field and which DAO update receive the returned server path.
        val filePath =
            if (type.isEmpty()) attachmentsModel[currentIndex].internal_storage_path
            else attachmentsModel[currentIndex].thumb_image
        mNotificationManager.notify(
            100,
            buildNotification(
                this,
                "${AssistUtils.getLocalizedString(
                    this,
                    "ASSIST_FILE_UPLOAD"
                )}: ${currentIndex + 1} of ${attachmentsModel.size}, ${
                    AssistUtils.getLocalizedString(
                        this,
                        "ASSIST_PROGRESS"
                    )
                } - ${0}%"
            )
        )
        val url = ApiEndpoints.getInstance(false, this).getFileUploadUrl()
        // Set just before the request and cleared in both onError and onResponse.
        isUploading = true
        ApiClient.uploadFileRequest(
            this,
            url,
            filePath!!,
            false,
            object : UploadListener {
                override fun onProgress(progress: Int) {
                    super.onProgress(progress)
                    mNotificationManager.notify(
                        100,
                        buildNotification(
                            this@OfflineSyncService,
                            "${
                                AssistUtils.getLocalizedString(
                                    this@OfflineSyncService,
                                    "ASSIST_FILE_UPLOAD"
                                )
                            }: ${currentIndex + 1} of ${attachmentsModel.size}, ${
                                AssistUtils.getLocalizedString(
                                    this@OfflineSyncService,
                                    "ASSIST_PROGRESS"
                                )
                            } - ${progress}%"
                        )
                    )
                }

                // Only the notification changes here; currentIndex keeps its value, but the next
                // onNetworkAvailable resets it to 0.
                override fun onError(requestCode: Int, error: Throwable) {
                    isUploading = false
                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(
                        100,
                        buildNotification(this@OfflineSyncService, "Something went wrong")
                    )
                }

                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    isUploading = false
                    // The server path is read from response.filepath. It is written into the
                    // in-memory row so that processUploadResult can check the thumbnail location
                    // without querying the database again.
                    val filepath = newJsObj.getJSONObject("response").getString("filepath")
                    if (type.isEmpty()) attachmentsModel[currentIndex].files_location = filepath
                    else attachmentsModel[currentIndex].thumb_image_file_location = filepath
                    processUploadResult(attachmentsModel, filepath, type)
                }
            }, requestCode = 515, ""
        )
    }

    /**
     * Stores the server path, then chooses the next step. Example with three rows where row 1 is
     * an .mp4 file: row 0 moves on to index 1; row 1's file upload is followed by its thumbnail at
     * the same index; after that, index 2, then index 3 equals the size, so clear and sync.
     */
    private fun processUploadResult(
        attachmentsModel: ArrayList<AttachmentsModel>,
        filepath: String,
        type: String
    ) {
        // A main-file upload updates the ticket sync status, and a thumbnail upload updates the
        // visitor status. Both are keyed by the row's primaryId.
        if (type == "") TelranexDatabase.getDatabase(this)?.getDao()
            ?.updateTicketSyncStatus(filepath, attachmentsModel[currentIndex].primaryId)
        else TelranexDatabase.getDatabase(this)?.getDao()
            ?.updateVisitorStatus(filepath, attachmentsModel[currentIndex].primaryId)

        val files_name = attachmentsModel[currentIndex].files_name
        // A video is recognised only by the .mp4 suffix of files_name.
        val isVideo = files_name!!.endsWith(".mp4")

        // A video whose thumbnail is not uploaded yet gets its thumbnail uploaded next
        if (isVideo && AssistUtils2.dashIfEmpty(attachmentsModel[currentIndex].thumb_image_file_location) == "--") {
            if (!AttachmentHelper.actions.canRecordAudio(this))
                uploadFile(attachmentsModel, "thumb_image")
        } else {
            // The index advances only after a row is finished, meaning its file and, for a video,
            // its thumbnail.
            currentIndex++
            if (currentIndex < attachmentsModel.size) {
                if (!AttachmentHelper.actions.canRecordAudio(this))
                    uploadFile(attachmentsModel, "")
            } else {
                // Local files are cleared only after every row has uploaded successfully, and the
                // record sync starts only after that.
                clearUploadedFiles(attachmentsModel)
                startSync()
            }
        }
    }

    /**
     * Files are deleted only when canCapture returns true; otherwise they stay on disk.
     */
    private fun clearUploadedFiles(attachmentsModel: ArrayList<AttachmentsModel>) {
        if (
            AttachmentHelper.actions.canCapture(this)
        ) AttachmentHelper.actions.deleteAttachmentFiles(attachmentsModel)
    }

    /**
     * syncType tells the response which step comes next: 1 leads to purgeStaleRecords and then
     * syncRecords, and 2 leads to commitOfflineData and then finishSync.
     */
    private fun postToServer(
        jsObj: JSONObject,
        syncType: Int
    ) {
        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(100, buildNotification(this, "Data Syncing to the Server"))
        Logger.log("JSON Object", "-->$jsObj")
        ApiClient.postJsonRequest(
            this,
            ApiEndpoints.getInstance(false, this).getOfflineSyncUrl(),
            jsObj,
            false,
            object : UploadListener {

                override fun onProgress(progress: Int) {
                    super.onProgress(progress)
                }

                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    // A false status shows a toast and ends the chain, so the service keeps
                    // running with its last notification.
                    if (newJsObj.getBoolean("status")) {
                        try {
                            // The next step runs inside the try block, so an exception from it,
                            // including from a later step it starts, is logged and shown as a
                            // toast.
                            if (syncType == 1) {
                                AssistUtils.purgeStaleRecords(this@OfflineSyncService)
                                syncRecords()
                            } else if (syncType == 2) {
                                AssistUtils.commitOfflineData(this@OfflineSyncService)
                                finishSync()
                            }
                        } catch (e: Exception) {
                            AssistUtils.logException(e)
                            AssistUtils2.showToast(
                                this@OfflineSyncService,
                                AssistUtils.getLocalizedString(
                                    this@OfflineSyncService,
                                    "ASSIST_SOMETHING_WENT_WRONG"
                                )
                            )
                        }
                    } else AssistUtils2.showToast(
                        this@OfflineSyncService,
                        AssistUtils.getLocalizedString(
                            this@OfflineSyncService,
                            "ASSIST_SOMETHING_WENT_WRONG"
                        )
                    )
                }

                // A network failure only updates the notification; the chain ends without calling
                // finishSync.
                override fun onError(requestCode: Int, error: Throwable) {
                    mNotificationManager.notify(100, buildNotification(this@OfflineSyncService, "Something went wrong"))
                }
            }, requestCode = 0, ""
        )
    }

    /**
     * The task payload is posted only when its syn_to equals 2; otherwise the sync finishes
     * without a request.
     */
    fun syncRecords() {
        val payload = AssistUtils2.buildTaskSyncPayload(this)
        if (payload.has("syn_to") && payload.getInt("syn_to") == 2)
            postToServer(payload, 2)
        else finishSync()
    }

    /**
     * Clears the offline tables, stops listening for connectivity, shows a success message, and
     * 3000 ms later removes the notification and stops the service.
     */
    fun finishSync() {
        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        AssistUtils.clearOfflineTables(this)
        try {
            if (networkChangeReceiver != null) {
                unregisterReceiver(networkChangeReceiver)
                networkChangeReceiver = null
            }
        } catch (e: Exception) {
            AssistUtils.logException(e)
        }
        mNotificationManager.notify(100, buildNotification(this, "Data Synced Successfully"))
        // The delay keeps the success message visible before the cancel call removes notification
        // 100 and stopSelf ends the service.
        Handler().postDelayed({
            mNotificationManager.cancel(100)
            stopSelf()
        }, 3000)
    }

    /**
     * Builds every notification the service shows on the "offline_sync_details" channel; only the
     * title text differs from one call to the next.
     */
    private fun buildNotification(context: Context, message: String): Notification {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only on API 26 and above. Creating a channel that already exists does not
        // create a second one, so calling this for every notification is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "offline_sync_details",
                "Offline Sync",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        val intent = Intent(context, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Of the two setAutoCancel calls, the later one, with false, is the one that takes effect.
        // Tapping opens HomeActivity in a cleared task.
        val notificationMgr =
            NotificationCompat.Builder(context, "offline_sync_details").setContentTitle(message)
                .setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(true).setDefaults(0)
                .setSmallIcon(R.mipmap.logo).setAutoCancel(false)
                .setContentIntent(pendingIntent)
        return notificationMgr.build()
    }
}
