/*
 * Mutable holder for page width and height in pixels, cache factor and bitmap config, read by
 * PageBitmapCache when it sizes its bitmaps.
 */
package pdf.view;

import android.graphics.Bitmap;

public class PageInfo {
	private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

	int pageWidth;

	int pageHeight;

	int cacheFactor;

	/**
	 * Defaults to ARGB_8888, and no setter is offered for it.
	 */
	Bitmap.Config config = DEFAULT_CONFIG;

	public Bitmap.Config getConfig() {
		return config;
	}

	public int getPageHeight() {
		return pageHeight;
	}

	public int getCacheFactor() {
		return cacheFactor;
	}

	public int getPageWidth() {
		return pageWidth;
	}

	public void setPageHeight(int pageHeight) {
		this.pageHeight = pageHeight;
	}

	public void setCacheFactor(int cacheFactor) {
		this.cacheFactor = cacheFactor;
	}

	public void setScale(float scale) {

	}

	public void setPageWidth(int pageWidth) {
		this.pageWidth = pageWidth;
	}
}
