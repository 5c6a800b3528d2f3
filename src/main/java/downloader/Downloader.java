package downloader;

/**
 * Downloads a URL into a local file and reports to a listener: progress while it runs, then the
 * downloaded file or the error.
 */
public interface Downloader {

    void download(String url, String destinationPath);

    interface DownloadListener {
        void onError(Exception e);

        void onProgress(int total, int progress);

        void onDownloaded(String uri, String fileName);
    }
}
