/*
 * Tells DiffUtil how two lists of site models differ, so a RecyclerView can update only the rows
 * that changed. Rows are the same item when their customer_amc_service_site_id matches. They are
 * unchanged when the models are equal under Objects.equals, which relies on the model's equals
 * method.
 */
package app.diffcallback;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.telranex.feature.renbevex.model.SiteInsModel;

import java.util.List;
import java.util.Objects;

public final class SiteInsDiffCallback extends DiffUtil.Callback {

    private final List<SiteInsModel> oldList;
    private final List<SiteInsModel> newList;

    public SiteInsDiffCallback(List<SiteInsModel> siteInsOldList,List<SiteInsModel> siteInsNewList) {
        this.oldList = siteInsOldList;
        this.newList = siteInsNewList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldList.get(oldItemPosition),this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getCustomer_amc_service_site_id() == newList.get(newItemPosition).getCustomer_amc_service_site_id();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Delegating to DiffUtil.Callback returns null, so a changed row is rebound in full rather
        // than with a partial payload.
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
