package app.fenritor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractAssetTrackBinding;

import com.symera.telranex.feature.task.model.AssetCheckListModel;
import com.symera.telranex.feature.task.model.AssetTraceabilityTrackModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

/**
 * An adapter for displaying a list of asset track check models.
 * This adapter handles different view types for headers, supporting interaction
 * and tracking features based on provided settings.
 */
public final class AssetTrackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnHeaderClickListener listener;
    private Context context;
    private int mode;
    private final boolean showTracking;
    private final boolean showTicketInfo;
    private boolean showProblemSwitch;
    private ArrayList<AssetCheckListModel> checkLists;
    private final int headerViewType = 1;
    private int itemViewType;
    /**
     * Reassigned on every header bind, so it refers only to the nested adapter of the most
     * recently bound header.
     */
    private AssetTrackSheetAdapter trackAdapter;

    /**
     * Constructs the adapter with configuration flags and click listener.
     *
     * @param assetTrackCheckList List of asset track check models to display.
     * @param onItemClickListener Listener for header item clicks.
     * @param mode                Mode value passed on to the nested adapter.
     * @param showTracking        Whether tracking is enabled and interactable.
     * @param showTicketInfo      Whether ticket-related info should be shown.
     * @param showProblemSwitch   Whether the problem toggle switch is enabled.
     */
    public AssetTrackListAdapter(
        ArrayList<AssetCheckListModel> assetTrackCheckList,
        OnHeaderClickListener onItemClickListener,
        int mode,
        boolean showTracking,
        boolean showTicketInfo,
        boolean showProblemSwitch
    ) {
        checkLists = assetTrackCheckList;
        listener = onItemClickListener;
        this.mode = mode;
        this.showTracking = showTracking;
        this.showTicketInfo = showTicketInfo;
        this.showProblemSwitch = showProblemSwitch;
    }

    /**
     * Binds tracebility track data to the nested RecyclerView inside the header.
     *
     * @param holder   HeaderViewHolder containing the nested list.
     * @param position Index of the current item being bound.
     */
    private void bindTracebilityTrack(HeaderViewHolder holder, int position) {
        ArrayList<AssetTraceabilityTrackModel> tracebilityTrack = checkLists.get(position).getTracebilityTrack();
        // A missing list is replaced by a new empty one that is not stored on the model, so nested
        // edits to it are not kept.
        if (tracebilityTrack == null) tracebilityTrack = new ArrayList<>();

        AssetTrackSheetAdapter.OnTrackItemClickListener listener = new AssetTrackSheetAdapter.OnTrackItemClickListener() {
            @Override
            public void onItemClick(
                AssetTraceabilityTrackModel assetCheckListModel,
                int trackPosition,
                View v
            ) {
                // position is the value captured when this header was bound. The nested item's own
                // position is passed as trackingPosition.
                AssetTrackListAdapter.this
                    .getListener()
                    .onHeaderItemClick(position, trackPosition, v);
            }
        };

        // A new nested adapter is built on every bind. showTracking becomes the nested editable
        // flag, and mode is forwarded although the nested constructor ignores it.
        trackAdapter = new AssetTrackSheetAdapter(
            tracebilityTrack,
            listener,
            mode,
            showTracking,
            showTicketInfo,
            showProblemSwitch
        );

        // Uses the context set in onCreateViewHolder, which has run for this holder before
        // binding.
        holder.getBinding().assetTrackList.setLayoutManager(new LinearLayoutManager(context));
        holder.getBinding().assetTrackList.setAdapter(trackAdapter);
    }

    /**
     * Returns the click listener for header interaction.
     */
    public final OnHeaderClickListener getListener() {
        return listener;
    }

    /**
     * Returns the number of items in the adapter.
     */
    @Override
    public int getItemCount() {
        return checkLists.size();
    }

    /**
     * Returns the position as the stable ID.
     *
     * @param position Adapter item index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the view type for the item at the given position.
     *
     * @param position Adapter item index.
     * @return Header type if task_id is not 0, otherwise custom item view type.
     */
    @Override
    public int getItemViewType(int position) {

        // A null or nonzero task_id makes a header. Only a task_id equal to 0 yields itemViewType.
        if (checkLists.get(position).getTask_id() == null
            || checkLists.get(position).getTask_id() != 0) {
            return headerViewType;
        } else {
            // itemViewType holds 0 unless assigned, which differs from headerViewType 1, so
            // onCreateViewHolder builds a progress item for it.
            return itemViewType;
        }
    }

    /**
     * Binds data to the provided ViewHolder based on its type.
     *
     * @param holder   ViewHolder instance to bind data to.
     * @param position Index of the item in the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress items carry no data and are left unbound.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            bindTracebilityTrack(header, position);
            header.getBinding().txtHeader.setText(checkLists.get(position).getLocation_name());
        }
    }

    /**
     * Creates a new ViewHolder for either a header item or a progress item based on view type.
     *
     * @param parent   Parent ViewGroup into which the new view will be added.
     * @param viewType The view type of the new view.
     * @return A new ViewHolder instance for the given layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == headerViewType) {
            AbstractAssetTrackBinding assetListItemHeaderBinding = (AbstractAssetTrackBinding)
                DataBindingUtil.inflate(layoutInflater, R.layout.asset_track_list_header, parent, false);

            holder = new HeaderViewHolder(assetListItemHeaderBinding, listener);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.progress_list_item, parent, false);

            holder = new ProgressViewHolder(v);
        }
        return holder;
    }

    /**
     * Listener interface for header item clicks, forwarding position and view.
     */
    public interface OnHeaderClickListener {
        void onHeaderItemClick(int position, int trackingPosition, View v);
    }

    /**
     * ViewHolder class for a header item.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AbstractAssetTrackBinding binding;
        private final OnHeaderClickListener listener;

        public HeaderViewHolder(
            AbstractAssetTrackBinding assetTrackListHeaderBinding,
            OnHeaderClickListener listener
        ) {
            super(assetTrackListHeaderBinding.getRoot());
            this.binding = assetTrackListHeaderBinding;
            this.listener = listener;
            assetTrackListHeaderBinding.getRoot().setOnClickListener(this);
        }

        public final AbstractAssetTrackBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View v) {
            // Header clicks report trackingPosition 0, the same value a click on the first nested
            // item reports.
            AssetTrackListAdapter.this.getListener().onHeaderItemClick(getLayoutPosition(), 0, v);
        }
    }

    /**
     * ViewHolder class representing a simple progress placeholder item.
     */
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
