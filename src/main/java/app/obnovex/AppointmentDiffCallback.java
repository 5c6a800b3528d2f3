/*
 * Tells RecyclerView's DiffUtil how two AppointmentModel lists differ. Rows match by getId() and
 * count as unchanged when the models are equal by equals(), so the result depends on
 * AppointmentModel's equals. Both lists are kept as given, not copied.
 */
package app.obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.appointment.model.AppointmentModel;

import java.util.List;
import java.util.Objects;

public final class AppointmentDiffCallback extends DiffUtil.Callback {

    private final List<AppointmentModel> oldList;
    private final List<AppointmentModel> newList;

    public AppointmentDiffCallback(List<AppointmentModel> appointmentOldList, List<AppointmentModel> appointmentNewList) {
        this.oldList = appointmentOldList;
        this.newList = appointmentNewList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals keeps a null id from throwing; two rows whose ids are both null count as
        // the same item.
        return Objects.equals(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
