package databinding;

import android.view.View;

import app.databinding.IncludedListBinding;
import app.databinding.RefreshListBinding;

/**
 * The activity_recycler_view layout's binding as the screens and including layouts name it: the
 * included list (under each name its callers use) and the divider of IncludedListBinding.
 */
public abstract class ActivityRecyclerViewBinding extends IncludedListBinding {

  public final RefreshListBinding includedList;

  public final RefreshListBinding listInclude;

  public final RefreshListBinding recyclerLayout;

  public final RefreshListBinding listLayout;

  protected ActivityRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshListBinding listContent, View divider) {
    super(_bindingComponent, _root, _localFieldCount, listContent, divider);
    this.includedList = listContent;
    this.listInclude = listContent;
    this.recyclerLayout = listContent;
    this.listLayout = listContent;
  }
}
