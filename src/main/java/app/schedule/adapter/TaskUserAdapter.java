/*
 * Lists the users of a task, and each row shows a 1-based number, the username, a status label and
 * an optional edit area. The constructor fixes listType, displayMode and showEditButtons for all
 * rows: displayMode 1 selects a plainer numbering style, listType 4 changes the label for status
 * 5, and showEditButtons toggles containerLayout. onCreateViewHolder stores the parent's Context,
 * which onBindViewHolder reads, and edit clicks go through TaskUserViewHolder to
 * OnEditClickListener with the user at that row.
 */
package app.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FooterLayoutBase;

import com.symera.telranex.feature.schedule.model.TaskUserModel;
import com.symera.maplesupport.R;

import app.assist.text.LookupKeys;

import database.LookupLabels;

import app.assist3.AssistUtils;

import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Arrays;

public final class TaskUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int listType;
    private int displayMode;
    private ArrayList<TaskUserModel> taskUsers;
    private TaskUserAdapter.OnEditClickListener listener;
    private final boolean showEditButtons;
    /**
     * Assigned in onCreateViewHolder; bind code reads resources and strings through it, so it is
     * null before any holder exists.
     */
    public Context context;

    public interface OnEditClickListener {
        void onEditClick(View view, TaskUserModel taskUser);
    }

    public TaskUserAdapter(
            ArrayList<TaskUserModel> taskUserModel,
            int listType,
            int displayMode,
            boolean showEditButtons,
            TaskUserAdapter.OnEditClickListener onEditClickListener) {
        this.taskUsers = taskUserModel;
        this.listType = listType;
        this.displayMode = displayMode;
        this.showEditButtons = showEditButtons;
        this.listener = onEditClickListener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final TaskUserAdapter.OnEditClickListener getListener() {
        return this.listener;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.taskUsers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String format;
        TextView textView;
        Object[] formatArgs;

        // The check always passes here, because onCreateViewHolder creates only TaskUserViewHolder
        // whatever the viewType.
        if (holder instanceof TaskUserAdapter.TaskUserViewHolder) {
            TextView positionText;
            // Mode 1 hides the divider, clears the subtitle background and numbers rows with
            // integer_dot_concat; any other mode uses integer_concat. Both use position + 1, so
            // the first row is numbered 1.
            if (this.displayMode == 1) {
                TaskUserAdapter.TaskUserViewHolder userViewHolder = (TaskUserAdapter.TaskUserViewHolder)holder;

                userViewHolder.getBinding().dividerView.setVisibility(View.GONE);
                userViewHolder.getBinding().subtitleText.setBackgroundResource(0);
                // These layout params are built but never applied to a view.
                LinearLayout.LayoutParams lLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lLParams.setMargins(MathKt.roundToInt(this.getContext().getResources().getDimension(R.dimen.size_5)), 0, MathKt.roundToInt(this.getContext().getResources().getDimension(R.dimen.size_5)), MathKt.roundToInt(this.getContext().getResources().getDimension(R.dimen.size_5)));
                positionText = userViewHolder.getBinding().subtitleText;
                format = this.getContext().getResources().getString(R.string.integer_dot_concat);
                formatArgs = new Object[]{position + 1};
                format = String.format(format, Arrays.copyOf(formatArgs, 1));
                positionText.setText(format);
            } else {
                positionText = ((TaskUserAdapter.TaskUserViewHolder)holder).getBinding().subtitleText;
                format = this.getContext().getResources().getString(R.string.integer_concat);
                formatArgs = new Object[]{position + 1};
                format = String.format(format, Arrays.copyOf(formatArgs, 1));
                positionText.setText(format);
            }

            TaskUserAdapter.TaskUserViewHolder viewHolder = (TaskUserAdapter.TaskUserViewHolder)holder;

            viewHolder.getBinding().titleText.setText(taskUsers.get(position).getUsername());
            textView = viewHolder.getBinding().footerText;
            // Only list type 4 combined with task status 5 replaces the looked-up status label
            // with the localized approved text; list type 4 with status 3 still uses the lookup.
            if (this.listType != 4 || taskUsers.get(position).getTask_status() != 5) {
                format = LookupLabels.getLookUpLabel(this.getContext(), LookupKeys.Companion.getTaskUserStatusKey(), String.valueOf(taskUsers.get(position).getTask_status()));
            } else {
                format = AssistUtils.Companion.getLocalizedString(this.getContext(), "ASSIST_APPROVED");
            }

            textView.setText(format);

            // Edit area visibility comes only from the constructor flag, so it is the same for
            // every row.
            boolean showEdit = showEditButtons;
            LinearLayout containerLayout = viewHolder.getBinding().containerLayout;
            if (showEdit) {
                containerLayout.setVisibility(View.VISIBLE);
            } else {
                containerLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.setContext(parent.getContext());
        FooterLayoutBase scheduleViewUserListItemBinding = (FooterLayoutBase) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.schedule_view_user_list_item, parent, false);
        return new TaskUserViewHolder(scheduleViewUserListItemBinding);
    }

    public final class TaskUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final FooterLayoutBase binding;
        public TaskUserViewHolder(FooterLayoutBase scheduleViewUserListItemBinding) {
            super(scheduleViewUserListItemBinding.getRoot());
            this.binding = scheduleViewUserListItemBinding;
            // containerLayout is the only view wired to this listener.
            scheduleViewUserListItemBinding.containerLayout.setOnClickListener(this);
        }

        public final FooterLayoutBase getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View v) {
            // A click counts as an edit only when the clicked view's id is ll_edit, and any other
            // click does nothing. The user is taken from the layout position at the time of the
            // click.
            boolean isEditClick = false;
            if (v != null && v.getId() == R.id.ll_edit) {
                isEditClick = true;
            }

            if (isEditClick) {
                TaskUserAdapter.OnEditClickListener editListener = TaskUserAdapter.this.getListener();
                TaskUserModel taskUser = TaskUserAdapter.this.taskUsers.get(this.getLayoutPosition());
                editListener.onEditClick(v, taskUser);
            }

        }
    }
}
