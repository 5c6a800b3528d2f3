/*
 * Shows a list of traceability track models as rows, each with a numbered description, a range
 * icon and label, a verified checkbox, an optional problem switch with a remark field, and an
 * optional ticket hint. onCreateViewHolder must run before onBindViewHolder, because it sets the
 * context and loads the localized labels that binding reads. Widgets in each row write user edits
 * straight back into the shared model list. Remarks are written on every text change, and the
 * verified and problem flags are written on toggle, followed by a rebind of that row. Clicks on
 * the title text go to the supplied listener with the model and its position.
 */
package app.fenritor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.SettingsFormBinding;

import com.symera.telranex.feature.task.model.AssetTraceabilityTrackModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for displaying and managing location-based tracking data for assets.
 *
 * Supports toggling verification and problem status, showing ticket details,
 * and modifying remarks. The caller specifies interaction permissions through flags.
 */
public final class AssetTrackSheetAdapter extends RecyclerView.Adapter<AssetTrackSheetAdapter.TrackViewHolder> {

    /**
     * Null until the first onCreateViewHolder call; onBindViewHolder and bindTicketInfo both read
     * resources through it.
     */
    private Context context;
    /**
     * Held by reference, and the row listeners mutate its elements, so the caller's list and
     * getAssetCheckList see every edit.
     */
    private ArrayList<AssetTraceabilityTrackModel> assetCheckList;
    private boolean showProblemSwitch;
    private final boolean editable;
    private final boolean showTicketInfo;
    /**
     * True for the whole of onBindViewHolder, so the setChecked calls made there do not reach the
     * listeners. Without it, those calls would write back to the model and call notifyItemChanged
     * in the middle of a bind.
     */
    private boolean isBinding;
    private OnTrackItemClickListener itemClickListener;

    /**
     * Empty until onCreateViewHolder fills them with localized labels; RecyclerView creates a
     * holder before binding it, so binding sees the loaded values.
     */
    private String withinRangeText = "";
    private String outOfRangeText = "";
    private String verifiedText = "";

    /**
     * Constructs the adapter with the provided model list and feature flags.
     *
     * @param assetCheckListModel List of tracking data.
     * @param onItemClickListener Callback triggered on item click.
     * @param mode                Mode value; not used by this adapter.
     * @param editable            Enables editing of inputs.
     * @param showTicketInfo      Displays ticket details.
     * @param showProblemSwitch   Displays the problem identification toggle.
     */
    public AssetTrackSheetAdapter(
        ArrayList<AssetTraceabilityTrackModel> assetCheckListModel,
        AssetTrackSheetAdapter.OnTrackItemClickListener onItemClickListener,
        int mode,
        boolean editable,
        boolean showTicketInfo,
        boolean showProblemSwitch
    ) {
        // mode is accepted but not stored, so it has no effect on this adapter.
        this.assetCheckList = assetCheckListModel;
        this.itemClickListener = onItemClickListener;
        this.editable = editable;
        this.showTicketInfo = showTicketInfo;
        this.showProblemSwitch = showProblemSwitch;
    }

    /**
     * Disables user interaction with checkboxes, switches, and inputs if not editable.
     */
    private void disableEditing(TrackViewHolder holder) {
        // editable is final, so every holder gets the same treatment and nothing ever needs
        // re-enabling. The checkbox is made non-clickable rather than disabled.
        if (!editable) {
            holder.getBinding().toggleSwitch.setEnabled(false);
            holder.getBinding().inputField.setEnabled(false);
            holder.getBinding().checkBox.setClickable(false);
        }
    }

    /**
     * Returns a formatted description string for a tracked asset.
     */
    private String describeModel(AssetTraceabilityTrackModel model) {
        // Example: serial "SN1", name "Pump" and model "X2" give "SN1 -Pump - X2"; a null part
        // appears as "null" through string concatenation.
        return model.getSerialnumber()
            + " -"
            + model.getEquipments_name()
            + " - "
            + model.getEquipment_model_name();
    }

    /**
     * Configures problem-related views for a checklist item.
     * Shows or hides switch, remark input, and subtitle based on flags.
     */
    private void bindProblemFields(TrackViewHolder holder, AssetTraceabilityTrackModel model) {
        // The switch is checked only when problem_identifies is exactly 1. The null check comes
        // first because comparing the boxed value with 1 unboxes it.
        if (showProblemSwitch) {
            holder.getBinding().toggleSwitch.setVisibility(View.VISIBLE);
            holder.getBinding().toggleSwitch.setChecked(
                model.getProblem_identifies() != null
                    && model.getProblem_identifies() == 1
            );
            holder.getBinding().subtitleText.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().toggleSwitch.setVisibility(View.GONE);
            holder.getBinding().subtitleText.setVisibility(View.GONE);
        }

        // Visibility follows the model's flag, not showProblemSwitch, so a flagged item shows its
        // remark even when the switch is hidden.
        if (model.getProblem_identifies() == null || model.getProblem_identifies() != 1) {
            holder.getBinding().inputField.setVisibility(View.GONE);
        } else {
            holder.getBinding().inputField.setVisibility(View.VISIBLE);
            // The sanitized remark is compared with "--" ignoring case. On a match the field is
            // cleared instead of showing the raw remark.
            boolean isEmptyRemark = kotlin.text.StringsKt.equals(
                AssistUtils2.Companion.sanitize(model.getRemarks()),
                "--",
                true
            );

            holder.getBinding().inputField.setText(isEmptyRemark ? "" : model.getRemarks());
        }
    }

    /**
     * Shows or hides the ticket information view.
     */
    private void bindTicketInfo(TrackViewHolder holder, AssetTraceabilityTrackModel model) {
        // The hint appears only when all three hold: showTicketInfo is set, the problem flag is 1,
        // and the sanitized ticket id is not exactly "--" (compared case-sensitively here).
        if (showTicketInfo
            && model.getProblem_identifies() != null
            && model.getProblem_identifies() == 1) {

            String clean = AssistUtils2.Companion.sanitize(model.getTicket_id());
            boolean noTicket = Intrinsics.areEqual(clean, "--");

            if (!noTicket) {
                holder.getBinding().hintText.setVisibility(View.VISIBLE);
                // details_concat is filled with the localized label first, then the unsanitized
                // ticket id.
                holder.getBinding().hintText.setText(String.format(
                    context.getResources().getString(R.string.details_concat),
                    AssistUtils.Companion.getLocalizedString(
                        context, "ASSIST_TICKET_RAISED"
                    ),
                    model.getTicket_id()
                ));
            } else {
                holder.getBinding().hintText.setVisibility(View.GONE);
            }
        } else {
            holder.getBinding().hintText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the current list of checklist items used by the adapter.
     *
     * @return Mutable reference to the displayed asset track models.
     */
    public final ArrayList<AssetTraceabilityTrackModel> getAssetCheckList() {
        return assetCheckList;
    }

    /**
     * Returns the total number of items in the list.
     */
    @Override
    public int getItemCount() {
        return assetCheckList.size();
    }

    /**
     * Binds data to the view holder for the item at the given position.
     */
    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        isBinding = true;

        AssetTraceabilityTrackModel model = assetCheckList.get(position);

        // The number shown is 1-based, so position 0 is displayed as item 1.
        holder.getBinding().valueText.setText(
            String.format(
                context.getResources().getString(R.string.integer_dot_string_concat),
                position + 1,
                describeModel(model)
            )
        );

        bindProblemFields(holder, model);
        bindTicketInfo(holder, model);

        disableEditing(holder);

        // Any value other than 1, including null, selects the red icon and the out-of-range label.
        if (assetCheckList.get(position).getWith_in_premises() == null
            || assetCheckList.get(position).getWith_in_premises() != 1) {

            holder.getBinding().imageIcon.setImageResource(R.drawable.ic_range_red);
            holder.getBinding().footerText.setText(outOfRangeText);
        } else {
            holder.getBinding().imageIcon.setImageResource(R.drawable.ic_range);
            holder.getBinding().footerText.setText(withinRangeText);
        }

        holder.getBinding().titleText.setText(
            AssistUtils.Companion.getLocalizedString(
                context,
                "ASSIST_ADD_ATTACHMENTS"
            )
        );

        // Checked only for a verified_status of exactly 1. isBinding is still true here, so the
        // checkbox listener ignores this change.
        holder.getBinding().checkBox.setChecked(
            assetCheckList.get(position).getVerified_status() != null
                && assetCheckList.get(position).getVerified_status() == 1
        );

        holder.getBinding().checkBox.setText(verifiedText);

        // ensures listeners do not fire during rebind process.
        isBinding = false;
    }

    /**
     * Inflates layout and creates a new view holder.
     */
    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and labels are reloaded on each holder creation, because the context is only
        // available from the parent.
        context = parent.getContext();

        AssistUtils.Companion companion = AssistUtils.Companion;
        withinRangeText = companion.getLocalizedString(context, "ASSIST_WITH_IN_RANGE");
        outOfRangeText = companion.getLocalizedString(context, "ASSIST_WITH_OUT_RANGE");
        verifiedText = companion.getLocalizedString(context, "ASSIST_VERIFIED");

        SettingsFormBinding ticketListItemBinding = (SettingsFormBinding) DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.asset_task_sheet_list_item,
            parent,
            false
        );

        return new TrackViewHolder(ticketListItemBinding, itemClickListener);
    }
    /**
     * Callback interface for item-level interaction.
     */
    public interface OnTrackItemClickListener {
        void onItemClick(AssetTraceabilityTrackModel tracebilityTrackModel, int position, View view);
    }

    /**
     * Holds and binds UI references for each list item.
     */
    public final class TrackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SettingsFormBinding binding;
        private final AssetTrackSheetAdapter.OnTrackItemClickListener listener;

        public TrackViewHolder(
            SettingsFormBinding taskSheetListItemBinding,
            AssetTrackSheetAdapter.OnTrackItemClickListener listener
        ) {
            super(taskSheetListItemBinding.getRoot());
            this.binding = taskSheetListItemBinding;
            this.listener = listener;

            // Every edit is written into the model at the holder's current layout position. This
            // watcher does not check isBinding, so text set by bindProblemFields is also written
            // back.
            taskSheetListItemBinding.inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    assetCheckList.get(getLayoutPosition()).setRemarks(s.toString());
                }
            });

            // Stores 1 or 0 and rebinds the row so the checkbox reflects the model.
            taskSheetListItemBinding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!isBinding) {
                    assetCheckList.get(getLayoutPosition()).setVerified_status(isChecked ? 1 : 0);
                    notifyItemChanged(getLayoutPosition());
                }
            });

            // Stores 1 or 0 and rebinds the row, so bindProblemFields and bindTicketInfo show or
            // hide the remark field and ticket hint for the new flag.
            taskSheetListItemBinding.toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!isBinding) {
                    assetCheckList.get(getLayoutPosition()).setProblem_identifies(isChecked ? 1 : 0);
                    notifyItemChanged(getLayoutPosition());
                }
            });

            // Only the title text forwards clicks; the rest of the row has no click handler here.
            taskSheetListItemBinding.titleText.setOnClickListener(this);
        }

        @Override
        public void onClick(View p0) {
            listener.onItemClick(assetCheckList.get(getLayoutPosition()), getLayoutPosition(), p0);
        }

        public final SettingsFormBinding getBinding() {
            return binding;
        }
    }
}
