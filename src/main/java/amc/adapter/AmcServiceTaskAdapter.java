/*
 * Shows one editable row per service task of an AmcQuoteModel and keeps the quote's price totals
 * in step with what the user types. onCreateViewHolder stores the parent context and builds a
 * TaskViewHolder, which attaches a QuantityTextWatcher and a PriceTextWatcher once, for the
 * holder's whole life. Those watchers write edits back into the shared quote and call
 * updateTotalPrice. updateTotalPrice recomputes the task total, price_per_service and
 * service_total_price, then notifies the listener. onBindViewHolder raises bindingInProgress while
 * it fills the fields, so the watchers skip the text it sets. getContext throws until
 * onCreateViewHolder has run at least once.
 */
package amc.adapter;

import app.assist3.AssistUtils2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.assist.text.Logger;
import app.assist3.AssistUtils;
import app.databinding.ChecklistBaseBinding;

import com.symera.telranex.feature.amc.activity.AMCQuoteServiceTaskItemsActivity;
import com.symera.telranex.feature.amc.model.AmcQuoteModel;
import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.maplesupport.R;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class AmcServiceTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    // Set while a row is being bound so the text watchers ignore programmatic text changes
    private boolean bindingInProgress;

    /**
     * Chosen once at construction; onBindViewHolder applies it to the price and quantity fields of
     * every row it binds.
     */
    private boolean currentEditable;

    /**
     * Called at the end of every updateTotalPrice call, in both pricing modes, after the quote's
     * totals have been rewritten.
     */
    private OnItemClickListener OnItemClickListener;

    /**
     * Shared, mutable quote: the watchers and updateTotalPrice change its tasks and totals in
     * place. The whole object is also passed as an extra when the items screen is opened.
     */
    private AmcQuoteModel amcList;

    /**
     * Filled from the RecyclerView parent on each onCreateViewHolder call; reading it through
     * getContext before then throws.
     */
    public Context context;

    public interface OnItemClickListener
    {
        void onItemClick();
    }

    /**
     * Returns the stored context or throws UninitializedPropertyAccessException;
     * throwUninitializedPropertyAccessException always throws, so the trailing return is never
     * reached.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    /**
     * A null quote or listener is rejected by the Kotlin parameter checks before any field is
     * assigned.
     */
    public AmcServiceTaskAdapter(AmcQuoteModel amcQuoteModel, boolean editable, OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(amcQuoteModel, "amcList");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.amcList = amcQuoteModel;
        this.currentEditable = editable;
        this.OnItemClickListener = onItemClickListener;
    }

    /**
     * Polled by both text watchers; true only between the first and last statements of
     * onBindViewHolder.
     */
    public final boolean isBinding() {
        return this.bindingInProgress;
    }

    public final AmcQuoteModel getAmcList() {
        return this.amcList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object amcQuoteServiceTaskModel;
        String text;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        this.bindingInProgress = true;
        // onCreateViewHolder only ever returns TaskViewHolder, so this branch is taken for every
        // row.
        if (viewHolder instanceof TaskViewHolder) {
            amcQuoteServiceTaskModel = this.amcList.getService_task().get(position);
            Intrinsics.checkNotNullExpressionValue(amcQuoteServiceTaskModel, "amcList.service_task[position]");
            AmcQuoteServiceTaskModel amcQuoteServiceTaskModel2 = (AmcQuoteServiceTaskModel) amcQuoteServiceTaskModel;
            TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
            TextView textView = taskViewHolder.getBinding().priceText;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String string = getContext().getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…(R.string.details_concat)");
            Object[] objArr = new Object[2];
            objArr[0] = AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_TASK_NAME");
            objArr[1] = amcQuoteServiceTaskModel2.getService_task_name();
            // Fills the two placeholders of the details_concat resource with the localized
            // task-name label and the task's own name.
            text = String.format(string, Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            textView.setText(text);
            taskViewHolder.getBinding().uomText.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_PRICE_QUANTITY"));
            double price;
            // An empty price counts as 0. Any other text goes through parseDouble, and a non-zero
            // price is shown as stored, so "12.75" stays 12.75.
            if (Intrinsics.areEqual(amcQuoteServiceTaskModel2.getPer_frequency_price(), "")) {
                price = 0;
            } else {
                price = Double.parseDouble(amcQuoteServiceTaskModel2.getPer_frequency_price());
            }
            EditTextFont editTextFont = taskViewHolder.getBinding().priceEdit;
            // Any price that parses to zero, such as "0" or "0.00", leaves the field blank. So the
            // "0" that PriceTextWatcher stores for a cleared field comes back blank on rebind.
            if (price == 0) {
                text = "";
            } else {
                text = amcQuoteServiceTaskModel2.getPer_frequency_price();
            }
            editTextFont.setText(text);
            EditTextFont editTextFont2 = taskViewHolder.getBinding().priceEdit;
            // Puts the cursor after the last character; the length is taken from the text just
            // set, so a blank field gives position 0.
            editTextFont2.setSelection(String.valueOf(taskViewHolder.getBinding().priceEdit.getText()).length());
            // Service-based quotes (flag 1) hide the per-row price, quantity and UOM blocks.
            // Otherwise they are shown again, which recycled rows
            // need.
            if (this.amcList.is_service_based_on() == 1) {
                taskViewHolder.getBinding().priceLayout.setVisibility(View.GONE);
                taskViewHolder.getBinding().taskLayout.setVisibility(View.GONE);
                taskViewHolder.getBinding().uomLayout.setVisibility(View.GONE);
            } else {
                taskViewHolder.getBinding().priceLayout.setVisibility(View.VISIBLE);
                taskViewHolder.getBinding().taskLayout.setVisibility(View.VISIBLE);
                taskViewHolder.getBinding().uomLayout.setVisibility(View.VISIBLE);
                // In this layout totalText/totalEdit carry the UOM label and the task's UOM name,
                // and the edit is made read-only.
                taskViewHolder.getBinding().totalText.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_UOM"));
                taskViewHolder.getBinding().totalEdit.setText(amcQuoteServiceTaskModel2.getUom_name());
                taskViewHolder.getBinding().totalEdit.setEnabled(false);
                taskViewHolder.getBinding().taskNameText.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_NO_OF_QUANTITY"));
                EditTextFont editTextFont3 = taskViewHolder.getBinding().uomEdit;
                // A quantity of 0 is compared as the string "0" and shown as a blank field,
                // mirroring the price handling above.
                if (Intrinsics.areEqual(String.valueOf(amcQuoteServiceTaskModel2.getNo_of_qty()), "0")) {
                    text = "";
                } else {
                    text = String.valueOf(amcQuoteServiceTaskModel2.getNo_of_qty());
                }
                editTextFont3.setText(text);
                EditTextFont editTextFont4 = taskViewHolder.getBinding().uomEdit;
                editTextFont4.setSelection(String.valueOf(taskViewHolder.getBinding().uomEdit.getText()).length());
                // quantityText/quantityEdit hold the total-price label and value. The watchers
                // pass this same read-only field to updateTotalPrice, which rewrites it after each
                // edit.
                taskViewHolder.getBinding().quantityText.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_TOTAL_PRICE"));
                EditTextFont editTextFont5 = taskViewHolder.getBinding().quantityEdit;
                editTextFont5.setText(amcQuoteServiceTaskModel2.getService_task_total_price());
                EditTextFont editTextFont6 = taskViewHolder.getBinding().quantityEdit;
                editTextFont6.setEnabled(false);
            }
            // The lambda captures the position at bind time, so the items screen opens on the task
            // this row showed when it was last bound.
            taskViewHolder.getBinding().checklistIcon.setOnClickListener(view -> openServiceTaskItems(this, position, view));
            // Applied after the visibility switch, so a hidden price field still gets the current
            // editable state.
            taskViewHolder.getBinding().priceEdit.setEnabled(this.currentEditable);
            taskViewHolder.getBinding().uomEdit.setEnabled(this.currentEditable);
        }
        // Lowered only after all setText calls above, re-enabling the watchers for user edits.
        this.bindingInProgress = false;
    }

    /**
     * Opens AMCQuoteServiceTaskItemsActivity with the whole quote, the task index as "position"
     * and "enable" fixed to false.
     */
    private static final void  openServiceTaskItems(AmcServiceTaskAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.getContext().startActivity(new Intent(adapter.getContext(), AMCQuoteServiceTaskItemsActivity.class).putExtra("amcQuote", adapter.getAmcList()).putExtra("enable", false).putExtra("position", position));
    }

    /**
     * Recomputes totals after a price or quantity edit at this position. If the quote is
     * service-based (flag 1), the task total becomes a copy of its per-frequency price string, and
     * the quote total multiplies the summed task totals by asset count and service count.
     * Otherwise the task total is price times quantity, and the quote total multiplies the sum by
     * service count only. Either way the given field shows the new value and the listener runs
     * last.
     */
    public final void updateTotalPrice(int position, EditTextFont editTextFont) {
        Intrinsics.checkNotNullParameter(editTextFont, "totalPriceEditText");
        if (this.amcList.is_service_based_on() == 1) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("--->");
            stringBuilder.append(this.amcList.getService_task().get(position).getPer_frequency_price());
            Logger.log("Per Frequency", stringBuilder.toString());

            // Copies the price string unchanged, e.g. "25.5" becomes the task total "25.5";
            // quantity plays no part in this mode.
            this.amcList.getService_task().get(position).setService_task_total_price(this.amcList.getService_task().get(position).getPer_frequency_price());
            double d = 0.0D;
            final Iterator<AmcQuoteServiceTaskModel> iterator = amcList.getService_task()
                    .iterator();
            while (iterator.hasNext()) {
                final String taskTotalPrice = iterator.next().getService_task_total_price();
                // Only the exact text "0" is short-circuited; every other task total goes through
                // Double.parseDouble.
                final Double taskPrice = Intrinsics.areEqual(taskTotalPrice, "0")
                        ? 0.0d : Double.parseDouble(taskTotalPrice);
                d += taskPrice;
            }

            amcList.setPrice_per_service(String.valueOf(d));
            // Example: task totals "100" and "50" sum to 150.0; with 2 assets and 4 services the
            // quote total is 150.0 × 2 × 4 = 1200.0, stored as "1200.0".
            double serviceTotalPrice = d * amcList.getNo_of_asset() * amcList.getNo_of_service();
            amcList.setService_total_price(String.valueOf(serviceTotalPrice));
            // The field here is the row's read-only total field (quantityEdit) passed in by the
            // watcher; it shows the quote-wide total in this mode.
            editTextFont.setText(String.valueOf(serviceTotalPrice));
        }
        else {
            // Example: price "12.5" with quantity 4 gives 12.5 × 4.0 = 50.0 for this task.
            double parseAmount = AssistUtils2.Companion.parseAmount(this.amcList.getService_task().get(position).getPer_frequency_price()) * ((double) this.amcList.getService_task().get(position).getNo_of_qty());
            AmcQuoteServiceTaskModel amcQuoteServiceTaskModel = this.amcList.getService_task().get(position);
            StringBuilder totalText = new StringBuilder();
            totalText.append("");
            totalText.append(parseAmount);
            // Stored by string concatenation, so 50.0 becomes "50.0", while the field shows the
            // value formatted through the double_string_concat resource.
            amcQuoteServiceTaskModel.setService_task_total_price(totalText.toString());
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            Object[] objArr = new Object[]{parseAmount};
            String string = getContext().getResources().getString(R.string.double_string_concat);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…ing.double_string_concat)");
            String formatted = String.format(string, Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
            editTextFont.setText(formatted);
            Iterator<AmcQuoteServiceTaskModel> it2 = this.amcList.getService_task().iterator();
            double d2 = 0;

            while (it2.hasNext()) {
                AmcQuoteServiceTaskModel taskModel = it2.next();
                // Sums every task's stored total, not only the edited one, so the other rows keep
                // contributing their last computed values.
                if (Intrinsics.areEqual(taskModel.getService_task_total_price(), "0")) {
                    d2 += 0;
                } else {
                    d2 += Double.parseDouble(taskModel.getService_task_total_price());
                }
            }

            this.amcList.setPrice_per_service(String.valueOf(d2));
            // No asset factor in this mode: task totals summing to 80.0 with 3 services give
            // "240.0".
            this.amcList.setService_total_price(String.valueOf(d2 * ((double) this.amcList.getNo_of_service())));
        }
        this.OnItemClickListener.onItemClick();
    }

    /**
     * Created once per recycled view. Its two watchers find their row through getLayoutPosition
     * when an edit happens, so they follow the holder to whatever position it is bound to next.
     */
    public final class TaskViewHolder extends RecyclerView.ViewHolder {

        private final ChecklistBaseBinding binding;

        public TaskViewHolder(ChecklistBaseBinding checklistBaseBinding) {
            super(checklistBaseBinding.getRoot());
            Intrinsics.checkNotNullParameter(checklistBaseBinding, "taskListItemBinding");
            this.binding = checklistBaseBinding;
            checklistBaseBinding.uomEdit.addTextChangedListener(new QuantityTextWatcher(AmcServiceTaskAdapter.this, this));
            checklistBaseBinding.priceEdit.addTextChangedListener(new PriceTextWatcher(AmcServiceTaskAdapter.this, this));
        }

        public final ChecklistBaseBinding getBinding() {
            return this.binding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // One row per entry in the quote's service_task list.
        return this.amcList.getService_task().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");

        setContext(context);
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.amc_service_task_listitem, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "ticketListItemBinding");
        return new TaskViewHolder((ChecklistBaseBinding) inflate);
    }

    /**
     * Carries no members; the static block below only creates an instance and drops it.
     */
    public static final class Companion {
        private  Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

}
