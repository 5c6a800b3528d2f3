/*
 * Keeps a small ring of page-sized bitmaps and hands one out per page index, reusing slots by
 * index modulo the ring size.
 */
package pdf.view;

import android.graphics.Bitmap;

public class PageBitmapCache implements PageBitmapProvider {

	private int cacheSize;

	private int pageWidth;

	private int pageHeight;

	private Bitmap.Config config;

	Bitmap[] bitmaps;

	public PageBitmapCache(PageInfo info) {
		this.cacheSize = computeCacheSize(info.getCacheFactor());
		this.pageWidth = info.getPageWidth();
		this.pageHeight = info.getPageHeight();
		this.config = info.getConfig();
		this.bitmaps = new Bitmap[cacheSize];
	}

	private int computeCacheSize(int cacheFactor) {
		// A factor of 1 gives 3 slots, and a factor of 0 gives 1.
		return cacheFactor * 2 + 1;
	}

	protected void createBitmap(int slot) {
		Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, config);
		bitmaps[slot] = bitmap;
	}

	public Bitmap getCachedBitmap(int page) {
		int slot = toSlot(page);
		if (bitmaps[slot] == null) {
			createBitmap(slot);
		}
		// Slots are reused by pages whose index maps to the same slot, so clear the old content
		bitmaps[slot].eraseColor(0);
		return bitmaps[slot];
	}

	protected int toSlot(int i) {
		// With 3 slots, page 4 maps to slot 1, the same slot as page 1, so that bitmap is erased
		// and reused. A negative index gives a negative slot.
		return (i % cacheSize);
	}

	@Override
	public Bitmap get(int page) {
		return getCachedBitmap(page);
	}
}
