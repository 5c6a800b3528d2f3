/*
 * Fetches one remote file on its own thread and records its local path, together with the server
 * path it came from, in SessionPrefs. execute starts download. download resolves the address,
 * streams the body into a temporary file, renames that file to its final name and only then saves
 * the preference. A failed status, a failed rename or any exception leaves the preference as it
 * was, and only exceptions are logged.
 */
package app.image;

import android.content.Context;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;
import app.network2.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the company logo in the background into the app's files and stores where it went
 * (SessionPrefs.setCompanyLogo) with the server's file path it came from.
 */
public final class ImageDownloadTask {
    private final String url;
    private final Context context;
    private final String serverFilePath;

    public ImageDownloadTask(String url, Context context, String serverFilePath) {
        this.url = url;
        // The application context is kept so the background thread holds no Activity.
        this.context = context.getApplicationContext();
        this.serverFilePath = serverFilePath;
    }

    public void execute() {
        // Each call starts a separate thread, and the caller gets no result or callback.
        new Thread(this::download).start();
    }

    private void download() {
        // Any url starting with "http", https included, is used as is. Anything else is appended
        // to the base URL, so "/logo.png" becomes the base followed by "/logo.png".
        String address = url.startsWith("http") ? url : ApiEndpoints.getInstance(false, context).getBaseUrl() + url;
        File file = new File(context.getFilesDir(), "company_logo");
        // Writing to a temporary file first means a partial download never sits under the final
        // name.
        File temp = new File(context.getFilesDir(), "company_logo.tmp");
        try (Response response = ApiClient.getOkHttpClient(context).newCall(new Request.Builder().url(address).build()).execute()) {
            // A non-2xx status or a missing body returns without logging anything.
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // If the rename fails, SessionPrefs is not updated.
            if (!temp.renameTo(file)) {
                return;
            }
            new SessionPrefs(context).setCompanyLogo(file.getPath(), serverFilePath);
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
    }
}
