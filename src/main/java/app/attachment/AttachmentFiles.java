/*
 * Resolves attachment records to local files named from an id and a file name, and either opens
 * such a file or downloads it first. openAttachment computes the target through getAttachmentFile
 * and, when nothing exists there, starts a DownloadTask that shows a progress hud, streams the URL
 * into that file off the main thread, then opens the result or shows a toast.
 * updateAttachmentsStatus and markLocalAttachments set ids and types on every model in the list,
 * mark those whose file already exists as finished, and then insert the whole list through the
 * database dao.
 */
package app.attachment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import app.assist.text.Logger;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.AttachmentHelper;
import app.database.TelranexDao;
import app.progress.ProgressHud;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentFiles {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void openAttachment(Activity context, Object id, String fileName, String filePath, int attachmentType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            File file = getAttachmentFile(context, fileName, id, attachmentType);
            // Existence alone decides: whatever file is already at the computed path is opened as
            // is and no download starts.
            if (file.exists()) {
                AttachmentHelper.actions.openAttachment(context, file.getAbsolutePath(), 4, "");
            } else {
                // filePath is the download URL; the task writes straight into the target file, so
                // a later call finds it and opens it without downloading again.
                new DownloadTask(context, file).execute(new String[]{filePath});
            }
        }

        public final File getAttachmentFile(Context ctx, String fileName, Object id, int attachmentType) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(id, "id");
            // Joins id and file name with an underscore and turns path separators into
            // underscores, so the name holds no directory part; for example id 7 and "docs/a.pdf"
            // give "7_docs_a.pdf".
            String name = (id + "_" + fileName).replace('/', '_').replace(File.separatorChar, '_');
            return AssistUtils2.Companion.getExternalFile(ctx, name);
        }

        public final void updateAttachmentsStatus(Context ctx, ArrayList<AttachmentsModel> list, int attachmentId, int attachmentType) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(list, "list");
            Iterator<AttachmentsModel> it = list.iterator();
            while (it.hasNext()) {
                AttachmentsModel attachment = it.next();
                // The type is overwritten before it is read below, so the choice of name key
                // follows the attachmentType argument, not the model's earlier type.
                attachment.setAttachment_id(attachmentId);
                attachment.setAttachment_type(attachmentType);
                String filesName = attachment.getFiles_name();
                // A null files_name throws here and stops the loop, leaving earlier models changed
                // in memory and nothing written to the database.
                Intrinsics.checkNotNull(filesName);
                Object filesType;
                // Type 2 keys the file by the model id; other types key it by files_type, with
                // null turned into an empty string so the non-null check in getAttachmentFile
                // passes.
                if (attachment.getAttachment_type() == 2) {
                    filesType = attachment.getId();
                } else {
                    filesType = attachment.getFiles_type();
                    if (filesType == null) {
                        filesType = "";
                    }
                }
                File file = getAttachmentFile(ctx, filesName, filesType, attachment.getAttachment_type());
                if (file.exists()) {
                    // A found file counts as complete with progress 100, downloading status 3 and
                    // its absolute path; models without a file keep their earlier values for these
                    // fields.
                    attachment.setProgress_count(100);
                    attachment.setDownloading_status(3);
                    attachment.setInternal_storage_path(file.getAbsolutePath());
                }
            }
            // The whole list is inserted, found or not; if the database or its dao is null the
            // write is skipped silently while the in-memory edits remain.
            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
            if (database != null) {
                TelranexDao dao = database.getDao();
                if (dao != null) {
                    dao.insertAttachments(list);
                }
            }
        }

        public final void markLocalAttachments(Context ctx, ArrayList<AttachmentsModel> list, int attachmentId) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(list, "list");
            Iterator<AttachmentsModel> it = list.iterator();
            while (it.hasNext()) {
                AttachmentsModel attachment = it.next();
                attachment.setAttachment_id(attachmentId);
                // Every model is forced to type 1 and, unlike updateAttachmentsStatus, its file is
                // always keyed by the model id.
                attachment.setAttachment_type(1);
                String filesName = attachment.getFiles_name();
                Intrinsics.checkNotNull(filesName);
                File file = getAttachmentFile(ctx, filesName, attachment.getId(), attachment.getAttachment_type());
                if (file.exists()) {
                    Logger.log("File Exists", "-->" + file.getAbsolutePath());
                    attachment.setProgress_count(100);
                    attachment.setDownloading_status(3);
                    attachment.setInternal_storage_path(file.getAbsolutePath());
                }
            }
            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
            if (database != null) {
                TelranexDao dao = database.getDao();
                if (dao != null) {
                    dao.insertAttachments(list);
                }
            }
        }

        // Downloads an attachment into the given file and opens it when done.
        private static final class DownloadTask extends AsyncTask<String, String, String> {
            /**
             * Created in onPreExecute and cancelled in onPostExecute whatever the outcome.
             */
            private ProgressHud progressDialog;
            private File file;
            /**
             * Weak so the running task does not keep the Activity alive; each use re-reads it and
             * skips its work if it has been collected.
             */
            private final WeakReference<Activity> activityReference;

            public DownloadTask(Activity context, File file) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(file, "file");
                this.file = file;
                this.activityReference = new WeakReference<>(context);
            }

            @Override
            protected String doInBackground(String... f_url) {
                Intrinsics.checkNotNullParameter(f_url, "f_url");
                InputStream input = null;
                OutputStream outputStream = null;
                try {
                    URL url = new URL(f_url[0]);
                    URLConnection connection = url.openConnection();
                    Intrinsics.checkNotNullExpressionValue(connection, "url.openConnection()");
                    connection.connect();
                    // URLConnection returns -1 when no length is sent or it exceeds int range;
                    // then no progress is published but the copy still runs.
                    int length = connection.getContentLength();
                    input = new BufferedInputStream(url.openStream(), 8192);
                    outputStream = new FileOutputStream(this.file);
                    byte[] data = new byte[1024];
                    long total = 0;
                    while (true) {
                        int count = input.read(data);
                        if (count == -1) {
                            break;
                        }
                        total += count;
                        // The percentage is computed in long before the cast, so 100 * total
                        // cannot overflow an int. For example, 512 of 2048 bytes publishes "25".
                        // One update is sent per 1024-byte read when the length is known.
                        if (length > 0) {
                            publishProgress(new String[]{String.valueOf((int) ((100 * total) / length))});
                        }
                        outputStream.write(data, 0, count);
                    }
                    outputStream.flush();
                    outputStream.close();
                    input.close();
                    // On success the file's name is returned; onPostExecute only compares the
                    // result with the failure text.
                    String name = this.file.getAbsoluteFile().getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.absoluteFile.name");
                    return name;
                } catch (Exception e) {
                    // Any failure, such as a bad URL or a write error, lands here; the output is
                    // closed before the partial file is deleted, so the existence checks do not
                    // later find it. The returned text is the marker onPostExecute tests for.
                    AssistUtils.Companion.logException(e);
                    closeQuietly(outputStream);
                    this.file.delete();
                    return "Something went wrong";
                } finally {
                    // Runs on every path; closing these streams again after the success path or
                    // the catch has no further effect.
                    closeQuietly(input);
                    closeQuietly(outputStream);
                }
            }

            /**
             * Null is ignored and an IOException from close is swallowed, so cleanup never
             * replaces the result already chosen.
             */
            private static void closeQuietly(Closeable closeable) {
                if (closeable == null) {
                    return;
                }
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // Measured first; zero covers both an empty response body and a missing file,
                // since File.length returns 0 for a file that does not exist.
                long length = this.file.length();
                ProgressHud progressHud = this.progressDialog;
                if (progressHud != null) {
                    progressHud.cancel();
                }
                if (Intrinsics.areEqual(result, "Something went wrong")) {
                    return;
                }
                // Any non-empty file is opened with the same helper call openAttachment uses for a
                // file already present.
                if (length > 0) {
                    String path = this.file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(path, "file.absolutePath");
                    Activity current = this.activityReference.get();
                    if (current != null) {
                        AttachmentHelper.actions.openAttachment(current, path, 4, "");
                    }
                    return;
                }
                // Reached when the download finished with zero bytes; the toast appears only while
                // the activity is still alive.
                AssistUtils2.Companion assistUtils2 = AssistUtils2.Companion;
                Activity activity = this.activityReference.get();
                if (activity == null) {
                    return;
                }
                Intrinsics.checkNotNull(activity);
                Intrinsics.checkNotNullExpressionValue(activity, "activityReference.get()!!");
                assistUtils2.showToast(activity, "File Not Fully Downloaded or File Corrupted");
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground, so the hud is up before any bytes
                // are read.
                this.progressDialog = ProgressHud.show(this.activityReference.get(), "", false, null);
            }
        }
    }
}
