/*
 * Lists loaners as single-choice radio rows and records the choice in each model's selectedStatus
 * flag. onCreateViewHolder captures the parent's context and builds the localized reference and
 * serial format string. onBindViewHolder depends on both, so a create call must set them before
 * any bind. Each row's subtitle and title are built from fields that isFieldRequired switches on
 * for this configId. updateLoaners refills the list in place and dispatches a DiffUtil result,
 * while tapping a row rewrites every model's selection flag and redraws the whole list.
 */
package app.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LoanerListItemBinding;

import app.schedule.diff.LoanerDiffCallback;

import com.symera.telranex.feature.schedule.model.LoanerModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.assist3.AssistUtils;

public final class LoanerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private ArrayList<LoanerModel> loaners;
   /**
    * Passed to isFieldRequired and getAssetFieldKey on every bind to decide which optional fields
    * appear and which labels they carry.
    */
   private final int configId;
   private app.schedule.adapter.LoanerAdapter.ItemClickListener listener;
   /**
    * Set only in onCreateViewHolder; each bind step reads it and throws an uninitialized-property
    * exception if no holder has been created yet.
    */
   private Context context;
   /**
    * Starts empty and becomes "<reference label>: %s, <serial label>: %s " in onCreateViewHolder,
    * taking the reference number and serial number as its two arguments.
    */
   private String format;

   public LoanerAdapter(ArrayList<LoanerModel> loanerList, int configId, app.schedule.adapter.LoanerAdapter.ItemClickListener onItemClickListener) {
      super();
      Intrinsics.checkNotNullParameter(loanerList, "loanerList");
      Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
      this.loaners = loanerList;
      this.configId = configId;
      this.listener = onItemClickListener;
      this.format = "";
   }

   /**
    * Returns the live list the adapter displays, so callers can scan each model's selectedStatus
    * to find the chosen loaner.
    */
   public final ArrayList<LoanerModel> getLoaners() {
      return this.loaners;
   }

   public final void updateLoaners(ArrayList<LoanerModel> list) {
      Intrinsics.checkNotNullParameter(list, "list");
      // The diff is calculated before the list is cleared, while this.loaners still holds the old
      // rows, and the same list object is then refilled rather than replaced.
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LoanerDiffCallback(this.loaners, list));
      Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(LoanerDiff\u2026k(this.loanerList, list))");
      this.loaners.clear();
      this.loaners.addAll(list);
      // Dispatched only after the list holds the new rows, so the item count the RecyclerView
      // reads matches the notifications it receives.
      diffResult.dispatchUpdatesTo(this);
   }

   @Override
   public int getItemCount() {
      return this.loaners.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      if (holder instanceof LoanerAdapter.LoanerViewHolder) {
         String details = "";
         String fieldLabels = "";
         AssistUtils.Companion companion = AssistUtils.Companion;
         Context ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
         }

         // Example: with fields 4 and 5 both on, the subtitle reads "<equipment name>, <model
         // name>". With only field 4 on, it reads "<equipment name>, " with the separator kept.
         // With neither on, it stays empty and becomes "--" below.
         if (companion.isFieldRequired(ctx, this.configId, 4)) {
            details = Intrinsics.stringPlus(this.loaners.get(position).getEquipments_name(), ", ");
         }

         ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
         }

         if (companion.isFieldRequired(ctx, this.configId, 5)) {
            details = Intrinsics.stringPlus(details, this.loaners.get(position).getEquipment_model_name());
         }

         // Only a fully empty result is replaced; a trailing ", " left by field 4 alone is shown
         // as is.
         if (StringsKt.equals(details, "", true)) {
            details = "--";
         }

         ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
         }

         String label;
         // Field 1 gives "<label>:  <manufacturer>, " with two spaces after the colon. Field 2
         // then appends "<label>: <category>, ". Both labels come from this configId's asset field
         // keys.
         if (companion.isFieldRequired(ctx, this.configId, 1)) {
            StringBuilder builder = new StringBuilder();
            ctx = this.context;
            if (ctx == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
            }

            ctx = this.context;
            if (ctx == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
            }

            label = companion.getLocalizedString(ctx, companion.getAssetFieldKey(ctx, this.configId, 1));
            fieldLabels = builder.append(label).append(":  ").append(this.loaners.get(position).getManufacturer_name()).append(", ").toString();
         }

         ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
         }

         if (companion.isFieldRequired(ctx, this.configId, 2)) {
            ctx = this.context;
            if (ctx == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
            }

            ctx = this.context;
            if (ctx == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
            }

            label = Intrinsics.stringPlus(fieldLabels, companion.getLocalizedString(ctx, companion.getAssetFieldKey(ctx, this.configId, 2)));
            fieldLabels = Intrinsics.stringPlus(label, ": ") + this.loaners.get(position).getCategory_name() + ", ";
         }

         LoanerAdapter.LoanerViewHolder viewHolder = (LoanerAdapter.LoanerViewHolder)holder;
         viewHolder.getBinding().optionSubtitle.setText(details);
         TextView titleView = viewHolder.getBinding().optionTitle;
         ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
         }

         // The resource is used as a one-argument format string wrapping the whole title.
         String template = ctx.getResources().getString(R.string.single_text);
         Intrinsics.checkNotNullExpressionValue(template, "context.resources.getString(R.string.single_text)");
         Object[] args = new Object[]{this.loaners.get(position).getAsset_reference_number(), this.loaners.get(position).getSerialnumber()};
         // Example: reference R1 and serial S9 give "<reference label>: R1, <serial label>: S9 ".
         // Step 226 appends this to fieldLabels, and the combined text becomes the single argument
         // of the single_text template.
         String idText = String.format(this.format, Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(idText, "java.lang.String.format(format, *args)");
         args = new Object[]{Intrinsics.stringPlus(fieldLabels, idText)};
         String title = String.format(template, Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(title, "java.lang.String.format(format, *args)");
         titleView.setText(title);
         // The radio is set from the model on every bind, so a recycled row never keeps another
         // loaner's check state.
         viewHolder.getBinding().optionRadio.setChecked(this.loaners.get(position).getSelectedStatus());
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context parentContext = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
      // Refreshed on each create, so the format labels are fetched again whenever a new holder is
      // made.
      this.context = parentContext;
      StringBuilder sb = new StringBuilder();
      AssistUtils.Companion companion = AssistUtils.Companion;
      Context ctx = this.context;
      if (ctx == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
      }

      sb.append(companion.getLocalizedString(ctx, "ASSIST_REFERENCE")).append(": %s, ");
      ctx = this.context;
      if (ctx == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
      }

      this.format = sb.append(companion.getLocalizedString(ctx, "ASSIST_SERIAL_NUMBER")).append(": %s ").toString();
      LoanerListItemBinding binding = (LoanerListItemBinding)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.loaner_list_item, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "loanerListItemBinding");
      return new LoanerAdapter.LoanerViewHolder(binding);
   }

   public interface ItemClickListener {
   }

   public final class LoanerViewHolder extends RecyclerView.ViewHolder {
      private final LoanerListItemBinding binding;

      public LoanerViewHolder(LoanerListItemBinding loanerListItemBinding) {
         super(loanerListItemBinding.getRoot());
         Intrinsics.checkNotNullParameter(LoanerAdapter.this, "adapter");
         Intrinsics.checkNotNullParameter(loanerListItemBinding, "loanerListItemBinding");
         this.binding = loanerListItemBinding;
         // With the radio not clickable, taps fall through to optionContainer, and its listener
         // remains the only path that changes selection.
         loanerListItemBinding.optionRadio.setClickable(false);
         // Selecting a row marks only that loaner as selected.
         loanerListItemBinding.optionContainer.setOnClickListener(view -> {
            int itr = 0;

            // Example: with three loaners and the second row tapped, the flags become false, true,
            // false, because each index is compared against the tapped row's layout position.
            for(int lastIndex = LoanerAdapter.this.loaners.size() - 1; itr <= lastIndex; ++itr) {
               LoanerAdapter.this.loaners.get(itr).setSelectedStatus(itr == this.getLayoutPosition());
            }

            // A full refresh is used because the previously selected row's radio also changes, not
            // just the tapped one.
            LoanerAdapter.this.notifyDataSetChanged();
         });
      }

      public final LoanerListItemBinding getBinding() {
         return this.binding;
      }
   }
}
