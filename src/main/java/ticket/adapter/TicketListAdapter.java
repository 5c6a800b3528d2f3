/*
 * Backs a ticket list in a RecyclerView. Rows with a non-empty ticket id use the ticket layout,
 * and empty-id rows use a progress layout shown as an indeterminate footer. onCreateViewHolder
 * stores the parent's Context, which binding then needs for string resources, the assigned icon
 * check and the feature check. Binding fills each TicketsModel's labels, a divider colour, a
 * status text colour and three helper-driven icons. updateTickets swaps the contents through
 * DiffUtil, and each TicketViewHolder forwards taps to one OnTicketClickListener with the
 * position, the view and the model.
 */
package ticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProgressViewHolder;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import app.databinding.IconRowBase;

import com.symera.telranex.feature.ticket.model.TicketsModel;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import app.diff.TicketDiffCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class TicketListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never assigned, so it stays 0, which is the type returned for footer rows.
     */
    private int progressType;
    private final int ticketType;
    /**
     * Null until the first onCreateViewHolder call; read through getContext, which throws while it
     * is null.
     */
    public Context context;
    /**
     * The caller's own list object; updateTickets clears and refills it in place.
     */
    private ArrayList<TicketsModel> ticketModelList;
    private final OnTicketClickListener onItemClickListener;

    /**
     * Checks isResolvedStatus before isPrimaryStatus on is_under_amc. The GONE branch hides the
     * badge, so a recycled row does not keep an old badge.
     */
    private void bindWarrantyIcon(TicketsModel ticketsModel, TicketViewHolder ticketViewHolder)
    {
        if (TicketHelper.Companion.isResolvedStatus(ticketsModel.is_under_amc()))
        {
            ticketViewHolder.getBinding().ivMenuss.setImageResource(R.drawable.ic_warranty);
            ticketViewHolder.getBinding().ivMenuss.setVisibility(View.VISIBLE);
        }
        else if (TicketHelper.Companion.isPrimaryStatus(ticketsModel.is_under_amc()))
        {
            ticketViewHolder.getBinding().ivMenuss.setImageResource(R.drawable.ic_amc);
            ticketViewHolder.getBinding().ivMenuss.setVisibility(View.VISIBLE);
        }
        else
        {
            ticketViewHolder.getBinding().ivMenuss.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the icon whenever isNewAndActive rejects the overdue flag and status, which also
     * resets recycled rows.
     */
    private void bindOverdueIcon(TicketsModel ticketsModel, TicketViewHolder ticketViewHolder)
    {
        if (TicketHelper.Companion.isNewAndActive(ticketsModel.getTicket_overdue(), ticketsModel.getTicket_status()))
        {
            ticketViewHolder.getBinding().ivMenu.setVisibility(View.VISIBLE);
        }
        else
        {
            ticketViewHolder.getBinding().ivMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Calls getContext, so it throws if no Context is set yet. When canEditTicket accepts the
     * counts and status, the icon is shown and startBlinkAnimation is called on every bind.
     * Otherwise the icon is hidden.
     */
    private void bindAssignedIcon(TicketsModel ticketsModel, TicketViewHolder ticketViewHolder)
    {
        if (TicketHelper.Companion.canEditTicket(getContext(), ticketsModel.getRejected_count(), ticketsModel.getRequest_support_count(), ticketsModel.getTicket_status()))
        {
            ticketViewHolder.getBinding().ivLogo2.setVisibility(View.VISIBLE);
            AssistUtils2.Companion.startBlinkAnimation(ticketViewHolder.getBinding().ivLogo2);
        }
        else
        {
            ticketViewHolder.getBinding().ivLogo2.setVisibility(View.GONE);
        }
    }

    public TicketListAdapter(ArrayList<TicketsModel> ticketModelList, OnTicketClickListener onItemClickListener) {
        super();
        this.ticketModelList = ticketModelList;
        this.onItemClickListener = onItemClickListener;
        this.ticketType = 1;
    }

    /**
     * Intrinsics' call throws UninitializedPropertyAccessException for a null Context, so the
     * return null after it is never reached.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    public final ArrayList<TicketsModel> getTicketModelList() {
        return this.ticketModelList;
    }

    /**
     * Same object as getTicketModelList; TicketViewHolder.onClick reads through this getter.
     */
    public final ArrayList<TicketsModel> getTickets() {
        return this.ticketModelList;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.ticketModelList.size();
    }

    /**
     * For example, a ticket id of "" yields type 0 and the progress row. Any other id, null
     * included, yields type 1 and a ticket row.
     */
    @Override
    public int getItemViewType(int position) {
        // A row without a ticket id stands for the loading footer.
        return !"".equals(this.ticketModelList.get(position).getTicket_id()) ? this.ticketType : this.progressType;
    }

    /**
     * Calculates the diff before clear so the old contents are still in place to compare. Updates
     * are dispatched after addAll so the notified positions match the new data. Passing the
     * adapter's own list empties it, because clear runs first.
     */
    public final void updateTickets(ArrayList<TicketsModel> list) {
        TicketDiffCallback diffCallback = new TicketDiffCallback(this.ticketModelList, list);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.ticketModelList.clear();
        this.ticketModelList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder failing this check was created in onCreateViewHolder's else branch, so the
        // ProgressViewHolder cast in the else below holds.
        if (holder instanceof TicketViewHolder) {
            TicketsModel ticketsModel = this.ticketModelList.get(position);
            TicketViewHolder ticketViewHolder = (TicketViewHolder)holder;
            ticketViewHolder.getBinding().tvLabel8.setText(ticketsModel.getDefect_type_text());

            if (TicketHelper.Companion.isExternalTicket(ticketsModel.getTicket_type()))
            {
                ticketViewHolder.getBinding().tvLabel6.setVisibility(View.GONE);
            }
            else{
                ticketViewHolder.getBinding().tvLabel6.setVisibility(View.VISIBLE);
                ticketViewHolder.getBinding().tvLabel6.setText(ticketsModel.getTicket_title_text());
            }

            ticketViewHolder.getBinding().tvLabel3.setText(ticketsModel.getCompany_name_text());
            ticketViewHolder.getBinding().tvLabel2.setText(ticketsModel.getAssigned_date_text());
            ticketViewHolder.getBinding().tvLabe9.setText(ticketsModel.getAssigned_time_text());
            ticketViewHolder.getBinding().tvLabel4.setText(ticketsModel.getRaised_by_text());
            // Inserts the request number into the asset_concat string resource, read through
            // getContext.
            ticketViewHolder.getBinding().tvLabel5.setText(String.format(this.getContext().getResources().getString(R.string.asset_concat), new Object[]{ticketsModel.getRequest_no_text()}));
            ticketViewHolder.getBinding().tvLabel7.setText(ticketsModel.getStatus_value_text());
            // The logo is hidden on every bind, whatever the ticket.
            ticketViewHolder.getBinding().ivLogo.setVisibility(View.GONE);
            // Prepends "#" to color_code, so a bare "4CAF50" parses as "#4CAF50". A code that
            // already starts with "#", or a null code, becomes "##4CAF50" or "#null" and throws.
            // That exception is logged, and the line keeps its previous colour.
            try {
                ((TicketViewHolder)holder).getBinding().vLine.setBackgroundColor(Color.parseColor("#" + ticketsModel.getColor_code()));
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }

            // Only a non-empty value is parsed. A value Color.parseColor rejects is logged and
            // the label keeps its previous colour.
            if (!AssistUtils2.Companion.dashIfEmpty(ticketsModel.getTicket_status_color_text()).equals("--"))
            {
                try {
                    // No "#" is added here, unlike the divider above, so this value must carry its
                    // own prefix.
                    ticketViewHolder.getBinding().tvLabel7.setTextColor(Color.parseColor(ticketsModel.getTicket_status_color_text()));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }

            bindAssignedIcon(ticketsModel,ticketViewHolder);
            bindOverdueIcon(ticketsModel,ticketViewHolder);
            bindWarrantyIcon(ticketsModel,ticketViewHolder);

            // isFeatureEnabled takes only the Context, not the ticket, so tvLabel gets the same
            // visibility on every row.
            if (TicketHelper.Companion.isFeatureEnabled(this.getContext()))
            {
                ticketViewHolder.getBinding().tvLabel.setVisibility(View.VISIBLE);
            }
            else
            {
                ticketViewHolder.getBinding().tvLabel.setVisibility(View.GONE);
            }

            // llEventDate is shown only for statuses that isNotPendingStatus accepts, and hidden
            // otherwise so recycled rows are reset.
            if (TicketHelper.Companion.isNotPendingStatus(ticketsModel.getTicket_status()))
            {
                ticketViewHolder.getBinding().llEventDate.setVisibility(View.VISIBLE);
            }
            else{
                ticketViewHolder.getBinding().llEventDate.setVisibility(View.GONE);
            }

        } else {
            ((ProgressViewHolder)holder).getProgressBar().setIndeterminate(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        IconRowBase ticketListItemBinding;
        RecyclerView.ViewHolder viewHolder;
        Context context = parent.getContext();
        // Refreshed on every creation; binding relies on it, because onBindViewHolder only runs on
        // holders made here.
        this.setContext(context);
        // Type 1 inflates the ticket row through data binding; any other type, in practice 0,
        // inflates the progress row.
        if (viewType == this.ticketType) {
            ticketListItemBinding = (IconRowBase)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tickets_list_item, parent, false);

            OnTicketClickListener onTicketClickListener = this.onItemClickListener;
            TicketViewHolder ticketViewHolder = new TicketViewHolder(ticketListItemBinding, onTicketClickListener);
            viewHolder = ticketViewHolder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);

            ProgressViewHolder progressViewHolder = new ProgressViewHolder(v);

            viewHolder = progressViewHolder;
        }

        return viewHolder;

    }

    /**
     * One instance handles clicks for its row root and three action labels, passing the tapped
     * view so the listener can tell them apart.
     */
    public final class TicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final IconRowBase binding;
        private final OnTicketClickListener listener;
        private View rootView;

        public final IconRowBase getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) when the row's adapter position is
            // unknown. The resulting index error goes to handleException, as does a JSONException
            // from the listener, so a click never propagates an exception.
            try {
                OnTicketClickListener clickListener = this.listener;
                // If the lookup throws, the listener is skipped. Any exception from the lookup or
                // the listener lands in the catch below and is logged rather than rethrown.
                int position = this.getAdapterPosition();
                TicketsModel ticket = TicketListAdapter.this.getTickets().get(position);
                clickListener.onItemClick(position, view, ticket);
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }

        }

        public TicketViewHolder(IconRowBase ticketListItemBinding, OnTicketClickListener listener) {
            super(ticketListItemBinding.getRoot());
            this.binding = ticketListItemBinding;
            this.listener = listener;
            this.rootView = this.itemView;
            // The row's views the list fragment's onItemClick tells apart by id.
            TextViewFont tvCreatedTime = (TextViewFont)this.rootView.findViewById(R.id.txt_assigned_date);
            // Left-side icon at intrinsic size; the zeros leave the top, right and bottom sides
            // without a drawable.
            tvCreatedTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ticket_calendar, 0, 0, 0);
            TextViewFont tvStatusTime = (TextViewFont)this.rootView.findViewById(R.id.tv_label_track);
            tvStatusTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_map, 0, 0, 0);
            TextViewFont tvComments = (TextViewFont)this.rootView.findViewById(R.id.tv_label_comments);
            tvComments.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tickets_comments, 0, 0, 0);
            TextViewFont tvCall = (TextViewFont)this.rootView.findViewById(R.id.tv_label_call);
            tvCall.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_call, 0, 0, 0);
            LinearLayout layoutRoot = (LinearLayout)this.rootView.findViewById(R.id.cv_parent);
            // The root and the call, track and comments labels forward to onClick; the
            // assigned-date label only gets an icon.
            layoutRoot.setOnClickListener(this);
            tvCall.setOnClickListener(this);
            tvStatusTime.setOnClickListener(this);
            tvComments.setOnClickListener(this);
        }
    }

    public interface OnTicketClickListener {
        /**
         * Declared to throw JSONException, which is why TicketViewHolder.onClick wraps the call in
         * a try block.
         */
        void onItemClick(int position, View view, TicketsModel ticket) throws JSONException;
    }
}
