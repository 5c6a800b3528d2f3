/*
 * Builds each pager page by inflating a layout that holds a SubsamplingScaleImageView, rendering
 * the PDF page into a cached bitmap and showing that bitmap in the view.
 */
package pdf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.symera.maplesupport.R;

import image.tile.ImageTileHelper;

public class SubsamplingPdfPagerAdapter extends PdfPagerAdapter {

	public SubsamplingPdfPagerAdapter(Context context, String path) {
		super(context, path);
		// These objects are created and discarded, so only their constructors run.
		new PageRenderConfig();
		new ImageTileHelper();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.view_pdf_page, container, false);
		SubsamplingScaleImageView image = view.findViewById(R.id.subsamplingImageView);

		// With no renderer, the inflated view is returned empty and is not added to the container.
		if (renderer != null && getCount() >= position) {
			PdfRenderer.Page page = openPage(renderer, position);
			// The bitmap comes from the shared ring and is already erased. The view gets it before
			// page.render draws into it, and the page is closed at once because PdfRenderer allows
			// only one open page at a time.
			Bitmap bitmap = bitmapProvider.get(position);

			image.setImage(ImageSource.bitmap(bitmap));

			page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
			page.close();

			((ViewPager) container).addView(view, 0);
		}

		return view;
	}
}
