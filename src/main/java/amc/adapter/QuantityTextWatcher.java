/*
 * Copies the text of a row's quantity field into the task at that holder's current layout position
 * as an int, then asks the adapter to recompute totals. Text set while the adapter is binding is
 * ignored, and an empty field counts as quantity 0. Text that Integer.parseInt cannot read returns
 * early: the model keeps its old quantity and no totals are recomputed.
 */
package amc.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.telranex.utils.views.EditTextFont;

import kotlin.jvm.internal.Intrinsics;

public final class QuantityTextWatcher implements TextWatcher {

    final AmcServiceTaskAdapter adapter;

    final AmcServiceTaskAdapter.TaskViewHolder holder;

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    QuantityTextWatcher( AmcServiceTaskAdapter amcServiceTaskAdapter, AmcServiceTaskAdapter.TaskViewHolder taskViewHolder) {
        this.adapter = amcServiceTaskAdapter;
        this.holder = taskViewHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Skips changes made by onBindViewHolder, which sets this field from the model itself.
        if (!this.adapter.isBinding())
        {
            Intrinsics.checkNotNull(editable);
            if (editable.length() > 0)
            {
                AmcQuoteServiceTaskModel taskModel = this.adapter.getAmcList().getService_task().get(this.holder.getLayoutPosition());
                try {
                    // "12" becomes 12; "1.5" or a number beyond int range throws and leads to the
                    // early return below.
                    taskModel.setNo_of_qty(Integer.parseInt(editable.toString()));
                } catch (NumberFormatException e) {
                    return;
                }
            } else
                {
                AmcQuoteServiceTaskModel taskModel = this.adapter.getAmcList().getService_task().get(this.holder.getLayoutPosition());
                taskModel.setNo_of_qty(0);
            }

            AmcServiceTaskAdapter amcServiceTaskAdapter = this.adapter;
            int layoutPosition = this.holder.getLayoutPosition();
            // The row's total field (quantityEdit), not the quantity field just edited, is what
            // updateTotalPrice writes into.
            EditTextFont editTextFont = this.holder.getBinding().quantityEdit;
            Intrinsics.checkNotNullExpressionValue(editTextFont, "taskListItemBinding.edtTotalPrice");
            amcServiceTaskAdapter.updateTotalPrice(layoutPosition, editTextFont);
        }
    }
}
