/*
 * A ViewPager that starts a download when it is built, taking the uri either from its layout
 * attributes or from the three-argument constructor, and saves the file in the cache directory
 * under a name made from the uri. The pager registers itself as the downloader's listener and
 * forwards each callback. It also catches IllegalArgumentException thrown during touch
 * interception and logs it.
 */
package ui.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import downloader.Downloader;
import downloader.HttpDownloader;

import files.FileNames;

import app.resourceids.ResourceIds;

import app.assist3.AssistUtils;

/**
 * A ViewPager that downloads a uri into the app cache directory and passes download callbacks on
 * to downloadListener, when it was given one.
 */
public class DownloadViewPager
        extends ViewPager
        implements Downloader.DownloadListener {

    protected Context context;
    protected Downloader.DownloadListener downloadListener;

    public DownloadViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Assigned before loadAttributes runs, because that method reads it.
        this.context = context;

        loadAttributes(attributeSet);
    }

    public DownloadViewPager(Context context, String uri, Downloader.DownloadListener downloadListener) {
        super(context);

        this.context = context;
        this.downloadListener = downloadListener;

        // The download starts at once. The no-argument Handler is bound to the Looper of the
        // thread that calls this constructor.
        Downloader downloader = new HttpDownloader(context, new Handler(), this);
        startDownload(downloader, uri);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // If the base pager's interception throws, the exception is logged and the event is
        // reported as not intercepted, so it goes on to the children.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException iae) {
            AssistUtils.Companion.logException(iae);
        }
        // In case of failure
        return false;
    }

    private void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ResourceIds.tabAttrs);

            // Index 1 of tabAttrs holds the uri; a missing or empty value means no download is
            // started.
            String uri = typedArray.getString(1);
            if (uri != null && uri.length() > 0) {
                Downloader downloader = new HttpDownloader(context, new Handler(), this);
                startDownload(downloader, uri);
            }
            // Android requires the TypedArray to be recycled once the value has been read.
            typedArray.recycle();
        }
    }

    private void startDownload(Downloader downloader, String uri) {
        // Called before the download begins, so a subclass override sees the downloader first.
        setDownloader(downloader);
        File file = new File(context.getCacheDir(), FileNames.toFileName(uri));
        downloader.download(uri, file.getAbsolutePath());
    }

    public void setDownloader(Downloader downloader) {
    }

    @Override
    public void onError(Exception e) {
        // All three callbacks pass their arguments to downloadListener unchanged. A pager inflated
        // from a layout has none, so its callbacks go nowhere.
        if (downloadListener != null) downloadListener.onError(e);
    }

    @Override
    public void onProgress(int total, int progress) {
        if (downloadListener != null) downloadListener.onProgress(total, progress);
    }

    @Override
    public void onDownloaded(String uri, String fileName) {
        if (downloadListener != null) downloadListener.onDownloaded(uri, fileName);
    }
}
