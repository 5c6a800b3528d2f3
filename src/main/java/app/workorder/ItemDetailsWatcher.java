/*
 * A text watcher that copies the work order details typed into an item row into the matching
 * WorkOrderItemsModel after each change, without any recalculation.
 */
package app.workorder;

import android.text.Editable;
import android.text.TextWatcher;

import com.symera.telranex.feature.workorder.model.WorkOrderItemsModel;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDetailsWatcher implements TextWatcher {
   final WorkOrderItemsAdapter adapter;
   final WorkOrderItemsAdapter.ItemViewHolder holder;

   ItemDetailsWatcher(WorkOrderItemsAdapter adapter, WorkOrderItemsAdapter.ItemViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // The row is looked up by the holder's layout position at change time, so a recycled holder
      // writes to whichever item it now shows; item rows start at position zero, so no offset is
      // needed.
      WorkOrderItemsModel item = (WorkOrderItemsModel) WorkOrderItemsAdapter.getItemList(this.adapter).get(this.holder.getLayoutPosition());
      Intrinsics.checkNotNull(editable);
      item.setWork_order_details(editable.toString());
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
