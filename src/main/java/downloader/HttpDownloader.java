/*
 * Copies an HTTP response body into a local file on a new thread started for each download() call.
 * Reads go through an 8192-byte buffer, and a progress update is posted after each one. After the
 * copy, onDownloaded is posted, or onError if anything threw. The listener is always called
 * through the handler, so it runs on the handler's thread.
 */
package downloader;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads over HTTP on a background thread; the listener is called on the handler's thread.
 */
public class HttpDownloader implements Downloader {
    private final Context context;
    private final Handler handler;
    private final DownloadListener listener;

    public HttpDownloader(Context context, Handler handler, DownloadListener listener) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void download(String url, String destinationPath) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Passed to every onProgress as total. HttpURLConnection gives -1 when the length
                // is unknown.
                int total = connection.getContentLength();
                File destination = new File(destinationPath);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    int done = 0;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // An effectively final copy for the lambda. For example, reads of 8192 and
                        // then 1808 bytes post 8192 and then 10000.
                        int progress = done;
                        handler.post(() -> listener.onProgress(total, progress));
                    }
                } finally {
                    // Runs whether the copy succeeds or throws, before either final callback is
                    // posted.
                    connection.disconnect();
                }
                // Passes the URL as uri and the destination path as fileName.
                handler.post(() -> listener.onDownloaded(url, destinationPath));
            } catch (Exception e) {
                handler.post(() -> listener.onError(e));
            }
        }).start();
    }
}
