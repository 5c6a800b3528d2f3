/*
 * Shows spare-part models as RecyclerView rows, each with the part name and a localized price
 * line, and reports a tapped row's model to the listener. The context used for binding is taken
 * from the parent in onCreateViewHolder, so getContext throws if called before any holder has been
 * created. setSpares swaps the whole list and redraws every row.
 */
package app.workorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;
import app.databinding.FeatureWorkOrderSpareSelectItemBinding;
import app.resourceids.ViewIds;

import com.symera.telranex.feature.workorder.model.WorkOrderSpareModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class WorkOrderSpareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    private ArrayList<WorkOrderSpareModel> spares;
    private OnItemClickListener listener;

    public WorkOrderSpareAdapter(ArrayList<WorkOrderSpareModel> arrayList, OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(arrayList, "spareModel");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        // The list is kept by reference, so edits made to it from outside appear only after a
        // notify call.
        this.spares = arrayList;
        this.listener = onItemClickListener;
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        } else {
            // Throws UninitializedPropertyAccessException, so the null return after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    public final ArrayList<WorkOrderSpareModel> getSpares() {
        return this.spares;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.spares.size();
    }

    public final void setSpares(ArrayList<WorkOrderSpareModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "spareList");
        this.spares = arrayList;
        // Rebinds every visible row, since no finer-grained change is reported.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only SpareViewHolder rows are created by this adapter, so the check passes for all of
        // its own holders.
        if (holder instanceof SpareViewHolder) {
            ((SpareViewHolder) holder).getBinding().textFirst.setText(this.spares.get(i).getSpareparts_name());
            TextView textView = ((SpareViewHolder) holder).getBinding().textSecond;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // The details_concat format receives two arguments in order, the localized
            // ASSIST_PRICE label and the price, and its placeholders must match that order.
            String string = getContext().getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…(R.string.details_concat)");
            // Arrays.copyOf with length 2 copies the argument array unchanged; String.format uses
            // the default locale.
            String format = String.format(string, Arrays.copyOf(new Object[]{AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_PRICE"), this.spares.get(i).getSpareparts_price()}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            textView.setText(format);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Stored on every creation, so the adapter's context follows the latest parent.
        setContext(context);
        // attachToParent is false because RecyclerView adds the row view itself.
        FeatureWorkOrderSpareSelectItemBinding viewDataBinding = (FeatureWorkOrderSpareSelectItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.feature_work_order_spare_select_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "featureWorkOrderSpareItemBinding");
        return new SpareViewHolder(viewDataBinding);
    }

    public interface OnItemClickListener {
        void onItemClick(WorkOrderSpareModel model);
    }

    /**
     * An inner class, so clicks reach the adapter's current listener and list through getListener
     * and getSpares.
     */
    public final class SpareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final FeatureWorkOrderSpareSelectItemBinding binding;
        private View itemView;

        public SpareViewHolder(FeatureWorkOrderSpareSelectItemBinding featureWorkOrderSpareItemBinding) {
            super(featureWorkOrderSpareItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(featureWorkOrderSpareItemBinding, "featureWorkOrderSpareItemBinding");
            this.binding = featureWorkOrderSpareItemBinding;
            View view = super.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            this.itemView = view;
            ((ConstraintLayout) this.itemView.findViewById(ViewIds.itemLayout)).setOnClickListener(this);
        }

        public final FeatureWorkOrderSpareSelectItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "p0");
            // Picks the model at the layout position, the position drawn in the last layout pass,
            // which can lag behind the list after setSpares until the next layout.
            getListener().onItemClick(getSpares().get(getLayoutPosition()));
        }
    }
}
