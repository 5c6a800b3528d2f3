/*
 * Feeds a RecyclerView with AmcModel rows and draws each one either as a details card or as a
 * loading row, depending on whether the row's AMC type is nonzero. updateList replaces the
 * contents through a DiffUtil pass, so only the changed rows are redrawn. onCreateViewHolder
 * records the parent's Context, and onBindViewHolder then uses it for every resource, localized
 * caption and lookup color, so a bind depends on a holder having been created first. Clicks on a
 * card go through AmcViewHolder to the OnAmcClickListener, together with the row's model and the
 * clicked view.
 */
package amc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist.text.SessionPrefs;
import app.assist3.AssistStatus;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import com.symera.telranex.feature.amc.model.AmcModel;
import com.symera.maplesupport.R;

import app.databinding.DetailsPanelBinding;
import app.amc.diff.AmcDiffCallback;
import app.adapter.ProgressViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class AmcListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Held by reference: updateList clears and refills this same object, and getAmcList and
    * getAmcItems hand it out. Callers therefore see later changes, and edits they make appear on
    * the next bind.
    */
   private ArrayList<AmcModel> amcList;
   private final AmcListAdapter.OnAmcClickListener onItemClickListener;
   /**
    * Only used as an argument to getStatusLabel in the AMC-enabled layout; nothing else in the
    * adapter reads it.
    */
   private final int listMode;
   /**
    * View type for detail cards, set to 1 so it differs from progressViewType.
    */
   private final int amcViewType;
   /**
    * Never assigned in this class, so it keeps the int default of 0. getItemViewType returns it
    * for rows whose AMC type is 0, and onCreateViewHolder sends any type other than 1 to the
    * progress row.
    */
   private int progressViewType;
   /**
    * Set only in onCreateViewHolder, from the parent view. Every bind reads it, and a bind that
    * ran before any create would throw UninitializedPropertyAccessException through the Intrinsics
    * checks.
    */
   private Context context;

   /**
    * A null amcList or listener fails fast in the Intrinsics checks; listMode has no range check
    * here.
    */
   public AmcListAdapter(ArrayList<AmcModel> amcList, AmcListAdapter.OnAmcClickListener onItemClickListener, int listMode) {
      super();
      Intrinsics.checkNotNullParameter(amcList, "amcList");
      Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
      this.amcList = amcList;
      this.onItemClickListener = onItemClickListener;
      this.listMode = listMode;
      this.amcViewType = 1;
   }

   public final ArrayList<AmcModel> getAmcList() {
      return this.amcList;
   }

   /**
    * Returns the same live list as getAmcList.
    */
   public final ArrayList<AmcModel> getAmcItems() {
      return this.amcList;
   }

   /**
    * The new rows are copied into the existing list object instead of replacing it, so references
    * obtained from getAmcList stay current.
    */
   public final void updateList(ArrayList<AmcModel> list) {
      Intrinsics.checkNotNullParameter(list, "list");
      // The diff is taken before amcList is cleared and refilled, while it still holds the old
      // rows.
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AmcDiffCallback(this.amcList, list));
      Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(AmcDiffUti…back(this.amcList, list))");
      this.amcList.clear();
      this.amcList.addAll(list);
      // Dispatch happens after the list is refilled, so the insert, remove and change
      // notifications match what getItemCount and onBindViewHolder then read.
      diffResult.dispatchUpdatesTo(this);
   }

   @Override
   public int getItemCount() {
      return this.amcList.size();
   }

   // Rows without an AMC type are shown as the loading indicator
   @Override
   public int getItemViewType(int position) {
      // Example: a model whose customer_amc_type is 3 gets view type 1 and a detail card, while
      // type 0 gets 0 and a progress row.
      return this.amcList.get(position).getCustomer_amc_type() != 0 ? this.amcViewType : this.progressViewType;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Progress holders take the else branch, which only sets their bar to indeterminate.
      if (holder instanceof AmcListAdapter.AmcViewHolder) {
         Object item = this.amcList.get(position);
         Intrinsics.checkNotNullExpressionValue(item, "amcList[position]");
         AmcModel model = (AmcModel)item;
         ((AmcListAdapter.AmcViewHolder)holder).getBinding().nameLabel.setText(model.getRequest_number());
         TextView label = ((AmcListAdapter.AmcViewHolder)holder).getBinding().noteLabel;
         StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
         Context ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            ctx = null;
         }

         // details_concat is formatted with two arguments in this order: the caption from
         // getLocalizedString, then the field value.
         String text = ctx.getResources().getString(R.string.details_concat);
         Intrinsics.checkNotNullExpressionValue(text, "context.resources.getStr…(R.string.details_concat)");
         Object[] args = new Object[2];
         AssistUtils.Companion assistUtils = AssistUtils.Companion;
         ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            ctx = null;
         }

         // The caption key ASSIST_PACKAGE_NAME pairs with contract_name; each label keeps its key
         // and its model field matched.
         args[0] = assistUtils.getLocalizedString(ctx, "ASSIST_PACKAGE_NAME");
         args[1] = model.getContract_name();
         // Arrays.copyOf gives String.format a new varargs array holding the same two elements.
         text = String.format(text, Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
         label.setText(text);
         // Same caption-and-value pattern, here for the customer name.
         label = ((AmcListAdapter.AmcViewHolder)holder).getBinding().dateLabel;
         ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            ctx = null;
         }

         text = ctx.getResources().getString(R.string.details_concat);
         Intrinsics.checkNotNullExpressionValue(text, "context.resources.getStr…(R.string.details_concat)");
         args = new Object[2];
         ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            ctx = null;
         }

         args[0] = assistUtils.getLocalizedString(ctx, "ASSIST_CUSTOMER_NAME");
         args[1] = model.getCusotomer_name();
         text = String.format(text, Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
         label.setText(text);
         // Same pattern again, here for the location.
         label = ((AmcListAdapter.AmcViewHolder)holder).getBinding().valueLabel;
         ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            ctx = null;
         }

         text = ctx.getResources().getString(R.string.details_concat);
         Intrinsics.checkNotNullExpressionValue(text, "context.resources.getStr…(R.string.details_concat)");
         args = new Object[2];
         ctx = this.context;
         if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            ctx = null;
         }

         args[0] = assistUtils.getLocalizedString(ctx, "ASSIST_LOCATION");
         args[1] = model.getLocation_name();
         text = String.format(text, Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
         label.setText(text);

         // Only the lines from the type onward are guarded. They are cleared first, so a failure
         // here is logged and the remaining views stay blank. Failures in the four lines
         // above propagate to the caller.
         DetailsPanelBinding rowBinding = ((AmcListAdapter.AmcViewHolder)holder).getBinding();
         // Holders are recycled, so this clearing matters. Without it, a row whose try block fails
         // would keep the text and color of whatever model this holder showed last.
         rowBinding.typeLabel.setText("");
         rowBinding.detailLabel.setText("");
         rowBinding.statusLabel.setText("");
         rowBinding.actionLabel.setText("");
         rowBinding.emailLabel.setText("");
         // Removing the background also drops any status color left on the divider by an earlier
         // bind.
         rowBinding.footerDivider.setBackground(null);
         try {
            label = ((AmcListAdapter.AmcViewHolder)holder).getBinding().typeLabel;
            ctx = this.context;
            if (ctx == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               ctx = null;
            }

            text = ctx.getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(text, "context.resources.getStr…(R.string.details_concat)");
            args = new Object[2];
            ctx = this.context;
            if (ctx == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               ctx = null;
            }

            // Duration caption. Its value is built from the duration number, a space, and the
            // interval name returned by getArrayItem.
            args[0] = assistUtils.getLocalizedString(ctx, "ASSIST_DURATION");
            StringBuilder builder = new StringBuilder();
            // Example: a duration of 6 gives "6 ", and the interval item is appended after that
            // space.
            String duration = builder.append("").append(model.getCustomer_contract_duration()).append(' ').toString();
            AssistUtils2.Companion assistUtils2 = AssistUtils2.Companion;
            ctx = this.context;
            if (ctx == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               ctx = null;
            }

            args[1] = duration + assistUtils2.getArrayItem(ctx, model.getCustomer_contract_interval());
            text = String.format(text, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            label.setText(text);
            // isAmcEnabled picks which of the two layouts below fills the card. Because holders
            // are recycled, each branch sets detailLabel's visibility itself.
            AssistStatus.AssistModelHelper assistStatus = AssistStatus.modelHelper;
            ctx = this.context;
            if (ctx == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               ctx = null;
            }

            // The same card has two layouts. With AMC enabled it shows the requested date and the
            // AMC status. Otherwise it shows the service name, assigned date and time, and the
            // quote status.
            if (assistStatus.isAmcEnabled(ctx)) {
               ((AmcListAdapter.AmcViewHolder)holder).getBinding().detailLabel.setVisibility(View.GONE);
               ((AmcListAdapter.AmcViewHolder)holder).getBinding().statusLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black_24dp, 0, 0, 0);
               TextView statusLabel = ((AmcListAdapter.AmcViewHolder)holder).getBinding().statusLabel;
               // The AMC layout converts requested_date from the slash-separated day/month/year
               // pattern to the day, short month name and year pattern with dashes.
               statusLabel.setText(assistUtils2.convertDateFormat(model.getRequested_date(), "dd/MM/yyyy", "dd-MMM-yyyy"));
               ((AmcListAdapter.AmcViewHolder)holder).getBinding().actionLabel.setVisibility(View.GONE);
               TextView emailLabel = ((AmcListAdapter.AmcViewHolder)holder).getBinding().emailLabel;
               ctx = this.context;
               if (ctx == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  ctx = null;
               }

               // These four values decide the status text; listMode is the adapter's own mode.
               int amcStatus = model.getCustomer_amc_status();
               int mode = this.listMode;
               Integer renewal = model.getRenewal_request_type();
               int renewalType;
               // A null renewal type or renewal status is passed on as 0, so unboxing cannot
               // throw.
               if (renewal == null) {
                  renewalType = 0;
               } else {
                  renewalType = renewal;
               }

               renewal = model.getRenewal_request_status();
               int renewalStatus;
               if (renewal == null) {
                  renewalStatus = 0;
               } else {
                  renewalStatus = renewal;
               }

               // The visible text comes from getStatusLabel, while the color below comes from
               // getLookupColor, keyed only by customer_amc_status.
               emailLabel.setText(assistUtils2.getStatusLabel(ctx, amcStatus, mode, renewalType, renewalStatus));
               emailLabel = ((AmcListAdapter.AmcViewHolder)holder).getBinding().emailLabel;
               ctx = this.context;
               if (ctx == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  ctx = null;
               }

               // Color.parseColor throws IllegalArgumentException for an unparseable lookup color.
               // The catch below logs it, and the divider stays blank.
               emailLabel.setTextColor(Color.parseColor(assistUtils2.getLookupColor(ctx, model.getCustomer_amc_status(), SessionPrefs.KEY_AMC_STATUS_LABEL)));
               ctx = this.context;
               if (ctx == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  ctx = null;
               }

               ((AmcListAdapter.AmcViewHolder)holder).getBinding().footerDivider.setBackgroundColor(Color.parseColor(assistUtils2.getLookupColor(ctx, model.getCustomer_amc_status(), SessionPrefs.KEY_AMC_STATUS_LABEL)));
            } else {
               ((AmcListAdapter.AmcViewHolder)holder).getBinding().detailLabel.setVisibility(View.VISIBLE);
               TextView detailLabel = ((AmcListAdapter.AmcViewHolder)holder).getBinding().detailLabel;
               ctx = this.context;
               if (ctx == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  ctx = null;
               }

               String serviceText = ctx.getResources().getString(R.string.details_concat);
               Intrinsics.checkNotNullExpressionValue(serviceText, "context.resources.getStr…(R.string.details_concat)");
               Object[] serviceArgs = new Object[2];
               ctx = this.context;
               if (ctx == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  ctx = null;
               }

               // The non-AMC layout shows the service name with its localized caption, using the
               // same details_concat pattern.
               serviceArgs[0] = assistUtils.getLocalizedString(ctx, "ASSIST_SERVICE_NAME");
               serviceArgs[1] = model.getService_name();
               serviceText = String.format(serviceText, Arrays.copyOf(serviceArgs, serviceArgs.length));
               Intrinsics.checkNotNullExpressionValue(serviceText, "java.lang.String.format(format, *args)");
               detailLabel.setText(serviceText);
               ((AmcListAdapter.AmcViewHolder)holder).getBinding().statusLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black_24dp, 0, 0, 0);
               TextView statusLabel = ((AmcListAdapter.AmcViewHolder)holder).getBinding().statusLabel;
               // Both service lines read the same service_assigned_date timestamp: this line keeps
               // the date part, and the next keeps the time.
               statusLabel.setText(assistUtils2.convertDateFormat(model.getService_assigned_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
               ((AmcListAdapter.AmcViewHolder)holder).getBinding().actionLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_schedule_time, 0, 0, 0);
               label = ((AmcListAdapter.AmcViewHolder)holder).getBinding().actionLabel;
               // The hh:mm a pattern keeps only the 12-hour clock time and its AM/PM marker.
               label.setText(assistUtils2.convertDateFormat(model.getService_assigned_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
               TextView emailLabel = ((AmcListAdapter.AmcViewHolder)holder).getBinding().emailLabel;
               ctx = this.context;
               if (ctx == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  ctx = null;
               }

               // Here the name and both colors are looked up by quote_status, under the same
               // KEY_AMC_STATUS_LABEL key as in the AMC branch.
               emailLabel.setText(assistUtils2.getLookupName(ctx, model.getQuote_status(), SessionPrefs.KEY_AMC_STATUS_LABEL));
               emailLabel = ((AmcListAdapter.AmcViewHolder)holder).getBinding().emailLabel;
               ctx = this.context;
               if (ctx == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  ctx = null;
               }

               // If the color cannot be parsed, Color.parseColor throws after the text is already
               // set. The text then keeps its previous color and the divider stays blank.
               emailLabel.setTextColor(Color.parseColor(assistUtils2.getLookupColor(ctx, model.getQuote_status(), SessionPrefs.KEY_AMC_STATUS_LABEL)));
               ctx = this.context;
               if (ctx == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  ctx = null;
               }

               ((AmcListAdapter.AmcViewHolder)holder).getBinding().footerDivider.setBackgroundColor(Color.parseColor(assistUtils2.getLookupColor(ctx, model.getQuote_status(), SessionPrefs.KEY_AMC_STATUS_LABEL)));
            }
         } catch (Exception exception) {
            // Any exception in the duration, status or color steps ends this row's bind here, and
            // the row keeps whatever was set before the failure.
            AssistUtils.Companion.logException(exception);
         }
      } else {
         ((ProgressViewHolder)holder).getProgressBar().setIndeterminate(true);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context parentContext = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
      // Overwritten on every create, so the adapter keeps the Context of the most recent parent.
      this.context = parentContext;
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      Object viewHolder;
      // Only view type 1 gets a detail card; any other value, including progressViewType's 0, gets
      // a progress row.
      if (viewType == this.amcViewType) {
         // The card inflates amc_list_item as a DetailsPanelBinding, with attachToRoot false as
         // RecyclerView expects.
         DetailsPanelBinding itemBinding = (DetailsPanelBinding)DataBindingUtil.inflate(inflater, R.layout.amc_list_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(itemBinding, "ticketListItemBinding");
         viewHolder = new AmcListAdapter.AmcViewHolder(itemBinding, this.onItemClickListener);
      } else {
         View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(v, "v");
         viewHolder = new ProgressViewHolder(v);
      }

      return (RecyclerView.ViewHolder)viewHolder;
   }

   /**
    * Called from AmcViewHolder with the clicked row's model and the view that received the click.
    */
   public interface OnAmcClickListener {
      void onItemClick(AmcModel amcModel, View view);
   }

   /**
    * As an inner class, it reaches the adapter's current list through AmcListAdapter.this at the
    * moment of the click.
    */
   public final class AmcViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private final DetailsPanelBinding binding;
      private final AmcListAdapter.OnAmcClickListener listener;

      public AmcViewHolder(DetailsPanelBinding binding, AmcListAdapter.OnAmcClickListener listener) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "taskListItemBinding");
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.binding = binding;
         this.listener = listener;
         // Only itemsLayout is registered here as the click source for the card.
         binding.itemsLayout.setOnClickListener((View.OnClickListener)this);
      }

      public final DetailsPanelBinding getBinding() {
         return this.binding;
      }

      @Override
      public void onClick(View p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");

         try {
            AmcListAdapter.OnAmcClickListener clickListener = this.listener;
            // getAdapterPosition is -1 when the holder has no adapter position. The resulting
            // exception is caught and logged, so that click is dropped.
            Object item = AmcListAdapter.this.getAmcList().get(this.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(item, "amcList[layoutPosition]");
            // The model is looked up at click time from the position the adapter reports then, so
            // rows shifted by updateList hand over their current model.
            clickListener.onItemClick((AmcModel)item, p0);
         } catch (Exception exception) {
            AssistUtils.Companion.logException(exception);
         }

      }
   }
}
