/*
 * Provides attachment actions for an Android screen, reached through the single static instance
 * actions, which holds no state between calls. The launch methods start capture or picker
 * activities whose results return to the calling Activity's onActivityResult under fixed request
 * codes: 1 audio, 2 video capture, 3 image capture, 4 image pick, 5 video pick, 6 document pick.
 * Those codes must stay distinct for the caller to tell the results apart. Other methods check
 * file sizes, save and decode bitmaps, and open an attachment in a viewer chosen by type or
 * extension. parseAttachments turns a JSON array into TicketAttachmentModel objects through Gson
 * and copies their fields into AttachmentsModel, and deleteAttachmentFiles later removes local
 * copies of those files.
 */
package app.assist3;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.attachment.model.TicketAttachmentModel;
import com.symera.telranex.utils.CameraActivity;
import com.symera.telranex.utils.image_utils.PinchInPinchOutActivity;
import com.symera.telranex.utils.pdf_library.PDFViewActivity;
import com.symera.maplesupport.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.network2.NullStringToEmptyAdapterFactory;
import app.image.ImageUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AttachmentHelper {
    /**
     * Every caller uses this instance. The marker constructor only forwards to the private one.
     */
    public static final AttachmentActions actions = new AttachmentActions(null);

    public static final class AttachmentActions {

        private AttachmentActions() {}

        public AttachmentActions(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final String saveBitmapToFile(@NotNull Context context, @NotNull Bitmap bitmapImage) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(bitmapImage, "bitmapImage");

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The whole image is encoded into memory at JPEG quality 50, then written to the file
            // in a single write call.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, stream);

            // The file name is the current time in milliseconds plus ".jpg", as in
            // createImageFile. If that file already exists, createNewFile returns false without
            // error and the stream overwrites the file.
            File f = AssistUtils2.Companion.createStorageFile(context,
                    System.currentTimeMillis() + ".jpg");
            try {
                f.createNewFile();
                // try-with-resources closes the output stream even when write throws, and the
                // IOException then reaches the catch below.
                try (FileOutputStream fo = new FileOutputStream(f)) {
                    fo.write(stream.toByteArray());
                }
            } catch (IOException e) {
                AssistUtils.Companion.logException(e);
                return null;
            }

            // Null is returned when writing failed and was logged. A non-null result means the
            // write completed.
            return f.getAbsolutePath();
        }

        /**
         * Launches the recorder activity under request code 1, writing to audioPath. It records
         * stereo at 48 kHz from the microphone, starts on its own and keeps the screen on. The
         * outcome arrives in ctx's onActivityResult.
         */
        public final void startAudioRecording(@NotNull Activity ctx,
                                              @NotNull String audioPath) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(audioPath, "audioPath");

            AndroidAudioRecorder.with(ctx)
                    .setFilePath(audioPath)
                    .setColor(ContextCompat.getColor(ctx, R.color.colorPrimaryDark))
                    .setRequestCode(1)
                    .setSource(AudioSource.MIC)
                    .setChannel(AudioChannel.STEREO)
                    .setSampleRate(AudioSampleRate.HZ_48000)
                    .setAutoStart(true)
                    .setKeepDisplayOn(true)
                    .record();
        }

        @NotNull
        public final ArrayList<AttachmentsModel> parseAttachments(@NotNull JSONArray jsonArray) {
            Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");

            ArrayList<AttachmentsModel> attachmentList = new ArrayList<>();
            try {
                // Gson is built with NullStringToEmptyAdapterFactory on each call. The type token
                // supplies the generic ArrayList element type, which Gson cannot learn from a raw
                // class.
                Gson typeAdapterGson = new GsonBuilder()
                        .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                        .create();

                ArrayList<TicketAttachmentModel> attachmentModelArrayList =
                        typeAdapterGson.fromJson(jsonArray.toString(),
                                (new AttachmentListTypeToken()).getType());

                // Copies the fields into AttachmentsModel in constructor order, passing 0 as the
                // first argument for every entry. An empty array yields an empty list.
                for (TicketAttachmentModel attachment : attachmentModelArrayList) {
                    attachmentList.add(new AttachmentsModel(
                            0,
                            attachment.getTicket_files_name(),
                            attachment.getTicket_files_location(),
                            attachment.getFile_type(),
                            attachment.getTicket_thumb_image(),
                            attachment.getTicket_file_attached_at()));
                }
            } catch (Exception e) {
                // Any parse or copy failure is logged, not thrown. Entries added before the
                // failure stay in the returned list, so the result may be partial or empty.
                AssistUtils.Companion.logException(e);
            }

            return attachmentList;
        }

        /**
         * Decodes a thumbnail sampled toward the size_120 dimension on both axes, then rotates it
         * when the EXIF flag is positive. A null decode shows a localized error and returns null.
         * An exception is only logged and also returns null, with no message shown.
         */
        @Nullable
        public final Bitmap loadThumbnail(@NotNull Context context, @NotNull String imagePath) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imagePath, "imagePath");
            try {
                int orientationFlag = ImageUtil.readExifRotation(imagePath);
                Bitmap bmp = ImageUtil.decodeSampledFromFile(
                        imagePath,
                        (int) context.getResources().getDimension(R.dimen.size_120),
                        (int) context.getResources().getDimension(R.dimen.size_120)
                );
                if (orientationFlag > 0 && bmp != null) {
                    bmp = ImageUtil.rotateBitmap(bmp, orientationFlag);
                }
                if (bmp != null) {
                    return bmp;
                } else {
                    AssistUtils2.Companion.showMessage(context,
                            AssistUtils.Companion.getLocalizedString(context,
                                    "ASSIST_SOMETHING_WENT_WRONG"));
                }
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
            return null;
        }

        /**
         * Opens a document file in an external viewer, picking the MIME type by extension.
         */
        private void openDocument(@NotNull Context context, @NotNull String path) {
            // Only ActivityNotFoundException is caught here. An exception from
            // FileProvider.getUriForFile, for example for a path outside the provider's configured
            // roots, reaches the caller.
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Any extension not matched below keeps this Word type. Matching ignores case,
                // so ".XLSX" is treated as Excel.
                String mimeType = "application/msword";

                if (StringsKt.endsWith(path, ".doc", true)
                        || StringsKt.endsWith(path, ".docx", true)) {
                    mimeType = "application/msword";
                } else if (StringsKt.endsWith(path, ".ppt", true)
                        || StringsKt.endsWith(path, ".pptx", true)) {
                    mimeType = "application/vnd.ms-powerpoint";
                } else if (StringsKt.endsWith(path, ".xls", true)
                        || StringsKt.endsWith(path, ".xlsx", true)) {
                    mimeType = "application/vnd.ms-excel";
                }

                Uri contentUri;

                // From API 24 (N), a FileProvider content URI is used, with the authority set to
                // the package name plus ".provider", and FLAG_GRANT_READ_URI_PERMISSION lets the
                // viewer read it. Older versions pass a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentUri = FileProvider.getUriForFile(
                            context,
                            Intrinsics.stringPlus(context.getApplicationContext().getPackageName(), ".provider"),
                            new File(path)
                    );
                } else {
                    contentUri = Uri.fromFile(new File(path));
                }

                intent.setDataAndType(contentUri, mimeType);
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                // When no installed app can handle the intent, the failure is logged and a
                // localized message is shown instead of the exception propagating.
                AssistUtils.Companion.logException(e);

                AssistUtils2.Companion.showMessage(
                        context,
                        AssistUtils.Companion.getLocalizedString(context,
                                "ASSIST_DOCUMENT_VIEWER_NOT_FOUND")
                );
            }
        }

        /**
         * Opens PinchInPinchOutActivity with the path and uploaded_date extras; either extra may
         * be null.
         */
        private void openImage(@NotNull Context context,
                               @Nullable String path,
                               @Nullable String uploadedDate) {

            Intent intent = new Intent(context, PinchInPinchOutActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("uploaded_date", uploadedDate);
            context.startActivity(intent);
        }

        private void openVideo(Context context, @Nullable String path) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(path), "video/*");
            context.startActivity(intent);
        }

        /**
         * Opens an attachment by type: 1 image, 2 or 3 video, otherwise by file extension.
         */
        public final void openAttachment(
                @Nullable Context context,
                @Nullable String path,
                int type,
                @Nullable String uploadedDate) {

            // A null context makes the whole call do nothing.
            if (context != null) {
                switch (type) {
                    case 1:
                        openImage(context, path, uploadedDate);
                        break;
                    case 2:
                    case 3:
                        openVideo(context, path);
                        break;
                    default:
                        // "--" is compared ignoring case. A match shows the invalid-format message
                        // and opens nothing.
                        if (StringsKt.equals(path, "--", true)) {
                            AssistUtils2.Companion.showMessage(context,
                                    AssistUtils.Companion.getLocalizedString(context,
                                            "ASSIST_INVALID_FILE_FORMAT"));
                        } else {
                            Boolean isPdf;
                            if (path == null) {
                                isPdf = null;
                            } else {
                                isPdf = StringsKt.endsWith(path, ".pdf", true);
                            }
                            // A null path arrives here as a null Boolean, so checkNotNull throws
                            // NullPointerException, which is not caught in this method.
                            Intrinsics.checkNotNull(isPdf);
                            // PDF and image extension checks ignore case, so "scan.PDF" opens in
                            // the PDF viewer.
                            if (isPdf.booleanValue()) {
                                context.startActivity(new Intent(context, PDFViewActivity.class)
                                        .putExtra("path", path));
                            } else if (StringsKt.endsWith(path, ".png", true)
                                    || StringsKt.endsWith(path, ".jpg", true)) {
                                openImage(context, path, uploadedDate);
                            } else {
                                // Only ".png" and ".jpg" count as images. Every other path,
                                // including ".jpeg" and paths with no extension, goes to
                                // openDocument, which picks a MIME type by extension.
                                openDocument(context, path);
                            }
                        }
                        break;
                }
            }
        }

        /**
         * Acts only when activity is non-null and dataType is 1; otherwise nothing happens. The
         * JSON object travels as a string extra, and the result returns to activity under
         * requestCode.
         */
        public final void openAttachmentViewer(
                @Nullable Activity activity,
                @Nullable String absolutePath,
                int dataType,
                boolean isEditMode,
                @NotNull JSONObject jsonObject,
                int attachmentType,
                int requestCode) {

            if (activity != null && dataType == 1) {
                Intent intent = new Intent(activity, PinchInPinchOutActivity.class);
                intent.putExtra("path", absolutePath);
                intent.putExtra("type", attachmentType);
                intent.putExtra("json_data", jsonObject.toString());
                intent.putExtra("edit_mode", isEditMode);
                activity.startActivityForResult(intent, requestCode);
            }
        }

        @Nullable
        public final Bitmap readBitmapFromIntent(
                @NotNull Context context,
                @NotNull Intent data) {
            try {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(data, "data");

                ParcelFileDescriptor parcelFileDescriptor;
                FileDescriptor fileDescriptor = null;
                Uri dataUri = data.getData();
                // A result intent without data makes this throw NullPointerException, which the
                // outer catch rethrows unchanged.
                Intrinsics.checkNotNull(dataUri);
                parcelFileDescriptor = context
                        .getContentResolver()
                        .openFileDescriptor(dataUri, "r");
                if (parcelFileDescriptor != null) {
                    fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                }
                // The image is decoded within 512 by 512 bounds. The descriptor is closed after
                // the decode, whether or not it throws.
                Bitmap image;
                try {
                    image = ImageUtil.decodeSampledFromDescriptor(fileDescriptor, 512, 512);
                } finally {
                    if (parcelFileDescriptor != null) {
                        parcelFileDescriptor.close();
                    }
                }
                // A null decode result throws here, so callers get either a non-null bitmap or an
                // exception.
                Intrinsics.checkNotNullExpressionValue(image, "image");
                return image;
            } catch (Throwable thrown) {
                // Every throwable, including a checked IOException from openFileDescriptor or
                // close, leaves unchanged through sneakyThrow without being declared. The throw
                // keyword is there only because sneakyThrow never returns normally.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Integer division truncates to whole mebibytes, so only files of 31 MiB (32,505,856
         * bytes) or more fail. For example, 31,000,000 bytes gives 29 and passes. A missing file
         * has length 0 and passes.
         */
        public final boolean isImageSizeValid(@NotNull Activity activity, @NotNull File f) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(f, "file");
            try {
                if ((f.length() / 1024 / 1024) > 30) {
                    AssistUtils2.Companion.showMessage(activity,
                            AssistUtils.Companion.getLocalizedString(activity,
                                    "ASSIST_FILE_SIZE_TOO_LARGE"));
                    return false;
                } else
                    return true;
            } catch (Exception e) {
                return false;
            }

        }

        /**
         * Uses the same truncation with a limit of 10. Files of 11 MiB (11,534,336 bytes) or more
         * fail and show the message, while 11,000,000 bytes gives 10 and passes.
         */
        public final boolean isVideoSizeValid(@NotNull Activity activity, @NotNull File f) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(f, "file");
            try {
                if ((f.length() / 1024 / 1024) > 10) {
                    AssistUtils2.Companion.showMessage(activity,
                            AssistUtils.Companion.getLocalizedString(activity,
                                    "ASSIST_FILE_SIZE_MUST_BE_LESS_THAN_10_MB"));
                    return false;
                } else
                    return true;
            } catch (Exception e) {
                return false;
            }

        }

        /**
         * The result of delete is discarded, so a failed delete goes unreported.
         */
        public final void deleteFileIfExists(@NotNull File file) {
            Intrinsics.checkNotNullParameter(file, "file");
            if (file.exists()) {
                boolean ignored = file.delete();
            }
        }

        public final void deleteAttachmentFiles(@NotNull ArrayList<AttachmentsModel> attachmentModelList) {
            Intrinsics.checkNotNullParameter(attachmentModelList, "attachmentModelList");
            try {
                String thumb_image;
                for (AttachmentsModel attachmentsModel : attachmentModelList) {
                    String filesName = attachmentsModel.getFiles_name();
                    // A null file name throws here. The catch below logs it, and the rest of the
                    // list is not processed.
                    Intrinsics.checkNotNull(filesName);
                    // The ".mp4" match is case-sensitive. Only such entries have their thumbnail
                    // deleted, and a null thumbnail path becomes "".
                    if (StringsKt.endsWith(filesName, ".mp4", false)) {
                        thumb_image = attachmentsModel.getThumb_image();
                        if (thumb_image == null) {
                            thumb_image = "";
                        }
                        deleteFileIfExists(new File(thumb_image));
                    }
                    String string = attachmentsModel.getInternal_storage_path();
                    // The local file is deleted only when its stored path ends with the value
                    // AssistUtils.Companion.getAppName() returns, matched case-sensitively. Null
                    // paths and other paths are skipped.
                    if (!(string != null ? StringsKt.endsWith(string,
                            AssistUtils.Companion.getAppName(),
                            false) : false)) {
                        continue;
                    }
                    String internalPath = attachmentsModel.getInternal_storage_path();
                    File file = new File(internalPath != null ? internalPath : "");

                    deleteFileIfExists(file);
                }
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }

        }


        public final void captureVideo(@NotNull Activity ctx, @NotNull File mediaFile) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(mediaFile, "mediaFile");

            // Passes the path component of the file URI to CameraActivity, and the result comes
            // back under request code 2.
            Uri mediaUri = Uri.fromFile(mediaFile);

            Intent getVideoFromCameraIntent = new Intent(ctx, CameraActivity.class)
                    .putExtra("path", mediaUri.getPath());
            ctx.startActivityForResult(getVideoFromCameraIntent, 2);
        }

        /**
         * Start an image capture intent to a FileProvider target Uri.
         */
        public final void captureImage(@NotNull Activity ctx, @NotNull Uri uri) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(uri, "uri");

            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The write grant lets the camera app write the photo to the content URI, such as one
            // from getMediaUri. The photo is stored at uri, and the result arrives under request
            // code 3.
            pictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ctx.startActivityForResult(pictureIntent, 3);
        }

        /**
         * Pick document (any mime type) via OPEN_DOCUMENT.
         */
        public final void pickDocument(@NotNull Activity ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, FileTypes.instance.getTypes());
            ctx.startActivityForResult(intent, 6);
        }

        /**
         * Pick image from gallery.
         */
        public final void pickImage(@NotNull Activity ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");

            // GET_CONTENT runs inside a chooser with a localized title, and the result comes back
            // under code 4; pickVideo does the same for video under code 5.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            ctx.startActivityForResult(Intent.createChooser(intent, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_SELECT_FILE")),
                    4);
        }

        /**
         * Pick video from gallery.
         */
        public final void pickVideo(@NotNull Activity ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");

            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            ctx.startActivityForResult(Intent.createChooser(intent, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_SELECT_VIDEO")),
                    5);
        }

        @NotNull
        public final File createImageFile(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // Uses the same millisecond timestamp naming as saveBitmapToFile, so two calls in the
            // same millisecond get the same name.
            String fileName = System.currentTimeMillis() + ".jpg";
            return AssistUtils2.Companion.createStorageFile(context, fileName);
        }

        public final Uri getMediaUri(Activity activity, File mediaFile) {

            // The fixed authority must match a FileProvider authority declared for the app, or
            // getUriForFile throws IllegalArgumentException.
            Uri photoURI = FileProvider
                    .getUriForFile(activity,
                            "com.symera.maplesupport.provider"
                            , mediaFile);


            return photoURI;
        }

        /**
         * These four checks return constants and ignore ctx: canCapture and canRecordAudio return
         * false, and canUseCamera and canPickFile return true.
         */
        public final boolean canCapture(Context ctx) {
            return false;
        }

        public final boolean canUseCamera(Context ctx) {
            return true;
        }

        public final boolean canRecordAudio(Context ctx) {
            return false;
        }

        public final boolean canPickFile(Context ctx) {
            return true;
        }


        /**
         * Supervisors get four permissions, including RECORD_AUDIO. Every other role gets only the
         * two storage permissions and CAMERA.
         */
        public final String[] getRequiredPermissions(Context ctx) {
            return AssistUtils.Companion.isSupervisor(ctx) ? new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            } : new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        }

        /** Rethrows any throwable without declaring it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at run time, so the original throwable is thrown as it is,
            // checked or not. The RuntimeException return type exists only so callers can write
            // throw sneakyThrow(...).
            throw (T) thrown;
        }
    }
}
