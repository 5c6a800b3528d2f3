/*
 * Shows a ticket's spare-part requests in a list with per-row selection and a select-all box, then
 * either posts the selection to the server or opens a dispatch screen. onViewCreated reads the
 * list and page from the fragment arguments, and the ticket and "dispatched" flag from the host
 * activity's intent. It decides whether the action button and the select-all box appear,
 * preselects every row and builds the adapter. A button click either launches the dispatch
 * activity (request code 7) or builds and posts a JSON body (request code 65), whose successful
 * response updates statuses locally and finishes the host activity with RESULT_OK. Row taps open
 * an edit activity (request code 150) whose result is written back into the same shared spareParts
 * list.
 */
package app.spareparts.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assist.text.ApiEndpoints;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import app.databinding.CheckBoxItemBinding;
import app.network2.ApiClient;
import app.network2.UploadListener;

import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.ticket.activity.EditSATicketSparePartsActivity;
import com.symera.telranex.feature.ticket.activity.TicketsDispatchServiceEnggActivity;
import com.symera.telranex.feature.ticket.model.SparePartsModell;
import com.symera.telranex.feature.ticket.model.TicketsModel;
import com.symera.maplesupport.R;

import ticket.adapter.SparePartsAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the button's click listener, as the network callback passed to
 * postJsonRequest, and as the adapter's item-click and checked-change listener.
 */
public final class SparePartsRequestFragment extends Fragment implements View.OnClickListener, UploadListener, SparePartsAdapter.OnItemClickListener, SparePartsAdapter.OnCheckedChangeListener {
    private CheckBoxItemBinding binding;
    /**
     * Filled from the "list" argument, or empty when it is missing. Every selection, edit result
     * and status change is written into these elements, then shown through the adapter. The
     * selected flag holds 1 or -1 in this class.
     */
    private ArrayList<SparePartsModell> spareParts;
    private SparePartsAdapter adapter;
    /**
     * From the host intent extra "dispatched", default false. Only together with page == 2 does it
     * switch onClick to the dispatch path.
     */
    private boolean dispatched;
    /**
     * From the "page" argument, default 0. Only the value 2 lets the button and the select-all box
     * appear.
     */
    private int page;
    /**
     * Parsed from the host intent's "json_data" extra. Its id goes into both outgoing JSON bodies.
     */
    private TicketsModel ticketsModel;
    // Set while the select-all box is updated from the adapter, so the change is not applied back to the list.
    private boolean suppressCheckEvents;
    /**
     * The only Factory instance, since the Factory constructor is private.
     */
    public static final Factory factory = new Factory();

    /**
     * Scans every row whatever its status and returns true at the first selected == -1. An empty
     * list gives false.
     */
    private boolean hasUnselectedItem() {
        Iterator<SparePartsModell> it2 = spareParts.iterator();
        while (it2.hasNext()) {
            if (it2.next().isSelected() == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes every row whose status is neither 6 nor 1. For example, statuses [3, 6, 4] yield two
     * objects. A row whose put throws is logged and left out, so the array can hold fewer rows
     * than qualify.
     */
    private JSONArray buildSparePartsJson() {
        JSONArray arr = new JSONArray();
        for (SparePartsModell sp : spareParts) {
            if ((sp.getSpareparts_request_status() != 6) && (sp.getSpareparts_request_status() != 1)) {
                try {
                    JSONObject jRow = new JSONObject();
                    jRow.put("sparepartsID", sp.getSparepartsID());
                    jRow.put("requested_quantity", sp.getRequested_quantity());
                    jRow.put("per_unit_cost", sp.getPer_unit_cost());
                    jRow.put("total_cost", sp.getTotal_cost());
                    jRow.put("spareparts_request_status", sp.getSpareparts_request_status());
                    jRow.put("requestID", sp.getRequestID());
                    jRow.put("spareparts_request_id", sp.getSpareparts_request_id());
                    jRow.put("spareparts_name", sp.getSpareparts_name());
                    jRow.put("equipment_spareparts_id", sp.getEquipment_spareparts_id());
                    jRow.put("fk_equipment_spareparts_id", sp.getFk_equipment_spareparts_id());
                    jRow.put("equipment_spareparts_image", sp.getEquipment_spareparts_image());
                    jRow.put("spareparts_requested_date", sp.getSpareparts_requested_date());
                    jRow.put("serviceengineername", sp.getServiceengineername());
                    jRow.put("fk_users_id", sp.getFk_users_id());
                    jRow.put("fk_ticket_id", sp.getFk_ticket_id());
                    // Status 7 rows are sent without the "selected" key.
                    if (sp.getSpareparts_request_status() != 7) {
                        jRow.put("selected", sp.isSelected());
                    }
                    jRow.put("reject_reason", sp.getReject_reason());
                    arr.put(jRow);
                } catch (JSONException e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }
        return arr;
    }

    /**
     * The first status-3 row decides through isSupportedRole. With no such row the result is
     * false.
     */
    private boolean canAcknowledgeAll() {
        Iterator<SparePartsModell> it2 = spareParts.iterator();
        while (it2.hasNext()) {
            if (it2.next().getSpareparts_request_status() == 3) {
                TicketHelper.Companion companion = TicketHelper.Companion;
                Context requireContext = requireContext();
                return companion.isSupportedRole(requireContext);
            }
        }
        return false;
    }

    /**
     * The first row with status 3 or 4 decides, through canApproveParts. Later rows are not
     * checked.
     */
    private boolean canApproveAll() {
        Iterator<SparePartsModell> it2 = spareParts.iterator();
        while (it2.hasNext()) {
            int status = it2.next().getSpareparts_request_status();
            if (status == 3 || status == 4) {
                TicketHelper.Companion companion = TicketHelper.Companion;
                Context requireContext = requireContext();
                return companion.canApproveParts(requireContext);
            }
        }
        return false;
    }

    /**
     * The first row with status 5 decides, through hasFullAccess.
     */
    private boolean canAssistDispatch() {
        for (SparePartsModell sp : spareParts) {
            if (sp.getSpareparts_request_status() == 5) {
                AssistUtils.Companion companion = AssistUtils.Companion;
                Context requireContext = requireContext();
                return companion.hasFullAccess(requireContext);
            }
        }
        return false;
    }

    /**
     * The first row with status 3, 4 or 5 decides, each status with its own role check. Later rows
     * are never looked at. For statuses [4, 5], a user without approve permission gets false even
     * if the full-access check would pass.
     */
    private boolean hasActionableStatus() {
        Iterator<SparePartsModell> it2 = spareParts.iterator();
        while (it2.hasNext()) {
            // Example: statuses [1, 5, 3] reach the status-5 row first, so hasFullAccess alone
            // gives the result.
            int status = it2.next().getSpareparts_request_status();
            if (status == 3) {
                TicketHelper.Companion companion = TicketHelper.Companion;
                Context requireContext = requireContext();
                return companion.isSupportedRole(requireContext);
            }
            if (status == 4) {
                TicketHelper.Companion companion2 = TicketHelper.Companion;
                Context requireContext2 = requireContext();
                return companion2.canApproveParts(requireContext2);
            }
            if (status == 5) {
                AssistUtils.Companion companion3 = AssistUtils.Companion;
                Context requireContext3 = requireContext();
                return companion3.hasFullAccess(requireContext3);
            }
        }
        return false;
    }

    /**
     * Rows with status 6 or 1 keep their flag. The list is handed back to the adapter so the rows
     * redraw with the new flags.
     */
    private void setAllSelected(boolean selected) {
        for (SparePartsModell sp : this.spareParts) {
            if ((sp.getSpareparts_request_status() != 6) && (sp.getSpareparts_request_status() != 1)) {
                if (selected) {
                    sp.setSelected(1);
                } else {
                    sp.setSelected(-1);
                }
            }
        }
        this.adapter.setItems(this.spareParts);
    }

    /**
     * Called by the select-all box listener set in onViewCreated. It returns early while
     * onSelectionChanged is mirroring the adapter, so that mirroring does not reset every row.
     */
    private static void onSelectAllToggled(SparePartsRequestFragment fragment, CompoundButton compoundButton, boolean isChecked) {
        if (fragment.suppressCheckEvents) {
            return;
        }
        fragment.setAllSelected(isChecked);
    }

    /**
     * The label is "ASSIST_DISPATCHED" when canAssistDispatch passes, otherwise "ASSIST_SUBMIT".
     * Only the first branch sets visibility; the caller in onViewCreated has already made the
     * button visible.
     */
    private void updateSubmitButtonText() {
        AssistUtils.Companion companion;
        FragmentActivity requireActivity;
        String labelKey;
        Button button;
        if (canAssistDispatch()) {
            this.binding.button.setVisibility(View.VISIBLE);
            button = this.binding.button;
            companion = AssistUtils.Companion;
            requireActivity = requireActivity();
            labelKey = "ASSIST_DISPATCHED";
        } else {
            button = this.binding.button;
            companion = AssistUtils.Companion;
            requireActivity = requireActivity();
            labelKey = "ASSIST_SUBMIT";
        }
        button.setText(companion.getLocalizedString(requireActivity, labelKey));
    }

    /**
     * An empty array only shows a toast and sends nothing. The body carries the rows, the ticket
     * id and a target status, and the reply arrives in onResponse under request code 65. A
     * JSONException is logged and no request goes out.
     */
    private void submitSpareParts(JSONArray jArr) {
        if (jArr.length() == 0) {
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            FragmentActivity requireActivity = requireActivity();
            AssistUtils.Companion companion2 = AssistUtils.Companion;
            FragmentActivity requireActivity2 = requireActivity();
            companion.showToast(requireActivity, companion2.getLocalizedString(requireActivity2, "ASSIST_PLEASE_SELECT_SPARE_PARTS_FOR_APPROVAL"));
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("spareparts_id", jArr);
            jSONObject.put("ticket_id", this.ticketsModel.getId());
            // Example: if the first row with status 3 or 4 passes canApproveParts, 5 is sent. If
            // it fails, or there is no such row, 4 is sent.
            jSONObject.put("spare_request_status", canApproveAll() ? 5 : 4);
            String url = ApiEndpoints.getInstance(false, getActivity()).getUpdateSparePartsStatusUrl();
            ApiClient.Companion.postJsonRequest(requireActivity(), url, jSONObject, true, this, 65, "");
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * The checks run in order. An empty array gives the approval toast. Any row still at -1 gives
     * the "ASSIST_PLEASE_SELECT_SPARE_PARTS" toast. The request is only sent when no row is
     * unselected.
     */
    private void validateAndSubmit(JSONArray jArr) {
        if (jArr.length() == 0) {
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            FragmentActivity requireActivity = requireActivity();
            AssistUtils.Companion companion2 = AssistUtils.Companion;
            FragmentActivity requireActivity2 = requireActivity();
            companion.showToast(requireActivity, companion2.getLocalizedString(requireActivity2, "ASSIST_PLEASE_SELECT_SPARE_PARTS_FOR_APPROVAL"));
            return;
        }
        if (hasUnselectedItem()) {
            AssistUtils2.Companion companion3 = AssistUtils2.Companion;
            FragmentActivity requireActivity3 = requireActivity();
            AssistUtils.Companion companion4 = AssistUtils.Companion;
            FragmentActivity requireActivity4 = requireActivity();
            companion3.showToast(requireActivity3, companion4.getLocalizedString(requireActivity4, "ASSIST_PLEASE_SELECT_SPARE_PARTS"));
            return;
        }
        submitSpareParts(jArr);
    }

    /**
     * Only status-5 rows are included, with a smaller field set than buildSparePartsJson. The
     * result is passed as the "spareparts" string extra to the dispatch activity.
     */
    private JSONArray buildDispatchedSparePartsJson() {
        JSONArray arr = new JSONArray();
        for (SparePartsModell sp : this.spareParts) {
            if (sp.getSpareparts_request_status() == 5) {
                try {
                    JSONObject jRow = new JSONObject();
                    jRow.put("sparepartsID", sp.getSparepartsID());
                    jRow.put("requested_quantity", sp.getRequested_quantity());
                    jRow.put("per_unit_cost", sp.getPer_unit_cost());
                    jRow.put("spareparts_request_status", sp.getSpareparts_request_status());
                    jRow.put("requestID", sp.getRequestID());
                    jRow.put("fk_equipment_spareparts_id", sp.getFk_equipment_spareparts_id());
                    jRow.put("fk_users_id", sp.getFk_users_id());
                    jRow.put("fk_ticket_id", sp.getFk_ticket_id());
                    arr.put(jRow);
                } catch (JSONException e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }
        return arr;
    }

    /**
     * Called by the adapter to reflect its rows' checked state on the select-all box.
     */
    @Override // ticket.adapter.SparePartsAdapter.OnCheckedChangeListener
    public void onSelectionChanged(boolean checked) {
        // CompoundButton.setChecked calls its change listener synchronously. Without this flag,
        // onSelectAllToggled would run setAllSelected and overwrite the row the user just changed.
        this.suppressCheckEvents = true;
        this.binding.checkBox.setChecked(checked);
        this.suppressCheckEvents = false;
    }

    @Override // app.network2.UploadListener
    public void onProgress(int i) {
        // Progress handling is left to the interface's default implementation.
        UploadListener.DefaultMethods.onProgressDefault(this, i);
    }

    /**
     * A failed request changes neither the list nor the screen.
     */
    @Override // app.network2.UploadListener
    public void onError(int i, Throwable th) {
    }

    /**
     * The edit screen opens only when isAssignableStatus accepts the row's status. Its result
     * returns under request code 150. Any exception, such as one from a bad position, is logged
     * instead of propagating.
     */
    @Override // ticket.adapter.SparePartsAdapter.OnItemClickListener
    public void onItemClick(int position) {
        try {
            TicketHelper.Companion companion = TicketHelper.Companion;
            FragmentActivity requireActivity = requireActivity();
            if (companion.isAssignableStatus(requireActivity, this.spareParts.get(position).getSpareparts_request_status())) {
                startActivityForResult(new Intent(requireActivity(), (Class<?>) EditSATicketSparePartsActivity.class).putExtra("selected_pos", position).putExtra("spare_selected", (Parcelable) this.spareParts.get(position)), 150);
            }
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Runs after a successful submit. Rows with selected == 1 get status 4, other rows get 7, and
     * rows with status 6 or 1 stay as they are. Example: [(1, 3), (-1, 3), (-1, 6)] as (selected,
     * status) becomes statuses [4, 7, 6].
     */
    public final void applyStatusChange() {
        for (SparePartsModell sp : this.spareParts) {
            if (sp.isSelected() == 1) {
                // Only a field of the element changes, not the list's structure, so the enclosing
                // for-each loop is not disturbed.
                this.spareParts.get(this.spareParts.indexOf(sp)).setSpareparts_request_status(4);
            } else if ((sp.getSpareparts_request_status() != 6) && (sp.getSpareparts_request_status() != 1)) {
                this.spareParts.get(this.spareParts.indexOf(sp)).setSpareparts_request_status(7);
            }
        }
        this.adapter.setItems(this.spareParts);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so cancelled results are ignored.
        if (resultCode != -1) {
            return;
        }
        // Code 7 (dispatch screen) falls through to closing the host activity. Code 150 (edit
        // screen) copies values into a row. Any other code is ignored.
        if (requestCode != 7) {
            if (requestCode != 150) {
                return;
            }
            // All four extras arrive as strings, and a missing one becomes 0 or 0.0, so a missing
            // position updates row 0. Example: position "2", qty "3", price "10.5", total "31.5"
            // give row 2 the values 3.0, 10.5 and 31.5. The total is stored as sent, not
            // recomputed.
            String position = intent != null ? intent.getStringExtra("position") : null;
            int parseInt = position != null ? Integer.parseInt(position) : 0;
            String qty = intent != null ? intent.getStringExtra("qty") : null;
            double parseDouble = qty != null ? Double.parseDouble(qty) : 0.0d;
            String price = intent != null ? intent.getStringExtra("price") : null;
            double parseDouble2 = price != null ? Double.parseDouble(price) : 0.0d;
            String total = intent != null ? intent.getStringExtra("total") : null;
            double parseDouble3 = total != null ? Double.parseDouble(total) : 0.0d;
            this.spareParts.get(parseInt).setRequested_quantity(parseDouble);
            this.spareParts.get(parseInt).setPer_unit_cost(parseDouble2);
            this.spareParts.get(parseInt).setTotal_cost(parseDouble3);
            this.adapter.notifyDataSetChanged();
            return;
        }
        // setResult comes before finish so the caller of the host activity receives RESULT_OK.
        Intent intent2 = new Intent();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent2);
        }
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Clicks from any view other than R.id.bt_approve are ignored.
        if (v.getId() != R.id.bt_approve) {
            return;
        }
        // The dispatch screen opens only when the ticket is dispatched and page is 2. Every other
        // case goes through validation and the server update.
        if (!this.dispatched || this.page != 2) {
            validateAndSubmit(buildSparePartsJson());
            return;
        }
        JSONObject jSONObject = new JSONObject();
        TicketsModel ticketsModel = this.ticketsModel;
        try {
            jSONObject.put("ticket_id", ticketsModel.getId());
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked through sneakyThrow instead of being
            // logged.
            throw sneakyThrow(e);
        }
        // Sends the ticket id JSON and the status-5 rows as strings. A RESULT_OK reply under code
        // 7 then finishes the host activity.
        startActivityForResult(new Intent(getActivity(), (Class<?>) TicketsDispatchServiceEnggActivity.class).putExtra("json_data", jSONObject.toString()).putExtra("spareparts", buildDispatchedSparePartsJson().toString()), 7);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The binding is kept in a field because every later view access in this class goes
        // through it.
        ViewDataBinding d = DataBindingUtil.inflate(inflater, R.layout.fragment_spare_parts_request, viewGroup, false);
        CheckBoxItemBinding checkBoxItemBinding = (CheckBoxItemBinding) d;
        this.binding = checkBoxItemBinding;
        View root = checkBoxItemBinding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off.
        this.binding.listLayout.refreshLayout.setEnabled(false);
        this.binding.listLayout.recyclerView.setHasFixedSize(false);
        RecyclerView recyclerView = this.binding.listLayout.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        Bundle arguments = getArguments();
        // Missing arguments or a missing list give an empty list, which leads to the empty-view
        // branch.
        ArrayList<SparePartsModell> list = arguments == null ? null : arguments.getParcelableArrayList("list");
        this.spareParts = list == null ? new ArrayList<>() : list;
        Bundle arguments2 = getArguments();
        this.page = arguments2 == null ? 0 : arguments2.getInt("page", 0);
        try {
            String jsonData = requireActivity().getIntent().getStringExtra("json_data");
            // The type token subclass gives Gson the TicketsModel type. Any exception from here
            // on, a failed parse included, lands in the catch below, which hides the controls and
            // shows the empty view. The adapter is then never created.
            this.ticketsModel = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(jsonData, new TicketsModelTypeToken().getType());
            this.dispatched = requireActivity().getIntent().getBooleanExtra("dispatched", false);
            if (this.spareParts.size() > 0) {
                // The button appears only for page 2, a non-guest user and a first actionable row
                // that passes its role check.
                if (hasActionableStatus() && this.page == 2 && !AssistUtils.Companion.isGuest(requireContext())) {
                    this.binding.button.setVisibility(View.VISIBLE);
                    updateSubmitButtonText();
                    this.binding.button.setOnClickListener(this);
                } else {
                    this.binding.button.setVisibility(View.GONE);
                }
                AssistUtils.Companion companion = AssistUtils.Companion;
                // The select-all box follows the same page and guest rules. Its label is "approve
                // all" when canApproveAll passes, otherwise "acknowledge all".
                if ((canAcknowledgeAll() || canApproveAll()) && this.page == 2 && !companion.isGuest(requireContext())) {
                    this.binding.checkBox.setVisibility(View.VISIBLE);
                    if (canApproveAll()) {
                        this.binding.checkBox.setText(companion.getLocalizedString(requireActivity(), "ASSIST_APPROVE_ALL"));
                    } else {
                        this.binding.checkBox.setText(companion.getLocalizedString(requireActivity(), "ASSIST_ACKNOWLEDGE_ALL"));
                    }
                } else {
                    this.binding.checkBox.setVisibility(View.GONE);
                }
                // Every row starts at 1, including status 6 and 1 rows. hasUnselectedItem
                // therefore passes until the user unticks a row.
                for (SparePartsModell sp : this.spareParts) {
                    sp.setSelected(1);
                }
                FragmentActivity activity = requireActivity();
                FragmentManager childFragmentManager = getChildFragmentManager();
                this.adapter = new SparePartsAdapter(activity, this.spareParts, childFragmentManager);
                this.binding.listLayout.recyclerView.setAdapter(this.adapter);
                this.adapter.setOnItemClickListener(this);
                this.adapter.setOnCheckedChangeListener(this);
                this.binding.checkBox.setChecked(true);
            } else {
                this.binding.button.setVisibility(View.GONE);
                this.binding.checkBox.setVisibility(View.GONE);
                this.binding.listLayout.recyclerView.setVisibility(View.GONE);
                this.binding.listLayout.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
            this.binding.button.setVisibility(View.GONE);
            this.binding.checkBox.setVisibility(View.GONE);
            this.binding.listLayout.recyclerView.setVisibility(View.GONE);
            this.binding.listLayout.emptyView.setVisibility(View.VISIBLE);
        }
        // This listener is attached on every path, including the empty and failed ones.
        this.binding.checkBox.setOnCheckedChangeListener((button, isChecked) -> onSelectAllToggled(this, button, isChecked));
    }

    @Override // app.network2.UploadListener
    public void onResponse(int requestCode, JSONObject newJsObj) {
        // Only replies to request code 65 from submitSpareParts are handled.
        if (requestCode != 65) {
            return;
        }
        try {
            // A false "status" does nothing. A missing key makes getBoolean throw, and that is
            // logged.
            if (newJsObj.getBoolean("status")) {
                applyStatusChange();
                AssistUtils2.Companion companion = AssistUtils2.Companion;
                FragmentActivity requireActivity = requireActivity();
                AssistUtils.Companion companion2 = AssistUtils.Companion;
                FragmentActivity requireActivity2 = requireActivity();
                companion.showToast(requireActivity, companion2.getLocalizedString(requireActivity2, "ASSIST_SPARE_PARTS_STATUS_UPDATED_SUCCESSFULLY"));
                // The check sees the statuses set by applyStatusChange. For example, a row now at
                // 4 lets canApproveParts decide whether the box stays visible.
                if (!hasActionableStatus() || companion2.isGuest(requireActivity())) {
                    this.binding.checkBox.setVisibility(View.GONE);
                }
                Intent intent = new Intent();
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                FragmentActivity activity2 = getActivity();
                if (activity2 != null) {
                    activity2.finish();
                }
            }
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    // Rethrows a checked exception unchanged, without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Its private constructor leaves the static factory field as its only instance.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * The "list" and "page" keys must match the keys read in onViewCreated.
         */
        public final SparePartsRequestFragment newInstance(ArrayList<SparePartsModell> list, int page) {
            SparePartsRequestFragment sparePartsRequestFragment = new SparePartsRequestFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", list);
            bundle.putInt("page", page);
            sparePartsRequestFragment.setArguments(bundle);
            return sparePartsRequestFragment;
        }
    }
}
