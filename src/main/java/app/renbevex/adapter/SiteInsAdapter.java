/*
 * Binds a list of site inspection records to a RecyclerView, showing each record as a card or,
 * when it has no AMC id, as an indeterminate progress row. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout and stores the parent's context, and
 * onBindViewHolder then uses that context for localized labels and status lookups. updateItems
 * swaps in new data through a DiffUtil pass. Clicks on a card or its two icon buttons go to the
 * OnItemClickListener with the record at the clicked position and the view that was tapped.
 */
package app.renbevex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemSiteinsBinding;

import app.adapter.ProgressViewHolder;
import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.diffcallback.SiteInsDiffCallback;

import com.symera.telranex.feature.renbevex.model.SiteInsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

public final class SiteInsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SiteInsModel ticketModel, View view);
    }

    /**
     * View type codes: 0 selects the progress row and 1 selects the site card, matching the checks
     * in getItemViewType and onCreateViewHolder.
     */
    private int progressViewType = 0;
    /**
     * Set from the parent view on every onCreateViewHolder call, so it is available by the time
     * any row is bound.
     */
    public Context context;
    private ArrayList<SiteInsModel> items;
    private final OnItemClickListener onItemClickListener;
    private final int siteViewType = 1;

    /**
     * The list is kept by reference; updateItems later clears and refills this same list instance
     * instead of replacing it.
     */
    public SiteInsAdapter(ArrayList<SiteInsModel> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<SiteInsModel> getItems() {
        return items;
    }

    public final ArrayList<SiteInsModel> getList() {
        return items;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Items without an AMC id are shown as the loading row.
    @Override
    public int getItemViewType(int position) {
        // An item with customer AMC id 57 gets type 1 and is bound as a card, while an id of 0
        // gets type 0 and is shown as a spinner.
        return items.get(position).getCustomer_amc_id() == 0
                ? progressViewType
                : siteViewType;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only card holders carry data to bind; any other holder is the progress row and just has
        // its bar set to indeterminate.
        if (holder instanceof SiteInsViewHolder) {

            SiteInsModel model = items.get(position);
            SiteInsViewHolder siteHolder = (SiteInsViewHolder) holder;
            siteHolder.getBinding().txtServiceRequestId.setText(model.getRequest_number());
            siteHolder.getBinding().tvContractName.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_PACKAGE_NAME") + " : " + model.getContract_name());
            siteHolder.getBinding().tvServiceName.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_SERVICE_NAME") + " : " + model.getService_name());

            // The duration line joins the number with a label that getArrayItem looks up from the
            // contract interval; if that throws, the exception is logged and the rest of the row
            // still binds.
            try {
                siteHolder.getBinding().tvDuration.setText(
                        AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_DURATION") + " : " + model.getCustomer_contract_duration() + " " + AssistUtils2.Companion.getArrayItem(getContext(), model.getCustomer_contract_interval())
                );
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
            siteHolder.getBinding().tvName.setText(model.getCusotomer_name());
            siteHolder.getBinding().tvLocation.setText(model.getLocation_name());
            try {
                // Status text and colour come from the site status lookup keyed by
                // KEY_SITE_USER_STATUS_LABEL; Color.parseColor throws on a malformed colour
                // string, which lands in the catch below.
                siteHolder.getBinding().txtSiteStatus.setText(AssistUtils2.Companion.getLookupName(getContext(), model.getSite_status(), SessionPrefs.KEY_SITE_USER_STATUS_LABEL));
                siteHolder.getBinding().txtSiteStatus.setTextColor(Color.parseColor(AssistUtils2.Companion.getLookupColor(getContext(), model.getSite_status(), SessionPrefs.KEY_SITE_USER_STATUS_LABEL)));
                siteHolder.getBinding().tvStatusText.setBackgroundColor(Color.parseColor(AssistUtils2.Companion.getLookupColor(getContext(), model.getSite_status(), SessionPrefs.KEY_SITE_USER_STATUS_LABEL)));

                // Both branches set visibility because rows are recycled: status 1 shows the
                // assignee icon and any other status must hide an icon left by a previous item.
                if (model.getSite_status() == 1) {
                    siteHolder.getBinding().imgAssignee.setVisibility(View.VISIBLE);
                } else {
                    siteHolder.getBinding().imgAssignee.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }

            // Both fields below are filled from the assigned date. That value, in
            // yyyy-MM-dd HH:mm:ss form, is shown as dd-MMM-yyyy in one field and as 12-hour
            // hh:mm a in the other.
            siteHolder.getBinding().tvDate.setText("");
            siteHolder.getBinding().tvTime.setText("");
            // The texts were cleared just above so a recycled row never keeps an earlier item's
            // date; with a null or empty date they stay blank and the else branch also strips the
            // date and clock icons.
            if (model.getSite_assigned_date() != null && model.getSite_assigned_date().length() > 0) {

                try {
                    siteHolder.getBinding().tvDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black_24dp, 0, 0, 0);
                    siteHolder.getBinding().tvDate.setText(AssistUtils2.Companion.convertDateFormat(model.getSite_assigned_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
                    siteHolder.getBinding().tvTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_schedule_time, 0, 0, 0);
                    siteHolder.getBinding().tvTime.setText(AssistUtils2.Companion.convertDateFormat(model.getSite_assigned_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }

            } else {
                siteHolder.getBinding().tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                siteHolder.getBinding().tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        } else {
            ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
        }
    }

    public final void updateItems(ArrayList<SiteInsModel> list) {
        // The diff is computed before the list is cleared because the callback compares the old
        // contents with the new ones; dispatching afterwards makes the reported changes match the
        // refilled list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SiteInsDiffCallback(this.items, list));
        items.clear();
        items.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the context for later binds, which read labels and colours through getContext.
        setContext(parent.getContext());
        // Only type 1 builds a card; every other value, in practice 0, falls through to a progress
        // row.
        if (viewType == siteViewType) {
            ListItemSiteinsBinding ticketListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.siteins_list_item, parent, false);
            return new SiteInsViewHolder(ticketListItemBinding, onItemClickListener);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            return new ProgressViewHolder(v);
        }

    }

    public final class SiteInsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ListItemSiteinsBinding binding;
        private final OnItemClickListener listener;

        public SiteInsViewHolder(ListItemSiteinsBinding binding, OnItemClickListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            // Icons and listeners are set once per holder, not per bind; all three views share
            // this holder's onClick, so the listener tells them apart by the view it receives.
            binding.ivCallCustomer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick_grey, 0, 0, 0);
            binding.ivCallInspector.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_mild_red, 0, 0, 0);
            binding.cardSpareRequest.setOnClickListener(this);
            binding.ivCallCustomer.setOnClickListener(this);
            binding.ivCallInspector.setOnClickListener(this);
        }

        public final ListItemSiteinsBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View p0) {
            // The item is looked up by its position in the adapter data.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // getItems reads the outer adapter's list, so the record passed on is whatever
            // currently sits at the clicked position.
            listener.onItemClick(getItems().get(position), p0);
        }
    }
}
