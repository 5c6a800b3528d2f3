/*
 * Fills a RecyclerView with read-only rows for the items of one service task, picked by taskIndex
 * from the model's service task list. Every row of one adapter instance has the same view type,
 * because getItemViewType looks at the task's type rather than at the position. onCreateViewHolder
 * inflates the layout for that type and saves the parent's Context, which onBindViewHolder later
 * needs for localized labels and resources. onBindViewHolder then disables each field and writes
 * the item's values into it, looking up units of measure by id in the model's shared uom list.
 */
package app.renbevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractEditTextFormBinding;
import app.databinding.AssetEditBinding;
import app.databinding.EditFormBinding;
import app.databinding.FieldsBaseBinding;

import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskItemsModel;
import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.telranex.feature.amc.model.AmcQuoteUomModel;
import com.symera.telranex.feature.renbevex.model.SiteInsDetailModel;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.maplesupport.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import app.assist3.AssistUtils;

    /**
     * Keeps only a reference to the model and reads it on every count, type and bind call, so
     * later changes to its lists appear on the next refresh of the list.
     */
    public final class ServiceTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

       /**
        * Set by onCreateViewHolder from the parent view and read through getContext, which throws
        * until that has happened once.
        */
       public Context context;
       private SiteInsDetailModel renbeVexModel;
       /**
        * Index into the model's service task list; every count, type and bind call reads the task
        * at this index, so it must be in range for that list.
        */
       private int taskIndex ;
       /**
        * View type codes fixed in the constructor: spare 1, inspection 2, calibration 3,
        * monitoring 4. None of them is 0, the value the base adapter returns for an unmatched task
        * type.
        */
       private final int spareViewType;
       private final int monitoringViewType;
       private final int calibrationViewType ;
       private final int inspectionViewType ;



        /**
         * The model must not be null; the last argument picks the task whose items are listed.
         */
        public ServiceTaskAdapter(SiteInsDetailModel amcQuoteModel, boolean editable, int i) {
            Intrinsics.checkNotNullParameter(amcQuoteModel, "amcQuoteModel");
            this.spareViewType = 1;
            this.inspectionViewType = 2;
            this.calibrationViewType = 3;
            this.monitoringViewType = 4;
            this.renbeVexModel = amcQuoteModel;
            this.taskIndex = i;
        }

        public final Context getContext() {
            // Throws rather than returning null when no view holder has been created yet, so the
            // final return is never reached.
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

        @Override
        public int getItemCount() {
            // The row count is the size of the selected task's item list; an empty list gives no
            // rows.
            return this.renbeVexModel.getService_task().get(this.taskIndex).getService_task_items().size();
        }

        @Override
        public int getItemViewType(int i) {
            // Task type maps to view type: 1 inspection, 2 calibration, 3 monitoring, 5 spare. Any
            // other task type, such as 4, gets the base adapter's 0, which onCreateViewHolder
            // treats as calibration.
            int service_task_type = this.renbeVexModel.getService_task().get(this.taskIndex).getService_task_type();
            if (service_task_type == 1) {
                return this.inspectionViewType;
            }
            if (service_task_type == 2) {
                return this.calibrationViewType;
            }
            if (service_task_type == 3) {
                return this.monitoringViewType;
            }
            if (service_task_type != 5) {
                return super.getItemViewType(i);
            }
            return this.spareViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            // Fetches this row's item; the null check that follows throws if the list holds null
            // at this position.
            AmcQuoteServiceTaskItemsModel amcQuoteServiceTaskItemsModel = this.renbeVexModel.getService_task().get(this.taskIndex).getService_task_items().get(i);
            Intrinsics.checkNotNullExpressionValue(amcQuoteServiceTaskItemsModel, "amcQuoteModel.service_ta…vice_task_items[position]");
            AmcQuoteServiceTaskItemsModel amcQuoteServiceTaskModel = amcQuoteServiceTaskItemsModel;
            // Label key for the inspection answer type: answer type 1 keeps the yes/no key, and
            // any other value, for example 2, switches it to the value key.
            String string2 = "ASSIST_YES_NO";
            if (viewHolder instanceof InspectionViewHolder) {
                InspectionViewHolder inspectionViewHolder = (InspectionViewHolder) viewHolder;
                // Fields are disabled on every bind so that each row is display only.
                inspectionViewHolder.getBinding().edtItemName.setEnabled(false);
                inspectionViewHolder.getBinding().edtAnswerType.setEnabled(false);
                inspectionViewHolder.getBinding().edtItemName.setText(amcQuoteServiceTaskModel.getService_task_item());
                if (amcQuoteServiceTaskModel.getService_task_item_answer_type() != 1) {
                    string2 = "ASSIST_VALUE";
                }
                inspectionViewHolder.getBinding().edtAnswerType.setText(AssistUtils.Companion.getLocalizedString(getContext(), string2));
            } else if (viewHolder instanceof CalibrationViewHolder) {
                CalibrationViewHolder calibrationViewHolder = (CalibrationViewHolder) viewHolder;
                calibrationViewHolder.getBinding().edtItemName.setEnabled(false);
                calibrationViewHolder.getBinding().edtValue.setEnabled(false);
                calibrationViewHolder.getBinding().edtUom.setEnabled(false);
                calibrationViewHolder.getBinding().edtItemName.setText(amcQuoteServiceTaskModel.getService_task_item());
                calibrationViewHolder.getBinding().edtValue.setText(amcQuoteServiceTaskModel.getService_task_item_parameter_value());
                // Cleared before the lookup because bindUomName writes only on a match; without
                // this, a recycled holder whose item has uom 0 or an unknown id would keep the
                // previous row's unit.
                calibrationViewHolder.getBinding().edtUom.setText("");
                EditTextFont editTextFont = calibrationViewHolder.getBinding().edtUom;
                Intrinsics.checkNotNullExpressionValue(editTextFont, "holder.featureAmcService…ionListitemBinding.edtUom");
                bindUomName(amcQuoteServiceTaskModel, editTextFont);
            } else if (viewHolder instanceof MonitoringViewHolder) {
                MonitoringViewHolder monitoringViewHolder = (MonitoringViewHolder) viewHolder;
                monitoringViewHolder.getBinding().edtItemName.setEnabled(false);
                monitoringViewHolder.getBinding().edtUom.setEnabled(false);
                monitoringViewHolder.getBinding().edtValue.setEnabled(false);
                monitoringViewHolder.getBinding().edtMaxValue.setEnabled(false);
                monitoringViewHolder.getBinding().edtMeasurementType.setEnabled(false);
                monitoringViewHolder.getBinding().edtItemName.setText(amcQuoteServiceTaskModel.getService_task_item());
                monitoringViewHolder.getBinding().edtUom.setText("");
                EditTextFont editTextFont2 = monitoringViewHolder.getBinding().edtUom;
                Intrinsics.checkNotNullExpressionValue(editTextFont2, "holder.featureAmcService…ingListitemBinding.edtUom");
                bindUomName(amcQuoteServiceTaskModel, editTextFont2);
                // Measurement type 3 is a range: min goes into the value field and max into the
                // extra field, and the early return skips the single-value steps below.
                if (amcQuoteServiceTaskModel.getService_task_item_measurement_type() == 3) {
                    monitoringViewHolder.getBinding().edtMeasurementType.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_RANGE"));
                    monitoringViewHolder.getBinding().edtValue.setText(amcQuoteServiceTaskModel.getService_task_item_parameter_min());
                    monitoringViewHolder.getBinding().edtMaxValue.setText(amcQuoteServiceTaskModel.getService_task_item_parameter_max());
                    // Visibility is set in both branches because recycled
                    // holders keep the state of their previous row.
                    monitoringViewHolder.getBinding().edtMaxValue.setVisibility(View.VISIBLE);
                    return;
                }
                // Types 2, 4 and 5 get a label; any other type gets an empty label.
                int service_task_item_measurement_type = amcQuoteServiceTaskModel.getService_task_item_measurement_type();
                if (service_task_item_measurement_type == 2) {
                    monitoringViewHolder.getBinding().edtMeasurementType.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_ON"));
                } else if (service_task_item_measurement_type == 4) {
                    monitoringViewHolder.getBinding().edtMeasurementType.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_GREATER_THAN_OR_EQUAL"));
                } else if (service_task_item_measurement_type == 5) {
                    monitoringViewHolder.getBinding().edtMeasurementType.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_LESS_THAN_OR_EQUAL"));
                } else {
                    monitoringViewHolder.getBinding().edtMeasurementType.setText("");
                }
                monitoringViewHolder.getBinding().edtValue.setText(amcQuoteServiceTaskModel.getService_task_item_parameter_value());
                // A single-value row does not leave space for a max field.
                monitoringViewHolder.getBinding().edtMaxValue.setVisibility(View.GONE);
            } else if (viewHolder instanceof SpareViewHolder) {
                SpareViewHolder spareViewHolder = (SpareViewHolder) viewHolder;
                spareViewHolder.getBinding().edtSparePartName.setEnabled(false);
                spareViewHolder.getBinding().edtSparePartId.setEnabled(false);
                spareViewHolder.getBinding().edtSpareQuantity.setEnabled(false);
                spareViewHolder.getBinding().edtSparePartName.setText(amcQuoteServiceTaskModel.getSpareparts_name());
                spareViewHolder.getBinding().edtSparePartId.setText(amcQuoteServiceTaskModel.getSpareparts_id());
                EditText editText = spareViewHolder.getBinding().edtSpareQuantity;
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                // The quantity is formatted with the integer_concat string resource; the copied
                // one-element array only supplies the format arguments.
                String string22 = getContext().getResources().getString(R.string.integer_concat);
                Intrinsics.checkNotNullExpressionValue(string22, "context.resources.getStr…(R.string.integer_concat)");
                String format = String.format(string22, Arrays.copyOf(new Object[]{Integer.valueOf(amcQuoteServiceTaskModel.getService_task_spare_qty())}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                editText.setText(format);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            // Saved here because onBindViewHolder reads it through getContext; RecyclerView always
            // creates a holder before binding it, so the value is set by then.
            setContext(context);
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            // The view type picks one of four layouts, and anything that is not inspection, spare
            // or monitoring, including 0, falls through to calibration. Each layout is inflated
            // with attachToRoot false because RecyclerView attaches the view itself.
            if (i == this.inspectionViewType) {
                AbstractEditTextFormBinding inflate = DataBindingUtil.inflate(from, R.layout.feature_amc_service_task_inspection_listitem, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "ticketListItemBinding");
                return new InspectionViewHolder( inflate);
            } else if (i == this.spareViewType) {
                FieldsBaseBinding inflate2 = DataBindingUtil.inflate(from, R.layout.feature_amc_service_task_spare_listitem, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "ticketListItemBinding");
                return new SpareViewHolder( inflate2);
            } else if (i == this.monitoringViewType) {
                AssetEditBinding inflate3 = DataBindingUtil.inflate(from, R.layout.feature_amc_service_task_monitoring_listitem, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate3, "ticketListItemBinding");
                return new MonitoringViewHolder( inflate3);
            } else {
                EditFormBinding inflate4 = DataBindingUtil.inflate(from, R.layout.feature_amc_service_task_calibration_listitem, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate4, "ticketListItemBinding");
                return new CalibrationViewHolder( inflate4);
            }
        }

        // Shows the name of the unit of measure whose id matches the item's uom.
        private void bindUomName(AmcQuoteServiceTaskItemsModel amcQuoteServiceTaskModel, EditTextFont editTextFont) {
            // Scans every unit of measure, so if several entries share the item's id, the last one
            // wins. An item uom of 0 never matches, and the field then keeps whatever was set
            // before the call.
            for (AmcQuoteUomModel uomModel : this.renbeVexModel.getUom()) {
                if (amcQuoteServiceTaskModel.getService_task_item_uom() != 0 && amcQuoteServiceTaskModel.getService_task_item_uom() == uomModel.getId()) {
                    editTextFont.setText(uomModel.getUom_name());
                }
            }
        }

        /**
         * Holds the inspection row binding; the three holders below follow the same pattern with
         * their own binding types.
         */
        public final class InspectionViewHolder extends RecyclerView.ViewHolder {
            private final AbstractEditTextFormBinding binding;


            public InspectionViewHolder(AbstractEditTextFormBinding featureAmcServiceTaskInspectionListitemBinding) {
                super(featureAmcServiceTaskInspectionListitemBinding.getRoot());
                Intrinsics.checkNotNullParameter(featureAmcServiceTaskInspectionListitemBinding, "featureAmcServiceTaskInspectionListitemBinding");
                binding = featureAmcServiceTaskInspectionListitemBinding;
            }

            public final AbstractEditTextFormBinding getBinding() {
                return this.binding;
            }
        }

        /**
         * Calibration row holder, also used for any view type that matches no other layout.
         */
        public final class CalibrationViewHolder extends RecyclerView.ViewHolder {
            private final EditFormBinding binding;

            public CalibrationViewHolder(EditFormBinding featureAmcServiceTaskCalibrationListitemBinding) {
                super(featureAmcServiceTaskCalibrationListitemBinding.getRoot());
                Intrinsics.checkNotNullParameter(featureAmcServiceTaskCalibrationListitemBinding, "featureAmcServiceTaskCalibrationListitemBinding");
                binding = featureAmcServiceTaskCalibrationListitemBinding;
            }

            public final EditFormBinding getBinding() {
                return this.binding;
            }
        }

        /**
         * Monitoring row holder, whose max-value field is shown only for range items.
         */
        public final class MonitoringViewHolder extends RecyclerView.ViewHolder {
            private final AssetEditBinding binding;

            public MonitoringViewHolder(AssetEditBinding featureAmcServiceTaskMonitoringListitemBinding) {
                super(featureAmcServiceTaskMonitoringListitemBinding.getRoot());
                Intrinsics.checkNotNullParameter(featureAmcServiceTaskMonitoringListitemBinding, "featureAmcServiceTaskMonitoringListitemBinding");
                binding = featureAmcServiceTaskMonitoringListitemBinding;
            }

            public final AssetEditBinding getBinding() {
                return this.binding;
            }
        }

        /**
         * Spare part row holder with name, id and quantity fields.
         */
        public final class SpareViewHolder extends RecyclerView.ViewHolder {
            private final FieldsBaseBinding binding;

            public SpareViewHolder(FieldsBaseBinding featureAmcServiceTaskSpareListitemBinding) {
                super(featureAmcServiceTaskSpareListitemBinding.getRoot());
                Intrinsics.checkNotNullParameter(featureAmcServiceTaskSpareListitemBinding, "featureAmcServiceTaskSpareListitemBinding");
                binding = featureAmcServiceTaskSpareListitemBinding;
            }

            public final FieldsBaseBinding getBinding() {
                return this.binding;
            }
        }
    }
