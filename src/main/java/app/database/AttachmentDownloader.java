/*
 * Downloads an attachment URL into a local file on an AsyncTask and records the result against the
 * attachment's id through TelranexDao. Companion.downloadAttachment starts the task, stores the
 * target path and returns it in a map. The task streams the body into the file, then in
 * onPostExecute either marks the row complete (progress 100, flag 3) or resets progress, flag and
 * path and shows a toast.
 */
package app.database;

import android.content.Context;
import android.os.AsyncTask;

import com.symera.telranex.utils.database.room.TelranexDatabase;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.AttachmentHelper;

public final class AttachmentDownloader {
    /**
     * Shared entry point for downloadAttachment; Companion's private constructor keeps it the only
     * instance.
     */
    public static final Companion companion = new Companion();

    private static final class DownloadTask extends AsyncTask<String, String, String> {
        private File file;
        private final Object id;
        /**
         * Held weakly so a pending download does not keep the Context alive; if it is gone by
         * onPostExecute, no status is written and no toast is shown.
         */
        private final WeakReference<Context> contextRef;

        public DownloadTask(Context context, File file, Object id) {
            this.file = file;
            this.id = id;
            this.contextRef = new WeakReference(context);
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                URL url = new URL(f_url[0]);

                URLConnection connection = url.openConnection();

                connection.connect();
                int lenghtOfFile = connection.getContentLength();

                // Both streams close through try-with-resources before the catch below runs, so
                // the partial file is already closed when it is deleted.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(this.file)) {

                    byte[] data = new byte[1024];

                    long total = 0;

                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percent received, computed in long before the cast: 1024 of 2048 bytes
                        // gives "50".
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                        output.write(data, 0, count);
                    }

                    output.flush();
                }

            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
                // Removing the partial file makes getFile().length() read 0, so onPostExecute
                // takes the failure path.
                this.file.delete();
                // onPostExecute tests for this exact text, so the two literals must change
                // together.
                return "Something went wrong";
            }
            return this.file.getAbsoluteFile().getName();
        }

        public final File getFile() {
            return this.file;
        }

        public final Object getId() {
            return this.id;
        }

        @Override
        protected void onPostExecute(String fileName) {
            Context context = contextRef.get();
            if (context != null) {
                TelranexDatabase db = TelranexDatabase.Companion.getDatabase(context);
                if (db != null) {
                    TelranexDao dao = db.getDao();
                    if (dao != null && !Objects.equals(fileName, "Something went wrong")
                            && this.getFile().length() > 0) {
                        // Runs only for a task that finished with a non-empty file.
                        dao.updateDownloadStatus(this.getId(), 100, 3);
                    } else if (dao != null) {
                        // A failed or empty download is recorded as not downloaded, so a tap
                        // fetches it again.
                        dao.updateDownloadStatus(this.getId(), 0, 0);
                        dao.updateStoragePath(this.getId(), "");
                    }
                }
                // This check sits outside the database branch, so the toast appears on failure
                // even without a database or dao; a complete but empty file also counts as failed.
                long file_size = this.getFile().length();
                if (Objects.equals(fileName, "Something went wrong") || file_size <= 0) {
                    AssistUtils2.Companion.showToast(context, "File Not Fully Downloaded or File Corrupted");
                }
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(Arrays.copyOf(progress, progress.length));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * rootDir is the full path of the file written, not a directory. The download runs
         * asynchronously, so the path is stored and the map returned before it ends, and a failed
         * task later clears the path. "storage_path" is always set; "observer_id" is set only when
         * the task was started.
         */
        public final HashMap<String, Object> downloadAttachment(Context context, String downloadUrl, String rootDir, Object id) {
            File file = new File(rootDir);
            HashMap<String, Object> resultMap = new HashMap<>();

            // The task, the path update and observer_id happen only when canRecordAudio (a fixed
            // false) returns false, so for every user.
            if (!AttachmentHelper.actions.canRecordAudio(context)) {

                // Start Background Download
                new DownloadTask(context, file, id).execute(downloadUrl);

                // Record where the downloaded file will be stored
                TelranexDatabase db = TelranexDatabase.Companion.getDatabase(context);
                if (db != null) {
                    TelranexDao dao = db.getDao();
                    if (dao != null) {
                        String absolutePath = file.getAbsolutePath();
                        dao.updateStoragePath(id, absolutePath);
                    }
                }

                resultMap.put("observer_id", id);
            }

            // Return the file path (even if download started, this path is where it will exist)
            String absolutePath = file.getAbsolutePath();
            resultMap.put("storage_path", absolutePath);

            return resultMap;
        }
    }
}
