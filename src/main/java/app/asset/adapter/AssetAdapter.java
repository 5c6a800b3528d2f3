/*
 * Shows a list of assets in a RecyclerView: each asset with a nonzero id gets an expandable header
 * row, and any other entry gets a plain progress row. Binding a header fills its text and image
 * from the AssetModel. It also wires a header click that toggles a nested RecyclerView of serial
 * entries, which bindSerialNumbers builds with a fresh AssetListAdapter. The expanded flag lives
 * on each AssetModel, so bindExpandState can restore it when a recycled holder is rebound. Taps on
 * the asset image and on nested serial rows both reach the single OnItemClickListener given to the
 * constructor.
 */
package app.asset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.AssetDetailsBinding;
import app.image.ImageUtil;

import assets.AssetDiffCallback;

import com.symera.telranex.feature.asset.model.AssetEquipmentModel;
import com.symera.telranex.feature.asset.model.AssetModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Objects;

public final class AssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // A listener for handling actions on RecyclerView items.
    public interface OnItemClickListener {
        // Called when an action is performed on a RecyclerView item.
        void onItemAction(int index, int action, View view);
    }

    /**
     * View type for assets with a nonzero id; progressViewType is never assigned, so it stays 0.
     */
    private final int headerViewType = 1;
    private int progressViewType;
    /**
     * Captured from the parent in onCreateViewHolder; binding code reads it, which works because a
     * holder is created before it is bound.
     */
    private Context context;
    /**
     * Both labels stay empty until the first onCreateViewHolder call fills them with the localized
     * text that bindTypeLabel shows.
     */
    private String facilityLabel = "";
    private String measuringLabel = "";

    /**
     * Kept by reference: updateList clears and refills this same list, so the caller's list passed
     * to the constructor changes with it.
     */
    private ArrayList<AssetModel> assetList;
    private final OnItemClickListener itemClickListener;
    /**
     * Overwritten by each bindSerialNumbers call, so it holds only the most recently built nested
     * adapter.
     */
    private AssetListAdapter serialNoAdapter;

    public AssetAdapter(ArrayList<AssetModel> assetList, OnItemClickListener onItemClickListener) {
        this.assetList = assetList;
        itemClickListener = onItemClickListener;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public int getItemCount() {
        return assetList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // An asset with id 0 maps to progressViewType, which is 0; any other id, e.g. 42, maps to
        // headerViewType, which is 1.
        return assetList.get(position).getId() != 0 ? headerViewType : progressViewType;
    }

    public void updateList(ArrayList<AssetModel> list) {
        // The diff is computed while assetList still holds the old items; the contents are then
        // replaced in place and the result is dispatched only afterwards, so the notifications
        // RecyclerView receives describe the list it now reads.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new AssetDiffCallback(assetList, list));
        assetList.clear();
        assetList.addAll(list);
        result.dispatchUpdatesTo(AssetAdapter.this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Progress rows get no binding; only header holders are filled.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            bindTypeLabel(assetList.get(position), headerViewHolder);
            bindManufacture(assetList.get(position), headerViewHolder);
            bindCategory(assetList.get(position), headerViewHolder);
            bindModel(assetList.get(position), headerViewHolder);
            ImageUtil.loadImage(this.context, assetList.get(position).getEquipment_model_image(), headerViewHolder.binding.imgAsset);
            headerViewHolder.binding.txtEquipmentName.setText(assetList.get(position).getEquipments_name());
            // The serial count is the size of equip_traceablities, formatted through the
            // integer_concat string resource.
            String format = String.format(this.context.getResources().getString(R.string.integer_concat), assetList.get(position).getEquip_traceablities().size());
            headerViewHolder.binding.txtSerialCount.setText(format);

            // Both views are tagged with the bound position; the click handler compares and looks
            // up rvSerialNumbers by this tag, and findViewWithTag checks the view itself first, so
            // the lookups return rvSerialNumbers when its tag matches.
            headerViewHolder.binding.imgArrow.setTag(position);
            headerViewHolder.binding.rvSerialNumbers.setTag(position);


            // The lambda captures position from this bind and is replaced on each rebind. A
            // visible list for this position collapses; otherwise the list expands when the asset
            // has serial entries, or a toast appears and the list stays hidden when it has none.
            // Each branch writes the expanded flag back to the model.
            headerViewHolder.binding.layoutHeader.setOnClickListener(v -> {
                if (Objects.equals(headerViewHolder.binding.rvSerialNumbers.getTag(), position) && headerViewHolder.binding.rvSerialNumbers.getVisibility() == View.VISIBLE) {
                    assetList.get(position).setExpanded(false);
                    headerViewHolder.binding.imgArrow.setRotation(0.0f);
                    RecyclerView imageView = headerViewHolder.binding.rvSerialNumbers.findViewWithTag(position);
                    imageView.setVisibility(View.GONE);
                } else {
                    if (assetList.get(position).getEquip_traceablities().size() > 0) {
                        bindSerialNumbers(position, headerViewHolder);

                        RecyclerView recyclerView = headerViewHolder.binding.rvSerialNumbers.findViewWithTag(position);
                        recyclerView.setVisibility(View.VISIBLE);
                        assetList.get(position).setExpanded(true);
                        headerViewHolder.binding.imgArrow.setRotation(180.0f);
                    } else {
                        AssistUtils2.Companion.showToast(this.context, AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_NO_ASSETS_FOUND"));

                        RecyclerView recyclerView = headerViewHolder.binding.rvSerialNumbers.findViewWithTag(position);
                        recyclerView.setVisibility(View.GONE);
                        assetList.get(position).setExpanded(false);
                        headerViewHolder.binding.imgArrow.setRotation(0.0f);
                    }
                }
            });

            // Runs last so visibility and arrow rotation match the model's stored flag, replacing
            // whatever state a recycled holder carried.
            bindExpandState(assetList.get(position), headerViewHolder, position);
        }
    }

    private void bindExpandState(AssetModel model, HeaderViewHolder headerViewHolder, int position) {
        RecyclerView recyclerView;
        int viewStatus;
        if (model.isExpanded()) {
            // Serial entries are rebuilt only when there are any; the arrow and visibility follow
            // the flag either way.
            if (model.getEquip_traceablities().size() > 0) {
                bindSerialNumbers(position, headerViewHolder);
            }
            headerViewHolder.binding.imgArrow.setRotation(180.0f);
            recyclerView = headerViewHolder.binding.rvSerialNumbers.findViewWithTag(position);
            viewStatus = View.VISIBLE;

        } else {
            headerViewHolder.binding.imgArrow.setRotation(0.0f);
            recyclerView = headerViewHolder.binding.rvSerialNumbers.findViewWithTag(position);
            viewStatus = View.GONE;

        }
        recyclerView.setVisibility(viewStatus);
    }

    private void bindSerialNumbers(int position, HeaderViewHolder headerViewHolder) {
        ArrayList<AssetEquipmentModel> assetSerialNoList = assetList.get(position).getEquip_traceablities();
        AssetListAdapter.OnAssetClickListener assetClickListener = new AssetListAdapter.OnAssetClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // Child clicks are forwarded with the parent row position as index and the child
                // position as action; e.g. the third serial under row 5 calls onItemAction(5, 2,
                // v).
                itemClickListener.onItemAction(position, pos, v);
            }
        };
        serialNoAdapter = new AssetListAdapter(assetSerialNoList, assetClickListener);
        // A new layout manager and adapter replace the previous ones each time, so every expansion
        // rebuilds the nested list from the model's current serial list.
        headerViewHolder.binding.rvSerialNumbers.setLayoutManager(new LinearLayoutManager(this.context));
        headerViewHolder.binding.rvSerialNumbers.setAdapter(serialNoAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and labels are refreshed on every creation, for both view types.
        this.context = parent.getContext();
        measuringLabel = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_MEASURING");
        facilityLabel = AssistUtils.Companion.getLocalizedString(this.context, "ASSIST_FACILITY");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than headerViewType, including 0, gets the progress layout.
        if (viewType == headerViewType) {

            AssetDetailsBinding assetListItemHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.asset_listitem_header, parent, false);
            return new HeaderViewHolder(assetListItemHeaderBinding, itemClickListener);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            return new ProgressViewHolder(v);
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AssetDetailsBinding binding;
        private final OnItemClickListener listener;

        public HeaderViewHolder(AssetDetailsBinding assetListItemHeaderBinding, OnItemClickListener listener) {
            super(assetListItemHeaderBinding.getRoot());
            // Only taps on the asset image reach onClick; header taps are wired separately in
            // onBindViewHolder.
            assetListItemHeaderBinding.imgAsset.setOnClickListener(this);
            binding = assetListItemHeaderBinding;
            this.listener = listener;
        }

        public AssetDetailsBinding getBinding() {
            return binding;
        }


        @Override
        public void onClick(View v) {
            // Image taps report the holder's current adapter position with action 0.
            itemClickListener.onItemAction(getAdapterPosition(), 0, v);
        }
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Asset type 3 shows the facility label, type 2 the measuring label.
    private void bindTypeLabel(AssetModel asset, HeaderViewHolder headerViewHolder) {
        int assetType = asset.getAsset_type();
        switch (assetType) {
            case 3:
                headerViewHolder.binding.txtAssetType.setText(facilityLabel);
                headerViewHolder.binding.txtAssetType.setVisibility(View.VISIBLE);

                break;
            case 2:
                headerViewHolder.binding.txtAssetType.setText(measuringLabel);
                headerViewHolder.binding.txtAssetType.setVisibility(View.VISIBLE);

                break;
            // Any other type hides the label, so a recycled row doesn't keep a previous asset's
            // text.
            default:
                headerViewHolder.binding.txtAssetType.setVisibility(View.GONE);

        }
    }

    private void bindCategory(AssetModel asset, HeaderViewHolder headerViewHolder) {
        // Each of these helpers sets visibility in both branches, so recycled holders don't show
        // stale fields.
        if (asset.getShowCategoryView()) {
            headerViewHolder.binding.txtCategory.setVisibility(View.VISIBLE);
            headerViewHolder.binding.txtCategory.setText(asset.getTxtCategory());
        } else {
            headerViewHolder.binding.txtCategory.setVisibility(View.GONE);

        }
    }

    private void bindManufacture(AssetModel asset, HeaderViewHolder headerViewHolder) {
        if (asset.getShowManufactureView()) {
            headerViewHolder.binding.txtManufacture.setVisibility(View.VISIBLE);
            headerViewHolder.binding.txtManufacture.setText(asset.getTxtManufacture());
        } else {
            headerViewHolder.binding.txtManufacture.setVisibility(View.GONE);
        }
    }

    private void bindModel(AssetModel asset, HeaderViewHolder headerViewHolder) {
        if (asset.getShowModelView()) {
            headerViewHolder.binding.txtModel.setVisibility(View.VISIBLE);
            headerViewHolder.binding.txtModel.setText(asset.getTxtModel());
        } else {
            headerViewHolder.binding.txtModel.setVisibility(View.GONE);

        }
    }
}
