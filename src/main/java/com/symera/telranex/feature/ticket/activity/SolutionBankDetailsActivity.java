/*
 * Shows one solution-bank entry's defect, root cause and solution, taken from the intent extras
 * that SolutionBankActivity.onSolutionClick sets.
 */
package com.symera.telranex.feature.ticket.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.DefectBaseBinding;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import app.assist3.AssistUtils;

public final class SolutionBankDetailsActivity extends BaseActivity {

    private DefectBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setToolbarTitle(AssistUtils.Companion.getLocalizedString(SolutionBankDetailsActivity.this,
                "ASSIST_SOLUTION_DETAILS"));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_solution_bank_details);

        // If an extra is missing, getStringExtra returns null, and TextView shows null as empty
        // text.
        binding.defectText.setText(getIntent().getStringExtra("defect"));
        binding.rootCauseText.setText(getIntent().getStringExtra("root_cause"));
        binding.solutionText.setText(getIntent().getStringExtra("solution"));
    }
}
