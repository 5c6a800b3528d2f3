/*
 * Lists spare-part stock entries, one row per technician model, under a fixed header row. Each row
 * shows the technician name, reorder level, current quantity, unit rate and a green or red stock
 * icon, and the department line stays hidden. Position 0 is always the header, so the count adds
 * one and each lookup subtracts one. onCreateViewHolder stores the Context and rebuilds the
 * localized formats that onBindViewHolder uses, so a holder must be created before it is bound,
 * which RecyclerView does.
 */
package app.valsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextBaseBinding;
import app.databinding.SingleTextBinding;

import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioTechnicianModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.assist3.AssistUtils;

public final class TelmeVioTechnicianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TelmeVioTechnicianModel> technicians;
    /**
     * The header uses 1. itemType is never assigned, so technician rows use 0.
     */
    private final int headerType = 1;
    private int itemType;
    /**
     * The formats start empty and are rebuilt in onCreateViewHolder from localized labels followed
     * by ": %s" or ": %d".
     */
    private String nameFormat = "";
    /**
     * Captured from the parent in onCreateViewHolder and read during binding for the header and
     * the labels.
     */
    private Context context;
    private String unitRateFormat = "";
    private String reorderLevelFormat = "";
    private String currentQuantityFormat = "";

    public TelmeVioTechnicianAdapter(ArrayList<TelmeVioTechnicianModel> telmeVioCustomerList) {
        Intrinsics.checkNotNullParameter(telmeVioCustomerList, "telmeVioCustomerList");

        this.technicians = telmeVioCustomerList;
    }


    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return technicians.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? headerType : itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (holder instanceof TechnicianHeaderViewHolder) {
            ((TechnicianHeaderViewHolder) holder).getBinding().textView.setText(AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_TECHNICIAN"));

        } else if (holder instanceof TechnicianItemViewHolder) {
            // Moves from adapter position to list index. For example, with 3 technicians the count
            // is 4, and position 3 reads index 2.
            position--;

            ((TechnicianItemViewHolder) holder).getBinding().txtName.setText(String.format(nameFormat,technicians.get(position).getName()));
            ((TechnicianItemViewHolder) holder).getBinding().txtDepartment.setVisibility(View.GONE);

            ((TechnicianItemViewHolder) holder).getBinding().txtReorderLevel.setText(String.format(this.reorderLevelFormat,technicians.get(position).getReorderstock()));
            ((TechnicianItemViewHolder) holder).getBinding().txtCurrentQuantity.setText(String.format(this.currentQuantityFormat,technicians.get(position).getStock()));
            ((TechnicianItemViewHolder) holder).getBinding().txtUnitRate.setText(String.format(this.unitRateFormat,technicians.get(position).getSpareparts_price()));
                int manStock = technicians.get(position).getStock();
                int qty = technicians.get(position).getReorderstock();

                // The icon is green only when stock is strictly above the reorder level. For
                // example, stock 2 against a reorder level of 4 shows red, and so does stock 4
                // against 4.
                if(manStock > qty){
                    ((TechnicianItemViewHolder) holder).getBinding().imgStockStatus.setImageResource(R.drawable.spare_max_qty_green);
                }else{
                    ((TechnicianItemViewHolder) holder).getBinding().imgStockStatus.setImageResource(R.drawable.spare_max_qty_red);
                }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder;

        // Refreshed on every holder creation, so binding always uses the most recent parent
        // context.
        this.context = parent.getContext();

        nameFormat = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_TECHNICIAN_NAME") + ": %s";

        unitRateFormat = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_UNIT_RATE") + ": %s";

        reorderLevelFormat = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_RE_ORDER_LEVEL") + ": %s";

        // The quantity uses %d, so the stock value must be an integer type. The reorder level and
        // unit rate use %s and take any value.
        currentQuantityFormat = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_CURRENT_QUANTITY") + ": %d";

        // Any view type other than 1 gets the stock row layout, which is the same layout the
        // location list uses.
        if (viewType == headerType) {
            SingleTextBinding rowViewHeaderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.details_header_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(rowViewHeaderBinding, "rowViewHeaderBinding");
            viewHolder = new TechnicianHeaderViewHolder(rowViewHeaderBinding);
        } else {
            ImageTextBaseBinding rowViewHeaderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.spare_stock_loc_list_adapter, parent, false);
            Intrinsics.checkNotNullExpressionValue(rowViewHeaderBinding, "rowViewHeaderBinding");
            viewHolder = new TechnicianItemViewHolder(rowViewHeaderBinding);
        }

        return viewHolder;

    }

    public final class TechnicianHeaderViewHolder extends RecyclerView.ViewHolder {
        private final SingleTextBinding binding;

        public TechnicianHeaderViewHolder(SingleTextBinding rowviewHeaderBinding) {
            super(rowviewHeaderBinding.getRoot());
            Intrinsics.checkNotNullParameter(rowviewHeaderBinding, "rowviewHeaderBinding");
            binding = rowviewHeaderBinding;
        }

        public final SingleTextBinding getBinding() {
            return binding;
        }

    }

    public final class TechnicianItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageTextBaseBinding binding;

        public TechnicianItemViewHolder(ImageTextBaseBinding telmeVioListBinding) {
            super(telmeVioListBinding.getRoot());
            Intrinsics.checkNotNullParameter(telmeVioListBinding, "telmeVioListBinding");
            this.binding = telmeVioListBinding;

        }

        public final ImageTextBaseBinding getBinding() {
            return this.binding;
        }
    }

}
