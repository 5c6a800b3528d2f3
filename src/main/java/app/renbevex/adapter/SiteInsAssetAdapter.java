/*
 * Shows an editable list of asset ids, one row per asset model, where each row's text field writes
 * its trimmed text back into that row's model as the user types. A QR button launches
 * QRCodeSearchActivity for a result from the given activity, and a delete button removes the row,
 * asking for confirmation first when the field is not blank. addAssets appends models and
 * refreshes the list. Because the click handlers capture the position at bind time, every removal
 * calls notifyDataSetChanged so all rows are bound again with current positions.
 */
package app.renbevex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SiteinsSaveAssetListItemBinding;

import app.assist3.AssistUtils;

import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.renbevex.model.SiteInsAssetModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class SiteInsAssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    private ArrayList<SiteInsAssetModel> assets;
    /**
     * Used both to launch the QR search for a result and as the owner of the confirmation dialog.
     */
    private Activity activity;

    public SiteInsAssetAdapter(ArrayList<SiteInsAssetModel> assets, Activity activity) {
        this.assets = assets;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    public final Context getContext() {
        return context;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final ArrayList<SiteInsAssetModel> getAssets() {
        return assets;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssetViewHolder) {

            SiteInsAssetModel model = assets.get(position);
            AssetViewHolder assetHolder = (AssetViewHolder) holder;

            assetHolder.getBinding().tvEnterOrScan.setText(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_ENTER_OR_SCAN_ASSET_ID"));
            assetHolder.getBinding().edtAssetId.setHint(AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_ENTER_ASSET_ID"));
            // The old watcher must be detached before setText, since it still points at the model
            // of the row this view showed before; otherwise setting the new text would overwrite
            // that earlier model's asset id.
            if (assetHolder.assetIdWatcher != null) {
                assetHolder.getBinding().edtAssetId.removeTextChangedListener(assetHolder.assetIdWatcher);
            }
            assetHolder.getBinding().edtAssetId.setText(model.getAsset_id());
            // A fresh watcher is made per bind so it captures this position's model, and it is
            // kept on the holder so the next bind can remove it.
            assetHolder.assetIdWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change stores the trimmed field text, so typing " A12 " leaves the
                    // model holding "A12" while the field still shows the spaces.
                    model.setAsset_id(StringsKt.trim((CharSequence) String.valueOf(assetHolder.getBinding().edtAssetId.getText())).toString());
                }
            };
            assetHolder.getBinding().edtAssetId.addTextChangedListener(assetHolder.assetIdWatcher);

            // The bound position goes into the intent extras with search type 12, and the activity
            // is started with request code 8.
            assetHolder.getBinding().tvQrSearch.setOnClickListener(view ->
                    activity.startActivityForResult(new Intent(activity, QRCodeSearchActivity.class).putExtra("search_type", 12).putExtra("position", position), 8)
            );

            assetHolder.getBinding().imgDeleteAssetId.setOnClickListener(view -> {
                // A field that is blank after trimming is removed at once; otherwise a dialog asks
                // first, naming the stored asset id when there is one and ending with " ?" when
                // the stored id is empty.
                if (!StringsKt.trim(Objects.requireNonNull(assetHolder.getBinding().edtAssetId.getText())).toString().equals("")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(!"".equals(assets.get(position).getAsset_id()) ? AssistUtils.Companion.getLocalizedString(activity, "ASSIST_DO_YOU_WANT_TO_REMOVE_THAT_ASSET") + ": " + assets.get(position).getAsset_id() : AssistUtils.Companion.getLocalizedString(activity, "ASSIST_DO_YOU_WANT_TO_REMOVE_THAT_ASSET") + " ?");
                    builder.setPositiveButton(AssistUtils.Companion.getLocalizedString(activity, "ASSIST_OK"), (dialog, which) -> {
                        // After removal the whole list is rebound, which also refreshes the
                        // positions captured by every row's handlers.
                        assets.remove(position);
                        dialog.dismiss();
                        notifyDataSetChanged();
                    });

                    builder.setNegativeButton(AssistUtils.Companion.getLocalizedString(activity, "ASSIST_CANCEL"), (dialog, which) ->
                            dialog.dismiss()
                    );
                    AlertDialog dialog = builder.create();
                    // Not cancelable, so the dialog closes only through the OK or Cancel buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    assets.remove(position);
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Appends to the shared list and rebinds everything; new rows get their watchers and handlers
     * when bound.
     */
    public final void addAssets(ArrayList<SiteInsAssetModel> list) {
        assets.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every holder is an asset row; the context stored here
        // supplies the localized labels at bind time.
        setContext(parent.getContext());
        SiteinsSaveAssetListItemBinding ticketListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.siteins_save_asset_list_item, parent, false);
        return new AssetViewHolder(ticketListItemBinding);
    }

    public final class AssetViewHolder extends RecyclerView.ViewHolder {
        private final SiteinsSaveAssetListItemBinding binding;
        /**
         * Holds the watcher currently attached to the asset id field, or null before the first
         * bind.
         */
        private TextWatcher assetIdWatcher;

        public AssetViewHolder(SiteinsSaveAssetListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final SiteinsSaveAssetListItemBinding getBinding() {
            return binding;
        }
    }
}
