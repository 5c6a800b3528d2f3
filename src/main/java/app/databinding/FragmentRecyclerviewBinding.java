package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base of the fragment_recyclerview layout's binding under the name the including layouts and
 * the Kotlin fragments use; the list screens cast the same binding to RefreshListBinding.
 */
public abstract class FragmentRecyclerviewBinding extends RefreshListBinding {

  protected FragmentRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, SwipeRefreshLayout refreshLayout, TextViewFont emptyText) {
    super(_bindingComponent, _root, _localFieldCount, itemList, refreshLayout, emptyText);
    this.submitButton = refreshLayout;
  }

  /** The refresh wrapper under the name the ticket self-diagnosis screen disables (a display-only list). */
  public final SwipeRefreshLayout submitButton;
}
