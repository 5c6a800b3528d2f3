/*
 * Lists, read-only, the items of one service task chosen by index in an AmcQuoteModel. The task's
 * service_task_type picks a single view type for every row. onCreateViewHolder inflates the
 * matching layout and stores the parent context, and onBindViewHolder fills the fields with
 * editing disabled. Numeric UOM ids are resolved against the quote's UOM list, and numeric answer
 * and measurement codes are turned into localized labels through the context.
 */
package amc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;
import app.databinding.AssetEditBinding;
import app.databinding.AbstractEditTextFormBinding;
import app.databinding.EditFormBinding;
import app.databinding.FieldsBaseBinding;

import com.symera.telranex.feature.amc.model.AmcQuoteModel;
import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskItemsModel;
import com.symera.telranex.feature.amc.model.AmcQuoteUomModel;
import com.symera.maplesupport.R;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ServiceTaskItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; since the
     * type depends only on the task, all rows of one list share one code.
     */
    private final int VIEW_TYPE_SPARE = 1;
    private final int VIEW_TYPE_INSPECTION = 2;
    private final int VIEW_TYPE_CALIBRATION = 3;
    private final int VIEW_TYPE_MONITORING = 4;
    public Context context;

    private AmcQuoteModel amcQuoteModel;

    /**
     * Index into the quote's service_task list, fixed for the adapter's lifetime; item count, view
     * type and binding all read that one task.
     */
    private final int  serviceTaskIndex;

    public ServiceTaskItemsAdapter(AmcQuoteModel amcQuoteModel, int serviceTaskIndex) {
        super();
        Intrinsics.checkNotNullParameter(amcQuoteModel, "amcQuoteModel");
        this.amcQuoteModel = amcQuoteModel;
        this.serviceTaskIndex = serviceTaskIndex;
    }

    /**
     * Answer type 1 gets the yes/no label; every other value, including 0, gets the value label.
     */
    private String getAnswerTypeLabel(int i) {
        if (i == 1) {
            return AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_YES_NO");
        }
        return AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_VALUE");
    }

    /**
     * Measurement codes 2, 4 and 5 map to "on", "greater than or equal" and "less than or equal";
     * every other code, such as 3, falls through to the range label.
     */
    private String getMeasurementTypeLabel(int i) {
        if (i == 2) {
            return AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_ON");
        }
        if (i == 4) {
            return AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_GREATER_THAN_OR_EQUAL");
        }
        if (i != 5) {
            return AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_RANGE");
        }
        return AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_LESS_THAN_OR_EQUAL");
    }

    /**
     * Returns the context stored by onCreateViewHolder, or throws
     * UninitializedPropertyAccessException if no view holder has been created yet.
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
     * Row holder for spare-part items, built from the spare layout in onCreateViewHolder.
     */
    public final class SpareViewHolder extends RecyclerView.ViewHolder {

        private final FieldsBaseBinding binding;

        public SpareViewHolder(FieldsBaseBinding fieldsBaseBinding) {
            super(fieldsBaseBinding.getRoot());
            Intrinsics.checkNotNullParameter(fieldsBaseBinding, "featureAmcServiceTaskSpareListitemBinding");
            this.binding = fieldsBaseBinding;
        }

        public final FieldsBaseBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Row holder for inspection items, showing item name and answer type.
     */
    public final class InspectionViewHolder extends RecyclerView.ViewHolder {

        private final AbstractEditTextFormBinding binding;

        public InspectionViewHolder(AbstractEditTextFormBinding abstractEditTextFormBinding) {
            super(abstractEditTextFormBinding.getRoot());
            Intrinsics.checkNotNullParameter(abstractEditTextFormBinding, "featureAmcServiceTaskInspectionListitemBinding");
            this.binding = abstractEditTextFormBinding;
        }

        public final AbstractEditTextFormBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Row holder for monitoring items, showing name, UOM, measurement type and one or two values.
     */
    public final class MonitoringViewHolder extends RecyclerView.ViewHolder {

        private final AssetEditBinding binding;

        public MonitoringViewHolder( AssetEditBinding assetEditBinding) {
            super(assetEditBinding.getRoot());
            this.binding = assetEditBinding;
        }

        public final AssetEditBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Row holder for calibration items and for any task type with no layout of its own.
     */
    public final class CalibrationViewHolder extends RecyclerView.ViewHolder {

        private final EditFormBinding binding;

        public CalibrationViewHolder(EditFormBinding editFormBinding) {
            super(editFormBinding.getRoot());
            Intrinsics.checkNotNullParameter(editFormBinding, "featureAmcServiceTaskCalibrationListitemBinding");
            this.binding = editFormBinding;
        }

        public final EditFormBinding getBinding() {
            return this.binding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        int service_task_type = this.amcQuoteModel.getService_task().get(this.serviceTaskIndex).getService_task_type();
        if (service_task_type == 1) {
            return this.VIEW_TYPE_INSPECTION;
        }
        if (service_task_type == 2) {
            return this.VIEW_TYPE_CALIBRATION;
        }
        if (service_task_type != 3) {
            return service_task_type != 5 ? super.getItemViewType(i) : this.VIEW_TYPE_SPARE;
        }
        return this.VIEW_TYPE_MONITORING;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // One row per item of the selected task.
        return this.amcQuoteModel.getService_task().get(this.serviceTaskIndex).getService_task_items().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Fills the row for the item at this position according to its holder type. Every input
        // field is disabled first, so the list only displays data and cannot edit it.
        String quantityText;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object item = this.amcQuoteModel.getService_task().get(this.serviceTaskIndex).getService_task_items().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "amcQuoteModel.service_ta…vice_task_items[position]");
        AmcQuoteServiceTaskItemsModel amcQuoteServiceTaskItemsModel = (AmcQuoteServiceTaskItemsModel) item;
        if (viewHolder instanceof SpareViewHolder) {
            ((SpareViewHolder) viewHolder).getBinding().edtSparePartName.setEnabled(false);
            ((SpareViewHolder) viewHolder).getBinding().edtSparePartId.setEnabled(false);
            ((SpareViewHolder) viewHolder).getBinding().edtSpareQuantity.setEnabled(false);
            ((SpareViewHolder) viewHolder).getBinding().edtSparePartName.setText(amcQuoteServiceTaskItemsModel.getSpareparts_name());
            ((SpareViewHolder) viewHolder).getBinding().edtSparePartId.setText(amcQuoteServiceTaskItemsModel.getSpareparts_id());
            // The spare quantity is an int formatted through the integer_concat resource before
            // being shown.
            EditText editText = ((SpareViewHolder) viewHolder).getBinding().edtSpareQuantity;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String string = getContext().getResources().getString(R.string.integer_concat);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…(R.string.integer_concat)");
            quantityText = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(amcQuoteServiceTaskItemsModel.getService_task_spare_qty())}, 1));
            Intrinsics.checkNotNullExpressionValue(quantityText, "java.lang.String.format(format, *args)");

            editText.setText(quantityText);

        } else if (viewHolder instanceof MonitoringViewHolder) {
            ((MonitoringViewHolder) viewHolder).getBinding().edtItemName.setEnabled(false);
            ((MonitoringViewHolder) viewHolder).getBinding().edtUom.setEnabled(false);
            ((MonitoringViewHolder) viewHolder).getBinding().edtValue.setEnabled(false);
            ((MonitoringViewHolder) viewHolder).getBinding().edtMaxValue.setEnabled(false);
            ((MonitoringViewHolder) viewHolder).getBinding().edtMeasurementType.setEnabled(false);
            ((MonitoringViewHolder) viewHolder).getBinding().edtItemName.setText(amcQuoteServiceTaskItemsModel.getService_task_item());
            ((MonitoringViewHolder) viewHolder).getBinding().edtUom.setText("");
            // edtUom was just cleared, so an id of 0 or an id not in the quote's UOM list leaves
            // it blank; if several entries share the id, the last one wins.
            Iterator it = this.amcQuoteModel.getUom().iterator();
            while (it.hasNext()) {
                AmcQuoteUomModel amcQuoteUomModel = (AmcQuoteUomModel) it.next();
                if (!(amcQuoteServiceTaskItemsModel.getService_task_item_uom() == 0 || amcQuoteServiceTaskItemsModel.getService_task_item_uom() != amcQuoteUomModel.getId())) {
                    ((MonitoringViewHolder) viewHolder).getBinding().edtUom.setText(amcQuoteUomModel.getUom_name());
                }
            }
            // Code 3 shows a min/max pair with the max field made visible, and every other code
            // shows a single value with the max field hidden. Both branches set visibility because
            // recycled rows may arrive in the other state.
            if (amcQuoteServiceTaskItemsModel.getService_task_item_measurement_type() == 3) {
                ((MonitoringViewHolder) viewHolder).getBinding().edtMeasurementType.setText(getMeasurementTypeLabel(amcQuoteServiceTaskItemsModel.getService_task_item_measurement_type()));
                ((MonitoringViewHolder) viewHolder).getBinding().edtValue.setText(amcQuoteServiceTaskItemsModel.getService_task_item_parameter_min());
                ((MonitoringViewHolder) viewHolder).getBinding().edtMaxValue.setText(amcQuoteServiceTaskItemsModel.getService_task_item_parameter_max());
                ((MonitoringViewHolder) viewHolder).getBinding().edtMaxValue.setVisibility(View.VISIBLE);
                // Ends the bind here, so the single-value branch below does not overwrite the
                // range just shown.
                return;
            }
            ((MonitoringViewHolder) viewHolder).getBinding().edtMeasurementType.setText(getMeasurementTypeLabel(amcQuoteServiceTaskItemsModel.getService_task_item_measurement_type()));
            ((MonitoringViewHolder) viewHolder).getBinding().edtValue.setText(amcQuoteServiceTaskItemsModel.getService_task_item_parameter_value());
            ((MonitoringViewHolder) viewHolder).getBinding().edtMaxValue.setVisibility(View.GONE);
        } else if (viewHolder instanceof CalibrationViewHolder) {
            ((CalibrationViewHolder) viewHolder).getBinding().edtItemName.setEnabled(false);
            ((CalibrationViewHolder) viewHolder).getBinding().edtValue.setEnabled(false);
            ((CalibrationViewHolder) viewHolder).getBinding().edtUom.setEnabled(false);
            ((CalibrationViewHolder) viewHolder).getBinding().edtItemName.setText(amcQuoteServiceTaskItemsModel.getService_task_item());
            ((CalibrationViewHolder) viewHolder).getBinding().edtValue.setText(amcQuoteServiceTaskItemsModel.getService_task_item_parameter_value());
            ((CalibrationViewHolder) viewHolder).getBinding().edtUom.setText("");
            // edtUom is cleared first. It is filled only when a non-zero UOM id matches, and the
            // last match wins.
            Iterator it2 = this.amcQuoteModel.getUom().iterator();
            while (it2.hasNext()) {
                AmcQuoteUomModel amcQuoteUomModel2 = (AmcQuoteUomModel) it2.next();
                if (amcQuoteServiceTaskItemsModel.getService_task_item_uom() != 0 && amcQuoteServiceTaskItemsModel.getService_task_item_uom() == amcQuoteUomModel2.getId()) {
                    ((CalibrationViewHolder) viewHolder).getBinding().edtUom.setText(amcQuoteUomModel2.getUom_name());
                }
            }
        } else if (viewHolder instanceof InspectionViewHolder) {
            ((InspectionViewHolder) viewHolder).getBinding().edtItemName.setEnabled(false);
            ((InspectionViewHolder) viewHolder).getBinding().edtAnswerType.setEnabled(false);
            ((InspectionViewHolder) viewHolder).getBinding().edtItemName.setText(amcQuoteServiceTaskItemsModel.getService_task_item());
            // The stored answer-type code is shown as its localized label rather than as the raw
            // number.
            EditText editText2 = ((InspectionViewHolder) viewHolder).getBinding().edtAnswerType;
            int service_task_item_answer_type = amcQuoteServiceTaskItemsModel.getService_task_item_answer_type();

            editText2.setText(getAnswerTypeLabel(service_task_item_answer_type));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context2 = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        setContext(context2);
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == this.VIEW_TYPE_INSPECTION) {
            ViewDataBinding inflate = DataBindingUtil.inflate(from, R.layout.feature_amc_service_task_inspection_listitem, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "ticketListItemBinding");
            return new InspectionViewHolder((AbstractEditTextFormBinding) inflate);
        } else if (i == this.VIEW_TYPE_SPARE) {
            ViewDataBinding inflate2 = DataBindingUtil.inflate(from, R.layout.feature_amc_service_task_spare_listitem, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "ticketListItemBinding");
            return new SpareViewHolder((FieldsBaseBinding) inflate2);
        } else if (i == this.VIEW_TYPE_MONITORING) {
            ViewDataBinding inflate3 = DataBindingUtil.inflate(from, R.layout.feature_amc_service_task_monitoring_listitem, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate3, "ticketListItemBinding");
            return new MonitoringViewHolder((AssetEditBinding) inflate3);
        } else {
            ViewDataBinding inflate4 = DataBindingUtil.inflate(from, R.layout.feature_amc_service_task_calibration_listitem, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate4, "ticketListItemBinding");
            return new CalibrationViewHolder((EditFormBinding) inflate4);
        }
    }
}
