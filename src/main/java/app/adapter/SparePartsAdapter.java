/*
 * Lists spare parts, each with a name, a stock line and a price line. The stock and price come
 * either from the part's overall figures or from its location figures, depending on its consume
 * value. onCreateViewHolder does the setup that binding relies on: it stores the parent Context
 * and builds the stock and price labels from localized strings and the session's currency. These
 * fields keep their empty starting values until the first holder is created. onBindViewHolder then
 * formats each line with the details_concat string, pairing a label with a value, and taps on a
 * row reach the listener with the row's layout position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist.text.LookupKeys;
import app.assist.text.SessionPrefs;
import app.databinding.TelmeVioItemBinding;
import database.LookupLabels;
import app.assist3.AssistUtils;

import com.symera.telranex.feature.ticket.model.SparePartsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class SparePartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnSparePartClickListener {
        void onItemClick(int p, View view);
    }

    /**
     * Assigned only in onCreateViewHolder; onBindViewHolder throws if it runs while this is still
     * null.
     */
    private Context context;
    private final OnSparePartClickListener listener;
    private ArrayList<SparePartsModel> spareParts;
    /**
     * Both labels start empty and are filled in onCreateViewHolder: the stock label ends with ":
     * ", and the price label is the currency lookup label.
     */
    private String stockLabel;
    private String priceLabel;

    public SparePartsAdapter(ArrayList<SparePartsModel> sparePartsList, OnSparePartClickListener onItemClickListener) {
        super();
        Intrinsics.checkNotNullParameter(sparePartsList, "sparePartsList");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.spareParts = sparePartsList;
        this.listener = onItemClickListener;
        this.stockLabel = "";
        this.priceLabel = "";
    }

    public final OnSparePartClickListener getListener() {
        return this.listener;
    }

    public int getItemCount() {
        return this.spareParts.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof SparePartsViewHolder) {
            ((SparePartsViewHolder) holder).getBinding().txtHeading.setText((this.spareParts.get(position)).getConsume_name());
            // consume is a nullable Integer; null, like any nonzero value, takes the location
            // branch below.
            Integer consume = (this.spareParts.get(position)).getConsume();
            TextView textView;
            String text;
            // A consume value of 0 shows the overall stock and price, anything else the location values
            if (consume != null && consume == 0) {
                textView = ((SparePartsViewHolder) holder).getBinding().txtTelmeVio;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                Context stockContext = this.context;
                if (stockContext == null) {
                    // This call throws, so the null assignment after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    stockContext = null;
                }
                String format = stockContext.getResources().getString(R.string.details_concat);
                Intrinsics.checkNotNullExpressionValue(format,"context.resources.getStr…(R.string.details_concat)");
                // With stockLabel "Stock: " and a getStock() of 12, for example, details_concat is
                // filled with those two values in that order.
                format = String.format(format, Arrays.copyOf(new Object[]{this.stockLabel, (this.spareParts.get(position)).getStock()}, 2));
                Intrinsics.checkNotNullExpressionValue(format,"java.lang.String.format(format, *args)");
                // The stock text is set here, and textView is then reused for the price view; the
                // setText after the two branches writes the price.
                textView.setText( format);
                textView = ((SparePartsViewHolder) holder).getBinding().txtUnitRate;
                Context priceContext = this.context;

                if (priceContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    priceContext = null;
                }
                format = priceContext.getResources().getString(R.string.details_concat);
                Intrinsics.checkNotNullExpressionValue(format,"context.resources.getStr…(R.string.details_concat)");
                text = String.format(format, Arrays.copyOf(new Object[]{this.priceLabel, (this.spareParts.get(position)).getSpareparts_price()}, 2));
            } else {
                textView = ((SparePartsViewHolder) holder).getBinding().txtTelmeVio;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                Context stockContext = this.context;
                if (stockContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    stockContext = null;
                }

                String stockFormat = stockContext.getResources().getString(R.string.details_concat);
                Intrinsics.checkNotNullExpressionValue(stockFormat,"context.resources.getStr…(R.string.details_concat)");
                // Uses the same format as the other branch but with the location stock, and later
                // the location price.
                stockFormat = String.format(stockFormat, Arrays.copyOf(new Object[]{this.stockLabel, (this.spareParts.get(position)).getLocation_stock()}, 2));
                Intrinsics.checkNotNullExpressionValue(stockFormat,"java.lang.String.format(format, *args)");
                textView.setText(stockFormat);
                textView = ((SparePartsViewHolder) holder).getBinding().txtUnitRate;
                Context priceContext = this.context;
                if (priceContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    priceContext = null;
                }

                String priceFormat = priceContext.getResources().getString(R.string.details_concat);
                Intrinsics.checkNotNullExpressionValue(priceFormat,"context.resources.getStr…(R.string.details_concat)");
                text = String.format(priceFormat, Arrays.copyOf(new Object[]{this.priceLabel, (this.spareParts.get(position)).getLocation_price()}, 2));
            }

            Intrinsics.checkNotNullExpressionValue(text,"java.lang.String.format(format, *args)");
            // Writes the price text built by whichever branch ran into txtUnitRate.
            textView.setText(text);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context parentContext = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext,"parent.context");
        // The labels are recomputed on every holder creation, and each call overwrites stockLabel
        // and priceLabel using the current parent's context.
        this.context = parentContext;
        AssistUtils.Companion utils = AssistUtils.Companion;
        String stockScan = utils.getLocalizedString(context, "ASSIST_SPARE_ID");
        stockScan = (stockScan) + ((Object)(": "));
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        String stockSparePartLabel = utils.getLocalizedString(context, "ASSIST_SPARE_PARTS_STOCK");
        // Appends ": " so the label reads as a caption in front of the stock value.
        stockSparePartLabel = (stockSparePartLabel) + ": ";
        this.stockLabel = (stockSparePartLabel);

        String priceLabel =LookupKeys.Companion.getCurrencyKey();
        // Looks up the price label from the currency key and the session's currency id, passed as
        // a string.
        this.priceLabel =(LookupLabels.getLookUpLabel(this.context,priceLabel, String.valueOf(new SessionPrefs(this.context).getCurrencyId())));


        TelmeVioItemBinding stockAdapterBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.bottom_sheet_qr_scan_spare_parts_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(stockAdapterBinding,"ratingBarListItemBinding");
        SparePartsViewHolder stockAdapterViewHolder = new SparePartsViewHolder(stockAdapterBinding);
        return stockAdapterViewHolder;
    }

    public final class SparePartsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TelmeVioItemBinding binding;

        public SparePartsViewHolder(TelmeVioItemBinding bottomSheetSparePartsListAdapterBinding) {
            super(bottomSheetSparePartsListAdapterBinding.getRoot());
            Intrinsics.checkNotNullParameter(bottomSheetSparePartsListAdapterBinding, "bottomSheetSparePartsListAdapterBinding");

            this.binding = bottomSheetSparePartsListAdapterBinding;
            // Only the clSpareAdapter view in the row gets the click listener, with this holder as
            // the handler.
            bottomSheetSparePartsListAdapterBinding.clSpareAdapter.setOnClickListener(this);
        }

        public final TelmeVioItemBinding getBinding() {
            return this.binding;
        }

        public void onClick(View view) {
            OnSparePartClickListener itemListener = SparePartsAdapter.this.getListener();
            // The layout position is passed to the listener as is; unlike the report rows in
            // DetailsAdapter, no NO_POSITION filter is applied.
            int layoutPosition = this.getLayoutPosition();
            Intrinsics.checkNotNull(view);
            itemListener.onItemClick(layoutPosition, view);
        }
    }
}
