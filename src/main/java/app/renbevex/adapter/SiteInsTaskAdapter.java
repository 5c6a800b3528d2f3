/*
 * Lists the tasks of one SiteInsDetailModel, one row per entry in its service_task list. Each row
 * shows the task name and its per-frequency price; when the model's is_service_based_on is 1 the
 * price, task and UOM layouts are hidden, otherwise the unit, quantity and total price are shown
 * as well. The checklist icon on a row opens SiteInsServiceTaskItemsActivity with the whole model,
 * the editable flag and that row's position as extras.
 */
package app.renbevex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;
import app.databinding.ChecklistBaseBinding;

import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.telranex.feature.renbevex.activity.SiteInsServiceTaskItemsActivity;
import com.symera.telranex.feature.renbevex.model.SiteInsDetailModel;
import com.symera.maplesupport.R;

import java.util.Objects;

public final class SiteInsTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Rows read its service_task list and its is_service_based_on flag, and the whole object is
     * sent to the activity started from a row.
     */
    private SiteInsDetailModel detailModel;
    private TaskItemClickListener listener;

    public Context context;
    private boolean editable;

    public SiteInsTaskAdapter(SiteInsDetailModel amcList, boolean editable, int position, TaskItemClickListener onItemClickListener) {
        this.detailModel = amcList;
        this.editable = editable;
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count follows service_task's size each time RecyclerView asks.
        return detailModel.getService_task().size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Kept for the label lookups in onBindViewHolder and for starting the activity from a
        // row's click.
        setContext(parent.getContext());
        ChecklistBaseBinding ticketListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.amc_service_task_listitem, parent, false);
        return new TaskViewHolder(ticketListItemBinding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TaskViewHolder) {
            AmcQuoteServiceTaskModel amcQuoteServiceTaskModel = detailModel.getService_task().get(position);
            TaskViewHolder viewHolder = (TaskViewHolder) holder;
            viewHolder.getBinding().priceText.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_TASK_NAME") + " : " + amcQuoteServiceTaskModel.getService_task_name());
            viewHolder.getBinding().uomText.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_PRICE_QUANTITY"));

            // An empty price counts as 0. Otherwise the text is parsed as a double, and a non-zero
            // price is shown as stored, so "12.75" stays 12.75.
            double perFrequency = Objects.equals(amcQuoteServiceTaskModel.getPer_frequency_price(), "") ? 0.0 : Double.parseDouble(amcQuoteServiceTaskModel.getPer_frequency_price());
            viewHolder.getBinding().priceEdit.setText(perFrequency == 0 ? "" : amcQuoteServiceTaskModel.getPer_frequency_price());
            // Puts the cursor after the shown text, e.g. at 5 for "12.75".
            viewHolder.getBinding().priceEdit.setSelection(String.valueOf(viewHolder.getBinding().priceEdit.getText()).length());

            // A value of 1 means the service is priced by assets, so the per-task pricing layouts
            // are hidden.
            if (detailModel.is_service_based_on() == 1) {
                viewHolder.getBinding().priceLayout.setVisibility(View.GONE);
                viewHolder.getBinding().taskLayout.setVisibility(View.GONE);
                viewHolder.getBinding().uomLayout.setVisibility(View.GONE);

            } else {
                viewHolder.getBinding().priceLayout.setVisibility(View.VISIBLE);
                viewHolder.getBinding().taskLayout.setVisibility(View.VISIBLE);
                viewHolder.getBinding().uomLayout.setVisibility(View.VISIBLE);

                // The binding's field names do not match their contents here: totalEdit shows the
                // UOM name, uomEdit the quantity and quantityEdit the task's total price.
                viewHolder.getBinding().totalText.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_UOM"));
                viewHolder.getBinding().totalEdit.setText(amcQuoteServiceTaskModel.getUom_name());
                viewHolder.getBinding().totalEdit.setEnabled(false);

                viewHolder.getBinding().taskNameText.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_NO_OF_QUANTITY"));
                // A quantity of 0 is shown as a blank field rather than "0"; a quantity of 4 shows
                // "4".
                viewHolder.getBinding().uomEdit.setText(Objects.equals(String.valueOf(amcQuoteServiceTaskModel.getNo_of_qty()), "0") ? "" : String.valueOf(amcQuoteServiceTaskModel.getNo_of_qty()));
                viewHolder.getBinding().uomEdit.setSelection(String.valueOf(viewHolder.getBinding().uomEdit.getText()).length());

                viewHolder.getBinding().quantityText.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_TOTAL_PRICE"));
                viewHolder.getBinding().quantityEdit.setText(amcQuoteServiceTaskModel.getService_task_total_price());
                viewHolder.getBinding().quantityEdit.setEnabled(false);

            }

            // Captures the bind-time position and sends it with the full model under "amcQuote"
            // and the editable flag under "enable".
            viewHolder.getBinding().checklistIcon.setOnClickListener(view -> context.startActivity(new Intent(context, SiteInsServiceTaskItemsActivity.class).putExtra("amcQuote", getDetailModel()).putExtra("enable", isEditable()).putExtra("position", position)));

            // Only the price and quantity inputs follow editable; the UOM and total fields stay
            // disabled whatever its value.
            viewHolder.getBinding().priceEdit.setEnabled(editable);
            viewHolder.getBinding().uomEdit.setEnabled(editable);

        }

    }

    public SiteInsDetailModel getDetailModel() {
        return detailModel;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Holds the inflated row binding so onBindViewHolder reaches the row's views through
     * getBinding.
     */
    public final class TaskViewHolder extends RecyclerView.ViewHolder {
        private final ChecklistBaseBinding binding;

        public TaskViewHolder(ChecklistBaseBinding taskListItemBinding) {
            super(taskListItemBinding.getRoot());
            this.binding = taskListItemBinding;

        }

        public ChecklistBaseBinding getBinding() {
            return binding;
        }
    }

    public interface TaskItemClickListener {
    }

}
