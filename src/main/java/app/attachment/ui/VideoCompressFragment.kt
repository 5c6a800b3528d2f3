/*
 * Shows a non-cancelable dialog that compresses the video whose URI string arrives under the
 * "src_video" argument, writing the result to a new .mp4 in external storage. onCreateView
 * inflates the progress layout, and onViewCreated reads the argument and hands the parsed Uri to
 * compressVideo. compressVideo calls VideoCompressor.start inside a coroutine and passes an
 * anonymous MediaController whose callbacks carry the outcome. Progress callbacks update the bar
 * and text on the UI thread. The finishing callbacks report success or a too-low bitrate to
 * myDialogCloseListener, or show a toast, and then dismiss the dialog.
 */
package app.attachment.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.config.CompressionConfig
import app.compressor.MediaController
import app.compressor.QualityLevel
import app.compressor.VideoCompressor
import app.databinding.ProgressRowBinding
import com.symera.maplesupport.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar

/**
 * The no-argument constructor leaves the listener null, so a fragment built that way reports no
 * results; every listener call goes through ?. and is skipped in that case.
 */
class VideoCompressFragment(var myDialogCloseListener: DialogCloseListener?) :
    DialogFragment() {
    constructor() : this(null)


    lateinit var videoCompressDialogBinding: ProgressRowBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Builds the dialog with this fragment's theme, then sets up its window: no title,
        // centered, transparent, fullscreen and translucent-status flags.
        val dialog = FullScreenDialog(requireActivity(), theme)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The !! assumes the new dialog already has a window; its x offset is 10dp converted to
        // pixels for the current display.
        val wmlp = dialog.window!!.attributes
        wmlp.x =
            AssistUtils2.dpToPx(
                requireActivity(),
                10f
            ) // x position

        dialog.window?.attributes = wmlp
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // The user cannot dismiss the dialog by back press or outside touch, so only the
        // compression callbacks below close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * An instance method, not a static factory: the new fragment inherits this fragment's listener
     * and stores the path under the same "src_video" key that onViewCreated reads.
     */
    fun newInstance(srcVideoPath: String): VideoCompressFragment {
        val fragment = VideoCompressFragment(myDialogCloseListener)
        val args = Bundle()
        args.putString("src_video", srcVideoPath)
        fragment.arguments = args

        return fragment
    }

    interface DialogCloseListener {
        fun onVideoCompressed(destinationPath: String)
        fun onBitrateTooLow(sourceUri: Uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The label starts without a percentage; updateProgress later replaces it with the label
        // plus the percent value.
        videoCompressDialogBinding = DataBindingUtil.inflate(inflater, R.layout.video_compress_dialog, container, false)
        videoCompressDialogBinding.txtProgress.setText(AssistUtils.getLocalizedString(requireActivity(),"ASSIST_PROCESSING_VIDEO"))
        return videoCompressDialogBinding.root
    }

    /**
     * Runs after onCreateDialog and changes the height from MATCH_PARENT to WRAP_CONTENT, so the
     * dialog is only as tall as its content while still filling the width.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val videoPath = arguments?.getString("src_video")
        val sourceUri = Uri.parse(videoPath)

        compressVideo(sourceUri)


    }

    private fun compressVideo(sourceUri: Uri) {
        // Launch a coroutine in the GlobalScope
        GlobalScope.launch {

            // The file name comes from the current time in milliseconds, so a time of 123 ms gives
            // "VID123.mp4".
            val destination: File = AssistUtils2.getExternalFile(
                requireActivity(),
                "VID"+Calendar.getInstance().timeInMillis + ".mp4"
            )

            var startTime : Long = 0
            val destinationPath: String = destination.path

            VideoCompressor.start(
                requireActivity(),
                sourceUri,
                srcName = null,
                destinationPath,
                fileName = null,
                object : MediaController {

                    override fun setSource(failureMessage: String) {

                        // The message must match this text exactly; any other failure message goes
                        // to the else branch and shows the invalid-format toast instead.
                        if (failureMessage == "The provided bitrate is smaller than what is needed for compression try to set isMinBitRateEnabled to false") {





                            myDialogCloseListener?.onBitrateTooLow(sourceUri)

                            dismiss()


                        } else {

                            dismiss()

                            AssistUtils2.showToast(requireActivity(), AssistUtils.getLocalizedString(requireActivity(), "ASSIST_INVALID_VIDEO_FORMAT"))

                        }
                    }

                    @SuppressLint("SetTextI18n")
                    override fun setVolume(percent: Float) {

                        // Throttles UI updates to whole-number multiples of 5: 40.9 truncates to
                        // 40 and passes, while 37.4 truncates to 37 and is skipped. Several
                        // fractional values inside one step, such as 40.2 and 40.9, each still
                        // pass.
                        if (percent <= 100 && percent.toInt() % 5 == 0) {

                            // Switch to the main thread to update UI
                            requireActivity().runOnUiThread {

                                updateProgress(
                                    this@VideoCompressFragment,
                                    percent
                                )
                            }
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    private fun updateProgress(
                        fragment: VideoCompressFragment,
                        percent: Float
                    ) {

                        // The percent is truncated for display, so 42.7 shows as "42%" and sets
                        // the bar to 42.
                        val text = String.format(
                            fragment.requireActivity().resources.getString(R.string.dashboard_string_concat),
                            AssistUtils.getLocalizedString(requireActivity(),"ASSIST_PROCESSING_VIDEO"), percent.toLong().toString() + "%"
                        )
                        fragment.videoCompressDialogBinding.txtProgress.text = text
                        fragment.videoCompressDialogBinding.progressBar.progress = percent.toInt()
                    }

                    override fun start() {
                        startTime = System.currentTimeMillis()

                    }

                    // A pause is treated as cancellation: the dialog closes and a cancelled toast
                    // is shown.
                    override fun pause() {


                        dismiss()

                        AssistUtils2.showToast(requireActivity(), AssistUtils.getLocalizedString(requireActivity(), "ASSIST_CANCELLED"))

                    }

                    override fun release() {

                        // The listener gets the absolute path, which can differ from the
                        // destinationPath captured above if the file path is relative.
                        val destinationPath: String = destination.absolutePath

                        myDialogCloseListener?.onVideoCompressed(destinationPath)

                        dismiss()

                    }
                },
                configureWith = CompressionConfig(quality = QualityLevel.MEDIUM, isMinBitRateEnabled = true)
            )
        }
    }

    /**
     * A plain Dialog subclass that takes the activity and theme resource; all fullscreen setup is
     * applied in onCreateDialog.
     */
    class FullScreenDialog(context: FragmentActivity, themeResId: Int) :
        Dialog(context, themeResId)
}
