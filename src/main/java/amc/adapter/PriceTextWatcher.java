/*
 * Copies the text of a row's price field into the per-frequency price of the task at that holder's
 * current layout position, then asks the adapter to recompute totals. Edits made while the adapter
 * is binding are ignored. An empty field is stored as "0" rather than as an empty string.
 */
package amc.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.telranex.utils.views.EditTextFont;

import kotlin.jvm.internal.Intrinsics;

public final class PriceTextWatcher implements TextWatcher {

    final AmcServiceTaskAdapter adapter;

    final AmcServiceTaskAdapter.TaskViewHolder holder;

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    PriceTextWatcher( AmcServiceTaskAdapter amcServiceTaskAdapter, AmcServiceTaskAdapter.TaskViewHolder taskViewHolder) {
        this.adapter = amcServiceTaskAdapter;
        this.holder = taskViewHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Skips text set by onBindViewHolder, so binding never writes back to the model or
        // recomputes totals.
        if (!this.adapter.isBinding())
        {
            Intrinsics.checkNotNull(editable);
            if (editable.length() > 0)
            {
                AmcQuoteServiceTaskModel taskModel = this.adapter.getAmcList().getService_task().get(this.holder.getLayoutPosition());
                // The typed text is stored as-is, without parsing; updateTotalPrice does the
                // parsing later.
                taskModel.setPer_frequency_price(editable.toString());
            } else
            {
                AmcQuoteServiceTaskModel taskModel = this.adapter.getAmcList().getService_task().get(this.holder.getLayoutPosition());
                taskModel.setPer_frequency_price("0");
            }

            AmcServiceTaskAdapter amcServiceTaskAdapter = this.adapter;
            int layoutPosition = this.holder.getLayoutPosition();
            // The total field of this row is the one updateTotalPrice rewrites with the new
            // figure.
            EditTextFont editTextFont = this.holder.getBinding().quantityEdit;
            Intrinsics.checkNotNullExpressionValue(editTextFont, "taskListItemBinding.edtTotalPrice");
            amcServiceTaskAdapter.updateTotalPrice(layoutPosition, editTextFont);
        }
    }
}
