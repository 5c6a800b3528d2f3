/*
 * Collects photos, videos, audio recordings and documents for a ticket or checklist task, then
 * hands them back to the caller, uploads them or stores them for offline sync. The options menu
 * opens a bottom sheet, and a chosen option runs after a permission request and launches a capture
 * or picker activity. Its result returns through onActivityResult, where the request number picks
 * the handler. Videos may pass through VideoCompressFragment, and picked files are copied on a
 * background thread by CopyToFileTask before being added. Every add path appends to attachments
 * and refreshes attachmentsAdapter, while updateEmptyState switches between the list with its
 * submit button and the empty hint; on submit, attachmentViewType decides between returning,
 * uploading or saving to the Room database.
 */
package com.symera.telranex.feature.attachment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.attachment.adapter.AttachmentAdapter;
import app.attachment.adapter.AttachmentBottomSheetAdapter;
import app.assist.text.PermissionActivity;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.NetworkChecker;
import app.database.TelranexDao;
import app.databinding.BottomSubmitBinding;
import app.databinding.RecyclerLayoutBase;
import app.attachment.ui.AttachmentUploadDialog;
import app.attachment.ui.VideoCompressFragment;
import app.image.FilePathResolver;
import app.image.ImageUtil;
import listeners.PermissionCallback;
import app.assist3.AssistUtils2;
import app.assist3.AssistUtils;
import app.assist3.AttachmentHelper;
import app.assist3.FileTypes;
import app.assist3.TicketHelper;
import app.request.JsonRequestRepository;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.attachment.model.AttachmentBottomSheetModel;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.telranex.utils.image_utils.photoeditor.EditImageActivity;
import com.symera.maplesupport.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launched when attachments are required for a ticket or task; presents a bottom-sheet of
 * capture/pick options (photo, video, audio, document) and manages upload or local persistence.
 */
public final class AttachmentAddActivity extends PermissionActivity implements AttachmentAdapter.OnItemClickListener, AttachmentUploadDialog.DialogCloseListener, View.OnClickListener {

    /**
     * Mode read from the intent, 0 when absent. Modes 3 and 4 return the list to the caller on
     * submit, and mode 4 also narrows the sheet to photo and document options. Modes 1, 2 and 5
     * have upload requests in uploadAttachments, and mode 2 refuses the offline save.
     */
    private int attachmentViewType;
    /**
     * Not used by this screen; it is read from the intent and returned with the list in modes 3
     * and 4.
     */
    private int installationDocPosition;
    private JsonRequestRepository attachmentsViewModel;
    private AttachmentAdapter attachmentsAdapter;
    private BottomSubmitBinding attachmentAddLayoutBinding;
    /**
     * These three targets are chosen before a capture activity is launched and read back when its
     * result reaches onActivityResult. Each launch overwrites them, so only the latest capture of
     * each kind can be resolved.
     */
    private File audioPath;
    private String capturedImagePath = "";
    private String capturedVideoPath = "";

    private PermissionActivity permissionRequest;

    /**
     * Files added on this screen, in display order. Every change is followed by updateAttachments
     * so the adapter shows the same list, and onItemClick removes entries by that list's index.
     */
    private ArrayList<AttachmentsModel> attachments = new ArrayList<>();
    /**
     * Filled only in mode 3, from the caller's "attachments" extra. These files count toward the
     * per-type limits but are never shown or submitted here.
     */
    private ArrayList<AttachmentsModel> existingAttachments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ADD_ATTACHMENTS"));
        // NewInstanceFactory simply instantiates the class, so each onCreate gets a new repository
        // rather than one retained across recreation.
        attachmentsViewModel = new ViewModelProvider.NewInstanceFactory().create(JsonRequestRepository.class);
        attachmentAddLayoutBinding = DataBindingUtil.setContentView(this, R.layout.attachment_add_layout);
        attachmentViewType = getIntent().getIntExtra("attachment_view_type", 0);
        installationDocPosition = getIntent().getIntExtra("installation_doc_position", 0);
        try {
            // Only mode 3 reads existing attachments. A missing extra yields null, which is
            // replaced by an empty list so the limit counts can iterate it.
            if (attachmentViewType == 3) {
                existingAttachments = getIntent() != null ? getIntent().getParcelableArrayListExtra("attachments") : null;
                if (existingAttachments == null) {
                    existingAttachments = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
        attachmentAddLayoutBinding.recyclerViewInclude.recyclerView.setEnabled(false);
        attachmentAddLayoutBinding.recyclerViewInclude.rootLayout.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is fed the attachments list after each change.
        attachmentsAdapter = new AttachmentAdapter(new ArrayList<>(), this);
        attachmentAddLayoutBinding.recyclerViewInclude.rootLayout.setAdapter(attachmentsAdapter);
        attachmentAddLayoutBinding.btnSubmit.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SUBMIT"));
        // Runs before any file exists, so the screen opens with the hint text and no submit
        // button.
        updateEmptyState();
        attachmentAddLayoutBinding.btnSubmit.setOnClickListener(this);
        // These permissions are asked on every creation. Each sheet option asks again for its own
        // set before it runs.
        requestPermissions();
    }


    /**
     * Asks for storage, camera and microphone access up front; a denial only shows a hint.
     */
    private void requestPermissions() {
        permissionRequest = createPermissionRequest(new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"});
        if (permissionRequest != null) {
            PermissionActivity request = permissionRequest.setCallback(new PermissionCallback() {
                @Override
                public void onGranted() {}

                @Override
                public void onDenied() {
                    AssistUtils2.Companion.showToast(AttachmentAddActivity.this, AssistUtils.Companion.getLocalizedString(AttachmentAddActivity.this, "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"));
                }
            });
            if (request != null) {
                request.start();
            }
        }
    }

    /**
     * Counts attachments of the given MIME type, scoped only for the existing-attachments picker flow.
     */
    private int countAttachmentsOfType(int viewType, String mimeType) {
        // Returns 0 for every mode except 3, so the image, video and audio limits only bite there.
        // In mode 3 both lists are scanned: 3 existing JPEGs plus 2 added here give 5, which makes
        // isImageLimitReached refuse a sixth.
        int count = 0;
        if (viewType == 3) {
            if (!existingAttachments.isEmpty()) {
                for (AttachmentsModel existing : existingAttachments) {
                    if (Objects.equals(existing.getFiles_type(), mimeType)) {
                        count++;
                    }
                }
            }
        }
        if (viewType == 3) {
            if (!attachments.isEmpty()) {
                for (AttachmentsModel existing : attachments) {
                    if (Objects.equals(existing.getFiles_type(), mimeType)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private boolean isImageLimitReached() {
        // Caps images at five JPEGs and is checked before the camera or gallery is launched. The
        // toast is shown here, so callers only need to return.
        if (countAttachmentsOfType(attachmentViewType, "image/jpeg") >= 5) {
            AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_MAX_5_IMAGES_ARE_ALLOWED"));
            return true;
        }
        return false;
    }

    private boolean isVideoLimitReached() {
        // At most one video/mp4, counted by the type string every video add path stores.
        if (countAttachmentsOfType(attachmentViewType, "video/mp4") >= 1) {
            AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_MAXIMUM_LIMIT_REACHED"));
            return true;
        }
        return false;
    }

    private boolean isAudioLimitReached() {
        // At most one recording, matched by the audio/m4a type the audio result handler stores.
        if (countAttachmentsOfType(attachmentViewType, "audio/m4a") >= 1) {
            AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_MAXIMUM_LIMIT_REACHED"));
            return true;
        }
        return false;
    }

    /**
     * Adds a captured video without compression. A path that dashIfEmpty turns into "--" is
     * ignored, and a .wmv path only gets a toast. It does not call updateEmptyState itself,
     * because its caller path through onActivityResult posts that refresh 200 ms later.
     */
    public final void addVideoFromPath(@NonNull String videoPath) {
        try {
            String validatedPath = AssistUtils2.Companion.dashIfEmpty(videoPath);
            if (Objects.equals(validatedPath, "--")) {
                return;
            }
            Bitmap thumbnailBitmap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                thumbnailBitmap = AssistUtils.Companion.getVideoFrame(this, Uri.parse(capturedVideoPath));
            } else {
                thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 2);
            }
            // A null thumbnail throws here and lands in the catch, so a video without a readable
            // frame is logged and not added.
            Objects.requireNonNull(thumbnailBitmap);
            String savedPath = AttachmentHelper.actions.saveBitmapToFile(this, thumbnailBitmap);
            // A null saved path means the thumbnail was not saved, so no attachment is added.
            if (savedPath == null) {
                return;
            }
            File videoFileThumb = new File(savedPath);
            if (videoPath.endsWith(".wmv")) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_INVALID_VIDEO_FORMAT"));
            } else {
                // The stored name is generated fresh as VID followed by the current millis and
                // .mp4. The type is fixed to video/mp4, which isVideoLimitReached counts, and the
                // size comes from getFileSizeMb on the file on disk.
                attachments.add(new AttachmentsModel(videoPath, videoFileThumb.getAbsolutePath(), "" + AssistUtils2.Companion.getFileSizeMb(new File(videoPath)), "VID" + Calendar.getInstance().getTimeInMillis() + ".mp4", "video/mp4", "", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")));
                attachmentsAdapter.updateAttachments(attachments);
            }
        } catch (Exception exception) {
            AssistUtils.Companion.logException(exception);
        }
    }

    /**
     * Adds the file produced by VideoCompressFragment, using the same steps as addVideoFromPath.
     * updateEmptyState is called directly because the compress callback does not pass through
     * onActivityResult's delayed refresh.
     */
    private void addCompressedVideo(String videoPath) {
        try {
            String validatedPath = AssistUtils2.Companion.dashIfEmpty(videoPath);
            if (Objects.equals(validatedPath, "--")) {
                return;
            }
            Bitmap thumbnailBitmap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                thumbnailBitmap = AssistUtils.Companion.getVideoFrame(this, Uri.parse(videoPath));
            } else {
                thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 2);
            }
            Objects.requireNonNull(thumbnailBitmap);
            String savedPath = AttachmentHelper.actions.saveBitmapToFile(this, thumbnailBitmap);
            // A null saved path means the thumbnail was not saved, so no attachment is added.
            if (savedPath == null) {
                return;
            }
            File videoFileThumb = new File(savedPath);
            if (videoPath.endsWith(".wmv")) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_INVALID_VIDEO_FORMAT"));
            } else {
                attachments.add(new AttachmentsModel(videoPath, videoFileThumb.getAbsolutePath(), "" + AssistUtils2.Companion.getFileSizeMb(new File(videoPath)), "VID" + Calendar.getInstance().getTimeInMillis() + ".mp4", "video/mp4", "", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")));
                attachmentsAdapter.updateAttachments(attachments);
                updateEmptyState();
            }
        } catch (Exception exception) {
            AssistUtils.Companion.logException(exception);
        }
    }

    /**
     * Runs one sheet option after its permissions are granted: 1 records audio, 2 captures video,
     * 3 takes a photo, 4 picks an image, 5 picks a video and 6 picks a document. Other values do
     * nothing, and each limited kind is checked first so a refused option launches nothing.
     */
    public final void onAttachmentOptionSelected(int attachmentType) {
        switch (attachmentType) {
            case 1 -> {
                if (isAudioLimitReached()) {
                    return;
                }
                // The recording target is a timestamped file from getExternalFile, kept in
                // audioPath so the result handler can read its duration.
                String fileName = System.currentTimeMillis() + ".m4a";
                File mediaFile = AssistUtils2.Companion.getExternalFile(this, fileName);
                audioPath = mediaFile;
                AttachmentHelper.actions.startAudioRecording(this, audioPath.toString());
            }
            case 3 -> {
                if (isImageLimitReached()) {
                    return;
                }
                File mediaFile = AttachmentHelper.actions.createImageFile(this);
                // The absolute path is kept so the result handler can load the photo and
                // saveBitmapAsAttachment can later delete that file.
                capturedImagePath = mediaFile.getAbsolutePath();
                AttachmentHelper.actions.captureImage(this, AttachmentHelper.actions.getMediaUri(this, mediaFile));
            }
            case 2 -> {
                if (isVideoLimitReached()) {
                    return;
                }
                String fileName = System.currentTimeMillis() + ".mp4";
                File mediaFile = AssistUtils2.Companion.getExternalFile(this, fileName);
                // Kept for handleVideoCapture, which reads this file once the camera reports
                // success.
                capturedVideoPath = mediaFile.getAbsolutePath();
                AttachmentHelper.actions.captureVideo(this, mediaFile);
            }
            case 4 -> {
                if (isImageLimitReached()) {
                    return;
                }
                AttachmentHelper.actions.pickImage(this);
            }
            case 5 -> {
                if (isVideoLimitReached()) {
                    return;
                }
                AttachmentHelper.actions.pickVideo(this);
            }
            // Documents have no count limit in any mode.
            case 6 -> AttachmentHelper.actions.pickDocument(this);
            default -> {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results do nothing, not even the empty-state refresh. Cases 1, 2 and
        // 3 read audioPath, capturedVideoPath and capturedImagePath, which the matching options of
        // onAttachmentOptionSelected set, and 7 is the editor started by openImageEditor.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1 -> {
                    // The duration metadata is in milliseconds despite the variable name. If it is
                    // missing or unparsable it stays 0 and is shown as 00:00.
                    int audioDurationSeconds = 0;
                    MediaMetadataRetriever durationRetriever = new MediaMetadataRetriever();
                    durationRetriever.setDataSource(audioPath.getAbsolutePath());
                    String durationStr = durationRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (durationStr != null) {
                        try {
                            audioDurationSeconds = Integer.parseInt(durationStr);
                        } catch (NumberFormatException e) {
                            AssistUtils.Companion.logException(e);
                        }
                    }
                    // release() declares IOException from API 33 on.
                    try {
                        // The retriever is released whether or not the duration parsed; a release
                        // failure is only logged and the recording is still added.
                        durationRetriever.release();
                    } catch (IOException e) {
                        AssistUtils.Companion.logException(e);
                    }
                    // The duration is formatted as mm:ss of the part below an hour. For 125000 ms
                    // that is 2 - 0 minutes and 125 - 120 seconds, giving "02:05". For 3725000 ms
                    // it is 62 - 60 minutes and 3725 - 3720 seconds, also "02:05", since hours are
                    // not printed.
                    attachments.add(new AttachmentsModel(audioPath.getAbsolutePath(), "AUD" + Calendar.getInstance().getTimeInMillis() + ".m4a", "audio/m4a", String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes((long) audioDurationSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) audioDurationSeconds)),
                            TimeUnit.MILLISECONDS.toSeconds((long) audioDurationSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) audioDurationSeconds))), "" + AssistUtils2.Companion.getFileSizeMb(audioPath), AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")));
                    attachmentsAdapter.updateAttachments(attachments);
                }
                case 3 -> {
                    // loadThumbnail reads the photo back from capturedImagePath. A null result
                    // makes saveBitmapAsAttachment show an error toast instead of adding anything.
                    Bitmap bitmap = AttachmentHelper.actions.loadThumbnail(this, capturedImagePath);
                    saveBitmapAsAttachment(bitmap);
                }
                case 2 -> handleVideoCapture();
                case 4 -> handlePickedImage(data);
                // Request 5 is the video picker's result, which handlePickedDocument trims or
                // copies as a video.
                case 5 -> handlePickedDocument(data);
                case 6 -> {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            try {
                                String path = FilePathResolver.resolvePath(this, uri);
                                File myFile = new File(path);
                                // Only MIME types listed by FileTypes are accepted. Anything else
                                // gets a toast and returns from onActivityResult, skipping the
                                // copy as well as the hint and refresh steps below the switch.
                                List<String> image_types = Arrays.asList(FileTypes.instance.getTypes());
                                String media = ImageUtil.getMimeType(Uri.fromFile(myFile), this);
                                if (!image_types.contains(media)) {
                                    AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_INVALID_FILE_FORMAT"));
                                    return;
                                }
                                // The copy runs off the main thread, and request 6 makes its
                                // onPostExecute add the file as a document.
                                new CopyToFileTask(this, uri, myFile, requestCode).execute();
                            } catch (Exception ex) {
                                AssistUtils.Companion.logException(ex);
                            }
                        }
                    }
                }
                case 7 -> {
                    // The edited image path comes back in the "annotate_image" extra and is added
                    // as an image/jpeg entry, which the image limit counts.
                    String annotatedImate_path = data != null ? data.getStringExtra("annotate_image") : null;
                    File myFile = new File(annotatedImate_path != null ? annotatedImate_path : "");
                    attachments.add(new AttachmentsModel(myFile.getAbsolutePath(), "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg", "image/jpeg", "" + AssistUtils2.Companion.getFileSizeMb(myFile), AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")));
                    attachmentsAdapter.updateAttachments(attachments);
                }
                default -> {
                }
            }
            // The hint is hidden at once, and the real state is recomputed 200 ms later from
            // attachments. Additions that finish later, from CopyToFileTask or the compress
            // dialog, refresh the state themselves.
            attachmentAddLayoutBinding.recyclerViewInclude.titleText.setVisibility(View.GONE);
            new Handler().postDelayed(this::updateEmptyState, 200);
        }
    }

    /**
     * For the image picker, readBitmapFromIntent decodes the chosen image, which then follows the
     * same save path as a camera photo.
     */
    private void handlePickedImage(@Nullable Intent data) {
        if (data != null) {
            Bitmap bitmap = AttachmentHelper.actions.readBitmapFromIntent(this, data);
            saveBitmapAsAttachment(bitmap);
        }
    }

    /**
     * A null Uri is ignored. When canUseCamera is true, the picked video goes to the trimmer only
     * if isImageSizeValid accepts the resolved file. Otherwise it is copied through startCopyTask,
     * which applies isVideoSizeValid instead.
     */
    private void handlePickedDocument(@NonNull Intent data) {
        Uri uri = data.getData();
        if (uri != null) {
            File myFile = new File(FilePathResolver.resolvePath(this, uri));
            if (AttachmentHelper.actions.canUseCamera(this)) {
                Uri videoUri = uri;
                if (AttachmentHelper.actions.isImageSizeValid(this, myFile)) {
                    openVideoTrimmer(videoUri.toString());
                }
            } else {
                startCopyTask(uri, myFile);
            }
        }
    }

    /**
     * Saves the bitmap to a new file, then either opens the editor, whose request 7 result adds
     * the image, or adds it at once. A null bitmap shows an error toast, and a failed save adds
     * nothing.
     */
    private void saveBitmapAsAttachment(@Nullable Bitmap bitmap) {
        if (bitmap == null) {
            AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"));
            return;
        }
        String savedPath = AttachmentHelper.actions.saveBitmapToFile(this, bitmap);
        // A null saved path means the bitmap was not saved, so no attachment is added.
        if (savedPath == null) {
            return;
        }
        File destination = new File(savedPath);
        if (AttachmentHelper.actions.canPickFile(this)) {
            openImageEditor(destination.getAbsolutePath());
        } else {
            attachments.add(new AttachmentsModel(destination.getAbsolutePath(), "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg", "image/jpeg", "" + AssistUtils2.Companion.getFileSizeMb(destination), AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")));
            attachmentsAdapter.updateAttachments(attachments);
            // Deletes the file at capturedImagePath; the attachment just added points at the copy
            // saved above, not at that file.
            if (AttachmentHelper.actions.canCapture(this)) {
                AttachmentHelper.actions.deleteFileIfExists(new File(capturedImagePath));
            }
        }
    }

    /**
     * With canUseCamera, the captured video goes to the trimmer if isImageSizeValid accepts it.
     * Otherwise it is added uncompressed from capturedVideoPath.
     */
    private void handleVideoCapture() {
        if (AttachmentHelper.actions.canUseCamera(this)) {
            if (AttachmentHelper.actions.isImageSizeValid(this, new File(capturedVideoPath))) {
                openVideoTrimmer(Uri.fromFile(new File(capturedVideoPath)).toString());
            }
        } else {
            addVideoFromPath(capturedVideoPath);
        }
    }

    private void openImageEditor(@NonNull String imagePath) {
        Intent intent = new Intent(this, EditImageActivity.class);
        intent.putExtra("file_path", imagePath);
        // Request 7 brings the edited image path back to onActivityResult, which adds it as an
        // attachment.
        startActivityForResult(intent, 7);
    }

    private String toJsonString(ArrayList<AttachmentsModel> attachments) {
        // The TypeToken keeps the element type, so Gson serialises each item as AttachmentsModel
        // through the registered NullStringToEmptyAdapterFactory.
        Type type = new TypeToken<ArrayList<AttachmentsModel>>() {}.getType();
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
        return gson.toJson(attachments, type);
    }

    /**
     * Method-reference target for the No button of the removal dialog.
     */
    private void cancelDialog(@NonNull DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Builds a fresh sheet on each menu tap; tapping its root view cancels it.
     */
    private void showAttachmentSheet() {
        RecyclerLayoutBase recyclerLayout = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_attachments, null, false);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(recyclerLayout.getRoot());
        recyclerLayout.rootLayout.setOnClickListener(view -> bottomSheetDialog.cancel());
        recyclerLayout.titleText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ADD_ATTACHMENTS"));
        ArrayList<AttachmentBottomSheetModel> options = buildAttachmentOptions(attachmentViewType);
        recyclerLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerLayout.recyclerView.setAdapter(new AttachmentBottomSheetAdapter(options, new AttachmentBottomSheetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, @NonNull View p0) {
                // Request the permissions needed for the chosen option, then run it once granted.
                permissionRequest = createPermissionRequest(
                        AttachmentHelper.actions.getRequiredPermissions(AttachmentAddActivity.this));
                if (permissionRequest != null) {
                    PermissionActivity request = permissionRequest.setCallback(new AttachmentOptionListener(AttachmentAddActivity.this, position));
                    if (request != null) {
                        request.start();
                    }
                }
                // The sheet closes whatever the permission outcome turns out to be.
                bottomSheetDialog.dismiss();
            }
        }));
        bottomSheetDialog.show();
    }

    /**
     * Toggles the submit button and list so they are visible only when attachments has entries,
     * with the hint shown otherwise.
     */
    private void updateEmptyState() {
        if (!attachments.isEmpty()) {
            attachmentAddLayoutBinding.btnSubmit.setVisibility(View.VISIBLE);
            attachmentAddLayoutBinding.recyclerViewInclude.rootLayout.setVisibility(View.VISIBLE);
            attachmentAddLayoutBinding.recyclerViewInclude.titleText.setVisibility(View.GONE);
        } else {
            attachmentAddLayoutBinding.btnSubmit.setVisibility(View.GONE);
            attachmentAddLayoutBinding.recyclerViewInclude.rootLayout.setVisibility(View.GONE);
            attachmentAddLayoutBinding.recyclerViewInclude.titleText.setVisibility(View.VISIBLE);
            attachmentAddLayoutBinding.recyclerViewInclude.titleText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_PRESS_PLUS_TO_ADD_NEW_ITEMS"));
        }
    }

    /**
     * Shows the compress dialog for a video URI string. A compressed file is added by
     * addCompressedVideo; when the dialog reports a bitrate too low, the original is copied
     * instead and added by CopyToFileTask's video branch.
     */
    private void openVideoTrimmer(String video_path) {
        VideoCompressFragment videoCompressDialogFragment = new VideoCompressFragment(new VideoCompressFragment.DialogCloseListener() {
            @Override
            public void onVideoCompressed(@NonNull String destinationVideoPath) {
                addCompressedVideo(destinationVideoPath);
            }

            @Override
            public void onBitrateTooLow(@NonNull Uri uri) {
                File myFile = new File(FilePathResolver.resolvePath(AttachmentAddActivity.this, uri));
                startCopyTask(uri, myFile);
            }
        });
        videoCompressDialogFragment.newInstance(video_path).show(getSupportFragmentManager(), "");
    }

    /**
     * Copies a video only when isVideoSizeValid allows it. Request 5 routes the copy to
     * addVideoFileAttachment, and exceptions from the check or the task start are logged.
     */
    private void startCopyTask(Uri uri, File myFile) {
        try {
            if (AttachmentHelper.actions.isVideoSizeValid(this, myFile)) {
                new CopyToFileTask(this, uri, myFile, 5).execute();
            }
        } catch (Exception ex) {
            AssistUtils.Companion.logException(ex);
        }
    }

    /**
     * Copies a content URI into a file named like the source, obtained from getExternalFile, and
     * then adds it on the main thread. The activity is reached through a WeakReference that
     * onPostExecute checks for null.
     */
    public final class CopyToFileTask extends AsyncTask<String, File, File> {
        private final WeakReference<AttachmentAddActivity> activityReference;
        Uri uri;
        /**
         * A value of 6 adds the copy as a document; any other value adds it as a video.
         */
        private int requestCode;
        private File file;

        public CopyToFileTask(AttachmentAddActivity context, Uri uri, File file, int requestName) {
            activityReference = new WeakReference<>(context);
            this.uri = uri;
            this.file = file;
            this.requestCode = requestName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(String... params) {
            AttachmentAddActivity activity = activityReference.get();
            File profileImageFile = AssistUtils2.Companion.getExternalFile(Objects.requireNonNull(activity), file.getName());
            try {
                InputStream inputStream = activity.getContentResolver() != null ? activity.getContentResolver().openInputStream(uri) : null;
                Objects.requireNonNull(inputStream);
                try {
                    // The whole stream is read before the target is opened: the source may be that
                    // very file (a video taken into this folder), which opening it truncates.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Reads 8 KB at a time until read returns -1, holding the whole file in memory
                    // before the target is written.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        bytes.write(buffer, 0, read);
                    }
                    // The result of createNewFile is ignored, because FileOutputStream creates or
                    // truncates the file either way.
                    profileImageFile.createNewFile();
                    FileOutputStream os = new FileOutputStream(profileImageFile);
                    try {
                        os.write(bytes.toByteArray());
                    } finally {
                        os.close();
                    }
                    return profileImageFile;
                } catch (FileNotFoundException fileNotFoundException) {
                    AssistUtils.Companion.logException(fileNotFoundException);
                } catch (IOException iOException) {
                    AssistUtils.Companion.logException(iOException);
                } finally {
                    inputStream.close();
                }
            } catch (IOException iOException) {
                AssistUtils.Companion.logException(iOException);
            }
            // Nothing is returned when reading or writing failed, so the caller adds nothing.
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            AttachmentAddActivity activity = activityReference.get();
            // A null file means the copy failed, so nothing is added and no message is shown.
            if (requestCode == 6) {
                if (activity != null && file != null) {
                    activity.addDocumentAttachment(file);
                }
            } else {
                if (activity != null && file != null) {
                    // The original URI is passed along so that on Q and later the thumbnail is
                    // read from it rather than from the copy.
                    activity.addVideoFileAttachment(file, uri);
                }
            }
        }
    }

    /**
     * The list order here is the sheet's display order. Mode 4 offers a photo, a gallery photo
     * when isRegisteredOffline, and a document. Other modes offer audio for supervisors, a photo,
     * a gallery photo, a video and a gallery video, with both gallery entries only when
     * isRegisteredOffline; each model's number matches a case number in
     * onAttachmentOptionSelected.
     */
    private ArrayList<AttachmentBottomSheetModel> buildAttachmentOptions(int mode) {
        ArrayList<AttachmentBottomSheetModel> options = new ArrayList<>();
        if (mode == 4) {
            options.add(new AttachmentBottomSheetModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TAKE_PHOTO"), 3));
            if (AssistUtils.Companion.isRegisteredOffline(this)) {
                options.add(new AttachmentBottomSheetModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ADD_PHOTO"), 4));
            }
            options.add(new AttachmentBottomSheetModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CHOOSE_DOCUMENT"), 6));
        } else {
            if (AssistUtils.Companion.isSupervisor(this)) {
                options.add(new AttachmentBottomSheetModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_RECORD_AUDIO"), 1));
            }
            options.add(new AttachmentBottomSheetModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TAKE_PHOTO"), 3));
            if (AssistUtils.Companion.isRegisteredOffline(this)) {
                options.add(new AttachmentBottomSheetModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ADD_PHOTO"), 4));
            }
            options.add(new AttachmentBottomSheetModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TAKE_VIDEO"), 2));
            if (AssistUtils.Companion.isRegisteredOffline(this)) {
                options.add(new AttachmentBottomSheetModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ADD_VIDEO"), 5));
            }
        }
        return options;
    }

    public final void addDocumentAttachment(File pathFile) {
        // The stored name is DOC, the current millis, and the extension cut at the last dot of the
        // path, so /files/report.pdf becomes DOC followed by the millis and .pdf. The type is
        // always application/document, which no limit counts.
        attachments.add(new AttachmentsModel(pathFile.getAbsolutePath(), "DOC" + Calendar.getInstance().getTimeInMillis() + pathFile.getAbsolutePath().substring(pathFile.getAbsolutePath().lastIndexOf(".")), "application/document", "" + AssistUtils2.Companion.getFileSizeMb(pathFile), AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")));
        attachmentsAdapter.updateAttachments(attachments);
        updateEmptyState();
    }

    /**
     * Adds a copied video. The size check uses whole megabytes by integer division: 10,999,999
     * bytes gives 10 and is accepted, while 11,534,336 bytes gives 11 and is refused with a toast.
     */
    public final void addVideoFileAttachment(@NonNull File videoFilePath, @NonNull Uri uri) {
        try {
            Bitmap thumbnailBitmap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                thumbnailBitmap = AssistUtils.Companion.getVideoFrame(this, uri);
            } else {
                thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(videoFilePath.getAbsolutePath(), 2);
            }
            Objects.requireNonNull(thumbnailBitmap);
            String savedPath = AttachmentHelper.actions.saveBitmapToFile(this, thumbnailBitmap);
            // A null saved path means the thumbnail was not saved, so no attachment is added.
            if (savedPath == null) {
                return;
            }
            File videoFileThumb = new File(savedPath);
            if (videoFilePath.length() / 1024 / 1024 > 10) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_FILE_SIZE_MUST_BE_LESS_THAN_10_MB"));
            } else {
                attachments.add(new AttachmentsModel(videoFilePath.getAbsolutePath(), videoFileThumb.getAbsolutePath(), "" + AssistUtils2.Companion.getFileSizeMb(videoFilePath), "VID" + Calendar.getInstance().getTimeInMillis() + ".mp4", "video/mp4", "", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")));
                attachmentsAdapter.updateAttachments(attachments);
                updateEmptyState();
            }
        } catch (Exception exception) {
            AssistUtils.Companion.logException(exception);
        }
    }

    @Override
    public void onItemClick(int position, @NonNull View p0) {
        // Only the row's close icon acts here; taps on other views are ignored.
        if (p0.getId() == R.id.ic_close) {
            AlertDialog.Builder dialog_alert = new AlertDialog.Builder(this);
            dialog_alert.setMessage(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_FILE"));
            dialog_alert.setPositiveButton(AssistUtils.Companion.getLocalizedString(this, "ASSIST_YES"), (dialog, which) -> {
                dialog.cancel();
                // The position captured when the icon was tapped indexes attachments, which the
                // adapter mirrors after updateAttachments.
                attachments.remove(position);
                attachmentsAdapter.updateAttachments(attachments);
                updateEmptyState();
            });
            dialog_alert.setNegativeButton(AssistUtils.Companion.getLocalizedString(this, "ASSIST_NO"), this::cancelDialog);
            dialog_alert.show();
        }
    }

    @Override
    public void onClick(@Nullable View view) {
        // An empty list does nothing here, matching updateEmptyState hiding the button in that
        // case.
        if (view != null && view.getId() == R.id.btn_submit) {
            if (!attachments.isEmpty()) {
                // Modes 3 and 4 hand the list straight back as parcelables. Other modes upload
                // when a network is connected and otherwise store the list for offline sync.
                if (attachmentViewType == 3 || attachmentViewType == 4) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("attachments", attachments);
                    intent.putExtra("installation_doc_position", installationDocPosition);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    NetworkChecker networkChecker = new NetworkChecker(this);
                    if (networkChecker.isConnected()) {
                        // The dialog gets this activity as its listener, and onAttachmentsReady
                        // from that listener interface is where uploadAttachments starts.
                        new AttachmentUploadDialog(this).newInstance(1002, "", attachments).show(getSupportFragmentManager(), "");
                    } else {
                        saveAttachmentsToDatabase();
                    }
                }
            }
        }
    }

    /**
     * Stores the attachments for later sync; mode 2 has no offline path and only shows a
     * no-internet toast. The task context comes from the "json_object" extra, and unparsable text
     * or a missing key throws JSONException, which is rethrown unchecked.
     */
    private void saveAttachmentsToDatabase() {
        try {
            if (attachmentViewType != 2) {
                Intent taskIntent = getIntent();
                String taskJson = "";
                if (taskIntent != null) {
                    String stringExtra = taskIntent.getStringExtra("json_object");
                    if (stringExtra != null) {
                        taskJson = stringExtra;
                    }
                }
                JSONObject taskJsonObject = new JSONObject(taskJson);
                JSONObject object = new JSONObject();
                // Task type 5 also copies the spare-part fields into the shared task JSON.
                if (getIntent().getIntExtra("task_type", 0) == 5) {
                    object.put("fk_schedule_spare_parts_id", taskJsonObject.get("fk_schedule_spare_parts_id"));
                    object.put("spare_qty", taskJsonObject.get("spare_qty"));
                    object.put("fk_equipment_spareparts_id", taskJsonObject.get("fk_equipment_spareparts_id"));
                }
                object.put("fk_schedule_check_list_item_master_id", taskJsonObject.get("fk_schedule_check_list_item_master_id"));
                object.put("fk_users_schedule_id", taskJsonObject.get("fk_users_schedule_id"));
                object.put("fk_schedule_checklist_answers_id", taskJsonObject.get("fk_schedule_checklist_answers_id"));
                object.put("fk_schedule_check_list_master_id", taskJsonObject.get("fk_schedule_check_list_master_id"));
                object.put("task_type", getIntent().getIntExtra("task_type", 0));
                object.put("is_before", getIntent().getIntExtra("is_before", 0));
                // Each attachment receives the same schedule id, task user, tab type, before flag
                // and task JSON. getInt throws JSONException if a value is absent or not numeric.
                for (AttachmentsModel attachmentsModel : attachments) {
                    attachmentsModel.setUser_schedule_id(taskJsonObject.getInt("fk_users_schedule_id"));
                    attachmentsModel.setTask_user_id(taskJsonObject.getInt("task_user_id"));
                    attachmentsModel.setTab_type(taskJsonObject.getInt("tab_type"));
                    attachmentsModel.setTask_json_data(object.toString());
                    attachmentsModel.set_before(getIntent().getIntExtra("is_before", 0));
                }
                // If the database or its DAO is null the insert is skipped, but sync is still
                // started and the screen still finishes with RESULT_OK.
                TelranexDatabase db = TelranexDatabase.Companion.getDatabase(this);
                if (db != null) {
                    TelranexDao dao = db.getDao();
                    if (dao != null) {
                        dao.insertAttachments(attachments);
                    }
                }
                AssistUtils.Companion.startOfflineSync(this);
                Intent intent = new Intent();
                // Here the caller receives the list as a JSON string from toJsonString, not as
                // parcelables as in modes 3 and 4.
                intent.putExtra("attachments", toJsonString(attachments));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_NO_INTERNET_CONNECTION"));
            }
        } catch (JSONException exception) {
            throw new RuntimeException(exception);
        }
    }


    /**
     * Builds and posts the upload for modes 1, 2 and 5; other modes send nothing. Each observer
     * ignores a null response. Otherwise it finishes the screen with the server's "attachments"
     * array as a JSON string, and a missing key throws unchecked.
     */
    private void uploadAttachments(ArrayList<AttachmentsModel> attachments_list) throws JSONException {
        LiveData<JSONObject> call;
        switch (attachmentViewType) {
            case 1: {
                String stringExtra = getIntent().getStringExtra("json_object");
                JSONObject taskJsonObject = new JSONObject(stringExtra == null ? "" : stringExtra);
                int task_type = getIntent().getIntExtra("task_type", 0);
                int is_before = getIntent().getIntExtra("is_before", 0);
                JSONArray jsonArray = new JSONArray();
                // There is one checklist_files entry per attachment. media_type is 2 for video/mp4
                // with its thumbnail path, 3 for audio/m4a with its duration, and 1 for anything
                // else.
                for (AttachmentsModel attachmentsModel : attachments_list) {
                    JSONObject object = new JSONObject();
                    if (task_type == 5) {
                        object.put("fk_schedule_spare_parts_id", taskJsonObject.get("fk_schedule_spare_parts_id"));
                        object.put("spare_qty", taskJsonObject.get("spare_qty"));
                        object.put("fk_equipment_spareparts_id", taskJsonObject.get("fk_equipment_spareparts_id"));
                    }
                    object.put("fk_schedule_check_list_item_master_id", taskJsonObject.get("fk_schedule_check_list_item_master_id"));
                    object.put("fk_users_schedule_id", taskJsonObject.get("fk_users_schedule_id"));
                    object.put("fk_schedule_checklist_answers_id", taskJsonObject.get("fk_schedule_checklist_answers_id"));
                    object.put("fk_schedule_check_list_master_id", taskJsonObject.get("fk_schedule_check_list_master_id"));
                    object.put("file_name", attachmentsModel.getFiles_name());
                    object.put("file_path", attachmentsModel.getFiles_location());
                    object.put("file_size", attachmentsModel.getFiles_size());
                    object.put("file_type", attachmentsModel.getFiles_type());
                    object.put("is_before", is_before);
                    if ("video/mp4".equals(attachmentsModel.getFiles_type())) {
                        object.put("media_type", 2);
                        object.put("video_thumb_image", attachmentsModel.getThumb_image_file_location());
                    } else if ("audio/m4a".equals(attachmentsModel.getFiles_type())) {
                        object.put("media_type", 3);
                        object.put("item_files_duration", attachmentsModel.getFile_duration());
                    } else {
                        object.put("media_type", 1);
                    }
                    jsonArray.put(object);
                }
                JSONObject parmas = new JSONObject();
                parmas.put("checklist_files", jsonArray);
                // Mode 1 sends task_type at the top level of the request; mode 5 does not.
                parmas.put("task_type", getIntent().getIntExtra("task_type", 0));

                call = attachmentsViewModel.loadWithTicket(this, parmas);
                call.observe(this, response -> {
                    try {
                        if (response == null) {
                            return;
                        }
                        AssistUtils2.Companion.showToast(AttachmentAddActivity.this, response.getString("message"));
                        Intent intent = new Intent();
                        intent.putExtra("attachments", response.getJSONArray("attachments").toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (JSONException exception) {
                        throw new RuntimeException(exception);
                    }
                });
                break;
            }
            case 2: {
                String stringExtra = getIntent().getStringExtra("json_object");
                JSONObject taskJsonObject = new JSONObject(stringExtra == null ? "" : stringExtra);
                JSONObject attachmentJsonObject = new JSONObject();
                attachmentJsonObject.put("id", taskJsonObject.get("id"));
                attachmentJsonObject.put("count", attachments_list.size());
                // Mode 2 posts the ticket id, the attachment count and the array from
                // buildAttachmentsJson, through loadWithTicketRaw instead of loadWithTicket.
                attachmentJsonObject.put("attachments", TicketHelper.Companion.buildAttachmentsJson(attachments_list, 1));

                call = attachmentsViewModel.loadWithTicketRaw(this, attachmentJsonObject);
                call.observe(this, response -> {
                    try {
                        if (response == null) {
                            return;
                        }
                        AssistUtils2.Companion.showToast(AttachmentAddActivity.this, response.getString("message"));
                        Intent intent = new Intent();
                        intent.putExtra("attachments", response.getJSONArray("attachments").toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (JSONException exception) {
                        throw new RuntimeException(exception);
                    }
                });
                break;
            }
            case 5: {
                String stringExtra = getIntent().getStringExtra("json_object");
                JSONObject taskJsonObject = new JSONObject(stringExtra == null ? "" : stringExtra);
                int task_type = getIntent().getIntExtra("task_type", 0);
                int is_before = getIntent().getIntExtra("is_before", 0);
                JSONArray jsonArray = new JSONArray();
                for (AttachmentsModel attachmentsModel : attachments_list) {
                    JSONObject object = new JSONObject();
                    if (task_type == 5) {
                        object.put("fk_schedule_spare_parts_id", taskJsonObject.get("fk_schedule_spare_parts_id"));
                        object.put("spare_qty", taskJsonObject.get("spare_qty"));
                        object.put("fk_equipment_spareparts_id", taskJsonObject.get("fk_equipment_spareparts_id"));
                    }
                    object.put("fk_schedule_check_list_item_master_id", taskJsonObject.get("fk_schedule_check_list_item_master_id"));
                    object.put("fk_users_schedule_id", taskJsonObject.get("fk_users_schedule_id"));
                    object.put("fk_schedule_checklist_answers_id", taskJsonObject.get("fk_schedule_checklist_answers_id"));
                    object.put("fk_schedule_check_list_master_id", taskJsonObject.get("fk_schedule_check_list_master_id"));
                    // Mode 5 differs from mode 1 by adding traceability_id to every entry.
                    object.put("traceability_id", taskJsonObject.get("traceability_id"));
                    object.put("file_name", attachmentsModel.getFiles_name());
                    object.put("file_path", attachmentsModel.getFiles_location());
                    object.put("file_size", attachmentsModel.getFiles_size());
                    object.put("file_type", attachmentsModel.getFiles_type());
                    object.put("is_before", is_before);
                    if ("video/mp4".equals(attachmentsModel.getFiles_type())) {
                        object.put("media_type", 2);
                        object.put("video_thumb_image", attachmentsModel.getThumb_image_file_location());
                    } else if ("audio/m4a".equals(attachmentsModel.getFiles_type())) {
                        object.put("media_type", 3);
                        object.put("item_files_duration", attachmentsModel.getFile_duration());
                    } else {
                        object.put("media_type", 1);
                    }
                    jsonArray.put(object);
                }
                JSONObject parmas = new JSONObject();
                parmas.put("checklist_files", jsonArray);

                call = attachmentsViewModel.loadWithTicket(this, parmas);
                call.observe(this, response -> {
                    try {
                        if (response == null) {
                            return;
                        }
                        AssistUtils2.Companion.showToast(AttachmentAddActivity.this, response.getString("message"));
                        Intent intent = new Intent();
                        intent.putExtra("attachments", response.getJSONArray("attachments").toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (JSONException exception) {
                        throw new RuntimeException(exception);
                    }
                });
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void onAttachmentsReady(int action, @NonNull String imagePath, @NonNull ArrayList<AttachmentsModel> attachmentModel) throws JSONException {
        // Only the list argument is used; action and imagePath are ignored.
        uploadAttachments(attachmentModel);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attachment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The add item is the only place the attachment sheet is opened.
        if (item.getItemId() == R.id.add) {
            showAttachmentSheet();
        }
        return super.onOptionsItemSelected(item);
    }


}
