/*
 * Shows a non-cancelable progress dialog while files are uploaded, in one of two modes chosen by
 * the "request_type" argument. With 1000 it uploads a single image path and stores the returned
 * server path in SessionPrefs. Otherwise it walks an attachment list, uploading the file at
 * selectedIndex and, for .mp4 files, also its thumbnail, before moving on. Each response returns
 * through onPathUploaded to applyUploadResult, which writes the server path onto the model and
 * starts the next upload, so requests run one after another and share selectedIndex across
 * callbacks. After the last file, notifyFinished hands the updated list to the DialogCloseListener
 * and dismisses.
 */
package app.attachment.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.databinding.AttachmentUploadDialogBinding;
import app.network2.ApiClient;
import app.network2.UploadListener;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.AttachmentHelper;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.maplesupport.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttachmentUploadDialog extends DialogFragment {

    /**
     * Set once in onCreateView and read through getAttachmentUploadDialogBinding, which throws
     * while it is still unset.
     */
    public AttachmentUploadDialogBinding attachmentUploadDialogBinding;

    /**
     * Position in the attachment list of the file now being uploaded. It starts at 0 and only
     * applyUploadResult advances it, after the file's main path and, for a video, its thumbnail
     * path are both stored.
     */
    private int selectedIndex;
    /**
     * Receives the finished list in notifyFinished. It stays null for a dialog built with the
     * no-argument constructor, and then the result is not delivered.
     */
    private DialogCloseListener dialogCloseListener;

    /**
     * No-argument form, as the fragment framework uses when it recreates the dialog; such an
     * instance has no listener.
     */
    public AttachmentUploadDialog() {
        this.dialogCloseListener = null;
    }

    public AttachmentUploadDialog(DialogCloseListener myDialogCloseListener) {
        Intrinsics.checkNotNullParameter(myDialogCloseListener, "myDialogCloseListener");
        this.dialogCloseListener = myDialogCloseListener;
    }

    /**
     * Entry point for the upload listener created in uploadAttachment; forwards the server path
     * and that upload's request type to applyUploadResult.
     */
    public static final void onPathUploaded(AttachmentUploadDialog attachmentUploadDialog, ArrayList files, String path, String requestType) throws JSONException {
        attachmentUploadDialog.applyUploadResult(files, path, requestType);
    }

    /**
     * Runs after the last list entry is uploaded. When canCapture is true for the activity, the
     * local attachment files are removed first. The listener then receives position 0, an empty
     * title and the list, whose models now carry the server paths.
     */
    private final void notifyFinished(ArrayList<AttachmentsModel> files) throws JSONException {
        AttachmentHelper.AttachmentActions attachmentActions = AttachmentHelper.actions;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        if (attachmentActions.canCapture(activity)) {
            attachmentActions.deleteAttachmentFiles(files);
        }
        if (this.dialogCloseListener != null) {
            this.dialogCloseListener.onAttachmentsReady(0, "", files);
        }
        dismiss();
    }

    /**
     * Stores the returned path and picks the next upload. An empty requestType marks the main file
     * and sets files_location; any other value marks a thumbnail and sets
     * thumb_image_file_location. Example with two entries, the first being "clip.mp4": the first
     * response sets its file location; its thumbnail location is still empty, so the thumbnail is
     * uploaded with selectedIndex still 0. The second response sets the thumbnail, the index moves
     * to 1 and the second file is uploaded. After its response the index is 2, equal to the size,
     * and notifyFinished runs.
     */
    private final void applyUploadResult(ArrayList<AttachmentsModel> files, String path, String requestType) throws JSONException {
        String fileName;
        if (Intrinsics.areEqual(requestType, "")) {
            files.get(this.selectedIndex).setFiles_location(path);
        } else {
            files.get(this.selectedIndex).setThumb_image_file_location(path);
        }
        fileName = files.get(this.selectedIndex).getFiles_name();
        Intrinsics.checkNotNull(fileName);
        // The suffix check is case-sensitive, so a name ending in ".MP4" counts as a non-video and
        // no thumbnail is uploaded for it.
        boolean isVideo = StringsKt.endsWith(fileName, ".mp4", false);
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        // A video still needs its thumbnail uploaded before moving to the next file
        if (isVideo && Intrinsics.areEqual(companion.dashIfEmpty(files.get(this.selectedIndex).getThumb_image_file_location()), "--")) {
            AttachmentHelper.AttachmentActions attachmentActions = AttachmentHelper.actions;
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // The thumbnail upload starts only when canRecordAudio is false; otherwise the method
            // returns with the dialog still open and no listener call.
            if (!attachmentActions.canRecordAudio(requireActivity)) {
                uploadAttachment(files, "thumb_image");
                return;
            }
            return;
        }
        // The index advances here, after the thumbnail case has returned, so it stays on a video
        // until both of its uploads are done.
        int index = selectedIndex + 1;
        this.selectedIndex = index;
        if (index < files.size()) {
            AttachmentHelper.AttachmentActions attachmentActions2 = AttachmentHelper.actions;
            FragmentActivity requireActivity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            if (!attachmentActions2.canRecordAudio(requireActivity2)) {
                uploadAttachment(files, "");
                return;
            }
            return;
        }
        // Reached once the index has passed the last entry.
        notifyFinished(files);
    }

    /**
     * Uploads one source of the entry at selectedIndex: its internal_storage_path when requestType
     * is empty, otherwise its thumb_image. The progress bar is reset to 0 and the counter text is
     * formatted with the 1-based position and the total, so the second of three files passes 2 and
     * 3. The listener captures requestType and passes it back, so the response is stored in the
     * matching field.
     */
    private final void uploadAttachment(final ArrayList<AttachmentsModel> files, final String requestType) {
        String thumbUrl;
        if (Intrinsics.areEqual(requestType, "")) {
            thumbUrl = files.get(this.selectedIndex).getInternal_storage_path();
        } else {
            thumbUrl = files.get(this.selectedIndex).getThumb_image();
        }
        getAttachmentUploadDialogBinding().progressBar.setProgress(0);
        TextView textView = getAttachmentUploadDialogBinding().textSecond;
        String string = getResources().getString(R.string.attachment_inprogress_label);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026achment_inprogress_label)");
        Object[] objects = {selectedIndex + 1, files.size()};
        String progressText = String.format(string, Arrays.copyOf(objects, objects.length));
        Intrinsics.checkNotNullExpressionValue(progressText, "java.lang.String.format(format, *args)");
        textView.setText(progressText);
        // A null or empty source path becomes "--"; a toast is shown, the dialog closes and
        // nothing further is uploaded from here.
        if (Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(thumbUrl), "--")) {
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            AssistUtils.Companion companion = AssistUtils.Companion;
            FragmentActivity requireActivity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            AssistUtils2.Companion.showToast(requireActivity, companion.getLocalizedString(requireActivity2, "ASSIST_SOMETHING_WENT_WRONG"));
            dismiss();
        } else {
            ApiClient.Companion requestHelper = ApiClient.Companion;
            FragmentActivity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            // Sends the file to the attachment upload URL from ApiEndpoints; the listener
            // callbacks move the progress bar and trigger the next step.
            requestHelper.uploadFileRequest(activity, ApiEndpoints.getInstance(false, getActivity()).getAttachmentUploadUrl(), thumbUrl == null ? "" : thumbUrl, false, new UploadListener() {
                @Override
                public void onProgress(int progress) {
                    UploadListener.DefaultMethods.onProgressDefault(this, progress);
                    // Progress values are written straight to the bar, which was reset to 0 above.
                    getAttachmentUploadDialogBinding().progressBar.setProgress(progress);
                }

                @Override
                public void onResponse(int response, JSONObject jSONObject) throws JSONException {
                    Intrinsics.checkNotNullParameter(jSONObject, "newJsObj");
                    // The server path is read from response.filepath. If either key is missing,
                    // getJSONObject or getString throws JSONException out of this callback and the
                    // chain stops.
                    onPathUploaded(AttachmentUploadDialog.this, files, jSONObject.getJSONObject("response").getString("filepath"), requestType);
                }

                @Override
                public void onError(int response, Throwable th) {
                    Intrinsics.checkNotNullParameter(th, "error");
                    // A failed upload closes the dialog without calling the listener, so files
                    // already uploaded are not reported.
                    dismiss();
                }
            }, 515, "");
        }
    }

    /**
     * Uploads one image to the image upload URL, apart from the attachment chain and without
     * touching selectedIndex. When the response status is true, the returned imagepath is saved in
     * SessionPrefs and the server message is shown. The local file is then deleted if canCapture
     * is true. Otherwise the error response is shown. The dialog is dismissed in both cases, and
     * the listener is not called.
     */
    private void uploadImage(final String imagePath) {
        ApiClient.Companion requestHelper = ApiClient.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        requestHelper.uploadFileRequest(requireActivity, ApiEndpoints.getInstance(false, requireActivity()).getImageUploadUrl(), imagePath, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                UploadListener.DefaultMethods.onProgressDefault(this, progress);
                getAttachmentUploadDialogBinding().progressBar.setProgress(progress);
            }

            @Override
            public void onResponse(int response, JSONObject jSONObject) throws JSONException {
                Intrinsics.checkNotNullParameter(jSONObject, "newJsObj");
                if (jSONObject.getBoolean("status")) {
                    FragmentActivity requireActivity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    SessionPrefs prefs = new SessionPrefs(requireActivity);
                    String string = jSONObject.getJSONObject("response").getString("imagepath");
                    Intrinsics.checkNotNullExpressionValue(string, "newJsObj.getJSONObject(\"\u2026\").getString(\"imagepath\")");
                    prefs.saveImagePath(string);
                    AssistUtils2.Companion companion = AssistUtils2.Companion;
                    FragmentActivity requireActivity2 = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    companion.showResponseMessage(requireActivity2, jSONObject);
                    AttachmentHelper.AttachmentActions attachmentActions = AttachmentHelper.actions;
                    FragmentActivity requireActivity3 = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                    if (attachmentActions.canCapture(requireActivity3)) {
                        try {
                            // A failed delete only logs its exception; the dialog still closes
                            // below.
                            File file = new File(imagePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            AssistUtils.Companion.logException(e);
                        }
                    }
                } else {
                    AssistUtils2.Companion companion2 = AssistUtils2.Companion;
                    FragmentActivity requireActivity4 = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
                    companion2.showErrorResponse(requireActivity4, jSONObject);
                }
                dismiss();
            }

            @Override
            public void onError(int response, Throwable th) {
                Intrinsics.checkNotNullParameter(th, "error");
                dismiss();
            }
        }, 515, "");
    }

    /**
     * Plain Dialog subclass that applies the theme resource passed in by onCreateDialog.
     */
    public static final class ThemedDialog extends Dialog {

        ThemedDialog(FragmentActivity activity, int themeResId) {
            super(activity, themeResId);
        }

    }

    /**
     * Configures the window before it is shown: no title, centered, full size, a 10 dp horizontal
     * offset, a transparent background, and full-screen and translucent-status flags.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity requireActivity = requireActivity();
        int themeResId = getTheme();
        Dialog themedDialog = new ThemedDialog(requireActivity, themeResId);
        Window window = themedDialog.getWindow();
        if (window != null) {
            // Window features must be requested before content is added, so the title bar is
            // removed here while the dialog is still empty.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        Window window2 = themedDialog.getWindow();
        if (window2 != null) {
            window2.setGravity(Gravity.CENTER);
        }
        Window window3 = themedDialog.getWindow();
        if (window3 != null) {
            window3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        Window window4 = themedDialog.getWindow();
        // Unlike the null-guarded calls around it, this one throws if the dialog has no window.
        Intrinsics.checkNotNull(window4);
        WindowManager.LayoutParams attributes = window4.getAttributes();
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        FragmentActivity requireActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
        // The 10 dp are converted to pixels, so the offset is the same at every screen density.
        attributes.x = companion.dpToPx(requireActivity2, 10.0F);
        Window window5 = themedDialog.getWindow();
        if (window5 != null) {
            window5.setAttributes(attributes);
        }
        Window window6 = themedDialog.getWindow();
        if (window6 != null) {
            // A transparent window background lets the inflated layout supply the visible frame.
            window6.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Window window7 = themedDialog.getWindow();
        if (window7 != null) {
            window7.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Window window8 = themedDialog.getWindow();
        if (window8 != null) {
            window8.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Neither back presses nor outside touches close the dialog, so it ends only through the
        // dismiss calls in this class.
        themedDialog.setCancelable(false);
        themedDialog.setCanceledOnTouchOutside(false);
        return themedDialog;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has set the
     * binding; the final return is never reached.
     */
    public final AttachmentUploadDialogBinding getAttachmentUploadDialogBinding() {
        AttachmentUploadDialogBinding binding = this.attachmentUploadDialogBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("attachmentUploadDialogBinding");
        return null;
    }

    /**
     * Instance method that builds a new dialog sharing this dialog's listener. It puts the request
     * type, image path and list into the arguments Bundle under "request_type", "image_path" and
     * "attachment", the keys onViewCreated reads.
     */
    public final AttachmentUploadDialog newInstance(int requestType, String imagePath, ArrayList<AttachmentsModel> files) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        Intrinsics.checkNotNullParameter(files, "attachmentList");
        AttachmentUploadDialog attachmentUploadDialog = new AttachmentUploadDialog(this.dialogCloseListener);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("attachment", files);
        bundle.putInt("request_type", requestType);
        bundle.putString("image_path", imagePath);
        attachmentUploadDialog.setArguments(bundle);
        return attachmentUploadDialog;
    }

    public final void setAttachmentUploadDialogBinding(AttachmentUploadDialogBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.attachmentUploadDialogBinding = binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored first, because the title text below and every later progress
        // update read it through the getter.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.attachment_upload_dialog, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo\u2026dialog, container, false)");
        setAttachmentUploadDialogBinding((AttachmentUploadDialogBinding) binding);
        TextView textView = getAttachmentUploadDialogBinding().textFirst;
        AssistUtils.Companion companion = AssistUtils.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        textView.setText(companion.getLocalizedString(requireActivity, "ASSIST_FILE_UPLOAD"));
        View root = getAttachmentUploadDialogBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "attachmentUploadDialogBinding.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Re-applies the size once the dialog is shown: full width, wrap-content
                // height.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Starts uploading as soon as the view exists. Request type 1000 hides the counter text and
     * uploads the image path, using an empty string when the path is absent. Any other type reads
     * the list stored under "attachment" and starts the chain at selectedIndex 0, again only when
     * canRecordAudio is false.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        int responseType = arguments != null ? arguments.getInt("request_type", 0) : 0;
        if (responseType == 1000) {
            getAttachmentUploadDialogBinding().textSecond.setVisibility(View.INVISIBLE);
            String imagePath;
            Bundle arguments2 = getArguments();
            if (arguments2 == null || (imagePath = arguments2.getString("image_path")) == null) {
                imagePath = "";
            }
            uploadImage(imagePath);
            return;
        }

        Bundle arguments1 = getArguments();

        ArrayList<AttachmentsModel> attachable;
        if (arguments1 == null) {
            attachable = null;
        } else {
            attachable = arguments1.getParcelableArrayList("attachment");
        }

        if (attachable == null) {
            attachable = new ArrayList<>();
        }

        AttachmentHelper.AttachmentActions attachmentActions = AttachmentHelper.actions;

        FragmentActivity requireActivity = requireActivity();

        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");

        if (!attachmentActions.canRecordAudio(requireActivity)) {
            uploadAttachment(attachable, "");
        }
    }

    /**
     * Receives the uploaded list; notifyFinished passes 0 as the position and an empty title.
     */
    public interface DialogCloseListener {
        void onAttachmentsReady(int position, String attachTitle, ArrayList<AttachmentsModel> files) throws JSONException;
    }
}
