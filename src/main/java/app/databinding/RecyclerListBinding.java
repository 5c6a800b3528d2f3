package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Abstract binding for a list screen with asset labels above a RecyclerView. The four TextViewFont
 * arguments are positional, so a subclass must pass them in the declared order.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutUserName;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final View tabView;

  @NonNull
  public final TextViewFont tvAssetName;

  @NonNull
  public final TextViewFont tvAssetSite;

  @NonNull
  public final TextViewFont tvAssetType;

  @NonNull
  public final TextViewFont tvLMS;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutUserName, RecyclerView rvSteps, View tabView, TextViewFont tvAssetName,
      TextViewFont tvAssetSite, TextViewFont tvAssetType, TextViewFont tvLMS) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutUserName = layoutUserName;
    this.rvSteps = rvSteps;
    this.tabView = tabView;
    this.tvAssetName = tvAssetName;
    this.tvAssetSite = tvAssetSite;
    this.tvAssetType = tvAssetType;
    this.tvLMS = tvLMS;
  }
}
