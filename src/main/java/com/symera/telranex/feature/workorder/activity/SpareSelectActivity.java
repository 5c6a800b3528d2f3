/*
 * Shows a list of spare parts passed in the launching intent, lets the user narrow it with a
 * search box in the toolbar menu, and hands the tapped part back to the caller as the activity
 * result. onCreate fills displayedSpares from the intent, then updateEmptyState copies it into
 * allSpares, which stays the full list. Every search clears displayedSpares and refills it from
 * allSpares, so filtering always starts from the complete set rather than from the previous
 * result. The adapter is built over displayedSpares and is given that list again after each
 * change.
 */
package com.symera.telranex.feature.workorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.assist3.AssistUtils;
import app.databinding.IncludedListBinding;
import app.workorder.WorkOrderSpareAdapter;

import com.symera.telranex.feature.workorder.model.WorkOrderSpareModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import search.OnSearchListener;

import kotlin.text.StringsKt;

public final class SpareSelectActivity extends BaseActivity implements WorkOrderSpareAdapter.OnItemClickListener {
    /**
     * Set once in onCreate and read through getBinding, which throws while it is still unset.
     */
    public IncludedListBinding binding;
    private WorkOrderSpareAdapter spareAdapter;
    /**
     * The list the adapter shows. It is the same object handed to the adapter's constructor, and
     * filterSpares clears and refills it in place.
     */
    private ArrayList<WorkOrderSpareModel> displayedSpares = new ArrayList<>();
    /**
     * Full, unfiltered source for every search. It only receives items in updateEmptyState.
     */
    private ArrayList<WorkOrderSpareModel> allSpares = new ArrayList<>();

    private final void updateEmptyState() {
        // With items, they are also copied into allSpares so later searches have something to
        // filter. With none, the list is hidden and the empty view is shown.
        if (!displayedSpares.isEmpty()) {
            allSpares.addAll(displayedSpares);
            getBinding().listContent.recyclerView.setVisibility(View.VISIBLE);
            getBinding().listContent.emptyView.setVisibility(View.GONE);
            spareAdapter.setSpares(displayedSpares);
        } else {
            getBinding().listContent.recyclerView.setVisibility(View.GONE);
            getBinding().listContent.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void filterSpares(String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        // Lowercasing the query and each name with the same default locale makes the match
        // case-insensitive, so "BELT" becomes "belt" and matches "V-Belt 10mm".
        String query = searchText.toLowerCase(Locale.getDefault());

        displayedSpares.clear();
        // An empty query restores the whole list.
        if (query.length() == 0) {
            displayedSpares.addAll(allSpares);
        } else {
            Iterator<WorkOrderSpareModel> iterator = allSpares.iterator();
            while (iterator.hasNext()) {
                WorkOrderSpareModel model = iterator.next();
                String sparePartsName = model.getSpareparts_name();
                // Parts without a name never match a non-empty query.
                if (sparePartsName == null) {
                    continue;
                }
                String lowerCase = sparePartsName.toLowerCase(Locale.getDefault());
                if (StringsKt.contains(lowerCase, query, false)) {
                    displayedSpares.add(model);
                }
            }
        }

        // Only the adapter is refreshed here, and the empty view keeps the visibility that
        // updateEmptyState gave it.
        spareAdapter.setSpares(displayedSpares);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the content view is set, because DataBindingUtil.setContentView
        // calls the activity's setContentView, and BaseActivity adds the toolbar only when this
        // flag is already on.
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SELECT_SPARE_PARTS"));

        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.l…t.activity_recycler_view)");
        setBinding((IncludedListBinding) contentView);

        getBinding().listContent.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A missing "spare_list" extra gives an empty list, so updateEmptyState shows the empty
        // view.
        ArrayList<WorkOrderSpareModel> parcelable = getIntent().getParcelableArrayListExtra("spare_list");
        displayedSpares = parcelable == null ? new ArrayList<>() : parcelable;

        getBinding().listContent.divider.setEnabled(false);
        spareAdapter = new WorkOrderSpareAdapter(displayedSpares, this);
        getBinding().listContent.recyclerView.setAdapter(spareAdapter);

        updateEmptyState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AssistUtils.Companion companion = AssistUtils.Companion;

        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");



        // Each search text the menu reports is passed to filterSpares.
        companion.setupSearchMenu(menuInflater, menu, this, new OnSearchListener() {
            @Override
            public void onSearch(String search) {
                Intrinsics.checkNotNullParameter(search, "search");
                filterSpares(search);
            }
        });



        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(WorkOrderSpareModel spareModel) {
        Intrinsics.checkNotNullParameter(spareModel, "spareModel");

        // The chosen model goes back under the "selected_spare" key with RESULT_OK, and the
        // activity closes.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("selected_spare", spareModel);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public final IncludedListBinding getBinding() {
        IncludedListBinding includedListBinding = this.binding;
        if (includedListBinding != null) {
            return includedListBinding;
        }
        // throwUninitializedPropertyAccessException always throws, so the return below is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
        return null;
    }

    public final void setBinding(IncludedListBinding includedListBinding) {
        Intrinsics.checkNotNullParameter(includedListBinding, "<set-?>");
        this.binding = includedListBinding;
    }
}
