/*
 * Shows schedules in a RecyclerView with sticky date headers, mixing schedule cards with a
 * progress row. A row whose id equals 0 gets view type 0 and is drawn as an indeterminate progress
 * bar, while every other row becomes a schedule card. The header decoration groups rows whose
 * getHeaderId values match, and onBindHeaderViewHolder prints each group's date.
 * onCreateViewHolder stores the parent's context, which the bind step needs for the
 * appointment-management check. Taps on a card's row, labelSix or labelSeven reach the
 * ScheduleClickListener together with the tapped model, and updateSchedules refills the list in
 * place and dispatches a DiffUtil result.
 */
package app.schedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProgressViewHolder;
import app.databinding.IconGridBinding;
import app.databinding.IconTextBinding;

import app.schedule.diff.ScheduleDiffCallback;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.ScheduleDisplayHelper;

public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<ScheduleAdapter.HeaderViewHolder> {
   private final app.schedule.adapter.ScheduleAdapter.ScheduleClickListener listener;
   public Context context;
   /**
    * View type 0 marks the id-0 placeholder row, which onCreateViewHolder inflates as a progress
    * item; scheduleType 1 marks real cards.
    */
   private int headerType = 0;
   /**
    * Only modes 1 and 3 change iconThree and iconFive in onBindViewHolder; in other modes those
    * two icons are not touched there.
    */
   private int mode;
   private final int scheduleType = 1;
   private ArrayList<ScheduleModel> scheduleList;

   public ScheduleAdapter(ArrayList<ScheduleModel> scheduleList, app.schedule.adapter.ScheduleAdapter.ScheduleClickListener onItemClickListener, int mode) {
      super();
      Intrinsics.checkNotNullParameter(scheduleList, "scheduleList");
      Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
      this.scheduleList = scheduleList;
      this.listener = onItemClickListener;
      this.mode = mode;
   }

   /**
    * labelFour is hidden when dashIfEmpty turns the location text into "--", which treats it as
    * missing; otherwise the raw text is shown.
    */
   private void bindLocation(ScheduleModel schedule, ScheduleViewHolder holder) {
      AssistUtils2.Companion companion = AssistUtils2.Companion;
      String locationText = schedule.getAsset_location_text();
      if (!StringsKt.equals(companion.dashIfEmpty(locationText), "--", true)) {
         holder.getBinding().labelFour.setVisibility(View.VISIBLE);
         holder.getBinding().labelFour.setText(schedule.getAsset_location_text());
      } else {
         holder.getBinding().labelFour.setVisibility(View.GONE);
      }

   }

   /**
    * Only has_attachment == 1 shows iconTwo; any other value hides it, which also clears what a
    * recycled card showed before.
    */
   private void bindAttachment(ScheduleModel schedule, ScheduleAdapter.ScheduleViewHolder holder) {
      ImageView iconView;
      int visibility;
      if (schedule.getHas_attachment() == 1) {
         iconView = holder.getBinding().iconTwo;
         visibility = View.VISIBLE;
      } else {
         iconView = holder.getBinding().iconTwo;
         visibility = View.GONE;
      }

      iconView.setVisibility(visibility);
   }

   /**
    * Both branches set iconFour explicitly, so a recycled card never keeps another schedule's
    * overdue icon.
    */
   private void bindOverdue(ScheduleModel schedule, ScheduleViewHolder holder) {
      ImageView iconView;
      int visibility;
      if (schedule.getShowOverDueIcon()) {
         iconView = holder.getBinding().iconFour;
         visibility = View.VISIBLE;
      } else {
         iconView = holder.getBinding().iconFour;
         visibility = View.GONE;
      }

      iconView.setVisibility(visibility);
   }

   /**
    * isStatusEight is tested before isStatusFive, so a value passing both shows ic_warranty.
    * iconSix is made visible with the chosen drawable in either case and hidden otherwise.
    */
   private void bindWarranty(ScheduleModel schedule, ScheduleViewHolder holder) {
      ScheduleDisplayHelper.Companion companion = ScheduleDisplayHelper.Companion;
      AppCompatImageView iconView;
      int iconRes;
      if (companion.isStatusEight(schedule.getMaintenance_based_on())) {
         holder.getBinding().iconSix.setVisibility(View.VISIBLE);
         iconView = holder.getBinding().iconSix;
         iconRes = R.drawable.ic_warranty;
         iconView.setImageResource(iconRes);
      } else if (companion.isStatusFive(schedule.getMaintenance_based_on())) {
         holder.getBinding().iconSix.setVisibility(View.VISIBLE);
         iconView = holder.getBinding().iconSix;
         iconRes = R.drawable.ic_amc;
         iconView.setImageResource(iconRes);
      } else {
         holder.getBinding().iconSix.setVisibility(View.GONE);
      }

   }

   // Header id: the schedule date in milliseconds, or -1 when there is none.
   @Override
   public long getHeaderId(int position) {
      // The id-0 placeholder row and rows whose date dashIfEmpty reports as "--" all share header
      // id -1.
      if (!Intrinsics.areEqual(this.scheduleList.get(position).getId(), 0)) {
         AssistUtils2.Companion companion = AssistUtils2.Companion;
         String scheduleDate = this.scheduleList.get(position).getSchedule_date();
         if (!Intrinsics.areEqual(companion.dashIfEmpty(scheduleDate), "--")) {
            Date date = companion.parseServerDate(this.scheduleList.get(position).getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");
            // A present date must parse: checkNotNull throws when parseServerDate returns null.
            Intrinsics.checkNotNull(date);
            return date.getTime();
         }
      }

      return -1L;
   }

   /**
    * Throws the uninitialized-property exception until onCreateViewHolder or setContext has run,
    * so a bind before any holder is created fails here.
    */
   public final Context getContext() {
      Context current = this.context;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         return null;
      }
   }

   public final ArrayList<ScheduleModel> getScheduleList() {
      return this.scheduleList;
   }

   /**
    * Returns the same live list as getScheduleList; the click handler reads through it, so a tap
    * sees the contents left by the latest updateSchedules.
    */
   public final ArrayList<ScheduleModel> getScheduleItems() {
      return this.scheduleList;
   }

   @Override
   public int getItemCount() {
      return this.scheduleList.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Example: ids 12, 0 give types 1, 0, making the second row the progress row.
      return !Intrinsics.areEqual(this.scheduleList.get(position).getId(), 0) ? this.scheduleType : this.headerType;
   }

   @Override
   public ScheduleAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
      IconTextBinding listItemScheduleHeaderBinding = (IconTextBinding)DataBindingUtil.inflate(LayoutInflater.from(parent == null ? null : parent.getContext()), R.layout.listitem_schedule_header, parent, false);
      Intrinsics.checkNotNullExpressionValue(listItemScheduleHeaderBinding, "listitemScheduleHeaderBinding");
      return new ScheduleAdapter.HeaderViewHolder(listItemScheduleHeaderBinding);
   }

   @Override
   public void onBindHeaderViewHolder(ScheduleAdapter.HeaderViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The header shows the schedule_date of the row at position, read as yyyy-MM-dd HH:mm:ss and
      // printed as month, day and weekday.
      holder.getBinding().textView.setText(AssistUtils2.Companion.convertDateFormat(this.scheduleList.get(position).getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE"));
   }

   public final void setContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "<set-?>");
      this.context = context;
   }

   public final void updateSchedules(ArrayList<ScheduleModel> list) {
      Intrinsics.checkNotNullParameter(list, "list");
      // Calculated before the list is cleared, while scheduleList still holds the old rows; the
      // same list object is then refilled, and the updates are dispatched last so counts match.
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ScheduleDiffCallback(this.scheduleList, list));
      Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(ScheduleDi\u2026this.scheduleList, list))");
      this.scheduleList.clear();
      this.scheduleList.addAll(list);
      diffResult.dispatchUpdatesTo(this);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      AssistUtils2.Companion companion;
      if (holder instanceof ScheduleAdapter.ScheduleViewHolder) {
         Object item = this.scheduleList.get(position);
         Intrinsics.checkNotNullExpressionValue(item, "scheduleList[position]");
         ScheduleModel schedule = (ScheduleModel)item;
         companion = AssistUtils2.Companion;
         String appointmentDate = schedule.getAppointment_date();
         // The appointment line appears only when the appointment date is present, but its text
         // comes from the separate appointment_date_text field.
         if (!Intrinsics.areEqual(companion.dashIfEmpty(appointmentDate), "--")) {
            ScheduleViewHolder scheduleHolder = (ScheduleViewHolder)holder;
            scheduleHolder.getBinding().labelOne.setVisibility(View.VISIBLE);
            scheduleHolder.getBinding().labelOne.setText(schedule.getAppointment_date_text());
         } else {
            ((ScheduleViewHolder)holder).getBinding().labelOne.setVisibility(View.GONE);
         }

         ScheduleDisplayHelper.Companion scheduleCompanion = ScheduleDisplayHelper.Companion;
         Context ctx = this.getContext();
         // container shows only when canManageSchedule accepts the context, the
         // appointment-required flag and the appointment status together.
         if (scheduleCompanion.canManageSchedule(ctx, schedule.getSchedule_appointment_required(), schedule.getAppointment_status())) {
            ((ScheduleViewHolder)holder).getBinding().container.setVisibility(View.VISIBLE);
         } else {
            ((ScheduleViewHolder)holder).getBinding().container.setVisibility(View.GONE);
         }

         ScheduleViewHolder viewHolder = (ScheduleViewHolder)holder;
         viewHolder.getBinding().labelTwo.setText(schedule.getEquipments_name_text());
         viewHolder.getBinding().labelThree.setText(schedule.getSchedule_id_text());
         viewHolder.getBinding().labelEight.setText(schedule.getMaintenance_name());
         viewHolder.getBinding().labelNine.setText(schedule.getSchedule_status_text());
         // An empty color code falls back to -16777216, opaque black (0xFF000000). A non-empty
         // value Color.parseColor rejects is logged and the label keeps its previous colour.
         try {
            viewHolder.getBinding().labelNine.setTextColor(schedule.getStatus_color_code_text().length() > 0 ? Color.parseColor(schedule.getStatus_color_code_text()) : -16777216);
         } catch (Exception e) {
            AssistUtils.Companion.logException(e);
         }
         // iconOne is hidden on every bind, whatever the data.
         viewHolder.getBinding().iconOne.setVisibility(View.GONE);
         int currentMode = this.mode;
         // Rejection wins: with taskRejected 1 and alltaskassigned 0, only iconFive shows.
         // iconThree shows only when nothing is rejected and alltaskassigned is 0, and otherwise
         // both are hidden.
         if (currentMode == 1 || currentMode == 3) {
            if (schedule.getTaskRejected() == 1) {
               viewHolder.getBinding().iconFive.setVisibility(View.VISIBLE);
               viewHolder.getBinding().iconThree.setVisibility(View.GONE);
            } else if (schedule.getAlltaskassigned() == 0) {
               viewHolder.getBinding().iconThree.setVisibility(View.VISIBLE);
               viewHolder.getBinding().iconFive.setVisibility(View.GONE);
            } else {
               viewHolder.getBinding().iconThree.setVisibility(View.GONE);
               viewHolder.getBinding().iconFive.setVisibility(View.GONE);
            }
         }

         viewHolder.getBinding().labelTen.setText(schedule.getTime_text());
         viewHolder.getBinding().labelFive.setText(schedule.getCompany_name_text());
         // Each helper sets its view in every branch, so their order does not matter and recycled
         // cards are fully reset.
         this.bindLocation(schedule, viewHolder);
         this.bindAttachment(schedule, viewHolder);
         this.bindOverdue(schedule, viewHolder);
         this.bindWarranty(schedule, viewHolder);
      } else {
         // Non-card holders come from the ProgressViewHolder branch of onCreateViewHolder; the
         // cast relies on that.
         ProgressViewHolder progressHolder = (ProgressViewHolder)holder;
         progressHolder.getProgressBar().setIndeterminate(true);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context parentContext = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
      // Each creation overwrites the stored context with the parent's; onBindViewHolder later
      // reads it through getContext.
      this.setContext(parentContext);
      RecyclerView.ViewHolder viewHolder;
      // Any viewType other than scheduleType, including headerType 0, gets the progress layout.
      if (viewType == this.scheduleType) {
         IconGridBinding ticketListItemBinding = (IconGridBinding)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.mo_schedule_list_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(ticketListItemBinding, "ticketListItemBinding");
         viewHolder = new ScheduleAdapter.ScheduleViewHolder(ticketListItemBinding, this.listener);
      } else {
         View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(v, "v");
         viewHolder = new ProgressViewHolder(v);
      }

      return viewHolder;
   }

   /**
    * One handler serves the whole row and both labels, and passes the tapped View so the listener
    * can tell the three apart.
    */
   public final class ScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private final app.schedule.adapter.ScheduleAdapter.ScheduleClickListener listener;
      private final IconGridBinding binding;

      public ScheduleViewHolder(IconGridBinding scheduleListItemBinding, app.schedule.adapter.ScheduleAdapter.ScheduleClickListener listener) {
         super(scheduleListItemBinding.getRoot());
         Intrinsics.checkNotNullParameter(ScheduleAdapter.this, "adapter");
         Intrinsics.checkNotNullParameter(scheduleListItemBinding, "scheduleListItemBinding");
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.binding = scheduleListItemBinding;
         this.listener = listener;
         scheduleListItemBinding.buttonRow.setOnClickListener(this);
         scheduleListItemBinding.labelSix.setOnClickListener(this);
         scheduleListItemBinding.labelSeven.setOnClickListener(this);
      }

      public final IconGridBinding getBinding() {
         return this.binding;
      }

      @Override
      public void onClick(View p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");

         // Any exception from the lookup or the handler is logged and swallowed so a tap cannot
         // crash the list. This includes a JSONException or a -1 adapter position.
         try {
            app.schedule.adapter.ScheduleAdapter.ScheduleClickListener clickListener = this.listener;
            // The position is read at tap time rather than captured at bind, so the model matches
            // the list after any DiffUtil updates.
            Object item = ScheduleAdapter.this.getScheduleItems().get(this.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(item, "scheduleList[layoutPosition]");
            clickListener.onScheduleClick((ScheduleModel)item, p0);
         } catch (Exception e) {
            AssistUtils.Companion.logException(e);
         }

      }
   }

   /**
    * Static because it uses nothing from the adapter; the sticky-header decoration creates and
    * binds it through onCreateHeaderViewHolder and onBindHeaderViewHolder.
    */
   public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
      private final IconTextBinding binding;

      public HeaderViewHolder(IconTextBinding listItemScheduleHeaderBinding) {
         super(listItemScheduleHeaderBinding.getRoot());
         Intrinsics.checkNotNullParameter(listItemScheduleHeaderBinding, "listItemScheduleHeaderBinding");
         this.binding = listItemScheduleHeaderBinding;
      }

      public final IconTextBinding getBinding() {
         return this.binding;
      }
   }

   /**
    * May throw JSONException; ScheduleViewHolder.onClick catches and logs it, so implementations
    * can let it propagate.
    */
   public interface ScheduleClickListener {
      void onScheduleClick(ScheduleModel schedule, View view) throws JSONException;
   }
}
