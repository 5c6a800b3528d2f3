/*
 * Adapts a list of ticket solution models into form rows in a RecyclerView, one row per model,
 * each showing an engineer name and four text fields. Binding copies each model's strings into the
 * fields and enables the fields only when the adapter is editable. Four text watchers per row copy
 * user edits back into the model at the row's layout position. A shared flag, raised for the whole
 * of each bind, keeps the watchers from writing programmatic text back. The adapter keeps the list
 * reference it was given, so edits change the caller's models directly.
 */
package ticket.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;
import app.databinding.ProblemFormBindingBase;

import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.feature.ticket.model.TicketSolutionsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

public final class TicketSolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The parent's context, captured in onCreateViewHolder just before each holder is built; the
     * holder constructor reads it to load localized hints, so it must be set first.
     */
    private Context context;
    /**
     * Whether the four text fields accept input; it is applied to every row on bind, and changing
     * it through setEditable rebinds all rows.
     */
    private boolean editable;
    // Set while binding so the text watchers ignore text set programmatically.
    private boolean bindingInProgress;
    /**
     * The backing models, held as given rather than copied, and indexed by adapter position both
     * in binding and in the text watchers.
     */
    private ArrayList<TicketSolutionsModel> ticketSolutions;
    /**
     * Handed to every holder; the holder's onClick forwards the layout position and the clicked
     * view to it.
     */
    private final TicketSolutionAdapter.OnItemClickListener listener;

    public TicketSolutionAdapter(ArrayList<TicketSolutionsModel> ticketSolutionList, TicketSolutionAdapter.OnItemClickListener onItemClickListener) {
        ticketSolutions = ticketSolutionList;
        listener = onItemClickListener;
    }

    /**
     * Read by the holders' text watchers; it is true only while onBindViewHolder is running.
     */
    public final boolean isBindingInProgress() {
        return bindingInProgress;
    }

    /**
     * Stores the flag and calls notifyDataSetChanged, so every visible row rebinds and its fields'
     * enabled state follows the new value.
     */
    public final void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ticketSolutions.size();
    }

    /**
     * Returns the position itself, so every row has its own view type. RecyclerView reuses a
     * holder only for a row of the same type, which here means the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must be set before any setText below, so the watchers skip these programmatic changes.
        // Otherwise each bind would write back into the model.
        bindingInProgress = true;
        // Only a SolutionViewHolder is filled, but the flag is still cleared afterwards. Text is
        // set first, then each cursor is moved to the end of its text, using 0 for a null value;
        // for example, a 12-character root cause puts the cursor at 12. Finally, the four fields
        // are enabled or disabled together from editable.
        if (holder instanceof SolutionViewHolder) {
            ((SolutionViewHolder) holder).getBinding().tvEngineerName.setText(ticketSolutions.get(position).getName());
            ((SolutionViewHolder) holder).getBinding().etCompletionNotes.setText(ticketSolutions.get(position).getCompletion_notes());
            ((SolutionViewHolder) holder).getBinding().etProblem.setText(ticketSolutions.get(position).getTicket_problems());
            ((SolutionViewHolder) holder).getBinding().etRootCause.setText(ticketSolutions.get(position).getTicket_rootcase());
            ((SolutionViewHolder) holder).getBinding().etSolution.setText(ticketSolutions.get(position).getTicket_solution());
            ((SolutionViewHolder) holder).getBinding().etCompletionNotes.setSelection(ticketSolutions.get(position).getCompletion_notes() == null ? 0 : ticketSolutions.get(position).getCompletion_notes().length());
            ((SolutionViewHolder) holder).getBinding().etProblem.setSelection(ticketSolutions.get(position).getTicket_problems() ==null ? 0 : ticketSolutions.get(position).getTicket_problems().length());
            ((SolutionViewHolder) holder).getBinding().etRootCause.setSelection(ticketSolutions.get(position).getTicket_rootcase()==null ? 0 :ticketSolutions.get(position).getTicket_rootcase().length());
            ((SolutionViewHolder) holder).getBinding().etSolution.setSelection(ticketSolutions.get(position).getTicket_solution()==null ? 0 : ticketSolutions.get(position).getTicket_solution().length());
            ((SolutionViewHolder) holder).getBinding().etCompletionNotes.setEnabled(editable);
            ((SolutionViewHolder) holder).getBinding().etProblem.setEnabled(editable);
            ((SolutionViewHolder) holder).getBinding().etRootCause.setEnabled(editable);
            ((SolutionViewHolder) holder).getBinding().etSolution.setEnabled(editable);
        }
        // Cleared after the last setText, so later keystrokes reach the model again.
        bindingInProgress = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved before the holder is constructed, because the SolutionViewHolder constructor reads
        // this field for its hint strings.
        context = parent.getContext();
        // Inflates the row through data binding and casts the result to the generated binding
        // type; the view is not attached to the parent here, because RecyclerView attaches it
        // itself.
        ProblemFormBindingBase binding = (ProblemFormBindingBase) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.technician_solution_list_item, parent, false);
        return new TicketSolutionAdapter.SolutionViewHolder(binding, this.listener);
    }

    /**
     * Callback for row clicks, receiving the holder's layout position and the view that was
     * clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Holds a row's binding, sets the localized field hints once at construction, and installs one
     * text watcher per field that writes edits into the model.
     */
    public final class SolutionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ProblemFormBindingBase binding;
        private final OnItemClickListener listener;


        public SolutionViewHolder(ProblemFormBindingBase ticketSolutionListItemBinding, TicketSolutionAdapter.OnItemClickListener listener) {
            super(ticketSolutionListItemBinding.getRoot());
            this.binding = ticketSolutionListItemBinding;

            this.listener = listener;
            // Hints are looked up by string key through AssistUtils with the adapter's current
            // context, so they are set once per holder rather than on every bind.
            TextInputLayout hintLayout = ticketSolutionListItemBinding.tilCompletionNotes;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            hintLayout.setHint(assistUtils.getLocalizedString(TicketSolutionAdapter.this.context, "ASSIST_COMPLETION_NOTES"));
            hintLayout = ticketSolutionListItemBinding.tilProblem;
            hintLayout.setHint(assistUtils.getLocalizedString(TicketSolutionAdapter.this.context, "ASSIST_PROBLEM"));
            hintLayout = ticketSolutionListItemBinding.tilRootCause;
            hintLayout.setHint(assistUtils.getLocalizedString(TicketSolutionAdapter.this.context, "ASSIST_ROOT_CAUSE"));
            hintLayout = ticketSolutionListItemBinding.tilSolution;
            hintLayout.setHint(assistUtils.getLocalizedString(TicketSolutionAdapter.this.context, "ASSIST_SOLUTION"));
            // Each watcher writes only its own field into the model at the holder's current layout
            // position. The row is not rebound, so the cursor and focus stay where the user types.
            ticketSolutionListItemBinding.etSolution.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Skips text pushed in by onBindViewHolder; otherwise it stores the whole new
                    // text as the solution of the model at the position this row shows now.
                    if (!TicketSolutionAdapter.this.isBindingInProgress()) {
                        TicketSolutionAdapter.this.ticketSolutions.get(SolutionViewHolder.this.getLayoutPosition()).setTicket_solution(s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            ticketSolutionListItemBinding.etRootCause.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (!TicketSolutionAdapter.this.isBindingInProgress()) {
                        // Same guard as the solution watcher, but this one writes the root cause.
                        TicketSolutionAdapter.this.ticketSolutions.get(SolutionViewHolder.this.getLayoutPosition()).setTicket_rootcase(s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            ticketSolutionListItemBinding.etProblem.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (!TicketSolutionAdapter.this.isBindingInProgress()) {
                        // Same guard as the solution watcher, but this one writes the problem
                        // text.
                        TicketSolutionAdapter.this.ticketSolutions.get(SolutionViewHolder.this.getLayoutPosition()).setTicket_problems(s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            ticketSolutionListItemBinding.etCompletionNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (!TicketSolutionAdapter.this.isBindingInProgress()) {
                        // Same guard as the solution watcher, but this one writes the completion
                        // notes.
                        TicketSolutionAdapter.this.ticketSolutions.get(SolutionViewHolder.this.getLayoutPosition()).setCompletion_notes(s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

        }


        /**
         * Exposes the generated binding so the adapter can fill this row's views.
         */
        public final ProblemFormBindingBase getBinding() {
            return binding;
        }

        @Override
        public void onClick(View p0) {
            // Reports the layout position at the time of the click, not the position the row had
            // when it was bound.
            listener.onItemClick(getLayoutPosition(), p0);
        }

    }
}
