package com.symera.telranex.feature.ticket.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import amc.adapter.AssignEnggAdapter;

import app.assist.text.ApiEndpoints;
import app.assist.ticket.MaintenanceViewModel;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.FormItemBinding;
import app.network2.ApiClient;
import app.network2.UploadListener;

import com.symera.telranex.feature.amc.model.AmcAssignEnggModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches a ticket's approved spare parts to one engineer (SparePartsRequestFragment opens it
 * with "json_data" {"ticket_id"} and "spareparts", the approved rows). It lists the ticket's
 * assignable engineers as the assign screen loads them (fetchTicketAssign, "users"."list"), and
 * sends the rows with the chosen engineer and status 6 to the spare parts status update; a
 * successful reply returns RESULT_OK.
 */
public final class TicketsDispatchServiceEnggActivity extends BaseActivity
        implements View.OnClickListener, AssignEnggAdapter.OnEnggSelectListener, UploadListener {

    private final ArrayList<AmcAssignEnggModel> engineers = new ArrayList<>();
    private FormItemBinding binding;
    private JSONObject ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setToolbarTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_DISPATCHED"));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_assign_service_engg_siteins);
        binding.includedButtons.container.setLayoutManager(new LinearLayoutManager(this));
        binding.button.setOnClickListener(this);
        try {
            ticket = new JSONObject(getIntent().getStringExtra("json_data"));
            JSONObject request = new JSONObject();
            request.put("id", ticket.get("ticket_id"));
            request.put("page", 1);
            request.put("count", 1000);
            request.put("is_paginate", 1);
            MaintenanceViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
            viewModel.fetchTicketAssign(this, request).observe(this, this::onEngineersLoaded);
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    private void onEngineersLoaded(JSONObject response) {
        try {
            JSONArray list = response.getJSONObject("users").getJSONArray("list");
            engineers.clear();
            for (int i = 0; i < list.length(); i++) {
                JSONObject user = list.getJSONObject(i);
                engineers.add(new AmcAssignEnggModel(user.getInt("id"),
                        (user.optString("fname") + " " + user.optString("lname")).trim(), false));
            }
            binding.includedButtons.container.setAdapter(new AssignEnggAdapter(engineers, this, true));
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_assign) {
            return;
        }
        int userId = 0;
        for (AmcAssignEnggModel engineer : engineers) {
            if (engineer.getSelect_status()) {
                userId = engineer.getUser_id();
            }
        }
        if (userId == 0) {
            AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"));
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("ticket_id", ticket.get("ticket_id"));
            request.put("user_id", userId);
            request.put("comments", String.valueOf(binding.editText.getText()).trim());
            request.put("spareparts", new JSONArray(getIntent().getStringExtra("spareparts")));
            request.put("spare_request_status", 6);
            ApiClient.Companion.postJsonRequest(this, ApiEndpoints.getInstance(false, this).getUpdateSparePartsStatusUrl(),
                    request, true, this, 0, "");
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    @Override
    public void onEnggClick(int position, View view) {
    }

    @Override
    public void onProgress(int requestCode) {
    }

    @Override
    public void onError(int requestCode, Throwable error) {
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        if (response.optBoolean("status")) {
            AssistUtils2.Companion.showResponseMessage(this, response);
            setResult(RESULT_OK);
            finish();
        }
    }
}
