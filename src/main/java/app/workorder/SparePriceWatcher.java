/*
 * A text watcher on a spare part row's price field that stores the new unit price in the spare
 * model and asks the adapter to recompute that spare's line price, tax and total, skipping text
 * set during binding.
 */
package app.workorder;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.symera.telranex.feature.workorder.model.WorkOrderSpareModel;
import com.symera.telranex.utils.views.TextViewFont;

import kotlin.jvm.internal.Intrinsics;

import app.resourceids.ViewIds;

public final class SparePriceWatcher implements TextWatcher {
   final WorkOrderItemsAdapter adapter;
   final WorkOrderItemsAdapter.SpareViewHolder holder;

   SparePriceWatcher(WorkOrderItemsAdapter adapter, WorkOrderItemsAdapter.SpareViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      if (!this.adapter.isBinding()) {
         // Spare rows come after all item rows, so the spare index is the layout position minus
         // the item count; with 3 items, layout position 4 is spare index 1.
         WorkOrderSpareModel spare = (WorkOrderSpareModel) WorkOrderItemsAdapter.getSpareList(this.adapter).get(this.holder.getLayoutPosition() - WorkOrderItemsAdapter.getItemList(this.adapter).size());
         Intrinsics.checkNotNull(editable);
         spare.setSpareparts_price(editable.toString());
         WorkOrderItemsAdapter adapter = this.adapter;
         int sparePosition = this.holder.getLayoutPosition() - WorkOrderItemsAdapter.getItemList(this.adapter).size();
         // Both target views are looked up inside this row, so recalculateSpare updates the row's
         // own total price field and amount label.
         TextInputEditText totalPrice = (TextInputEditText) this.holder.getItemView().findViewById(ViewIds.totalPriceEdit);
         TextViewFont totalAmount = (TextViewFont) this.holder.getItemView().findViewById(ViewIds.totalAmountText);
         adapter.recalculateSpare(sparePosition, totalPrice, totalAmount);
      }
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
