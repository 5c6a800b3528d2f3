/*
 * Lists engineers (AmcAssignEnggModel) for assignment, either as checkbox rows, where each click
 * toggles that engineer's select_status, or as radio rows, where a click clears every
 * select_status and selects one engineer. The singleSelect flag picks one view type for all rows:
 * true yields type 1 and radio rows, and false yields type 2 and checkbox rows. Selection state
 * lives in the models themselves and, for radio rows, also in selectedPosition. Each click rebinds
 * the whole list with notifyDataSetChanged.
 */
package amc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.feature.amc.model.AmcAssignEnggModel;
import com.symera.maplesupport.R;

import app.databinding.CheckableItemBinding;
import app.databinding.RadioOptionBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AssignEnggAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Held by reference, and selection clicks write select_status into these models, so the
    * caller's list reflects the choices.
    */
   private ArrayList<AmcAssignEnggModel> assignEnggList;
   private final OnEnggSelectListener listener;
   /**
    * Fixes a single view type for every row; see getItemViewType.
    */
   private final boolean singleSelect;
   private final int checkViewType;
   private final int radioViewType;
   /**
    * -1 means no radio row has been chosen yet. Only radio rows read this field, and only
    * selectItem sets it, through setSelectedPosition.
    */
   private int selectedPosition;

   public AssignEnggAdapter(ArrayList<AmcAssignEnggModel> assignServiceEnggList, OnEnggSelectListener onItemClickListener, boolean singleSelect) {
      super();
      Intrinsics.checkNotNullParameter(assignServiceEnggList, "assignServiceEnggList");
      Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
      this.assignEnggList = assignServiceEnggList;
      this.listener = onItemClickListener;
      this.singleSelect = singleSelect;
      this.checkViewType = 1;
      this.radioViewType = 2;
      this.selectedPosition = -1;
   }

   /**
    * Static accessors that take the adapter; ReassignEnggViewHolder uses the setter to record the
    * chosen row.
    */
   public static final int getSelectedPosition(AssignEnggAdapter adapter) {
      return adapter.selectedPosition;
   }

   public static final void setSelectedPosition(AssignEnggAdapter adapter, int position) {
      adapter.selectedPosition = position;
   }

   public final ArrayList<AmcAssignEnggModel> getAssignEnggList() {
      return this.assignEnggList;
   }

   @Override
   public int getItemCount() {
      return this.assignEnggList.size();
   }

   @Override
   public int getItemViewType(int position) {
      // true returns checkViewType 1, which onCreateViewHolder turns into a radio row; false
      // returns 2, which gives a checkbox row.
      return this.singleSelect ? this.checkViewType : this.radioViewType;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Both row kinds make their control unclickable, so the selection is handled by the
      // container's listener. The checkbox mirrors select_status, but the radio follows
      // selectedPosition, so a model preset to select_status true still shows an unchecked radio
      // until a row is clicked.
      if (holder instanceof AssignEnggAdapter.AssignEnggViewHolder) {
         ((AssignEnggAdapter.AssignEnggViewHolder)holder).getBinding().label.setText(this.assignEnggList.get(position).getUsername());
         ((AssignEnggAdapter.AssignEnggViewHolder)holder).getBinding().checkBox.setClickable(false);
         ((AssignEnggAdapter.AssignEnggViewHolder)holder).getBinding().checkBox.setChecked(this.assignEnggList.get(position).getSelect_status());
      } else if (holder instanceof AssignEnggAdapter.ReassignEnggViewHolder) {
         ((AssignEnggAdapter.ReassignEnggViewHolder)holder).getBinding().optionLabel.setText(this.assignEnggList.get(position).getUsername());
         ((AssignEnggAdapter.ReassignEnggViewHolder)holder).getBinding().radioOption.setClickable(false);
         ((AssignEnggAdapter.ReassignEnggViewHolder)holder).getBinding().radioOption.setChecked(this.selectedPosition == position);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Checks that the parent's context is non-null but keeps nothing from it.
      Intrinsics.checkNotNullExpressionValue(parent.getContext(), "parent.context");
      Object viewHolder;
      // Type 2 (singleSelect false) builds a checkbox row from amc_assign_user_list_item; every
      // other type builds a radio row from amc_reassign_user_list_item.
      if (viewType == this.radioViewType) {
         CheckableItemBinding rowViewBinding = (CheckableItemBinding)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.amc_assign_user_list_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(rowViewBinding, "rowViewBinding");
         viewHolder = new AssignEnggAdapter.AssignEnggViewHolder(rowViewBinding, this.listener);
      } else {
         RadioOptionBinding itemBinding = (RadioOptionBinding)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.amc_reassign_user_list_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(itemBinding, "ticketListItemBinding");
         viewHolder = new AssignEnggAdapter.ReassignEnggViewHolder(itemBinding, this.listener);
      }

      return (RecyclerView.ViewHolder)viewHolder;
   }

   /**
    * Each holder receives this listener, and AssignEnggViewHolder.onClick forwards the layout
    * position and the view to it.
    */
   public interface OnEnggSelectListener {
      void onEnggClick(int position, View view);
   }

   /**
    * Checkbox row: a click on its container flips this engineer's select_status and leaves the
    * other rows alone.
    */
   public final class AssignEnggViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private final CheckableItemBinding binding;
      private final AssignEnggAdapter.OnEnggSelectListener listener;

      // Flips the selection of the clicked engineer
      private static final void toggleSelection(AssignEnggAdapter adapter, AssignEnggViewHolder viewHolder, View view) {
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
         // The layout position is read twice, once to get the current flag and once to write its
         // negation; for example, false becomes true.
         adapter.getAssignEnggList().get(viewHolder.getLayoutPosition()).setSelect_status(!adapter.getAssignEnggList().get(viewHolder.getLayoutPosition()).getSelect_status());
         // The full rebind redraws every checkbox from select_status, although only this row
         // changed.
         adapter.notifyDataSetChanged();
      }

      public AssignEnggViewHolder(CheckableItemBinding rowviewDetailsBinding, AssignEnggAdapter.OnEnggSelectListener listener) {
         super(rowviewDetailsBinding.getRoot());
         Intrinsics.checkNotNullParameter(rowviewDetailsBinding, "rowviewDetailsBinding");
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.binding = rowviewDetailsBinding;
         this.listener = listener;
         // The container's click goes to toggleSelection, not to onClick below.
         rowviewDetailsBinding.container.setOnClickListener(view -> toggleSelection(AssignEnggAdapter.this, this, view));
      }

      public final CheckableItemBinding getBinding() {
         return this.binding;
      }

      @Override
      public void onClick(View p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");
         // Reports the holder's layout position at the time of the click.
         this.listener.onEnggClick(this.getLayoutPosition(), p0);
      }
   }

   /**
    * Radio row: a click makes this engineer the only one selected.
    */
   public final class ReassignEnggViewHolder extends RecyclerView.ViewHolder {
      private final RadioOptionBinding binding;
      private final AssignEnggAdapter.OnEnggSelectListener listener;

      // Clears the previous choice and selects only the clicked engineer
      private static final void selectItem(AssignEnggAdapter adapter, ReassignEnggViewHolder viewHolder, View view) {
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
         // Every model is cleared first, so exactly one select_status is true afterwards, even if
         // the caller had set several.
         for (AmcAssignEnggModel model : adapter.getAssignEnggList()) {
            model.setSelect_status(false);
         }

         adapter.getAssignEnggList().get(viewHolder.getLayoutPosition()).setSelect_status(true);
         // selectedPosition drives the radio's checked state in onBindViewHolder; for example,
         // clicking row 2 sets it to 2, so only row 2 binds as checked.
         AssignEnggAdapter.setSelectedPosition(adapter, viewHolder.getLayoutPosition());
         // A full rebind is needed because the previously checked radio, wherever it sits, must be
         // redrawn unchecked.
         adapter.notifyDataSetChanged();
      }

      public ReassignEnggViewHolder(RadioOptionBinding rowviewDetailsBinding, AssignEnggAdapter.OnEnggSelectListener listener) {
         super(rowviewDetailsBinding.getRoot());
         Intrinsics.checkNotNullParameter(rowviewDetailsBinding, "rowviewDetailsBinding");
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.binding = rowviewDetailsBinding;
         this.listener = listener;
         // The clicked view is ignored; the row's layout position decides the selection.
         rowviewDetailsBinding.container.setOnClickListener(view -> selectItem(AssignEnggAdapter.this, this, view));
      }

      public final RadioOptionBinding getBinding() {
         return this.binding;
      }
   }
}
