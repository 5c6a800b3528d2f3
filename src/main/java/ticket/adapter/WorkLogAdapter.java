/*
 * Shows a ticket's work log entries in a RecyclerView, one row per entry. Each bind formats the
 * entry's timestamp into a date line and a time line, joins its status messages into one HTML
 * string for the middle line, and picks a status icon from the entry's numeric status. The list
 * can be replaced later through setWorkLogs, which rebinds all rows.
 */
package ticket.adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils2;
import app.databinding.AbstractIconTextBinding;

import com.symera.telranex.feature.ticket.model.WorkLogModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

public final class WorkLogAdapter extends RecyclerView.Adapter<WorkLogAdapter.WorkLogViewHolder> {
    /**
     * Entries indexed by adapter position; setWorkLogs replaces the reference rather than copying
     * the list.
     */
    private ArrayList<WorkLogModel> workLogs;

    public WorkLogAdapter(ArrayList<WorkLogModel> workLog) {
        workLogs = workLog;
    }

    /**
     * Maps a status code to a history drawable and sets it on the view. Codes 1 to 7 and 12 to 14
     * have icons; any other code returns without touching the view, so it keeps whatever image it
     * already had.
     */
    private final void setStatusIcon(int statusId, ImageView iv) {
        int iconId;
        switch(statusId) {
            // Default is listed first but still catches only codes that no case matches, and it
            // returns before iconId would be read.
            default:
                return;
            case 1:
                iconId = R.drawable.ticket_history_new;
                break;
            case 2:
                iconId = R.drawable.ticket_history_assigned;
                break;
            case 3:
                iconId = R.drawable.ticket_history_accepted;
                break;
            case 4:
                iconId = R.drawable.ticket_history_re_assign;
                break;
            case 5:
                iconId = R.drawable.ticket_history_inprogress;
                break;
            case 6:
                iconId = R.drawable.ticket_history_cust_spare_approval;
                break;
            case 7:
                iconId = R.drawable.ticket_history_agency_spare_approval;
                break;
            case 12:
                iconId = R.drawable.ticket_history_fixed;
                break;
            case 13:
                iconId = R.drawable.ticket_history_cust_ack;
                break;
            case 14:
                iconId = R.drawable.ticket_history_agency_approval;
        }

        iv.setImageResource(iconId);
    }

    @Override
    public void onBindViewHolder(WorkLogViewHolder holder, int position) {
        WorkLogModel log = this.workLogs.get(position);
        // The stored timestamp, in yyyy-MM-dd HH:mm:ss form, is shown twice: as a day-month-year
        // date on the first line and as a 12-hour time with AM/PM on the third, so that 14:05:00
        // becomes 02:05 PM.
        holder.getBinding().txtLine1.setText(AssistUtils2.Companion.convertDateFormat(log.getDate_time(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
        holder.getBinding().txtLine3.setText(AssistUtils2.Companion.convertDateFormat(log.getDate_time(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
        StringBuilder msg = new StringBuilder();
        ArrayList<String> statusMessages = log.getStatusMessage();
        // lastIndex is the size minus one, so an empty list skips the loop and leaves msg empty.
        int lastIndex = statusMessages.size() - 1;
        // Messages are joined with blank lines for HTML display.
        for (int index = 0; index <= lastIndex; index++) {
            // The first message starts the builder, and each later one is preceded by two breaks,
            // so A, B and C become A<br><br>B<br><br>C.
            if (index == 0) {
                msg = new StringBuilder(statusMessages.get(index));
            } else {
                msg.append("<br><br>");
                msg.append(statusMessages.get(index));
            }
        }

        // The two-argument fromHtml exists only from API 24 and is given the legacy parsing
        // mode. Older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.getBinding().txtLine2.setText(Html.fromHtml(msg.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.getBinding().txtLine2.setText(Html.fromHtml(msg.toString()));
        }

        // The icon is chosen last, from the entry's status code.
        int status = log.getStatus();
        ImageView statusIcon = holder.getBinding().imgIcon2;
        this.setStatusIcon(status, statusIcon);
    }

    @Override
    public WorkLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractIconTextBinding workLogListItemBinding = (AbstractIconTextBinding)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.worklog_list_item, parent, false);
        return new WorkLogViewHolder(workLogListItemBinding);
    }

    /**
     * Replaces the list reference and rebinds every row; no per-item change notifications are
     * sent.
     */
    public final void setWorkLogs(ArrayList<WorkLogModel> workLog) {
        workLogs = workLog;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.workLogs.size();
    }

    /**
     * Wraps an inflated work log row and its generated binding for onBindViewHolder.
     */
    public final class WorkLogViewHolder extends RecyclerView.ViewHolder {
        private final AbstractIconTextBinding binding;

        public WorkLogViewHolder(AbstractIconTextBinding workLogListItemBinding) {
            super(workLogListItemBinding.getRoot());
            this.binding = workLogListItemBinding;
        }

        public final AbstractIconTextBinding getBinding() {
            return this.binding;
        }
    }
}
