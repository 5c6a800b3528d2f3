package com.symera.telranex.feature.spare_parts_stock.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.assist3.AssistUtils;
import app.databinding.TelmeVioBinding;
import app.valsaza.adapter.TelmeVioLogAdapter;

import com.bumptech.glide.Glide;
import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import feature.telmevio.TelmeVioViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One spare part of the stock list (FragmentFactoryW passes it as "spare_bean"): its name as the
 * title, its image and its stock log.
 */
public final class TelmeVioDetailActivity extends BaseActivity implements TelmeVioLogAdapter.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        TelmeVioBinding binding = DataBindingUtil.setContentView(this, R.layout.spare_stock_detail_activity);
        TelmeVioModel spare = getIntent().getParcelableExtra("spare_bean");
        setTitle(spare.getSpareparts_name());
        Glide.with(this).load(spare.getSpareparts_image()).into(binding.imgEmpty);

        TelmeVioLogAdapter adapter = new TelmeVioLogAdapter(new ArrayList<>(), this);
        binding.rvItems.setLayoutManager(new LinearLayoutManager(this));
        binding.rvItems.setAdapter(adapter);
        TelmeVioViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(TelmeVioViewModel.class);
        JSONObject params = new JSONObject();
        try {
            params.put("spareparts_id", spare.getId());
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
        viewModel.fetchStockLogs(this, params).observe(this, adapter::setLogs);
    }

    @Override
    public void onItemClick(int position, View view) {
    }
}
