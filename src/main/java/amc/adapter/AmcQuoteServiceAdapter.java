/*
 * Binds a single quote service row from one AmcQuoteModel. The row shows the service name, an
 * optional asset count and model spinner, a read-only total price, a nested task list, site
 * inspection actions and a collapsible task section. onCreateViewHolder stores the parent's
 * Context in the context field, and every later getContext call in binding and in the holder's
 * listeners reads it, so a holder must be created before any bind. Edits flow back into the shared
 * model: the count watchers and the nested task adapter's callback write to the quote and call
 * updateServicePrice, while the model spinner listener only stores a model id.
 */
package amc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assist.text.SessionPrefs;
import app.assist3.AssistStatus;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.ServiceTaskBinding;

import com.symera.telranex.feature.amc.model.AmcQuoteModel;
import com.symera.telranex.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.maplesupport.R;

import java.util.LinkedList;

public final class AmcQuoteServiceAdapter extends RecyclerView.Adapter<AmcQuoteServiceAdapter.ServiceViewHolder> {
   /**
    * The quote that every bind reads and every watcher and callback writes; it is replaced only
    * through updateData.
    */
   private AmcQuoteModel amcQuoteModel;
   /**
    * Controls whether the asset count and model spinner can be edited, and the service count too
    * unless the AMC type is rejected; it is also passed to the nested task adapter.
    */
   private boolean editable;
   private final AmcQuoteServiceAdapter.OnItemClickListener itemClickListener;
   /**
    * Shared by the one row; it starts true, so the task list shows until the toggle hides it, and
    * each bind restores the stored state.
    */
   private boolean detailsExpanded;
   // Set while binding so the text watchers ignore programmatic changes.
   private boolean bindingInProgress;
   /**
    * Set from the parent view in onCreateViewHolder and read by every localized-string and
    * resource lookup.
    */
   public Context context;

   public AmcQuoteServiceAdapter(AmcQuoteModel amcList, boolean editable, OnItemClickListener onItemClickListener) {

      super();
      amcQuoteModel = amcList;
      this.editable = editable;
      this.itemClickListener = onItemClickListener;
      this.detailsExpanded = true;

   }

   /**
    * True only when no site inspection is assigned and the site status is 3; for quotes whose
    * status is neither 1 nor 2 it decides whether the site user's name and status show.
    */
   private boolean isInspectionPending(int is_assigned_site_inspection, int site_status) {
      return (is_assigned_site_inspection == 0 && site_status == 3);
   }

   @Override
   public void onBindViewHolder(final AmcQuoteServiceAdapter.ServiceViewHolder holder, int position) {
      // Raised first so the text watchers on edtNoOfAsset and edtNoOfFreq treat the setText calls
      // below as binding, not user input; it is lowered only at the end of the method.
      this.bindingInProgress = true;
      AmcQuoteModel quoteModel = this.amcQuoteModel;
      holder.getBinding().tvServiceName.setText(String.format(this.getContext().getResources().getString(R.string.details_concat),
              AssistUtils.Companion.getLocalizedString(this.getContext(),"ASSIST_SERVICE_NAME"), quoteModel.getService_name()));

      holder.getBinding().tvNoOfFreq.setText(AssistUtils.Companion.getLocalizedString(this.getContext(),"ASSIST_NO_OF_SERVICE"));

      // A value of 1 means the price scales with the asset count, so the count field and model
      // spinner are shown; any other value hides both, and updateServicePrice then ignores
      // no_of_asset.
      if (quoteModel.is_service_based_on() == 1) {
         holder.getBinding().clNoOfAsset.setVisibility(View.VISIBLE);
         holder.getBinding().tvNoOfAsset.setText(AssistUtils.Companion.getLocalizedString(this.getContext(),"ASSIST_NO_OF_ASSET"));
         holder.getBinding().edtNoOfAsset.setText(String.valueOf(quoteModel.getNo_of_asset()));

         holder.getBinding().clAssetModel.setVisibility(View.VISIBLE);
         holder.getBinding().tvAssetModel.setText(AssistUtils.Companion.getLocalizedString(this.getContext(),"ASSIST_ASSET_MODEL"));

         // The id list is handed to the listener so that a spinner position can be mapped back to
         // a model id when the user picks one.
         LinkedList<Integer> modelIds = AssistStatus.modelHelper.buildModelIds(quoteModel.getModel());
         AssistStatus.modelHelper.populateModelSpinner(this.getContext(), holder.getBinding().spinnerAssetModel, quoteModel.getModel_id(), quoteModel.getModel());
         holder.getBinding().spinnerAssetModel.setOnItemSelectedListener(new ModelSelectedListener(quoteModel, holder, modelIds));
      } else {
         holder.getBinding().clNoOfAsset.setVisibility(View.GONE);
         holder.getBinding().clAssetModel.setVisibility(View.GONE);
      }

      holder.getBinding().tvServicePrice.setText(AssistUtils.Companion.getLocalizedString(this.getContext(),"ASSIST_SERVICE_PRICE"));
      holder.getBinding().edtServicePrice.setText(quoteModel.getService_total_price());
      // The price is never typed here; updateServicePrice writes it from the task prices and the
      // counts.
      holder.getBinding().edtServicePrice.setEnabled(false);

      holder.getBinding().rvServiceTask.setHasFixedSize(true);
      holder.getBinding().rvServiceTask.setLayoutManager(new LinearLayoutManager(this.getContext()));

      // When the nested task list reports a change, the total is recomputed into this row's price
      // field from the same quote model.
      AmcServiceTaskAdapter.OnItemClickListener taskAdaptorListener = new AmcServiceTaskAdapter.OnItemClickListener() {
         @Override
         public void onItemClick() {
            AmcQuoteServiceAdapter adapter = AmcQuoteServiceAdapter.this;
            EditTextFont priceField = holder.getBinding().edtServicePrice;
            adapter.updateServicePrice(priceField);
         }
      };
      AmcServiceTaskAdapter serviceTaskAdapter = new AmcServiceTaskAdapter(quoteModel, this.editable, taskAdaptorListener);
      holder.getBinding().rvServiceTask.setAdapter(serviceTaskAdapter);

      // All four action views start hidden on each bind, and the status branches below show only
      // the ones they need, so a rebind after a status change leaves no stale button visible.
      holder.getBinding().tvAssignRenbeVex.setVisibility(View.GONE);
      holder.getBinding().tvSeName.setVisibility(View.GONE);
      holder.getBinding().tvSeStatus.setVisibility(View.GONE);
      holder.getBinding().tvReassign.setVisibility(View.GONE);



      int quoteStatus = this.amcQuoteModel.getQuote_status();
      // Quote status 1 or 2 offers site actions: the assign button if canApprove allows it,
      // otherwise the site user's name and status, plus a confirm button for site status 2 or a
      // reassign button for site status 6. Every action passes isSiteAction true; confirm passes
      // "confirm", while assign and reassign pass an empty string.
      switch(quoteStatus) {
         case 1:
         case 2:
            if (AssistStatus.modelHelper.canApprove(this.getContext(),quoteModel.getSite_status() , quoteModel.is_assigned_site_inspection() )) {
               holder.getBinding().tvAssignRenbeVex.setVisibility(View.VISIBLE);
               holder.getBinding().tvAssignRenbeVex.setText(AssistUtils.Companion.getLocalizedString(this.getContext(),"ASSIST_ASSIGN_SITE_INSPECTION"));
               holder.getBinding().tvAssignRenbeVex.setOnClickListener((v) -> {
                  this.getItemClickListener().onQuoteAction(quoteModel, true, "");
               });
            } else {
               holder.getBinding().tvSeName.setVisibility(View.VISIBLE);
               holder.getBinding().tvSeStatus.setVisibility(View.VISIBLE);
               holder.getBinding().tvSeName.setText(quoteModel.getAmc_service_site_users_name());
               holder.getBinding().tvSeStatus.setText(AssistUtils2.Companion.getLookupName(this.getContext(),quoteModel.getSite_status(), SessionPrefs.KEY_SITE_USER_STATUS_LABEL));
               // A colour parseColor rejects is logged and the status keeps its previous colour.
               try {
                  holder.getBinding().tvSeStatus.setTextColor(Color.parseColor(AssistUtils2.Companion.getLookupColor(this.getContext(), quoteModel.getSite_status(), SessionPrefs.KEY_SITE_USER_STATUS_LABEL)));
               } catch (Exception e) {
                  AssistUtils.Companion.logException(e);
               }
               switch (quoteModel.getSite_status()) {
                  case 2:
                     holder.getBinding().tvReassign.setVisibility(View.VISIBLE);
                     holder.getBinding().tvReassign.setText(AssistUtils.Companion.getLocalizedString(this.getContext(),"ASSIST_CONFIRM"));
                     holder.getBinding().tvReassign.setOnClickListener((v) -> {
                        this.getItemClickListener().onQuoteAction(quoteModel, true, "confirm");
                     });
                     break;
                  case 6:
                     holder.getBinding().tvReassign.setVisibility(View.VISIBLE);
                     holder.getBinding().tvReassign.setText(AssistUtils.Companion.getLocalizedString(this.getContext(),"ASSIST_REASSIGN"));
                     holder.getBinding().tvReassign.setOnClickListener((v) -> {
                        this.getItemClickListener().onQuoteAction(quoteModel, true, "");
                     });
                  default:
               }
            }
            break;
         // Any other quote status shows the site user and status only while an inspection is
         // pending, otherwise it hides both; no action button appears on this path.
         default:
            if (isInspectionPending(quoteModel.is_assigned_site_inspection() , quoteModel.getSite_status() )) {
               holder.getBinding().tvSeName.setVisibility(View.VISIBLE);
               holder .getBinding().tvSeStatus.setVisibility(View.VISIBLE);
               holder.getBinding().tvSeName.setText(quoteModel.getAmc_service_site_users_name());
               holder.getBinding().tvSeStatus.setText(AssistUtils2.Companion.getLookupName(this.getContext(),quoteModel.getSite_status(), SessionPrefs.KEY_SITE_USER_STATUS_LABEL));
               try {
                  holder.getBinding().tvSeStatus.setTextColor(Color.parseColor(AssistUtils2.Companion.getLookupColor(this.getContext(), quoteModel.getSite_status(), SessionPrefs.KEY_SITE_USER_STATUS_LABEL)));
               } catch (Exception e) {
                  AssistUtils.Companion.logException(e);
               }
            } else {
               holder.getBinding().tvSeName.setVisibility(View.GONE);
               holder.getBinding().tvSeStatus.setVisibility(View.GONE);
            }
      }

      // Each bind shows the task list expanded or collapsed as detailsExpanded holds.
      if (this.detailsExpanded) {
         holder .getBinding().rvServiceTask.setVisibility(View.VISIBLE);
         holder.getBinding().tvView.setText(AssistUtils.Companion.getLocalizedString(this.getContext(),"ASSIST_HIDE"));
         holder.getBinding().tvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upp, 0);
      } else {
         holder.getBinding().rvServiceTask.setVisibility(View.GONE);
         holder.getBinding().tvView.setText(AssistUtils.Companion.getLocalizedString(this.getContext(),"ASSIST_VIEW"));
         holder.getBinding().tvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
      }

      // Asset count, model and service count follow editable on each bind.
      holder.getBinding().edtNoOfAsset.setEnabled(this.editable);
      holder.getBinding().spinnerAssetModel.setEnabled(this.editable);
      // The service count stays disabled for a rejected customer AMC type even when the adapter is
      // editable; the holder constructor applies the same rule once, on creation.
      holder.getBinding().edtNoOfFreq.setEnabled((!AssistStatus.modelHelper.isRejected(quoteModel.getCustomer_amc_type())) && this.editable);


      // The count is written while bindingInProgress is still true, so ServiceCountWatcher does
      // not reprice from this programmatic text.
      String noOfService = this.getContext().getResources().getString(R.string.integer_concat);

      holder.getBinding().edtNoOfFreq.setText( String.format(noOfService, quoteModel.getNo_of_service()));

      this.bindingInProgress = false;
   }

   @Override
   public AmcQuoteServiceAdapter.ServiceViewHolder onCreateViewHolder(ViewGroup parent, int i) {

      // Storing the context here is what gives onBindViewHolder and the holder's click and watcher
      // code a non-null getContext.
      Context context = parent.getContext();
      this.setContext(context);
      ServiceTaskBinding ticketListItemBinding = (ServiceTaskBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.amc_service_listitem, parent, false);
      OnItemClickListener listener = this.itemClickListener;
      return new ServiceViewHolder(ticketListItemBinding, listener);
   }

   @Override
   public int getItemCount() {
      // The adapter always shows exactly one row, the single quote model, whatever position is
      // asked for.
      return 1;
   }

   /**
    * The price per asset is the sum of each task's service_task_total_price and is kept on the
    * quote as price_per_service. The total multiplies it by no_of_asset when the service is asset
    * based, then by no_of_service. For tasks priced "100" and "50.5" with 3 assets and 2 services:
    * 150.5 × 3 = 451.5, then × 2 = 903.0, stored and shown as "903.0". An empty task list gives
    * 0.0.
    */
   public final void updateServicePrice(EditTextFont editServicePrice) {
      double price_per_asset = (double)0.0F;
      for( AmcQuoteServiceTaskModel asset : this.amcQuoteModel.getService_task()){
          // The exact string "0" skips parsing; any other value goes through Double.parseDouble.
          double task_price = "0".equals(asset.getService_task_total_price())? 0.0:Double.parseDouble(asset.getService_task_total_price());
         price_per_asset += task_price;
      }

      this.amcQuoteModel.setPrice_per_service(String.valueOf(price_per_asset));
      double finalPrice;

      if (this.amcQuoteModel.is_service_based_on() == 1) {
         finalPrice = price_per_asset * (double)this.amcQuoteModel.getNo_of_asset();
      } else {
         finalPrice = price_per_asset;
      }

      // This is applied in both branches, so a service count of 0 makes the total 0.0 even when
      // the tasks have prices.
      finalPrice *= (double) this.amcQuoteModel.getNo_of_service();
      this.amcQuoteModel.setService_total_price(String.valueOf(finalPrice));
      editServicePrice.setText(String.valueOf(finalPrice));
   }

   public final AmcQuoteModel getAmcQuoteModel() {
      return this.amcQuoteModel;
   }

   /**
    * Read by the watchers to tell user edits apart from the adapter's own setText calls during
    * onBindViewHolder.
    */
   public final boolean isBinding() {
      return this.bindingInProgress;
   }

   public final Context getContext() {
      return this.context;
   }

   public final void setContext(Context context) {
      this.context = context;
   }

   public final AmcQuoteServiceAdapter.OnItemClickListener getItemClickListener() {
      return this.itemClickListener;
   }

   public final boolean isDetailsExpanded() {
      return this.detailsExpanded;
   }

   /**
    * This only stores the flag; the views change when the toggle updates them directly or on the
    * next bind.
    */
   public final void setDetailsExpanded(boolean detailsExpanded) {
      this.detailsExpanded = detailsExpanded;
   }

   /**
    * Replaces the quote and edit flag, then rebinds. The rebind recomputes the service count
    * field's enabled state.
    */
   public final void updateData(AmcQuoteModel amcList, boolean editable) {
      this.amcQuoteModel = amcList;
      this.editable = editable;
      this.notifyDataSetChanged();
   }

   /**
    * Receives site inspection actions from the row: the quote, whether the action concerns the
    * site (true in every call here), and an action string that is "confirm" or empty for assign
    * and reassign.
    */
   public interface OnItemClickListener {
      void onQuoteAction(AmcQuoteModel quoteModel, boolean isSiteAction, String action);
   }

   /**
    * As a non-static inner class, its constructor reads the adapter's current quote and editable
    * flag. The toggle listener and both watchers are attached once here rather than on each bind,
    * so rebinding adds no duplicate watchers.
    */
   public final class ServiceViewHolder extends RecyclerView.ViewHolder {
      private final ServiceTaskBinding binding;
      private final AmcQuoteServiceAdapter.OnItemClickListener listener;

      public ServiceViewHolder(final ServiceTaskBinding taskListItemBinding, OnItemClickListener listener) {
         super(taskListItemBinding.getRoot());
         this.binding = taskListItemBinding;
         this.listener = listener;
         // Sets the service count's enabled state from the quote held at creation time;
         // onBindViewHolder repeats the rule on every bind.
         taskListItemBinding.edtNoOfFreq.setEnabled((!AssistStatus.modelHelper.isRejected(AmcQuoteServiceAdapter.this.getAmcQuoteModel().getCustomer_amc_type())) && AmcQuoteServiceAdapter.this.editable);
         taskListItemBinding.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // The toggle flips the adapter-wide detailsExpanded and updates the views at once,
               // without waiting for a rebind.
               if (!AmcQuoteServiceAdapter.this.isDetailsExpanded()) {
                  taskListItemBinding.rvServiceTask.setVisibility(View.VISIBLE);
                  taskListItemBinding.tvView.setText(AssistUtils.Companion.getLocalizedString(AmcQuoteServiceAdapter.this.getContext(),"ASSIST_HIDE"));
                  taskListItemBinding.tvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upp, 0);
                  AmcQuoteServiceAdapter.this.setDetailsExpanded(true);
               } else {
                  taskListItemBinding.rvServiceTask.setVisibility(View.GONE);
                  taskListItemBinding.tvView.setText(AssistUtils.Companion.getLocalizedString(AmcQuoteServiceAdapter.this.getContext(),"ASSIST_VIEW"));
                  taskListItemBinding.tvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                  AmcQuoteServiceAdapter.this.setDetailsExpanded(false);
               }

            }
         });
         // Each watcher gets this adapter and this holder, so it can update the quote and write
         // the new total into this holder's price field.
         taskListItemBinding.edtNoOfFreq.addTextChangedListener(new ServiceCountWatcher(AmcQuoteServiceAdapter.this, this));
         taskListItemBinding.edtNoOfAsset.addTextChangedListener(new AssetCountWatcher(AmcQuoteServiceAdapter.this, this));

      }

      public final ServiceTaskBinding getBinding() {
         return this.binding;
      }
   }
}
