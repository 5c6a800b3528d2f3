/*
 * Abstract binding base for a swipe-to-refresh list layout with an empty-state text. The
 * constructor stores three views: the list, the refresh layout and the empty text. It then assigns
 * each of them to several extra public final fields, so callers written against different names
 * all reach the same three objects.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final RecyclerView itemList;

  public final SwipeRefreshLayout refreshLayout;

  public final TextViewFont emptyText;

  /** The same three views under the other names their callers use. */
  public final RecyclerView recycler;

  public final RecyclerView recyclerView;

  public final RecyclerView listContent;

  public final RecyclerView countryList;

  public final RecyclerView container;

  public final RecyclerView rootLayout;

  public final SwipeRefreshLayout swipeRefresh;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final SwipeRefreshLayout divider;

  public final SwipeRefreshLayout button;

  public final TextViewFont emptyView;

  public final TextViewFont emptyLayout;

  public final TextViewFont titleText;

  public final TextViewFont editText;

  public final TextViewFont layoutNoData;

  /**
   * Only three views are taken. Every other field is one of these three under another name, which
   * is why the field types repeat RecyclerView, SwipeRefreshLayout and TextViewFont.
   */
  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, SwipeRefreshLayout refreshLayout, TextViewFont emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    // Assigning emptyState here is legal even though it is declared further down, because a final
    // instance field only has to be set once before the constructor ends.
    this.emptyState = emptyText;
    this.recycler = itemList;
    this.recyclerView = itemList;
    this.listContent = itemList;
    this.countryList = itemList;
    this.container = itemList;
    this.rootLayout = itemList;
    this.swipeRefresh = refreshLayout;
    this.swipeRefreshLayout = refreshLayout;
    this.divider = refreshLayout;
    this.button = refreshLayout;
    this.emptyView = emptyText;
    this.emptyLayout = emptyText;
    this.titleText = emptyText;
    this.editText = emptyText;
    this.layoutNoData = emptyText;
  }

  /** The empty text under the name the spare parts select sheet uses. */
  public final TextViewFont emptyState;
}
