/*
 * Backs a ticket list in a RecyclerView. A row with a non-empty ticket id gets the full ticket
 * layout, and a row with an empty id gets a progress layout that serves as a loading footer.
 * onCreateViewHolder stores the parent's Context, which getContext then supplies to
 * onBindViewHolder for string resources. Binding fills each SETicketsModel's labels, status
 * colour, badges and action panel. updateTickets replaces the list contents and animates the
 * change through DiffUtil, and each SETicketViewHolder routes taps to one OnSETicketClickListener
 * with the position, the tapped view and the model.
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
import app.databinding.SeTicketListItemBinding;

import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import app.diff.SETicketDiffCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class SETicketListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never assigned, so it keeps Java's default 0. getItemViewType returns it for footer rows,
     * and onCreateViewHolder treats any type other than ticketType as a footer.
     */
    private int progressType;
    /**
     * Always 1, so it differs from progressType's 0 and the two row kinds get separate view pools.
     */
    private final int ticketType;
    /**
     * Set on every onCreateViewHolder call from the parent view. It stays null until the first
     * holder is created, and getContext throws until then.
     */
    public Context context;
    /**
     * The caller's list object itself: updateTickets clears and refills it in place, so the
     * caller's list changes too.
     */
    private ArrayList<SETicketsModel> ticketsList;
    private final OnSETicketClickListener listener;

    public SETicketListAdapter(ArrayList<SETicketsModel> ticketsList, OnSETicketClickListener onItemClickListener) {
        super();
        this.ticketsList = ticketsList;
        this.listener = onItemClickListener;
        this.ticketType = 1;
    }

    /**
     * Kotlin's Intrinsics call throws UninitializedPropertyAccessException naming "context" when
     * no Context is set. Because that call throws, the return null after it is never reached.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    public final ArrayList<SETicketsModel> getTicketsList() {
        return this.ticketsList;
    }

    /**
     * Same object as getTicketsList; the holders' click handler reads through this getter.
     */
    public final ArrayList<SETicketsModel> getTickets() {
        return this.ticketsList;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.ticketsList.size();
    }

    /**
     * For example, an id of "" gives 0 and inflates the progress row. Any other id gives 1,
     * including a null id, since "".equals(null) is false.
     */
    @Override
    public int getItemViewType(int position) {
        // A row without a ticket id stands for the loading footer.
        return !"".equals(this.ticketsList.get(position).getTicket_id()) ? this.ticketType : this.progressType;
    }

    /**
     * The diff is calculated before the list is cleared, so it compares the old contents with the
     * new ones. Updates are dispatched after the swap, so the notified positions match what
     * getItemCount and getItemViewType now report. Passing the adapter's own list would leave it
     * empty, because clear runs before addAll.
     */
    public final void updateTickets(ArrayList<SETicketsModel> list) {
        SETicketDiffCallback diffCallback = new SETicketDiffCallback(this.ticketsList, list);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.ticketsList.clear();
        this.ticketsList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Chooses the badge from is_under_amc, with the isResolvedStatus check taking precedence over
     * isPrimaryStatus. The explicit GONE branch stops a recycled row from keeping the previous
     * ticket's badge.
     */
    private final void bindWarrantyIcon(SETicketViewHolder ticketViewHolder, SETicketsModel ticketsModel)
    {
        if (TicketHelper.Companion.isResolvedStatus(ticketsModel.is_under_amc()))
        {
            ticketViewHolder.getBinding().badgeImage.setImageResource(R.drawable.ic_warranty);
            ticketViewHolder.getBinding().badgeImage.setVisibility(View.VISIBLE);
        }
        else if (TicketHelper.Companion.isPrimaryStatus(ticketsModel.is_under_amc()))
        {
            ticketViewHolder.getBinding().badgeImage.setImageResource(R.drawable.ic_amc);
            ticketViewHolder.getBinding().badgeImage.setVisibility(View.VISIBLE);
        }
        else
        {
            ticketViewHolder.getBinding().badgeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Footer holders fail this check and are left unbound.
        if (holder instanceof SETicketViewHolder) {
            SETicketsModel ticketsModel = this.ticketsList.get(position);
            SETicketViewHolder ticketViewHolder = (SETicketViewHolder)holder;

            ticketViewHolder.getBinding().countryText.setText(ticketsModel.getDefect_type_text());

            // Inserts the ticket id into the request_no_concat string resource. This is the first
            // point where binding needs the Context stored by onCreateViewHolder.
            ticketViewHolder.getBinding().cityText.setText(String.format(this.getContext().getResources().getString(R.string.request_no_concat), new Object[]{ticketsModel.getTicket_id()}));

            ticketViewHolder.getBinding().departmentText.setText(ticketsModel.getTicket_status_text());

            ticketViewHolder.getBinding().zipText.setText(ticketsModel.getCompany_name());

            ticketViewHolder.getBinding().addressText.setText(ticketsModel.getAssigned_date_text());

            ticketViewHolder.getBinding().extraText.setText(ticketsModel.getAssigned_time_text());

            ticketViewHolder.getBinding().stateText.setText(ticketsModel.getRaisedby());

            // Only a non-empty status colour is applied. No "#" is prepended, so the value must
            // already be in a form Color.parseColor accepts, such as "#4CAF50". A rejected value
            // is logged and the divider and text keep their previous colours.
            if (!AssistUtils2.Companion.dashIfEmpty(ticketsModel.getTicket_status_color()).equals("--"))
            {
                try {
                    // The string is parsed once per target. If the first parse throws, neither the
                    // divider colour nor the text colour changes.
                    ticketViewHolder.getBinding().bottomDivider.setBackgroundColor(Color.parseColor(ticketsModel.getTicket_status_color()));

                    ticketViewHolder.getBinding().departmentText.setTextColor(Color.parseColor(ticketsModel.getTicket_status_color()));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }

            // External tickets hide the title label; other tickets show and fill it. Both branches
            // set visibility, so a recycled row is always reset.
            if (TicketHelper.Companion.isExternalTicket(ticketsModel.getTicket_type()))
            {
                ticketViewHolder.getBinding().companyText.setVisibility(View.GONE);
            }
            else{
                ticketViewHolder.getBinding().companyText.setVisibility(View.VISIBLE);
                ticketViewHolder.getBinding().companyText.setText(ticketsModel.getTicket_title_text());
            }

            // The avatar image appears only when isNewAndActive accepts the overdue flag together
            // with the status.
            if (TicketHelper.Companion.isNewAndActive(ticketsModel.getTicket_overdue(), ticketsModel.getTicket_status()))
            {
                ticketViewHolder.getBinding().avatarImage.setVisibility(View.VISIBLE);
            }
            else
            {
                ticketViewHolder.getBinding().avatarImage.setVisibility(View.GONE);
            }

            bindWarrantyIcon(ticketViewHolder,ticketsModel);

            // Status 2 and statuses 3 to 11 show different actions; any other status hides the panel.
            if (ticketsModel.getService_engineer_ticket_status() == 2)
            {
                // Both visible branches set all four child labels, so no label visibility carries
                // over from a recycled row. The last branch hides only the panel and leaves its
                // children as they were. For example, status 2 shows name and email. Status 5
                // shows role, and also phone when the ticket is not external. Status 12 hides the
                // whole panel.
                ticketViewHolder.getBinding().firstPanel.setVisibility(View.VISIBLE);
                ticketViewHolder.getBinding().nameText.setVisibility(View.VISIBLE);
                ticketViewHolder.getBinding().emailText.setVisibility(View.VISIBLE);
                ticketViewHolder.getBinding().phoneText.setVisibility(View.GONE);
                ticketViewHolder.getBinding().roleText.setVisibility(View.GONE);

            }
            else if (ticketsModel.getService_engineer_ticket_status() >= 3 && ticketsModel.getService_engineer_ticket_status() <= 11)
            {
                ticketViewHolder.getBinding().firstPanel.setVisibility(View.VISIBLE);
                ticketViewHolder.getBinding().nameText.setVisibility(View.GONE);
                ticketViewHolder.getBinding().emailText.setVisibility(View.GONE);
                ticketViewHolder.getBinding().roleText.setVisibility(View.VISIBLE);
                // Within statuses 3 to 11, the phone label follows the same external-ticket rule
                // as the title label above.
                if (TicketHelper.Companion.isExternalTicket(ticketsModel.getTicket_type()))
                {
                    ticketViewHolder.getBinding().phoneText.setVisibility(View.GONE);
                }
                else{
                    ticketViewHolder.getBinding().phoneText.setVisibility(View.VISIBLE);
                }


            }
            else
            {
                ticketViewHolder.getBinding().firstPanel.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Context context = parent.getContext();
        // The Context is replaced on every creation, so getContext always returns the latest
        // parent's Context.
        this.setContext(context);
        // Type 1 inflates the ticket row through data binding. Any other type, which in practice
        // is progressType's 0, inflates the plain progress row.
        if (viewType == this.ticketType) {
            SeTicketListItemBinding ticketListItemBinding = (SeTicketListItemBinding)DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.se_ticket_list_item, parent, false);
            OnSETicketClickListener clickListener = this.listener;
            SETicketViewHolder ticketViewHolder = new SETicketViewHolder(ticketListItemBinding, clickListener);
            viewHolder = ticketViewHolder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            ProgressViewHolder progressViewHolder = new ProgressViewHolder(v);
            viewHolder = progressViewHolder;
        }

        return viewHolder;
    }

    public interface OnSETicketClickListener {
        /**
         * Declared to throw JSONException, so callers such as SETicketViewHolder.onClick must
         * catch it.
         */
        void onItemClick(int position, View view, SETicketsModel ticket) throws JSONException;
    }

    /**
     * Registers itself as the click handler for the row root and five action labels, so one
     * onClick serves all six. The listener tells them apart by the view it is passed.
     */
    public final class SETicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SeTicketListItemBinding binding;
        private final OnSETicketClickListener listener;
        /**
         * Same object as itemView; only the constructor's findViewById lookups use it.
         */
        private View rootView;

        public final SeTicketListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition returns NO_POSITION (-1) when the row's adapter position is
            // unknown. The index error goes to handleException, as does a JSONException from the
            // listener.
            try {
                OnSETicketClickListener clickListener = this.listener;
                // The listener is not called when the lookup throws. Every exception, from the
                // lookup or from the listener, is caught below and passed to
                // AssistUtils.logException, so none propagates out of the click.
                int position = this.getAdapterPosition();
                SETicketsModel ticket = SETicketListAdapter.this.getTickets().get(position);
                clickListener.onItemClick(position, view, ticket);
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
        }

        public SETicketViewHolder(SeTicketListItemBinding ticketListItemBinding, OnSETicketClickListener listener) {
            super(ticketListItemBinding.getRoot());
            this.binding = ticketListItemBinding;
            this.listener = listener;
            // Each lookup below requires the inflated layout to contain that id with the cast
            // type. A missing id yields null, and the next call on it throws NullPointerException.
            this.rootView = this.itemView;
            // The row's views the list fragment's onItemClick tells apart by id.
            TextViewFont tvCreatedTime = (TextViewFont)this.rootView.findViewById(R.id.txt_assigned_date);
            // Sets only a left-side icon at its intrinsic size; the zeros leave the top, right and
            // bottom empty.
            tvCreatedTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ticket_calendar, 0, 0, 0);
            TextViewFont tvStatusTime = (TextViewFont)this.rootView.findViewById(R.id.tv_label_track);
            tvStatusTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ticket_track, 0, 0, 0);
            TextViewFont tvFeedback = (TextViewFont)this.rootView.findViewById(R.id.tv_label_accept);
            tvFeedback.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick_grey, 0, 0, 0);
            TextViewFont tvCall = (TextViewFont)this.rootView.findViewById(R.id.tv_label_call);
            tvCall.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tickets_call, 0, 0, 0);
            TextViewFont tvSupport = (TextViewFont)this.rootView.findViewById(R.id.tv_label_solution_bank);
            tvSupport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.se_ic_tech_support, 0, 0, 0);
            TextViewFont tvClose = (TextViewFont)this.rootView.findViewById(R.id.tv_label_reject);
            tvClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_mild_red, 0, 0, 0);
            LinearLayout layoutRoot = (LinearLayout)this.rootView.findViewById(R.id.cv_parent);
            // The assigned-date label gets an icon but no click handler; the root and the other
            // five labels all forward to onClick.
            layoutRoot.setOnClickListener(this);
            tvFeedback.setOnClickListener(this);
            tvClose.setOnClickListener(this);
            tvStatusTime.setOnClickListener(this);
            tvCall.setOnClickListener(this);
            tvSupport.setOnClickListener(this);
        }
    }
}
