/*
 * Lists the spare-part request lines of one ticket and lets the user confirm or cancel. onCreate
 * parses the ticket from the "json_object" extra, wires the RecyclerView to an adapter over the
 * spareParts list, and posts the ticket id to the server. onResponse flattens every request's
 * details into that list, while onError and empty answers switch to the empty view. Confirm
 * returns RESULT_OK, and either choice closes the screen.
 */
package com.symera.telranex.feature.ticket.spare_request.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.spare.adapter.SpareRequestAdapter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.feature.ticket.spare_request.model.SparePartsRequestModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.telranex.utils.views.ListDividerDecoration;
import com.symera.maplesupport.R;

import app.assist.text.ApiEndpoints;
import app.network2.NullStringToEmptyAdapterFactory;
import app.databinding.RecyclerListBinding;

import java.util.ArrayList;

import app.network2.ApiClient;
import app.network2.UploadListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.assist3.AssistUtils;

public final class SpareRequestReassignActivity extends BaseActivity implements View.OnClickListener, UploadListener {

    private RecyclerListBinding binding;
    /**
     * This list is handed to the adapter in onCreate and filled in onResponse.
     */
    private ArrayList<SparePartsRequestModel> spareParts;
    private SpareRequestAdapter adapter;
    private SETicketsModel ticketModel;

    @Override
    public void onProgress(int progress) {
        // Upload progress is not shown here and is handed to the interface's default behaviour.
        UploadListener.DefaultMethods.onProgressDefault(this, progress);
    }

    /**
     * Request errors hide the list and show the empty view.
     */
    @Override
    public void onError(int requestCode, Throwable error) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks from any other view are ignored.
        if (id != R.id.txt_cancel && id != R.id.txt_ok) {
            return;
        }
        // Only the OK label sets a result. Cancel finishes without one, so the caller sees
        // Android's default RESULT_CANCELED.
        if (id == R.id.txt_ok) {
            setResult(Activity.RESULT_OK, new Intent());
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseToolbar(true);
        setToolbarTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SPARE_REASSIGN"));
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.se_fragment_ticket_history_parts);
        this.binding = (RecyclerListBinding) contentBinding;
        binding.divider.setVisibility(View.VISIBLE);
        binding.labelTwo.setVisibility(View.VISIBLE);
        Object parsed = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(getIntent().getStringExtra("json_object"), new TypeToken<SETicketsModel>() {}.getType());
        this.ticketModel = (SETicketsModel) parsed;
        binding.listContainer.setVisibility(View.VISIBLE);
        binding.labelThree.setOnClickListener(this);
        binding.labelOne.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new ListDividerDecoration.ListDividerBuilder(this)
                .setColor(ContextCompat.getColor(this, android.R.color.transparent))
                .setSizeRes(R.dimen.size_5)
                .build());
        spareParts = new ArrayList<>();
        // The adapter receives the same list instance that onResponse later fills.
        adapter = new SpareRequestAdapter(spareParts, this);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        loadSpareParts();
    }

    private final void loadSpareParts() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", ticketModel.getId());
            // The body carries only the ticket id. Request code 127 comes back in onResponse and
            // onError, but neither method checks it.
            ApiClient.Companion.postJsonRequest(this, ApiEndpoints.getInstance(false, this).getUrl(), jsonObject, true, this, 127, "");
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    @Override
    public void onResponse(int requestCode, JSONObject newJsObj) {
        try {
            // The empty view is shown when the "spareparts" key is absent or its array is empty.
            if (newJsObj.getJSONObject("response").has("spareparts")) {
                JSONArray sparePartsArray = newJsObj.getJSONObject("response").getJSONArray("spareparts");
                if (sparePartsArray.length() > 0) {
                    int length = sparePartsArray.length();
                    if (length > 0) {
                        int index = 0;
                        // Flatten the details of every request into one list
                        while (true) {
                            // The loop walks the requests from index 0 to length minus 1, breaking
                            // after the last.
                            int nextIndex = index + 1;
                            JSONArray requestDetailsArray = sparePartsArray.getJSONObject(index).getJSONArray("requestDetails");
                            // Each detail line is tagged with its parent request's id. For
                            // example, two requests holding two and one details produce three
                            // models: two with the first id and one with the second.
                            String id = sparePartsArray.getJSONObject(index).getString("spareparts_request_id");
                            int size = requestDetailsArray.length();
                            // A request with an empty requestDetails array adds nothing.
                            if (size > 0) {
                                int detailIndex = 0;
                                do {
                                    int nextDetailIndex = detailIndex + 1;
                                    JSONObject detail = requestDetailsArray.getJSONObject(detailIndex);

                                    // A detail missing any of these keys throws JSONException.
                                    // Models added before that point stay in the list, but
                                    // setSpareParts is never reached.
                                    spareParts.add(new SparePartsRequestModel(id, 0, detail.getString("equipment_spareparts_image"), detail.getString("spareparts_name"), detail.getDouble("requested_quantity"), detail.getDouble("per_unit_cost"), detail.getDouble("total_cost"), detail.getInt("spareparts_request_status"), 1, "", ""));
                                    detailIndex = nextDetailIndex;
                                } while (detailIndex < size);
                            }
                            if (nextIndex >= length) {
                                break;
                            }
                            index = nextIndex;
                        }
                    }
                    // The adapter is updated only after every detail has been added.
                    adapter.setSpareParts(spareParts);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure, including a missing "response" object, is only logged, and the views
            // are left as they were.
            AssistUtils.Companion.logException(e);
        }
    }
}
