/*
 * Holds view references for a screen with a coordinator root, app bar, header image and texts, tab
 * bar and pager. The public constructor maps the inflated tree into twelve slots. The private one
 * passes ten of them to the parent and keeps the coordinator and app bar itself. The dirty-flag
 * methods only mark, report and clear a pending rebind, since nothing is bound from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.CustomTabLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssetHeaderBinding extends AssetDetailsScreenBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Ids fill slots 2 to 11; slots 0 and 1 are read as the CoordinatorLayout and AppBarLayout in
   * the private constructor.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tool_bar, 2);
    viewsWithIds.put(R.id.cl_asset_header, 3);
    viewsWithIds.put(R.id.equip_image, 4);
    viewsWithIds.put(R.id.txt_asset_name, 5);
    viewsWithIds.put(R.id.txt_manufacturer, 6);
    viewsWithIds.put(R.id.txt_asset_id, 7);
    viewsWithIds.put(R.id.txt_create_ticket, 8);
    viewsWithIds.put(R.id.txt_user_manuals, 9);
    viewsWithIds.put(R.id.tabs, 10);
    viewsWithIds.put(R.id.viewpager, 11);
  }

  private long mDirtyFlags = -1L;

  private final CoordinatorLayout coordinatorRoot;

  private final AppBarLayout appBarLayout;

  public AssetHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  private AssetHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: slot 3 goes first and slot 2,
    // the toolbar, is passed as a plain View. Five are TextViewFont, so a swapped index among them
    // would still compile.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (CircleImageView) bindings[4], (CustomTabLayout) bindings[10], (View) bindings[2], (TextViewFont) bindings[7], (TextViewFont) bindings[5], (TextViewFont) bindings[8], (TextViewFont) bindings[6], (TextViewFont) bindings[9], (ViewPager) bindings[11]
        );
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    this.appBarLayout = (AppBarLayout) bindings[1];
    this.appBarLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
