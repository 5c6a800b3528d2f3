package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * The fragment_recyclerview layout's binding under the name the fragments use; its views are the
 * ones of RefreshListBinding, the name the including layouts use.
 */
public abstract class FragmentRecyclerviewBinding extends RefreshListBinding {

  protected FragmentRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, SwipeRefreshLayout refreshLayout, TextViewFont emptyText) {
    super(_bindingComponent, _root, _localFieldCount, itemList, refreshLayout, emptyText);
  }
}
