/*
 * Runs one video compression per start call as a coroutine. The coroutine runs on the main-thread
 * scope: it turns on logging, calls listener.start, runs VideoCompressorConfig.compress on the IO
 * dispatcher, then reports the result back to the same listener. While compression runs, progress
 * callbacks reach that listener through ProgressForwarder.
 */
package app.compressor

import android.content.Context
import android.net.Uri
import app.config.CompressionConfig
import app.engine.VideoCompressorConfig
import app.result.CompressionResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The object is its own CoroutineScope and delegates to a single MainScope, so launch in
 * doVideoCompression starts on the main dispatcher.
 */
object VideoCompressor : CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * Holds the job from the most recent start call; each call replaces it.
     */
    private var pendingJob: Job? = null

    @JvmStatic
    fun start(
        context: Context? = null,
        uri: Uri? = null,
        srcName: String? = null,
        destPath: String,
        fileName: String? = null,
        listener: MediaController,
        configureWith: CompressionConfig
    ) {
        pendingJob = doVideoCompression(
            context,
            uri,
            srcName,
            destPath,
            fileName,
            configureWith,
            listener
        )
    }

    private fun doVideoCompression(
        context: Context?,
        uri: Uri?,
        srcName: String?,
        destPath: String,
        fileName: String?,
        configureWith: CompressionConfig,
        listener: MediaController
    ): Job = launch {
        VideoCompressorConfig.enableLogging(true)
        listener.start()
        val result = startCompression(
            context,
            uri,
            srcName,
            destPath,
            fileName,
            configureWith,
            listener
        )
        // On success release is called; otherwise setSource gets the error text, or the fixed
        // message when error is null.
        if (result.success) {
            listener.release()
        } else {
            listener.setSource(result.error ?: "An error has occurred!")
        }
    }

    /**
     * withContext moves compression onto the IO dispatcher and suspends the launched coroutine
     * until the result returns.
     */
    private suspend fun startCompression(
        context: Context?,
        uri: Uri?,
        srcName: String?,
        destPath: String,
        fileName: String?,
        configureWith: CompressionConfig,
        listener: MediaController
    ): CompressionResult = withContext(Dispatchers.IO) {
        VideoCompressorConfig.compress(
            context,
            uri,
            srcName,
            destPath,
            fileName,
            configureWith,
            ProgressForwarder(listener)
        )
    }

    /**
     * Maps SeekControl callbacks onto the listener: seekTo passes progress to setVolume, and reset
     * calls pause.
     */
    private class ProgressForwarder(
        private val mediaController: MediaController
    ) : SeekControl {

        override fun seekTo(progress: Float) = mediaController.setVolume(progress)

        override fun reset() = mediaController.pause()

    }
}
