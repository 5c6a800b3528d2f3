/*
 * Keeps the quote's asset count in step with the asset count field and refreshes the row's total
 * price after each user edit. Only afterTextChanged acts; it reads the adapter's current quote and
 * writes the new total into the holder's price field.
 */
package amc.adapter;

import android.text.Editable;
import android.text.TextWatcher;

public final class AssetCountWatcher implements TextWatcher {


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Changes made while the row is being bound are ignored.
        if (!adapter.isBinding()) {
            // Empty text counts as 0 assets. Text that Integer.parseInt rejects, such as "3a" or a
            // value beyond int range, returns early and leaves the count and price unchanged.
            if (editable.length() > 0) {
                try {
                    adapter.getAmcQuoteModel().setNo_of_asset(Integer.parseInt(editable.toString()));
                } catch (NumberFormatException e) {
                    return;
                }
            } else {
                adapter.getAmcQuoteModel().setNo_of_asset(0);
            }
            adapter.updateServicePrice(holder.getBinding().edtServicePrice);
        }
    }

    AssetCountWatcher( AmcQuoteServiceAdapter adapter , AmcQuoteServiceAdapter.ServiceViewHolder holder) {
        this.adapter  = adapter;
        this.holder = holder;
    }

    final  AmcQuoteServiceAdapter adapter;
    final  AmcQuoteServiceAdapter.ServiceViewHolder holder;



}
