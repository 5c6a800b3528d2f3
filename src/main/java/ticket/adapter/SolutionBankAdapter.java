/*
 * Shows solution bank entries as cards, with a spinner row for any entry whose id is empty, so a
 * screen can append a placeholder entry while the next page loads. getItemViewType picks the row
 * kind from the id, onCreateViewHolder builds a card or a ProgressViewHolder to match, and
 * onBindViewHolder fills cards with defect type, root cause and solution. Card taps pass the entry
 * from the current list to OnSolutionClickListener.
 */
package ticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardListBinding;

import app.adapter.ProgressViewHolder;

import com.symera.telranex.feature.ticket.model.SolutionBankModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

/*----------------------Parts Description(START)------------------------------------
1. RecyclerView adapter to display a list of solution bank entries.
----------------------Parts Description(END)------------------------------------*/

public final class SolutionBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type 0 marks the loading row; itemViewType, set to 1 in the constructor, marks a
     * solution card.
     */
    private int loadingViewType = 0;
    private ArrayList<SolutionBankModel> list;
    private final OnSolutionClickListener onItemClickListener;
    private final int itemViewType;

    public SolutionBankAdapter(ArrayList<SolutionBankModel> list, OnSolutionClickListener onItemClickListener) {
        super();
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.itemViewType = 1;
    }

    public interface OnSolutionClickListener {
        void onSolutionClick(SolutionBankModel workOrderModel, View v);
    }

    /** Shows list: the screen passes every page loaded so far. */
    public final void updateList(ArrayList<SolutionBankModel> list) {
        // Replaces the held reference, so later changes made by the screen to that list show up
        // after the next notify.
        this.list = list;
        notifyDataSetChanged();
    }

    public final ArrayList<SolutionBankModel> getList() {
        return list;
    }

    public final void setContext(Context context) {
        // The context is not kept by this adapter.
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for symmetry with the other adapters; the call has no effect here.
        setContext(parent.getContext());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any type other than itemViewType, which in practice is the loading type 0, gets the
        // progress row.
        if (viewType == itemViewType) {
            CardListBinding ticketListItemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.se_solution_bank_list_item, parent, false
            );
            return new SolutionViewHolder(ticketListItemBinding, onItemClickListener);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_list_item, parent, false);
            return new ProgressViewHolder(v);
        }
    }

    public final class SolutionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CardListBinding taskListItemBinding;
        private final OnSolutionClickListener listener;

        public SolutionViewHolder(CardListBinding taskListItemBinding, OnSolutionClickListener listener) {
            super(taskListItemBinding.getRoot());
            this.taskListItemBinding = taskListItemBinding;
            this.listener = listener;
            taskListItemBinding.card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Looks up the entry in the list held at tap time, by the row's on-screen position, so
            // it matches the list after updateList or updateSolutions.
            listener.onSolutionClick(
                    getList().get(getLayoutPosition()),
                    v
            );
        }

        public final CardListBinding getBinding() {
            return taskListItemBinding;
        }
    }

    /**
     * Unlike updateList, this keeps the held list object and copies the given entries into it
     * before a full redraw.
     */
    public final void updateSolutions(ArrayList<SolutionBankModel> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * For example, an entry whose id is the empty string gets type 0 and becomes a spinner row,
     * while an entry with any other id gets type 1 and becomes a card.
     */
    @Override
    public int getItemViewType(int position) {
        // Entries without an id are shown as the loading row
        return !"".equals(list.get(position).getId()) ? itemViewType : loadingViewType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Non-card holders come only from the loading branch of onCreateViewHolder, which is why
        // the else branch can cast to ProgressViewHolder.
        if (holder instanceof SolutionViewHolder) {
            SolutionBankModel item = list.get(position);
            SolutionViewHolder viewHolder = (SolutionViewHolder) holder;
            // Root cause goes in the value text, solution in the subtitle and defect type in the
            // title.
            viewHolder.getBinding().valueText.setText(item.getRootcase());
            viewHolder.getBinding().subtitleText.setText(item.getSolution());
            viewHolder.getBinding().titleText.setText(item.getDefect_type());
        } else {
            ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
        }
    }

}
