/*
 * Lists taxes in a RecyclerView, one row per TaxModel, showing the name and percentage as a
 * subtitle and the amount with two decimals. The context is stored in onCreateViewHolder and read
 * in onBindViewHolder to get the format resource. Each position has its own view type, so holders
 * are not shared between rows.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.TwoTextBase;

import com.symera.telranex.feature.common.model.TaxModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class TaxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<TaxModel> taxList;
    /**
     * Public, and also reachable through the getter and setter. It is set from the parent in
     * onCreateViewHolder before any bind reads it.
     */
    public Context context;

    public TaxAdapter(ArrayList<TaxModel> taxList) {
        this.taxList = taxList;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.taxList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the position as the view type, a recycled holder is reused only for the same
        // position, so each row gets its own holder.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TaxViewHolder) {
            TextView textView = ((TaxViewHolder)viewHolder).getBinding().subtitleText;
            Resources resources = getContext().getResources();
            // tax_string_concat takes the tax name and then the percentage.
            String string = resources.getString(R.string.tax_string_concat);
            String format = String.format(string, Arrays.copyOf(new Object[]{this.taxList.get(position).getTax_name(), this.taxList.get(position).getTax_percentage()}, 2));
            textView.setText(format);
            try {
                // A Double amount is formatted directly, so 12.5 gives "12.50". Any other amount
                // is cast to String, parsed by parseAmount and given the same two-decimal format.
                // "%.2f" follows the default locale, so the decimal separator can vary.
                if (taxList.get(position).getTax_amount() instanceof Double) {
                    ((TaxViewHolder) viewHolder)
                            .getBinding()
                            .tvLabel
                            .setText(
                                    String.format(
                                            "%.2f",
                                            new Object[] {taxList.get(position).getTax_amount()}));
                } else {
                    ((TaxViewHolder) viewHolder)
                            .getBinding()
                            .tvLabel
                            .setText(
                                    String.format(
                                            "%.2f",
                                            new Object[] {
                                                Double.valueOf(AssistUtils2.Companion.parseAmount(
                                                        (String) taxList.get(position).getTax_amount()))
                                            }));
                }
            } catch (Exception e) {
                // A failed cast or parse is logged and leaves tvLabel unchanged, while the
                // subtitle set above stays.
                AssistUtils.Companion.logException(e);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        setContext(context);
        // Each holder inflates the tax list item layout and casts its binding to TwoTextBase.
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.feature_tax_list_item, parent, false);
        return new TaxViewHolder((TwoTextBase) itemBinding);
    }

    /**
     * Keeps the binding so that binding code reaches subtitleText and tvLabel directly.
     */
    public final class TaxViewHolder extends RecyclerView.ViewHolder {
        private final TwoTextBase binding;

        public TaxViewHolder(TwoTextBase featureTaxListItemBinding) {
            super(featureTaxListItemBinding.getRoot());
            this.binding = featureTaxListItemBinding;
        }

        public final TwoTextBase getBinding() {
            return this.binding;
        }
    }
}
