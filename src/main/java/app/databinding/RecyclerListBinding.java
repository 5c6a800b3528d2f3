/*
 * Abstract binding base for a titled list block with a linear container, a recycler view, a
 * divider and four font text views, all set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextViewFont labelOne;

  @NonNull
  public final TextViewFont emptyView;

  @NonNull
  public final TextViewFont labelThree;

  @NonNull
  public final TextViewFont labelTwo;

  /**
   * Views map by position: listContainer from layoutUserName, divider from tabView, labelOne from
   * tvAssetName, emptyView from tvAssetSite and labelThree from tvAssetType. labelTwo comes from
   * the last argument, tvLMS.
   */
  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutUserName, RecyclerView rvSteps, View tabView, TextViewFont tvAssetName,
      TextViewFont tvAssetSite, TextViewFont tvAssetType, TextViewFont tvLMS) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = layoutUserName;
    this.recyclerView = rvSteps;
    this.divider = tabView;
    this.labelOne = tvAssetName;
    this.emptyView = tvAssetSite;
    this.labelThree = tvAssetType;
    this.labelTwo = tvLMS;
  }
}
