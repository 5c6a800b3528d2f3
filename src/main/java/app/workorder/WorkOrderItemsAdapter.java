/*
 * Shows work order items followed by spare parts as one RecyclerView list, keeps their prices,
 * taxes and totals in the backing model lists, and writes a grand total into a text view outside
 * the list. Positions below the item count map to itemList and the rest map to spareList at
 * position minus item count. Each row holder attaches text watchers once; on user edits they write
 * into the model and call recalculateItem or recalculateSpare, which recompute taxes and totals,
 * notify the row and refresh the grand total. onBindViewHolder raises isBinding while filling
 * fields so those watchers skip its text, and context is only set once a holder is created.
 */
package app.workorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FeatureWorkOrderSpareItemBinding;
import app.databinding.TextInputFormBinding;
import app.adapter.TaxAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.feature.common.model.TaxModel;
import com.symera.telranex.feature.workorder.model.WorkOrderItemsModel;
import com.symera.telranex.feature.workorder.model.WorkOrderSpareModel;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.assist.text.LookupKeys;
import app.assist.text.SessionPrefs;

import database.LookupLabels;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import app.resourceids.ViewIds;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.WorkOrderHelper;

/**
 * The two lists are the caller's own objects, assigned without copying, so removals and
 * recalculated fields are visible to whoever passed them in.
 */
public final class WorkOrderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private ArrayList<WorkOrderItemsModel> itemList;
   private ArrayList<WorkOrderSpareModel> spareList;
   /**
    * mode, status and role are only passed to the WorkOrderHelper.actions checks that decide which
    * hints and controls a row shows.
    */
   private int mode;
   /**
    * The caller's switch for the price, details and quantity fields; setEditable changes it and
    * rebinds every row.
    */
   private boolean editable;
   /**
    * The grand total view outside the list, rewritten by updateTotalAmount.
    */
   private TextViewFont totalAmountView;
   /**
    * Set from the parent in onCreateViewHolder and null until the first holder is created; the
    * methods that use it call throwUninitializedPropertyAccessException while it is null.
    */
   private Context context;
   /**
    * True only while onBindViewHolder runs, so the price and quantity watchers can tell text set
    * by binding from user edits.
    */
   private boolean isBinding;
   private int status;
   private final int role;
   /**
    * View type 1 marks item rows and 2 spare rows; getItemViewType picks one by position and
    * showRemoveDialog uses it to choose the list to remove from.
    */
   private final int ITEM_VIEW_TYPE;
   private final int SPARE_VIEW_TYPE;
   /**
    * Localized total and tax prefixes ending in ': ', empty until onCreateViewHolder fills them.
    */
   private String totalLabel;
   private String taxLabel;

   /**
    * The three reference arguments are checked with Kotlin intrinsics, which throw at once on
    * null; tvTotalAmount is kept for the grand total.
    */
   public WorkOrderItemsAdapter(ArrayList<WorkOrderItemsModel> workOrderItemList, ArrayList<WorkOrderSpareModel> spareModel, int mode, boolean editable, TextViewFont tvTotalAmount, int status, int role) {
      super();
      Intrinsics.checkNotNullParameter(workOrderItemList, "workOrderItemList");
      Intrinsics.checkNotNullParameter(spareModel, "spareModel");
      Intrinsics.checkNotNullParameter(tvTotalAmount, "tvTotalAmount");
      this.itemList = workOrderItemList;
      this.spareList = spareModel;
      this.mode = mode;
      this.editable = editable;
      this.totalAmountView = tvTotalAmount;
      this.status = status;
      this.role = role;
      this.ITEM_VIEW_TYPE = 1;
      this.SPARE_VIEW_TYPE = 2;
      this.totalLabel = "";
      this.taxLabel = "";
   }

   /**
    * Static accessors give the watcher classes and the inner holders the adapter's private context
    * and lists; the lists returned are the live fields.
    */
   public static final Context getContext(WorkOrderItemsAdapter adapter) {
      return adapter.context;
   }

   public static final ArrayList getSpareList(WorkOrderItemsAdapter adapter) {
      return adapter.spareList;
   }

   public static final ArrayList getItemList(WorkOrderItemsAdapter adapter) {
      return adapter.itemList;
   }

   /**
    * Sums the stored total_price of every item and spare, as last set by the recalculate methods
    * or by the models themselves, and writes the localized total caption plus currency label, a
    * space and the two-decimal amount into the details_concat format; totals 59.0 and 210.0 give
    * an amount part of 269.00 after the label.
    */
   private final void updateTotalAmount() {
      double total = 0.0;
      for (WorkOrderItemsModel item : this.itemList) {
         total += item.getTotal_price();
      }

      for (WorkOrderSpareModel spare : this.spareList) {
         total += spare.getTotal_price();
      }

      TextView totalView = this.totalAmountView;
      Context context = this.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         context = null;
      }

      String format = context.getResources().getString(R.string.details_concat);
      Object[] args = new Object[2];
      args[0] = AssistUtils.Companion.getLocalizedString(context, "ASSIST_TOTAL_AMOUNT");
      StringBuilder builder = new StringBuilder();
      String key = LookupKeys.Companion.getKey();
      // The prefix is the currency label of the current session, followed by a space.
      builder.append(LookupLabels.getLookUpLabel(context, key, Intrinsics.stringPlus("", Integer.valueOf(new SessionPrefs(context).getCurrencyId())))).append(' ');
      // %.2f uses the default locale, so the decimal separator follows the device setting.
      String amount = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(total)}, 1));
      args[1] = builder.append(amount).toString();
      String text = String.format(format, Arrays.copyOf(args, 2));
      totalView.setText(text);
   }

   /**
    * Price (editFirst) and quantity (editSecond) follow the editable flag, while the name
    * (editThird) and computed line price (editFourth) stay disabled in every case;
    * onBindViewHolder fills those two from the model.
    */
   private final void updateSpareEditState(WorkOrderItemsAdapter.SpareViewHolder holder) {
      if (this.editable) {
         holder.getBinding().editSecond.setEnabled(true);
         holder.getBinding().editFirst.setEnabled(true);
      } else {
         holder.getBinding().editSecond.setEnabled(false);
         holder.getBinding().editFirst.setEnabled(false);
      }

      holder.getBinding().editThird.setEnabled(false);
      holder.getBinding().editFourth.setEnabled(false);
   }

   /**
    * Shows the remove icon if any one of the three checks passes, and otherwise
    * hides it.
    */
   private final void updateSpareActionVisibility(WorkOrderItemsAdapter.SpareViewHolder holder) {
      WorkOrderHelper.WorkOrderActions actions = WorkOrderHelper.actions;
      Context context = this.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         context = null;
      }

      ImageView removeIcon;
      // Spare rows test canSubmitWorkOrder on mode, whereas item rows test canCloseWorkOrder; the
      // status and role checks are the same for both.
      if (actions.canSubmitWorkOrder(context, this.mode)) {
         removeIcon = holder.getBinding().imageView;
         removeIcon.setVisibility(View.VISIBLE);
      } else if (actions.isSpecialStatus(context, this.status)) {
         removeIcon = holder.getBinding().imageView;
         removeIcon.setVisibility(View.VISIBLE);
      } else if (actions.isActionableStatus(this.role)) {
         removeIcon = holder.getBinding().imageView;
         removeIcon.setVisibility(View.VISIBLE);
      } else {
         removeIcon = holder.getBinding().imageView;
         removeIcon.setVisibility(View.GONE);
      }
   }

   /**
    * Disables the price (edtUsername) and details (edtPassword) fields when the adapter is not
    * editable or the item is mandatory; is_mandatory returns an Object, and only Boolean true or
    * Double 1.0 count as mandatory, so null, false, 0.0 or other types leave the fields enabled
    * when editable.
    */
   private final void updateItemEditState(WorkOrderItemsAdapter.ItemViewHolder holder, int position) {
      if (!this.editable || this.itemList.get(position).is_mandatory() instanceof Boolean && (Boolean) this.itemList.get(position).is_mandatory() || this.itemList.get(position).is_mandatory() instanceof Double && ((Double) this.itemList.get(position).is_mandatory()).doubleValue() == 1.0) {
         holder.getBinding().edtUsername.setEnabled(false);
         holder.getBinding().edtPassword.setEnabled(false);
      } else {
         holder.getBinding().edtUsername.setEnabled(true);
         holder.getBinding().edtPassword.setEnabled(true);
      }
   }

   /**
    * When none of the three WorkOrderHelper checks pass it only hides txtHint and leaves the
    * fields alone. Otherwise a non-mandatory item shows txtHint and enables both fields, while a
    * mandatory one hides it and disables them. onBindViewHolder calls updateItemEditState right
    * after this, so the enabled flags set here are replaced by that method's result.
    */
   private final void updateItemActionVisibility(WorkOrderItemsAdapter.ItemViewHolder holder, int position) {
      WorkOrderHelper.WorkOrderActions actions = WorkOrderHelper.actions;
      Context context = this.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         context = null;
      }

      if (!actions.canCloseWorkOrder(context, this.mode)) {
         if (!actions.isSpecialStatus(context, this.status)) {
            if (!actions.isActionableStatus(this.role)) {
               holder.getBinding().txtHint.setVisibility(View.GONE);
               return;
            }
         }
      }

      // Same mandatory test as updateItemEditState written inverted: falling through both ifs
      // means the item is mandatory.
      if (!(this.itemList.get(position).is_mandatory() instanceof Boolean) || !(Boolean) this.itemList.get(position).is_mandatory()) {
         if (!(this.itemList.get(position).is_mandatory() instanceof Double) || ((Double) this.itemList.get(position).is_mandatory()).doubleValue() != 1.0) {
            holder.getBinding().txtHint.setVisibility(View.VISIBLE);
            holder.getBinding().edtUsername.setEnabled(true);
            holder.getBinding().edtPassword.setEnabled(true);
            return;
         }
      }

      holder.getBinding().txtHint.setVisibility(View.GONE);
      holder.getBinding().edtUsername.setEnabled(false);
      holder.getBinding().edtPassword.setEnabled(false);
   }

   /**
    * position is the combined adapter position taken at click time; viewType picks both the
    * localized message and the list to remove from, and nothing changes unless the positive button
    * is pressed.
    */
   private final void showRemoveDialog(int position, int viewType) {
      Context context = this.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         context = null;
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      AssistUtils.Companion assistUtils = AssistUtils.Companion;
      if (viewType == this.ITEM_VIEW_TYPE) {
         builder.setMessage(assistUtils.getLocalizedString(context, "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_WORK_ESTIMATION_ITEM"));
      } else {
         builder.setMessage(assistUtils.getLocalizedString(context, "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_SPARE_PARTS_ITEM"));
      }

      builder.setPositiveButton(assistUtils.getLocalizedString(context, "ASSIST_YES"), (dialog, which) -> {
         dialog.cancel();
         // Example: with 2 items, removing combined position 3 deletes spareList index 1.
         if (viewType == this.ITEM_VIEW_TYPE) {
            this.itemList.remove(position);
         } else {
            // Spare rows follow the work order items, so their index is offset by the item count.
            this.spareList.remove(position - this.itemList.size());
         }

         // Every later position shifts after a removal, so all rows are rebound, then the grand
         // total is recomputed from the shortened lists.
         this.notifyDataSetChanged();
         this.updateTotalAmount();
      });
      builder.setNegativeButton(assistUtils.getLocalizedString(context, "ASSIST_NO"), (dialog, which) -> dialog.cancel());
      builder.show();
   }

   @Override
   public int getItemCount() {
      // Items and spares share one index space, items first.
      return this.itemList.size() + this.spareList.size();
   }

   @Override
   public long getItemId(int position) {
      // Ids equal the combined position, so after a removal a row's id changes with its position.
      return (long) position;
   }

   @Override
   public int getItemViewType(int position) {
      int viewType;
      // Example: with 3 items, positions 0 to 2 are item rows and 3 onward are spare rows; with no
      // items every row is a spare.
      if (position < this.itemList.size()) {
         viewType = this.ITEM_VIEW_TYPE;
      } else {
         viewType = this.SPARE_VIEW_TYPE;
      }

      return viewType;
   }

   /**
    * position is the spare index, not the adapter position. The line price is unit price times
    * quantity, both parsed with parseDoubleOrZero, and each tax amount is percentage times line
    * price over 100. Example: price 25 and quantity 2 give 50.0, one 18 percent tax gives 9.0, so
    * total_tax_amount is 9.0 and total_price 59.0.
    */
   public final void recalculateSpare(int position, TextInputEditText edtTotalPrice, TextViewFont tvTotalAmount) {
      Intrinsics.checkNotNullParameter(edtTotalPrice, "edtTotalPrice");
      Intrinsics.checkNotNullParameter(tvTotalAmount, "tvTotalAmount");

      try {
         AssistUtils2.Companion parser = AssistUtils2.Companion;
         double price = parser.parseDoubleOrZero(this.spareList.get(position).getSpareparts_price()) * parser.parseDoubleOrZero(this.spareList.get(position).getSpare_qty());
         // The line price is stored as the double's string form, such as 50.0, which
         // onBindViewHolder later shows in editFourth.
         this.spareList.get(position).setPrice(Intrinsics.stringPlus("", Double.valueOf(price)));
         double taxTotal = 0.0;
         if (!this.spareList.get(position).getTax_list().isEmpty()) {
            for (TaxModel tax : this.spareList.get(position).getTax_list()) {
               // Each TaxModel gets its own amount written back, so the TaxAdapter list built on
               // the next bind shows amounts for the new price.
               tax.setTax_amount(AssistUtils2.Companion.parseDoubleOrZero(tax.getTax_percentage()) * price / 100);
               taxTotal += (Double) tax.getTax_amount();
            }
         }

         Context context = this.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
         }

         String format = context.getResources().getString(R.string.single_text);
         String text = String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(price)}, 1));
         edtTotalPrice.setText(text);
         WorkOrderSpareModel spare = this.spareList.get(position);
         String taxText = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(taxTotal)}, 1));
         // Formatting to two decimals and parsing back rounds the stored tax and total to two
         // places.
         spare.setTotal_tax_amount(Double.parseDouble(taxText));
         WorkOrderSpareModel spareWithTotal = this.spareList.get(position);
         String totalText = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(taxTotal + price)}, 1));
         spareWithTotal.setTotal_price(Double.parseDouble(totalText));
         String totalFormat = context.getResources().getString(R.string.single_text);
         // This label gets totalLabel plus the pre-tax line price, not total_price.
         String amountText = String.format(totalFormat, Arrays.copyOf(new Object[]{Intrinsics.stringPlus(this.totalLabel, Double.valueOf(price))}, 1));
         tvTotalAmount.setText(amountText);
         // notifyItemChanged needs the adapter position, so the item count is added back; the
         // rebind runs with isBinding set, so the price and quantity watchers do not fire again.
         this.notifyItemChanged(position + this.itemList.size());
         this.updateTotalAmount();
      } catch (Exception exception) {
         AssistUtils.Companion.logException(exception);
      }
   }

   /**
    * position is the adapter position, which equals the item index. The stored price is the base
    * and each tax is percentage times price over 100, summed. Example: price 200 with one 5
    * percent tax gives tax 10.0 and total_price 210.0, and the label reads totalLabel followed by
    * 210.0.
    */
   public final void recalculateItem(int position, TextViewFont tvTotalAmount) {
      Intrinsics.checkNotNullParameter(tvTotalAmount, "tvTotalAmount");

      try {
         double price = AssistUtils2.Companion.parseDoubleOrZero(this.itemList.get(position).getPrice());
         double taxTotal = 0.0;
         if (!this.itemList.get(position).getTax_list().isEmpty()) {
            for (TaxModel tax : this.itemList.get(position).getTax_list()) {
               tax.setTax_amount(AssistUtils2.Companion.parseDoubleOrZero(tax.getTax_percentage()) * price / 100);
               taxTotal += (Double) tax.getTax_amount();
            }
         }

         WorkOrderItemsModel item = this.itemList.get(position);
         String taxText = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(taxTotal)}, 1));
         item.setTotal_tax_amount(Double.parseDouble(taxText));
         WorkOrderItemsModel itemWithTotal = this.itemList.get(position);
         String totalText = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(price + taxTotal)}, 1));
         itemWithTotal.setTotal_price(Double.parseDouble(totalText));
         Context context = this.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
         }

         String format = context.getResources().getString(R.string.single_text);
         String amountText = String.format(format, Arrays.copyOf(new Object[]{Intrinsics.stringPlus(this.totalLabel, Double.valueOf(this.itemList.get(position).getTotal_price()))}, 1));
         tvTotalAmount.setText(amountText);
         // Rebinding the row redraws its tax list and totals from the model.
         this.notifyItemChanged(position);
         this.updateTotalAmount();
      } catch (Exception exception) {
         AssistUtils.Companion.logException(exception);
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Setting the flag before either branch makes the price and quantity watchers ignore the
      // setText calls below.
      this.isBinding = true;
      if (holder instanceof WorkOrderItemsAdapter.ItemViewHolder) {
         WorkOrderItemsAdapter.ItemViewHolder itemHolder = (WorkOrderItemsAdapter.ItemViewHolder) holder;
         // Visibility runs before edit state, so updateItemEditState decides in the end whether
         // the two fields are enabled.
         this.updateItemActionVisibility(itemHolder, position);
         this.updateItemEditState(itemHolder, position);
         itemHolder.getBinding().edtPassword.setText(this.itemList.get(position).getWork_order_details());
         itemHolder.getBinding().edtUsername.setText(this.itemList.get(position).getPrice());
         // Puts the cursor at the end of the price text; a null price would throw here.
         itemHolder.getBinding().edtUsername.setSelection(this.itemList.get(position).getPrice().length());
         TextView totalView = itemHolder.getBinding().tvTotalPrice;
         Context context = this.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
         }

         String format = context.getResources().getString(R.string.single_text);
         String text = String.format(format, Arrays.copyOf(new Object[]{Intrinsics.stringPlus(this.totalLabel, Double.valueOf(this.itemList.get(position).getTotal_price()))}, 1));
         totalView.setText(text);
         // The tax section and its nested list appear only when the item has taxes, and a new
         // TaxAdapter is made on every bind.
         if (!this.itemList.get(position).getTax_list().isEmpty()) {
            itemHolder.getBinding().clContent.setVisibility(View.VISIBLE);
            TextView taxView = itemHolder.getBinding().txtTitle;
            String taxFormat = context.getResources().getString(R.string.single_text);
            String taxText = String.format(taxFormat, Arrays.copyOf(new Object[]{Intrinsics.stringPlus(this.taxLabel, Double.valueOf(this.itemList.get(position).getTotal_tax_amount()))}, 1));
            taxView.setText(taxText);
            TaxAdapter taxAdapter = new TaxAdapter(this.itemList.get(position).getTax_list());
            itemHolder.getBinding().rvItems.setAdapter(taxAdapter);
         } else {
            itemHolder.getBinding().clContent.setVisibility(View.GONE);
         }
      } else if (holder instanceof WorkOrderItemsAdapter.SpareViewHolder) {
         // Converts the adapter position to a spare index by skipping the item rows.
         int sparePosition = position - this.itemList.size();
         WorkOrderSpareModel spare = this.spareList.get(sparePosition);
         WorkOrderItemsAdapter.SpareViewHolder spareHolder = (WorkOrderItemsAdapter.SpareViewHolder) holder;
         spareHolder.getBinding().editThird.setText(spare.getSpareparts_name());
         spareHolder.getBinding().editFirst.setText(spare.getSpareparts_price());
         String sparePartsPrice = spare.getSpareparts_price();
         // The unit price can be null, so the cursor is only moved when there is text.
         if (sparePartsPrice != null) {
            spareHolder.getBinding().editFirst.setSelection(sparePartsPrice.length());
         }

         Context context = this.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
         }

         AssistUtils2.Companion parser = AssistUtils2.Companion;
         // When dashIfEmpty returns "--" for the stored line price, the field shows 0 through the
         // integer_concat format instead.
         if (Intrinsics.areEqual(parser.dashIfEmpty(spare.getPrice()), "--")) {
            EditText priceView = spareHolder.getBinding().editFourth;
            String format = context.getResources().getString(R.string.integer_concat);
            String text = String.format(format, Arrays.copyOf(new Object[]{0}, 1));
            priceView.setText(text);
         } else {
            EditText priceView = spareHolder.getBinding().editFourth;
            String format = context.getResources().getString(R.string.single_text);
            String text = String.format(format, Arrays.copyOf(new Object[]{spare.getPrice()}, 1));
            priceView.setText(text);
         }

         TextView totalView = spareHolder.getBinding().labelSecond;
         String totalFormat = context.getResources().getString(R.string.single_text);
         String totalText = String.format(totalFormat, Arrays.copyOf(new Object[]{Intrinsics.stringPlus(this.totalLabel, spare.getTotal_price())}, 1));
         totalView.setText(totalText);
         if (!this.spareList.get(sparePosition).getTax_list().isEmpty()) {
            spareHolder.getBinding().container.setVisibility(View.VISIBLE);
            TextView taxView = spareHolder.getBinding().labelFirst;
            String taxFormat = context.getResources().getString(R.string.single_text);
            String taxText = String.format(taxFormat, Arrays.copyOf(new Object[]{Intrinsics.stringPlus(this.taxLabel, Double.valueOf(spare.getTotal_tax_amount()))}, 1));
            taxView.setText(taxText);
            TaxAdapter taxAdapter = new TaxAdapter(this.spareList.get(sparePosition).getTax_list());
            spareHolder.getBinding().recyclerView.setAdapter(taxAdapter);
         } else {
            spareHolder.getBinding().container.setVisibility(View.GONE);
         }

         // Same rule for quantity: the "--" case shows 0 with the cursor at the start, otherwise
         // the stored quantity with the cursor at its end.
         if (Intrinsics.areEqual(parser.dashIfEmpty(spare.getSpare_qty()), "--")) {
            EditText quantityView = spareHolder.getBinding().editSecond;
            String format = context.getResources().getString(R.string.integer_concat);
            String text = String.format(format, Arrays.copyOf(new Object[]{0}, 1));
            quantityView.setText(text);
            spareHolder.getBinding().editSecond.setSelection(0);
         } else {
            spareHolder.getBinding().editSecond.setText(spare.getSpare_qty());
            EditText quantityView = spareHolder.getBinding().editSecond;
            String spareQty = spare.getSpare_qty();
            Intrinsics.checkNotNull(spareQty);
            quantityView.setSelection(spareQty.length());
         }

         // Visibility and enabled state are applied on every bind, after the texts, because a
         // recycled holder keeps the view state of its previous row.
         this.updateSpareActionVisibility(spareHolder);
         this.updateSpareEditState(spareHolder);
      }

      // Cleared at the end so later user edits reach the watchers again.
      this.isBinding = false;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context context = parent.getContext();
      // The context and both labels are refreshed on every holder creation, and context must be
      // set before the holder constructors below read it through getContext.
      this.context = context;
      AssistUtils.Companion assistUtils = AssistUtils.Companion;
      // Labels end in ': ' so the bind and recalculate methods can append amounts directly.
      this.taxLabel = Intrinsics.stringPlus(assistUtils.getLocalizedString(context, "ASSIST_TAX_AMOUNT"), ": ");
      this.totalLabel = Intrinsics.stringPlus(assistUtils.getLocalizedString(context, "ASSIST_TOTAL_AMOUNT"), ": ");
      RecyclerView.ViewHolder holder;
      if (viewType == this.ITEM_VIEW_TYPE) {
         // Item rows inflate feature_work_order_list_item through TextInputFormBinding; any other
         // view type gets a spare row.
         TextInputFormBinding workOrderListItemBinding = (TextInputFormBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.feature_work_order_list_item, parent, false);
         holder = new WorkOrderItemsAdapter.ItemViewHolder(workOrderListItemBinding);
      } else {
         FeatureWorkOrderSpareItemBinding spareItemBinding = (FeatureWorkOrderSpareItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.feature_work_order_spare_item, parent, false);
         holder = new WorkOrderItemsAdapter.SpareViewHolder(spareItemBinding);
      }

      return holder;
   }

   /**
    * Read by the price and quantity watchers to skip text set during binding.
    */
   public final boolean isBinding() {
      return this.isBinding;
   }

   /**
    * Rebinds every row so the enabled state of each field follows the new flag.
    */
   public final void setEditable(boolean editable) {
      this.editable = editable;
      this.notifyDataSetChanged();
   }

   /**
    * Sets up an item row once per holder: localized hints, the tax list's layout manager, two text
    * watchers and the remove click. The watchers and the click read getLayoutPosition when they
    * fire, so a recycled holder acts on the row it currently shows.
    */
   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      private final TextInputFormBinding binding;
      /**
       * Holds the same view as the inherited itemView, exposed through getItemView for the
       * watchers' view lookups.
       */
      private View itemView;

      public ItemViewHolder(TextInputFormBinding workOrderListItemBinding) {
         super(workOrderListItemBinding.getRoot());
         Intrinsics.checkNotNullParameter(workOrderListItemBinding, "workOrderListItemBinding");
         this.binding = workOrderListItemBinding;
         this.itemView = super.itemView;
         View view = this.itemView;
         Context context = WorkOrderItemsAdapter.getContext(WorkOrderItemsAdapter.this);
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
         }

         AssistUtils.Companion assistUtils = AssistUtils.Companion;
         ((TextInputLayout) view.findViewById(ViewIds.itemPriceLayout)).setHint(assistUtils.getLocalizedString(context, "ASSIST_PRICE"));
         ((TextInputLayout) view.findViewById(ViewIds.workEstimationLayout)).setHint(assistUtils.getLocalizedString(context, "ASSIST_WORK_ESTIMATION"));
         ((TextViewFont) view.findViewById(ViewIds.taxTitle)).setText(assistUtils.getLocalizedString(context, "ASSIST_TAX"));
         ((RecyclerView) view.findViewById(ViewIds.taxRecycler)).setLayoutManager(new LinearLayoutManager(context));
         ((TextInputEditText) view.findViewById(ViewIds.priceEdit)).addTextChangedListener(new ItemPriceWatcher(WorkOrderItemsAdapter.this, this));
         ((TextInputEditText) view.findViewById(ViewIds.detailsEdit)).addTextChangedListener(new ItemDetailsWatcher(WorkOrderItemsAdapter.this, this));
         ((ImageView) view.findViewById(ViewIds.itemRemoveIcon)).setOnClickListener(clicked -> showRemoveDialog(getLayoutPosition(), ITEM_VIEW_TYPE));
      }

      public final View getItemView() {
         return this.itemView;
      }

      public final TextInputFormBinding getBinding() {
         return this.binding;
      }
   }

   /**
    * Same one-time setup for spare rows, with watchers on price and quantity; the remove click
    * passes the combined layout position, which showRemoveDialog turns into a spare index.
    */
   public final class SpareViewHolder extends RecyclerView.ViewHolder {
      private final FeatureWorkOrderSpareItemBinding binding;
      private View itemView;

      public SpareViewHolder(FeatureWorkOrderSpareItemBinding featureWorkOrderSpareItemBinding) {
         super(featureWorkOrderSpareItemBinding.getRoot());
         Intrinsics.checkNotNullParameter(featureWorkOrderSpareItemBinding, "featureWorkOrderSpareItemBinding");
         this.binding = featureWorkOrderSpareItemBinding;
         this.itemView = super.itemView;
         View view = this.itemView;
         Context context = WorkOrderItemsAdapter.getContext(WorkOrderItemsAdapter.this);
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
         }

         AssistUtils.Companion assistUtils = AssistUtils.Companion;
         ((TextInputLayout) view.findViewById(ViewIds.sparePriceLayout)).setHint(assistUtils.getLocalizedString(context, "ASSIST_PRICE"));
         ((TextInputLayout) view.findViewById(ViewIds.quantityLayout)).setHint(assistUtils.getLocalizedString(context, "ASSIST_QUANTITY"));
         ((TextInputLayout) view.findViewById(ViewIds.totalPriceLayout)).setHint(assistUtils.getLocalizedString(context, "ASSIST_TOTAL_PRICE"));
         ((TextInputLayout) view.findViewById(ViewIds.sparePartLayout)).setHint(assistUtils.getLocalizedString(context, "ASSIST_SPARE_PARTS_ITEM"));
         ((TextViewFont) view.findViewById(ViewIds.taxTitle)).setText(assistUtils.getLocalizedString(context, "ASSIST_TAX"));
         ((RecyclerView) view.findViewById(ViewIds.taxRecycler)).setLayoutManager(new LinearLayoutManager(context));
         ((TextInputEditText) view.findViewById(ViewIds.priceEdit)).addTextChangedListener(new SparePriceWatcher(WorkOrderItemsAdapter.this, this));
         ((TextInputEditText) view.findViewById(ViewIds.quantityEdit)).addTextChangedListener(new SpareQuantityWatcher(WorkOrderItemsAdapter.this, this));
         ((ImageView) view.findViewById(ViewIds.spareRemoveIcon)).setOnClickListener(clicked -> showRemoveDialog(getLayoutPosition(), SPARE_VIEW_TYPE));
      }

      public final FeatureWorkOrderSpareItemBinding getBinding() {
         return this.binding;
      }

      public final View getItemView() {
         return this.itemView;
      }
   }
}
