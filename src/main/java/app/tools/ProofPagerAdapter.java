/*
 * Pages through proof images in a ViewPager, loading each one from its model's URL into an
 * inflated image page. Only taps on the image are reported, passing the page position and the view
 * to the listener; the close icon in the shared layout is hidden. getItemPosition answers
 * POSITION_NONE, so every data-set change rebuilds all pages and keeps the positions captured in
 * the click handlers in step with the list.
 */
package app.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.image.ImageUtil;

import com.symera.telranex.feature.visitor_management.model.ProofModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProofPagerAdapter extends PagerAdapter {
  private Context context;
  /**
   * Held by reference and read by getCount and instantiateItem, so changes need
   * notifyDataSetChanged before the pager asks for pages again.
   */
  private ArrayList<ProofModel> imageList;
  private final ProofPagerAdapter.OnItemClickListener listener;

  public final ProofPagerAdapter.OnItemClickListener getListener() {
    return this.listener;
  }

  public ProofPagerAdapter(Context context, ArrayList<ProofModel> imageList,
      ProofPagerAdapter.OnItemClickListener onItemClickListener) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(imageList, "imageList");
    Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
    this.context = context;
    this.imageList = imageList;
    this.listener = onItemClickListener;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    Intrinsics.checkNotNullParameter(container, "container");
    // The view is inflated without attaching, because the container receives it through addView
    // below.
    View view = LayoutInflater.from(this.context)
        .inflate(R.layout.attachment_image_list_item, container, false);
    View findViewById = view.findViewById(R.id.iv_image);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_image)");
    ImageView imageLarge = (ImageView) findViewById;

    ImageUtil.loadImage(this.context, this.imageList.get(position).getUrl(),
        imageLarge);
    View cancelImage = view.findViewById(R.id.ic_close);
    Intrinsics.checkNotNullExpressionValue(cancelImage, "view.findViewById(R.id.ic_close)");
    // Proof images cannot be removed here, so the close icon is hidden.
    ((ImageView) cancelImage).setVisibility(View.GONE);

    // The position is captured when the page is built. It stays valid because changed data
    // rebuilds every page.
    imageLarge.setOnClickListener((v) -> ProofPagerAdapter.onImageClick(this, position, v));
    container.addView(view);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    // The root view doubles as the page key that isViewFromObject compares by identity.
    return view;
  }

  private static final void onImageClick(ProofPagerAdapter adapter, int position, View view) {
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
    return view == object;
  }

  @Override public int getCount() {
    // An empty list gives a pager with no pages.
    return this.imageList.size();
  }


  public interface OnItemClickListener {
    void onItemClick(int position, View view);
  }
}
