/*
 * Hands out a bitmap that the given page index is rendered into.
 */
package pdf.view;

import android.graphics.Bitmap;

public abstract interface PageBitmapProvider {
   Bitmap get(int page);
}
