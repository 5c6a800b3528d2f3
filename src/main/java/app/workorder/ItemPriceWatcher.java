/*
 * A text watcher on an item row's price field that stores the new price in the item model and has
 * the adapter recompute that item's tax and total, ignoring text set while the adapter is binding
 * rows.
 */
package app.workorder;

import android.text.Editable;
import android.text.TextWatcher;

import com.symera.telranex.feature.workorder.model.WorkOrderItemsModel;
import com.symera.telranex.utils.views.TextViewFont;

import kotlin.jvm.internal.Intrinsics;

import app.resourceids.ViewIds;

public final class ItemPriceWatcher implements TextWatcher {
   final WorkOrderItemsAdapter adapter;
   final WorkOrderItemsAdapter.ItemViewHolder holder;

   ItemPriceWatcher(WorkOrderItemsAdapter adapter, WorkOrderItemsAdapter.ItemViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // The guard matters because recalculateItem calls notifyItemChanged, so reacting to the text
      // set by onBindViewHolder would start another recalculation from inside a bind.
      if (!this.adapter.isBinding()) {
         WorkOrderItemsModel item = (WorkOrderItemsModel) WorkOrderItemsAdapter.getItemList(this.adapter).get(this.holder.getLayoutPosition());
         Intrinsics.checkNotNull(editable);
         item.setPrice(editable.toString());
         WorkOrderItemsAdapter adapter = this.adapter;
         int layoutPosition = this.holder.getLayoutPosition();
         TextViewFont totalAmount = (TextViewFont) this.holder.getItemView().findViewById(ViewIds.totalAmountText);
         adapter.recalculateItem(layoutPosition, totalAmount);
      }
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
