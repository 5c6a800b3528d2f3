/*
 * Binds each task of one schedule into a list row with its name, type label, sequence number, SLA
 * text, attachment and partially completed markers, and decides whether an assign or reassign
 * action text appears. onCreateViewHolder inflates the row binding and stores the parent's
 * Context, which onBindViewHolder and every bind helper read through getContext, so no bind can
 * run before a holder has been created. Whether the action text appears depends on the shared
 * ScheduleModel (maintenance owner, status, appointment fields) and on each task's users. Clicks
 * on four views of a row go through TaskViewHolder to OnItemClickListener with the task at that
 * position.
 */
package app.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MoTaskListItemBinding;

import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.feature.schedule.model.ScheduleTasksModel;
import com.symera.telranex.feature.schedule.model.TaskUserModel;
import com.symera.maplesupport.R;

import app.assist.text.LookupKeys;

import database.LookupLabels;

import app.assist3.AssistUtils;
import app.assist3.ScheduleDisplayHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class ScheduleTaskAdapter extends RecyclerView.Adapter<ScheduleTaskAdapter.TaskViewHolder> {

    /**
     * Held by reference, so getScheduleTasksList returns the caller's own list; rows are read from
     * it at bind time and again at click time.
     */
    private ArrayList<ScheduleTasksModel> scheduleTasks;
    /**
     * One schedule shared by every row; its status, appointment fields and maintenance owner
     * decide whether any row offers the action text.
     */
    private final ScheduleModel scheduleModel;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ScheduleTasksModel scheduleTasksModel);
    }

    /**
     * Assigned from the parent in onCreateViewHolder and used by all bind helpers for resources
     * and localized strings; it is null until the first holder is created.
     */
    public Context context;

    public ScheduleTaskAdapter(
            ArrayList<ScheduleTasksModel> scheduleTasksList,
            ScheduleModel scheduleModel,
            OnItemClickListener onItemClickListener) {
        this.scheduleTasks = scheduleTasksList;
        this.scheduleModel = scheduleModel;
        this.onItemClickListener = onItemClickListener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.scheduleTasks.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final ArrayList<ScheduleTasksModel> getScheduleTasksList() {
        return this.scheduleTasks;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        TextView taskNameText = holder.getBinding().textThird;
        String format = this.getContext().getResources().getString(R.string.details_concat);
        String taskNameLabel = AssistUtils.Companion.getLocalizedString(this.getContext(), "ASSIST_TASK_NAME");
        Object[] formatArgs = new Object[]{taskNameLabel, scheduleTasks.get(position).getChecklist_name()};
        // Arrays.copyOf with the array's own length passes the same two values, so details_concat
        // receives the label first and then the checklist name.
        String formatted = String.format(format, Arrays.copyOf(formatArgs, 2));
        taskNameText.setText(formatted);
        holder.getBinding().typeText.setText(LookupLabels.getLookUpLabel(this.getContext(), LookupKeys.Companion.getTaskTypeKey(), String.valueOf(this.scheduleTasks.get(position).getTask_type())));
        TextView sequenceText = holder.getBinding().sequenceText;
        format = this.getContext().getResources().getString(R.string.integer_concat);
        formatArgs = new Object[]{this.scheduleTasks.get(position).getTask_sequence()};
        formatted = String.format(format, Arrays.copyOf(formatArgs, 1));
        sequenceText.setText(formatted);
        TextView slaText = holder.getBinding().slaText;
        format = this.getContext().getResources().getString(R.string.single_text);
        // The SLA shows the numeric duration, a space, then the looked-up label for the interval
        // code; for example, a duration of 4 gives "4 " followed by that label.
        formatArgs = new Object[]{scheduleTasks.get(position).getSla_duration() + " "
                + LookupLabels.getLookUpLabel(this.getContext(), LookupKeys.Companion.getSlaIntervalKey(), String.valueOf(this.scheduleTasks.get(position).getSla_interval()))};
        formatted = String.format(format, Arrays.copyOf(formatArgs, 1));
        slaText.setText(formatted);
        this.bindAssistView(position, holder);
        this.bindAttachmentIcon(position, holder);
        this.bindPartiallyCompletedIcon(position, holder);
        this.bindEmptyUsersView(position, holder);
        // textFirst is shown only when canStartSchedule accepts the maintenance owner, the
        // schedule status is 1 or 2 and no appointment is pending; every other path hides it. Type
        // 4 tasks use the assign rules and all other types use the reassign rules.
        boolean managedByMaintenance = ScheduleDisplayHelper.Companion.canStartSchedule(this.getContext(), scheduleModel.getMaintenance_managed_by());
        if (managedByMaintenance) {
            int scheduleStatus = scheduleModel.getSchedule_status();
            if ((scheduleStatus == 1 || scheduleStatus == 2) && !isAppointmentRequired()) {
                if (isScheduleTaskType(position)) {
                    this.bindAssignButton(position, holder);
                } else {
                    this.bindReassignButton(position, holder);
                }
            }
            else {
                holder.getBinding().textFirst.setVisibility(View.GONE);
            }
        } else {
            holder.getBinding().textFirst.setVisibility(View.GONE);
        }

    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because every bind helper reads getContext; the adapter keeps this Context
        // for as long as it lives.
        this.setContext(parent.getContext());
        MoTaskListItemBinding taskListItemBinding = (MoTaskListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.mo_task_list_item, parent, false);
        return new TaskViewHolder( taskListItemBinding);
    }

    private boolean isAppointmentRequired() {
        // Pending means the appointment flag is 1 and the appointment status is anything but 2;
        // for example, flag 1 with status 2 returns false, so actions may show.
        boolean isRequired = scheduleModel.getSchedule_appointment_required() == 1;
        boolean isAppointmentPending = scheduleModel.getAppointment_status() != 2;
        return isRequired && isAppointmentPending;
    }

    private boolean isScheduleTaskType(int position) {
        // Type 4 alone selects the assign rules here and the schedules label in bindAssistView.
        if (scheduleTasks.get(position).getTask_type() == 4) {
            return true;
        }
        return false;
    }

    private void bindAssistView(int position, TaskViewHolder holder) {
        // Type 4 tasks show the schedules label unless the schedule's parent flag is nonzero, in
        // which case the view is hidden and its text left unchanged; all other types show the task
        // items label.
        if (scheduleTasks.get(position).getTask_type() != 4) {
            holder.getBinding().assistView.setVisibility(View.VISIBLE);
            holder.getBinding().assistView.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_VIEW_TASK_ITEMS"));
        } else {
            if (scheduleModel.is_parent_schedule() != 0) {
                holder.getBinding().assistView.setVisibility(View.GONE);
            } else {
                holder.getBinding().assistView.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_VIEW_SCHEDULES"));
                holder.getBinding().assistView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindAssignButton(int position, TaskViewHolder holder) {
        // With no users the assign label shows. Otherwise the text is hidden if any user with
        // replaced status 0 has a task status other than 1, and the reassign label shows when none
        // does; users with a nonzero replaced status never count. Example: one active user with
        // status 1 plus one replaced user gives the reassign label.
        if (scheduleTasks.get(position).getTaskUsers().size() == 0) {
            holder.getBinding().textFirst.setVisibility(View.VISIBLE);
            holder.getBinding().textFirst.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_ASSIGN"));
        } else {
            boolean showButton = false;
            for (TaskUserModel taskUserModel : scheduleTasks.get(position).getTaskUsers()) {
                if (taskUserModel.getReplaced_status() == 0) {
                    if (taskUserModel.getTask_status() != 1) {
                        showButton = true;
                    }
                }
            }
            if (showButton) {
                holder.getBinding().textFirst.setVisibility(View.GONE);
            } else {
                holder.getBinding().textFirst.setVisibility(View.VISIBLE);
                holder.getBinding().textFirst.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REASSIGN"));
            }
        }
    }

    private void bindReassignButton(int position, TaskViewHolder holder) {
        // Same shape as bindAssignButton, but an active user (replaced status 0) with task status
        // 5, 6 or 8 hides the text; for example, active users with statuses 2 and 3 give the
        // reassign label.
        if (scheduleTasks.get(position).getTaskUsers().size() == 0) {
            holder.getBinding().textFirst.setVisibility(View.VISIBLE);
            holder.getBinding().textFirst.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_ASSIGN"));
        } else {
            boolean showButton = false;
            for (TaskUserModel taskUserModel : scheduleTasks.get(position).getTaskUsers()) {
                if (taskUserModel.getReplaced_status() == 0) {
                    if (taskUserModel.getTask_status() == 6 || taskUserModel.getTask_status() == 5 || taskUserModel.getTask_status() == 8) {
                        showButton = true;
                    }
                }
            }
            if (showButton) {
                holder.getBinding().textFirst.setVisibility(View.GONE);
            } else {
                holder.getBinding().textFirst.setVisibility(View.VISIBLE);
                holder.getBinding().textFirst.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_REASSIGN"));
            }
        }
    }

    private void bindEmptyUsersView(int position, TaskViewHolder holder) {
        // As written, emptyUsersView is visible when the task has at least one user and hidden
        // when its user list is empty.
        if (scheduleTasks.get(position).getTaskUsers().size() > 0) {
            holder.getBinding().emptyUsersView.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().emptyUsersView.setVisibility(View.GONE);
        }
    }

    private void bindAttachmentIcon(int position, TaskViewHolder holder) {
        // Only the exact value 1 shows the attachment icon; any other value hides it.
        if (scheduleTasks.get(position).getHas_attachment() == 1) {
            holder.getBinding().imageView.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().imageView.setVisibility(View.GONE);
        }
    }

    private void bindPartiallyCompletedIcon(int position, TaskViewHolder holder) {
        // textSecond serves as the partially completed marker and is also one of the clickable
        // views.
        if (scheduleTasks.get(position).isPartiallyCompleted()) {
            holder.getBinding().textSecond.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().textSecond.setVisibility(View.GONE);
        }
    }

    /**
     * All listened views forward to the same listener, which can tell them apart by the View it
     * receives.
     */
    public final class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final MoTaskListItemBinding binding;
        public TaskViewHolder( MoTaskListItemBinding moTaskListItemBinding) {
            super( moTaskListItemBinding.getRoot());
            this.binding = moTaskListItemBinding;
            // These four views share this holder as their click listener; the row root gets no
            // listener.
            moTaskListItemBinding.emptyUsersView.setOnClickListener(this);
            moTaskListItemBinding.textFirst.setOnClickListener(this);
            moTaskListItemBinding.textSecond.setOnClickListener(this);
            moTaskListItemBinding.assistView.setOnClickListener(this);
        }

        public final MoTaskListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            ScheduleTaskAdapter.OnItemClickListener listener = ScheduleTaskAdapter.this.getOnItemClickListener();
            Objects.requireNonNull(view);
            // Uses the adapter position at click time, not at bind time, so the item resolved
            // reflects pending updates; a click with no valid position is ignored.
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ScheduleTasksModel scheduleTask = ScheduleTaskAdapter.this.getScheduleTasksList().get(position);
            listener.onItemClick(view, scheduleTask);
        }
    }
}
