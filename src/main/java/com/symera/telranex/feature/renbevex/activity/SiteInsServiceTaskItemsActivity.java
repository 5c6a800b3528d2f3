package com.symera.telranex.feature.renbevex.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.renbevex.model.SiteInsDetailModel;
import com.symera.telranex.utils.BaseActivity;

import app.assist3.AssistUtils;
import app.databinding.RecyclerBinding;
import app.renbevex.adapter.ServiceTaskAdapter;

/**
 * The checklist items of one service task of a site inspection, as SiteInsTaskAdapter opens it:
 * the inspection under "amcQuote", the task index under "position", and "enable" for an editable
 * list. The site-inspection twin of AMCQuoteServiceTaskItemsActivity.
 */
public final class SiteInsServiceTaskItemsActivity extends BaseActivity {
    private RecyclerBinding layoutBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CHECK_LIST"));
        layoutBinding = (RecyclerBinding) DataBindingUtil.setContentView(this, R.layout.activity_amc_quote_checklist);
        SiteInsDetailModel model = getIntent().getParcelableExtra("amcQuote");
        if (model == null) {
            model = new SiteInsDetailModel();
        }
        boolean editable = getIntent().getBooleanExtra("enable", false);
        int position = getIntent().getIntExtra("position", 0);
        layoutBinding.list.setHasFixedSize(true);
        layoutBinding.list.setLayoutManager(new LinearLayoutManager(this));
        layoutBinding.list.setAdapter(new ServiceTaskAdapter(model, editable, position));
    }
}
