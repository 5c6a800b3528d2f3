/*
 * Lists spare-part stock entries, one row per location model, under a fixed header row. Each row
 * shows a name line, reorder level, current quantity, unit rate and a green or red stock icon.
 * Position 0 is always the header, so the item count and every list lookup are shifted by one.
 * onCreateViewHolder stores the Context and rebuilds the localized label formats that
 * onBindViewHolder reads later, which relies on RecyclerView creating a holder before it binds it.
 * AssistUtils.isAdmin decides whether the name line shows the customer, or the location plus the
 * department.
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

import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioLocationModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.assist3.AssistUtils;

public final class TelmeVioLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TelmeVioLocationModel> locations;
    /**
     * The header uses 1. Items use itemType, which is never assigned and so stays 0.
     */
    private final int headerType = 1;
    private int itemType;
    /**
     * The format fields start empty and are filled in by onCreateViewHolder. Each one adds ": %s"
     * or ": %d" to a localized label, so binding always uses the formats built from the latest
     * parent context.
     */
    private String customerFormat = "";
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder, including for the header text.
     */
    private Context context;

    private String locationFormat = "";
    private String departmentFormat = "";
    private String unitRateFormat = "";
    private String reorderLevelFormat = "";
    private String currentQuantityFormat = "";

    public TelmeVioLocationAdapter(ArrayList<TelmeVioLocationModel> telmeVioCustomerList) {
        Intrinsics.checkNotNullParameter(telmeVioCustomerList, "telmeVioCustomerList");

        this.locations = telmeVioCustomerList;
    }


    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows one row, and it is the header.
        return locations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header; every other position is a location row.
        return (position == 0) ? headerType : itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (holder instanceof LocationHeaderViewHolder) {
            ((LocationHeaderViewHolder) holder).getBinding().textView.setText(AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_CUSTOMER"));

        } else if (holder instanceof LocationItemViewHolder) {
            // Converts the adapter position to a list index. For example, with 2 locations the
            // count is 3, and position 2 reads index 1.
            position--;

            // Admins see the customer name and no department line; everyone else sees the location
            // and the department. The department visibility is set in both branches because
            // holders are recycled.
            if (AssistUtils.Companion.isAdmin(this.context)) {
                ((LocationItemViewHolder) holder).getBinding().txtName.setText(String.format(customerFormat, locations.get(position).getCustomer_name()));
                ((LocationItemViewHolder) holder).getBinding().txtDepartment.setVisibility(View.GONE);
            } else {
                ((LocationItemViewHolder) holder).getBinding().txtName.setText(String.format(locationFormat, locations.get(position).getLocation_name()));
                ((LocationItemViewHolder) holder).getBinding().txtDepartment.setText(String.format(departmentFormat, locations.get(position).getDepartment_name()));
                ((LocationItemViewHolder) holder).getBinding().txtDepartment.setVisibility(View.VISIBLE);
            }

            ((LocationItemViewHolder) holder).getBinding().txtReorderLevel.setText(String.format(this.reorderLevelFormat,locations.get(position).getReorderstock()));
            ((LocationItemViewHolder) holder).getBinding().txtCurrentQuantity.setText(String.format(this.currentQuantityFormat,locations.get(position).getStock()));
            ((LocationItemViewHolder) holder).getBinding().txtUnitRate.setText(String.format(this.unitRateFormat,locations.get(position).getSpareparts_price()));
            int manStock = locations.get(position).getStock();
            int qty = locations.get(position).getReorderstock();

            // The icon is green only when stock is strictly above the reorder level. For example,
            // stock 5 with a reorder level of 5 shows red.
            if(manStock > qty){
                ((LocationItemViewHolder) holder).getBinding().imgStockStatus.setImageResource(R.drawable.spare_max_qty_green);
            }else{
                ((LocationItemViewHolder) holder).getBinding().imgStockStatus.setImageResource(R.drawable.spare_max_qty_red);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder;

        // Runs for every new holder, so the context and formats follow the latest parent that
        // created one.
        this.context = parent.getContext();

        customerFormat = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_CUSTOMER") + ": %s";

        locationFormat = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_LOCATION") + ": %s";
        departmentFormat = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_DEPARTMENT") + ": %s";

        unitRateFormat = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_UNIT_RATE") + ": %s";

        reorderLevelFormat = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_RE_ORDER_LEVEL") + ": %s";
        // Current quantity uses %d, so getStock must return an integer type. The other fields go
        // through %s, which takes any value.
        currentQuantityFormat = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_CURRENT_QUANTITY") + ": %d";
        if (viewType == headerType) {
            SingleTextBinding rowViewHeaderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.details_header_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(rowViewHeaderBinding, "rowViewHeaderBinding");
            viewHolder = new LocationHeaderViewHolder(rowViewHeaderBinding);
        } else {
            ImageTextBaseBinding rowViewHeaderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.spare_stock_loc_list_adapter, parent, false);
            Intrinsics.checkNotNullExpressionValue(rowViewHeaderBinding, "rowViewHeaderBinding");
            viewHolder = new LocationItemViewHolder(rowViewHeaderBinding);
        }

        return viewHolder;

    }

    public final class LocationHeaderViewHolder extends RecyclerView.ViewHolder {
        private final SingleTextBinding binding;

        public LocationHeaderViewHolder(SingleTextBinding rowviewHeaderBinding) {
            super(rowviewHeaderBinding.getRoot());
            Intrinsics.checkNotNullParameter(rowviewHeaderBinding, "rowviewHeaderBinding");
            this.binding = rowviewHeaderBinding;
        }

        public final SingleTextBinding getBinding() {
            return this.binding;
        }

    }

    public final class LocationItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageTextBaseBinding binding;

        public LocationItemViewHolder(ImageTextBaseBinding telmeVioListBinding) {
            super(telmeVioListBinding.getRoot());
            Intrinsics.checkNotNullParameter(telmeVioListBinding, "telmeVioListBinding");
            this.binding = telmeVioListBinding;

        }

        public final ImageTextBaseBinding getBinding() {
            return this.binding;
        }
    }

}
