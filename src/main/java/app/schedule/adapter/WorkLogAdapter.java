/*
 * Shows a read-only list of work log entries, each with a reformatted timestamp and its status
 * messages rendered as HTML. onCreateViewHolder inflates the row binding, and onBindViewHolder
 * fills both texts from the entry at that position. Rows have no click handling, and the adapter
 * keeps no Context.
 */
package app.schedule.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ScheduleWorklogListItemBinding;

import com.symera.telranex.feature.ticket.model.WorkLogModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import app.assist3.AssistUtils2;

import androidx.core.text.HtmlCompat;

public final class WorkLogAdapter extends RecyclerView.Adapter<WorkLogAdapter.WorkLogViewHolder> {

    private ArrayList<WorkLogModel> workLogs;

    public WorkLogAdapter(
            ArrayList<WorkLogModel> workLog) {
        this.workLogs = workLog;
    }

    @Override
    public int getItemCount() {
        return this.workLogs.size();
    }

    @Override
    public void onBindViewHolder(WorkLogViewHolder holder, int position) {
        WorkLogModel dataList = this.workLogs.get(position);
        // The stored text is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and shown as day, short
        // month name, year and 12-hour time with an AM/PM marker.
        holder.getBinding().titleText.setText(AssistUtils2.Companion.convertDateFormat(dataList.getDate_time(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
        // Status messages are joined into one HTML block, separated by blank lines.
        StringBuilder stringBuilder = new StringBuilder();
        // Messages ["A", "B"] become "A<br><br>B": the first message replaces the empty builder
        // and each later one is prefixed with the break pair. An empty list leaves the subtitle
        // empty.
        ArrayList<String> dataList2 = dataList.getStatusMessage();
        int loop = dataList2.size();
        if (loop > 0) {
            for(int index = 0; index < loop; ++index) {

                if (index == 0) {
                    stringBuilder = new StringBuilder(dataList2.get(index));
                } else {
                    stringBuilder.append("<br><br>").append(dataList2.get(index));
                }

            }
        }

        // Legacy mode renders the <br> tags as line breaks, along with any other HTML the messages
        // contain.
        holder.getBinding().subtitleText.setText(HtmlCompat.fromHtml(stringBuilder.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public WorkLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScheduleWorklogListItemBinding workLogListItemBinding = (ScheduleWorklogListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.schedule_worklog_list_item, parent, false);
        return new WorkLogViewHolder( workLogListItemBinding);
    }

    public final class WorkLogViewHolder extends RecyclerView.ViewHolder {
        private final ScheduleWorklogListItemBinding binding;

        public WorkLogViewHolder(ScheduleWorklogListItemBinding workLogListItemBinding) {
            super(workLogListItemBinding.getRoot());
            this.binding = workLogListItemBinding;
        }

        public final ScheduleWorklogListItemBinding getBinding() {
            return this.binding;
        }
    }
}
