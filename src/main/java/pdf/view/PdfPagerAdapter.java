/*
 * Opens a PDF from a path, builds a PdfRenderer over it and sizes a bitmap cache from its first
 * page, all during construction. The page count comes from the renderer, or is zero when opening
 * failed with an IOException, which is logged rather than thrown; runtime failures propagate.
 * Subclasses create the page views, and destroyItem does nothing here.
 */
package pdf.view;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.assist3.AssistUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;

public class PdfPagerAdapter extends PagerAdapter {
    protected PageBitmapProvider bitmapProvider;
    protected int cacheFactor;
    protected Context context;
    protected LayoutInflater inflater;
    protected String path;
    protected PdfRenderer renderer;
    protected float scale;

    public PdfPagerAdapter(Context context, String path) {
        this.path = path;
        this.context = context;
        // Pages render at twice their PDF size, and a cache factor of 1 gives the bitmap cache
        // three slots.
        this.scale = 2.0F;
        this.cacheFactor = 1;
        this.initRenderer();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        // renderer stays null when initRenderer failed, which makes the count 0.
        PdfRenderer currentRenderer = this.renderer;
        int count;
        if (currentRenderer != null) {
            count = currentRenderer.getPageCount();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        boolean same;
        // Reference equality, because the object returned for a page is its view itself.
        if (view == (View) object) {
            same = true;
        } else {
            same = false;
        }

        return same;
    }

    protected PageInfo createPageInfo(PdfRenderer pdfRenderer, float pageScale) {
        // Only the first page is measured, so every cached bitmap takes its size. A 612 by 792
        // page at scale 2 gives 1224 by 1584, with the int cast truncating fractions.
        PdfRenderer.Page page = this.openPage(pdfRenderer, 0);
        PageInfo info = new PageInfo();
        info.setScale(pageScale);
        info.setCacheFactor(this.cacheFactor);
        info.setPageWidth((int)((float)page.getWidth() * pageScale));
        info.setPageHeight((int)((float)page.getHeight() * pageScale));
        page.close();
        return info;
    }

    protected PdfRenderer.Page openPage(PdfRenderer pdfRenderer, int index) {
        return pdfRenderer.openPage(index);
    }

    protected ParcelFileDescriptor openDescriptor(String filePath) throws FileNotFoundException {
        boolean relative;
        ParcelFileDescriptor descriptor;
        open: {
            File file = new File(filePath);
            // An existing file opens read-only; a missing absolute path goes through the content
            // resolver as a file URI in "r" mode; a missing relative path is looked up in the
            // cache directory.
            if (!file.exists()) {
                relative = this.isRelativePath(filePath);
                if (!relative) {
                    descriptor = this.context.getContentResolver().openFileDescriptor(Uri.parse(URI.create(String.format("file://%s", filePath)).toString()), "r");
                    break open;
                }

                descriptor = ParcelFileDescriptor.open(new File(this.context.getCacheDir(), filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            } else {
                descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        return descriptor;
    }

    protected void initRenderer() {
        try {
            ParcelFileDescriptor descriptor = this.openDescriptor(this.path);
            try {
                // If the renderer cannot be built, the descriptor is closed before rethrowing
                // because nothing owns it yet. An IOException then reaches the outer catch, while
                // a runtime exception leaves the constructor.
                this.renderer = new PdfRenderer(descriptor);
            } catch (IOException | RuntimeException rendererException) {
                descriptor.close();
                throw rendererException;
            }
            // The inflater and bitmap cache are set only after the renderer succeeds, so on
            // failure they stay null along with renderer.
            this.inflater = LayoutInflater.from(this.context);
            PageInfo info = this.createPageInfo(this.renderer, this.scale);
            this.bitmapProvider = new PageBitmapCache(info);
        } catch (IOException exception) {
            // Logged instead of thrown; the adapter then reports zero pages.
            AssistUtils.Companion.logException(exception);
        }

    }

    protected boolean isRelativePath(String filePath) {
        // Any path not starting with "/" counts as relative; XOR with true is plain negation.
        return filePath.startsWith("/") ^ true;
    }
}
