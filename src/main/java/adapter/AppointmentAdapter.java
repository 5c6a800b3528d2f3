/*
 * Shows appointments in a RecyclerView with one row per item, binding four text fields from the
 * model. The adapter keeps one list that it changes in place. setItems computes a diff against a
 * copy of the old rows, replaces the contents and then dispatches the changes. Each holder wires
 * its three clickable views once, when it is created. A click resolves the holder's current
 * adapter position and passes that row's model and the clicked view to the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist.text.LookupKeys;
import app.databinding.AppointmentListItemBinding;
import app.obnovex.AppointmentDiffCallback;

import com.symera.telranex.feature.appointment.model.AppointmentModel;
import com.symera.maplesupport.R;

import database.LookupLabels;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * AppointmentListFragment's rows: an appointment's reference, date, status and requester. A tap
 * on the row, its reschedule action or its confirm action hands the appointment and the tapped
 * view to the listener, which tells them apart by view id.
 */
public final class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.AppointmentViewHolder> {

    public interface OnAppointmentItemListener {
        void onItemAction(AppointmentModel appointmentModel, View view) throws JSONException;
    }

    /**
     * Held by reference and returned by getItems, so setItems clears and refills the same list
     * object the caller gave the constructor.
     */
    private final ArrayList<AppointmentModel> items;
    private final OnAppointmentItemListener listener;

    public AppointmentAdapter(ArrayList<AppointmentModel> items, OnAppointmentItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public final ArrayList<AppointmentModel> getItems() {
        return items;
    }

    /** Replaces the rows with list, dispatching only the changed ones. */
    public final void setItems(ArrayList<AppointmentModel> list) {
        // The diff is computed against a copy of the old rows, taken before items is cleared on
        // the next line.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AppointmentDiffCallback(new ArrayList<>(items), list));
        items.clear();
        items.addAll(list);
        // Dispatched only after the contents are replaced, so the notified positions match the
        // rows the adapter now returns.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppointmentListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.appointment_list_item, parent, false);
        return new AppointmentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AppointmentViewHolder holder, int position) {
        AppointmentModel model = items.get(position);
        View root = holder.binding.getRoot();
        ((TextView) root.findViewById(R.id.txt_reference)).setText(model.getAppointment_reference_number());
        ((TextView) root.findViewById(R.id.txt_date)).setText(model.getAppointment_date());
        ((TextView) root.findViewById(R.id.txt_status)).setText(LookupLabels.getLookUpLabel(root.getContext(),
                LookupKeys.LOOKUP_APPOINTMENT_STATUS, String.valueOf(model.getAppointment_status())));
        ((TextView) root.findViewById(R.id.txt_requested_username)).setText(model.getRequestedusername());
    }

    public final class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AppointmentListItemBinding binding;

        AppointmentViewHolder(AppointmentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            View root = binding.getRoot();
            // The three views share this holder as their click listener, so onClick gets all their
            // taps.
            root.findViewById(R.id.cv_parent).setOnClickListener(this);
            root.findViewById(R.id.txt_reschedule).setOnClickListener(this);
            root.findViewById(R.id.txt_confirm).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A holder with no adapter position ignores the click, since items.get would have no
            // row to return.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            try {
                listener.onItemAction(items.get(position), view);
            } catch (JSONException e) {
                // onClick cannot throw a checked exception, so a JSONException from the listener
                // is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }
}
