/*
 * Shows a ticket's spare-part requests, with image, name, request id, quantity, costs, date,
 * requester, status and any rejection note, plus an approve or reject choice. onCreateViewHolder
 * loads the localized labels and currency name that onBindViewHolder formats into each row.
 * Choosing approve marks the item at once. Choosing reject opens CancelDialogFragment and marks
 * the item only after a reason is submitted. Both paths redraw the row and report areAllSelected
 * to OnCheckedChangeListener. The isBinding flag stops the radio changes made while rows are bound
 * from being taken as user choices.
 */
package ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AvatarOptionsBinding;

import com.symera.telranex.feature.ticket.model.SparePartsModell;
import com.symera.maplesupport.R;

import app.assist.text.LookupKeys;
import app.assist.text.SessionPrefs;

import database.LookupLabels;

import app.appointment.CancelDialogFragment;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;

import app.image.ImageUtil;

import java.util.ArrayList;

/*----------------------Parts Description(START)------------------------------------
1. RecyclerView for spare parts listing of tickets

----------------------Parts Description(END)------------------------------------*/

public final class SparePartsAdapter extends RecyclerView.Adapter<SparePartsAdapter.SparePartsViewHolder> {
    // Set while a row is being bound so radio changes made there are ignored
    private boolean isBinding;
    /**
     * Called directly, with no null check, after each approve or submitted reject, so the screen
     * must set it before the user can choose.
     */
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Called directly from row taps, so it must be set before rows can be tapped.
     */
    private OnItemClickListener onItemClickListener;
    private final Activity context;
    private final FragmentManager childFragmentManager;
    /**
     * The label fields start empty and are filled in onCreateViewHolder, which always runs before
     * a holder is first bound.
     */
    private String requestIdLabel;
    private String dateLabel;
    private String quantityLabel;
    private String costLabel;
    private String currencyLabel;
    private String unitCostLabel;
    /**
     * Replaced by setItems. Selection and reject reasons are written straight into these models.
     */
    private ArrayList<SparePartsModell> items;

    public SparePartsAdapter(Activity context, ArrayList<SparePartsModell> items, FragmentManager childFragmentManager) {
        super();
        this.context = context;
        this.childFragmentManager = childFragmentManager;
        requestIdLabel = "";
        dateLabel = "";
        quantityLabel = "";
        costLabel = "";
        currencyLabel = "";
        unitCostLabel = "";
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnCheckedChangeListener {
        void onSelectionChanged(boolean allSelected);
    }

    public final class SparePartsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AvatarOptionsBinding binding;

        public SparePartsViewHolder(AvatarOptionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // A tap anywhere on the row goes to the item listener with the row's position.
            itemView.setOnClickListener(this);

            // The first choice reads Approve for users who can approve parts and Acknowledge for
            // everyone else; the second always reads Reject.
            if (TicketHelper.Companion.canApproveParts(context))
                binding.maleOption.setText(
                        AssistUtils.Companion.getLocalizedString(context, "ASSIST_APPROVE"));
            else
                binding.maleOption.setText(
                        AssistUtils.Companion.getLocalizedString(context, "ASSIST_ACKNOWLEDGE"));

            binding.femaleOption.setText(AssistUtils.Companion.getLocalizedString(context, "ASSIST_REJECT"));

            // One listener per holder. It reads the row's current position when it fires, so it
            // stays correct as the holder is reused for other items.
            binding.genderGroup.setOnCheckedChangeListener((group, checkedId) -> {
                if (!isBinding) {
                    // Approve clears any earlier reject reason, sets the selection to 1, redraws
                    // the row and reports the new all-selected state.
                    if (checkedId == R.id.rb_approve) {
                        items.get(getLayoutPosition()).setReject_reason("");
                        items.get(getLayoutPosition()).setSelected(1);
                        notifyItemChanged(getLayoutPosition());
                        onCheckedChangeListener.onSelectionChanged(areAllSelected());
                    } else if (checkedId == R.id.rb_reject) {
                        // Reject does not change the model here; the item is marked 0 only when a
                        // reason is submitted in the dialog.
                        showRejectDialog(getLayoutPosition());
                    }
                }
            });
        }

        public final AvatarOptionsBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View v) {

            // Reports only the position; the listener looks up the item itself.
            onItemClickListener.onItemClick(getLayoutPosition());

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids follow rows, not parts.
        return position;
    }

    @Override
    public void onBindViewHolder(SparePartsViewHolder holder, int position) {
        // Raised for the whole bind because the checks set below fire the radio group listener,
        // which would otherwise count them as user choices.
        isBinding = true;

        SparePartsModell item = items.get(position);
        ImageUtil.loadImage(
                context,
                item.getEquipment_spareparts_image(),
                holder.getBinding().avatarView
        );

        holder.getBinding().zipLabel.setText(item.getSpareparts_name());
        holder.getBinding().stateLabel.setText(
                String.format(
                        context.getResources().getString(R.string.details_concat),
                        requestIdLabel,
                        item.getSpareparts_request_id()
                ));

        // The requested quantity is shown with no decimals, so 2.0 appears as 2.
        holder.getBinding().phoneLabel.setText(String.format(
                context.getResources().getString(R.string.details_concat),
                quantityLabel,
                String.format("%.0f", Double.valueOf(item.getRequested_quantity()))
        ));

        holder.getBinding().hintLabel.setText(
                String.format(
                        context.getResources().getString(R.string.details_concat),
                        unitCostLabel,
                        Double.valueOf(item.getPer_unit_cost())
                ));

        holder.getBinding().cityLabel.setText(String.format(
                context.getResources().getString(R.string.details_concat),
                dateLabel,
                AssistUtils2.Companion.convertDateFormat(
                        item.getSpareparts_requested_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"
                )
        ));

        holder.getBinding().noteLabel.setText(
                String.format(
                        context.getResources().getString(R.string.details_concat),
                        costLabel,
                        currencyLabel + " " + item.getTotal_cost()
                ));

        // Status 1 reads as Replaced by, any other status as Requested by, followed by " : " and
        // the engineer's name.
        holder.getBinding().addressLabel.setText(new StringBuilder()
                .append(item.getSpareparts_request_status() == 1
                        ? AssistUtils.Companion.getLocalizedString(context, "ASSIST_REPLACED_BY")
                        : AssistUtils.Companion.getLocalizedString(context, "ASSIST_REQUESTED_BY"))
                .append(" : ")
                .append(item.getServiceengineername())
                .toString());

        holder.getBinding().countryLabel.setText(LookupLabels.getLookUpLabel(
                context,
                LookupKeys.Companion.getStatusLookupKey(),
                String.valueOf(item.getSpareparts_request_status())
        ));

        // The owner label is hidden only when consume is exactly -1; a null consume still shows
        // the label.
        Integer consume = item.getConsume();
        if (consume == null || consume.intValue() != -1) {
            holder.getBinding().nameLabel.setVisibility(View.VISIBLE);
            holder.getBinding().nameLabel.setText(
                    TicketHelper.Companion.getOwnerTypeLabel(context, item.getConsume()));

        } else
            holder.getBinding().nameLabel.setVisibility(View.GONE);

        // -1 leaves both choices unchecked, 0 checks the reject option and 1 checks the first
        // option. Any other value leaves the recycled row's previous check in place.
        switch (item.isSelected()) {
            case -1:
                holder.getBinding().genderGroup.clearCheck();
                break;
            case 0:
                holder.getBinding().femaleOption.setChecked(true);
                break;
            case 1:
                holder.getBinding().maleOption.setChecked(true);
                break;
        }

        // The choice shows for status 3 when the user can acknowledge, or for status 3 or 4 when
        // the user can approve. For example, status 4 with only acknowledge rights hides it along
        // with the separator.
        if ((item.getSpareparts_request_status() == 3 &&
                TicketHelper.Companion.canAcknowledgeParts(context)) ||
                ((item.getSpareparts_request_status() == 4 ||
                        item.getSpareparts_request_status() == 3) &&
                        TicketHelper.Companion.canApproveParts(context))
        ) {
            holder.getBinding().genderGroup.setVisibility(View.VISIBLE);
            holder.getBinding().bottomSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().genderGroup.setVisibility(View.GONE);
            holder.getBinding().bottomSeparator.setVisibility(View.GONE);
        }

        // The rejected-comments line shows only when dashIfEmpty gives something other than "--"
        // for the reason; otherwise it is hidden so a recycled row does not keep an old note.
        if (!"--".equals(AssistUtils2.Companion.dashIfEmpty(item.getReject_reason()))) {
            holder.getBinding().emailLabel.setVisibility(View.VISIBLE);
            holder.getBinding().emailLabel.setText(String.format(
                    context.getResources().getString(R.string.details_concat),
                    AssistUtils.Companion.getLocalizedString(context, "ASSIST_REJECTED_COMMENTS"),
                    item.getReject_reason()
            ));
        } else
            holder.getBinding().emailLabel.setVisibility(View.GONE);

        // Lowered only after every programmatic check is done, so later taps reach the listener
        // again.
        isBinding = false;
    }

    @Override
    public SparePartsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The currency name comes from the currency id stored in the session. It and the labels
        // below are looked up again each time a holder is created.
        currencyLabel = LookupLabels.getLookUpLabel(
                context,
                LookupKeys.Companion.getCurrencyLookupKey(),
                String.valueOf(new SessionPrefs(context).getCurrencyId())
        );

        requestIdLabel = AssistUtils.Companion.getLocalizedString(context, "ASSIST_REQUEST_ID");
        dateLabel = AssistUtils.Companion.getLocalizedString(context, "ASSIST_DATE");
        quantityLabel = AssistUtils.Companion.getLocalizedString(context, "ASSIST_QUANTITY");
        costLabel = AssistUtils.Companion.getLocalizedString(context, "ASSIST_COST");
        unitCostLabel = AssistUtils.Companion.getLocalizedString(context, "ASSIST_UNIT_COST");

        AvatarOptionsBinding itemView = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.spare_parts_list_item,
                parent, false
        );

        return new SparePartsViewHolder(itemView);
    }

    /**
     * Returns false only when some item is rejected (0). Items still unset (-1) or approved (1)
     * pass, so [1, -1, 1] gives true and [1, 0] gives false.
     */
    private boolean areAllSelected() {

        for (SparePartsModell it : items) {
            if (it.isSelected() == 0)
                return false;
        }

        return true;
    }

    public final void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The position is fixed when the dialog opens and is used again when the reason comes back.
     */
    public final void showRejectDialog(int position) {
        new CancelDialogFragment(new CancelDialogFragment.DialogCloseListener() {
            @Override
            public void onReasonSubmitted(int id, String reason) {
                items.get(position).setReject_reason(reason);
                items.get(position).setSelected(0);

                // Redrawing the row checks the reject option and shows the reason; isBinding keeps
                // that redraw from reopening the dialog.
                notifyItemChanged(position);

                onCheckedChangeListener.onSelectionChanged(areAllSelected());
            }

        }).newInstance(9)
                .show(childFragmentManager, "");

    }

    /**
     * Swaps in the new list by reference and redraws every row.
     */
    public final void setItems(ArrayList<SparePartsModell> list) {
        items = list;
        notifyDataSetChanged();
    }

}
