/*
 * Shows a list of approvers, one row each with a position label, the approver's name and an
 * editable comment field. onCreateViewHolder inflates the row and records the parent's context,
 * which onBindViewHolder then uses for strings and dimensions, so a row must be created before it
 * is bound, as RecyclerView does. Binding fills the fields from the ApproverUserModel list and
 * attaches a TextWatcher that writes typed comments back into that same list, while taps on the
 * name field reach the ItemClickListener with the row's layout position. viewMode 1 selects a
 * plainer row style with a dotted label.
 */
package app.schedule.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils2;
import app.databinding.EditTextPairBinding;

import com.symera.telranex.feature.schedule.model.ApproverUserModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.math.MathKt;

/**
 * This adapter is used to bind the Approver list
 */
public final class ApproverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned in onCreateViewHolder from the parent view; unset until the first row is created.
     */
    public Context context;
    private ArrayList<ApproverUserModel> approvers;
    private int viewMode;

    public final Context getContext() {
        return context;
    }

    public final ItemClickListener getOnItemClickListener() {
        return listener;
    }

    public final ArrayList<ApproverUserModel> getApprovers() {
        return approvers;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    private ItemClickListener listener;

    public interface ItemClickListener {
        public void onItemClick(int position, View view);
    }

    /**
     * The list is kept by reference, not copied, so comment edits made in rows appear in the
     * caller's list.
     */
    public ApproverAdapter(ArrayList<ApproverUserModel> taskUserModel, int ignored, int viewMode, ItemClickListener onItemClickListener) {
        super();
        Intrinsics.checkNotNullParameter(taskUserModel, "taskUserModel");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.approvers = taskUserModel;
        this.viewMode = viewMode;
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.approvers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ApproverViewHolder) {
            TextView labelView;
            String labelRaw;
            // viewMode 1 hides the separator, clears the label's background and formats the label
            // with integer_dot_concat; any other mode uses integer_concat.
            if(viewMode == 1) {
                ((ApproverViewHolder) holder).getBinding().separator.setVisibility(View.GONE);
                ((ApproverViewHolder) holder).getBinding().labelText.setBackgroundResource(0);

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(MathKt.roundToInt(getContext().getResources().getDimension(R.dimen.size_5)), 0, MathKt.roundToInt(getContext().getResources().getDimension(R.dimen.size_5)),
                        MathKt.roundToInt(getContext().getResources().getDimension(R.dimen.size_5)));

                labelView = ((ApproverViewHolder) holder).getBinding().labelText;
                StringCompanionObject stringFormats = StringCompanionObject.INSTANCE;
                String format = this.getContext().getResources().getString(R.string.integer_dot_concat);
                Intrinsics.checkNotNullExpressionValue(format, "context.resources.getStr\u2026tring.integer_dot_concat)");
                // Labels count from 1, so the row at position 0 is formatted with 1.
                Object[] args = new Object[]{position + 1};
                labelRaw = String.format(format, Arrays.copyOf(args, args.length));
            }else {
                labelView = ((ApproverViewHolder) holder).getBinding().labelText;
                StringCompanionObject stringFormats = StringCompanionObject.INSTANCE;
                String format = this.getContext().getResources().getString(R.string.integer_concat);
                Intrinsics.checkNotNullExpressionValue(format, "context.resources.getStr\u2026(R.string.integer_concat)");
                Object[] args = new Object[]{position + 1};
                labelRaw = String.format(format, Arrays.copyOf(args, args.length));
            }
            Intrinsics.checkNotNullExpressionValue(labelRaw, "java.lang.String.format(format, *args)");
            labelView.setText(labelRaw);

            ((ApproverViewHolder) holder).getBinding().fieldTwo.setText((Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(this.approvers.get(position).getUserName()), "--")) ? (""): (this.approvers.get(position).getUserName()));
            // A recycled holder still carries the watcher from its earlier row; removing it before
            // setText keeps the new text from being written into that earlier row's model.
            if (((ApproverViewHolder) holder).commentWatcher != null) {
                ((ApproverViewHolder) holder).getBinding().fieldOne.removeTextChangedListener(((ApproverViewHolder) holder).commentWatcher);
            }
            ((ApproverViewHolder) holder).getBinding().fieldOne.setText((Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(this.approvers.get(position).getComments()), "--")) ? (""): (this.approvers.get(position).getComments()));
            (((ApproverViewHolder) holder).getBinding().fieldOne).addTextChangedListener(
                    ((ApproverViewHolder) holder).commentWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        // Each edit stores the whole field text as the comments of the model at
                        // the position captured at bind time, so typing in the third row updates
                        // approvers.get(2).
                        @Override
                        public void afterTextChanged(Editable s) {
                            (ApproverAdapter.this.getApprovers().get(position)).setComments(String.valueOf(s));
                        }
                    }
            );

        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        // The context is refreshed on every row creation, so binding uses the context of the
        // RecyclerView that created the row.
        this.setContext(parentContext);
        EditTextPairBinding scheduleAssignApproverListItemBinding = (EditTextPairBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.schedule_assign_approver_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(scheduleAssignApproverListItemBinding, "scheduleAssignApproverListItemBinding");
        return new ApproverAdapter.ApproverViewHolder(scheduleAssignApproverListItemBinding);
    }

    /**
     * Keeps the row binding plus the watcher currently attached to the comment field, so the next
     * bind can detach it.
     */
    public final class ApproverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final EditTextPairBinding binding;
        private TextWatcher commentWatcher;

        public final EditTextPairBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the position as currently laid out, which can differ from
            // the adapter position while updates are pending.
            ApproverAdapter.this.getOnItemClickListener().onItemClick(this.getLayoutPosition(), view);
        }

        public ApproverViewHolder(EditTextPairBinding scheduleAssignApproverListItemBinding) {
            super(scheduleAssignApproverListItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(scheduleAssignApproverListItemBinding, "scheduleAssignApproverListItemBinding");
            this.binding = scheduleAssignApproverListItemBinding;
            // Only the name field is registered as a click source here.
            scheduleAssignApproverListItemBinding.fieldTwo.setOnClickListener(this);
        }
    }
}
