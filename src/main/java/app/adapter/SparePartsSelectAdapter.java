/*
 * Shows spare parts in a RecyclerView, one row per SparePartsModel, under sticky headers that
 * split rows by each part's mapped flag into general and mapped spares. onCreateViewHolder caches
 * the context and the id, stock and price labels. onBindViewHolder and onBindHeaderViewHolder
 * later read these, so binding depends on a row holder having been created first. listType picks
 * whether a row shows the part's own stock and price or its location stock and price. Taps on a
 * row's container reach the OnItemClickListener with that row's layout position.
 */
package app.adapter;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import database.LookupLabels;
import app.assist.text.LookupKeys;
import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;
import app.databinding.CircleAvatarBinding;
import app.databinding.IconTextBinding;
import app.image.ImageUtil;

import com.symera.telranex.feature.ticket.model.SparePartsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Rows are spare parts. The c, b and a overrides supply header ids, header titles and header
 * holders for the StickyHeaderAdapter contract.
 */
public final class SparePartsSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<SparePartsSelectAdapter.HeaderViewHolder> {
    /**
     * A value of 0 shows the part's own stock and price, and any other value shows location stock
     * and price.
     */
    private final int listType;
    private final OnItemClickListener onItemClickListener;
    /**
     * Held by reference, and setSpareParts swaps it for a new list.
     */
    private ArrayList<SparePartsModel> sparePartsList;

    /**
     * Set from the parent in onCreateViewHolder and null until the first row holder is created.
     */
    private Context context;
    /**
     * The labels start empty in the constructor and are rebuilt in onCreateViewHolder each time a
     * holder is created.
     */
    private String idLabel;
    private String stockLabel;
    private String priceLabel;

    public SparePartsSelectAdapter(ArrayList<SparePartsModel> sparePartsList, OnItemClickListener onItemClickListener, int listType) {
        this.sparePartsList = sparePartsList;
        this.onItemClickListener = onItemClickListener;
        this.listType = listType;
        this.idLabel = "";
        this.stockLabel = "";
        this.priceLabel = "";
    }

    // Header id: items are grouped by their mapped flag.
    @Override
    public long getHeaderId(int i) {
        // The int flag widens to long, so rows with the same flag share a header id. With flags 0,
        // 0, 1 the first two rows share one id and the third has another.
        return this.sparePartsList.get(i).is_mapped();
    }

    public final OnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    // Binds the sticky header title for general or mapped spares.
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder headerViewHolder, int i) {
        // Flag 0 gives the general spares title and any other value gives the mapped one. The
        // localized lookup uses the context cached by onCreateViewHolder.
        headerViewHolder.getBinding().textView.setText(this.sparePartsList.get(i).is_mapped() == 0 ? AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_GENERAL_SPARES") : AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_MAPPED_SPARES"));
    }

    // Creates the sticky header view holder.
    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // Inflates the schedule header layout and casts its binding to IconTextBinding, whose
        // textView receives the title.
        ViewDataBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup == null ? null : viewGroup.getContext()), R.layout.listitem_schedule_header, viewGroup, false);
        return new HeaderViewHolder((IconTextBinding) headerBinding);
    }

    public final void setSpareParts(ArrayList<SparePartsModel> parts) {
        sparePartsList = parts;
        // Every row and header is redrawn, since the whole list may differ.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.sparePartsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SparePartViewHolder) {
            // Image, name and id are bound for every list type, and only the stock and price
            // sources depend on listType.
            ImageUtil.loadImage(this.context, this.sparePartsList.get(position).getEquipment_spareparts_image(), ((SparePartViewHolder) viewHolder).getBinding().avatar);
            ((SparePartViewHolder) viewHolder).getBinding().textTwo.setText(this.sparePartsList.get(position).getSpareparts_name());
            TextView textView = ((SparePartViewHolder) viewHolder).getBinding().textOne;
            Resources resources = context.getResources();
            String string = resources.getString(R.string.details_concat);
            // details_concat takes two arguments, the label and then the value. Arrays.copyOf only
            // copies the two-element array.
            String format = String.format(string, Arrays.copyOf(new Object[]{this.idLabel, this.sparePartsList.get(position).getSpareparts_id()}, 2));
            textView.setText(format);
            if (this.listType == 0) {
                TextView textView2 = ((SparePartViewHolder) viewHolder).getBinding().textThree;
                Resources resources2 = context.getResources();
                String string2 = resources2.getString(R.string.details_concat);
                // For listType 0 the stock is an int, boxed so it can be passed to String.format.
                String format2 = String.format(string2, Arrays.copyOf(new Object[]{this.stockLabel, Integer.valueOf(this.sparePartsList.get(position).getStock())}, 2));
                textView2.setText(format2);
                TextView textView3 = ((SparePartViewHolder) viewHolder).getBinding().textFour;
                Resources resources3 = context.getResources();
                String string3 = resources3.getString(R.string.details_concat);
                String format3 = String.format(string3, Arrays.copyOf(new Object[]{this.priceLabel, this.sparePartsList.get(position).getSpareparts_price()}, 2));
                textView3.setText(format3);
                // Returning here keeps the location values below from overwriting the part's own
                // stock and price.
                return;
            }
            TextView textView4 = ((SparePartViewHolder) viewHolder).getBinding().textThree;
            Resources resources4 = context.getResources();
            String string4 = resources4.getString(R.string.details_concat);
            // Any listType other than 0 reads the per-location stock and price.
            String format4 = String.format(string4, Arrays.copyOf(new Object[]{this.stockLabel, this.sparePartsList.get(position).getLocation_stock()}, 2));
            textView4.setText(format4);
            TextView textView5 = ((SparePartViewHolder) viewHolder).getBinding().textFour;
            Resources resources5 = context.getResources();
            String string5 = resources5.getString(R.string.details_concat);
            String format5 = String.format(string5, Arrays.copyOf(new Object[]{this.priceLabel, this.sparePartsList.get(position).getLocation_price()}, 2));
            textView5.setText(format5);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Caching the context here lets later binds reach resources and localized strings.
        Context context2 = viewGroup.getContext();
        this.context = context2;
        // A colon and a space are appended, so a localized value X shows as "X: " before the id.
        // The stock label is built the same way.
        idLabel = AssistUtils.Companion.getLocalizedString(context2, "ASSIST_SPARE_ID") + ": ";
        stockLabel = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_SPARE_PARTS_STOCK") + ": ";
        // The price label is the currency label looked up by the session's currency id turned into
        // a string, with no colon added.
        String lookUpLabel = LookupLabels.getLookUpLabel(this.context, LookupKeys.Companion.getCurrencyKey(), String.valueOf(new SessionPrefs(this.context).getCurrencyId()));
        priceLabel = lookUpLabel;
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.bottom_sheet_spare_parts_list_adapter, viewGroup, false);
        return new SparePartViewHolder((CircleAvatarBinding) itemBinding);
    }

    public final class SparePartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CircleAvatarBinding binding;

        public SparePartViewHolder(CircleAvatarBinding bottomSheetSparePartsListAdapterBinding) {
            super(bottomSheetSparePartsListAdapterBinding.getRoot());
            this.binding = bottomSheetSparePartsListAdapterBinding;
            // The holder handles clicks on the container view itself.
            bottomSheetSparePartsListAdapterBinding.container.setOnClickListener(this);
        }

        public final CircleAvatarBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // The layout position is the row's current place in the layout, and requireNonNull
            // throws if the view is null.
            getOnItemClickListener().onItemClick(getLayoutPosition(), Objects.requireNonNull(view));
        }
    }

    /**
     * Receives the tapped row's position and the clicked view.
     */
    public interface OnItemClickListener {
        void onItemClick(int i, View view);
    }

    /**
     * Static because it reads nothing from the adapter, only its own header binding.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final IconTextBinding binding;

        public HeaderViewHolder(IconTextBinding listItemScheduleHeaderBinding) {
            super(listItemScheduleHeaderBinding.getRoot());
            binding = listItemScheduleHeaderBinding;
        }

        public final IconTextBinding getBinding() {
            return this.binding;
        }
    }
}
