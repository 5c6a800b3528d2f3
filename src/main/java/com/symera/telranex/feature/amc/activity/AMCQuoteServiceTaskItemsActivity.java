/*
 * Shows the checklist items of one AMC quote in a vertical list. onCreate inflates the layout,
 * takes the quote from the "amcQuote" extra, or a default-constructed one when it is absent, and
 * takes the "position" extra. It then hands both, unchanged, to ServiceTaskItemsAdapter.
 */
package com.symera.telranex.feature.amc.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import amc.adapter.ServiceTaskItemsAdapter;

import com.symera.telranex.feature.amc.model.AmcQuoteModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import app.assist3.AssistUtils;

import app.databinding.RecyclerBinding;

public final class AMCQuoteServiceTaskItemsActivity extends BaseActivity {
    private RecyclerBinding layoutBinding;
    private AmcQuoteModel amcQuote;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CHECK_LIST"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_amc_quote_checklist);
        this.layoutBinding = (RecyclerBinding) binding;
        Intent intent = getIntent();
        // Together the two checks below give the passed quote when present and a new AmcQuoteModel
        // otherwise.
        AmcQuoteModel amcQuoteModel = null;
        AmcQuoteModel passedQuote = intent == null ? null : (AmcQuoteModel) intent.getParcelableExtra("amcQuote");
        if (passedQuote != null) {
            amcQuoteModel = passedQuote;
        }
        // falls back to an all-default quote when no extra was passed
        if (amcQuoteModel == null) {
            amcQuoteModel = new AmcQuoteModel();
        }
        this.amcQuote = amcQuoteModel;
        // The "enable" extra is read, but its value is not stored or used.
        getIntent().getBooleanExtra("enable", false);
        // Defaults to 0 when no "position" extra was passed.
        this.position = getIntent().getIntExtra("position", 0);
        RecyclerBinding recyclerBinding = this.layoutBinding;
        recyclerBinding.list.setHasFixedSize(true);
        recyclerBinding.list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView = recyclerBinding.list;
        recyclerView.setAdapter(new ServiceTaskItemsAdapter(this.amcQuote, this.position));
    }
}
