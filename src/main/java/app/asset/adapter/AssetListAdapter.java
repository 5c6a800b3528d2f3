/*
 * Shows asset equipment records in a RecyclerView, one row per model, and reports row taps to a
 * listener passed in by the caller. onCreateViewHolder stores the parent's context and looks up
 * the three localized labels. It then inflates a row, and the row's holder registers itself as the
 * click handler on the row root. onBindViewHolder uses that context and those labels to fill each
 * row's text and to show or hide each optional field. The list is held by reference, so changes to
 * it appear only after the caller notifies the adapter.
 */
package app.asset.adapter;

import app.assist3.AssistUtils2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistAssetHelper;
import app.assist3.AssistUtils;
import app.databinding.ProfileHeaderBinding;

import com.symera.telranex.feature.asset.model.AssetEquipmentModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class AssetListAdapter extends RecyclerView.Adapter<AssetListAdapter.AssetViewHolder> {

    /**
     * Null until the first onCreateViewHolder call sets it from the parent view; every bind
     * depends on it for resources and for the manuals check.
     */
    public Context context;
    private final OnAssetClickListener listener;
    private ArrayList<AssetEquipmentModel> assetList;
    /**
     * These start empty and are replaced with localized text in onCreateViewHolder; a holder is
     * always created before it is bound, so rows always see the looked-up values.
     */
    private String locationLabel, customerLabel, departmentLabel;

    public AssetListAdapter(@NonNull ArrayList<AssetEquipmentModel> assetModelList,@NonNull OnAssetClickListener onItemClickListener) {
        this.assetList = assetModelList;
        this.listener = onItemClickListener;
        locationLabel = "";
        departmentLabel = "";
        customerLabel = "";
    }

    @NonNull
    @Override
    public AssetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because getItemViewType returns the position, each position is its own view type, so
        // holders are created per distinct position rather than shared, and the labels are looked
        // up again each time.
        Context context = parent.getContext();
        setContext(context);
        // Labels are resolved once the adapter has a context
        locationLabel = AssistUtils.Companion.getLocalizedString(getContext(),"ASSIST_LOCATION");
        departmentLabel = AssistUtils.Companion.getLocalizedString(getContext(),"ASSIST_DEPARTMENT");
        customerLabel = AssistUtils.Companion.getLocalizedString(getContext(),"ASSIST_CUSTOMER_NAME");
        // The inflated layout must produce a ProfileHeaderBinding; the holder takes its root view
        // and hooks its click handler on layoutRoot.
        ProfileHeaderBinding assetListItemHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.asset_listitem_child, parent, false);
        return new AssetViewHolder(assetListItemHeaderBinding,this.listener);
    }

    @Override
    public void onBindViewHolder(@NonNull AssetViewHolder holder, int position) {
        // Only an is_running value of exactly 2 shows imageFirst, and any other value hides it;
        // every branch sets visibility explicitly so a reused view never keeps another row's
        // state.
        if (assetList.get(position).is_running() == 2){
            holder.getBinding().imageFirst.setVisibility(View.VISIBLE);
        }
        else {
            holder.getBinding().imageFirst.setVisibility(View.GONE);
        }
        // The serial number is always shown, formatted through the asset_concat string resource.
        holder.getBinding().textFifth.setText(getContext().getResources().getString(R.string.asset_concat,assetList.get(position).getSerialnumber()));
        // Each optional field is shown only when dashIfEmpty does not return "--" for it; a
        // reference number that maps to "--" hides textSecond entirely rather than displaying the
        // dash.
        if (!Objects.equals(AssistUtils2.Companion.dashIfEmpty(assetList.get(position).getAsset_reference_number()),"--")){
            holder.getBinding().textSecond.setText(assetList.get(position).getAsset_reference_number());
            holder.getBinding().textSecond.setVisibility(View.VISIBLE);
        }
        else {
            holder.getBinding().textSecond.setVisibility(View.GONE);
        }
        if (!Objects.equals(AssistUtils2.Companion.dashIfEmpty(assetList.get(position).getLocation_name()),"--")){
            holder.getBinding().textFirst.setVisibility(View.VISIBLE);
            // details_concat takes two arguments, the label and then the value; Arrays.copyOf
            // yields an equal array passed as the varargs, so the output matches passing args
            // directly.
            String template = getContext().getResources().getString(R.string.details_concat);
            Object[] args = {locationLabel,assetList.get(position).getLocation_name()};
            String format = String.format(template,Arrays.copyOf(args,args.length));
            holder.getBinding().textFirst.setText(format);
        }
        else {
            holder.getBinding().textFirst.setVisibility(View.GONE);
        }
        if (!Objects.equals(AssistUtils2.Companion.dashIfEmpty(assetList.get(position).getDepartment_name()),"--")){
            holder.getBinding().textFourth.setVisibility(View.VISIBLE);
            String template = getContext().getResources().getString(R.string.details_concat);
            Object[] args = {departmentLabel,assetList.get(position).getDepartment_name()};
            String format = String.format(template,Arrays.copyOf(args,args.length));
            holder.getBinding().textFourth.setText(format);
        }
        else {
            holder.getBinding().textFourth.setVisibility(View.GONE);
        }
        // The customer line needs two things: a company name that does not map to "--", and
        // canViewManuals returning false; when manuals are viewable, the line is hidden even if a
        // name exists.
        if (!Objects.equals(AssistUtils2.Companion.dashIfEmpty(assetList.get(position).getCompany_name()),"--") && !AssistAssetHelper.helper.canViewManuals(getContext())){
            holder.getBinding().textThird.setVisibility(View.VISIBLE);
            String template = getContext().getResources().getString(R.string.details_concat);
            Object[] args = {customerLabel,assetList.get(position).getCompany_name()};
            String format = String.format(template,Arrays.copyOf(args,args.length));
            holder.getBinding().textThird.setText(format);
        }
        else {
            holder.getBinding().textThird.setVisibility(View.GONE);
        }
        // Contract icon: warranty first, then AMC, otherwise hidden
        if (AssistAssetHelper.helper.isStatusOpen(assetList.get(position).getIn_contract_type())){
            holder.getBinding().imageSecond.setVisibility(View.VISIBLE);
            holder.getBinding().imageSecond.setImageResource(R.drawable.ic_warranty);
        }
        else if (AssistAssetHelper.helper.isStatusAmc(assetList.get(position).getIn_contract_type())){
            holder.getBinding().imageSecond.setVisibility(View.VISIBLE);
            holder.getBinding().imageSecond.setImageResource(R.drawable.ic_amc);
        }
        else {
            holder.getBinding().imageSecond.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return assetList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView never hands a
        // holder made for one position to a different position.
        return position;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(@NonNull Context context) {
        this.context = context;
    }

    public final OnAssetClickListener getListener() {
        return this.listener;
    }

    /**
     * Receives the row position and the clicked view; the caller looks up the model itself.
     */
    static public interface OnAssetClickListener {

        public void onItemClick(int position, @NonNull View view);
    }

    /**
     * Declared as a non-static inner class so that onClick can reach the adapter's listener
     * through getListener.
     */
    public final class AssetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @NonNull
        private final ProfileHeaderBinding binding;
        @NonNull
        private final OnAssetClickListener listener;

        public AssetViewHolder(@NonNull ProfileHeaderBinding assetListItemChildBinding,@NonNull OnAssetClickListener listener) {
            super(assetListItemChildBinding.getRoot());

            this.binding = assetListItemChildBinding;
            this.listener = listener;
            assetListItemChildBinding.layoutRoot.setOnClickListener(this);
        }

        @NonNull
        public final ProfileHeaderBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's current place in the layout, which the listener
            // uses to index the caller's list.
            getListener().onItemClick(this.getLayoutPosition(),view);
        }
    }
}
