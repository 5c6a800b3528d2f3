/*
 * Fragment that lists the spare parts of one service ticket, lets the engineer add, edit, remove
 * and submit them, and reports the result back to its host activity. onViewCreated reads the
 * ticket from the activity intent, wires the adapter to spareList and loads rows through
 * TicketAssistViewModel, and parseSpareParts fills spareList and sets selectedRequestId and
 * requestStatus. Adding and editing go through AddTicketSparePartsActivity and return in
 * onActivityResult. Deleting and submitting post JSON through ApiClient and come back in
 * onResponse under request codes 133 and 135. Most steps work only on the rows whose request ID is
 * 0 or equals selectedRequestId.
 */
package app.ticket.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.assist.text.ApiEndpoints;
import app.network2.NullStringToEmptyAdapterFactory;
import app.databinding.ButtonRowBinding;
import app.network2.ApiClient;
import app.network2.NullStringToEmptyAdapterFactory;
import app.network2.UploadListener;
import app.permission.BaseFragment;
import app.assist.ticket.TicketAssistViewModel;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import com.symera.telranex.utils.views.ListDividerDecoration;
import ticket.adapter.SpareRequestAdapter;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.feature.ticket.model.SparePartsModel;
import com.symera.telranex.feature.ticket.model.TicketReqSpareModel;
import com.symera.telranex.feature.ticket.model.TicketSpareModel;
import com.symera.telranex.feature.ticket.spare_request.activity.AddTicketSparePartsActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SparePartsFragment extends BaseFragment implements View.OnClickListener, UploadListener, SpareRequestAdapter.SpareClickListener {

    /**
     * Single shared companion instance; its constructor takes a marker argument, so null is passed
     * here.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set in onViewCreated; reading it through getSeTicketsViewModel before then throws.
     */
    public TicketAssistViewModel seTicketsViewModel;
    /**
     * The adapter holds this same list object, so the code clears and refills it in place rather
     * than replacing it; a new list would leave the adapter showing stale rows.
     */
    private ArrayList<TicketSpareModel> spareList = new ArrayList<>();
    private SpareRequestAdapter adapter;
    private SETicketsModel ticketModel;
    /**
     * Row index to drop once the delete call (code 133) succeeds; stays -1 until the first delete
     * is posted, and a second delete posted before the first answers overwrites it.
     */
    private int pendingDeletePos = -1;
    private ButtonRowBinding binding;
    /**
     * Request ID of the last assigned-stage request seen by parseSpareParts, 0 before any such
     * request; rows with request ID 0 (not yet saved) or this ID make up the current set used by
     * the totals, counts, submit payload and lookups.
     */
    private int selectedRequestId;
    /**
     * Status of that same request; isActionable uses it to decide whether the submit button shows
     * and whether the add menu opens the picker.
     */
    private int requestStatus;

    /**
     * Sums total_cost over the current rows only; with selectedRequestId 5 and rows of request IDs
     * 0, 5 and 8 costing "10", "2.5" and "4", the result is 12.5 because the row of request 8 is
     * skipped.
     */
    private double getTotalSpareCost() {
        double total = 0.0;

        for (int i = 0; i < spareList.size(); i++) {

            if (spareList.get(i).getTicketReqSpareBean().getSparepartsRequestID() == 0
                    || spareList.get(i).getTicketReqSpareBean().getSparepartsRequestID() == selectedRequestId) {
                total += AssistUtils2.Companion.parseDoubleOrZero(spareList.get(i).getTotal_cost());
            }
        }

        return total;
    }

    /**
     * Returns 2 as soon as any current row has a status other than 1, and 1 when every current row
     * has status 1 or there are no current rows; for example statuses 1, 1 and 3 give 2.
     */
    private int getSubmitRequestStatus() {
        for (int i = 0; i < spareList.size(); i++) {

            if (spareList.get(i).getTicketReqSpareBean().getSparepartsRequestID() == 0
                    || spareList.get(i).getTicketReqSpareBean().getSparepartsRequestID() == selectedRequestId) {
                if (spareList.get(i).getSpareparts_request_status() != 1) {
                    return 2;
                }
            }
        }
        return 1;
    }

    /**
     * Clears spareList and refills it from the response, so a second load does not duplicate rows. Each request in
     * the array also sets the submit button's visibility, so the last request decides it.
     */
    private void parseSpareParts(JSONObject responseJSON) {
        try {
            JSONArray jArray1 = responseJSON.getJSONArray("spareparts");
            spareList.clear();
            int arraySize = jArray1.length();
            if (arraySize > 0) {

                for (int arrita = 0; arrita < arraySize; arrita++) {

                    JSONObject jsonObject1 = jArray1.getJSONObject(arrita);

                    // getInt throws when the key is missing, which ends the whole parse through
                    // the catch below.
                    int responseRequestStatus = jsonObject1.getInt("spareparts_request_status");


                    // selectedRequestId and requestStatus are overwritten per assigned-stage
                    // request, so with several such requests the last one wins.
                    if (TicketHelper.Companion.isAssignedStage(responseRequestStatus)) {

                        selectedRequestId = jsonObject1.getInt("sparepartsRequestID");
                        requestStatus = responseRequestStatus;

                        if (TicketHelper.Companion.isActionable(requestStatus, ticketModel.getService_engineer_ticket_status())) {
                            binding.button.setVisibility(View.VISIBLE);
                        } else {
                            binding.button.setVisibility(View.GONE);
                        }

                    } else {
                        // This branch reads requestStatus as left by an earlier element or an
                        // earlier load, not the status of the current element.
                        if (TicketHelper.Companion.isNotTerminal(ticketModel.getService_engineer_ticket_status())
                                && TicketHelper.Companion.isActionable(requestStatus, ticketModel.getService_engineer_ticket_status())) {
                            binding.button.setVisibility(View.VISIBLE);
                        } else {
                            binding.button.setVisibility(View.GONE);
                        }
                    }

                    // Only requestDetails is turned into rows; the enclosing request object is
                    // parsed separately below and attached to each row.
                    String rD = jsonObject1.getJSONArray("requestDetails").toString();
                    // The adapter factory is registered so null strings in the response are
                    // handled by NullStringToEmptyAdapterFactory instead of Gson's defaults.
                    Gson gson1 = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

                    ArrayList<TicketSpareModel> sparepartsList = gson1.fromJson(rD, new TicketSpareListType().getType());

                    for (TicketSpareModel spareParts : sparepartsList) {
                        // Parses the whole request object once per row, so each row holds its own
                        // TicketReqSpareModel rather than a shared one; this is what later filters
                        // compare against selectedRequestId.
                        TicketReqSpareModel ticketReqSpare = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(jsonObject1.toString(), new TicketReqSpareModelType().getType());

                        spareParts.setTicketReqSpareBean(ticketReqSpare);
                    }

                    spareList.addAll(sparepartsList);
                }

            }

            // Runs even when the array is empty, which hides the list and the container and shows
            // the empty view.
            updateListVisibility();


        } catch (Throwable th) {
            // Any failure, including a JSONException from a missing key, is rethrown unchecked
            // rather than logged.
            throw sneakyThrow(th);
        }
    }

    /**
     * Only the non-empty branch notifies the adapter; the empty branch just hides the list, so no
     * refresh is needed there.
     */
    private void updateListVisibility() {
        if (!spareList.isEmpty()) {
            binding.includedButtons.recyclerView.setVisibility(View.VISIBLE);
            binding.includedButtons.emptyView.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            binding.includedButtons.recyclerView.setVisibility(View.GONE);
            binding.includedButtons.emptyView.setVisibility(View.VISIBLE);
            binding.container.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the message as the confirmation text followed by the counts; with requesting 2 and
     * replacing 0 it becomes the question, two line breaks, then the requested label, ": 2" and
     * two more line breaks; with both zero it is the question alone.
     */
    private void showSubmitConfirmDialog(int requesting, int replacing) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireActivity());

        String message = "";

        if (requesting > 0) {
            message += AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_TOTAL_SPARE_REQUESTED") + ": " + requesting + "\n\n";
        }

        if (replacing > 0) {
            message += AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_TOTAL_SPARE_REPLACED") + ": " + replacing;
        }
        if (Intrinsics.areEqual(message, "")) {
            message = AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_SUBMIT_SPARE_PARTS");

        } else {
            message = AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_SUBMIT_SPARE_PARTS") + "\n\n" + message;
        }

        alertBuilder.setMessage(message);


        // Yes starts the submit call directly; nothing else is sent from this dialog.
        alertBuilder.setPositiveButton(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_YES"), (dialog1, which) -> {
            dialog1.cancel();
            submitSpareParts();

        });

        alertBuilder.setNegativeButton(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_NO"), (dialog1, which) -> dialog1.cancel());

        AlertDialog alert = alertBuilder.create();
        // Back press and outside touches are blocked, so the user must answer Yes or No.
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }


    /**
     * Sends the ticket ID, location and check-in values, the selected request ID, the status from
     * getSubmitRequestStatus, the cost from getTotalSpareCost and one entry per current row; the
     * reply arrives in onResponse under code 135.
     */
    private void submitSpareParts() {
        try {
            JSONObject requestJSON = new JSONObject();
            requestJSON.put("id", ticketModel.getId());
            requestJSON.put("check_lat", String.valueOf(getLatitude()));
            requestJSON.put("check_long", String.valueOf(getLongitude()));
            // String.valueOf turns whatever isAlreadyCheckedIn returns into its text form before
            // it is sent.
            requestJSON.put("checkin_id", String.valueOf(ticketModel.isAlreadyCheckedIn()));
            requestJSON.put("sparepartsRequestID", selectedRequestId);
            requestJSON.put("spareparts_request_status", getSubmitRequestStatus());
            requestJSON.put("spare_parts_total_cost", getTotalSpareCost());
            requestJSON.put("location_disable", isLocationDisabled() ? 1 : 0);
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < spareList.size(); i++) {
                TicketSpareModel spareParts = spareList.get(i);

                if (spareParts.getTicketReqSpareBean().getSparepartsRequestID() == 0
                        || spareParts.getTicketReqSpareBean().getSparepartsRequestID() == selectedRequestId) {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("id", spareParts.getId());
                    jsonObject.put("spareparts_details_id", spareParts.getSpareparts_details_id());
                    jsonObject.put("spare_parts_name", spareParts.getSpare_parts_name());
                    // A row status of 7 is sent as 3; every other status is sent unchanged.
                    jsonObject.put("spareparts_request_status", spareParts.getSpareparts_request_status() == 7 ? 3 : spareParts.getSpareparts_request_status());
                    // Quantity and cost fields are stored as strings on the row and converted to
                    // numbers for the payload.
                    jsonObject.put("qty", AssistUtils2.Companion.parseDoubleOrZero(spareParts.getQty()));
                    jsonObject.put("unit_cost", AssistUtils2.Companion.parseDoubleOrZero(spareParts.getUnit_cost()));
                    jsonObject.put("total_cost", AssistUtils2.Companion.parseDoubleOrZero(spareParts.getTotal_cost()));
                    jsonObject.put("consume", spareParts.getConsume());
                    jsonArray.put(jsonObject);
                }
            }

            requestJSON.put("spare_parts_details", jsonArray);

            // When there are no current rows the built request is dropped and only a toast is
            // shown.
            if (jsonArray.length() == 0) {

                AssistUtils2.Companion.showToast(requireActivity(), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_PLEASE_ADD_SPARE_PARTS"));
            } else {
                ApiClient.Companion.postJsonRequest(requireActivity(), ApiEndpoints.getInstance(false, requireActivity()).getSubmitSparePartsUrl(), requestJSON, true, this, 135, "");

            }
        } catch (
                JSONException e) {
            // JSON errors while building the request are logged and nothing is posted.
            AssistUtils.Companion.logException(e);
        }
    }


    /**
     * Looks up a current row by spare_id and returns its index in spareList, or -1;
     * onActivityResult uses it to decide between updating a row and inserting one.
     */
    private int findSparePartIndex(SparePartsModel spareParts) {
        for (int j = 0; j < spareList.size(); j++) {

            TicketSpareModel spare = spareList.get(j);

            if (spare.getTicketReqSpareBean().getSparepartsRequestID() == 0
                    || spare.getTicketReqSpareBean().getSparepartsRequestID() == selectedRequestId) {
                if (spare.getSpare_id() == spareParts.getSpare_id()) {
                    return j;
                }
            }
        }
        return -1;
    }


    /**
     * The position is captured now and read again when Yes is tapped, so it must still point at
     * the same row at that moment.
     */
    private void showRemoveConfirmDialog(int position) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireActivity());

        alertBuilder.setMessage(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_SPARE_PART"));

        alertBuilder.setPositiveButton(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_YES"), (dialog1, which) -> {
            dialog1.cancel();
            deleteSparePart(spareList.get(position).getSpareparts_details_id(), spareList.get(position).getTicketReqSpareBean().getSparepartsRequestID(), position);
        });

        alertBuilder.setNegativeButton(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_NO"), (dialog1, which) -> dialog1.cancel());


        AlertDialog alert = alertBuilder.create();
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }


    /**
     * Remembers the position first so onResponse can remove the row only after the server confirms
     * the delete under code 133.
     */
    private void deleteSparePart(int sparepartsDetailsId, int requestId, int position) {
        try {
            JSONObject requestJSON = new JSONObject();

            requestJSON.put("id", sparepartsDetailsId);
            requestJSON.put("spare_parts_request_id", requestId);

            pendingDeletePos = position;
            ApiClient.Companion.postJsonRequest(requireActivity(), ApiEndpoints.getInstance(false, requireActivity()).getDeleteSparePartUrl(), requestJSON, true, this, 133, "");

        } catch (
                JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Collects the current rows so the add screen receives them as added_spare_list.
     */
    private ArrayList<TicketSpareModel> getAddedSpareList() {
        ArrayList<TicketSpareModel> addedList = new ArrayList<>();
        for (int i = 0; i < spareList.size(); i++) {
            TicketSpareModel spare = spareList.get(i);
            if (spare.getTicketReqSpareBean().getSparepartsRequestID() == 0
                    || spare.getTicketReqSpareBean().getSparepartsRequestID() == selectedRequestId) {
                addedList.add(spare);
            }

        }

        return addedList;
    }


    /**
     * Posts the ticket ID through the view model and parses each response the returned LiveData
     * emits, for as long as the view lifecycle is active.
     */
    private void loadSpareParts() {
        try {

            JSONObject jsonObject = new JSONObject().put("id", ticketModel.getId());


            getSeTicketsViewModel().postTicketAction(requireActivity(), jsonObject, false)
                    .observe(getViewLifecycleOwner(), responseJSON -> {

                        // Turns off the swipe refresh after a response arrives, which stops the
                        // spinner started in onViewCreated and disables later pull-to-refresh.
                        binding.includedButtons.swipeRefresh.setEnabled(false);
                        binding.includedButtons.swipeRefresh.setRefreshing(false);

                        parseSpareParts(responseJSON);

                    });

        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Serializes the ticket for the add screen's json_object extra, using the same null-string
     * handling as the parser.
     */
    private String getTicketJson() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
        return gson.toJson(ticketModel, new SeTicketsModelType().getType());
    }

    /**
     * Counts current rows with status 7, 2 or 3 as requested and rows with status 1 as replaced;
     * other statuses count toward neither. For statuses 7, 1, 3 and 4 the result is
     * requested_spare 2 and replaced_spare 1.
     */
    private JSONObject buildSpareCountJson() throws JSONException {
        JSONObject data = new JSONObject();
        int requestedSpareCount = 0;
        int replacedSpareCount = 0;

        for (TicketSpareModel planeDataBeanSubmit : spareList) {

            if (planeDataBeanSubmit.getTicketReqSpareBean().getSparepartsRequestID() == 0
                    || planeDataBeanSubmit.getTicketReqSpareBean().getSparepartsRequestID() == selectedRequestId) {

                if (planeDataBeanSubmit.getSpareparts_request_status() == 7
                        || planeDataBeanSubmit.getSpareparts_request_status() == 2
                        || planeDataBeanSubmit.getSpareparts_request_status() == 3) {
                    requestedSpareCount++;
                } else if (planeDataBeanSubmit.getSpareparts_request_status() == 1) {
                    replacedSpareCount++;
                }
            }
        }

        data.put("requested_spare", requestedSpareCount);
        data.put("replaced_spare", replacedSpareCount);
        return data;
    }


    public final void setSeTicketsViewModel(TicketAssistViewModel seTicketsViewModel) {
        // Rejects null with a Kotlin null-check exception before storing.
        Intrinsics.checkNotNullParameter(seTicketsViewModel, "<set-?>");
        this.seTicketsViewModel = seTicketsViewModel;
    }

    @Override
    public void onProgress(int i) {
        // Progress reports are left to the listener's default behaviour.
        UploadListener.DefaultMethods.onProgressDefault(this, i);
    }

    @Override
    public void onError(int code, Throwable error) {
        // Errors from either API call are checked for null but otherwise not acted on, so the list
        // stays as it was.
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public void onItemClick(int position, View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");

        switch (p0.getId()) {

            case R.id.spare_delete:
                // A details ID of 0 marks a row that exists only on the device, so it is dropped
                // locally without a server call or confirmation.
                if (spareList.get(position).getSpareparts_details_id() == 0) {
                    spareList.remove(position);
                    adapter.notifyDataSetChanged();
                    if (!spareList.isEmpty()) {
                        binding.includedButtons.recyclerView.setVisibility(View.VISIBLE);
                        binding.includedButtons.emptyView.setVisibility(View.GONE);
                        binding.container.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        binding.includedButtons.recyclerView.setVisibility(View.GONE);
                        binding.includedButtons.emptyView.setVisibility(View.VISIBLE);
                        binding.container.setVisibility(View.GONE);
                    }
                } else {
                    showRemoveConfirmDialog(position);
                }
                return;
            // Opens the editor for this row with request code 150; the position travels as
            // selected_pos and comes back the same way to locate the row.
            case R.id.spare_edit:
                startActivityForResult(new Intent(requireActivity(), AddTicketSparePartsActivity.class)
                        .putExtra("json_object", getTicketJson())
                        .putExtra("selected_pos", position)
                        .putExtra("spare_selected", spareList.get(position))
                        .putExtra("flag", true), 150);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else if (requestCode != 49) {
            if (requestCode == 150) {

                // A result without selected_pos falls back to position 0.
                Integer intExtra = data == null ? null : data.getIntExtra("selected_pos", 0);
                Intrinsics.checkNotNull(intExtra);
                int pos = intExtra;

                Parcelable parcelableExtra = data.getParcelableExtra("spare_bean");
                Intrinsics.checkNotNull(parcelableExtra);
                Intrinsics.checkNotNullExpressionValue(parcelableExtra, "data.getParcelableExtra<\u2026rtsModel>(\"spare_bean\")!!");
                SparePartsModel spareParts = (SparePartsModel) parcelableExtra;
                // Only quantity, unit cost and total are copied back; the row keeps its status and
                // request link.
                spareList.get(pos).setQty(Intrinsics.stringPlus("", spareParts.getQuantitiy()));
                spareList.get(pos).setUnit_cost(Intrinsics.stringPlus("", spareParts.getSpareparts_price()));
                spareList.get(pos).setTotal_cost(Intrinsics.stringPlus("", spareParts.getTotal_cost()));
                adapter.notifyDataSetChanged();
            }

        } else {

            // Request code 49 is the add flow: the picked part is merged into an existing current
            // row with the same spare_id or inserted as a new row.
            SparePartsModel spareParts = data == null ? null : (SparePartsModel) data.getParcelableExtra("spare_bean");
            Intrinsics.checkNotNull(spareParts);
            Intrinsics.checkNotNullExpressionValue(spareParts, "data?.getParcelableExtra\u2026rtsModel>(\"spare_bean\")!!");
            int index = findSparePartIndex(spareParts);

            if (index == -1) {
                // New rows go to the top with a details ID of 0 and a request object carrying
                // selectedRequestId, so they count as current rows and can be removed locally
                // until saved.
                spareList.add(0, new TicketSpareModel(spareParts.getId(), spareParts.getSpare_id(), 0, Intrinsics.stringPlus("", spareParts.getQuantitiy()), spareParts.getSpareparts_price(), spareParts.getTotal_cost(), "", spareParts.getSpareparts_name(), "", spareParts.getEquipment_spareparts_image(), spareParts.getRequest_type(), spareParts.getCategory(), spareParts.getSub_category(), new TicketReqSpareModel("", selectedRequestId, "", 0, "", "", "", "", "", 0), spareParts.getConsume()));
                binding.includedButtons.recyclerView.setVisibility(View.VISIBLE);
                binding.includedButtons.emptyView.setVisibility(View.GONE);
                binding.container.setVisibility(View.VISIBLE);
            } else {
                spareList.get(index).setQty(Intrinsics.stringPlus("", spareParts.getQuantitiy()));
                spareList.get(index).setUnit_cost(Intrinsics.stringPlus("", spareParts.getSpareparts_price()));
                spareList.get(index).setTotal_cost(Intrinsics.stringPlus("", spareParts.getTotal_cost()));
                // Updating an existing row also replaces its status with the picked part's request
                // type.
                spareList.get(index).setSpareparts_request_status(spareParts.getRequest_type());
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the submit button is handled here; other views are ignored.
            if (view != null && view.getId() == R.id.btn_submit) {
                JSONObject spareBean = buildSpareCountJson();

                // Shows the confirmation only when at least one current row has a counted status;
                // otherwise a toast asks for spare parts.
                if (spareBean.getInt("requested_spare") != 0 || spareBean.getInt("replaced_spare") != 0) {
                    showSubmitConfirmDialog(spareBean.getInt("requested_spare"), spareBean.getInt("replaced_spare"));

                } else {
                    AssistUtils2.Companion.showToast(requireActivity(), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_PLEASE_ADD_SPARE_PARTS"));
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the add_menu item reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The inflated layout is cast to ButtonRowBinding, and binding must be set here because
        // onViewCreated and every later view update read it.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.se_spare_parts_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo\u2026layout, container, false)");

        binding = (ButtonRowBinding) inflate;

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "seSparePartsLayoutBinding.root");
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == R.id.add_menu) {
            // When isActionable rejects the stored request status, a toast is shown instead of
            // opening the add screen.
            if (TicketHelper.Companion.isActionable(requestStatus, ticketModel.getService_engineer_ticket_status())) {
                // Launched from the host activity with request code 49, whose result
                // onActivityResult handles as the add flow.
                requireActivity().startActivityForResult(new Intent(requireActivity(), AddTicketSparePartsActivity.class)
                        .putExtra("json_object", getTicketJson())
                        .putExtra("added_spare_list", getAddedSpareList())
                        .putExtra("flag", false), 49);
            } else {
                AssistUtils2.Companion.showToast(requireActivity(), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_ALREADY_ONE_REQUEST_PENDING_FOR_APPROVAL"));


            }

        }

        // Always defers to the base class result, whether or not the add item was handled.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        try {
            // The ticket comes from the host activity's intent under ticket_bean; when it is
            // absent an empty SETicketsModel is used so later calls on ticketModel still have an
            // object.
            Activity activity = getActivity();
            SETicketsModel seTicketsModel = null;
            if (activity != null) {
                Intent intent = activity.getIntent();
                seTicketsModel = intent == null ? null : (SETicketsModel) intent.getParcelableExtra("ticket_bean");
            }
            if (seTicketsModel == null) {
                seTicketsModel = new SETicketsModel();
            }
            ticketModel = seTicketsModel;
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
        // NewInstanceFactory builds a fresh view model each time the view is created; it is not
        // retained through a ViewModelStore.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre\u2026etsViewModel::class.java)");
        setSeTicketsViewModel((TicketAssistViewModel) viewModel);
        binding.button.setText(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_SUBMIT"));


        binding.includedButtons.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        binding.includedButtons.recyclerView.setHasFixedSize(true);
        binding.includedButtons.recyclerView.addItemDecoration(new ListDividerDecoration.ListDividerBuilder(requireActivity())

                .setColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent))
                .setSizeRes(R.dimen.size_1)
                .build());

        // The adapter gets the spareList object itself, so every later change to that list must be
        // followed by a notify call.
        adapter = new SpareRequestAdapter(spareList, this);
        binding.includedButtons.recyclerView.setAdapter(adapter);
        binding.includedButtons.recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        binding.button.setOnClickListener(this);

        // The spinner shown here is cleared by the first response in loadSpareParts; the load must
        // run after ticketModel and the adapter are ready.
        binding.includedButtons.swipeRefresh.setRefreshing(true);
        loadSpareParts();
    }

    @Override
    public void onResponse(int code, JSONObject newJsObj) throws JSONException {
        Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
        // Any response whose status is false is ignored for both request codes.
        if (!newJsObj.getBoolean("status")) {
            return;
        }
        int requestCode = code;
        if (requestCode != 133) {
            if (requestCode == 135) {
                try {
                    Intent intent = new Intent();
                    // After a successful submit the host activity returns the new ticket status as
                    // RESULT_OK and closes; a missing response field is only logged.
                    intent.putExtra("ticket_status", newJsObj.getJSONObject("response").getInt("ticket_status"));
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }

        } else {
            try {
                // Removes the row stored by deleteSparePart; a failure here, such as a position
                // that is no longer valid, is logged.
                spareList.remove(pendingDeletePos);
                adapter.notifyDataSetChanged();
                if (!spareList.isEmpty()) {
                    binding.includedButtons.recyclerView.setVisibility(View.VISIBLE);
                    binding.includedButtons.emptyView.setVisibility(View.GONE);
                    binding.container.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    binding.includedButtons.recyclerView.setVisibility(View.GONE);
                    binding.includedButtons.emptyView.setVisibility(View.VISIBLE);
                    binding.container.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
        }
    }


    /**
     * Throws the Kotlin uninitialized-property exception when read before onViewCreated has set
     * the view model.
     */
    public final TicketAssistViewModel getSeTicketsViewModel() {
        TicketAssistViewModel se_ticketsViewModel = this.seTicketsViewModel;
        if (se_ticketsViewModel != null) {
            return se_ticketsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("seTicketsViewModel");
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a fragment with an empty argument bundle; the ticket itself is read later from
         * the host activity's intent.
         */
        public final SparePartsFragment newInstance() {
            SparePartsFragment sparePartsFragment = new SparePartsFragment();
            sparePartsFragment.setArguments(new Bundle());
            return sparePartsFragment;
        }
    }
}
