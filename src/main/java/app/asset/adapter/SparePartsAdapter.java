/*
 * Lists spare parts with a name, a labelled spare ID and a thumbnail, and passes the tapped part's
 * model to a listener. onCreateViewHolder stores the context, the details_concat template and the
 * localized spare-ID label. onBindViewHolder later formats these into each row's title. Each
 * holder sets itself as the click handler on its container and looks up the model in the adapter's
 * list when tapped. The list is kept by reference and exposed through getSpareParts.
 */
package app.asset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;
import app.databinding.ImageRowBinding;
import app.image.ImageUtil;

import com.symera.telranex.feature.asset.model.AssetSpareModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class SparePartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until onCreateViewHolder runs; image loading in onBindViewHolder reads it.
     */
    public Context context;
    private final ArrayList<AssetSpareModel> sparePartsList;
    @NonNull
    private final OnSparePartClickListener listener;
    @NonNull
    private String spareIdLabel,detailsFormat;

    public SparePartsAdapter(@NonNull ArrayList<AssetSpareModel> sparePartsList, @NonNull OnSparePartClickListener onItemClickListener) {
        super();
        this.sparePartsList = sparePartsList;
        this.listener = onItemClickListener;
        spareIdLabel = "";
        detailsFormat = "";
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        setContext(context);
        String string = parent.getContext().getResources().getString(R.string.details_concat);
        detailsFormat = string;
        Context context2 = parent.getContext();
        spareIdLabel = AssistUtils.Companion.getLocalizedString(context2,"ASSIST_SPARE_ID");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.asset_spare_list_item, parent, false);
        // The cast requires asset_spare_list_item to generate an ImageRowBinding; any other
        // binding type would throw ClassCastException here.
        ImageRowBinding assetSpareListItemBinding = (ImageRowBinding) binding;
        return new SparePartViewHolder(assetSpareListItemBinding,this.listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only SparePartViewHolder rows are filled; a holder of any other type is left unchanged.
        if (holder instanceof SparePartViewHolder){
            ((SparePartViewHolder) holder).getBinding().subtitleText.setText(sparePartsList.get(position).getSpareparts_name());
            TextView textView = ((SparePartViewHolder) holder).getBinding().titleText;
            Object[] args = {spareIdLabel,sparePartsList.get(position).getSpareparts_id()};
            // The label fills the template's first slot and the spare part ID the second, and the
            // resulting text becomes the row title.
            String format = String.format(detailsFormat,Arrays.copyOf(args,args.length));
            textView.setText(format);
            ImageUtil.loadImage(getContext(),sparePartsList.get(position).getSpareparts_image(),((SparePartViewHolder) holder).getBinding().thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return sparePartsList.size();
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    public final void setContext(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public final OnSparePartClickListener getListener() {
        return this.listener;
    }

    public interface OnSparePartClickListener {

        public void onSparePartClick(@NonNull View view,@NonNull AssetSpareModel sparePart);
    }

    @NonNull
    public final ArrayList<AssetSpareModel> getSpareParts() {
        return this.sparePartsList;
    }

    public final class SparePartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @NonNull
        private final ImageRowBinding binding;
        private final OnSparePartClickListener listener;

        public SparePartViewHolder(@NonNull ImageRowBinding assetSpareListItemBinding,@NonNull OnSparePartClickListener listener) {
            super(assetSpareListItemBinding.getRoot());

            this.binding = assetSpareListItemBinding;
            this.listener = listener;
            assetSpareListItemBinding.container.setOnClickListener(this);
        }

        @NonNull
        public final ImageRowBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // The model is read from the adapter's list when the row is tapped, using the row's
            // current layout position, so the listener gets the part shown in that row rather than
            // one captured at bind time.
            getListener().onSparePartClick(view,getSpareParts().get(this.getLayoutPosition()));
        }
    }
}
