/*
 * Pages through attachment images in a ViewPager, one inflated view per attachment, each loaded
 * from its internal storage path. Each page reports taps on the image and on its close icon to one
 * OnItemClickListener with the page position and the tapped view, so the listener tells the two
 * apart by the view. getItemPosition always answers POSITION_NONE, so a data-set change rebuilds
 * every page and refreshes the positions captured in the click handlers.
 */
package app.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.image.ImageUtil;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentPagerAdapter extends PagerAdapter {
  private Context context;
  /**
   * Read by getCount and instantiateItem. The list is held by reference, so callers that change it
   * must notify the adapter before the pager asks for pages.
   */
  private ArrayList<AttachmentsModel> attachments;
  private final AttachmentPagerAdapter.OnItemClickListener listener;

  public final AttachmentPagerAdapter.OnItemClickListener getListener() {
    return this.listener;
  }

  public AttachmentPagerAdapter(Context context, ArrayList<AttachmentsModel> imageList,
      AttachmentPagerAdapter.OnItemClickListener onItemClickListener) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(imageList, "imageList");
    Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
    this.context = context;
    this.attachments = imageList;
    this.listener = onItemClickListener;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    Intrinsics.checkNotNullParameter(container, "container");
    View view = LayoutInflater.from(this.context)
        .inflate(R.layout.attachment_image_list_item, container, false);
    View findViewById = view.findViewById(R.id.iv_image);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_image)");
    ImageView imageLarge = (ImageView) findViewById;
    // The position indexes the list directly, so it must be below getCount.
    ImageUtil.loadImage(this.context,this.attachments.get(position).getInternal_storage_path(), imageLarge);
    View cancelImage = view.findViewById(R.id.ic_close);
    Intrinsics.checkNotNullExpressionValue(cancelImage, "view.findViewById(R.id.ic_close)");
    ImageView imageClose = (ImageView)cancelImage;
    imageLarge.setOnClickListener((v) -> AttachmentPagerAdapter.onImageClick(this, position, v));
    // The close icon goes through the same listener call as the image; only the view passed
    // differs.
    imageClose.setOnClickListener((v)-> AttachmentPagerAdapter.onCloseClick(this, position, v));
    // The view is both added to the container and returned as the page key, which isViewFromObject
    // relies on by comparing identity.
    container.addView(view);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return view;
  }

  private static final void onImageClick(AttachmentPagerAdapter adapter, int position,View view) {
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    adapter.getListener().onItemClick(position, view);
  }

  private static final void onCloseClick(AttachmentPagerAdapter adapter, int position,View view) {
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    adapter.getListener().onItemClick(position, view);
  }

  // Removes the page view from the container.
  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    Intrinsics.checkNotNullParameter(container, "container");
    Intrinsics.checkNotNullParameter(object, "object");
    container.removeView((View) object);
  }

  // Every page is treated as changed so the pager rebuilds it.
  @Override public int getItemPosition(Object object) {
    Intrinsics.checkNotNullParameter(object, "object");
    return POSITION_NONE;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(object, "object");
    // Pages are keyed by their own root view, so identity is enough.
    return view == object;
  }

  @Override public int getCount() {
    return this.attachments.size();
  }

  public interface OnItemClickListener {
    void onItemClick(int position, View view);
  }
}
